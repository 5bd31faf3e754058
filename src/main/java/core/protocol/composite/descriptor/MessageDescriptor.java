package core.protocol.composite.descriptor;

/**
 * Describes a message.
 */
public interface MessageDescriptor {
}
