package com.calnelor.video.model;

/**
 * The logged-in user returned by /app/auth/login; DataStorageUtils keeps it as Gson JSON.
 */
public class UserInfoEntity {
    private long   userId;
    private String accessToken;

    public long getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
