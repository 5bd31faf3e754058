package news.feeds.sports.cricket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import core.protocol.codec.EncodingException;
import org.junit.Test;

public class ScoreEntryTest {

 @Test
 public void readsItsOwnLengthAtTheOffsetAndWritesItBack() throws Exception {
  ScoreEntry e = new ScoreEntry("Ann", "Reds", 42);
  e.setOwnLength(2);
  assertEquals(2, e.readFrom(new byte[] { 1, 2, 3 }, 1));
  assertArrayEquals(new byte[] { 2, 3 }, e.toBytes());
  try {
   e.readFrom(new byte[] { 1, 2, 3 }, 2);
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
 }
}
