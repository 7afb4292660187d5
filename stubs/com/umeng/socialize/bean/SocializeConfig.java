/*
 * Stand-in for the share SDK's SocializeConfig (the SDK is not available): the sign-on handlers by
 * request code and the WeChat settings.
 */
package com.umeng.socialize.bean;

import android.content.Context;
import android.util.SparseArray;

import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

/**
 * Sign-on handlers are looked up by their request code. Each WeChat call replaces the kept handler
 * and ignores the context.
 */
public class SocializeConfig {
    private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<UMSsoHandler>();
    private UMWXHandler wxHandler;
    private UMWXHandler wxCircleHandler;

    public void setSinaSsoHandler(SinaSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public UMWXHandler supportWXPlatform(Context context, String appId, String url) {
        wxHandler = new UMWXHandler(appId, url);
        return wxHandler;
    }

    public UMWXHandler supportWXCirclePlatform(Context context, String appId, String url) {
        wxCircleHandler = new UMWXHandler(appId, url);
        return wxCircleHandler;
    }
}
