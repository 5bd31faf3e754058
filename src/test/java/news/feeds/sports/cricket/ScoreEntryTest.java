/*
 * Tests ScoreEntry's binary round trip and its equality: an encoding is decoded from an offset
 * with a preset length, then re-encoded to the same bytes, while bad positions or bytes must throw
 * EncodingException.
 */
package news.feeds.sports.cricket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import core.protocol.codec.EncodingException;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

public class ScoreEntryTest {

 @Test
 public void encodesNameTeamAndRunsAndReadsThemBackAtTheOffset() throws Exception {
  byte[] bytes = new ScoreEntry("Ann", "Reds", 42).toBytes();
  byte[] shifted = new byte[bytes.length + 1];
  // Byte 0 stays unused, so decoding only succeeds if readFrom honours the offset.
  System.arraycopy(bytes, 0, shifted, 1, bytes.length);
  ScoreEntry read = new ScoreEntry(null, null, 0);
  // The decoder is told its total length beforehand, and readFrom returns that many consumed
  // bytes.
  read.setOwnLength(bytes.length);
  assertEquals(bytes.length, read.readFrom(shifted, 1));
  assertEquals("Ann", read.getPlayerName());
  assertEquals("Reds", read.getTeamName());
  assertEquals(42, read.getRuns());
  assertArrayEquals(bytes, read.toBytes());
  try {
   // Offset 2 leaves one byte fewer than the set length.
   read.readFrom(shifted, 2);
   fail();
  } catch(EncodingException expected) {
  }
  read.setOwnLength(3);
  try {
   read.readFrom(new byte[] { 4, 5, 6 });
   fail();
  } catch(EncodingException expected) {
  }
 }

 @Test
 public void equalsComparesPlayerTeamAndRuns() {
  ScoreEntry e = new ScoreEntry("Ann", "Reds", 42);
  assertTrue(e.equals(new ScoreEntry("Ann", "Reds", 42)));
  assertFalse(e.equals(new ScoreEntry("Ann", "Reds", 41)));
  assertFalse(e.equals(new ScoreEntry("Ann", "Blues", 42)));
  assertFalse(e.equals("Ann"));
  // Two equal entries collapse to one set element, so hashCode must agree with equals.
  assertEquals(1, new HashSet<>(Arrays.asList(e, new ScoreEntry("Ann", "Reds", 42))).size());
 }
}
