package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bf.sgs.hdexp.MainActivity;

import gameserver.ServerTables;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class InGamePlayTest {

	/**
	 * A single-player game played by touches where the table's layout puts things: an offered
	 * general is taken, the phone vibrates when my play is asked for and the general's skill button
	 * chooses the skill; 过河拆桥 aimed at a seat leaves the hand, shows, is logged and opens the
	 * card dialog, where a pick takes one of that seat's cards; its voice plays; a weapon is
	 * equipped and its skill plays two cards as one; cancel ends the play, and the turn goes round
	 * the table and back, where the weapon's skill plays again.
	 */
	@Test
	public void cardsPlayedByTouch() {
		ServerTables.random = new Random(1468901); // my hand: 过河拆桥, 丈八蛇矛, 南蛮入侵, 万箭齐发, 无中生有, 雌雄双股剑
		List<Object> voices = new ArrayList<Object>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			voices.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		Launch.idle(3000);
		for (String k : new String[] { "DPAD_DOWN", "DPAD_CENTER", "ENTER" }) // single-player
			Launch.play(act, "key " + k);
		GameTable gt = act.mGameTable;
		tap(act, gt.selPosX + gt.selOff, gt.selPosY); // the second general offered
		tap(act, gt.selPosX + gt.selOff, gt.selPosY);
		Launch.idle(4000);
		assertEquals(2, GameTable.m_me.GetCharacterCard().m_id); // skills 倾国, 屯田
		assertEquals(500, shadowOf(gt.vibrator).getMilliseconds()); // my play asked for
		SpellButton tunTian = GameTable.mSpellBtns.get(1);
		tap(act, gt.m_headBgX + 4, gt.m_headBgY + 73); // its button: the skill chosen, its prompt shown
		assertEquals(1, tunTian.getState());
		assertEquals("发动【屯田】", gt.szmsg);
		tap(act, gt.m_headBgX + 4, gt.m_headBgY + 73);
		assertEquals(0, tunTian.getState());
		List<PlayCard> hand = GameTable.m_me.m_handCardList;
		PlayCard guoHe = hand.get(0);
		assertEquals(5, guoHe.GetSpellId());

		Player target = GameTable.Players[4];
		int targetCards = target.m_handCardCount;
		tap(act, gt.cardPoX, gt.cardPoY);
		tap(act, GameTable.PlayersPosX[4], GameTable.PlayersPosY[4]);
		int played = voices.size();
		tap(act, gt.buttonPox, gt.buttonPoy); // confirm
		assertEquals(played + 1, voices.size()); // its voice
		assertFalse(hand.contains(guoHe));
		assertTrue(shown(gt, guoHe));
		assertTrue(gt.his.m_lines.lastElement().contains("【过河拆桥】"));
		assertTrue(gt.m_flagSpell);
		tap(act, gt.spellPosX + 30, gt.spellPosY + 40); // a hand card of the target
		assertFalse(gt.m_flagSpell);
		assertEquals(targetCards - 1, target.m_handCardCount);

		PlayCard weapon = hand.get(0);
		tap(act, gt.cardPoX, gt.cardPoY);
		tap(act, gt.buttonPox, gt.buttonPoy);
		assertTrue(GameTable.m_me.m_equipCardList.contains(weapon));
		weaponSkill(act, gt);
		assertFalse(weapon.m_isSel);

		int cards = hand.size();
		tap(act, gt.buttonPox + gt.buttonOff, gt.buttonPoy); // cancel: my play ends
		assertNotEquals(GameTable.m_mySeat, GameTable.m_curSeatId);
		Launch.idle(6000); // the four other seats end their turns
		assertEquals(GameTable.m_mySeat, GameTable.m_curSeatId);
		assertEquals(cards + 2, hand.size());
		weaponSkill(act, gt);
	}

	/** 丈八蛇矛: its two first hand cards played as one 杀 at the seat of Players[4]. */
	static void weaponSkill(MainActivity act, GameTable gt) {
		List<PlayCard> hand = GameTable.m_me.m_handCardList;
		tap(act, GameTable.weaponPoX, GameTable.weaponPoY);
		PlayCard a = hand.get(0), b = hand.get(1);
		tap(act, gt.cardPoX, gt.cardPoY);
		tap(act, (int) (gt.cardPoX + gt.xOffB), gt.cardPoY);
		assertFalse(hand.get(2).m_isLight); // it takes two cards only
		tap(act, GameTable.PlayersPosX[4], GameTable.PlayersPosY[4]);
		tap(act, gt.buttonPox, gt.buttonPoy);
		assertFalse(hand.contains(a) || hand.contains(b));
		assertTrue(shown(gt, a) && shown(gt, b));
	}

	static boolean shown(GameTable gt, PlayCard card) {
		for (com.bf.sgs.ui.MoveCard m : gt.showCard)
			if (m.m_card == card)
				return true;
		return false;
	}

	/** A tap just inside the corner of what lies at x, y. */
	static void tap(MainActivity act, int x, int y) {
		Launch.play(act, "tap " + (x + 5) + " " + (y + 5));
	}
}
