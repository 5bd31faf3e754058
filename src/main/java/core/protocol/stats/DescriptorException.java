package core.protocol.stats;

/**
 * Thrown when a descriptor cannot be built.
 */
public class DescriptorException extends Exception {

 public DescriptorException(String message, Throwable cause) {
  super(message, cause);
 }
}
