/*
 * Token answer: the token text and an optional lifetime; expires is boxed so that a missing value
 * stays null.
 */
package com.syvezo.common.net.http.model;

public class TokenResponse {
    private String token;
    /** Seconds the token stays valid. */
    private Integer expires;

    public String getToken() {
        return token;
    }

    public Integer getExpires() {
        return expires;
    }
}
