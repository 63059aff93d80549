package com.bf.sgs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bf.sgs.common.GLSurfaceView;

/**
 * The game table's surface: GameTable renders on it and gets its touches, and a long press
 * calls GameTable.onLongClick (card or warrior info).
 */
public class GLGameSurfaceView extends GLSurfaceView {
	private GameTable mGameTable;
	private final GestureDetector mGesture;

	public GLGameSurfaceView(Context context) {
		super(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				if (mGameTable != null) {
					mGameTable.onLongClick();
				}
			}
		});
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
		mGesture.onTouchEvent(event);
		return mGameTable.onTouchEvent(event);
	}
}
