package core.protocol.logging;

import java.util.logging.Level;

/**
 * Writes messages to <code>java.util.logging</code>.
 */
public class Logger {

 /**
  * Logs the message at SEVERE.
  *
  * @param message the message
  */
 public void error(String message) {
  target.log(Level.SEVERE, message);
 }

 Logger(java.util.logging.Logger target) {
  this.target = target;
 }

 private final java.util.logging.Logger target;
}
