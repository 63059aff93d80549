package com.calnelor.video.model;

/**
 * Server envelope {code, message, now, data}; HttpResultSubscriber treats code 1000 as success and
 * reads now as the server time in ms.
 */
public class HttpResult<T> {
    public int    code;
    public String message;
    public long   now;
    public T      data;
}
