/*
 * Forwards share outcomes for the home screen. A successful share asks the fragment to request its
 * share reward. Errors and cancellations are ignored, so no reward request follows them.
 */
package com.jaltelio.bobhelper.fragment;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class HomeShareListener implements UMShareListener {

    final HomeFragment fragment;

    HomeShareListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        fragment.requestShareReward();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
