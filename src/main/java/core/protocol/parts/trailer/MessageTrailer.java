package core.protocol.parts.trailer;

import core.protocol.parts.MessagePart;

/**
 * The trailer part of a composite message.
 */
public interface MessageTrailer extends MessagePart {
}
