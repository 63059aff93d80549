/*
 * Loads and caches the list of configured matches. The first getMatchList call parses the asset
 * file with this class as the SAX handler: each match element becomes a Match, and its date
 * strings become millisecond times in the device's time zone. setContext must be called before
 * that first call.
 */
package com.bf.sgs.match.cfg;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the match table data/MatchCfg.xml from the assets once, on the first getMatchList():
 * {@code <match id name cfg signup_start signup_end game_start game_end prize_start prize_end/>},
 * dates written as yyyy-MM-dd HH:mm.
 */
public class MatchCfgParser_sax extends DefaultHandler {
	static final String FILE = "data/MatchCfg.xml";
	static Context sContext;
	static List<Match> sMatches;

	private final List<Match> mList = new ArrayList<Match>();
	private final SimpleDateFormat mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

	public static void setContext(Context context) {
		sContext = context;
	}

	public static synchronized List<Match> getMatchList() {
		if (sMatches == null) {
			MatchCfgParser_sax handler = new MatchCfgParser_sax();
			try {
				// If the asset is missing, sContext is null, or parsing fails partway, the
				// exception is caught. The matches read up to that point are then cached, and the
				// file is never read again.
				InputStream in = sContext.getAssets().open(FILE);
				try {
					SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			sMatches = handler.mList;
		}
		return sMatches;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attr) {
		if (!"match".equals(qName))
			return;
		Match m = new Match();
		// A missing or non-numeric id throws here, which ends the parse and leaves only the
		// matches that came before this one.
		m.mId = Integer.parseInt(attr.getValue("id"));
		m.mName = attr.getValue("name");
		m.cfg = attr.getValue("cfg");
		m.signUpStart = date(attr.getValue("signup_start"));
		m.signUpEnd = date(attr.getValue("signup_end"));
		m.gameStart = date(attr.getValue("game_start"));
		m.gameEnd = date(attr.getValue("game_end"));
		m.prizeStart = date(attr.getValue("prize_start"));
		m.prizeEnd = date(attr.getValue("prize_end"));
		mList.add(m);
	}

	private long date(String s) {
		try {
			return mDate.parse(s).getTime();
		} catch (Exception e) {
			// An unparseable or missing date becomes 0. A window whose start and end are both 0 is
			// never open, because now cannot be both at least 0 and below 0.
			return 0;
		}
	}
}
