package com.bf.sgs.dialog;

import static com.bf.sgs.dialog.Taps.tap;
import static com.bf.sgs.view.Bot.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.sgs.hdexp.MainActivity;

import launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RegisterCreatRoleTest {

	/**
	 * Registration's first page closes with Close; it refuses bad accounts, then registers one and
	 * logs in with it; the server knows no role for it, so character creation opens. Its cancel
	 * logs out; the next login opens it again, where a nickname with a space and one without a sex
	 * are refused.
	 */
	@Test
	public void registeredAccountIsAskedForItsRole() throws Exception {
		try (AutoCloseable servers = Launch.servers()) {
			MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
			for (String step : new String[] { "wait 3000", "tap 330 95", "wait 1000", "tap 400 337" })
				Launch.play(act, step); // area row, then the register button
			RegisterDialog rd = (RegisterDialog) ShadowDialog.getLatestDialog();
			tap(act, rd.rv.button_Back); // the first page, which has Close
			tap(act, rd.rv.button_Close);
			assertFalse(rd.isShowing());
			Launch.play(act, "tap 400 337");
			RegisterDialog.RegisterView rv = ((RegisterDialog) ShadowDialog.getLatestDialog()).rv;
			assertEquals("帐号首位必须为字母", register(rv, "1guan", "abc123", "abc123"));
			assertEquals("两次输入的密码不一致，请确认", register(rv, "guanyu", "abc123", "abc124"));
			register(rv, "guanyu", "abc123", "abc123");
			until(() -> ShadowDialog.getLatestDialog() instanceof CreatRole);

			CreatRole cr = (CreatRole) ShadowDialog.getLatestDialog();
			tap(act, cr.getCrv().button_Back);
			assertFalse(cr.isShowing());
			assertTrue(MainActivity.mSwitchView.msgframe.m_bServiceStop);
			Launch.play(act, "tap 479 246"); // login with the account registered
			until(() -> ShadowDialog.getLatestDialog() != cr && ShadowDialog.getLatestDialog() instanceof CreatRole);
			CreatRole.CreatRoleView crv = ((CreatRole) ShadowDialog.getLatestDialog()).getCrv();
			crv.nickName.setText("关 羽");
			tap(act, crv.button_Submit);
			assertEquals("昵称中不能有空格或特殊字符", ShadowToast.getTextOfLatestToast());
			crv.nickName.setText("关羽");
			tap(act, crv.button_Submit);
			assertEquals("未选择性别", ShadowToast.getTextOfLatestToast());
		}
	}

	static String register(RegisterDialog.RegisterView rv, String user, String pwd, String again) {
		rv.userName.setText(user);
		rv.passWord.setText(pwd);
		rv.sure_passWord.setText(again);
		tap(MainActivity.mActivity, rv.button_Action);
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}
}
