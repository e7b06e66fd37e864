/*
 * Tests the chat screen against two local servers: the stubbed HTTP endpoints for message history,
 * and a Socket.IO server started for each test on a free port. The socket server records subscribe
 * and send_message payloads in blocking queues and keeps the connecting client. The test can then
 * poll what the app sent and push new_message, socket_error or a disconnect back to it.
 */
package co.jalralin.e_situ;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import co.jalralin.e_situ.ui.main.ChatActivity;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChatTest extends Screens {

    private SocketIOServer io;
    private final BlockingQueue<Map<?, ?>> subscribed = new LinkedBlockingQueue<>();
    private final BlockingQueue<Map<?, ?>> sent = new LinkedBlockingQueue<>();
    /**
     * Written on the socket server's thread when the app subscribes and read from the test thread,
     * hence volatile.
     */
    private volatile SocketIOClient client;

    @Before
    public void startChatServer() throws Exception {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        // The OS picks an unused port; the probe socket is closed before the chat server binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            config.setPort(free.getLocalPort());
        }
        io = new SocketIOServer(config);
        io.addEventListener("subscribe", Map.class, (c, data, ack) -> { client = c; subscribed.add(data); });
        io.addEventListener("send_message", Map.class, (c, data, ack) -> sent.add(data));
        io.start();
        // Points the app's socket client at this server; it is cleared in stopChatServer so later
        // tests do not see it.
        System.setProperty("esitu.socket.url", "http://127.0.0.1:" + config.getPort());
    }

    @After
    public void stopChatServer() {
        io.stop();
        System.clearProperty("esitu.socket.url");
    }

    private static String message(String id, String sender, String recipient, String text) {
        return "{\"id\":\"" + id + "\",\"sender\":\"" + sender + "\",\"recipient\":\"" + recipient + "\",\"text\":\"" + text + "\",\"time\":\"2017-03-05T14:07:00.000Z\"}";
    }

    private static View row(RecyclerView list, String text) {
        // Returns the first child whose texts include the given one, or null, so rows can be found
        // by text and their positions compared.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    // History loads newest at the bottom; a sent message shows at once and reaches the server; the contact's arrive live; socket errors and disconnects show a toast.
    @Test
    public void chatHistorySendAndReceive() throws Exception {
        signIn();
        // History comes newest first (m3, then m2 with empty text, then m1), but the list must
        // show m1 above m3.
        replies.put("messages", "[" + message("m3", "u2", "u1", "How are you?") + "," + message("m2", "u2", "u1", "")
                + "," + message("m1", "u1", "u2", "Hi Bruno") + "]");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getIntent(RuntimeEnvironment.getApplication(), "u2", "http://127.0.0.1:1/u2.png")).setup();
        try {
            ChatActivity chat = controller.get();
            assertEquals("{\"id\":0,\"params\":{\"user_id\":\"u2\",\"limit\":20,\"offset\":0}}", request("messages"));
            RecyclerView list = ((CustomRecyclerView) chat.findViewById(R.id.chat_recycler)).getRecyclerView();
            shows(list, 2);
            assertTrue(row(list, "Hi Bruno").getTop() < row(list, "How are you?").getTop());
            // The app subscribes with the token stored by signIn.
            assertEquals("tok-u1", subscribed.poll(10, TimeUnit.SECONDS).get("token"));
            ((EditText) chat.findViewById(R.id.chat_message)).setText("Hello");
            click(chat, R.id.chat_send_message);
            // Checked right after the click, before any server round trip: the sent message is
            // shown at once, below the history.
            assertTrue(row(list, "How are you?").getTop() < row(list, "Hello").getTop());
            Map<?, ?> out = sent.poll(10, TimeUnit.SECONDS);
            assertEquals("u2", out.get("recipient_id"));
            assertEquals("Hello", out.get("text"));
            // The captured client lets the server push a message as if the contact had sent it.
            client.sendEvent("new_message", new Gson().fromJson(message("m4", "u2", "u1", "Fine!"), Map.class));
            until(() -> row(list, "Fine!") != null && row(list, "Hello").getTop() < row(list, "Fine!").getTop());
            client.sendEvent("socket_error", Collections.singletonMap("message", "invalid token"));
            until(() -> "invalid token".equals(ShadowToast.getTextOfLatestToast()));
            client.disconnect();
            until(() -> "disconnected".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Destroying in finally tears the activity down even when an assertion fails.
            controller.destroy();
        }
    }
}
