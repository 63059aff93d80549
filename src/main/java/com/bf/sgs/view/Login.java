package com.bf.sgs.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;

import com.bf.sgs.Def;
import com.bf.sgs.GameUtil;
import com.bf.sgs.common.NewStartHttp;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.hdexp.R;
import com.bf.sgs.info.AreaInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录模块: the login steps shown over the start screen (PreGameStart, drawn on GL): 0 area
 * select, 1 account login, 2 mode select. It lies on top of the activity's base container and
 * holds the view of the current step.
 */
public class Login extends AbsoluteLayout {

	public static boolean bIsTouristLogin = false;
	/** 1: the announcement text is a URL shown in a web view; otherwise it is formatted text. */
	public static int GongGaoType = 0;

	public int nStep;
	public Login_SelectArea mSelectArea;
	public Login_Entry mLoginEntry;
	public Login_SelectMode mSelectMode;
	MainActivity mActivity;
	PreGameStart pgs;
	PromptDialog mPrompt;

	public Login(Context context, MainActivity activity, int step) {
		super(context);
		mActivity = activity;
		nStep = step;
		pgs = activity.mGameTable.m_start;
		MainActivity.mSwitchView.pgs = pgs;
		ViewGroup base = activity.baseContainer;
		for (int i = base.getChildCount() - 1; i >= 0; i--) {
			if (base.getChildAt(i) instanceof Login) {
				base.removeViewAt(i);
			}
		}
		base.addView(this, new AbsoluteLayout.LayoutParams(MainActivity.nGameWidth, MainActivity.nGameHeight, 0, 0));
		// The steps are placed from the start screen's layout, so they wait until it has loaded
		// (checkDoGameStart). Once loaded, the step shows after the caller had its say: SwitchView
		// may open another step right after building this module.
		if (pgs.loadOver) {
			post(new Runnable() {
				public void run() {
					checkDoGameStart();
				}
			});
		}
	}

	/**
	 * Called when the start screen has loaded: shows the step unless one shows already.
	 */
	public void checkDoGameStart() {
		if (getChildCount() == 0) {
			setStep(nStep);
		}
	}

	public void setStep(int step) {
		switch (step) {
		case 0:
			showLoginArea();
			break;
		case 1:
			showLoginEntry();
			break;
		case 2:
			showLoginSelMode();
			break;
		default:
			nStep = step;
			break;
		}
	}

	public void showLoginArea() {
		if (mSelectArea == null) {
			mSelectArea = new Login_SelectArea(getContext(), mActivity);
		}
		showStep(0, mSelectArea);
		getServerList();
	}

	public void showLoginEntry() {
		if (mLoginEntry == null) {
			mLoginEntry = new Login_Entry(getContext(), mActivity);
		}
		showStep(1, mLoginEntry);
	}

	public void showLoginSelMode() {
		if (mSelectMode == null) {
			mSelectMode = new Login_SelectMode(getContext(), mActivity);
		}
		showStep(2, mSelectMode);
	}

	/**
	 * Puts the step's view in place of the old one; the step number also tells the start screen
	 * (DealLogicFrame.currentView 0) to draw the area list frame.
	 */
	void showStep(int step, BaseView view) {
		nStep = step;
		MainActivity.mSwitchView.mDealLogicFrame.currentView = step;
		closeDialog();
		removeAllViews();
		View v = view.getView();
		if (v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		addView(v, new AbsoluteLayout.LayoutParams(MainActivity.nGameWidth, MainActivity.nGameHeight, 0, 0));
		// The step's onAnimationEnd shows its input boxes; the listener calls it also where the
		// window is not drawn (a host that runs animations without drawing).
		Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
		in.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation a) {
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationEnd(Animation a) {
				view.onAnimationEnd();
			}
		});
		view.startAnimation(in);
	}

	/**
	 * The area list. This build serves one area, whose row Login_SelectArea.setAreaRow builds;
	 * the list only tells it that an area is there. The announcement comes from the web service
	 * (A.0.1: content, and type 1 when it is a page to load); once one has come, the area screen
	 * lays it out and is told again, which shows it.
	 */
	public void getServerList() {
		MainActivity.m_AreaInfo = new AreaInfo[1];
		if (mSelectArea != null) {
			mSelectArea.mHandler.sendEmptyMessage(0);
		}
		final NewStartHttp nsh = NewStartHttp.getInstance();
		nsh.setCallBack(nsh.new HttpCallBack() {
			@Override
			public void dealHttpBack(String result) {
				try {
					JSONObject json = new JSONObject(result);
					if (nsh.checkState(json, null)) {
						String s = json.optString("content");
						MainActivity.m_tempStr_GongGao = s.length() > 0 ? s : null;
						GongGaoType = json.optInt("type");
						if (s.length() > 0 && mSelectArea != null) {
							mSelectArea.genGongGao(s);
							mSelectArea.mHandler.sendEmptyMessage(0);
						}
					}
				} catch (JSONException e) {
					GameUtil.pt("公告: " + result);
				}
			}
		}, "A.0.1", new JSONArray());
	}

	/**
	 * Logs in with an account just registered.
	 */
	public void doAccountLogin(String username, String password) {
		if (nStep != 1 || mLoginEntry == null) {
			showLoginEntry();
		}
		mLoginEntry.UserName.setText(username);
		mLoginEntry.PassWord.setText(password);
		MainActivity.mSwitchView.mDealLogicFrame.nReloginCount = 0;
		bIsTouristLogin = false;
		Def.isSingleGame = false;
		mLoginEntry.actionLogin(username, password);
	}

	public void showDialog(String str, boolean needProgress, int type) {
		if (mPrompt == null) {
			mPrompt = new PromptDialog(getContext());
		}
		mPrompt.setValue(str, needProgress, type);
		mPrompt.showDialog();
	}

	public void closeDialog() {
		if (mPrompt != null) {
			mPrompt.closeDialog();
		}
	}

	/** Leaving the login screens also closes their prompt. */
	@Override
	public void removeAllViews() {
		closeDialog();
		super.removeAllViews();
	}
}
