package core.protocol.stats.parts;

/**
 * A record of a stats message.
 */
public interface StatsRecord extends Cloneable {
}
