package app.core.io.net.frame.event;

import java.util.EventObject;

/**
 * A step of a frame reader, with its type and data.
 */
public class ReaderEvent extends EventObject implements EventHandler {

    private final int type;

    private final Object data;

    public ReaderEvent(final Object source, final int type, final Object data) {
        super(source);
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return this.type;
    }

    public Object getData() {
        return this.data;
    }
}
