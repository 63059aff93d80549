package com.renvanex.woa.android;

import android.content.Context;

import com.renvanex.woa.android.callback.UsernameRegisterCallBack;

import java.util.HashSet;

/**
 * Stand-in for the account SDK: registers user names in memory for this process. A new name with
 * a password registers (code 0); an empty or taken name is refused.
 */
public class OpenAPI {
	private static final HashSet<String> users = new HashSet<String>();

	public static void init(Context context) {
	}

	public static void userNameRegister(UsernameRegisterCallBack cb, String username, String password,
			Context context, String extra) {
		if (username == null || username.length() == 0 || password == null || password.length() == 0) {
			cb.callBack(1, "用户名或密码为空", username, extra);
		} else if (!users.add(username)) {
			cb.callBack(2, "用户名已存在", username, extra);
		} else {
			cb.callBack(0, "注册成功", username, extra);
		}
	}
}
