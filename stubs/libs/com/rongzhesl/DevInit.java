/*
 * Stand-in for the offer wall SDK: it shows no offers here. Tasks finished on the offer wall
 * reach the app's server from the wall's own server (see the bob-core stand-in's creditTask).
 */
package com.rongzhesl;

import android.content.Context;

public class DevInit {

    public static void showOffers(Context context) {
    }
}
