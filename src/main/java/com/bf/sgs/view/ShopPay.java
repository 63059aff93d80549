/*
 * Runs the shop screen with two steps: step 0 lists MainActivity.SgsGood for purchase and step 1
 * lists top-up amounts. The tab strip switches nStep, and a row tap either stores the goods and
 * opens buy prompt 10, whose confirm ends in doBuyGoods, or starts billing for that amount. HTTP
 * answers come back through dealHttpGet, told apart by HTTP_LOGIN and HTTP_CONFIRM: a successful
 * login closes ShopTip and opens the shop view, and a confirm reports the result as a tip. Back
 * goes to the lobby when lastactivity is 1, otherwise to the login screen.
 */
package com.bf.sgs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bf.sgs.Def;
import com.bf.sgs.zym;
import com.bf.sgs.common.ButtonFrame;
import com.bf.sgs.dialog.VerifyPrompt;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.ToolsInfo;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 商城: step 0 lists the goods (MainActivity.SgsGood) to buy with 元宝, step 1 tops up 元宝
 * through the carrier's billing. The shop server is asked over HTTP: U.0.1 logs in (its answer may
 * name the lottery page), P.0.1 confirms a top-up, which the server only reports paid once the
 * billing was paid. Back returns to where the shop was opened (lastactivity 0 login, 1 lobby).
 */
public class ShopPay extends BaseView {

	/**
	 * Set from the login answer's lottery field, or null when the answer has none.
	 */
	public static String lottrryURL;
	/** Shop server; a setting so that runs and tests point it at this machine. */
	static final String SHOP_URL = System.getProperty("sgs.url.shop", "http://192.168.137.164:888/?");
	/**
	 * Request codes passed to startHttpFrame and received again as nType in dealHttpGet.
	 */
	static final int HTTP_LOGIN = 1, HTTP_CONFIRM = 2;
	/** top-up amounts in 元, 10 元宝 each */
	static final int[] AMOUNTS = { 10, 30, 50 };

	public int lastactivity;
	int nStep;
	MainActivity mActivity;
	Bitmap GameBg;
	ButtonFrame button_Back;
	ToolsInfo mSelGoods;
	int size, rowH, list_x, list_y, tab_y;

	public ShopPay(Context context, MainActivity activity, int step, int lastactivity) {
		super(context);
		addToLayout(this);
		mActivity = activity;
		nStep = step;
		this.lastactivity = lastactivity;
	}

	public void setStep(int step) {
		nStep = step;
		postInvalidate();
	}

