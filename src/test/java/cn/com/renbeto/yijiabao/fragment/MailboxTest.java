/*
 * Robolectric tests of the mailbox, run against the shared ApiServer store. MessageListFragment,
 * hosted in the bare Host activity, lists mail kinds from "mail_type" rows with each kind's latest
 * log and its unread count. Tapping a kind opens MessageDetailsActivity, or CardReadActivity for
 * card readings. Rows of the details list open RiskTestResultActivity, NewsReadActivity or
 * PlanDetailsActivity, and opening a mail's result or plan marks it read (state "1"). openOnlyMail
 * opens a kind's detail screen directly and taps its one mail.
 */
package cn.com.renbeto.yijiabao.fragment;

import static cn.com.renbeto.yijiabao.Rows.add;
import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.row;
import static cn.com.renbeto.yijiabao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.CardReadActivity;
import cn.com.renbeto.yijiabao.ui.CustomerDetailActivity;
import cn.com.renbeto.yijiabao.ui.MessageDetailsActivity;
import cn.com.renbeto.yijiabao.ui.NewsReadActivity;
import cn.com.renbeto.yijiabao.ui.PlanDetailsActivity;
import cn.com.renbeto.yijiabao.ui.RiskTestResultActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mailbox: kinds of mail with unread counts, a kind's mails, a risk test's result, who read my card. */
@RunWith(RobolectricTestRunner.class)
public class MailboxTest {

    /** No screen of the app hosts the mailbox list: a plain host, as the app's hosts are. */
    public static class Host extends AppCompatActivity implements FragmentConsumer {
        /**
         * Does nothing with the fragment it is given. Host exists only so the fragment has an
         * AppCompatActivity that implements FragmentConsumer.
         */
        @Override
        public void accept(XFragment fragment) {
        }
    }

