/*
 * Drives each part of the library once with fixed inputs and prints one line per result. It splits
 * a 300-byte buffer into chunks, then encodes two frames with frame() and parses them back. It
 * sends one frame through a FrameReader against a canned acknowledgement, then reads, clones and
 * describes a composite message and uses it as a factory prototype. Last, it round-trips a score
 * entry through its bytes and reads a stats record that carries an extension. The composite
 * message must be set as the shared factory's prototype before createMessage is called.
 */
import app.core.io.net.ProtocolException;
import app.core.util.ByteUtil;
import app.net.chunk.ChunkBuffer;
import app.net.frame.FrameCodes;
import app.net.frame.FrameParser;
import app.net.frame.FrameReader;
import app.net.frame.FrameSource;
import core.common.feeds.Feed;
import core.protocol.composite.descriptor.CompositeMessageDescriptor;
import core.protocol.stats.descriptor.RecordDescriptor;
import core.protocol.stats.ext.model.Extension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import news.feeds.links.LinksFeed;
import news.feeds.sports.bball.CompositeMessage;
import news.feeds.sports.bball.CompositeMessageFactory;
import news.feeds.sports.cricket.ScoreEntry;
import news.feeds.sports.soccer.SoccerFactory;
import news.feeds.sports.soccer.SoccerHeader;
import news.feeds.sports.soccer.SoccerStatsRecord;
import news.feeds.sports.soccer.SoccerTrailer;

/** Runs each job of the library once and prints what came back. */
public class Example {

    /** The caller's frame: one timestamp and its data. */
    static class Frame implements FrameSource {
        private long timestamp;
        private byte[] data;

        public byte[] readData() { return data; }
        /**
         * The limit here is 1024; FrameTest uses a limit of 8, where 9 bytes of data make the
         * exchange fail before anything is written.
         */
        public int getLimit() { return 1024; }
        public long getTimestamp() { return timestamp; }
        public void setTimestamp(final long timestamp) { this.timestamp = timestamp; }
        /**
         * Keeps the caller's array itself rather than a copy.
         */
        public void receive(final byte[] data) { this.data = data; }
    }

    /**
     * Lays out an 8-byte big-endian timestamp, a 4-byte big-endian length and the ASCII text, so
     * frame(1000, "hello") is 8 + 4 + 5 = 17 bytes.
     */
    static byte[] frame(final long timestamp, final String text) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteUtil.longToBytes(timestamp));
        out.write(ByteUtil.intToBytes(text.length()));
        out.write(text.getBytes("US-ASCII"));
        return out.toByteArray();
    }

    public static void main(final String[] args) throws Exception {
        final ChunkBuffer chunks = new ChunkBuffer();
        // ChunkBufferTest expects 300 bytes to come back as a 256-byte and a 46-byte chunk, each
        // starting with a header byte.
        chunks.addData(new byte[300]);
        for (final byte[] chunk : chunks.drainChunks()) {
            System.out.println("chunk: " + chunk.length + " bytes, header " + chunk[0]);
        }

        // The anonymous subclass supplies the Frame type that the parser fills for each frame it
        // reads; the consumer only prints timestamp and data length.
        final FrameParser parser = new FrameParser(frame -> System.out.println(
                "frame: timestamp " + frame.getTimestamp() + ", " + frame.readData().length + " bytes")) {
            protected FrameSource createFrame() { return new Frame(); }
        };
        final ByteArrayOutputStream two = new ByteArrayOutputStream();
        two.write(frame(1000, "hello"));
        two.write(frame(2000, "world!"));
        // Both frames arrive in one receive call, 17 + 18 = 35 bytes, and FrameTest expects the
        // consumer to get them in order.
        parser.receive(two.toByteArray());

        final Frame outgoing = new Frame();
        outgoing.setTimestamp(3000);
        outgoing.receive("ping".getBytes("US-ASCII"));
        final FrameReader reader = new FrameReader(outgoing);
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // The input holds only the acknowledgement byte, which is the peer's whole reply; by
        // FrameTest's layout, "ping" is written as 4 + 8 + 4 + 4 = 20 bytes.
        reader.connect(new ByteArrayInputStream(FrameCodes.ACK), sent);
        reader.transfer();
        System.out.println("reader: successful " + reader.isSuccessful() + ", wrote " + sent.size() + " bytes");

        final SoccerHeader header = (SoccerHeader) SoccerFactory.getInstance().createHeader();
        final SoccerTrailer trailer = (SoccerTrailer) SoccerFactory.getInstance().createTrailer();
        header.setOwnLength(2);
        trailer.setOwnLength(1);
        final CompositeMessage message = new CompositeMessage(header, trailer, "match");
        message.setOwnLength(3);
        // Header 2, trailer 1 and own length 3 add up to the six bytes supplied;
        // CompositeMessageTest expects fewer bytes to raise an EncodingException.
        message.readFrom(new byte[] { 9, 1, 2, 7, 7, 7 });
        System.out.println("message: " + Arrays.toString(message.toBytes())
                + ", clone " + Arrays.toString(((CompositeMessage) message.clone()).toBytes()));
        final CompositeMessageDescriptor described = (CompositeMessageDescriptor) message.toDescriptor();
        System.out.println("descriptor: label " + described.getLabel() + ", header "
                + described.getHeaderDescriptor().getClass().getSimpleName() + ", trailer "
                + described.getTrailerDescriptor().getClass().getSimpleName());
        // The factory instance is shared, and the test of its prototype expects createMessage to
        // return a copy with the same label and bytes.
        CompositeMessageFactory.getInstance().setPrototype(message);
        final CompositeMessage made = (CompositeMessage) CompositeMessageFactory.getInstance().createMessage();
        System.out.println("factory: label " + made.getLabel() + ", " + made.getEncodedSize() + " bytes");

        final byte[] encoded = new ScoreEntry("Ann", "Reds", 42).toBytes();
        final ScoreEntry entry = new ScoreEntry(null, null, 0);
        // The entry's own length must be set to the encoded size before readFrom, since that
        // length is how much it takes.
        entry.setOwnLength(encoded.length);
        entry.readFrom(encoded);
        System.out.println("score entry: " + encoded.length + " bytes, read back " + entry.getPlayerName() + " of "
                + entry.getTeamName() + ", " + entry.getRuns() + " runs, equals "
                + entry.equals(new ScoreEntry("Ann", "Reds", 42)));

        final Extension extension = new Extension();
        extension.setOwnLength(2);
        final SoccerStatsRecord record = new SoccerStatsRecord(extension);
        // The extension and the record each get a length of 2, and four bytes are supplied.
        record.setOwnLength(2);
        record.readFrom(new byte[] { 1, 2, 3, 4 });
        final RecordDescriptor recordDescriptor = (RecordDescriptor) record.buildDescriptor();
        System.out.println("stats record: " + Arrays.toString(record.toBytes())
                + ", extension described " + (recordDescriptor.getExtensionDescriptor() != null)
                + ", clone equals " + record.clone().equals(record));

        final Feed feed = new LinksFeed();
        System.out.println("feed: " + feed.getClass().getSimpleName());
    }
}
