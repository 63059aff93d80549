/*
 * Loads the game's bundled data from the test application's assets and checks that it fits
 * together. Every deck card resolves to a spell and every warrior skill resolves. Character
 * lookups return copies. The level, mode and match readers fill the static lists they feed.
 */
package com.bf.sgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bf.sgs.common.XmlReader;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.match.cfg.Match;
import com.bf.sgs.match.cfg.MatchCfgParser_sax;
import com.bf.sgs.xml.SaxReadxml;
import com.bf.sgs.xml.SpellDatParser;
import com.bf.sgs.xml.XmlWarriorHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void deckSpellsAndWarriorsFitTogether() throws Exception {
        // Both parsers get the context before the deck is read, and the checks below depend on
        // cards and warriors resolving through them.
        SpellDatParser.setContext(ctx);
        XmlWarriorHandler.setContext(ctx);
        List<PlayCard> deck = SaxReadxml.readXml(ctx.getAssets().open("Cards.xml"));
        Set<Integer> types = new HashSet<Integer>();
        for (PlayCard c : deck) {
            types.add(c.GetType());
            assertNotNull("spell of card " + c.GetCardId(), c.GetSpell());
            assertTrue(c.GetCardId() < 128);
        }
        // All six card types occur, none missing and none extra.
        assertEquals(Set.of(1, 2, 3, 4, 5, 6), types);
        assertEquals("杀", SpellDatParser.getSpell(1).GetName());
        for (CharacterCard w : XmlWarriorHandler.getWarriors())
            for (Spell s : w.m_spell)
                assertNotNull(w.getName(), s);
        CharacterCard god = XmlWarriorHandler.getCharacter(201);
        god.setCountry(3);
        // getCharacter returns a fresh copy on each call, so changing one copy's country leaves
        // the next lookup at 0.
        assertNotSame(god, XmlWarriorHandler.getCharacter(201));
        assertEquals(0, XmlWarriorHandler.getCharacter(201).m_country);
        assertEquals(662, CharacterCard.getWarriorHeadImgIdMe(255));
    }

    @Test
    public void configurationFilesFillTheirReaders() {
        new XmlReader(ctx, "data/LevelExperience.xml");
        assertEquals("文官1", MainActivity.WenGuanVec.get(0).Title);
        assertTrue(MainActivity.YongGuanVec.get(1).nExp > MainActivity.YongGuanVec.get(0).nExp);
        // Cleared first so that the assertions read what this reader loaded, not a list left by
        // another test.
        MainActivity.mSgsModeInfo = null;
        new XmlReader(ctx, "data/2Modes.xml");
        assertEquals(4, MainActivity.mSgsModeInfo.get(0).getModelClass());
        assertEquals(1, MainActivity.mSgsModeInfo.get(0).SectionVec.size());
        MatchCfgParser_sax.setContext(ctx);
        Match m = MatchCfgParser_sax.getMatchList().get(0);
        // The first match must be one-on-one, in its sign-up period and not yet in its game
        // period.
        assertTrue(m.is1v1() && m.isInSignUpDate() && !m.isInGameDate());
    }
}
