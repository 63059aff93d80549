package com.renvanex.passport;

/**
 * Interface definition for callback when operation failed.
 */
public interface IFailure {
	/**
	 * Callback to be invoked when an operation failed.
	 * 
	 * @param errorCode
	 *            the error code which represent this failure, the correspond
	 *            error message is specified by parameter errorMsg
	 * @param errorMsg
	 *            the error message which represent this failure, the parameter
	 *            errorCode is it's error code
	 */
	public void onFailure(int errorCode, String errorMsg);
}
