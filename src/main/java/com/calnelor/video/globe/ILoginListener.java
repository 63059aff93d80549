/*
 * Login outcome: success receives user JSON, failure receives an error code and message.
 */
package com.calnelor.video.globe;

public interface ILoginListener {

    void onsuccess(String json);

    void onFailed(int code,String message);
}
