package core.protocol.bytes;

import java.util.Arrays;

/**
 * Byte array helpers.
 */
public final class ByteUtils {

 /**
  * Returns a copy of a range of the array.
  *
  * @throws ByteRangeException if the range is not inside the array
  */
 public static byte[] slice(byte[] bytes, int offset, int length) throws ByteRangeException {
  if(offset < 0 || length < 0 || offset > bytes.length - length) {
   throw new ByteRangeException("range of " + length + " bytes at " + offset
                                + " is outside an array of " + bytes.length);
  }
  return Arrays.copyOfRange(bytes, offset, offset + length);
 }

 private ByteUtils() {
 }
}
