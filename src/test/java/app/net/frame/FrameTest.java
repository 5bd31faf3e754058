/*
 * Tests FrameParser and FrameReader against a Frame whose limit is 8. The parser tests feed bytes
 * built by frame() (8-byte timestamp, 4-byte length, payload) and collect what the consumer
 * receives. The reader tests send one frame over in-memory streams and decode what was written: a
 * 4-byte CRC-32 of the timestamp bytes and data, the 8-byte timestamp, the 4-byte length, then the
 * data. JUnit creates a new instance per test, so each test starts with a fresh parser and an
 * empty consumed list.
 */
package app.net.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.core.io.net.ProtocolException;
import app.core.util.ByteUtil;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import org.junit.Test;

public class FrameTest {

    static class Frame implements FrameSource {
        private long timestamp;
        private byte[] data;

        public byte[] readData() {
            return this.data;
        }

        public int getLimit() {
            // A limit of 8 makes the 9-byte payload in the failure test oversized.
            return 8;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public void setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
        }

        public void receive(final byte[] data) {
            this.data = data;
        }
    }

    private final List<FrameSource> consumed = new ArrayList<FrameSource>();

    private final FrameParser parser = new FrameParser(new FrameConsumer() {
        public void consume(final FrameSource frame) {
            FrameTest.this.consumed.add(frame);
        }
    }) {
        protected FrameSource createFrame() {
            return new Frame();
        }
    };

    /**
     * ByteArrayOutputStream's offset-and-length write throws no IOException, so this helper needs
     * no throws clause; frame(1L, 1, 2) is 14 bytes.
     */
    private static byte[] frame(final long timestamp, final byte... payload) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteUtil.longToBytes(timestamp), 0, 8);
        out.write(ByteUtil.intToBytes(payload.length), 0, 4);
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }

    @Test
    public void parserHandsEachFrameToTheConsumer() throws Exception {
        final ByteArrayOutputStream two = new ByteArrayOutputStream();
        two.write(frame(1L, (byte) 1, (byte) 2));
        // An empty payload gives a 12-byte frame, and a negative timestamp must come through
        // unchanged.
        two.write(frame(-5L));
        this.parser.receive(two.toByteArray());

        assertEquals(2, this.consumed.size());
        assertEquals(1L, this.consumed.get(0).getTimestamp());
        assertArrayEquals(new byte[] { 1, 2 }, this.consumed.get(0).readData());
        assertEquals(-5L, this.consumed.get(1).getTimestamp());
        assertEquals(0, this.consumed.get(1).readData().length);
    }

    @Test
    public void parserRejectsTruncatedOrNegativeFramesAndHasNoDataOfItsOwn() {
        final byte[] whole = frame(7L, (byte) 1, (byte) 2, (byte) 3);
        final byte[] negative = frame(7L);
        // Index 8 is the first byte of the length field, so 0x80 there makes the big-endian length
        // negative.
        negative[8] = (byte) 0x80;
        for (final byte[] bad : Arrays.asList(Arrays.copyOf(whole, 5), Arrays.copyOf(whole, 10),
                Arrays.copyOf(whole, 14), negative)) {
            try {
                this.parser.receive(bad);
                fail("accepted " + bad.length + " bytes");
            } catch (final ProtocolException expected) {
            }
        }
        // No rejected input may reach the consumer, not even in part.
        assertTrue(this.consumed.isEmpty());
        try {
            // The parser's own readData is expected to throw.
            this.parser.readData();
            fail();
        } catch (final ProtocolException expected) {
        }
    }

    /**
     * Sends a frame with timestamp 42, with the reply stream standing for the peer's input.
     */
    private static FrameReader send(final byte[] data, final byte[] reply, final ByteArrayOutputStream out)
            throws ProtocolException {
        final Frame frame = new Frame();
        frame.setTimestamp(42L);
        frame.receive(data);
        final FrameReader reader = new FrameReader(frame);
        reader.connect(new ByteArrayInputStream(reply), out);
        reader.transfer();
        return reader;
    }

    @Test
    public void readerWritesChecksumTimestampLengthAndDataThenTakesTheAck() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final FrameReader reader = send(new byte[] { 5, 6, 7 }, FrameCodes.ACK, out);

        assertTrue(reader.isFinished());
        assertTrue(reader.isSuccessful());
        final byte[] written = out.toByteArray();
        // 4 + 8 + 4 + 3 = 19 bytes.
        assertEquals(19, written.length);
        final CRC32 crc = new CRC32();
        crc.update(ByteUtil.longToBytes(42L));
        crc.update(new byte[] { 5, 6, 7 });
        // The checksum covers the timestamp bytes then the data, not the length field.
        assertEquals((int) crc.getValue(), ByteUtil.bytesToInt(Arrays.copyOfRange(written, 0, 4)));
        assertEquals(42L, ByteUtil.bytesToLong(Arrays.copyOfRange(written, 4, 12)));
        // With big-endian order, 42 lands in the last timestamp byte, index 11.
        assertEquals(42, written[11]);
        assertEquals(3, ByteUtil.bytesToInt(Arrays.copyOfRange(written, 12, 16)));
        assertArrayEquals(new byte[] { 5, 6, 7 }, Arrays.copyOfRange(written, 16, 19));
    }

    @Test
    public void readerFinishesUnsuccessfullyOnAnotherByte() throws Exception {
        // 0x15 is a byte other than the acknowledgement, and the reader is expected to end
        // finished but unsuccessful.
        final FrameReader reader = send(new byte[] { 1 }, new byte[] { 0x15 }, new ByteArrayOutputStream());
        assertTrue(reader.isFinished());
        assertFalse(reader.isSuccessful());
    }

    @Test
    public void readerFailsOnMissingOrOversizedDataAndOnInputThatEnds() {
        // These are null data, 9 bytes over the limit of 8, and a valid 1-byte payload answered by
        // an empty reply.
        final byte[][] payloads = { null, new byte[9], new byte[] { 1 } };
        for (int i = 0; i < payloads.length; i++) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                send(payloads[i], new byte[0], out);
                fail("payload " + i);
            } catch (final ProtocolException expected) {
            }
            // Only the valid payload is written, 4 + 8 + 4 + 1 = 17 bytes, before the empty input
            // ends the exchange; the other two write nothing.
            assertEquals(i == 2 ? 17 : 0, out.size());
        }
    }
}
