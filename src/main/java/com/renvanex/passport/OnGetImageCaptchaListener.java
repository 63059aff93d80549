package com.renvanex.passport;

import android.graphics.Bitmap;

/**
 * Interface definition for callback when calling
 * {@link Passport}.getImageCaptcha() completed.
 */
public interface OnGetImageCaptchaListener extends IFailure {
	/**
	 * @param captcha
	 *            the captcha image to show the user
	 * @param captchaKey
	 *            the key that goes with the typed captcha to register
	 */
	public void onSuccess(Bitmap captcha, String captchaKey);
}
