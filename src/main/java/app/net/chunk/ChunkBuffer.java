/*
 * Splits byte arrays into length-prefixed chunks, queues them in a Vector, and hands them back in
 * insertion order when drained. addData appends chunks whose header comes from encodeLength.
 * drainChunks empties the queue, so each chunk is returned by one drain only.
 */
package app.net.chunk;

import java.util.Vector;

public class ChunkBuffer implements Chunker {

    private static String[] MESSAGES;

    static {
        // Fills MESSAGES by XOR-ing each char with a mask that cycles through five values by
        // position, then interning the result; encodeLength builds its exception text from entries
        // 0 to 2.
        final String[] encoded = new String[] { "", "", "" };
        for (int index = 0; index < encoded.length; index++) {
            final char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                final int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 60;
                        break;
                    case 1:
                        mask = 115;
                        break;
                    case 2:
                        mask = 93;
                        break;
                    case 3:
                        mask = 54;
                        break;
                    default:
                        mask = 72;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            encoded[index] = new String(chars).intern();
        }
        MESSAGES = encoded;
    }

    /**
     * Queue of byte[] chunks, each a header byte followed by payload bytes, in the order addData
     * produced them.
     */
    private Vector chunks = new Vector();

    public ChunkBuffer() {
    }

    public byte[][] drainChunks() {
        // The count is taken once before the loop; removing the head element on each step keeps
        // insertion order and leaves the queue empty. With nothing queued the result is a
        // zero-length array.
        final byte[][] result = new byte[this.chunks.size()][];

        for (int iChunk = 0; iChunk < result.length; iChunk++) {
            result[iChunk] = (byte[]) chunks.elementAt(0);
            this.chunks.removeElementAt(0);
        }

        return result;
    }

    // Splits data into chunks of at most 255 bytes, each prefixed with a one-byte length header.
    public void addData(final byte[] data) {
        // Empty input queues nothing, not even a header-only chunk.
        if (data.length == 0) {
            return;
        }
        int offset = 0;
        while (offset < data.length) {
            byte[] header = null;
            int length = -1;
            // Full chunks carry header 0 rather than their length. For example, 600 bytes become
            // chunks of 255, 255 and 90 payload bytes, with headers 0, 0 and 90.
            if (data.length - offset > 255) {
                length = 255;
                header = encodeLength(0);
            } else {
                // A final remainder of exactly 255 bytes takes this branch, so its header is
                // encodeLength(255), which gives 127 - 255 = -128.
                length = data.length - offset;
                header = encodeLength(length);
            }

            final byte[] payload = new byte[header.length + length];

            System.arraycopy(header, 0, payload, 0, header.length);
            System.arraycopy(data, offset, payload, header.length, length);

            offset += length;
            this.chunks.addElement(payload);
        }
    }

    // Lengths above 127 are stored as 127 - length.
    protected byte[] encodeLength(final int length) throws NumberFormatException {
        int value = length;

        // Only 0 to 255 inclusive is accepted; addData passes values only in that range.
        if ((value > 255) || (value < 0)) {
            throw new NumberFormatException(MESSAGES[1] + value + MESSAGES[0] + 255 + MESSAGES[2]);
        } else {
            if (value > 127) {
                // For example, 200 becomes -73, which is stored as one signed byte.
                value = 127 - value;
            }
            return new byte[] { (byte) value, };
        }
    }


}
