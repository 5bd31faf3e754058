package core.protocol.composite.api;

/**
 * Creates messages.
 */
public interface MessageFactory {
}
