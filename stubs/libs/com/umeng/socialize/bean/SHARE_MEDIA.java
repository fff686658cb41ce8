/*
 * Stand-in for UMeng share's platforms, the two the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE
}
