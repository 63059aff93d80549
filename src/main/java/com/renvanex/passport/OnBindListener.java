package com.renvanex.passport;

/**
 * Interface definition for callback when calling
 * {@link Passport}.bindEmail(), bindMobile() or bindWithType() completed.
 */
public interface OnBindListener extends IResult {
}
