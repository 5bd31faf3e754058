package app.net.frame;

import app.core.io.net.ProtocolException;

/**
 * Takes each frame that a FrameParser reads.
 */
public interface FrameConsumer {

    void consume(FrameSource frame) throws ProtocolException;
}
