package app.core.util.hash;

import java.util.zip.CRC32;

/**
 * A CRC-32 of all bytes written so far.
 */
public class ByteWriter {

    private final CRC32 crc = new CRC32();

    public void update(final byte[] data) {
        this.crc.update(data);
    }

    public int getValue() {
        return (int) this.crc.getValue();
    }
}
