package com.calnelor.video.model.req;

/**
 * 登录. type 0: SMS login with the code sent to phone; type 5: the host's token in code, phone empty.
 */
public class LoginBody {
    public String phone;
    public String code;
    public int    type;

    public LoginBody(String phone, String code, int type) {
        this.phone = phone;
        this.code = code;
        this.type = type;
    }
}
