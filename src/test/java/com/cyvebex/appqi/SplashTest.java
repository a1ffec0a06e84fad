/*
 * Runs SplashActivity against ApiServer with a fixed switch value, or with no backend, and checks
 * where the splash leads. The reply is stored under channelSwitchStatus in the borrowdata
 * preferences. After three seconds of splash time, the screen for that value opens: 3 gives
 * MainSecondActivity and 6 gives MainActivity. Without a reply NoNetworkActivity opens, and its
 * retry button leads on only once the server answers.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.cyvebex.appqi.plan.second.MainSecondActivity;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensThePlanOfTheSwitch() throws Exception {
        ApiServer server = Harness.startBackend("3");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The stored value is awaited before the clock is advanced, so the switch is known when
        // the splash time ends.
        assertTrue(Harness.await(() -> "3".equals(splash.getSharedPreferences("borrowdata", Context.MODE_PRIVATE)
                .getString("channelSwitchStatus", null))));
        Harness.pass(Duration.ofSeconds(3));
        assertEquals(MainSecondActivity.class, Harness.next(splash).getClass());
        assertTrue(splash.isFinishing());
        server.stop();
    }

    @Test
    public void noReplyOpensNoNetworkAndRetryWaitsForTheServer() throws Exception {
        Harness.noBackend();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.settle(500);
        Harness.pass(Duration.ofSeconds(3));
        Activity noNetwork = Harness.next(splash);
        assertEquals(NoNetworkActivity.class, noNetwork.getClass());

        // Retrying with no server shows 请检查网络连接 and starts nothing.
        noNetwork.findViewById(R.id.no_network_retry).performClick();
        Harness.settle(500);
        Harness.pass(Duration.ofSeconds(1));
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(noNetwork).getNextStartedActivity());

        ApiServer server = Harness.startBackend("6");
        // The retry button is pressed twice, and the last assertion checks that this still started
        // only one activity.
        noNetwork.findViewById(R.id.no_network_retry).performClick();
        noNetwork.findViewById(R.id.no_network_retry).performClick();
        assertTrue(Harness.await(() -> "6".equals(Harness.borrowdata(noNetwork).getString("channelSwitchStatus", null))));
        Harness.pass(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, Harness.next(noNetwork).getClass());
        assertTrue(noNetwork.isFinishing());
        assertEquals(null, shadowOf(noNetwork).getNextStartedActivity());
        server.stop();
    }
}
