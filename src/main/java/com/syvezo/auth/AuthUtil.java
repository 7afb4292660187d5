package com.syvezo.auth;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthUtil {
    /**
     * The token request's signature: the MD5 of the app id and the server's timestamp, in hex.
     */
    public static String getAuthSign(long timestamp, String appId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((appId + timestamp).getBytes("UTF-8"));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                sign.append(String.format("%02x", b & 0xff));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
