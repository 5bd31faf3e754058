package core.protocol.stats.parts;

/**
 * The body of a stats message.
 */
public interface Body {
}
