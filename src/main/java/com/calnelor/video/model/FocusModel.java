/*
 * A plain user entry whose focus flag defaults to true until it is assigned.
 */
package com.calnelor.video.model;

public class FocusModel {
    public String avatar;
    public long userId;
    public String nick;
    public boolean focus = true;
}
