package app.core.io.net;

/**
 * A checked failure of a frame exchange or of frame parsing.
 */
public class ProtocolException extends Exception {

    public ProtocolException(final String message) {
        super(message);
    }
}
