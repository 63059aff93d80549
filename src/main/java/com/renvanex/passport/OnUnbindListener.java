package com.renvanex.passport;

/**
 * Interface definition for callback when calling
 * {@link Passport}.unbindEmail() or unbindMobile() completed.
 */
public interface OnUnbindListener extends IResult {
}
