package app.net.frame;

/**
 * Control bytes of the frame exchange.
 */
public final class FrameCodes {

    /** The peer's acknowledgement of a frame. */
    public static final byte[] ACK = new byte[] { 0x06 };

    private FrameCodes() {
    }
}
