/*
 * Runs the start-up once with no assertions, as a tool for looking at the first screen.
 */
package com.cyvebex.appqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app: the launcher opens SplashActivity, the splash time passes, and the screen that
 * opens is printed and saved as target/screen.png. -Dplan=1..6 picks the switch the backend
 * answers; -Dplan=none starts no backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        String plan = System.getProperty("plan", "");
        // An empty plan starts the backend with null, so it answers each channel from
        // api-data.json; "none" starts no backend; any other value is answered for every channel.
        ApiServer server = "none".equals(plan) ? null : Harness.startBackend(plan.isEmpty() ? null : plan);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // settle runs before and after the three seconds of splash time pass, so the opened screen
        // has its content when it is printed.
        Harness.settle(1000);
        Harness.pass(Duration.ofSeconds(3));
        Activity screen = Harness.next(splash);
        Harness.settle(1500);

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println(Harness.visibleText(root));
        // The bitmap takes the decor view's laid-out size, set by the w360dp-h640dp qualifiers;
        // NATIVE graphics mode is what makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        // server is null only when plan is "none".
        if (server != null) {
            server.stop();
        }
    }
}
