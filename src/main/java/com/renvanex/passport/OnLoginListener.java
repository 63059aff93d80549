package com.renvanex.passport;

/**
 * Interface definition for callback when a login completed. <br>
 * {@link #onSuccess(String, String, String)} will be invoked on success,
 * otherwise {@link #onFailure(int, String)} will be invoked
 */
public interface OnLoginListener extends IFailure {
	/**
	 * Callback to with the result of login operation
	 * 
	 * @param sndaId
	 *            the user's id
	 * @param displayAccount
	 *            the user account to display
	 * @param data
	 */
	public void onSuccess(String sndaId, String displayAccount, String data);
}
