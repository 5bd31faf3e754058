package core.protocol.stats.parts;

/**
 * The footer of a stats message.
 */
public interface Footer {
}
