/*
 * Exercises login from each entry point: LoginActivity, the main screen's login tab, the shell and
 * second plans' personal tabs, and the first plan's start screen. It checks the code countdown,
 * the stored user, error toasts and the push binding request. It also checks that a second code
 * request does not start a second count and that leaving a screen mid-countdown is quiet.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyvebex.appqi.plan.first.MainFirstActivity;
import com.cyvebex.appqi.plan.second.MainSecondActivity;
import com.cyvebex.appqi.plan.second.SelfSecondFragment;
import com.cyvebex.appqi.shell.ShellMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {

    @Test
    public void loginActivityCountsDownThenLogsInAndStoresTheUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // logIn has already waited for the countdown to start, so the button shows its first count
        // here.
        Harness.logIn(server, activity.getWindow().getDecorView(), R.id.et_phone_ac, R.id.ver_btn_ac, R.id.et_verification_code_ac, R.id.login_btn_ac);
        assertEquals("59后重新获取", activity.verBtnAc.getText().toString());

        // The stored unread count of 6 shows the login reply has been handled.
        assertTrue(Harness.await(() -> Harness.borrowdata(activity).getInt("msgCount", 0) == 6));
        assertEquals("10001", Harness.borrowdata(activity).getString("uID", ""));
        // getState reads false after a successful login and true after a refused one.
        assertFalse(new IsLoginSet(activity).getState());
        assertTrue(activity.isFinishing());
        // The login request names the phone number and the platform.
        assertTrue(Harness.await(() -> Harness.served(server, "mobile=" + Harness.MOBILE + ", type=android} 200")));

        // Sixty-one seconds on the app clock outlasts the countdown, so the button returns to its
        // idle text.
        Harness.pass(Duration.ofSeconds(61));
        assertEquals("获取验证码", activity.verBtnAc.getText().toString());
    }

    @Test
    public void codeAndLoginErrorsAreShown() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etPhoneAc.setText("1380013800");
        // A ten-digit number is refused at once, with no wait for a reply.
        activity.verBtnAc.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        activity.etPhoneAc.setText("1380013800x");
        activity.verBtnAc.performClick();
        // This eleven-character number passes that check. The refusal arrives later as a server
        // toast, and no countdown starts.
        assertTrue(Harness.await(() -> "手机号不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("获取验证码", activity.verBtnAc.getText().toString());

        activity.etPhoneAc.setText(Harness.MOBILE);
        activity.etVerificationCodeAc.setText("000000");
        activity.loginBtnAc.performClick();
        // A wrong code is refused by the server, and the activity stays open.
        assertTrue(Harness.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new IsLoginSet(activity).getState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mainLoginFragmentLeadsToThePersonalPageAndBindsThePush() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main activity binds the push device id on start, without any login.
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertTrue(Harness.await(() -> Harness.served(server, "/api/push/index {devices=" + deviceId)));
        activity.mBottomNavigationBar.selectTab(3);
        Harness.settle(100);
        com.cyvebex.appqi.fragment.LoginFragment login = Harness.fragment(activity, com.cyvebex.appqi.fragment.LoginFragment.class);
        Harness.logInFragment(server, login.getView());

        assertTrue(Harness.await(() -> Harness.fragment(activity, com.cyvebex.appqi.fragment.SelfFragment.class) != null));
        assertTrue(Harness.await(() -> Harness.borrowdata(activity).getInt("msgCount", 0) == 6));
        // The login fragment is hidden, not removed, once the personal page shows.
        assertTrue(login.isHidden());
        assertTrue(Harness.await(() -> Harness.served(server, "mobile=" + Harness.MOBILE + ", type=android} 200")));
    }

    @Test
    public void shellAndSecondPlanLoginsLeadToTheirPersonalPages() throws Exception {
        Activity shell = Robolectric.buildActivity(ShellMainActivity.class).setup().get();
        shell.findViewById(R.id.shell_bottom_personal).performClick();
        Harness.settle(100);
        Harness.logInFragment(server, Harness.fragment(shell, com.cyvebex.appqi.shell.LoginFragment.class).getView());
        // Harness.fragment compares exact classes, so this finds the shell's own SelfFragment even
        // though it extends SelfSecondFragment.
        assertTrue(Harness.await(() -> Harness.fragment(shell, com.cyvebex.appqi.shell.SelfFragment.class) != null));

        // Clearing the stored user makes the second plan start logged out.
        Harness.borrowdata(shell).edit().clear().commit();
        Activity second = Robolectric.buildActivity(MainSecondActivity.class).setup().get();
        second.findViewById(R.id.bottom_personal_second_ll).performClick();
        Harness.settle(100);
        Harness.logInFragment(server, Harness.fragment(second, com.cyvebex.appqi.plan.second.LoginSecondFragment.class).getView());
        assertTrue(Harness.await(() -> Harness.fragment(second, SelfSecondFragment.class) != null));
        // The second plan's login stores the same user id.
        assertEquals("10001", Harness.borrowdata(second).getString("uID", ""));
    }

    @Test
    public void leavingALoginPageStopsItsCountdown() throws Exception {
        ActivityController<MainFirstActivity> first = Robolectric.buildActivity(MainFirstActivity.class).setup();
        // The first plan's login form sits in its start pager.
        Harness.askForCode(first.get().findViewById(R.id.main_first_pager), R.id.et_phone_fm, R.id.ver_btn_fm);
        // Each screen is destroyed while its countdown is running.
        first.pause().stop().destroy();

        ActivityController<MainSecondActivity> second = Robolectric.buildActivity(MainSecondActivity.class).setup();
        Harness.askForCode(secondPlanLogin(second.get()), R.id.et_phone_fm, R.id.ver_btn_fm);
        second.pause().stop().destroy();

        ActivityController<ShellMainActivity> shell = Robolectric.buildActivity(ShellMainActivity.class).setup();
        Harness.askForCode(shellLogin(shell.get()), R.id.et_phone_fm, R.id.ver_btn_fm);
        shell.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().mBottomNavigationBar.selectTab(3);
        Harness.settle(100);
        Harness.askForCode(Harness.fragment(main.get(), com.cyvebex.appqi.fragment.LoginFragment.class).getView(),
                R.id.et_phone_fm, R.id.ver_btn_fm);
        main.pause().stop().destroy();
        // Two seconds of app time let any pending countdown ticks fire after teardown; the test
        // passes if none of them throws.
        Harness.pass(Duration.ofSeconds(2));
    }

    @Test
    public void askingAgainDuringTheCountdownKeepsOneCount() throws Exception {
        View[] forms = {secondPlanLogin(Robolectric.buildActivity(MainSecondActivity.class).setup().get()),
                shellLogin(Robolectric.buildActivity(ShellMainActivity.class).setup().get())};
        for (View form : forms) {
            TextView button = Harness.askForCode(form, R.id.et_phone_fm, R.id.ver_btn_fm);
            button.performClick();
            // Each second takes the text down by exactly one, from 58 to 57, so the repeated tap
            // left a single running count.
            assertTrue(Harness.await(() -> "58后重新获取".equals(button.getText().toString())));
            Harness.pass(Duration.ofSeconds(1));
            assertEquals("57后重新获取", button.getText().toString());
        }
    }

    /**
     * Opens the shell's personal tab, which shows its login fragment while no user is stored.
     */
    private static View shellLogin(ShellMainActivity shell) throws Exception {
        shell.findViewById(R.id.shell_bottom_personal).performClick();
        Harness.settle(100);
        return Harness.fragment(shell, com.cyvebex.appqi.shell.LoginFragment.class).getView();
    }

    private static View secondPlanLogin(MainSecondActivity second) throws Exception {
        second.findViewById(R.id.bottom_personal_second_ll).performClick();
        Harness.settle(100);
        return Harness.fragment(second, com.cyvebex.appqi.plan.second.LoginSecondFragment.class).getView();
    }

    @Test
    public void firstPlanLogsInBeforeTheMainScreen() throws Exception {
        MainFirstActivity first = Robolectric.buildActivity(MainFirstActivity.class).setup().get();
        Harness.logInFragment(server, first.findViewById(R.id.main_first_pager));
        // After login the start screen finishes itself and starts MainActivity.
        assertTrue(Harness.await(first::isFinishing));
        assertEquals(MainActivity.class, Harness.next(first).getClass());

        MainFirstActivity again = Robolectric.buildActivity(MainFirstActivity.class).setup().get();
        // With the user stored, a new start screen finishes at once without building its login
        // pager.
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.main_first_pager));
    }
}
