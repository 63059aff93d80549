package com.bf.sgs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.bf.sgs.zym;
import com.bf.sgs.hdexp.MainActivity;

/**
 * 欢迎画面: the app's name over black while the game starts; after two seconds it makes way for
 * the game view, where the resources load and the login follows.
 */
public class Welcome extends BaseView {

	MainActivity mActivity;
	String sName;

	public Welcome(Context context, MainActivity activity) {
		super(context);
		addToLayout(this);
		mActivity = activity;
		sName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	@Override
	public void init() {
		postDelayed(new Runnable() {
			public void run() {
				mActivity.mViewFlipper.setVisibility(View.GONE);
				mActivity.game.setVisibility(View.VISIBLE);
			}
		}, 2000);
	}

	@Override
	public void paint(Canvas canvas) {
		canvas.drawColor(0xFF000000);
		int size = (int) (MainActivity.nGameWidth / 320f * 12);
		drawString(canvas, sName, 0xFFD6D29F, (MainActivity.nGameWidth - zym.getStringWidth(sName, size)) / 2,
				(MainActivity.nGameHeight - size) / 2, size);
	}
}
