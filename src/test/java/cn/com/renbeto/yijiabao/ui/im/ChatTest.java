/*
 * Tests the chat features: connecting after login, opening a conversation from a clicked push
 * notification, sending, receiving and opening cards, and the consult status calls reaching the
 * server. Logins go through Session; the chat state is read from RongIM's static fields (status,
 * currentUserId, unreadCount) and from SPUtils. That state is shared across tests, so each test
 * logs in its own phone numbers and compares the unread count with its value before. Push clicks
 * are sent as broadcasts, and the opened screen is read from the Intent started on the
 * application.
 */
package cn.com.renbeto.yijiabao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.web.EVAWebActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat: the connection after login, a conversation opened from its notification, the consult's status calls. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * A chat id is "eva" followed by the broker id: brokerId "42" gives "eva42".
     */
    private static String chatId(JsonObject broker) {
        return "eva" + broker.get("brokerId").getAsString();
    }

    @Test
    public void aLoginConnectsToChatWithTheBrokersTokenAndANewLoginReconnects() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject first = Session.login(server, "13921000001");
        // Both conditions are needed: connected, and connected as this broker rather than as one
        // logged in earlier.
        Idle.until(() -> RongIM.status == io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                && chatId(first).equals(RongIM.currentUserId));
        assertEquals(chatId(first), server.store.find("broker", "regMobile", "13921000001").get("evaUserid").getAsString());
        // The login must save the token under "RYtoken"; the test expects it to equal the chat id.
        assertEquals(chatId(first), SPUtils.getInstance().getString("RYtoken"));

        // Logging in as another broker must switch the chat connection to that broker's id.
        JsonObject second = Session.login(server, "13921000002");
        Idle.until(() -> chatId(second).equals(RongIM.currentUserId));
        assertEquals(chatId(second), RongIM.currentUserInfo.getUserId());
    }

    @Test
    public void aChatOpensFromItsNotificationSendsAndReceivesAndOpensACard() throws Exception {
        ApiServer server = ApiServer.shared();
        // The friend logs in first so its account exists, then the current broker logs in last and
        // is the session used from here on.
        JsonObject friend = Session.login(server, "13921000004");
        JsonObject me = Session.login(server, "13921000003");
        Idle.until(() -> chatId(me).equals(RongIM.currentUserId));
        // The main screen's home tab sets the unread counter half a second after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Application app = RuntimeEnvironment.getApplication();
        // A clicked push with a text message from the friend; it must open ConversationActivity
        // for the friend's chat id.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new PushNotificationMessage(chatId(friend), "老朋友", "RC:TxtMsg", "在吗")));
        Idle.until(() -> true);
        // The screen is started from the application context, so it is read from the application's
        // shadow.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(chatId(friend), open.getStringExtra("id"));

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        ViewGroup root = (ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // The conversation fragment's view holds the message list as its first child and the input
        // row as its second. In the input row, the first child is the text box and the second the
        // send button.
        ListView messages = (ListView) root.getChildAt(0);
        ViewGroup input = (ViewGroup) root.getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("明天见");
        input.getChildAt(1).performClick();
        // Sending must also store exactly one imchat record for this broker and the friend.
        Idle.until(() -> server.store.list("imchat", c -> c.get("brokerId").getAsString().equals(me.get("brokerId").getAsString())
                && c.get("userid").getAsString().equals(chatId(friend))).size() == 1);
        // The newly sent message is the last item in the list adapter.
        Message sent = (Message) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        assertEquals("明天见", ((TextMessage) sent.getContent()).getContent());

        int unread = RongIM.unreadCount;
        RongIM.receive(Message.obtain(chatId(friend), Conversation.ConversationType.PRIVATE, TextMessage.obtain("好的")));
        // A message received in a private chat must raise the unread count by exactly one.
        assertEquals(unread + 1, RongIM.unreadCount);

        // A card whose link is not a web address opens nothing; one with a web address opens it.
        RongIM.receive(Message.obtain(chatId(friend), Conversation.ConversationType.PRIVATE,
                RCImageTextMessage.obtain("理赔指南", "http://h5.example/a.png", "三步完成理赔", "1", "55", "")));
        RongIM.receive(Message.obtain(chatId(friend), Conversation.ConversationType.PRIVATE,
                RCImageTextMessage.obtain("计划书", "http://h5.example/b.png", "为你定制", "4", "http://h5.example/plan", "http://h5.example/plan")));
        // A new conversation screen is built so its list contains both cards, which are the last
        // two items.
        ConversationActivity again = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        ListView list = (ListView) ((ViewGroup) again.getSupportFragmentManager().findFragmentById(R.id.conversation).getView()).getChildAt(0);
        int count = list.getAdapter().getCount();
        list.performItemClick(list.getAdapter().getView(count - 2, null, list), count - 2, 0);
        assertNull(shadowOf(again).getNextStartedActivity());
        list.performItemClick(list.getAdapter().getView(count - 1, null, list), count - 1, 0);
        Intent card = shadowOf(again).getNextStartedActivity();
        assertEquals(EVAWebActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("http://h5.example/plan", card.getStringExtra("url"));

        ConversationListActivity conversations = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        ListView all = (ListView) conversations.getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView();
        boolean listed = false;
        // Each conversation item's string form begins with a chat id and ":", so the friend's
        // conversation is found by that prefix.
        for (int i = 0; i < all.getAdapter().getCount(); i++) listed |= String.valueOf(all.getAdapter().getItem(i)).startsWith(chatId(friend) + ":");
        assertTrue(listed);
    }

    @Test
    public void aCallInvitationPushOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // A push with the RC:VCInvite object name must open MainActivity instead of a
        // conversation; no login is needed for that.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new PushNotificationMessage("eva1", "老朋友", "RC:VCInvite", "邀请你视频通话")));
        Idle.until(() -> true);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void theConsultsCallStatusAndEndReachTheServer() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject me = Session.login(server, "13921000005");
        Application app = RuntimeEnvironment.getApplication();
        // The call status must be stored as a consultCall record under its advisory id.
        ConsultApi.reportCallStatus("VC2101", "1");
        Idle.until(() -> server.store.find("consultCall", "advisoryId", "VC2101") != null);
        assertEquals("1", server.store.find("consultCall", "advisoryId", "VC2101").get("callStatus").getAsString());

        // Saves a consult record with code 200 before the end is submitted.
        StatusHolder started = new StatusHolder();
        started.setCode(200);
        started.setName("VC2101");
        started.setMessage("15");
        ConsultApi.saveConsultInfo(app, started);
        ConsultApi.submitAdvisory(app, "VC2101", "15");
        // The saved code turning 501 marks that submitAdvisory has been handled; the end record
        // must then hold the consult time and this broker's id.
        Idle.until(() -> ConsultApi.loadConsultInfo(app).getCode() == 501);
        JsonObject end = server.store.find("consultEnd", "advisoryId", "VC2101");
        assertEquals("15", end.get("advisoryTime").getAsString());
        assertEquals(me.get("brokerId").getAsString(), end.get("brokerId").getAsString());
    }
}
