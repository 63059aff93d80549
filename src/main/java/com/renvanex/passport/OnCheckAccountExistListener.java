package com.renvanex.passport;

/**
 * Interface definition for callback when calling
 * {@link Passport}.checkAccountExist() completed.
 */
public interface OnCheckAccountExistListener extends IFailure {
	/**
	 * @param exist
	 *            whether the account is already registered
	 */
	public void onSuccess(boolean exist);
}
