/*
 * Stand-in for the share SDK's UMSocialService (the SDK is not available). Keeps the share content
 * and image that the app sets; openShare starts Android's own share chooser (ACTION_SEND) carrying
 * them. No network.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, String> webSites = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);
    private String shareContent;
    private UMImage shareMedia;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setAppWebSite(SHARE_MEDIA media, String url) {
        webSites.put(media, url);
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage image) {
        shareMedia = image;
    }

    /** Opens the share chooser; the flag of the SDK's panel has no meaning here. */
    public void openShare(Activity activity, boolean flag) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, shareContent);
        if (shareMedia != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, shareMedia.toUri());
        } else {
            send.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}
