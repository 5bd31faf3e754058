package core.protocol.stats.parts;

import core.protocol.parts.trailer.MessageTrailer;

/**
 * The trailer of a stats message.
 */
public interface Trailer extends MessageTrailer {
}
