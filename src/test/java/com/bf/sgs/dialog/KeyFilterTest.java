/*
 * Builds a KeyFilter from TestKey.m_key_filter and checks that listed words become one asterisk
 * per character in any case, while other text is kept.
 */
package com.bf.sgs.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyFilterTest {

	@Test
	public void chatWordsOnTheListAreMaskedWhateverTheirCase() {
		KeyFilter filter = new KeyFilter(TestKey.m_key_filter);
		// "FuCk" becomes four asterisks and the three-character word three, while the spaces and
		// unlisted words stay.
		assertEquals("**** 你 *** ok", filter.replace("FuCk 你 他妈的 ok"));
		assertEquals("好牌", filter.replace("好牌"));
		// İ grows by a character when lower-cased
		assertEquals("İ ****", filter.replace("İ fuck"));
	}
}
