package com.bf.sgs;

import android.content.Context;
import android.view.MotionEvent;

import com.bf.sgs.common.GLSurfaceView;

/**
 * The game table's surface: GameTable renders on it and gets its touches (a long press it tells
 * itself, from its frames).
 */
public class GLGameSurfaceView extends GLSurfaceView {
	private GameTable mGameTable;

	public GLGameSurfaceView(Context context) {
		super(context);
	}

	public void setRender(GameTable table) {
		mGameTable = table;
		setRenderer(table);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mGameTable == null) {
			return super.onTouchEvent(event);
		}
		return mGameTable.onTouchEvent(event);
	}
}
