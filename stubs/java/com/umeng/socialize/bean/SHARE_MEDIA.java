/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry here serves: the
 * platforms the app shares to and signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
