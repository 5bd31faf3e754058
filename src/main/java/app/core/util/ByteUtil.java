/*
 * Converts longs and ints to and from big-endian byte arrays through ByteBuffer and compares
 * arrays by content.
 */
package app.core.util;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Big-endian conversions between numbers and bytes.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static byte[] longToBytes(final long value) {
        // Big-endian puts the low byte last, so 42 gives seven zero bytes followed by 42.
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /**
     * Reads only the first 8 bytes; a shorter array throws IndexOutOfBoundsException and extra
     * bytes are ignored.
     */
    public static long bytesToLong(final byte[] data) {
        return ByteBuffer.wrap(data, 0, 8).getLong();
    }

    public static byte[] intToBytes(final int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static int bytesToInt(final byte[] data) {
        return ByteBuffer.wrap(data, 0, 4).getInt();
    }

    public static boolean bytesEqual(final byte[] first, final byte[] second) {
        return Arrays.equals(first, second);
    }
}
