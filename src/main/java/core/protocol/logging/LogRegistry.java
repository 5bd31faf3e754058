package core.protocol.logging;

/**
 * Hands out loggers by name.
 */
public class LogRegistry {

 /**
  * Returns the logger of the given name.
  *
  * @param name the logger's name
  * @return a logger
  */
 public Logger getLogger(String name) {
  return new Logger(java.util.logging.Logger.getLogger(name));
 }
}
