/*
 * Drives one conversation with a single contact: it pages message history from the REST data
 * manager and exchanges live messages over a Socket.IO connection. Both paths feed one list that
 * the view renders, where sent and received messages are inserted at index 0 and history pages are
 * appended at the end. The socket is created and connected in the constructor, socket listeners
 * are registered in attachView and removed in detachView, and socket callbacks post view updates
 * onto the UI thread through the activity. The attached view is always checked for null before
 * use.
 */
package co.jalralin.e_situ.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.model.response.MessageItem;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.Memory;
import co.jalralin.e_situ.view.ChatView;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.client.SocketIOException;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.EngineIOException;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class ChatPresenter extends BasePresenter<ChatView>
{
    private static final String TAG = "ChatPresenter";
    private static final int PAGE_SIZE = 20;
    private Activity mActivity;

    /**
     * Read once at construction; an empty string when no user id is stored.
     */
    private final String mMyUid = Memory.remindString(Constants.PREF_MY_USER_ID, "");
    private String mContactUid;
    private Socket mSocket;
    /**
     * Formats local send times in the ISO pattern; the GMT zone set in the constructor keeps the
     * literal Z suffix accurate.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat(Constants.ISO_DATE);
    /**
     * Newest message at index 0; shared with the view through getMessagesList.
     */
    private ArrayList<MessageItem> mMessagesList = new ArrayList<>();

    public ChatPresenter(Activity activity, String contactUid)
    {
        mActivity = activity;
        mContactUid = contactUid;
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        initModel();
    }

    /**
     * Does nothing while no view is attached; otherwise restarts the history from offset 0.
     */
    public void getFirstData()
    {
        if (getMvpView() != null)
        {
            mMessagesList.clear();
            getMvpView().showRecyclerProgress();
            getMessagesApi(0);
        }
    }

    /**
     * Requests PAGE_SIZE messages at the given offset; whatever arrives is appended to the list's
     * end by getMessagesAction1.
     */
    public void getMessagesApi(int offset)
    {
        mDataManager.getMessages(PAGE_SIZE, offset, mContactUid).subscribe(getMessagesAction1(), getThrowableAction1());
    }

    public void sendMessage(String message)
    {
        // Blank or whitespace-only text is ignored; message must be non-null because trim is
        // called on it.
        if (message.trim().length() != 0)
        {


            try
            {
                JSONObject messageJson = new JSONObject();
                messageJson.put("recipient_id", mContactUid);
                messageJson.put("text", message);
                // The server receives recipient_id and text; no acknowledgement is awaited before
                // the local copy is shown.
                mSocket.emit("send_message", messageJson);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // The local copy carries this user as sender and the current time, so it shows
            // immediately at the top of the list.
            MessageItem messageObj = new MessageItem()
                    .setSender(mMyUid)
                    .setText(message)
                    .setRecipient(mContactUid)
                    .setTime(mDateFormat.format(new Date()));

            mMessagesList.add(0, messageObj);
            if (getMvpView() != null)
            {
                getMvpView().notifyDataSetChanged();
            }
        }
    }

    private void initModel()
    {
        try
        {
            IO.Options opts = new IO.Options();
            // forceNew gives this presenter its own connection, and reconnection lets the client
            // retry after drops.
            opts.forceNew = true;
            opts.reconnection = true;
            // The esitu.socket.url system property, when set, overrides the configured socket
            // address.
            mSocket = IO.socket(System.getProperty("esitu.socket.url", Constants.SOCKET_URL), opts);
            mSocket.connect();
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
    }


    @NonNull
    private Action1<ArrayList<MessageItem>> getMessagesAction1()
    {
        return messages ->
        {
            for (MessageItem message : messages)
            {
                // Messages with empty text are skipped.
                if (message.getText().length() > 0)
                {
                    mMessagesList.add(message);
                }
            }
            if (getMvpView() != null)
            {
                getMvpView().showList();
            }
        };
    }

    /**
     * Shows the server's message field as an error; if the payload lacks it, the JSONException is
     * printed and nothing is shown.
     */
    private Emitter.Listener onSocketError = new Emitter.Listener()
    {
        @Override
        public void call(Object... args)
        {
            Log.i(TAG, "" + args[ 0 ]);

            JSONObject data = (JSONObject) args[ 0 ];
            String message = null;
            try
            {
                message = data.getString("message");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            if (message != null)
            {
                String error = message;
                // Socket callbacks arrive off the main thread, so view calls are posted to the UI
                // thread.
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (getMvpView() != null)
                        {
                            getMvpView().showError(error);
                        }
                    }
                });
            }

            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("token", Memory.remindString(Constants.PREF_TOKEN, ""));

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * On connect, the stored auth token is sent as a subscribe event, an empty token if none is
     * stored.
     */
    private Emitter.Listener onConnect = new Emitter.Listener()
    {
        @Override
        public void call(Object... args)
        {
            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("token", Memory.remindString(Constants.PREF_TOKEN, ""));
                mSocket.emit("subscribe", jsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener()
    {
        @Override
        public void call(Object... args)
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (getMvpView() != null)
                    {
                        getMvpView().showError("disconnected");
                    }
                }
            });
        }
    };

    private Emitter.Listener onEvent = new Emitter.Listener()
    {
        @Override
        public void call(Object... args)
        {
            JSONObject data = (JSONObject) args[ 0 ];
            Log.d("socket", "onEvent | " + data.toString());
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                }
            });
        }
    };

    /**
     * Handles both connect errors and timeouts; payloads other than SocketIOException or
     * EngineIOException are ignored.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener()
    {
        @Override
        public void call(Object... args)
        {
            Exception error;
            if (args[ 0 ] instanceof SocketIOException)
            {
                error = (SocketIOException) args[ 0 ];
            }
            else if (args[ 0 ] instanceof EngineIOException)
            {
                error = (EngineIOException) args[ 0 ];
            }
            else
            {
                return;
            }
            Log.d("socket", "error | " + error.toString());
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (getMvpView() != null)
                    {
                        getMvpView().showError("error");
                    }
                }
            });
        }
    };

    private Emitter.Listener onNewMessage = new Emitter.Listener()
    {
        @Override
        public void call(Object... args)
        {
            JSONObject data = (JSONObject) args[ 0 ];
            Log.d("socket", data.toString());

            MessageItem message = Converter.parseJson(data.toString(), MessageItem.class);
            // Only messages from this conversation's contact are added; the user's own messages
            // are already inserted by sendMessage.
            if (message.getSender().equals(mContactUid))
            {
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The list is changed inside the UI runnable, so list changes and the
                        // refresh happen on the same thread as the view.
                        mMessagesList.add(0, message);
                        if (getMvpView() != null)
                        {
                            getMvpView().notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    };

    @Override
    public void attachView(ChatView mvpView)
    {
        super.attachView(mvpView);

        // Each on here has a matching off in detachView with the same listener instance, so
        // handlers do not pile up over repeated attach cycles.
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.on("socket_error", onSocketError);
        mSocket.on("event", onEvent);
        mSocket.on("new_message", onNewMessage);

        // Called after the listeners are registered; the constructor has already started a
        // connection.
        mSocket.connect();
    }

    @Override
    public void detachView()
    {
        // Disconnects before removing listeners and before the view is released by the base class.
        mSocket.disconnect();
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.off("socket_error", onSocketError);
        mSocket.off("event", onEvent);
        mSocket.off("new_message", onNewMessage);

        super.detachView();
    }

    /**
     * Returns the live list, not a copy, so the view sees later inserts once notified.
     */
    public ArrayList<MessageItem> getMessagesList()
    {
        return mMessagesList;
    }

    public static int getPageSize()
    {
        return PAGE_SIZE;
    }
}
