package com.jaltelio.bobhelper;

import android.app.Dialog;

import com.jaltelio.bobcore.BobCoreServer;
import com.jaltelio.bobhelper.activity.MainActivity;
import com.jaltelio.bobhelper.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host: the bob-core stand-in on 127.0.0.1, a new device that allows the
 * phone-state permission, the splash screen, then the main screen's home tab. Prints what each
 * screen shows. Not part of the test run: mvn test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Status 1 and 0 starting points, as the tests use.
        BobCoreServer server = AppRunner.server(1, 0);
        AppRunner.setDeviceId("860000000000001");
        ActivityController<SplashActivity> splash = AppRunner.launch(true);
        System.out.println("== SplashActivity\n" + AppRunner.texts(splash.get()));
        MainActivity main = AppRunner.toMain(splash).get();
        System.out.println("== MainActivity, home tab\n" + AppRunner.texts(main));
        // A dialog can be up over the home tab on first start; PersonTest cancels it with 取消
        // before using the tabs.
        Dialog dialog = AppRunner.dialog();
        if (dialog != null) {
            System.out.println("== dialog on top\n" + AppRunner.texts(dialog.getWindow().getDecorView()));
        }
        server.stop();
    }
}
