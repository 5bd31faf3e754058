package core.protocol.stats.ext;

/**
 * Thrown when an extension cannot describe itself.
 */
public class ExtensionException extends Exception {
}
