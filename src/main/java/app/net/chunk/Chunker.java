package app.net.chunk;

/**
 * The type of a chunk splitter.
 */
public interface Chunker {
}
