// Stand-in for Umeng's SHARE_MEDIA: the platforms a share or sign-in goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }

    /** A platform as the share board shows it. */
    public static class SnsPlatform {
        public final SHARE_MEDIA mPlatform;

        SnsPlatform(SHARE_MEDIA platform) {
            mPlatform = platform;
        }
    }
}
