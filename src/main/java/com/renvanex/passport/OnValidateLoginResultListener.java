package com.renvanex.passport;

import com.renvanex.passport.entry.UserInfo;

/**
 * Interface definition for callback when calling
 * {@link Passport}.validateLoginResult() completed. <br>
 * {@link #onSuccess(UserInfo)} will be invoked on success,
 * otherwise {@link #onFailure(int, String)} will be invoked
 */
public interface OnValidateLoginResultListener extends IFailure {
	/**
	 * Callback to with the result of login operation
	 * 
	 * @param userInfo
	 *            Encapsulation of user information
	 */
	public void onSuccess(UserInfo userInfo);
}
