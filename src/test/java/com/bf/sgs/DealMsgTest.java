package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealMsgTest {

	/** 21216 [seat][hp][max hp] lands on the player at that seat, not on me. */
	@Test
	public void hpUpdateReachesThePlayerOfItsSeat() {
		GameTable.m_mySeat = 2;
		GameTable.m_me = new Player();
		GameTable.m_me.m_curHp = 4;
		GameTable.Players[0] = new Player();
		GameTable.Players[0].m_seatId = 5;
		new DealMsg().ProcessUpdateHp(null, new byte[] { 5, 2, 4 });
		assertEquals(2, GameTable.Players[0].m_curHp);
		assertEquals(4, GameTable.Players[0].m_maxHp);
		assertEquals(4, GameTable.m_me.m_curHp);
	}

	/** 21241: a seat that was dying at no hp and then died asks no more for 桃. */
	@Test
	public void deadSeatAsksNoMoreForTao() {
		GameTable.m_mySeat = 2;
		GameTable.m_me = new Player();
		new DealMsg().ProcessUpdateHp(null, new byte[] { 2, 0, 4 });
		new DealMsg().ProcessPlayerDead(null, new byte[] { 2, 1 });
		assertFalse(GameTable.m_me.askTao);
	}
}
