/*
 * Checks attack reach and card usability on a five-seat table that fiveSeats rebuilds before each
 * test: me at seat 0 plus four players whose seat ids are 1 to 4. The reach tests add equipment or
 * kill a seat and read Spell_Sha.IsInAttRange. The last test reads CanUse and the seats' active
 * flags, before and after an ask action is queued.
 */
package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.sgs.action.Action_AskForCard;
import com.bf.sgs.spell.Spell_Sha;
import com.bf.sgs.xml.SpellDatParser;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpellRangeTest {

    /**
     * The card id is 100 plus the type, so two cards of one type share an id; type and range are
     * set straight on the fields.
     */
    static PlayCard card(int type, int range) {
        PlayCard c = new PlayCard(100 + type);
        c.type = type;
        c.m_range = range;
        return c;
    }

    /**
     * A type-1, range-1 card with the given spell id, added to my hand and returned so the test
     * can select it.
     */
    static PlayCard inHand(int spellId) {
        PlayCard c = card(1, 1);
        c.m_spellId = spellId;
        GameTable.m_me.m_handCardList.add(c);
        return c;
    }

    @Before
    public void fiveSeats() {
        GameTable.m_mySeat = 0;
        GameTable.m_me = new Player();
        GameTable.m_me.m_seatId = 0;
        // All seven slots are cleared first so players left by an earlier test don't count; only
        // indices 0 to 3 are filled, with seat ids i + 1.
        for (int i = 0; i < 7; i++) {
            GameTable.Players[i] = null;
            if (i < 4) {
                GameTable.Players[i] = new Player();
                GameTable.Players[i].m_seatId = i + 1;
            }
        }
    }

    @Test
    public void reachIsTheWeaponRangeAgainstSeatDistanceAndHorses() {
        // With no equipment only seats 1 and 4, my two neighbours in the five-seat ring, are in
        // reach; seat 2 is two away and seat 0 is myself.
        assertTrue(Spell_Sha.IsInAttRange(0, 1));
        assertTrue(Spell_Sha.IsInAttRange(0, 4));
        assertFalse(Spell_Sha.IsInAttRange(0, 2));
        assertFalse(Spell_Sha.IsInAttRange(0, 0));
        // A type-5 card on me brings seat 2 into reach, and a type-6 card on seat 1 keeps seat 1
        // in reach only while my type-5 card is also on; once mine is cleared, seat 1 drops out.
        GameTable.m_me.m_equipCardList.add(card(5, 0));
        assertTrue(Spell_Sha.IsInAttRange(0, 2));
        GameTable.GetPlayer(1).m_equipCardList.add(card(6, 0));
        assertTrue(Spell_Sha.IsInAttRange(0, 1));
        GameTable.m_me.m_equipCardList.clear();
        assertFalse(Spell_Sha.IsInAttRange(0, 1));
        // A type-3 card of range 2 is read back as weapon range 2, and it reaches seats 1 and 2
        // even with seat 1's type-6 card still on.
        GameTable.m_me.m_equipCardList.add(card(3, 2));
        assertEquals(2, GameTable.m_me.GetWeaponAttRange());
        assertTrue(Spell_Sha.IsInAttRange(0, 2) && Spell_Sha.IsInAttRange(0, 1));
    }

    @Test
    public void deadSeatsDoNotCountForDistance() {
        // With seat 1 dead, seat 2 counts as my neighbour and is in reach, while dead seat 1 is
        // not.
        GameTable.GetPlayer(1).m_isDead = true;
        assertTrue(Spell_Sha.IsInAttRange(0, 2));
        assertFalse(Spell_Sha.IsInAttRange(0, 1));
    }

    @Test
    public void aSelectedStrikeLightsTheSeatsInReachAndADodgeAnswersIt() {
        // The parser gets the application context, and the table is set to my turn in state 4,
        // before any card is asked whether it can be used.
        SpellDatParser.setContext(RuntimeEnvironment.getApplication());
        GameTable.m_actions = new Vector<Action>();
        GameTable.m_curSeatId = 0;
        GameTable.m_gameState = 4;
        PlayCard strike = inHand(1), dodge = inHand(2);
        strike.m_isSel = true;
        // With only the strike selected it can be used and the dodge can't, and exactly seats 1
        // and 4, the ones in reach, are lit.
        assertTrue(strike.CanUse());
        assertFalse(dodge.CanUse());
        assertTrue(GameTable.GetPlayer(1).m_isActive && GameTable.GetPlayer(4).m_isActive);
        assertFalse(GameTable.GetPlayer(2).m_isActive || GameTable.GetPlayer(3).m_isActive);
        // Once an Action_AskForCard is queued, the answers flip: the strike is refused and the
        // dodge becomes usable.
        GameTable.m_actions.add(new Action_AskForCard(1, 0, 1));
        assertFalse(strike.CanUse());
        assertTrue(dodge.CanUse());
    }
}
