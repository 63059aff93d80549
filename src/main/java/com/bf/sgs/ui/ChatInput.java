package com.bf.sgs.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The in-game chat box: the chat log, the preset phrases (each with its chat voice) and a free
 * text line. A phrase or a sent line goes to the table through Chat and closes the box.
 */
public class ChatInput extends Dialog {
	static final int MAX_LOG = 50;
	/** The preset phrases; phrase n plays chat voice n of the speaker's gender. */
	static final String[] INSTANT = { "你好，很高兴认识大家", "快一点吧，大家都在等你", "不要走，决战到天亮", "手下留情",
			"谢谢你的帮忙", "这一手漂亮", "我来也", "小心，别中计", "我的牌不多了", "有桃的救救我", "合作愉快", "再来一局",
			"这运气也太好了", "冷静，冷静", "看我的", "大意了", "加油", "后会有期" };

	ArrayList<InstantListElement> mInstantList = new ArrayList<InstantListElement>();
	ArrayList<String> mLog = new ArrayList<String>();
	TextView mLogView;
	EditText mEdit;

	public ChatInput(Context context) {
		super(context);
		ArrayList<String> texts = new ArrayList<String>();
		for (int i = 0; i < INSTANT.length; i++) {
			mInstantList.add(new InstantListElement(INSTANT[i], 1, i, 0));
			texts.add(INSTANT[i]);
		}
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		mLogView = new TextView(context);
		mLogView.setMaxLines(6);
		mLogView.setGravity(Gravity.BOTTOM); // past six lines, the newest show
		root.addView(mLogView);
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				send(mInstantList.get(position).text);
			}
		});
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		mEdit = new EditText(context);
		mEdit.setSingleLine();
		root.addView(mEdit);
		android.widget.Button send = new android.widget.Button(context);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send(mEdit.getText().toString().trim());
			}
		});
		root.addView(send);
		setContentView(root);
	}

	void send(String text) {
		if (text.length() == 0)
			return;
		Chat.send(text);
		mEdit.setText("");
		dismiss();
	}

	public ArrayList<InstantListElement> getInstantList() {
		return mInstantList;
	}

	public void addChatLog(String line) {
		mLog.add(line);
		if (mLog.size() > MAX_LOG)
			mLog.remove(0);
		mLogView.setText(android.text.TextUtils.join("\n", mLog));
	}

	public void clearChatLog() {
		mLog.clear();
		mLogView.setText("");
	}
}
