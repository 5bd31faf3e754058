/*
 * Declares a frame as a timestamp, a data array and a limit, filled through setTimestamp and
 * receive.
 */
package app.net.frame;

import app.core.io.net.ProtocolException;

/**
 * One frame: its timestamp and data.
 */
public interface FrameSource {

    byte[] readData() throws ProtocolException;

    int getLimit();

    long getTimestamp();

    void setTimestamp(long timestamp);

    void receive(byte[] data) throws ProtocolException;
}
