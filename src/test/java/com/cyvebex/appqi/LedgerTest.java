/*
 * Records outlays through the ledger pages of the shell plan and the second plan, with no backend
 * running. It checks the totals and rows those pages show, and that an outlay without an amount is
 * refused.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.cyvebex.appqi.plan.second.MainSecondActivity;
import com.cyvebex.appqi.plan.second.OutlaySecondActivity;
import com.cyvebex.appqi.shell.OutlayActivity;
import com.cyvebex.appqi.shell.ShellMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LedgerTest {

    /** Opens the outlay screen from the ledger page, fills it and saves it. */
    private static Activity record(ActivityController<? extends Activity> ledger, int category, int money, String amount, int time) throws Exception {
        ledger.get().findViewById(R.id.ledger_add).performClick();
        Activity outlay = Harness.next(ledger.get());
        outlay.findViewById(category).performClick();
        Harness.settle(50);
        assertTrue(outlay.findViewById(category).isSelected());
        ((TextView) outlay.findViewById(money)).setText(amount);
        outlay.findViewById(time).performClick();
        // The time tap opens a date picker, and its positive button delivers the picked date to
        // the screen's listener.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.settle(50);
        // Month 0 from updateDate is shown as 01.
        assertEquals("2026-01-05", ((TextView) outlay.findViewById(time)).getText().toString());
        outlay.findViewById(R.id.layout_right).performClick();
        // Pausing and resuming the ledger page lets it read the stored outlays again before the
        // test inspects it.
        ledger.pause().resume();
        return outlay;
    }

    @Test
    public void bothLedgersRecordOutlaysAndShowTheirTotal() throws Exception {
        ActivityController<ShellMainActivity> shell = Robolectric.buildActivity(ShellMainActivity.class).setup();
        // Robolectric starts each test with empty preferences, so the ledger shows its empty
        // message.
        assertTrue(Harness.visibleText(shell.get().getWindow().getDecorView()).contains("还没有记录"));
        Activity outlay = record(shell, R.id.shell_outlay_repast_iv, R.id.shell_outlay_detail_money, "12.5", R.id.shell_outlay_detail_time);
        assertEquals(OutlayActivity.class, outlay.getClass());
        assertTrue(outlay.isFinishing());
        record(shell, R.id.shell_outlay_traffic_iv, R.id.shell_outlay_detail_money, "7.5", R.id.shell_outlay_detail_time);
        String page = Harness.visibleText(shell.get().getWindow().getDecorView());
        // The total is printed with two decimals, 12.5 plus 7.5 giving 20.00, while each row keeps
        // the amount as parsed.
        assertTrue(page, page.contains("合计支出：20.00 元"));
        assertTrue(page, page.contains("2026-01-05  交通  7.5 元"));
        assertTrue(page, page.contains("2026-01-05  餐饮  12.5 元"));

        ActivityController<MainSecondActivity> second = Robolectric.buildActivity(MainSecondActivity.class).setup();
        outlay = record(second, R.id.second_outlay_shopping_iv, R.id.second_outlay_detail_money, "30", R.id.second_outlay_detail_time);
        assertEquals(OutlaySecondActivity.class, outlay.getClass());
        // The 50.00 total includes the shell's 20.00, so both plans read one shared outlay store.
        assertTrue(Harness.visibleText(second.get().getWindow().getDecorView()).contains("合计支出：50.00 元"));
    }

    @Test
    public void anOutlayNeedsAnAmount() throws Exception {
        OutlayActivity outlay = Robolectric.buildActivity(OutlayActivity.class).setup().get();
        // A new outlay screen starts with a category already selected.
        assertTrue(outlay.findViewById(R.id.shell_outlay_common_iv).isSelected());
        outlay.findViewById(R.id.layout_right).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the screen open.
        assertFalse(outlay.isFinishing());
    }
}
