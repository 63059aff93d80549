package com.bf.sgs.common;

import android.content.Context;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.LevelExperienceInfo;
import com.bf.sgs.info.SgsModeInfo;
import com.bf.sgs.info.SgsSectionInfo;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads one of the app's configuration files from the assets into the MainActivity fields its
 * readers use, by the elements it holds:
 * <ul>
 * <li>data/LevelExperience.xml: {@code <ladder type="wen|wu|yong">} with {@code <level title exp/>}
 * in rising exp, into WenGuanVec, WuGuanVec and YongGuanVec;</li>
 * <li>data/Skills.xml: {@code <skill id name/>}, into the activity's m_Skill;</li>
 * <li>data/2Modes.xml: {@code <mode model class desc match>} with its
 * {@code <section id title tips exp exmin exmax min max/>}, added to mSgsModeInfo.</li>
 * </ul>
 */
public class XmlReader extends DefaultHandler {
	private final Context mContext;
	private Vector<LevelExperienceInfo> mLadder;
	private SgsModeInfo mMode;

	public XmlReader(Context context, String path) {
		mContext = context;
		try {
			InputStream in = context.getAssets().open(path);
			try {
				SAXParserFactory.newInstance().newSAXParser().parse(in, this);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int num(Attributes a, String name) {
		String v = a.getValue(name);
		return v == null || v.length() == 0 ? 0 : Integer.parseInt(v);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) {
		if ("ladder".equals(qName)) {
			String type = a.getValue("type");
			if ("wen".equals(type))
				mLadder = MainActivity.WenGuanVec = vec(MainActivity.WenGuanVec);
			else if ("wu".equals(type))
				mLadder = MainActivity.WuGuanVec = vec(MainActivity.WuGuanVec);
			else
				mLadder = MainActivity.YongGuanVec = vec(MainActivity.YongGuanVec);
		} else if ("level".equals(qName) && mLadder != null) {
			LevelExperienceInfo l = new LevelExperienceInfo();
			l.Title = a.getValue("title");
			l.nExp = num(a, "exp");
			mLadder.add(l);
		} else if ("skill".equals(qName) && mContext instanceof MainActivity) {
			MainActivity act = (MainActivity) mContext;
			if (act.m_Skill == null)
				act.m_Skill = new HashMap<Integer, String>();
			act.m_Skill.put(num(a, "id"), a.getValue("name"));
		} else if ("mode".equals(qName)) {
			mMode = new SgsModeInfo();
			mMode.nModel = num(a, "model");
			mMode.nModelClass = num(a, "class");
			mMode.sModelDesc = a.getValue("desc");
			mMode.matchId = num(a, "match");
			if (MainActivity.mSgsModeInfo == null)
				MainActivity.mSgsModeInfo = new Vector<SgsModeInfo>();
			MainActivity.mSgsModeInfo.add(mMode);
		} else if ("section".equals(qName) && mMode != null) {
			SgsSectionInfo s = new SgsSectionInfo();
			s.nSection = num(a, "id");
			s.Title = a.getValue("title");
			s.sErrorTips = a.getValue("tips");
			s.nExp = num(a, "exp");
			s.nGameExMin = num(a, "exmin");
			s.nGameExMax = num(a, "exmax");
			s.nTableUserCntMin = num(a, "min");
			s.nTableUserCntMax = num(a, "max");
			mMode.SectionVec.add(s);
		}
	}

	private static Vector<LevelExperienceInfo> vec(Vector<LevelExperienceInfo> v) {
		return v != null ? v : new Vector<LevelExperienceInfo>();
	}
}
