/*
 * Stand-in for the share SDK's WeChat settings (the SDK is not available): the titles that a share to
 * WeChat or to WeChat Moments would carry.
 */
package com.umeng.socialize.sso;

public class UMWXHandler {
    private final String appId;
    private final String url;
    private String wxTitle;
    private String circleTitle;

    public UMWXHandler(String appId, String url) {
        this.appId = appId;
        this.url = url;
    }

    public UMWXHandler setWXTitle(String title) {
        wxTitle = title;
        return this;
    }

    public UMWXHandler setCircleTitle(String title) {
        circleTitle = title;
        return this;
    }
}
