/*
 * Robolectric tests that drive the question-and-answer screens against the in-process ApiServer.
 * Each test first seeds rows into the server's store: a class with sub-classes, questions and
 * answers. It then logs in through Session and builds the real screens: MainActivity, a
 * ProductFragment and, on the pager's last tab, a QuestionAnsFragment. Idle.until waits for
 * asynchronous loads before the test asserts on both the views and the rows the server stored. The
 * server is shared by every test, so each test makes its own class and question rows and reads
 * back the ids the store hands out. Some screens are given their input through SPUtils preferences
 * rather than intents.
 */
package cn.com.renbeto.yijiabao.ui.question;

import static cn.com.renbeto.yijiabao.Rows.row;
import static cn.com.renbeto.yijiabao.Screens.popup;
import static cn.com.renbeto.yijiabao.Screens.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.Screens;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.entity.QAListEntity;
import cn.com.renbeto.yijiabao.fragment.ProductFragment;
import cn.com.renbeto.yijiabao.ui.MainActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Browse questions by class (ProductFragment, QuestionAnsFragment), answer and like (QuestionDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    /** Clicks the clickable view around the text shown under root. */
    static boolean tap(View root, String text) {
        // Walks the view tree depth first and acts only on a TextView whose text equals the given
        // text exactly. From there it climbs to the nearest ancestor with a click listener, so a
        // label inside a clickable row still triggers the row. The first match wins and is
        // clicked. If no TextView matches, the method returns false.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (tap(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aQuestionOfTheChosenClassIsOpenedAnsweredAndItsAnswerLiked() throws Exception {
        // The same server instance persists across tests, so rows from earlier tests are still in
        // the store; ids are taken from what store.add returns rather than assumed.
        ApiServer server = ApiServer.shared();
        Session.login(server, "13918000002");
        JsonObject cls = row("name", "健康险");
        JsonArray subs = new JsonArray();
        subs.add(row("id", "ill", "name", "重疾"));
        subs.add(row("id", "med", "name", "医疗"));
        cls.add("sub", subs);
        // store.add returns the stored row with its generated id, which links the questions below
        // to this class.
        String classId = server.store.add("paClass", "id", cls).get("id").getAsString();
        // The question under test sits in the first sub-class; its share fields give the detail
        // screen share links to keep.
        String pid = server.store.add("paProblem", "id", row("bigClass", classId, "subClass", "ill", "pmTitle", "重疾险怎么选",
                "pmContent", "三十岁买多少保额", "createName", "提问者", "createTime", ApiServer.now(),
                "problemShare", server.baseUrl() + "h5/question?broker=#BROKERID#&id=#ID#",
                "answerShare", server.baseUrl() + "h5/answer?broker=#BROKERID#&id=#ID#")).get("id").getAsString();
        // A second question in the other sub-class; the assertion below expects only one row, so
        // the list starts filtered to the first sub-class.
        server.store.add("paProblem", "id", row("bigClass", classId, "subClass", "med", "pmTitle", "医疗险报销"));

        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductFragment classes = new ProductFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, classes).commitNow();
        // The pager's adapter is only set once the classes have loaded, so the tab count can't be
        // read before this.
        Idle.until(() -> ((ViewPager) classes.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pager = classes.getView().findViewById(R.id.viewPager);
        // The test takes the last tab as the question tab of the class it just added.
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last, false);
        QuestionAnsFragment questions = (QuestionAnsFragment) ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(last);
        // Waits both for the fragment's list to exist and for its first page to arrive.
        Idle.until(() -> questions.mRecyclerView != null && ((BaseQuickAdapter<?, ?>) questions.mRecyclerView.getAdapter()).getData().size() > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) questions.mRecyclerView.getAdapter()).getData().size());

        // Reporting a question: its menu, then a reason.
        rowView(questions.mRecyclerView, 1).findViewById(R.id.iv_menu).performClick();
        // A condition that is already true just runs pending work, here so the menu dialog appears
        // before it is searched.
        Idle.until(() -> true);
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报"));
        Idle.until(() -> true);
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "其他"));
        // The report is looked up by the question's id, and the wait ends once the server has
        // stored it.
        Idle.until(() -> server.store.find("paReport", "id", pid) != null);
        JsonObject report = server.store.find("paReport", "id", pid);
        assertEquals("P", report.get("type").getAsString());

        // Index 1 is the first question row, as with the menu tap above; tapping it is expected to
        // start the detail screen.
        rowView(questions.mRecyclerView, 1).performClick();
        Activity top = ActivityUtils.getTopActivity();
        // The started intent is read back rather than launched, and then passed to the detail
        // screen so it gets the question's extras.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());

        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, next).setup().get();
        // With no answers yet, the detail screen shows its empty view.
        Idle.until(() -> detail.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.rl_answer).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        // An empty answer is not sent: the popup stays open.
        write.findViewById(R.id.tv_ok).performClick();
        // Runs pending work so a send attempt with an empty answer would have had its chance to
        // close the popup.
        Idle.until(() -> true);
        assertTrue(write.isShowing());
        ((EditText) write.findViewById(R.id.et_content)).setText("先看保额再看条款");
        write.findViewById(R.id.tv_ok).performClick();
        // The answer must both show in the list and be stored once, with pmId set to this
        // question.
        Idle.until(() -> detail.adapter.getData().size() == 1);
        assertEquals("先看保额再看条款", detail.adapter.getData().get(0).getAnContent());
        assertEquals(1, server.store.list("paAnswer", a -> a.get("pmId").getAsString().equals(pid)).size());

        TextView like = (TextView) rowView(detail.findViewById(R.id.recycler), 1).findViewById(R.id.tv_zan);
        // Before a like, the label shows the like text; after it, the text becomes the like count,
        // 1.
        assertEquals("点赞", like.getText().toString());
        like.performClick();
        Idle.until(() -> "1".equals(like.getText().toString()));
        assertEquals(1, detail.adapter.getData().get(0).getIsLike());

        // The share cards (no code starts them) read what the detail screen stored.
        QuestionShareActivity card = Robolectric.buildActivity(QuestionShareActivity.class).setup().get();
        assertEquals("重疾险怎么选", ((TextView) card.findViewById(R.id.tv_question)).getText().toString());
        // The card's answer count is 1, for the single answer posted above.
        assertEquals("共1个回答", ((TextView) card.findViewById(R.id.tv_ans_count)).getText().toString());
        card.findViewById(R.id.tv_share).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.tv_share).getVisibility());
        // The answer card reads its answer id and text from these preferences during setup, so
        // they are written before it is built.
        com.blankj.utilcode.util.SPUtils.getInstance().put("answerId", "" + detail.adapter.getData().get(0).getId());
        com.blankj.utilcode.util.SPUtils.getInstance().put("answer", "先看保额再看条款");
        QuestionAndAnswerShareActivity answerCard = Robolectric.buildActivity(QuestionAndAnswerShareActivity.class).setup().get();
        assertEquals("先看保额再看条款", ((TextView) answerCard.findViewById(R.id.tv_answer)).getText().toString());
    }

    /** Adds a class with the sub-classes ill and med, opens its question tab and waits for its first page. */
    private static QuestionAnsFragment openNewClass(ApiServer server, int illQuestions, int medQuestions) {
        // The same class shape as in the first test; question titles get the loop index, so the
        // first question of each sub-class is titled with its sub-class name followed by 0.
        JsonObject cls = row("name", "寿险");
        JsonArray subs = new JsonArray();
        subs.add(row("id", "ill", "name", "重疾"));
        subs.add(row("id", "med", "name", "医疗"));
        cls.add("sub", subs);
        String classId = server.store.add("paClass", "id", cls).get("id").getAsString();
        for (int i = 0; i < illQuestions; i++) server.store.add("paProblem", "id", row("bigClass", classId, "subClass", "ill", "pmTitle", "重疾" + i));
        for (int i = 0; i < medQuestions; i++) server.store.add("paProblem", "id", row("bigClass", classId, "subClass", "med", "pmTitle", "医疗" + i));
        // From here the steps match the first test: open the classes, pick the last tab and wait
        // for a non-empty first page.
        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductFragment classes = new ProductFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, classes).commitNow();
        Idle.until(() -> ((ViewPager) classes.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pager = classes.getView().findViewById(R.id.viewPager);
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last, false);
        QuestionAnsFragment questions = (QuestionAnsFragment) ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(last);
        Idle.until(() -> questions.mRecyclerView != null && ((BaseQuickAdapter<?, ?>) questions.mRecyclerView.getAdapter()).getData().size() > 0);
        return questions;
    }

    /** What the list's pull-to-refresh (page 1) or load-more (the next page) does, run to its answer. */
    private static void load(QuestionAnsFragment questions, int page) {
        // Refreshing is set true first because the wait below ends when it turns false; without it
        // the wait would return at once, before the load.
        questions.mSwipeRefreshLayout.setRefreshing(true);
        questions.page = page;
        questions.loadData();
        Idle.until(() -> !questions.mSwipeRefreshLayout.isRefreshing());
    }

    @SuppressWarnings("unchecked")
    private static String firstTitle(QuestionAnsFragment questions) {
        // The adapter's item type is not known statically, so the cast is unchecked.
        return ((BaseQuickAdapter<QAListEntity.ResultBean, ?>) questions.mRecyclerView.getAdapter()).getData().get(0).getPmTitle();
    }

    @Test
    public void aTappedSubClassIsKeptWhenTheListIsRefreshed() throws Exception {
        ApiServer server = ApiServer.shared();
        Session.login(server, "13918000002");
        // One question in each sub-class: the list shows the first sub-class's question until a
        // chip is tapped.
        QuestionAnsFragment questions = openNewClass(server, 1, 1);
        assertEquals("重疾0", firstTitle(questions));
        // The header's recycler holds the sub-class chips; index 1 is the second sub-class.
        View chip = Screens.row((RecyclerView) questions.headView.findViewById(R.id.recycler), 1).findViewById(R.id.tv);
        assertEquals("医疗", ((TextView) chip).getText().toString());
        chip.performClick();
        Idle.until(() -> "医疗0".equals(firstTitle(questions)));
        // A page-1 reload must keep the tapped sub-class, so the first title stays the one from
        // the second sub-class.
        load(questions, 1);
        assertEquals("医疗0", firstTitle(questions));
    }

    @Test
    public void anEmptyNextPageKeepsTheRowsShown() throws Exception {
        ApiServer server = ApiServer.shared();
        Session.login(server, "13918000002");
        // Ten questions in the first sub-class; the test expects exactly those ten on the first
        // page.
        QuestionAnsFragment questions = openNewClass(server, 10, 0);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) questions.mRecyclerView.getAdapter()).getData().size());
        // Page 2 is asked for; the test expects it to add nothing and leave the ten rows and a
        // hidden empty view.
        load(questions, 2);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) questions.mRecyclerView.getAdapter()).getData().size());
        assertEquals(View.GONE, questions.ll_no_data.getVisibility());
    }

    @Test
    public void theQuestionCardCanBeSharedAgainOnceItsSharePopupCloses() {
        // No login or seeded rows are needed; the card is built with no extras.
        QuestionShareActivity card = Robolectric.buildActivity(QuestionShareActivity.class).setup().get();
        card.findViewById(R.id.tv_share).performClick();
        popup().findViewById(R.id.tv_cancle).performClick();
        // Runs the popup's pending dismissal work before the share button is checked.
        Idle.until(() -> true);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_share).getVisibility());
    }

    @Test
    public void answersStayWhenNoFurtherPageComesAndOnReturningToTheScreen() throws Exception {
        ApiServer server = ApiServer.shared();
        // A phone number no other test uses, so this broker's state is its own.
        Session.login(server, "13918000091");
        String pid = server.store.add("paProblem", "id", row("pmTitle", "十条回答的问题", "pmContent", "正好一页")).get("id").getAsString();
        for (int i = 0; i < 10; i++) {
            JsonObject a = row("anContent", "回答" + i, "anTime", ApiServer.now(), "anerName", "顾问" + i);
            // pmId is stored as a number, parsed from the string id the store returned.
            a.addProperty("pmId", Integer.parseInt(pid));
            a.addProperty("isBest", 0);
            a.addProperty("sCount", 0);
            server.store.add("paAnswer", "id", a);
        }
        // The detail screen is built without an intent below, so the question id comes from this
        // preference.
        com.blankj.utilcode.util.SPUtils.getInstance().put("pid", pid);

        ActivityController<QuestionDetailActivity> controller = Robolectric.buildActivity(QuestionDetailActivity.class).setup();
        QuestionDetailActivity detail = controller.get();
        Idle.until(() -> detail.adapter.getData().size() == 10);
        // Laying out the last row asks for page 2, which has no answers: the ten shown stay.
        rowView(detail.findViewById(R.id.recycler), 10);
        // Waits until the screen has moved its page counter to 2 and the request for that page has
        // been answered.
        Idle.untilAnswered(() -> detail.page == 2);
        assertEquals(10, detail.adapter.getData().size());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_no_data).getVisibility());

        // Coming back to the screen reloads page 1, not the last page asked for.
        controller.pause().stop().start().resume();
        // After the pause-to-resume cycle, pending requests are run so the reload has happened
        // before the checks.
        Idle.untilAnswered(() -> true);
        assertEquals(10, detail.adapter.getData().size());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_no_data).getVisibility());
    }
}
