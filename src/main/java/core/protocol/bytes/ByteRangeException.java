package core.protocol.bytes;

/**
 * Thrown when a byte range is not inside its array.
 */
public class ByteRangeException extends Exception {

 public ByteRangeException(String message) {
  super(message);
 }
}
