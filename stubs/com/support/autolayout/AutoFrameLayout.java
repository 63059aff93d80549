package com.support.autolayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the AutoLayout library's FrameLayout (see AutoRelativeLayout): sizes are taken as
 * given.
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
