package com.renvanex.passport;

/**
 * Interface definition for callback when calling
 * {@link Passport}.getSmsCaptcha() completed.
 */
public interface OnGetSmsCaptchaListener extends IResult {
}
