package core.protocol.codec;

/**
 * Thrown when a part cannot be read from or written to bytes.
 */
public class EncodingException extends Exception {

 public EncodingException(String message) {
  super(message);
 }
}
