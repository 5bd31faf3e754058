/*
 * Tests the soccer factory and SoccerStatsRecord, which is built from a two-byte extension
 * followed by two bytes of its own. The factory must hand out copies of its prototypes, and a
 * record's descriptor carries an extension descriptor only when an extension exists.
 */
package news.feeds.sports.soccer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import core.protocol.stats.descriptor.RecordDescriptor;
import core.protocol.stats.ext.model.Extension;
import org.junit.Test;

public class SoccerTest {

 /**
  * Both parts take two bytes, so the four given bytes are consumed as 2 + 2.
  */
 private static SoccerStatsRecord record(int a, int b, int c, int d) throws Exception {
  Extension ext = new Extension();
  ext.setOwnLength(2);
  SoccerStatsRecord r = new SoccerStatsRecord(ext);
  r.setOwnLength(2);
  r.readFrom(new byte[] { (byte)a, (byte)b, (byte)c, (byte)d });
  return r;
 }

 @Test
 public void factoryClonesEachPrototype() throws Exception {
  SoccerFactory factory = new SoccerFactory();
  SoccerHeader header = new SoccerHeader();
  header.setOwnLength(4);
  factory.setHeaderPrototype(header);
  factory.setRecordPrototype(record(1, 2, 3, 4));

  // Each create call returns a copy, never the prototype instance.
  assertNotSame(header, factory.createHeader());
  assertEquals(4, ((SoccerHeader)factory.createHeader()).getEncodedSize());
  assertEquals(record(1, 2, 3, 4), factory.createRecord());
  // No trailer prototype is set, yet a SoccerTrailer is still produced.
  assertTrue(factory.createTrailer() instanceof SoccerTrailer);
 }

 @Test
 public void recordReadsExtensionThenPayloadAndWritesThemBack() throws Exception {
  SoccerStatsRecord r = record(1, 2, 3, 4);
  assertEquals(4, r.getEncodedSize());
  assertArrayEquals(new byte[] { 1, 2, 3, 4 }, r.toBytes());
 }

 @Test
 public void recordDescriptorCarriesTheExtensionsDescriptor() throws Exception {
  assertNotNull(((RecordDescriptor)record(1, 2, 3, 4).buildDescriptor()).getExtensionDescriptor());
  assertNull(((RecordDescriptor)new SoccerStatsRecord().buildDescriptor()).getExtensionDescriptor());
 }

 @Test
 public void cloneEqualsAndRecordsDifferByExtensionBytes() throws Exception {
  SoccerStatsRecord r = record(1, 2, 3, 4);
  SoccerStatsRecord c = (SoccerStatsRecord)r.clone();
  assertNotSame(r.getExtension(), c.getExtension());
  assertEquals(r, c);
  // The same first two bytes give equality even when the last two differ, while changing byte 0
  // breaks it.
  assertEquals(r, record(1, 2, 9, 9));
  assertFalse(r.equals(record(9, 2, 3, 4)));
  assertFalse(r.equals(new SoccerStatsRecord()));
 }
}
