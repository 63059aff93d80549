package com.bf.sgs.xml;

import android.content.Context;

import com.bf.sgs.Spell;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/**
 * Reads the spell table data/Spell.dat from the assets once, after setContext: one spell a line, its columns
 * separated by tabs in this order: id, name, type, kind, use, ask, as, min targets, max targets,
 * cards used, button image, name image, check (0/1), description, rule hint, operation hint
 * (see Spell). Empty lines and lines starting with # are skipped.
 */
public class SpellDatParser {
	static final String FILE = "data/Spell.dat";
	static Context sContext;
	static Vector<Spell> sSpells;
	static HashMap<Integer, Spell> sById = new HashMap<Integer, Spell>();

	public static void setContext(Context context) {
		sContext = context;
	}

	public static synchronized Vector<Spell> getSpellList() {
		if (sSpells == null && sContext != null) {
			Vector<Spell> spells = new Vector<Spell>();
			try {
				BufferedReader r = new BufferedReader(new InputStreamReader(sContext.getAssets().open(FILE), "UTF-8"));
				try {
					String line;
					while ((line = r.readLine()) != null) {
						if (line.trim().length() > 0 && !line.startsWith("#"))
							spells.add(parse(line.split("\t", -1)));
					}
				} finally {
					r.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (Spell s : spells)
				sById.put(s.m_id, s);
			sSpells = spells;
		}
		return sSpells != null ? sSpells : new Vector<Spell>();
	}

	static Spell parse(String[] f) {
		Spell s = new Spell();
		s.m_id = Integer.parseInt(f[0]);
		s.m_name = f[1];
		s.m_type = Integer.parseInt(f[2]);
		s.m_kind = Integer.parseInt(f[3]);
		s.m_use = Integer.parseInt(f[4]);
		s.m_ask = Integer.parseInt(f[5]);
		s.m_as = Integer.parseInt(f[6]);
		s.m_minTarget = Integer.parseInt(f[7]);
		s.m_maxTarget = Integer.parseInt(f[8]);
		s.m_useCardCount = Integer.parseInt(f[9]);
		s.m_ImgId = Integer.parseInt(f[10]);
		s.m_textImgId = Integer.parseInt(f[11]);
		s.m_check = "1".equals(f[12]);
		s.m_desc = f[13];
		s.m_rule = f[14].length() > 0 ? f[14] : null;
		s.mOperation = f[15];
		return s;
	}

	/** The spell spellId, or null when the table has none (or cannot be read). */
	public static Spell getSpell(int spellId) {
		getSpellList();
		return sById.get(spellId);
	}
}
