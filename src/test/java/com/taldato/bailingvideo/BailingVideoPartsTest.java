/*
 * Exercises four engine paths under Robolectric: binary transactions from manager through
 * connection to the channel's answer, the channel broker's talk-type turn, the room manager's
 * reports to the app's event handler, and the HTTP client against the shared loopback API server.
 * The tests share singletons (BlinkRoomManager, ClientManager, PreferenceStore,
 * ApiServer.shared()), so each test sets the connection state it needs before relying on it and
 * uses a room name made unique with System.nanoTime(). Listeners are dynamic proxies that log each
 * call as text, so assertions compare strings.
 */
package com.taldato.bailingvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import cn.com.renbeto.yijiabao.Idle;

import com.taldato.bailingvideo.core.base.util.PreferenceStore;
import com.taldato.bailingvideo.core.stack.broker.ClientManager;
import com.taldato.bailingvideo.core.stack.broker.connection.BinConnection;
import com.taldato.bailingvideo.e.a.a.channel.BaseBroker;
import com.taldato.bailingvideo.e.a.a.channel.ChannelBroker;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinFrame;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;
import com.taldato.bailingvideo.engine.connection.PeerConnectionManager;
import com.taldato.bailingvideo.engine.signal.SignalListener;
import com.taldato.bailingvideo.http.BinHttpClient;
import com.taldato.bailingvideo.session.BlinkRoomManager;
import com.taldato.bailingvideo.transaction.Transaction;
import com.taldato.bailingvideo.transaction.TransactionCallback;
import com.taldato.bailingvideo.transaction.TransactionManager;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video engine's parts in the tree that the app does not call, answered by the engine's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BailingVideoPartsTest {

    /** A listener of type that notes each call as "method [args]". */
    private static <T> T recorder(Class<T> type, List<String> calls) {
        // The handler returns null for every method, so only interfaces whose methods return void
        // or an object can be recorded this way. A call such as onTurnTalkTypeResult(5102) is
        // logged as "onTurnTalkTypeResult [5102]".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName() + " " + Arrays.toString(a));
            return null;
        }));
    }

    /** Joins room through a new broker as user (the engine's stored id) with the local id set to it. */
    private static ChannelBroker join(SignalListener listener, String room, String user, int type) {
        // The id goes into both the preferences and Config before the broker is built, so the join
        // already sees it. For user "host-1" the session is "session-host-1" and the name is
        // "name-host-1".
        PreferenceStore.getInstance().putString(BlinkRoomManager.UUID_KEY, user);
        BlinkRoomManager.Config.localUserId = user;
        ChannelBroker broker = new ChannelBroker(listener);
        broker.join("session-" + user, room, type, "name-" + user, "");
        return broker;
    }

    /** The manager numbers a transaction, the connection sends it and the channel server answers; sent while disconnected it fails at once. */
    @Test
    public void transactionIsSentAndAnswered() {
        BinConnection connection = new BinConnection();
        TransactionManager manager = connection.getManager();
        List<String> ends = new ArrayList<>();
        TransactionCallback callback = new TransactionCallback() {
            public void onRequestFailed(Transaction t) {
            }

            public void onRequestSent(Transaction t) {
            }

            public void onRequestDone(Transaction t) {
            }

            public void onTransactionResponse(Transaction t) {
                ends.add("answered " + t.getFrame().hasFlag(BinFrame.FLAG_OK));
            }

            public void onTransactionFailed(Transaction t) {
                ends.add("failed");
            }
        };
        String room = "room" + System.nanoTime();
        BinRequestMessage join = BaseBroker.newMessage(BaseBroker.TYPE_UPDATE, ChannelBroker.TYPE_JOIN);
        BaseBroker.setStringField(join, (byte) 18, room);
        BaseBroker.setStringField(join, (byte) 20, "user-t");
        Transaction early = manager.createTransaction(join, callback);
        // The connection has not been connected yet, so onTransactionFailed runs inside send().
        // The list holds "failed" before the next line checks it.
        early.send();
        assertEquals(Collections.singletonList("failed"), ends);

        // From here on, sends reach the channel, which answers within send().
        connection.connect();
        BinRequestMessage again = BaseBroker.newMessage(BaseBroker.TYPE_UPDATE, ChannelBroker.TYPE_JOIN);
        BaseBroker.setStringField(again, (byte) 18, room);
        BaseBroker.setStringField(again, (byte) 20, "user-t");
        // A second transaction from the same manager; the assertions below require its key to
        // differ from the failed one's and to look up back to it.
        Transaction sent = manager.createTransaction(again, callback);
        sent.send();
        // The answer arrives synchronously, with FLAG_OK set on its frame.
        assertEquals(Arrays.asList("failed", "answered true"), ends);
        // Only the send made while connected is recorded, so the early transaction is absent.
        assertEquals(Collections.singletonList(sent), connection.sentTransactions);
        assertNotEquals(early.getKey(), sent.getKey());
        assertSame(sent, manager.getTransaction(sent.getKey()));
        assertTrue(BaseBroker.getBodyString(sent).contains("\"userId\":\"user-t\""));
    }

    /** Turning the talk type is refused (not found) before the broker joins a channel, and done after. */
    @Test
    public void channelBrokerTurnsTalkTypeInItsChannel() {
        BlinkRoomManager.getInstance().init(RuntimeEnvironment.getApplication());
        ClientManager.getInstance().getConnection().connect();
        List<String> heard = new ArrayList<>();
        SignalListener listener = recorder(SignalListener.class, heard);
        String room = "room" + System.nanoTime();
        ChannelBroker broker = new ChannelBroker(listener);
        // With no channel joined, the listener hears 5102 at once.
        broker.turnTalkType(1, 1);
        assertEquals(Collections.singletonList("onTurnTalkTypeResult [5102]"), heard);

        broker = join(listener, room, "talker-1", 1);
        broker.turnTalkType(1, 1);
        // Leaving releases the room in the shared channel state.
        broker.leave(room);
        assertEquals(Arrays.asList("onTurnTalkTypeResult [5102]", "onTurnTalkTypeResult [0]"), heard);
    }

    /** Joining a channel tells the app it is connected and who is there; a join without a connection tells it the join failed. */
    @Test
    public void roomManagerReportsTheChannelToTheApp() {
        BlinkRoomManager rooms = BlinkRoomManager.getInstance();
        rooms.init(RuntimeEnvironment.getApplication());
        PeerConnectionManager peers = rooms.createPeerConnectionManager();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        BlinkEngine.getInstance().setEventHandler(recorder(BlinkEngine.EventHandler.class, events));
        String room = "room" + System.nanoTime();
        // Closing the shared connection first makes the join below fail and report 5008.
        ClientManager.getInstance().getConnection().close();
        join(rooms.getSignalListener(), room, "late-1", 1);
        // The report is posted to the main looper; idling it delivers the report before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("onConnectionStateChanged [5008]"));

        ClientManager.getInstance().getConnection().connect();
        ChannelBroker host = join(rooms.getSignalListener(), room, "host-1", 3);
        ChannelBroker guest = join(rooms.getSignalListener(), room, "guest-2", 1);
        // Events may arrive off the test thread, hence the synchronized list and the wait. The
        // host joined with type 3 and is reported as Blink_User_Host.
        Idle.until(() -> events.contains("onUserJoined [host-1, , Blink_User_Host, 1, 0]"));
        assertTrue(events.contains("onConnectionStateChanged [5005]"));
        // After both joins, the peer map holds the host but not the guest.
        assertTrue(peers.userMap.containsKey("host-1") && !peers.userMap.containsKey("guest-2"));
        guest.leave(room);
        host.leave(room);
    }

    /** A GET gives the server's answer, at once or through the callback; a missing file gives an empty answer. */
    @Test
    public void httpClientGetsTheAnswer() throws Exception {
        ApiServer server = ApiServer.shared();
        // putFile returns the server's base URL plus this path. The nanoTime suffix gives each run
        // its own file on the shared server.
        String url = server.putFile("blink/config" + System.nanoTime() + ".json", "{\"profile\":\"480P\",\n\"fps\":15}\n".getBytes(StandardCharsets.UTF_8));
        // The blocking get returns the stored bytes as text, including the trailing newline.
        assertEquals("{\"profile\":\"480P\",\n\"fps\":15}\n", BinHttpClient.getInstance().get(url));
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        // The callback may run on another thread, so the result is awaited before it is read.
        BinHttpClient.getInstance().getAsync(url, (result, e) -> got.add(result));
        Idle.until(() -> !got.isEmpty());
        assertEquals("{\"profile\":\"480P\",\n\"fps\":15}\n", got.get(0));

        // The server has neither a file nor a route at this path, so it answers 404 with a JSON
        // error body. The client gives back an empty string for that answer.
        assertEquals("", BinHttpClient.getInstance().get(server.baseUrl() + "blink/none.json"));
    }
}
