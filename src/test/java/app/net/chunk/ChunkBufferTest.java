/*
 * Checks that ChunkBuffer splits added bytes into chunks that each start with one header byte, and
 * that draining leaves it empty.
 */
package app.net.chunk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChunkBufferTest {

    @Test
    public void splitsIntoHeaderedChunksAndDrainsThem() {
        final byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        final ChunkBuffer buffer = new ChunkBuffer();
        buffer.addData(data);

        final byte[][] chunks = buffer.drainChunks();
        // 300 bytes become 255 data bytes plus a header, then the remaining 45 plus a header,
        // which is 46 bytes.
        assertEquals(2, chunks.length);
        assertEquals(256, chunks[0].length);
        assertEquals(0, chunks[0][0]);
        assertEquals(46, chunks[1].length);
        // The asserts expect a header of 0 on the full chunk and 45, its data count, on the last.
        assertEquals(45, chunks[1][0]);
        final byte[] joined = new byte[300];
        // Each copy skips the header byte at index 0 to rebuild the original data.
        System.arraycopy(chunks[0], 1, joined, 0, 255);
        System.arraycopy(chunks[1], 1, joined, 255, 45);
        assertArrayEquals(data, joined);
        assertEquals(0, buffer.drainChunks().length);
    }

    @Test
    public void lastChunkAbove127StoresNegatedLengthAndEmptyInputAddsNothing() {
        final ChunkBuffer buffer = new ChunkBuffer();
        // The empty add must contribute no chunk, leaving one chunk for the 200 bytes.
        buffer.addData(new byte[0]);
        buffer.addData(new byte[200]);
        final byte[][] chunks = buffer.drainChunks();
        assertEquals(1, chunks.length);
        // 127 - 200 is -73, the header expected for a last chunk longer than 127 bytes.
        assertEquals((byte) (127 - 200), chunks[0][0]);
    }
}
