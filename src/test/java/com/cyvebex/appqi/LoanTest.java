/*
 * Follows a loan product from the home list to its detail page and, after login, to the apply
 * page. It also checks that the loan tab's amount and category filters narrow the product list,
 * and that their overlay opens and closes with them.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvebex.appqi.fragment.HomeFragment;
import com.cyvebex.appqi.fragment.LoanFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A tall screen lets the lists lay out more rows, so rows can be fetched by position and their
 * text read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LoanTest extends BackendTest {

    private static String screen(Activity activity) {
        return Harness.visibleText(activity.getWindow().getDecorView());
    }

    @Test
    public void homeProductLeadsToDetailAndApplyAfterLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = Harness.fragment(activity, HomeFragment.class).getView();
        LRecyclerView list = (LRecyclerView) home.findViewById(R.id.home_list_recycler_view);
        assertTrue(Harness.await(() -> list.getAdapter().getItemCount() > 1));
        // Advances the app clock so that posted list work has run before the first row is fetched.
        Harness.pass(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Harness.next(activity);
        assertEquals(ProductDetailActivity.class, detail.getClass());
        // The detail text appears later, so it is awaited.
        assertTrue(Harness.await(() -> screen(detail).contains("闪电借\n额度：500-2000元\n利率：日息0.05%")));

        detail.findViewById(R.id.detail_apply_btn).performClick();
        // Harness.next takes this intent off the queue, so the later call sees only the apply
        // page.
        assertEquals(LoginActivity.class, Harness.next(detail).getClass());

        Harness.loggedIn(server);
        detail.findViewById(R.id.detail_apply_btn).performClick();
        // The apply request carries the product id and the logged-in user's uid.
        assertTrue(Harness.await(() -> Harness.served(server, "/api/user/apption {form=ymsj1, id=1, uid=10001} 200")));
        Activity page = Harness.next(detail);
        assertEquals(CompanyInfoActivity.class, page.getClass());
        assertEquals("https://www.flash-loan.example/apply", page.getIntent().getStringExtra("url"));
        assertTrue(screen(page).contains("闪电借"));
    }

    @Test
    public void loanFiltersNarrowTheList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mBottomNavigationBar.selectTab(1);
        Harness.settle(100);
        View loan = Harness.fragment(activity, LoanFragment.class).getView();
        View layer = loan.findViewById(R.id.transparent_ll);
        GridView amounts = (GridView) loan.findViewById(R.id.filter_amount_gridview);
        GridView categories = (GridView) loan.findViewById(R.id.filter_sort_gridview);
        assertTrue(Harness.await(() -> amounts.getAdapter() != null && categories.getAdapter() != null));

        loan.findViewById(R.id.filter_amount_ll).performClick();
        assertEquals(View.VISIBLE, layer.getVisibility());
        // Only the chosen filter's grid shows on the overlay.
        assertEquals(View.GONE, categories.getVisibility());
        amounts.performItemClick(null, 0, 0);
        // Picking an entry closes the overlay.
        assertEquals(View.GONE, layer.getVisibility());
        assertEquals("2000以下", ((TextView) loan.findViewById(R.id.filter_amount_tv)).getText().toString());
        LRecyclerView list = (LRecyclerView) loan.findViewById(R.id.fragment_loan_list_recyclerview);
        assertTrue(Harness.await(() -> {
            // Each poll advances the app clock a little, so delayed list updates get to run.
            Harness.pass(Duration.ofMillis(50));
            String shown = Harness.visibleText(list);
            // The first amount range keeps two of these products and drops the third.
            return shown.contains("随心贷") && shown.contains("应急贷") && !shown.contains("安心分期");
        }));

        loan.findViewById(R.id.filter_sort_ll).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        categories.performItemClick(null, 0, 0);
        // The request carries both filter picks and starts again at page 1.
        assertTrue(Harness.await(() -> Harness.served(server, "/api/product/productions {amount=1, category=1, page=1} 200")));
        assertTrue(Harness.await(() -> {
            Harness.pass(Duration.ofMillis(50));
            String shown = Harness.visibleText(list);
            return shown.contains("闪电借") && shown.contains("小白借款") && shown.contains("应急贷") && !shown.contains("随心贷");
        }));
        // The adapter holds the three products plus one more row.
        assertEquals(3 + 1, list.getAdapter().getItemCount());

        loan.findViewById(R.id.filter_sort_ll).performClick();
        // Tapping the overlay's transparent area closes it without a pick.
        loan.findViewById(R.id.fragment_loan_transparent_iv).performClick();
        assertEquals(View.GONE, layer.getVisibility());

        // Position 1 is the second product in the filtered list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = Harness.next(activity);
        assertTrue(Harness.await(() -> screen(detail).contains("小白借款\n额度")));
    }
}
