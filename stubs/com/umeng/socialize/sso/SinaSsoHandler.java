/*
 * Stand-in for the share SDK's Weibo sign-on handler (the SDK is not available).
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    /** Kept apart from the app's own request codes (0 and 1). */
    static final int REQUEST_CODE = 5650;

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
