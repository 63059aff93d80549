package com.renvanex.passport;

/**
 * Reports a registration result; failures arrive through the inherited onFailure.
 */
public interface OnRegisterListener extends IFailure {
	/**
	 * 注册成功
	 * 
	 * @param sndaId
	 * @param displayAccount
	 * @param data
	 */
	public void onSuccess(String sndaId, String displayAccount, String data);
}
