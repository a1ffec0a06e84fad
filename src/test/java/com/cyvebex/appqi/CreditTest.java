/*
 * Drives the credit tab of MainActivity against the local test server. It checks that cards and
 * the classify grid load, and that a card tap needs a login before it opens the card page and
 * reports the tap. It also checks that the grid's column count follows the number of classify
 * entries, that tearing the page down mid-request is quiet, and that a dead backend gives a
 * failure toast.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.cyvebex.appqi.fragment.CreditFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreditTest extends BackendTest {

    private MainActivity activity;
    private LRecyclerView cards;

    /** Opens the credit tab and returns its classify grid once the list shows it. */
    private GridView openCreditTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mBottomNavigationBar.selectTab(2);
        // Gives the tab's first requests real time to come back before its fragment view is looked
        // up.
        Harness.settle(100);
        View page = Harness.fragment(activity, CreditFragment.class).getView();
        cards = (LRecyclerView) page.findViewById(R.id.credit_pager_recycler_view);
        // The grid is not in the page until the list has produced it, so its lookup waits.
        assertTrue(Harness.await(() -> page.findViewById(R.id.classify_grid_view) != null));
        return (GridView) page.findViewById(R.id.classify_grid_view);
    }

    private Activity tapCard() throws InterruptedException {
        // Advances the app clock so that delayed work the list has posted runs before the row is
        // fetched.
        Harness.pass(Duration.ofMillis(100));
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        return Harness.next(activity);
    }

    @Test
    public void leavingTheCardPageBeforeItsRepliesIsQuiet() throws Exception {
        // The second pass runs with the API host pointed at a closed port, so every request fails.
        for (boolean backendUp : new boolean[] {true, false}) {
            if (!backendUp) {
                Harness.noBackend();
            }
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            main.get().mBottomNavigationBar.selectTab(2);
            // Attaches the credit fragment at once, so its requests are in flight when the
            // activity is torn down.
            main.get().getFragmentManager().executePendingTransactions();
            main.pause().stop().destroy();
            // Waits for those requests and runs their callbacks; the test passes if none of them
            // throws on the destroyed page.
            Harness.okGoDone();
        }
    }

    @Test
    public void cardsAndClassifyLoadAndATapNeedsLoginThenReports() throws Exception {
        GridView grid = openCreditTab();
        assertTrue(Harness.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6
                && cards.getAdapter().getItemCount() > 2));
        assertEquals(3, grid.getNumColumns());

        assertEquals(LoginActivity.class, tapCard().getClass());
        // Before login the tap reports nothing to the server.
        assertTrue(!Harness.served(server, "/api/cardm/statis"));

        Harness.loggedIn(server);
        Activity card = tapCard();
        assertEquals(CompanyInfoActivity.class, card.getClass());
        assertTrue(Harness.visibleText(card.getWindow().getDecorView()).contains("招财白金卡"));
        assertEquals("https://card.example/101", card.getIntent().getStringExtra("url"));
        assertTrue(Harness.await(() -> Harness.served(server, "/api/cardm/statis {form=ymsj1, pid=101, type=2, uid=10001} 200")));
        tapCard();
        // The repeated tap's report is answered with 40001 instead of 200.
        assertTrue(Harness.await(() -> Harness.served(server, "/api/cardm/statis {form=ymsj1, pid=101, type=2, uid=10001} 40001")));

        grid.performItemClick(null, 1, 1);
        assertEquals("秒批卡", shadowOf(activity).getNextStartedActivity().getStringExtra("loanName"));
        // Grid entries report with type 1, cards with type 2.
        assertTrue(Harness.await(() -> Harness.served(server, "/api/cardm/statis {form=ymsj1, pid=202, type=1, uid=10001} 200")));
    }

    @Test
    public void classifyColumnsFollowTheEntryCount() throws Exception {
        JsonArray classify = server.data().getAsJsonArray("classify");
        // A copy of the original entries, cycled to build each size: with six entries, size 10
        // repeats entries 0 to 3.
        JsonArray all = classify.deepCopy();
        GridView grid = openCreditTab();
        int[] sizes = {3, 5, 7, 10, 0};
        int[] columns = {3, 3, 4, 4, 0};
        for (int i = 0; i < sizes.length; i++) {
            // The server's classify array is emptied in place, so the next refresh serves the new
            // entries.
            while (classify.size() > 0) {
                classify.remove(0);
            }
            for (int j = 0; j < sizes[i]; j++) {
                classify.add(all.get(j % all.size()));
            }
            cards.refresh();
            int size = sizes[i];
            // The grid shows at most eight entries, so size 10 expects 8 cells in 4 columns, and
            // size 0 expects the grid hidden.
            int shown = Math.min(size, 8);
            int count = columns[i];
            assertTrue("size " + size, Harness.await(() -> size == 0 ? grid.getVisibility() == View.GONE
                    : grid.getAdapter() != null && grid.getAdapter().getCount() == shown && grid.getNumColumns() == count));
        }
    }

    @Test
    public void failedRequestIsToldToTheUser() throws Exception {
        Harness.noBackend();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mBottomNavigationBar.selectTab(2);
        assertTrue(Harness.await(() -> "请求失败，请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
    }
}
