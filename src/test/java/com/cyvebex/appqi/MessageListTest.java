/*
 * Exercises MessageListActivity against the backend with a logged-in user. It checks that messages
 * load page by page, that a tap opens the screen for that message's type, and that opening a
 * message marks it read on the server. It also checks that long-press deletion removes rows both
 * on screen and on the server. The helpers read the adapter's list by reflection, scroll until the
 * last page request is served, and tap rows by message index. Server effects are checked with
 * Harness.served against ApiServer's log lines, each made of the path, the sorted parameters and
 * the reply status.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvebex.appqi.adapter.MessageListAdapter;
import com.cyvebex.appqi.model.MessageInfo;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest extends BackendTest {

    private MessageListActivity activity;
    private LRecyclerView list;

    /**
     * Login is set up before the activity is built, so the first page request already carries
     * uid=10001.
     */
    @Before
    public void setUp() throws Exception {
        Harness.loggedIn(server);
        activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        list = activity.mMessageListRecyclerView;
    }

    private List<MessageInfo> messages() {
        return ((MessageListAdapter) adapterOf()).getDataList();
    }

    /**
     * mMessageListAdapter is private, so it is read by reflection; renaming that field shows up
     * here as IllegalStateException.
     */
    private Object adapterOf() {
        try {
            java.lang.reflect.Field field = MessageListActivity.class.getDeclaredField("mMessageListAdapter");
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scrolls down until the server has no more pages, then back to the top. */
    private void loadAll(String lastPage) throws Exception {
        // Each poll scrolls to the current last row and then checks the server log for lastPage.
        // For example, page 3 answered 400 means the server had nothing past page 2.
        assertTrue(Harness.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Harness.served(server, lastPage);
        }));
        list.scrollToPosition(0);
        Harness.settle(100);
    }

    /** Taps the row of the message at this index; the list's header is row 0. */
    private void tap(int index) {
        Harness.pass(Duration.ofMillis(100));
        // Adapter position index + 1 skips the header. findViewHolderForAdapterPosition gives null
        // for a row that is not laid out, so the row must be on screen.
        list.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
    }

    @Test
    public void pagesLoadUntilTheEndAndEachTypeOpensItsScreen() throws Exception {
        loadAll("/api/push/message {form=ymsj1, page=3, uid=10001} 400");
        // Six messages came from pages 1 and 2 before page 3 answered 400.
        assertEquals(6, messages().size());

        // Message 0 opens MessageDetailActivity; the intent is replayed into a real activity to
        // check the text it shows.
        tap(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertTrue(Harness.visibleText(shown.getWindow().getDecorView()).contains("欢迎使用\n感谢注册"));

        tap(1);
        // Message 1 opens ProductDetailActivity, whose product text appears only after its own
        // load, hence the await.
        Activity product = Harness.next(activity);
        assertEquals(ProductDetailActivity.class, product.getClass());
        assertTrue(Harness.await(() -> Harness.visibleText(product.getWindow().getDecorView()).contains("安心分期\n额度：5000-50000元")));

        // Message 2 opens MessageInfoActivity with its url extra, and that screen's close button
        // finishes it.
        tap(2);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.appqi.example/repay", page.getStringExtra("url"));
        Activity web = Robolectric.buildActivity(MessageInfoActivity.class, page).setup().get();
        web.findViewById(R.id.message_info_close).performClick();
        assertTrue(web.isFinishing());

        // The server's mesonof handler matches mid=1003 against the message's id key and sets its
        // status to 1.
        assertTrue(Harness.await(() -> Harness.served(server, "/api/push/mesonof {mid=1003, uid=10001} 200")));
        list.refresh();
        // A refresh reloads from page 1, which holds 4 of the 6 messages; total_mes is the unread
        // count the server recomputes on each page request, now 3.
        assertTrue(Harness.await(() -> messages().size() == 4 && messages().get(0).getTotal_mes() == 3));
        assertEquals(1, messages().get(0).getStatus());
    }

    @Test
    public void longPressDeletesReadAndUnreadMessages() throws Exception {
        // Tapping message 0 marks it read, so the first row deleted below is a read message.
        assertTrue(Harness.await(() -> messages().size() >= 2));
        tap(0);
        assertTrue(Harness.await(() -> Harness.served(server, "/api/push/mesonof")));
        list.refresh();
        assertTrue(Harness.await(() -> messages().size() == 4 && messages().get(0).getStatus() == 1));
        Harness.settle(100);

        assertEquals("欢迎使用 新品推荐 还款攻略 额度提升", shownTitles());
        for (String shownAfter : new String[] {"新品推荐 还款攻略 额度提升", "还款攻略 额度提升"}) {
            Harness.pass(Duration.ofMillis(100));
            // Adapter position 1 is always the first message row, so each pass deletes whatever
            // message is first at that moment.
            list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(R.id.popup_delete).performClick();
            assertTrue(!popup.isShowing());
            Harness.pass(Duration.ofMillis(100));
            // The row is gone locally before any refresh.
            assertEquals(shownAfter, shownTitles());
        }
        // The first deletion reached the server as mesdel by mid, the second as mesdelall by id.
        assertTrue(Harness.await(() -> Harness.served(server, "/api/push/mesdel {mid=1, uid=10001} 200")));
        assertTrue(Harness.await(() -> Harness.served(server, "/api/push/mesdelall {id=3, uid=10001} 200")));
        list.refresh();
        // After the refresh both deletions hold on the server: page 1 now starts at message 1003
        // and is filled with two further messages.
        assertTrue(Harness.await(() -> messages().size() == 4 && "1003".equals(messages().get(0).getId())));
        Harness.pass(Duration.ofMillis(100));
        assertEquals("还款攻略 额度提升 安全提醒 活动通知", shownTitles());
    }

    /** The titles of the message rows the list shows, in order. */
    private String shownTitles() {
        // Children without an item_title view are skipped; titles are space-joined and trimmed,
        // giving for example "欢迎使用 新品推荐 还款攻略 额度提升".
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_title);
            if (title != null) {
                titles.append(' ').append(title.getText());
            }
        }
        return titles.toString().trim();
    }
}
