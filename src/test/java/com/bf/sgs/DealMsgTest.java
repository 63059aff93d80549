package com.bf.sgs;

import static org.junit.Assert.assertEquals;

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
}
