/*
 * Loads the warrior table from the assets, lazily and once, after setContext has been called.
 * getWarriors parses the file with this class as the SAX handler: startElement builds one
 * CharacterCard per warrior element into the handler's own list, which then becomes the shared
 * static list and fills sById. getCharacter looks up by id and returns a copy, so callers can
 * change it without touching the cached table.
 */
package com.bf.sgs.xml;

import android.content.Context;

import com.bf.sgs.CharacterCard;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the warrior table data/Warriors.xml from the assets once, after setContext:
 * {@code <warrior id name country gender hp spells="id,id" head headOther bar/>} (see
 * CharacterCard), the images being image ids.
 */
public class XmlWarriorHandler extends DefaultHandler {
	static final String FILE = "data/Warriors.xml";
	static Context sContext;
	static Vector<CharacterCard> sWarriors;
	static HashMap<Integer, CharacterCard> sById = new HashMap<Integer, CharacterCard>();

	/**
	 * Filled per parse; only the handler made inside getWarriors becomes the static table.
	 */
	private final Vector<CharacterCard> mList = new Vector<CharacterCard>();

	public static void setContext(Context context) {
		sContext = context;
	}

	public static synchronized Vector<CharacterCard> getWarriors() {
		// Without a context each call returns a new empty vector and loading is tried again later;
		// once loaded, the table is never read again.
		if (sWarriors == null && sContext != null) {
			XmlWarriorHandler handler = new XmlWarriorHandler();
			try {
				InputStream in = sContext.getAssets().open(FILE);
				try {
					SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// A failed parse still keeps the warriors read before the error, and sWarriors is
				// set anyway, so the file is not tried again.
				e.printStackTrace();
			}
			// With duplicate ids the later warrior in the file wins the lookup.
			for (CharacterCard c : handler.mList)
				sById.put(c.m_id, c);
			sWarriors = handler.mList;
		}
		return sWarriors != null ? sWarriors : new Vector<CharacterCard>();
	}

	/** A copy of warrior id, or null when the table has none. */
	public static CharacterCard getCharacter(int id) {
		getWarriors();
		CharacterCard c = sById.get(id);
		return c != null ? new CharacterCard(c) : null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attr) {
		if (!"warrior".equals(qName))
			return;
		CharacterCard c = new CharacterCard();
		c.m_id = Integer.parseInt(attr.getValue("id"));
		c.m_name = attr.getValue("name");
		c.m_country = Integer.parseInt(attr.getValue("country"));
		c.m_gender = Integer.parseInt(attr.getValue("gender"));
		c.m_hp = Integer.parseInt(attr.getValue("hp"));
		c.mHeadImgId_me = Integer.parseInt(attr.getValue("head"));
		c.mHeadImgId_other = Integer.parseInt(attr.getValue("headOther"));
		c.mVBarImgId = Integer.parseInt(attr.getValue("bar"));
		String[] ids = attr.getValue("spells").split(",");
		// An empty spells attribute splits into one empty string and gives no spells; "3,5" gives
		// {3, 5}. A value that is not a number throws and ends the whole parse.
		int[] spells = new int[ids[0].length() == 0 ? 0 : ids.length];
		for (int i = 0; i < spells.length; i++)
			spells[i] = Integer.parseInt(ids[i].trim());
		c.setSpells(spells);
		mList.add(c);
	}
}
