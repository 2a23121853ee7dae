/*
 * Robolectric tests that seed the shared in-process ApiServer store, log users in through Session,
 * and drive real activities. Each test clicks through the screens, waits with Idle.until for
 * asynchronous work, and then checks the views, the latest toast and the rows the server wrote
 * back. Three flows are covered: sharing an article card to a chat contact, the message centre's
 * lists, and the answered and waiting questions with one question's detail. Each test uses its own
 * phone numbers, so rows left in the shared store by other tests do not match its lookups.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import static cn.com.renbeto.yijiabao.Rows.row;
import static cn.com.renbeto.yijiabao.Screens.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.ui.eva.bean.CategoryBean;
import cn.com.renbeto.yijiabao.ui.eva.bean.LikeResult;
import cn.com.renbeto.yijiabao.ui.eva.bean.MessageListResponse;
import cn.com.renbeto.yijiabao.ui.eva.bean.ReportBean;
import cn.com.renbeto.yijiabao.ui.im.RCImageTextMessage;
import cn.com.renbeto.yijiabao.widget.pop.EVASharePopWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing to a chat contact, the message centre, and the questions to answer. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Sharing runs twice from one picker intent: first with chat disconnected, where the send
     * fails, and then after a reconnect, where the card reaches the contact and the chat row's
     * last message changes.
     */
    @Test
    public void contentIsSharedToAChatContactAsACardMessage() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject friend = Session.login(server, "13918000012");
        // Gives the friend's broker row the chat user id that the imchat row below points to, so
        // the contact list can resolve this row to the friend's nickname.
        server.store.update("broker", friend.get("brokerId").getAsString(), row("evaUserid", "eva-13918000012"));
        // The current user logs in last; the currentUserId check below expects the chat login to
        // use this user's brokerId.
        JsonObject me = Session.login(server, "13918000011");
        // Seeds one chat with the friend for the current user, so the contact list has exactly the
        // row the test taps.
        server.store.add("imchat", "chatId", row("brokerId", me.get("brokerId").getAsString(), "userid", "eva-13918000012", "lastMessage", "你好"));

        MessageActivity2 host = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        EVASharePopWindow share = new EVASharePopWindow(host, R.id.tv_right);
        // The title passed here is the one later read back from the sent card message.
        share.setUrl("http://h5.example/article?id=55", "理赔指南", "三步完成理赔", "http://h5.example/a.png", "2", "55");
        share.createPopupWindow();
        // Tapping the chat target does not send anything yet; it only starts the contact picker,
        // whose intent is reused for both attempts.
        share.findViewById(R.id.tv_eva).performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(EvaFriendActivity.class.getName(), pick.getComponent().getClassName());

        // Not connected to chat: the send fails with its message and the screen closes.
        Idle.until(() -> ("eva" + me.get("brokerId").getAsString()).equals(RongIM.currentUserId));
        // The wait above ensures the chat client has logged in as "eva" plus the brokerId before
        // the disconnect, so the failure comes from the lost connection and not from a login still
        // in progress.
        RongIM.getInstance().disconnect();
        EvaFriendActivity offline = Robolectric.buildActivity(EvaFriendActivity.class, pick).setup().get();
        RecyclerView offlineList = offline.findViewById(R.id.recycler);
        // The list must have loaded real data rows before row 0 is tapped; otherwise the click
        // would hit an empty adapter.
        Idle.until(() -> offlineList.getAdapter().getItemCount() > 0 && offlineList.getAdapter().getItemViewType(0) >= 0
                && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) offlineList.getAdapter()).getData().isEmpty());
        rowView(offlineList, 0).performClick();
        Idle.until(offline::isFinishing);
        assertEquals("发送失败，请重试", ShadowToast.getTextOfLatestToast());

        // Reconnecting through the connection manager, and waiting for CONNECTED, makes the second
        // send succeed.
        cn.com.renbeto.yijiabao.ui.im.RongConnectionManager.getInstance(host).refreshToken();
        Idle.until(() -> RongIM.status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        EvaFriendActivity friends = Robolectric.buildActivity(EvaFriendActivity.class, pick).setup().get();
        RecyclerView list = friends.findViewById(R.id.recycler);
        Idle.until(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertEquals(friend.get("nickName").getAsString(), ((TextView) rowView(list, 0).findViewById(R.id.tv_planner_name)).getText().toString());
        rowView(list, 0).performClick();
        Idle.until(friends::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<Message> sent = RongIM.getMessages(Conversation.ConversationType.PRIVATE, "eva-13918000012");
        // The newest message in the private conversation is the one just sent, so the last element
        // is taken and cast to the card type.
        RCImageTextMessage card = (RCImageTextMessage) sent.get(sent.size() - 1).getContent();
        assertEquals("理赔指南", card.getTitle());
        // A successful share also rewrites the chat row's lastMessage on the server, replacing the
        // seeded greeting.
        assertEquals("[分享]", server.store.find("imchat", "userid", "eva-13918000012").get("lastMessage").getAsString());
    }

    /**
     * Seeds one like, one comment and one Q&A message for the current user, then opens the
     * centre's rows 2, 0, 4 and 5 in turn and checks each list.
     */
    @Test
    public void theMessageCentreListsMessagesCommentsAndLikes() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject fan = Session.login(server, "13918000014");
        JsonObject me = Session.login(server, "13918000013");
        String id = DynamicTest.dynamic(server, me, "周末活动");
        DynamicTest.praise(server, fan, id);
        JsonObject c = row("dynamicId", id, "content", "好活动", "type", "1", "brokerId", fan.get("brokerId").getAsString(),
                "nickname", fan.get("nickName").getAsString(), "date", ApiServer.now());
        server.store.add("dynamicComment", "id", c);
        // msgType "3" is the kind that appears under centre row 2, the list opened first below.
        server.store.add("message", "messageId", row("brokerId", me.get("brokerId").getAsString(), "msgType", "3",
                "title", "问答消息", "content", "有人回答了你的问题", "time", ApiServer.now()));

        MessageActivity2 centre = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        RecyclerView rows = centre.findViewById(R.id.recycler);
        rowView(rows, 2).performClick();
        Intent qa = shadowOf(centre).getNextStartedActivity();
        NewMessageListActivity messages = Robolectric.buildActivity(NewMessageListActivity.class, qa).setup().get();
        RecyclerView messageList = messages.findViewById(R.id.recycler);
        // Opening the list marks the message read on the server, and that flag is used as the sign
        // that the list has loaded.
        Idle.until(() -> server.store.find("message", "content", "有人回答了你的问题").has("read"));
        assertEquals(List.of("有人回答了你的问题"), DynamicTest.texts(messageList, i -> ((MessageListResponse.MessageListData.MessageItem) i).getContent()));

        // No system messages: the list stays empty.
        rowView(rows, 0).performClick();
        NewMessageListActivity system = Robolectric.buildActivity(NewMessageListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView systemList = system.findViewById(R.id.recycler);
        // The swipe layout is disabled once loading ends, which lets the test tell an empty answer
        // apart from one not yet received.
        Idle.until(() -> !system.findViewById(R.id.swipeLayout).isEnabled());
        assertTrue(DynamicTest.texts(systemList, i -> "").isEmpty());

        // Row 4 opens the comments, and their items carry the comment text as their label.
        rowView(rows, 4).performClick();
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView commentList = comments.findViewById(R.id.recycler);
        Idle.until(() -> !DynamicTest.texts(commentList, i -> "").isEmpty());
        assertEquals(List.of("好活动"), DynamicTest.texts(commentList, i -> ((ReportBean.ReportDetailBean.ReportItemBean) i).getLabel()));

        rowView(rows, 5).performClick();
        PraiseActivity likes = Robolectric.buildActivity(PraiseActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView likeList = likes.findViewById(R.id.recycler);
        Idle.until(() -> !DynamicTest.texts(likeList, i -> "").isEmpty());
        assertEquals(List.of(fan.get("nickName").getAsString()), DynamicTest.texts(likeList, i -> ((LikeResult.LikeData.LikeItem) i).getLikerName()));
    }

    /**
     * Seeds one answered question (status "1") and one waiting question (status "2"), then checks
     * that each pager page lists only its own kind before opening the answered one.
     */
    @Test
    public void answeredAndWaitingQuestionsAreListedAndOneIsShown() throws Exception {
        ApiServer server = ApiServer.shared();
        Session.login(server, "13918000015");
        JsonObject answered = row("questionStatus", "1", "code", "王先生", "label", "年金险值得买吗", "remark", "某公司", "category", "经理",
                "note", "12", "description", "5", "questionDetail", "年金险值得买吗", "price", "5", "displayMode", "1");
        // watchCount is added as a number, separately from the string fields that row builds.
        answered.addProperty("watchCount", 12);
        JsonArray answers = new JsonArray();
        answers.add(row("plannerName", "李顾问", "plannerCompany", "某保险", "plannerPost", "顾问", "answerContent", "看你的养老规划", "foldState", "0", "evaluation", ""));
        answered.add("answerList", answers);
        // The id the store assigns is kept, so the detail screen's intent extra can be compared
        // against it.
        String id = server.store.add("askQuestion", "id", answered).get("id").getAsString();
        server.store.add("askQuestion", "id", row("questionStatus", "2", "code", "赵女士", "label", "少儿险怎么配"));

        QuestionAskActivity ask = Robolectric.buildActivity(QuestionAskActivity.class).setup().get();
        ViewPager pager = ask.findViewById(R.id.viewpager);
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        // Page 1 holds waiting questions and page 0 answered ones; both are read before the
        // asserts, so each list excludes the other's question.
        List<String> waiting = DynamicTest.shown(pager, 1, i -> ((CategoryBean.CategoryItemBean) i).getLabel());
        List<String> done = DynamicTest.shown(pager, 0, i -> ((CategoryBean.CategoryItemBean) i).getLabel());
        assertTrue(done.contains("年金险值得买吗") && !done.contains("少儿险怎么配"));
        assertTrue(waiting.contains("少儿险怎么配") && !waiting.contains("年金险值得买吗"));

        rowView(DynamicTest.list(pages.getItem(0)), done.indexOf("年金险值得买吗")).performClick();
        Intent open = shadowOf(ask).getNextStartedActivity();
        // The string id from the store has to equal the long QUESTION_ID extra; -1 is returned
        // only if the extra is absent.
        assertEquals(Long.parseLong(id), open.getLongExtra("QUESTION_ID", -1));
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class, open).setup().get();
        Idle.until(() -> "年金险值得买吗".equals(((TextView) detail.findViewById(R.id.questionDetailTv)).getText().toString()));
        // The 12 onlookers and the 5 V-coin value in this line come from the numbers seeded in the
        // answered row.
        assertEquals("12人已围观,问题价值5V币", ((TextView) detail.findViewById(R.id.questionMsgTv)).getText().toString());

        // A question that is gone answers with its message.
        Robolectric.buildActivity(QADetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QADetailActivity.class).putExtra("QUESTION_ID", 999999L)).setup();
        // No question has id 999999 in the store, so the detail screen can only report that the
        // question does not exist.
        Idle.until(() -> "问题不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
