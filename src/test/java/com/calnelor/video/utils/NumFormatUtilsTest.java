/*
 * Pins down NumFormatUtils' count and relative-time formatting at the boundaries of each unit.
 */
package com.calnelor.video.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumFormatUtilsTest {

    @Test
    public void countsShowTenThousandsFromTenThousandOn() {
        assertEquals("9999", NumFormatUtils.formatCount(9999));
        // 12345 divided by 10000 gives 1.2345, with the w suffix; 9999 stays below the threshold
        // and is shown in full.
        assertEquals("1.2345w", NumFormatUtils.formatCount(12345));
    }

    @Test
    public void relativeTimeSteps() {
        long now = 1_000_000_000_000L;
        // A time 5 s in the future still reads as 刚刚.
        assertEquals("刚刚", NumFormatUtils.formatRelativeTime(now + 5000, now));
        assertEquals("59秒前", NumFormatUtils.formatRelativeTime(now - 59_000, now));
        assertEquals("2分钟前", NumFormatUtils.formatRelativeTime(now - 120_000, now));
        assertEquals("3小时前", NumFormatUtils.formatRelativeTime(now - 3 * 3600_000L, now));
        assertEquals("4天前", NumFormatUtils.formatRelativeTime(now - 4 * 86400_000L, now));
        // 61 days counts as 2 months, and 400 days as 1 year.
        assertEquals("2个月前", NumFormatUtils.formatRelativeTime(now - 61 * 86400_000L, now));
        assertEquals("1年前", NumFormatUtils.formatRelativeTime(now - 400 * 86400_000L, now));
    }
}