	/**
	 * URL-encodes a query value as UTF-8; null and an encoding failure both give an empty string.
	 */
	static String param(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "utf-8");
		} catch (Exception e) {
			return "";
		}
	}

	public void doLogin() {
		// The password goes AES-encrypted by the activity and then URL-encoded; the answer arrives
		// in dealHttpGet as HTTP_LOGIN.
		startHttpFrame(mActivity, SHOP_URL + "req=U.0.1&serverip=" + Def.IP + "&user_name=" + param(MainActivity.m_tempStr)
				+ "&pwd=" + param(mActivity.AesEncString(MainActivity.m_tempStr_2)) + "&type=" + MainActivity.ChannelMode
				+ "&ct=android", HTTP_LOGIN, 1);
	}

	/** Confirms a top-up made through the given billing (YD mobile SMS, DX telecom). */
	void confirmCharge(String billing) {
		// The waiting tip is replaced by the result tip when the HTTP_CONFIRM answer reaches
		// dealHttpGet.
		MainActivity.mSwitchView.mDealLogicFrame.ShowTip("订单确认中，请稍候", 0);
		startHttpFrame(mActivity, SHOP_URL + "req=P.0.1&user_name=" + param(MainActivity.m_tempStr) + "&billing=" + billing
				+ "&ct=android", HTTP_CONFIRM, 1);
	}

	public void doConfirmChargeDX() {
		confirmCharge("DX");
	}

	public void doConfirmChargeYD() {
		confirmCharge("YD");
	}

	/** Buys the chosen goods once the buy prompt (VerifyPrompt 10) is confirmed. */
	public void doBuyGoods() {
		// Does nothing if no row was chosen since this view was created.
		if (mSelGoods != null) {
			MainActivity.mSwitchView.mDealLogicFrame.send_buyTools(mSelGoods);
		}
	}

	@Override
	protected void dealHttpGet(Object retStr, int nType) {
		JSONObject json;
		try {
			json = new JSONObject((String) retStr);
		} catch (Exception e) {
			// A body that is not JSON becomes an empty object, so code reads 0 and the failure
			// branch runs with its default message.
			json = new JSONObject();
		}
		// Only code 1 counts as success; a missing code reads as 0.
		boolean ok = json.optInt("code") == 1;
		if (nType == HTTP_LOGIN) {
			if (ok) {
				lottrryURL = json.optString("lottery", null);
				MainActivity.mSwitchView.ShopTip.closeDialog();
				MainActivity.mSwitchView.showShopView();
			} else {
				MainActivity.mSwitchView.ShopTip.setValue(json.optString("msg", "登录商城失败"), false, 1);
				MainActivity.mSwitchView.ShopTip.showDialog();
			}
		} else if (nType == HTTP_CONFIRM) {
			MainActivity.mSwitchView.mDealLogicFrame.ShowTip(ok ? "充值成功" : json.optString("msg", "充值未完成"), 0);
		}
	}

	@Override
	public void init() {
		size = (int) (MainActivity.nGameWidth / 320f * 8);
		rowH = zym.xyToScaled(40);
		list_x = zym.xyToScaled(60);
		tab_y = zym.xyToScaled(20);
		list_y = zym.xyToScaled(80);
		try {
			GameBg = Bitmap.createScaledBitmap(createImage("/lobby/lobby_gamebg.png"), MainActivity.nGameWidth, MainActivity.nGameHeight, true);
			button_Back = new ButtonFrame(createImage("/common_button/common_button_back_big_1.png", MainActivity.isScaled),
					createImage("/common_button/common_button_back_big_2.png", MainActivity.isScaled), null);
			button_Back.setButtonPos(MainActivity.nGameWidth - button_Back.getWidth() - zym.xyToScaled(20), zym.xyToScaled(10));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	int rowCount() {
		// Any step other than 0 lists the three top-up amounts.
		return nStep == 0 ? (MainActivity.SgsGood == null ? 0 : MainActivity.SgsGood.size()) : AMOUNTS.length;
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
			if (lastactivity == 1) {
				MainActivity.mSwitchView.showLobbyScreen();
			} else {
				MainActivity.mSwitchView.showLoginScreen(2);
			}
			return;
		}
		// The tab strip is one row tall and 200 scaled pixels wide; at scale 1, x 150 gives (150 -
		// 60) / 100 = 0, goods, and x 170 gives 1, top-up.
		if (y >= tab_y && y < tab_y + rowH && x >= list_x && x < list_x + zym.xyToScaled(200)) {
			setStep((x - list_x) / zym.xyToScaled(100));
			return;
		}
		// At scale 1, y 130 gives row (130 - 80) / 40 = 1, and taps above list_y give -1 and are
		// ignored.
		int row = y >= list_y ? (y - list_y) / rowH : -1;
		if (row < 0 || row >= rowCount()) {
			return;
		}
		if (nStep == 0) {
			// Remembered so doBuyGoods can send it once the prompt is confirmed.
			mSelGoods = MainActivity.SgsGood.elementAt(row);
			new VerifyPrompt(getContext(), 10, mActivity).showDialog("确定购买该道具?");
		} else {
			int yuan = AMOUNTS[row];
			// For 30 元 this passes 300, matching the 10 元宝 per 元 in the row label, and 3000.
			mActivity.startPayDX(MainActivity.MySelfData.nickname_usertempid, yuan * 10, yuan * 100);
		}
	}

	@Override
	public void paint(Canvas canvas) {
		drawImage(canvas, GameBg, 0, 0);
		drawString(canvas, "道具商城", nStep == 0 ? 0xFFFFFF00 : 0xFF8F8F8F, list_x, tab_y, size);
		drawString(canvas, "充值", nStep == 1 ? 0xFFFFFF00 : 0xFF8F8F8F, list_x + zym.xyToScaled(100), tab_y, size);
		// The balance is drawn only once MySelfData exists.
		if (MainActivity.MySelfData != null) {
			drawString(canvas, "元宝: " + MainActivity.MySelfData.yuanBao, 0xFFD6D29F, list_x + zym.xyToScaled(220), tab_y, size);
		}
		for (int i = 0; i < rowCount(); i++) {
			String s;
			if (nStep == 0) {
				ToolsInfo t = MainActivity.SgsGood.elementAt(i);
				s = t.Name + "  x" + t.count;
			} else {
				s = AMOUNTS[i] + " 元 = " + AMOUNTS[i] * 10 + " 元宝";
			}
			drawString(canvas, s, 0xFFD6D29F, list_x, list_y + rowH * i, size);
		}
		paintButtonFrame(button_Back, canvas);
	}
}
