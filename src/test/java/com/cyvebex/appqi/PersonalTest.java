/*
 * Checks the personal pages of the three main screens with the login state set by setUp before
 * each test. Entries open their dialog or screen, and the contact dialog dims the activity window
 * while open. A contact reply that arrives after its screen is destroyed shows no dialog.
 * dialogText reads the latest dialog and gives "" when none is showing, so tests can both wait for
 * text and assert that nothing appeared.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvebex.appqi.fragment.SelfFragment;
import com.cyvebex.appqi.plan.second.MainSecondActivity;
import com.cyvebex.appqi.plan.second.SelfSecondFragment;
import com.cyvebex.appqi.shell.ShellMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends BackendTest {

    @Before
    public void setUp() throws Exception {
        new IsLoginSet(RuntimeEnvironment.getApplication()).setState();
    }

    /**
     * A closed or never-shown dialog gives "", so a contains check fails instead of throwing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Harness.visibleText(dialog.getWindow().getDecorView()) : "";
    }

    @Test
    public void personalPageOpensItsEntries() throws Exception {
        // msgCount is stored before the activity is built, so the page shows 3 under 我的消息.
        Harness.borrowdata(RuntimeEnvironment.getApplication()).edit().putInt("msgCount", 3).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mBottomNavigationBar.selectTab(3);
        Harness.settle(100);
        View page = Harness.fragment(activity, SelfFragment.class).getView();
        assertTrue(Harness.visibleText(page).contains("我的消息\n3\n"));

        page.findViewById(R.id.cooperation_update).performClick();
        // The contact text comes from the server reply, hence the await before reading it.
        assertTrue(Harness.await(() -> dialogText().contains("business@appqi.example")));
        assertTrue(dialogText().contains("800012345"));
        // The window alpha is 0.5 while the dialog is open and goes back to 1 once its close
        // button is pressed.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_close_btn).performClick();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        page.findViewById(R.id.question_update).performClick();
        Activity questions = Harness.next(activity);
        TextView answer = (TextView) questions.findViewById(R.id.answer_tv3);
        // Tapping question 3 shows only answer 3; answer 4 stays GONE.
        questions.findViewById(R.id.question_tv3).performClick();
        Harness.settle(50);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.GONE, questions.findViewById(R.id.answer_tv4).getVisibility());
        // One second passes before the second tap, which hides answer 3 again.
        Harness.pass(java.time.Duration.ofSeconds(1));
        questions.findViewById(R.id.question_tv3).performClick();
        Harness.settle(50);
        assertEquals(View.GONE, answer.getVisibility());

        page.findViewById(R.id.set_update).performClick();
        Activity settings = Harness.next(activity);
        // The settings screen shows version 1.0.
        assertTrue(Harness.visibleText(settings.getWindow().getDecorView()).contains("当前版本：1.0"));

        page.findViewById(R.id.message_tv).performClick();
        assertEquals(MessageListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * For each of two main screens, the contact request is started and the screen destroyed before
     * Harness.okGoDone; afterwards no dialog may be showing.
     */
    @Test
    public void leavingBeforeTheContactReplyShowsNothing() throws Exception {
        ActivityController<MainSecondActivity> second = Robolectric.buildActivity(MainSecondActivity.class).setup();
        second.get().findViewById(R.id.bottom_personal_second_ll).performClick();
        Harness.settle(100);
        Harness.fragment(second.get(), SelfSecondFragment.class).getView().findViewById(R.id.cooperation_update).performClick();
        // The destroy must come before okGoDone, so the reply is handled only after the screen is
        // gone.
        second.pause().stop().destroy();
        Harness.okGoDone();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().mBottomNavigationBar.selectTab(3);
        Harness.settle(100);
        Harness.fragment(main.get(), SelfFragment.class).getView().findViewById(R.id.cooperation_update).performClick();
        main.pause().stop().destroy();
        Harness.okGoDone();
        assertEquals("", dialogText());
    }

    @Test
    public void shellPersonalPageShowsTheAppContact() throws Exception {
        ShellMainActivity shell = Robolectric.buildActivity(ShellMainActivity.class).setup().get();
        // The shell screen uses its own bottom button and its own SelfFragment class, and its
        // contact request goes to /api/app/contactus.
        shell.findViewById(R.id.shell_bottom_personal).performClick();
        Harness.settle(100);
        View page = Harness.fragment(shell, com.cyvebex.appqi.shell.SelfFragment.class).getView();
        page.findViewById(R.id.cooperation_update).performClick();
        assertTrue(Harness.await(() -> dialogText().contains("business@appqi.example")));
        assertTrue(Harness.served(server, "/api/app/contactus"));
        page.findViewById(R.id.set_update).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
    }
}
