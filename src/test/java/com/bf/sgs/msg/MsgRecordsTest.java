/*
 * Checks that MsgMoveCard and MsgUseSpell decode hand-built packets field by field. Each byte
 * array is laid out so its fields read back as known numbers, and multi-byte values are read low
 * byte first.
 */
package com.bf.sgs.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MsgRecordsTest {

    @Test
    public void moveCardReadsTheLayoutTheTableSends() {
        // zones 8 -> 1, ids 35 -> 0, two reserved shorts, seat 3, spell 410, 2 cards, 3 data shorts
        byte[] p = { 8, 1, 35, 0, 9, 9, 9, 9, 3, (byte) 0x9a, 0x01, 2, 0, 3, 0, 7, 0, 0, 0, (byte) 0xff, 0x7f };
        MsgMoveCard m = new MsgMoveCard();
        m.init(p);
        assertEquals(8, m.fromZone);
        assertEquals(35, m.fromId);
        assertEquals(3, m.srcSeatId);
        // The spell bytes 0x9a, 0x01 are read low byte first: 0x9a + 0x01·256 = 154 + 256 = 410.
        assertEquals(410, m.spellId);
        assertEquals(2, m.cardCnt);
        // The last pair 0xff, 0x7f gives 0x7fff, the largest positive short.
        assertArrayEquals(new short[] { 7, 0, 0x7fff }, m.data);
    }

    @Test
    public void useSpellSplitsTargetsAndCardsAfterTheIntParams() {
        // seat 2, 1 target, 2 cards, params 1 and -1, spell 306, target seat 5, cards 12 and 300
        byte[] p = { 2, 1, 2, 1, 0, 0, 0, -1, -1, -1, -1, 0x32, 0x01, 5, 0, 12, 0, 0x2c, 0x01 };
        MsgUseSpell m = new MsgUseSpell();
        m.init(p);
        // The bytes 0x32, 0x01 give 0x132 = 306; the four 0xff bytes before them read as the int
        // -1.
        assertEquals(306, m.spellId);
        assertArrayEquals(new int[] { 1, -1 }, m.user_param);
        // Targets and cards share one array, targets first: seat 5, then 12 and 0x2c + 0x01·256 =
        // 300.
        assertArrayEquals(new short[] { 5, 12, 300 }, m.datas);
    }
}
