package news.feeds.sports.cricket;

import core.protocol.bytes.ByteRangeException;
import core.protocol.bytes.ByteUtils;
import core.protocol.codec.EncodingException;
import core.protocol.records.EncodableRecord;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class ScoreEntry implements EncodableRecord {

 /**
  * Returns the name of the player whose record this ScoreEntry object
  * represents.
  *
  * @return a String field containing the name of the represented player.
  */
 public String getPlayerName() {
  return playerName;
 }

 /**
  * Sets the name of the player whose score this ScoreEntry object represents.
  *
  * @param name the name of the player.
  */
 public void setPlayerName(String name) {
  playerName = name;
  encodeFields();
 }

 /**
  * Returns the name of the team this entry's player belongs to.
  *
  * @return a String field containing the name of team this player plays for.
  */
 public String getTeamName() {
  return teamName;
 }
    
 /**
  * Sets the name of the team this ScoreEntry object entry's player belongs to.
  *
  * @param name the name of a player's team,
  */
 public void setTeamName(String name) {
  teamName = name;
  encodeFields();
 }

 /**
  * Returns the number of runs this entry's player have scored.
  *
  * @return a signed 32-bit integer field containing the player's number of runs.
  */
 public int getRuns() {
  return runs;
 }

 /**
  * Sets the number of runs entry's player have scored.
  *
  * @param runs the number of player's runs.
  */
 public void setRuns(int runs) {
  this.runs = runs;
  encodeFields();
 }
   
 /**
  * Sets the length of the payload contained in
  * this entry.
  *
  * @param len the new length to set
  */
 public void setOwnLength(int len) {
  ownLength = len;
 }

 /**
  * Returns the length of this entry's
  * encoded representation.
  *
  * @return the size of this entry.
  */
 public int getOwnLength() {
  return ownLength;
 }

 /**
  * Rebuilds a ScoreEntry object instance
  * by reading a stored streaming representation originating from
  * a previous <code>writeTo</code>.
  *
  * @param streamBuffer the serialized object to rebuild.
  * @param offset the start index of the streamBuffer parameter to read from.
  *
  * @return the size of the described message bytes.
  */
 public int readFrom(byte[] streamBuffer, int offset) throws EncodingException {
  int total = 0;

  /*
      Reads the first <code>ownLength</code> encoded bytes into an internal
      array called <code>payload</code>, then decodes the fields from it.
   */
  try {
   payload = ByteUtils.slice(streamBuffer, offset + total, ownLength);
  } catch(ByteRangeException e) {
 throw new EncodingException(textTable[0] + e.toString());
  }

  total += ownLength;
  decodeFields();
        
  return total;
 }

 /**
  * Rebuilds a ScoreEntry object instance
  * by reading a stored streaming representation originating from
  * a previous <code>writeTo</code>.
  *
  * @param streamBuffer the serialized object to rebuild.
  *
  * @return the size of the described message bytes.
  */
 public int readFrom(byte[] streamBuffer) throws EncodingException {
  return readFrom(streamBuffer, 0);
 }

 /**
  * Encodes a ScoreEntry object instance
  * to a stream representation.  
  *
  * @param streamBuffer the buffer where this object is to be serialized into.
  * @param offset the start index of the streamBuffer parameter to store to.
  *
  * @return the number of bytes written.
  */
 public int writeTo(byte[] streamBuffer, int offset) throws EncodingException {
  int total = 0;

  try {
   System.arraycopy(payload, 0, streamBuffer,
                    offset + total, payload.length);
  } catch(Exception e) {
 throw new EncodingException(textTable[1] + e.toString());
  }

  total += payload.length;
                
  return total;
 }

 /**
  * Encodes a ScoreEntry object instance
  * to a stream representation.  
  *
  * @param streamBuffer the buffer where this object is to be serialized into.
  *
  * @return the number of bytes written.
  */
 public int writeTo(byte[] streamBuffer) throws EncodingException {
  return writeTo(streamBuffer, 0);
 }

 /**
  * Returns the byte stream representation of this class.
  *
  * @return a byte representation of the object
  */
    
 public byte[] toBytes() throws EncodingException {
        
  int totalByteSize;
  int usefulSize;
  byte[] streamBuffer;
  byte[] cleanBuffer;

  totalByteSize = getOwnLength();

  if(totalByteSize == 0) {
   return new byte[0];
  } 
        
  streamBuffer = new byte[totalByteSize];
        
  usefulSize = writeTo(streamBuffer, 0);

  if(usefulSize < streamBuffer.length) {
    cleanBuffer = new byte[usefulSize];
    System.arraycopy(streamBuffer, 0, cleanBuffer, 0, usefulSize);
    streamBuffer = cleanBuffer;
  }
  
  return streamBuffer;
 }

 /**
  * Compares against the supplied parameter and returns
  * the result of the comparison.
  *
  * @param obj a generic object to serve as comparison term.
  *
  * @return <code>true</code> if the supplied parameter
  * is of compatible type and has the same player name,
  * team name and runs as the object on which the method was called.
  */
 public boolean equals(Object obj) {
  try {
   ScoreEntry sE = (ScoreEntry)obj;

   return sE != null && Objects.equals(getPlayerName(), sE.getPlayerName()) &&
  Objects.equals(getTeamName(), sE.getTeamName()) &&
  getRuns() == sE.getRuns();
  } catch(ClassCastException ignored) {
  }

  return false;
 }

 public int hashCode() {
  return Objects.hash(playerName, teamName, runs);
 }

 /**
  * Encodes the player name, team name and runs into the payload:
  * each name as its UTF-8 length (-1 for none) and bytes, then the runs, big-endian.
  */
 private void encodeFields() {
  byte[] name = playerName == null ? new byte[0] : playerName.getBytes(StandardCharsets.UTF_8);
  byte[] team = teamName == null ? new byte[0] : teamName.getBytes(StandardCharsets.UTF_8);
  payload = ByteBuffer.allocate(12 + name.length + team.length)
   .putInt(playerName == null ? -1 : name.length).put(name)
   .putInt(teamName == null ? -1 : team.length).put(team)
   .putInt(runs).array();
  ownLength = payload.length;
 }

 /**
  * Decodes the player name, team name and runs from the payload.
  */
 private void decodeFields() throws EncodingException {
  try {
   ByteBuffer buffer = ByteBuffer.wrap(payload);
   playerName = readText(buffer);
   teamName = readText(buffer);
   runs = buffer.getInt();
  } catch(BufferUnderflowException | IndexOutOfBoundsException e) {
   throw new EncodingException("malformed score entry: " + e);
  }
 }

 private static String readText(ByteBuffer buffer) {
  int length = buffer.getInt();
  if(length < 0) {
   return null;
  }
  String text = new String(buffer.array(), buffer.position(), length, StandardCharsets.UTF_8);
  buffer.position(buffer.position() + length);
  return text;
 }

 /**
  * Creates a ScoreEntry object instance.
  *
  * @param name the name of the player to encode in this info carrier.
  * @param teamName the name of player's team to encode in this info carrier.
  * @param runs the number of player's runs to encode in this info carrier.
  */
 public ScoreEntry(String name, String teamName, int runs) {
  setPlayerName(name);
  setTeamName(teamName);
  setRuns(runs);
 }

 private String playerName;
 private String teamName;
 private int runs;

 private int ownLength     = 0;
 private byte[] payload    = new byte[0];
 
 private static String[] textTable = { unmask(""), unmask("") };

 /**
  * XORs each character with a repeating five-value key and interns the result.
  */
 private static String unmask(String s) {
  int[] key = { 92, 34, 55, 1, 55 };
  char[] chars = s.toCharArray();
  for(int i = 0; i < chars.length; i++) {
   chars[i] ^= key[i % 5];
  }
  return new String(chars).intern();
 }
}
