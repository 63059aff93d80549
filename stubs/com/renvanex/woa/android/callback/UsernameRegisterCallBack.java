package com.renvanex.woa.android.callback;

/** Stand-in for the account SDK's registration callback: code 0 is success. */
public interface UsernameRegisterCallBack {
	void callBack(int code, String msg, String username, String extra);
}
