package app.core.io.net.frame.event;

/**
 * Writes each event as one line to standard error.
 */
public class EventLog {

    public void dispatch(final EventHandler handler) {
        System.err.println("event " + handler.getType() + ": " + handler.getData());
    }
}
