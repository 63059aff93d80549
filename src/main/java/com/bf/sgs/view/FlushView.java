package com.bf.sgs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bf.sgs.common.MsgFrame;
import com.bf.sgs.hdexp.MainActivity;

/**
 * 结束画面: shown on quitting for the channels that want it; after two seconds it logs out,
 * stops the connection and closes the game.
 */
public class FlushView extends View {

	MainActivity mActivity;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FlushView(Context context, MainActivity activity) {
		super(context);
		mActivity = activity;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(new Runnable() {
			public void run() {
				MsgFrame.SendPacket(null, 20205);
				MainActivity.mSwitchView.msgframe.StopService();
				mActivity.finish();
			}
		}, 2000);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFF000000);
		paint.setColor(0xFFD6D29F);
		paint.setTextSize(MainActivity.nGameWidth / 320f * 12);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("谢谢使用，再见", getWidth() / 2f, getHeight() / 2f, paint);
	}
}
