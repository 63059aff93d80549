package com.bf.sgs.xml;

import com.bf.sgs.PlayCard;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the deck, Cards.xml: one {@code <card id spell type color num img [range]/>} per card
 * (see Card for the meaning of each value; range only for weapons).
 */
public class SaxReadxml extends DefaultHandler {
	private final List<PlayCard> mCards = new ArrayList<PlayCard>();

	public static List<PlayCard> readXml(InputStream in) throws Exception {
		SaxReadxml handler = new SaxReadxml();
		SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		return handler.mCards;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attr) {
		if (!"card".equals(qName))
			return;
		PlayCard c = new PlayCard(Integer.parseInt(attr.getValue("id")));
		c.m_spellId = Integer.parseInt(attr.getValue("spell"));
		c.type = Integer.parseInt(attr.getValue("type"));
		c.m_color = Integer.parseInt(attr.getValue("color"));
		c.m_num = Integer.parseInt(attr.getValue("num"));
		c.m_imgId = Integer.parseInt(attr.getValue("img"));
		if (attr.getValue("range") != null)
			c.m_range = Integer.parseInt(attr.getValue("range"));
		mCards.add(c);
	}
}
