/*
 * Draws solid black, consumes every touch, and on each size change passes its new width and height
 * to the activity's GL surface view.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Use to filter screen
 */
public class BackGroundView extends View {
    public Cocos2dxActivity mContext = null;
    public BackGroundView(Context context) {
        super(context);
        // Throws ClassCastException unless the context is a Cocos2dxActivity.
        mContext = (Cocos2dxActivity) context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the forward while the surface view is still null.
        if(mContext != null && mContext.mGLSurfaceView != null) {
            mContext.mGLSurfaceView.filterScreen(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //block all the touch event that may pass to the mGLSurfaceView
        return true;
    }
}
