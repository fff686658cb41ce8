/*
 * Stand-in for UMeng share's image: the icon URL the share carries.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * Drops both arguments, unlike UMeng's image.
     */
    public UMImage(Context context, String url) {
    }
}
