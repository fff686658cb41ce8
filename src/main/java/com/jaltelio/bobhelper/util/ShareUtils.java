/*
 * Builds one Umeng ShareAction from a ShareInfo, using its icon as the image along with its title,
 * description text and target link, and sends it to the given platform.
 */
package com.jaltelio.bobhelper.util;

import android.app.Activity;

import com.jaltelio.bobhelper.bean.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/*
 * 描述：ShareUtils分享功能的所有方法。
 */
public final class ShareUtils {
    public static void share (Activity activity, ShareInfo shareInfo, SHARE_MEDIA shareMedia, UMShareListener umShareListener) {
        // A null activity or share info skips sharing without any error, and no callback fires.
        if (activity != null && shareInfo != null) {
            UMImage image = new UMImage(activity, shareInfo.getIcon());
            ShareAction shareAction = new ShareAction(activity);
            shareAction.setPlatform(shareMedia);
            shareAction.withMedia(image);
            shareAction.withTitle(shareInfo.getTitle());
            shareAction.withText(shareInfo.getDescript());
            shareAction.withTargetUrl(shareInfo.getUrl());
            // Without a listener the share runs with no result callback.
            if(umShareListener != null) {
                shareAction.setCallback(umShareListener);
            }
            shareAction.share();
        }
    }
}
