package core.protocol.logging;

/**
 * Gives the shared log registry.
 */
public class LogService {

 /**
  * Returns the shared instance of this class.
  *
  * @return the shared instance
  */
 public static LogService getInstance() {
  return instance;
 }

 /**
  * Returns the registry of loggers.
  *
  * @return the log registry
  */
 public LogRegistry getLogRegistry() {
  return registry;
 }

 private final LogRegistry registry = new LogRegistry();

 private static final LogService instance = new LogService();
}
