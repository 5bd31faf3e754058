/*
 * Tests a CompositeMessage built from a soccer header of length 2, a trailer of length 1 and an
 * own length of 3, so it encodes to 6 bytes. It checks the round trip through readFrom and
 * toBytes, input that is too short, the descriptor's contents, that clones are independent, and
 * that the factory clones its prototype.
 */
package news.feeds.sports.bball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import core.protocol.codec.EncodingException;
import core.protocol.composite.descriptor.CompositeMessageDescriptor;
import news.feeds.sports.soccer.SoccerFactory;
import news.feeds.sports.soccer.SoccerHeader;
import news.feeds.sports.soccer.SoccerTrailer;
import org.junit.Test;

public class CompositeMessageTest {

 /**
  * Six bytes, matching 2 + 1 + 3.
  */
 private static final byte[] BYTES = { 9, 1, 2, 7, 7, 7 };

 private static CompositeMessage message() {
  SoccerHeader header = (SoccerHeader)SoccerFactory.getInstance().createHeader();
  SoccerTrailer trailer = (SoccerTrailer)SoccerFactory.getInstance().createTrailer();
  header.setOwnLength(2);
  trailer.setOwnLength(1);
  CompositeMessage m = new CompositeMessage(header, trailer, "match");
  m.setOwnLength(3);
  return m;
 }

 @Test
 public void readsTrailerHeaderAndPayloadAndWritesThemBack() throws Exception {
  CompositeMessage m = message();
  assertEquals(6, m.readFrom(BYTES));
  assertEquals(6, m.getEncodedSize());
  assertArrayEquals(BYTES, m.toBytes());
 }

 @Test
 public void inputTooShortIsAnEncodingError() {
  try {
   // Four bytes are fewer than the six the message needs.
   message().readFrom(new byte[] { 9, 1, 2, 7 });
   fail();
  } catch(EncodingException expected) {
  }
 }

 @Test
 public void descriptorHoldsThePartsDescriptorsAndLabel() throws Exception {
  CompositeMessageDescriptor d = (CompositeMessageDescriptor)message().toDescriptor();
  assertEquals("match", d.getLabel());
  assertTrue(d.getHeaderDescriptor() != null && d.getTrailerDescriptor() != null);
 }

 @Test
 public void cloneCopiesPartsAndBytes() throws Exception {
  CompositeMessage m = message();
  m.readFrom(BYTES);
  CompositeMessage c = (CompositeMessage)m.clone();
  // The clone must hold its own header and trailer objects, not share the original's.
  assertNotSame(m.getHeader(), c.getHeader());
  assertNotSame(m.getTrailer(), c.getTrailer());
  assertArrayEquals(BYTES, c.toBytes());
  // Reading new bytes into the clone must leave the original's bytes unchanged.
  c.readFrom(new byte[] { 0, 0, 0, 0, 0, 0 });
  assertArrayEquals(BYTES, m.toBytes());
 }

 @Test
 public void factoryClonesItsPrototype() throws Exception {
  CompositeMessageFactory factory = new CompositeMessageFactory();
  // A factory with no prototype is expected to give a message whose header is null.
  assertNull(((CompositeMessage)factory.createMessage()).getHeader());
  CompositeMessage proto = message();
  proto.readFrom(BYTES);
  factory.setPrototype(proto);
  CompositeMessage made = (CompositeMessage)factory.createMessage();
  // createMessage returns a new object, not the prototype itself, with the same label and bytes.
  assertNotSame(proto, made);
  assertEquals("match", made.getLabel());
  assertArrayEquals(BYTES, made.toBytes());
 }
}
