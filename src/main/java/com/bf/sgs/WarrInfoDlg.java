package com.bf.sgs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** Long press on a head: the warrior's name and each of its skills with the skill's text. */
public class WarrInfoDlg extends Dialog {
	TextView mText;

	public WarrInfoDlg(Context context, GameTable game) {
		super(context);
		mText = new TextView(context);
		setContentView(mText);
		setCanceledOnTouchOutside(true);
	}

	public void showInfo(Player p) {
		CharacterCard c = p == null ? null : p.GetCharacterCard();
		if (c == null)
			return;
		StringBuilder sb = new StringBuilder(c.getName());
		if (c.m_spell != null) {
			for (Spell sp : c.m_spell) {
				if (sp != null)
					sb.append("\n【").append(sp.GetName()).append("】：").append(sp.GetDesc());
			}
		}
		mText.setText(sb);
		show();
	}
}
