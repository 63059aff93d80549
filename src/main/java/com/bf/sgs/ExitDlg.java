package com.bf.sgs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.sgs.hdexp.MainActivity;

/**
 * Asks before leaving a game in progress. Yes leaves the table for the lobby (a single-player game
 * goes back to the start screen); no closes the box.
 */
public class ExitDlg extends Dialog {
	public ExitDlg(Context context, GameTable game) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		text.setText("游戏正在进行，确定要退出吗?");
		root.addView(text);
		android.widget.Button yes = new android.widget.Button(context);
		yes.setText("确定");
		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				leave();
			}
		});
		root.addView(yes);
		android.widget.Button no = new android.widget.Button(context);
		no.setText("取消");
		no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(no);
		setContentView(root);
	}

	void leave() {
		if (Def.isSingleGame) {
			MainActivity.mSwitchView.mDealLogicFrame.currentView = -2;
			MainActivity.mSwitchView.showLoginScreen(0);
		} else {
			MainActivity.mSwitchView.mTableInside.backToLobby(true);
		}
	}
}
