/*
 * Drives MainActivity, MainSecondActivity and ShellMainActivity under Robolectric and checks four
 * things: their tab pages, the unread badge, the notification-permission dialog and the
 * press-back-twice exit. Each test builds fresh activities with buildActivity(...).setup(). It
 * changes state through the UI, or through the preferences Harness.borrowdata returns, and then
 * asserts on fragments, dialogs, toasts or started intents. Calling IsLoginSet.setState before a
 * screen is built makes its personal tab show SelfFragment instead of LoginFragment.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.cyvebex.appqi.fragment.CreditFragment;
import com.cyvebex.appqi.fragment.LoanFragment;
import com.cyvebex.appqi.fragment.LoginFragment;
import com.cyvebex.appqi.fragment.SelfFragment;
import com.cyvebex.appqi.plan.second.MainSecondActivity;
import com.cyvebex.appqi.shell.ShellMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    /**
     * Without the login state, tab 3 shows LoginFragment while the loan and credit pages stay
     * added but hidden, and SelfFragment is never created.
     */
    @Test
    public void tabsShowTheirPagesAndThePersonalTabAsksForLoginFirst() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mBottomNavigationBar.selectTab(1);
        activity.mBottomNavigationBar.selectTab(2);
        activity.mBottomNavigationBar.selectTab(3);
        Harness.settle(100);
        assertTrue(Harness.fragment(activity, LoanFragment.class).isHidden());
        assertTrue(Harness.fragment(activity, CreditFragment.class).isHidden());
        assertTrue(Harness.fragment(activity, LoginFragment.class).isVisible());
        assertNull(Harness.fragment(activity, SelfFragment.class));

        // The login state is set before a second activity is built, and only that new activity is
        // checked against it.
        new IsLoginSet(activity).setState();
        MainActivity loggedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        loggedIn.mBottomNavigationBar.selectTab(3);
        Harness.settle(100);
        assertTrue(Harness.fragment(loggedIn, SelfFragment.class).isVisible());
        assertNull(Harness.fragment(loggedIn, LoginFragment.class));
    }

    /**
     * Recreating a screen restores its fragments, so if the screen added fresh ones on top, two
     * pages would be visible; each of the three main screens must end with exactly one.
     */
    @Test
    public void aRecreatedMainScreenShowsOnePage() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, MainSecondActivity.class, ShellMainActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.recreate();
            Harness.settle(100);
            // The simple name is the failure message, so a failure names which of the three
            // screens broke.
            assertEquals(screen.getSimpleName(), 1,
                    controller.get().getFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        }
    }

    @Test
    public void badgeFollowsTheStoredCountOnEachBroadcast() throws Exception {
        new IsLoginSet(RuntimeEnvironment.getApplication()).setState();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mBottomNavigationBar.selectTab(3);
        Harness.settle(100);
        SelfFragment self = Harness.fragment(activity, SelfFragment.class);
        // counts and shown are parallel arrays: 5 shows "5", 150 shows "150" in full, and 0 maps
        // to null, meaning no number may be shown.
        int[] counts = {5, 150, 0};
        String[] shown = {"5", "150", null};
        for (int i = 0; i < counts.length; i++) {
            Harness.borrowdata(activity).edit().putInt("msgCount", counts[i]).commit();
            activity.sendBroadcast(new Intent("android.intent.action.MY_BROADCAST"));
            Harness.settle(300);
            String tabs = Harness.visibleText(activity.mBottomNavigationBar);
            String personal = Harness.visibleText(self.getView());
            if (shown[i] == null) {
                // With count 0, the earlier values must be gone; the check looks for a 5 standing
                // between newlines, so a 5 inside other text does not count.
                assertFalse(tabs.contains("\n5\n") || tabs.contains("150"));
                assertFalse(personal.contains("150"));
            } else {
                // The number must be followed by a newline on both the bottom bar and the personal
                // page; the visible text is the failure message.
                assertTrue(tabs, tabs.contains(shown[i] + "\n"));
                assertTrue(personal, personal.contains(shown[i] + "\n"));
            }
        }
    }

    /**
     * With notifications disabled, the activity shows a dialog on start. Negative stores
     * isPermission = NO; positive stores YES and starts the app-details settings screen.
     */
    @Test
    public void notificationDialogRemembersEitherChoice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Harness.await(() -> "NO".equals(Harness.borrowdata(activity).getString("isPermission", ""))));

        // Clearing the stored choice lets the next activity ask again.
        Harness.borrowdata(activity).edit().clear().commit();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Harness.await(() -> "YES".equals(Harness.borrowdata(again).getString("isPermission", ""))));
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Once YES is stored, a third activity shows no new dialog, so the latest dialog is still
        // the second one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first press only shows the toast 再点击一次退出; the second finishes MainActivity.
        activity.onBackPressed();
        assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // LoginActivity was built only to check that leaving finishes MainActivity alone.
        assertFalse(other.isFinishing());

        // ShellMainActivity starts nothing on the first press and starts a HOME-category intent on
        // the second.
        ShellMainActivity shell = Robolectric.buildActivity(ShellMainActivity.class).setup().get();
        shell.onBackPressed();
        assertNull(shadowOf(shell).getNextStartedActivity());
        shell.onBackPressed();
        Intent home = shadowOf(shell).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
