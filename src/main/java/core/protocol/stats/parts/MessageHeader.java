package core.protocol.stats.parts;

import core.protocol.parts.MessagePart;

/**
 * The header part of a composite message.
 */
public interface MessageHeader extends MessagePart {
}
