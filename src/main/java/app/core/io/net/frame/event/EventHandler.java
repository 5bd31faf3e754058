package app.core.io.net.frame.event;

/**
 * An event that an EventLog dispatches.
 */
public interface EventHandler {

    int getType();

    Object getData();
}
