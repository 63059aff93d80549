/*
 * Plain event holding a user id and its new focused flag; both fields are public and mutable.
 */
package com.calnelor.video.event;

public class FocusChangeEvent {

    public long userId;
    public boolean focused;

    public FocusChangeEvent(long userId, boolean focused) {
        this.userId = userId;
        this.focused = focused;
    }
}
