package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the engine's GL view (no renderer runs here): it hands the screen size it is told
 * to fill on to the renderer stand-in.
 */
public class Cocos2dxGLSurfaceView extends View {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void filterScreen(int width, int height) {
        Cocos2dxRenderer.setScreenWidthAndHeight(width, height);
    }
}
