/*
 * Shared user identity fields, extended by PersonalInfoModel and embedded in comment, reply and
 * feed models.
 */
package com.calnelor.video.model;

public class UserBaseInfoModel {
    public long   userId;
    public String avatar;
    public String nick;
}
