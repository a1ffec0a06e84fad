package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cyvebex.appqi.plan.first.MainFirstActivity;
import com.cyvebex.appqi.plan.second.MainSecondActivity;
import com.cyvebex.appqi.plan.second.SelfSecondFragment;
import com.cyvebex.appqi.shell.ShellMainActivity;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String MOBILE = "13800138000";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startBackend(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Asks for a code, types the one the server sent and logs in, on a form with the given ids. */
    static void logIn(ApiServer server, View form, int phone, int codeButton, int code, int login) throws Exception {
        ((TextView) form.findViewById(phone)).setText(MOBILE);
        form.findViewById(codeButton).performClick();
        TextView button = (TextView) form.findViewById(codeButton);
        assertTrue(Harness.await(() -> button.getText().toString().endsWith("后重新获取")));
        ((TextView) form.findViewById(code)).setText(server.sentCode(MOBILE));
        form.findViewById(login).performClick();
    }

    static void logInFragment(ApiServer server, View form) throws Exception {
        logIn(server, form, R.id.et_phone_fm, R.id.ver_btn_fm, R.id.et_verification_code_fm, R.id.login_btn_fm);
    }

    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static SharedPreferences borrowdata(Context context) {
        return context.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
    }

    @Test
    public void loginActivityCountsDownThenLogsInAndStoresTheUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(server, activity.getWindow().getDecorView(), R.id.et_phone_ac, R.id.ver_btn_ac, R.id.et_verification_code_ac, R.id.login_btn_ac);
        assertEquals("59后重新获取", activity.verBtnAc.getText().toString());

        assertTrue(Harness.await(() -> borrowdata(activity).getInt("msgCount", 0) == 6));
        assertEquals("10001", borrowdata(activity).getString("uID", ""));
        assertFalse(new IsLoginSet(activity).getState());
        assertTrue(activity.isFinishing());
        assertTrue(server.hasDevice(MOBILE));

        Harness.pass(Duration.ofSeconds(61));
        assertEquals("获取验证码", activity.verBtnAc.getText().toString());
    }

    @Test
    public void codeAndLoginErrorsAreShown() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etPhoneAc.setText("1380013800");
        activity.verBtnAc.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        activity.etPhoneAc.setText("1380013800x");
        activity.verBtnAc.performClick();
        assertTrue(Harness.await(() -> "手机号不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("获取验证码", activity.verBtnAc.getText().toString());

        activity.etPhoneAc.setText(MOBILE);
        activity.etVerificationCodeAc.setText("000000");
        activity.loginBtnAc.performClick();
        assertTrue(Harness.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new IsLoginSet(activity).getState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mainLoginFragmentLeadsToThePersonalPageAndBindsThePush() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertTrue(Harness.await(() -> server.hasDevice(deviceId)));
        activity.mBottomNavigationBar.selectTab(3);
        Harness.settle(100);
        com.cyvebex.appqi.fragment.LoginFragment login = fragment(activity, com.cyvebex.appqi.fragment.LoginFragment.class);
        logInFragment(server, login.getView());

        assertTrue(Harness.await(() -> fragment(activity, com.cyvebex.appqi.fragment.SelfFragment.class) != null));
        assertTrue(Harness.await(() -> borrowdata(activity).getInt("msgCount", 0) == 6));
        assertTrue(login.isHidden());
        assertTrue(server.hasDevice(MOBILE));
    }

    @Test
    public void shellAndSecondPlanLoginsLeadToTheirPersonalPages() throws Exception {
        Activity shell = Robolectric.buildActivity(ShellMainActivity.class).setup().get();
        shell.findViewById(R.id.shell_bottom_personal).performClick();
        Harness.settle(100);
        logInFragment(server, fragment(shell, com.cyvebex.appqi.shell.LoginFragment.class).getView());
        assertTrue(Harness.await(() -> fragment(shell, com.cyvebex.appqi.shell.SelfFragment.class) != null));

        borrowdata(shell).edit().clear().commit();
        Activity second = Robolectric.buildActivity(MainSecondActivity.class).setup().get();
        second.findViewById(R.id.bottom_personal_second_ll).performClick();
        Harness.settle(100);
        logInFragment(server, fragment(second, com.cyvebex.appqi.plan.second.LoginSecondFragment.class).getView());
        assertTrue(Harness.await(() -> fragment(second, SelfSecondFragment.class) != null));
        assertEquals("10001", borrowdata(second).getString("uID", ""));
    }

    @Test
    public void firstPlanLogsInBeforeTheMainScreen() throws Exception {
        MainFirstActivity first = Robolectric.buildActivity(MainFirstActivity.class).setup().get();
        logInFragment(server, first.findViewById(R.id.main_first_pager));
        assertTrue(Harness.await(first::isFinishing));
        assertEquals(MainActivity.class, Harness.next(first).getClass());

        MainFirstActivity again = Robolectric.buildActivity(MainFirstActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.main_first_pager));
    }
}
