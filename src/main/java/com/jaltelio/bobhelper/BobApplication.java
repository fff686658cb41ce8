package com.jaltelio.bobhelper;

import android.app.Application;

import com.jaltelio.bobhelper.http.HttpClient;
import com.jaltelio.bobhelper.util.ImageLoaderHelper;

/**
 * Creates the process-wide HTTP client, on the main looper, and the image loader.
 */
public class BobApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so every screen finds the HTTP client and the image
        // loader already set up.
        HttpClient.create(this);
        ImageLoaderHelper.init(this);
    }
}
