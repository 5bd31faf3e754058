package core.protocol.bytes;

import core.protocol.codec.EncodingException;
import core.protocol.parts.CloneablePart;

/**
 * A part that carries a raw payload of its own length.
 * Its clones share the payload array, which is replaced, never changed.
 */
public abstract class RawPayload extends CloneablePart {

 /**
  * Sets the length of the payload that <code>readFrom</code> takes.
  *
  * @param len the new length to set
  */
 public void setOwnLength(int len) {
  ownLength = len;
 }

 /**
  * Returns the length of the encoded representation.
  *
  * @return the own length
  */
 public int getEncodedSize() {
  return ownLength;
 }

 /**
  * Reads the own-length payload starting at the offset.
  *
  * @return the number of bytes read
  */
 public int readFrom(byte[] rawBytes, int offset) throws EncodingException {
  try {
   payload = ByteUtils.slice(rawBytes, offset, ownLength);
  } catch(ByteRangeException e) {
   throw new EncodingException(e.getMessage());
  }
  return ownLength;
 }

 /**
  * Writes the payload starting at the offset.
  *
  * @return the number of bytes written
  */
 public int writeTo(byte[] rawBytes, int offset) throws EncodingException {
  try {
   System.arraycopy(payload, 0, rawBytes, offset, payload.length);
  } catch(IndexOutOfBoundsException e) {
   throw new EncodingException("no room for " + payload.length + " bytes at " + offset);
  }
  return payload.length;
 }

 private int ownLength = 0;

 /** The bytes last read. */
 protected byte[] payload = new byte[0];
}
