/*
 * Body of a token request: app id, timestamp and sign, set once in the constructor; with no
 * getters, only reflection (as Gson uses) reads them.
 */
package com.syvezo.common.net.http.model;

public class TokenRequest {
    private String appId;
    private long timestamp;
    private String sign;

    public TokenRequest(String appId, long timestamp, String sign) {
        this.appId = appId;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}
