package core.protocol.stats.descriptor;

/**
 * Describes a part of a stats message.
 */
public class StatsDescriptor {
}
