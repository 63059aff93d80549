package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.cocos2dx.utils.NetStateChangeReceiver;

/**
 * Stand-in for the cocos2d-x engine's host activity (the engine is not rebuilt here): it lays out
 * the black back view, the stand-in GL view, the web view and video helpers, and runs "GL thread"
 * work on the main looper.
 */
public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    public Cocos2dxGLSurfaceView mGLSurfaceView;
    protected FrameLayout mFrameLayout;
    private Bundle mBundle;
    private final Handler mGLHandler = new Handler(Looper.getMainLooper());

    public static Cocos2dxActivity getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mBundle = savedInstanceState;
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(new BackGroundView(this));
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        mFrameLayout.addView(mGLSurfaceView);
        setContentView(mFrameLayout);
        new Cocos2dxWebViewHelper(mFrameLayout);
        new SgsVideoViewHelper(this, mFrameLayout);
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void runOnGLThread(Runnable runnable) {
        mGLHandler.post(runnable);
    }

    public void registerNetMonitor() {
        NetStateChangeReceiver.registerReceiver(this);
    }
}
