package com.bf.sgs.spellui;

import android.view.MotionEvent;

import com.bf.sgs.GameTable;
import com.bf.sgs.GameUtil;
import com.bf.sgs.PlayCard;
import com.bf.sgs.Player;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * YeYan with four suits in hand: three flames above the hand. Tap a flame to take it, then a
 * player's head to put it there (Player.mYeYan counts them); tapping a head with no flame taken
 * gives one of its flames back. The flames are split among at most three players.
 */
public class UI_YeYan {
	static final int FLAMES = 3;
	static final int FLAME_CLR = 0xffff6020, TAKEN_CLR = 0xffffff00;

	boolean mShowing;
	int mTaken = -1;
	/** Where each placed flame sits: the head position it was put on, -1 while in the row. */
	int[][] mAt = new int[FLAMES][];
	Player[] mOn = new Player[FLAMES];

	public static boolean has4ColorsForHandCards() {
		boolean[] suits = new boolean[4];
		if (GameTable.m_me != null)
			for (PlayCard c : GameTable.m_me.m_handCardList)
				suits[c.GetColor() & 3] = true;
		return suits[0] && suits[1] && suits[2] && suits[3];
	}

	public void init() {
		mTaken = -1;
		mAt = new int[FLAMES][];
		mOn = new Player[FLAMES];
	}

	public void show() {
		mShowing = true;
	}

	public void dismiss() {
		mShowing = false;
	}

	public boolean isShowing() {
		return mShowing;
	}

	public boolean isYeYanSelected() {
		return mTaken >= 0;
	}

	static int size() {
		return GameUtil.ToScaled(16);
	}

	int rowX(int i) {
		return (GameTable.sWidth - FLAMES * 2 * size()) / 2 + i * 2 * size();
	}

	int rowY() {
		return GameTable.sHeight / 2;
	}

	int distinctTargets() {
		ArrayList<Player> ps = new ArrayList<Player>();
		for (Player p : mOn)
			if (p != null && !ps.contains(p))
				ps.add(p);
		return ps.size();
	}

	/** Puts the taken flame on p, shown at its head (x, y). */
	public void moveYeYanToHead(int x, int y, Player p) {
		if (mTaken < 0 || p == null)
			return;
		if (p.mYeYan == 0 && distinctTargets() >= 3)
			return;
		mAt[mTaken] = new int[] { x + p.mYeYan * size(), y };
		mOn[mTaken] = p;
		p.mYeYan++;
		mTaken = -1;
	}

	/** Gives back to the row the last flame put on p. */
	public void putBackOneYeYan(int x, int y, Player p) {
		if (p == null || p.mYeYan <= 0)
			return;
		int last = -1;
		for (int i = FLAMES - 1; i >= 0; i--) {
			if (mOn[i] == p && (last < 0 || mAt[i][0] > mAt[last][0]))
				last = i;
		}
		if (last >= 0) {
			mOn[last] = null;
			mAt[last] = null;
			p.mYeYan--;
		}
	}

	public void draw(GL10 gl) {
		if (!mShowing)
			return;
		for (int i = 0; i < FLAMES; i++) {
			int x = mAt[i] != null ? mAt[i][0] : rowX(i), y = mAt[i] != null ? mAt[i][1] : rowY();
			GameUtil.fillRect(gl, i == mTaken ? TAKEN_CLR : FLAME_CLR, x, y, size(), size());
		}
	}

	/** A tap on a flame still in the row takes it, or drops it when already taken. */
	public void onTouch(MotionEvent event) {
		if (!mShowing || event.getAction() != MotionEvent.ACTION_UP)
			return;
		for (int i = 0; i < FLAMES; i++) {
			if (mAt[i] == null && GameTable.InsideRectangle(event.getX(), event.getY(), rowX(i), rowY(), size(), size())) {
				mTaken = mTaken == i ? -1 : i;
				return;
			}
		}
	}
}
