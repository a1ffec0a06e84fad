package com.cyvebex.appqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import apiserver.ApiServer;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a phone would: the backend stand-in on loopback, the app pointed at it, the
 * device given an id, its windows in touch mode, and the main looper turned while replies come back.
 */
public final class Harness {

    public static final String MOBILE = "13800138000";

    private Harness() {
    }

    public static ApiServer startBackend(String switchValue) throws Exception {
        ApiServer server = new ApiServer(switchValue);
        System.setProperty("api.host", server.url());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // A finger drives a phone, so no list row takes focus and scrolls its list away from the top.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        return server;
    }

    /** Logs the test user in through LoginActivity and waits for the unread count. */
    public static void loggedIn(ApiServer server) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(server, login.getWindow().getDecorView(), R.id.et_phone_ac, R.id.ver_btn_ac, R.id.et_verification_code_ac, R.id.login_btn_ac);
        if (!await(() -> borrowdata(login).getInt("msgCount", 0) > 0)) {
            throw new AssertionError("no login");
        }
    }

    /** Asks for a code, types the one the server sent and logs in, on a form with the given ids. */
    public static void logIn(ApiServer server, View form, int phone, int codeButton, int code, int login) throws Exception {
        askForCode(form, phone, codeButton);
        ((TextView) form.findViewById(code)).setText(server.sentCode(MOBILE));
        form.findViewById(login).performClick();
    }

    /** Types the number, asks for a code and waits for the countdown; returns the code button. */
    public static TextView askForCode(View form, int phone, int codeButton) throws Exception {
        ((TextView) form.findViewById(phone)).setText(MOBILE);
        form.findViewById(codeButton).performClick();
        TextView button = (TextView) form.findViewById(codeButton);
        if (!await(() -> button.getText().toString().endsWith("后重新获取"))) {
            throw new AssertionError("no code");
        }
        return button;
    }

    public static void logInFragment(ApiServer server, View form) throws Exception {
        logIn(server, form, R.id.et_phone_fm, R.id.ver_btn_fm, R.id.et_verification_code_fm, R.id.login_btn_fm);
    }

    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static SharedPreferences borrowdata(Context context) {
        return context.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
    }

    /** Whether the server has served a request whose line holds the given text. */
    public static boolean served(ApiServer server, String text) {
        return server.requests().stream().anyMatch(request -> request.contains(text));
    }

    /** Turns the main looper until no OkGo request is in flight, then lets their callbacks run. */
    public static void okGoDone() throws InterruptedException {
        Dispatcher dispatcher = OkGo.getOkHttpClient().dispatcher();
        if (!await(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0)) {
            throw new AssertionError("requests still in flight");
        }
        settle(100);
    }

    /** Points the app at a loopback port where nothing listens. */
    public static void noBackend() {
        System.setProperty("api.host", "http://127.0.0.1:1");
    }

    /** Turns the main looper until the condition holds, for at most five seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Turns the main looper for the given real time, letting every request of a screen come back. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Lets the given time pass on the app's clock. */
    public static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Opens the activity that the given one starts next, as Android would. */
    public static Activity next(Activity from) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String visibleText(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
