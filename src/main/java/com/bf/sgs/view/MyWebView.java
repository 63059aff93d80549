/*
 * Shows a web page in a WebView that fills the screen below a bar holding a back button. The
 * constructor builds and loads the page, init creates the button, and touch events on this view
 * only reach the bar. Back returns to the shop when nType is 1 and otherwise to the login screen.
 */
package com.bf.sgs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.hdexp.MainActivity;

/**
 * A web page (more games, lottery) under a bar with a back button. Back returns to where the
 * page was opened from: the shop for nType 1, else the login screen.
 */
public class MyWebView extends BaseView {

	MainActivity mActivity;
	WebView mWebView;
	ButtonFrame button_Back;
	int nType;
	/**
	 * Height of the top bar; the WebView is sized to the rest of the screen and moved down by this
	 * amount.
	 */
	int barHeight;

	public MyWebView(Context context, MainActivity activity, String url) {
		super(context);
		addToLayout(this);
		mActivity = activity;
		barHeight = zym.xyToScaled(50);
		mWebView = new WebView(context);
		mWebView.setLayoutParams(new ViewGroup.LayoutParams(MainActivity.nGameWidth, MainActivity.nGameHeight - barHeight));
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String u) {
				view.loadUrl(u);
				return true;
			}
		});
		addToLayout(mWebView);
		modifyViewPos(mWebView, 0, barHeight);
		mWebView.loadUrl(url);
	}

	/**
	 * Unless this is called with 1 before back is pressed, nType stays 0 and back goes to the
	 * login screen.
	 */
	public void setnType(int type) {
		nType = type;
	}

	@Override
	public void init() {
		try {
			button_Back = new ButtonFrame(createImage("/common_button/common_button_back_big_1.png", MainActivity.isScaled),
					createImage("/common_button/common_button_back_big_2.png", MainActivity.isScaled), null);
			button_Back.setButtonPos(MainActivity.nGameWidth - button_Back.getWidth() - zym.xyToScaled(10),
					(barHeight - button_Back.getHeight()) / 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void doActionDown(int x, int y) {
		super.doActionDown(x, y);
		button_Back.doActionDown(x, y);
	}

	@Override
	protected void doActionUp(int x, int y) {
		super.doActionUp(x, y);
		if (button_Back.isInside(x, y)) {
			button_Back.setState(0);
			goBack();
		}
	}

	void goBack() {
		if (nType == 1) {
			MainActivity.mSwitchView.showShopView();
		} else {
			MainActivity.mSwitchView.showLoginScreen(1);
		}
	}

	@Override
	public void paint(Canvas canvas) {
		// Fills the bar area behind the button, since the WebView covers everything below
		// barHeight.
		canvas.drawColor(0xFF2A1A10);
		paintButtonFrame(button_Back, canvas);
	}
}
