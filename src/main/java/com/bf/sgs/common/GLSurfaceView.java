package com.bf.sgs.common;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import library.opengles.NativeInit;

/**
 * The game's GL surface. It drives its renderer on the main thread while it is attached and
 * shown: onSurfaceCreated once, onSurfaceChanged when the size changes, then onDrawFrame about
 * 30 times a second. The GL context belongs to the renderer (library.opengles), so gl is null;
 * the view draws the renderer's last whole frame when the window is drawn.
 */
public class GLSurfaceView extends SurfaceView {
	public interface Renderer {
		void onSurfaceCreated(GL10 gl, EGLConfig config);

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onDrawFrame(GL10 gl);
	}

	private static final int FRAME_MS = 33;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Renderer renderer;
	private boolean created;
	private int surfaceWidth;
	private int surfaceHeight;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (renderer != null && isShown() && getWidth() > 0 && getHeight() > 0) {
				if (!created) {
					renderer.onSurfaceCreated(null, null);
					created = true;
				}
				if (getWidth() != surfaceWidth || getHeight() != surfaceHeight) {
					surfaceWidth = getWidth();
					surfaceHeight = getHeight();
					renderer.onSurfaceChanged(null, surfaceWidth, surfaceHeight);
				}
				renderer.onDrawFrame(null);
				invalidate();
			}
			handler.postDelayed(this, FRAME_MS);
		}
	};

	public GLSurfaceView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		NativeInit.drawFrame(canvas);
	}

	public void setRenderer(Renderer r) {
		renderer = r;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(frame);
		created = false;
		surfaceWidth = surfaceHeight = 0;
		super.onDetachedFromWindow();
	}
}
