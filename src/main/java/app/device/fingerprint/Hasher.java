package app.device.fingerprint;

import android.os.Build;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public abstract class Hasher {

    /**
     * Hex string of the 128-bit hash of the string's bytes.
     */
    public static String hashHex(String s) {
        long[] value;
        // US_ASCII gives one byte per char, so the byte count matches s.length().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            value = hash128(s.getBytes(StandardCharsets.US_ASCII), s.length());
        } else {
            value = hash128(s.getBytes(), s.length());
        }
        StringBuilder result = new StringBuilder();
        // toHexString drops leading zeros, e.g. 0xF gives "f", so the result is up to 32
        // characters and not fixed width.
        for (long v : value) {
            result.append(Long.toHexString(v));
        }
        return result.toString();
    }

    /**
     * The 128-bit hash function {@code MurmurHash3_x64_128} with a zero seed;
     * {@code length} is mixed in during finalization.
     */
    public static long[] hash128(final byte[] data, final int length) {
        final int BUFFER_SIZE = 16; // Two longs of 8 bytes.
        final long C1 = 0x87c37b91114253d5L;
        final long C2 = 0x4cf5ad432745937fL;
        final long C3 = 0x52dce729L;
        final long C4 = 0x38495ab5L;
        // Both halves start at zero, the seed. Finalization mixes in length, not data.length, so
        // length must be the byte count to match the standard hash.
        long h1 = 0;
        long h2 = 0;
        final ByteBuffer buffer = ByteBuffer.wrap(data);
        // Little-endian, so each getLong reads an 8-byte word in MurmurHash3 order.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Process the input data.
        while (buffer.remaining() >= BUFFER_SIZE) {
            // One 16-byte block per pass; e.g. 20 bytes give one pass and leave 4 for the tail.
            long k1 = buffer.getLong();
            long k2 = buffer.getLong();
            h1 ^= Long.rotateLeft(k1 * C1, 31) * C2;
            h1 = Long.rotateLeft(h1, 27);
            h1 += h2;
            h1 = h1 * 5 + C3;
            h2 ^= Long.rotateLeft(k2 * C2, 33) * C1;
            h2 = Long.rotateLeft(h2, 31);
            h2 += h1;
            h2 = h2 * 5 + C4;
        }
        // Process any remaining bytes.
        buffer.compact();
        ((Buffer) buffer).flip();
        // compact moved the leftover bytes to index 0 and flip limited the buffer to them, so
        // get(i) below indexes the tail.
        int remaining = buffer.remaining();
        if (remaining > 0) {
            long k1 = 0;
            long k2 = 0;
            // remaining is always 1..15 here: bytes 8..14 go to k2 and bytes 0..7 to k1, so
            // default is unreachable.
            switch (remaining) {
                case 15:
                    k2 ^= (buffer.get(14) & 0xFFL) << 48; // fall through
                case 14:
                    k2 ^= (buffer.get(13) & 0xFFL) << 40; // fall through
                case 13:
                    k2 ^= (buffer.get(12) & 0xFFL) << 32; // fall through
                case 12:
                    k2 ^= (buffer.get(11) & 0xFFL) << 24; // fall through
                case 11:
                    k2 ^= (buffer.get(10) & 0xFFL) << 16; // fall through
                case 10:
                    k2 ^= (buffer.get(9) & 0xFFL) << 8; // fall through
                case 9:
                    k2 ^= buffer.get(8) & 0xFFL; // fall through
                case 8:
                    k1 = buffer.getLong();
                    break;
                case 7:
                    k1 ^= (buffer.get(6) & 0xFFL) << 48; // fall through
                case 6:
                    k1 ^= (buffer.get(5) & 0xFFL) << 40; // fall through
                case 5:
                    k1 ^= (buffer.get(4) & 0xFFL) << 32; // fall through
                case 4:
                    k1 ^= (buffer.get(3) & 0xFFL) << 24; // fall through
                case 3:
                    k1 ^= (buffer.get(2) & 0xFFL) << 16; // fall through
                case 2:
                    k1 ^= (buffer.get(1) & 0xFFL) << 8; // fall through
                case 1:
                    k1 ^= buffer.get(0) & 0xFFL;
                    break;
                default:
                    throw new AssertionError("Code should not reach here!");
            }
            // Prepare to update the hash buffer.
            h1 ^= Long.rotateLeft(k1 * C1, 31) * C2;
            h2 ^= Long.rotateLeft(k2 * C2, 33) * C1;
        }
        // Finalization.
        h1 ^= length;
        h2 ^= length;
        h1 += h2;
        h2 += h1;
        h1 = fmix64(h1);
        h2 = fmix64(h2);
        h1 += h2;
        h2 += h1;
        return new long[] {h1, h2};
    }

    /**
     * The 64-bit finalization mix of MurmurHash3.
     *
     * @param k The value to finalization mix.
     * @return The finalization mixed value.
     */
    private static long fmix64(long k) {
        k ^= k >>> 33;
        k *= 0xff51afd7ed558ccdL;
        k ^= k >>> 33;
        k *= 0xc4ceb9fe1a85ec53L;
        k ^= k >>> 33;
        return k;
    }
}
