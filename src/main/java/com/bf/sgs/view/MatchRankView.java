/*
 * Shows a match's name over the lobby background with a start button and a back button, and
 * animates a waiting message while a seat request is pending. updateView sets the match id and
 * name and chooses whether start is offered. Pressing start, or confirming NextGameDlg after a
 * game, both go through startNextGame, which hides the button, shows the waiting text and sends
 * the sit-down request. A 400 ms timer steps nDots, which paint turns into zero to three trailing
 * dots. Back leaves for the login screen.
 */
package com.bf.sgs.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.match.cfg.Match;
import com.bf.sgs.match.cfg.MatchCfgParser_sax;

/**
 * 比赛排名: the match screen between match games. It offers the next game (start button, or the
 * next-game prompt after a game), waits while the server seats the player, and goes back to the
 * mode select.
 */
public class MatchRankView extends BaseView {

	MainActivity mActivity;
	int nMatchId;
	String sMatchName = "";
	boolean bShowProgress;
	boolean bCanStart;
	int nDots;
	Bitmap GameBg;
	ButtonFrame button_Start, button_Back;
	int size;
	/**
	 * Public so the code that ends a match game can open the prompt; its positive button leads to
	 * the same startNextGame as the start button.
	 */
	public NextGameDlg mNextGameDlg = new NextGameDlg();

	public MatchRankView(MainActivity activity) {
		super(activity);
		addToLayout(this);
		mActivity = activity;
	}

	/** Prompt after a match game: go on with the next one? */
	public class NextGameDlg {
		public void showDlg() {
			new AlertDialog.Builder(getContext()).setMessage("是否继续下一场比赛?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startNextGame();
						}
					}).setNegativeButton("取消", null).show();
		}
	}

	public void updateView(int matchId, boolean canStartGame) {
		nMatchId = matchId;
		// Fallback title in case the configured match list has no entry with this id; a matching
		// entry replaces it, and with duplicate ids the last one wins.
		sMatchName = "比赛-" + matchId;
		for (Match m : MatchCfgParser_sax.getMatchList()) {
			if (m != null && m.mId == matchId) {
				sMatchName = m.mName;
			}
		}
		// A fresh update always drops the waiting text, so an earlier startNextGame's progress
		// does not carry over.
		showProgressBar(false);
		showStartButton(canStartGame);
	}

	public void showProgressBar(boolean show) {
		bShowProgress = show;
		postInvalidate();
	}

	/**
	 * bCanStart is kept even when the button is still null before init, and init applies it to the
	 * new button.
	 */
	public void showStartButton(boolean show) {
		bCanStart = show;
		if (button_Start != null) {
			button_Start.setVisible(show);
		}
		postInvalidate();
	}

	/** Asks the server for a seat in the match's next game and waits. */
	void startNextGame() {
		// Hiding the button first keeps a second tap from sending another seat request while this
		// one waits.
		showStartButton(false);
		showProgressBar(true);
		MainActivity.mSwitchView.mDealLogicFrame.send_SitDown_Req(2, 0, "", 255);
	}

	@Override
	public void init() {
		// Font size scales with the width from an 8 px base at 320 wide; for example, 640 wide
		// gives 16.
		size = (int) (MainActivity.nGameWidth / 320f * 8);
		try {
			GameBg = Bitmap.createScaledBitmap(createImage("/lobby/lobby_gamebg.png"), MainActivity.nGameWidth, MainActivity.nGameHeight, true);
			button_Start = new ButtonFrame(createImage("/lobby/lobby_button_quickgame_1.png", MainActivity.isScaled),
					createImage("/lobby/lobby_button_quickgame_2.png", MainActivity.isScaled), null);
			button_Back = new ButtonFrame(createImage("/common_button/common_button_back_big_1.png", MainActivity.isScaled),
					createImage("/common_button/common_button_back_big_2.png", MainActivity.isScaled), null);
			button_Start.setButtonPos((MainActivity.nGameWidth - button_Start.getWidth()) / 2, MainActivity.nGameHeight / 2);
			button_Start.setVisible(bCanStart);
			button_Back.setButtonPos(MainActivity.nGameWidth - button_Back.getWidth() - zym.xyToScaled(20), zym.xyToScaled(10));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every 400 ms doTimerTask advances nDots, so the waiting text cycles through zero to
		// three dots.
		StartTimerTask(true, 400, 0);
	}

	@Override
	protected int doTimerTask() {
		// Wraps 0, 1, 2, 3, 0…, which stays within the length of "..." used as the substring end
		// in paint.
		nDots = (nDots + 1) % 4;
		return nDots;
	}

	@Override
	protected void doActionDown(int x, int y) {
		super.doActionDown(x, y);
		button_Start.doActionDown(x, y);
		button_Back.doActionDown(x, y);
	}

	@Override
	protected void doActionUp(int x, int y) {
		super.doActionUp(x, y);
		// The start button reacts only while visible, so taps on its area are ignored while
		// waiting or when the match cannot start.
		if (button_Start.getVisible() && button_Start.isInside(x, y)) {
			button_Start.setState(0);
			startNextGame();
		} else if (button_Back.isInside(x, y)) {
			button_Back.setState(0);
			MainActivity.mSwitchView.mDealLogicFrame.currentView = -2;
			MainActivity.mSwitchView.showLoginScreen(2);
		}
	}

	@Override
	public void paint(Canvas canvas) {
		drawImage(canvas, GameBg, 0, 0);
		drawString(canvas, sMatchName, 0xFFFFFF00, zym.xyToScaled(40), zym.xyToScaled(20), size);
		if (bShowProgress) {
			// With nDots 2 this reads 正在等待其他玩家.., centred horizontally from its measured width.
			String s = "正在等待其他玩家" + "...".substring(0, nDots);
			drawString(canvas, s, 0xFFD6D29F, (MainActivity.nGameWidth - zym.getStringWidth(s, size)) / 2,
					MainActivity.nGameHeight / 2, size);
		}
		paintButtonFrame(button_Start, canvas);
		paintButtonFrame(button_Back, canvas);
	}
}
