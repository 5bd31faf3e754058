package core.protocol.stats.parts;

/**
 * The header of a stats message.
 */
public interface Header extends MessageHeader {
}
