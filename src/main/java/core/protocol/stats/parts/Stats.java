package core.protocol.stats.parts;

/**
 * The stats part of a stats message.
 */
public interface Stats {
}
