package com.renvanex.passport;

import com.renvanex.passport.entry.SecurityInfo;

/**
 * Interface definition for callback when the operation of query current user's
 * security information completed.
 */
public interface OnQueryBindedListener extends IFailure {
	/**
	 * Callback to receive the result of this operation.
	 * 
	 * @param securityInfo
	 *            encapsulation of current user's security information
	 */
	public void onSuccess(SecurityInfo securityInfo);
}
