package core.protocol.composite.api;

/**
 * A message.
 */
public interface Message extends Cloneable {
}
