/*
 * Seeds an article, one reading of it, and reminder mails for the logged-in broker and another
 * broker on the shared server. It then follows the reminder screen to the readers screen: opening
 * a reminder, marking all read, and the reader and edit links. A second test gives the readers
 * screen an id with no reminder and expects the server's message as a toast.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Rows.add;
import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reminders and news: the broker's headline reminders, marking them read, and who read the article. */
@RunWith(RobolectricTestRunner.class)
public class NewsRemindTest {

    /**
     * Clicks the item view at an adapter position, and that position counts any header views.
     */
    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    @Test
    public void theBrokersRemindersOpenWhoReadTheArticleAndAreMarkedRead() throws Exception {
        ApiServer server = ApiServer.shared();
        String broker = Session.login(server, "13912000007").get("brokerId").getAsString();
        String article = add(server, "article", "title", "重疾险怎么买", "subtitle", "三分钟看懂", "imageUrl", "http://img.example/a.png").get("id").getAsString();
        add(server, "reading", "extId", article, "customerId", "77", "webchatName", "张先生", "createTime", "2026-12-16 10:00:00");
        // Two type 2 mails for this broker an hour apart, plus one for another broker that must
        // not appear, so the list should hold exactly two.
        add(server, "mail", "brokerId", broker, "type", "2", "title", "头条获客", "log", "张先生读了您的头条", "state", "0", "extId", article, "crateTime", "2026-12-16 10:00:00");
        String latest = add(server, "mail", "brokerId", broker, "type", "2", "title", "头条获客", "log", "李女士读了您的头条", "state", "0", "extId", article, "crateTime", "2026-12-16 11:00:00").get("id").getAsString();
        add(server, "mail", "brokerId", "other", "type", "2", "title", "别人的", "state", "0");

        NewsRemindActivity remind = Robolectric.buildActivity(NewsRemindActivity.class).setup().get();
        BaseQuickAdapter reminders = (BaseQuickAdapter) ((RecyclerView) remind.findViewById(R.id.recycler)).getAdapter();
        Idle.until(() -> reminders.getData().size() == 2);
        // Drains intents started while the screen loaded, so the next() after the click returns
        // the one that click started.
        while (next() != null) {
        }
        // Row 0 is expected to be the later mail, so reminders are listed newest first.
        clickRow(remind.findViewById(R.id.recycler), 0);
        Intent read = next();
        assertEquals(NewsReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(latest, read.getStringExtra("id"));

        remind.findViewById(R.id.tv_edit).performClick();
        // The edit button marks read on the server; wait until none of this broker's mails still
        // has state 0.
        Idle.until(() -> server.store.list("mail", row -> row.get("brokerId").getAsString().equals(broker) && row.get("state").getAsString().equals("0")).isEmpty());

        NewsReadActivity news = Robolectric.buildActivity(NewsReadActivity.class, read).setup().get();
        RecyclerView readers = news.findViewById(R.id.recycler);
        BaseQuickAdapter readersAdapter = (BaseQuickAdapter) readers.getAdapter();
        Idle.until(() -> readersAdapter.getData().size() == 1);
        // The readers list carries header views, so the first reader sits at
        // getHeaderLayoutCount(), e.g. position 1 with one header.
        clickRow(readers, readersAdapter.getHeaderLayoutCount());
        Intent customer = next();
        assertEquals(CustomerDetailActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("77", customer.getStringExtra("cid"));
        // Position 0 lies before the readers, in the header, whose rl_base opens the article
        // editor with the broker and article ids.
        row(readers, 0).findViewById(R.id.rl_base).performClick();
        Intent edit = next();
        assertEquals(NewWebViewActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("url").endsWith("editArticle.html?brokerId=" + broker + "&articleId=" + article));
        assertEquals("重疾险怎么买", edit.getStringExtra("newtitle"));
    }

    @Test
    public void anUnknownReminderShowsTheServersMessage() throws Exception {
        Session.login(ApiServer.shared(), "13912000008");
        // Id 0 matches no reminder, so the server's error message is shown as a toast.
        Robolectric.buildActivity(NewsReadActivity.class, new Intent().putExtra("id", "0")).setup();
        Idle.until(() -> "该提醒不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
