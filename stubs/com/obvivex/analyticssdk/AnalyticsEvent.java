/*
 * Every method ignores its Context and only appends a space-joined line to BaseSdk.events, so an
 * unset user field shows there as null.
 */
package com.obvivex.analyticssdk;

import android.content.Context;

/**
 * Stand-in for the vendor analytics SDK's standard events: login, register and logout go into
 * BaseSdk's event list.
 */
public class AnalyticsEvent {

    public static class User {
        public String userType;
        public String userName;
        public String areaName;
        public String userId;
    }

    public static class LaunchInfo {
    }

    public static class LoginInfo {
        public int type;
        public User user = new User();
        public String failReason;
    }

    public static class RegisterInfo {
        public User user = new User();
    }

    public static void onLogin(Context context, LoginInfo info) {
        BaseSdk.events.add("login " + info.user.userType + " " + info.user.userName + " " + info.user.areaName);
    }

    public static void onRegister(Context context, RegisterInfo info) {
        BaseSdk.events.add("register " + info.user.userType + " " + info.user.userName);
    }

    public static void logout(Context context, LoginInfo info) {
        BaseSdk.events.add("logout " + info.user.userName);
    }
}
