package core.protocol.stats.ext.descriptor;

/**
 * Describes the extension of a stats record.
 */
public class ExtensionDescriptor {
}
