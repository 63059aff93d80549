package org.cocos2dx.lib;

/**
 * Stand-in for the engine's renderer (nothing is drawn here): it keeps the screen size and scale
 * that views laid over the game are sized by.
 */
public class Cocos2dxRenderer {
    public static float mScaleT = 1f;
    private static int sScreenWidth;
    private static int sScreenHeight;

    public static void setScreenWidthAndHeight(int width, int height) {
        sScreenWidth = width;
        sScreenHeight = height;
    }

    public static int getInitScreenWidth() {
        return sScreenWidth;
    }

    public static int getInitScreenHeight() {
        return sScreenHeight;
    }
}
