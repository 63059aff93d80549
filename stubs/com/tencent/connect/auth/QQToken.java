package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's session (see com.tencent.tauth.Tencent): token, open id and expiry.
 */
public class QQToken {
    private String accessToken;
    private String openId;
    private long expiresAt;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    /** expiresIn is in seconds from now, as QQ gives it. */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        expiresAt = token == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && System.currentTimeMillis() < expiresAt;
    }
}
