package core.protocol.stats.parts;

/**
 * Creates the parts of a stats message.
 */
public interface StatsFactory {
}
