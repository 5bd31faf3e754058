/*
 * Turns a byte array of concatenated frames into FrameSource objects and passes them to a
 * FrameConsumer. receive calls parseFrames, which reads each frame's timestamp, length and
 * payload. It asks the subclass's createFrame for a new frame, sets its timestamp and feeds it the
 * payload through the frame's own receive. Only after the whole array parses are the frames handed
 * to the consumer, in order. readData always throws, so this source only accepts data.
 */
package app.net.frame;

import app.core.io.net.ProtocolException;
import app.core.util.ByteUtil;
import java.io.ByteArrayInputStream;
import java.util.Vector;

public abstract class FrameParser implements FrameSource {

    private static String[] MESSAGES;

    static {
        final String[] encoded = new String[] { "", "" };
        for (int index = 0; index < encoded.length; index++) {
            final char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                final int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 101;
                        break;
                    case 1:
                        mask = 22;
                        break;
                    case 2:
                        mask = 53;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            encoded[index] = new String(chars).intern();
        }
        MESSAGES = encoded;
    }

    /**
     * Receives every parsed frame; it is set once, in the constructor.
     */
    private FrameConsumer consumer;

    /**
     * Read and written only through the accessors here; parseFrames sets timestamps on the frames
     * it creates, not on this object.
     */
    private long timestamp;

    public FrameParser(final FrameConsumer consumer) {
        this.consumer = consumer;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] readData() throws ProtocolException {
        throw new ProtocolException(MESSAGES[1]);
    }

    public void receive(final byte[] data) throws ProtocolException {
        // If any frame is malformed, parseFrames throws before this loop runs, so the consumer
        // gets none of that array's frames, not even those that parsed.
        final FrameSource[] frames = parseFrames(data);
        for (int iFrame = 0; iFrame < frames.length; iFrame++) {
            this.consumer.consume(frames[iFrame]);
        }
    }

    public int getLimit() {
        // Fixed value, returned regardless of any state.
        return 671088640;
    }

    // Each frame: 8-byte timestamp, 4-byte length, then the payload.
    protected FrameSource[] parseFrames(final byte[] data) throws ProtocolException {
        final ByteArrayInputStream input = new ByteArrayInputStream(data);
        final Vector frameVector = new Vector();

        // For example, 15 bytes whose length field holds 3 yield one frame: 8 timestamp bytes, 4
        // length bytes, then 3 payload bytes.
        while (input.available() > 0) {

            if (input.available() < 8) {
                throw new ProtocolException(MESSAGES[0]);
            }
            final byte[] timestampData = new byte[8];
            input.read(timestampData, 0, timestampData.length);

            final long timestamp = ByteUtil.bytesToLong(timestampData);


            if (input.available() < 4) {
                throw new ProtocolException(MESSAGES[0]);
            }
            final byte[] lengthData = new byte[4];
            input.read(lengthData, 0, lengthData.length);

            final int length = ByteUtil.bytesToInt(lengthData);
            // A negative length is rejected before it is used as an array size, where it would
            // otherwise raise NegativeArraySizeException.
            if (length < 0) {
                throw new ProtocolException(MESSAGES[0]);
            }


            // A length larger than the bytes left means a truncated frame; the whole call fails
            // rather than returning a partial payload.
            if (input.available() < length) {
                throw new ProtocolException(MESSAGES[0]);
            }

            final byte[] payload = new byte[length];
            input.read(payload, 0, payload.length);

            // Each frame gets its own instance from the subclass. The timestamp is set before
            // receive, so it is already in place when the payload is handled.
            final FrameSource frame = createFrame();

            frame.setTimestamp(timestamp);
            frame.receive(payload);

            frameVector.addElement(frame);
        }

        // Copies the Vector into a typed array in parse order.
        final FrameSource[] frames = new FrameSource[frameVector.size()];
        for (int iFrame = 0; iFrame < frames.length; iFrame++) {
            frames[iFrame] = (FrameSource) frameVector.elementAt(iFrame);
        }

        return frames;
    }

    protected abstract FrameSource createFrame();


}