    @Test
    public void eachKindOfMailOpensItsMailsAndARiskTestOpensItsResult() throws Exception {
        ApiServer server = ApiServer.shared();
        String broker = Session.login(server, "13912000009").get("brokerId").getAsString();
        // Two mail kinds, types 3 and 6. The list below reaches three items, with risk at row 1
        // and cards at row 2.
        add(server, "mail_type", "type", "3", "name", "风险评测", "icon", "http://img.example/fx.png");
        add(server, "mail_type", "type", "6", "name", "贺卡阅读", "icon", "http://img.example/hk.png");
        add(server, "mail", "brokerId", broker, "type", "3", "title", "风险评测", "log", "李先生完成了风险评测", "state", "1", "extId", "500", "crateTime", "2026-12-15 09:00:00");
        // The newer of two risk mails and the only unread one. Its log is what the risk kind
        // shows, and its count reads "1".
        String test = add(server, "mail", "brokerId", broker, "type", "3", "title", "风险评测", "log", "王女士完成了风险评测", "state", "0", "extId", "501", "crateTime", "2026-12-16 09:00:00").get("id").getAsString();
        // The reading row is joined to the mail through extId "501". It supplies the result's name
        // and the customer id "88".
        add(server, "reading", "extId", "501", "customerId", "88", "name", "王女士", "loaction", "上海", "createTime", "2026-12-16 09:00:00", "readLen", "30秒", "phoneModel", "iPhone");
        // The only card mail is already read (state "1"), so that kind's count view is GONE.
        add(server, "mail", "brokerId", broker, "type", "6", "log", "赵先生看了您的贺卡", "state", "1", "customerId", "89", "name", "赵先生", "crateTime", "2026-12-16 08:00:00");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MessageListFragment kinds = new MessageListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, kinds).commitNow();
        Idle.until(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 3);
        View risk = row(kinds.recyclerView, 1);
        assertEquals("王女士完成了风险评测", text(risk, R.id.content));
        assertEquals("1", text(risk, R.id.countTxt));
        View cards = row(kinds.recyclerView, 2);
        assertEquals(View.GONE, cards.findViewById(R.id.countTxt).getVisibility());
        // Drains earlier started intents, so next() below returns the intent of each tap.
        while (next() != null) {
        }
        cards.performClick();
        Intent cardRead = next();
        assertEquals(CardReadActivity.class.getName(), cardRead.getComponent().getClassName());
        risk.performClick();
        Intent mails = next();
        assertEquals(MessageDetailsActivity.class.getName(), mails.getComponent().getClassName());
        assertEquals("风险评测", mails.getStringExtra("name"));

        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, mails).setup().get();
        MessageDetailsListFragment list = (MessageDetailsListFragment) detail.getSupportFragmentManager().findFragmentById(R.id.screen_body);
        // The details list is newest first, so item 0 is the unread mail from the newer date.
        Idle.until(() -> list.getItems() != null && list.getItems().size() == 2);
        assertEquals("王女士完成了风险评测", list.getItems().get(0).getLog());
        // The clicked row is the second-to-last adapter position. It carries the clicked mail's
        // store id as "extId", not its extId field 501.
        row(list.recyclerView, list.getAdapter().getItemCount() - 2).performClick();
        Intent result = next();
        assertEquals(RiskTestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(test, result.getStringExtra("extId"));

        RiskTestResultActivity riskResult = Robolectric.buildActivity(RiskTestResultActivity.class, result).setup().get();
        // The result screen resolves the mail through its extId 501. Once the reading's name
        // shows, the mail's state is expected to be "1".
        Idle.until(() -> text(riskResult.getWindow().getDecorView(), R.id.name).equals("王女士"));
        assertEquals("王女士的风险评测", text(riskResult.getWindow().getDecorView(), R.id.title));
        assertEquals("1", server.store.get("mail", test).get("state").getAsString());
        riskResult.findViewById(R.id.clickView).performClick();
        assertTrue(next().getStringExtra("url").endsWith("result.html?id=501&type=app"));
        riskResult.findViewById(R.id.genjin).performClick();
        // The follow-up button passes the reading's customerId, 88, as "cid".
        assertEquals("88", next().getStringExtra("cid"));

        CardReadActivity readers = Robolectric.buildActivity(CardReadActivity.class, cardRead).setup().get();
        RecyclerView readerList = readers.findViewById(R.id.recycler);
        Idle.until(() -> ((BaseQuickAdapter) readerList.getAdapter()).getData().size() == 1);
        // The adapter holds one reader, but row 0 is a title with the count, so that reader's row
        // is row 1.
        assertEquals("1位客户阅读了您的贺卡", text(row(readerList, 0), R.id.tv_title));
        row(readerList, 1).performClick();
        Intent customer = next();
        assertEquals(CustomerDetailActivity.class.getName(), customer.getComponent().getClassName());
        // The reader's "cid" is 89, the card mail's customerId.
        assertEquals("89", customer.getStringExtra("cid"));
    }

    /** The mails of one kind, as the kinds list opens them, loaded and the only one clicked. */
    private static Intent openOnlyMail(int type, String name) throws Exception {
        // Builds the same extras a kind row passes: the int "type" and the kind's "name".
        Intent kind = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class).putExtra("type", type).putExtra("name", name);
        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, kind).setup().get();
        MessageDetailsListFragment list = (MessageDetailsListFragment) detail.getSupportFragmentManager().findFragmentById(R.id.screen_body);
        // Waits for exactly one item, because the tap below takes the last adapter row to be that
        // one mail.
        Idle.until(() -> list.getItems() != null && list.getItems().size() == 1);
        while (next() != null) {
        }
        // With one mail, the last adapter position is that mail's row.
        row(list.recyclerView, list.getAdapter().getItemCount() - 1).performClick();
        return next();
    }

    @Test
    public void aPlanMailShowsItsPlanAndReadersAndANewsMailOpensTheArticle() throws Exception {
        ApiServer server = ApiServer.shared();
        String broker = Session.login(server, "13912000019").get("brokerId").getAsString();
        String plan = add(server, "plan", "brokerId", broker, "planName", "王女士的养老计划", "createTime", "2026-12-14 10:00:00", "viewCount", "2").get("id").getAsString();
        add(server, "plan_reading", "planId", plan, "name", "王女士", "read_len", "40秒", "loaction", "上海", "phone_model", "iPhone", "access_time", "2026-12-15 10:00:00");
        String planMail = add(server, "mail", "brokerId", broker, "type", "1", "title", "计划书", "log", "王女士看了您的计划书", "state", "0", "extId", plan, "crateTime", "2026-12-15 10:00:00").get("id").getAsString();
        String newsMail = add(server, "mail", "brokerId", broker, "type", "2", "title", "文章", "log", "有人读了您的文章", "state", "0", "extId", "700", "crateTime", "2026-12-15 11:00:00").get("id").getAsString();

        Intent news = openOnlyMail(2, "文章");
        assertEquals(NewsReadActivity.class.getName(), news.getComponent().getClassName());
        // A news mail opens NewsReadActivity with the mail's store id as "id", not its extId 700.
        assertEquals(newsMail, news.getStringExtra("id"));

        Intent planIntent = openOnlyMail(1, "计划书");
        assertEquals(PlanDetailsActivity.class.getName(), planIntent.getComponent().getClassName());
        // The plan mail's extId is the plan's store id. It arrives as an int "planID" extra.
        assertEquals(Integer.parseInt(plan), planIntent.getIntExtra("planID", 0));
        PlanDetailsActivity planDetails = Robolectric.buildActivity(PlanDetailsActivity.class, planIntent).setup().get();
        RecyclerView readers = planDetails.findViewById(R.id.recycler);
        Idle.until(() -> ((BaseQuickAdapter) readers.getAdapter()).getData().size() == 1);
        // Row 0 is the plan header, so the one reader is at row 1.
        assertEquals("王女士", text(row(readers, 1), R.id.tv_name));
        assertEquals("1", server.store.get("mail", planMail).get("state").getAsString());
        TextView header = (TextView) ((android.view.ViewGroup) row(readers, 0)).getChildAt(0);
        // The header text joins the plan name, creation time and view count, one per line.
        assertTrue(header.getText().toString().startsWith("王女士的养老计划\n创建时间：2026-12-14 10:00:00\n浏览次数：2"));
        planDetails.findViewById(R.id.tv_right).performClick();
        // The right button opens the plan's statistics page for this broker and plan.
        assertTrue(next().getStringExtra("url").endsWith("statistdetail.html?brokerId=" + broker + "&planId=" + plan));

        // A plan of another broker (or none) is not shown: its message
        Intent unknown = new Intent(planDetails, PlanDetailsActivity.class).putExtra("planID", 999999);
        // A planID with no plan row shows a toast and no header. String.valueOf keeps the compare
        // working while no toast has been shown.
        Robolectric.buildActivity(PlanDetailsActivity.class, unknown).setup();
        Idle.until(() -> "该计划书不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aMailWithoutATimeIsStillListed() throws Exception {
        ApiServer server = ApiServer.shared();
        String broker = Session.login(server, "13912000029").get("brokerId").getAsString();
        // The mail has no "crateTime" field, yet it must still reach the details list as its
        // kind's single mail.
        String newsMail = add(server, "mail", "brokerId", broker, "type", "2", "title", "文章", "log", "有人读了您的文章", "state", "0", "extId", "701").get("id").getAsString();
        assertEquals(newsMail, openOnlyMail(2, "文章").getStringExtra("id"));
    }
}
