/*
 * Drives skill-card dialogs with simulated taps on their laid-out items and checks which
 * selections each accepts and when OK becomes valid. The dialogs read static GameTable state, so
 * @Before gives every test an 800×480 table and an empty card list. deal then fills that list with
 * cards of chosen suits.
 */
package com.bf.sgs.spellui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.bf.sgs.GameTable;
import com.bf.sgs.PlayCard;
import com.bf.sgs.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SpellUiRulesTest {

	@Before
	public void table() {
		GameTable.sWidth = 800;
		GameTable.sHeight = 480;
		// deal appends to this static list, so a new list keeps each test's cards apart from
		// earlier tests' cards.
		GameTable.PlayCardList = new ArrayList<PlayCard>();
	}

	/** Card id i + 1 with suit colors[i]. */
	static int[] deal(int... colors) {
		int[] ids = new int[colors.length];
		for (int i = 0; i < colors.length; i++) {
			// Ids run from 1 in the order given: deal(0, 0, 2, 3, 3) gives cards 1 to 5 with suits
			// 0, 0, 2, 3, 3.
			PlayCard c = new PlayCard(i + 1);
			c.m_color = colors[i];
			GameTable.PlayCardList.add(c);
			ids[i] = c.GetCardId();
		}
		return ids;
	}

	/**
	 * A press and a release both at the item's top-left corner make one tap on that item.
	 */
	static void tapItem(UI_CardDialog ui, int i) {
		ui.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ui.mItemX[i], ui.mItemY[i], 0));
		ui.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, ui.mItemX[i], ui.mItemY[i], 0));
	}

	@Test
	public void sheLieTakesExactlyOneCardOfEachSuitShown() {
		UI_SheLie ui = new UI_SheLie(1, deal(0, 0, 2, 3, 3));
		ui.show();
		tapItem(ui, 0);
		tapItem(ui, 1);
		assertEquals("a second diamond is refused", 1, ui.selCount());
		tapItem(ui, 2);
		assertFalse("clubs still missing", ui.isOkValid());
		tapItem(ui, 3);
		assertTrue(ui.isOkValid());
		// Deselecting card 0 frees its suit, so card 1, of the same suit, can now be taken.
		tapItem(ui, 0);
		tapItem(ui, 1);
		assertTrue("the other diamond does as well", ui.isOkValid() && ui.mSel[1]);
	}

	@Test
	public void okIsRefusedUntilTheRuleHolds() {
		UI_LuoYing luoYing = new UI_LuoYing(1, deal(1, 3));
		luoYing.show();
		tapItem(luoYing, 0);
		assertEquals("only clubs can be taken", 0, luoYing.selCount());
		assertFalse(luoYing.isOkValid());

		// QiXing reads the hand from GameTable.m_me, so a player holding one card is set up first.
		// Tapping item 0 alone is not enough; adding item 2 makes OK valid.
		GameTable.m_me = new Player();
		GameTable.m_me.m_handCardList.add(new PlayCard(13));
		ArrayList<PlayCard> stars = new ArrayList<PlayCard>();
		stars.add(new PlayCard(11));
		stars.add(new PlayCard(12));
		UI_QiXing qiXing = new UI_QiXing(stars);
		qiXing.show();
		tapItem(qiXing, 0);
		assertFalse("a star for no hand card", qiXing.isOkValid());
		tapItem(qiXing, 2);
		assertTrue(qiXing.isOkValid());

		UI_GuZheng guZheng = new UI_GuZheng(1, deal(0, 1, 2));
		guZheng.show();
		tapItem(guZheng, 0);
		// The second pick is refused, so card 0 stays the only one chosen.
		tapItem(guZheng, 1);
		assertTrue("exactly one card goes back", guZheng.isOkValid() && !guZheng.mSel[1]);
	}
}
