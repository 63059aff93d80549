package com.calnelor.video.base;

import android.support.transition.Scene;
import android.view.View;
import android.view.ViewGroup;

/**
 * A transition scene whose layout view is kept for subclasses, which look their views up in it.
 */
public class BaseScene extends Scene {
    protected View layout;

    public BaseScene(ViewGroup container, View layout) {
        super(container, layout);
        this.layout = layout;
    }
}
