/*
 * Writes a packet field by field with zym's insert methods, each returning the offset after what
 * it wrote, and reads the fields back at fixed offsets. The second test shows that a string is cut
 * to its field and leaves the next field alone.
 */
package com.bf.sgs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZymPackTest {

    @Test
    public void packetFieldsReadBackLittleEndian() {
        byte[] p = new byte[62];
        // Offsets run: short to 2, 48-byte string to 50, int to 54, two shorts to 58, four bytes
        // to 62, matching the final 62.
        int i = zym.insertShortToPack((short) 10088, p, 0);
        i = zym.insertStringToPack("张三abc", 48, p, i);
        i = zym.insertIntToPack(-2, p, i);
        i = zym.insertShortArray(new short[] { -1, 7 }, p, i);
        i = zym.insertByteArray(zym.intToBytes(0x01020304), p, i);
        assertEquals(62, i);
        assertEquals(10088, zym.getShortFromPack(p, 0));
        // The field length comes before the offset: 48 bytes starting at offset 2.
        assertEquals("张三abc", zym.getStringFromPack(p, 48, 2));
        assertEquals(-2, zym.getIntFromPack(p, 50));
        assertEquals(-1, zym.getShortFromPack(p, 54));
        assertEquals(7, zym.getShortFromPack(p, 56));
        // intToBytes puts the low byte first, so 0x01020304 lands as 4, 3, 2, 1.
        assertArrayEquals(new byte[] { 4, 3, 2, 1 }, new byte[] { p[58], p[59], p[60], p[61] });
    }

    @Test
    public void stringLongerThanItsFieldIsCutAndTheNextFieldKept() {
        byte[] p = new byte[6];
        // Six characters in a 4-byte field keep only "abcd", and the returned offset 4 is where
        // the short goes in the 6-byte packet.
        int i = zym.insertStringToPack("abcdef", 4, p, 0);
        zym.insertShortToPack((short) 300, p, i);
        assertEquals("abcd", zym.getStringFromPack(p, 4, 0));
        assertEquals(300, zym.getShortFromPack(p, 4));
        // A length of 8 from offset 0 runs past the 6-byte array and reads back as an empty
        // string.
        assertEquals("", zym.getStringFromPack(p, 8, 0));
        // fewer characters than the field, but more bytes
        zym.insertStringToPack("张三张", 4, p, 0);
        // The string's bytes are cut at the 4-byte field, so the short at offset 4 still reads
        // 300.
        assertEquals(300, zym.getShortFromPack(p, 4));
    }
}
