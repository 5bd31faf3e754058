/*
 * Sends one frame taken from a FrameSource and waits for a one-byte acknowledgement, reporting
 * each step as an event. In the sending state, advance reads the source's data and checks it
 * against null and the source's limit. It then writes an optional checksum, an optional timestamp,
 * the length and the payload, and moves to awaiting acknowledgement. Later calls read one byte and
 * end in the acknowledged or error state. Failures mark the reader finished and unsuccessful and
 * publish an event; failures while sending also throw ProtocolException.
 */
package app.net.frame;

import app.core.io.net.FrameSink;
import app.core.io.net.ProtocolException;
import app.core.io.net.frame.event.EventHandler;
import app.core.io.net.frame.event.EventLog;
import app.core.io.net.frame.event.ReaderEvent;
import app.core.util.ByteUtil;
import app.core.util.hash.ByteWriter;

public class FrameReader extends FrameSink {

    private static String[] MESSAGES;

    static {
        // Fills MESSAGES by XOR-ing each char with this class's five position-cycled masks;
        // advance uses both entries as error text.
        final String[] encoded = new String[] { "", "" };
        for (int index = 0; index < encoded.length; index++) {
            final char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                final int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 70;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 46;
                        break;
                    default:
                        mask = 18;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            encoded[index] = new String(chars).intern();
        }
        MESSAGES = encoded;
    }

    /**
     * States of advance. Acknowledged and error are final, since advance acts only in the sending
     * and awaiting states.
     */
    private static final int STATE_SENDING = 0;
    private static final int STATE_AWAITING_ACK = 1;
    private static final int STATE_ACKNOWLEDGED = 2;
    private static final int STATE_ERROR = 3;

    /**
     * Type codes attached to each ReaderEvent. The checksum, timestamp, length, payload and
     * success events are published in the same order as the writes.
     */
    private static final int EVENT_FRAME_CHECKSUM = -1;
    private static final int EVENT_FRAME_TIMESTAMP = 0;
    private static final int EVENT_FRAME_LENGTH = 1;
    private static final int EVENT_FRAME_PAYLOAD = 2;
    private static final int EVENT_FRAME_SUCCESS = 3;
    private static final int EVENT_FRAME_ACKNOWLEDGED = 4;
    private static final int EVENT_FRAME_REJECTED = 5;
    private static final int EVENT_FRAME_INVALID = 12;
    private static final int EVENT_FRAME_ERROR = 13;

    private EventLog eventLog = new EventLog();
    private int state = STATE_SENDING;

    /**
     * While null, advance returns without doing anything.
     */
    private FrameSource source;

    public FrameReader() {
    }

    public FrameReader(final FrameSource source) {
        this();
        setSource(source);
    }

    public void setSource(final FrameSource source) {
        this.source = source;
    }

    /**
     * Subclasses may override this. With false, no timestamp is written and the checksum uses a
     * fixed value instead of the source's timestamp.
     */
    protected boolean hasTimestamp() {
        return true;
    }

    protected boolean isVerifying() {
        return true;
    }

    protected int computeChecksum(final long timestamp, final byte[] data) {
        // The checksum covers the timestamp's bytes followed by the payload, so a matching check
        // must use the same timestamp and order.
        final ByteWriter checksum = new ByteWriter();
        checksum.update(ByteUtil.longToBytes(timestamp));
        checksum.update(data);
        return checksum.getValue();
    }

    protected int process() throws ProtocolException {
        // Always returns 0; progress shows only through the state and the finished and successful
        // flags.
        advance(0);
        return 0;
    }

    // Writes the pending frame once, then waits for the one-byte acknowledgement.
    protected synchronized void advance(final int unused) throws ProtocolException {
        if (this.source == null) {
            return;
        }

        byte[] data = null;


        if (this.state == STATE_SENDING) {
            try {
                data = this.source.readData();

            } catch (final ProtocolException pe) {
                // The read failure is recorded, then rethrown unchanged so the caller sees the
                // source's own message.
                this.state = STATE_ERROR;
                setSuccessful(false);
                setFinished(true);
                publish(new ReaderEvent(this, EVENT_FRAME_ERROR, pe.getMessage()));
                throw pe;
            }

            if (data == null) {
                this.state = STATE_ERROR;
                setSuccessful(false);
                setFinished(true);
                final String error = MESSAGES[1];
                publish(new ReaderEvent(this, EVENT_FRAME_INVALID, error));
                throw new ProtocolException(error);
            } else if (data.length > this.source.getLimit()) {
                this.state = STATE_ERROR;
                setSuccessful(false);
                setFinished(true);
                final String error = MESSAGES[0];
                publish(new ReaderEvent(this, EVENT_FRAME_INVALID, error));
                throw new ProtocolException(error);
            }

            if (isVerifying()) {
                // Used only when hasTimestamp is false.
                long timestamp = 0x4e0;
                if (hasTimestamp()) {
                    timestamp = this.source.getTimestamp();
                }

                final int checksum = computeChecksum(timestamp, data);

                // Wire order is checksum, timestamp, length, then payload.
                write(ByteUtil.intToBytes(checksum));

                publish(new ReaderEvent(this, EVENT_FRAME_CHECKSUM, new Integer(checksum)));
            }

            if (hasTimestamp()) {
                final long timestamp = this.source.getTimestamp();

                write(ByteUtil.longToBytes(timestamp));

                publish(new ReaderEvent(this, EVENT_FRAME_TIMESTAMP, new Long(timestamp)));
            }

            write(ByteUtil.intToBytes(data.length));

            publish(new ReaderEvent(this, EVENT_FRAME_LENGTH, new Integer(data.length)));

            write(data);

            publish(new ReaderEvent(this, EVENT_FRAME_PAYLOAD, new Integer(data.length)));

            publish(new ReaderEvent(this, EVENT_FRAME_SUCCESS, new Integer(data.length)));

            // Control falls through to the acknowledgement check, so a reply that has already
            // arrived is read in the same call.
            state = STATE_AWAITING_ACK;
        }

        if (state == STATE_AWAITING_ACK) {
            // With no byte available the state stays awaiting, so process must be called again
            // until the reply arrives.
            if (available() >= 1) {
                data = read(1);

                // Any byte other than FrameCodes.ACK counts as a rejection; no retry is made.
                if (ByteUtil.bytesEqual(FrameCodes.ACK, data)) {
                    setFinished(true);
                    setSuccessful(true);

                    state = STATE_ACKNOWLEDGED;

                    publish(new ReaderEvent(this, EVENT_FRAME_ACKNOWLEDGED, null));
                } else {

                    state = STATE_ERROR;
                    setFinished(true);
                    setSuccessful(false);
                    publish(new ReaderEvent(this, EVENT_FRAME_REJECTED, null));
                }
            }
        }
    }

    protected void publish(final EventHandler handler) {
        // All events go to the one EventLog owned by this reader.
        this.eventLog.dispatch(handler);
    }


}
