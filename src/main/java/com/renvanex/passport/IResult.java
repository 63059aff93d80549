package com.renvanex.passport;

/**
 * Interface definition for callback when an operation with no result data
 * completed. {@link #onSuccess()} will be invoked on success, otherwise
 * {@link #onFailure(int, String)} will be invoked.
 */
public interface IResult extends IFailure {
	public void onSuccess();
}
