/*
 * Adds post and favorite counts to the base user fields.
 */
package com.calnelor.video.model;

public class PersonalInfoModel extends UserBaseInfoModel {
    public int posts;
    public int favorites;
}
