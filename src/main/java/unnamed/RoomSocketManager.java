/*
 * Every send goes through emit, which asks socket() for the connection each time and drops the
 * event when none is usable, so calls made while offline are lost rather than queued. The socket
 * and the UI thread both come from the listener, which must be a PaymentBaseActivity; any other
 * listener sends nothing and gets no answers.
 */
package unnamed;

import com.dalvonex.app.activity.PaymentBaseActivity;
import com.dalvonex.app.models.entities.LiveUser;
import com.google.gson.Gson;

import org.json.JSONObject;

import io.socket.client.Ack;
import io.socket.client.Socket;

/**
 * The audio room's requests over the screen's Socket.IO connection: rejoining a room (answered with
 * the room and its voice channel data), leaving it, and a fresh voice token. Answers come back to
 * the listener on the UI thread; nothing is sent once released or while the socket is down.
 */
public class RoomSocketManager {
    public interface Listener {
        void onRoomJoinResult(LiveUser liveUser, JoinRoomResponse joinRoomResponse);
        void renewRoomToken(String newToken, int roomId);
        void onRoomClosed(JoinRoomResponse joinRoomResponse, boolean speaker);
        void onLiveUserUpdated(LiveUser liveUser);
    }

    private final Listener listener;
    /**
     * Set once by release and never cleared. It is only checked before sending, so an answer
     * already on its way is still delivered.
     */
    private boolean released;

    public RoomSocketManager(Listener listener) { this.listener = listener; }

    private Socket socket() {
        Socket socket = listener instanceof PaymentBaseActivity ? ((PaymentBaseActivity) listener).socket : null;
        return released || socket == null || !socket.connected() ? null : socket;
    }

    private void emit(String event, JSONObject body, Ack ack) {
        Socket socket = socket();
        if (socket != null) socket.emit(event, body, ack);
    }

    /**
     * The try is needed because JSONObject.put declares a checked JSONException.
     */
    private static JSONObject room(int roomId) {
        JSONObject body = new JSONObject();
        try { body.put("room_id", roomId); } catch (Exception ignored) { }
        return body;
    }

    private void onUi(Runnable r) {
        if (listener instanceof PaymentBaseActivity) ((PaymentBaseActivity) listener).runOnUiThread(r);
    }

    public void rejoin(int roomId) {
        // Acknowledgements arrive on the socket's own thread, so the answer is moved to the UI
        // thread before the listener sees it.
        emit("join_room", room(roomId), args -> onUi(() -> {
            if (args.length == 0 || !(args[0] instanceof JSONObject)) return;
            JSONObject answer = (JSONObject) args[0];
            Gson gson = new Gson();
            // A missing part is read as an empty object, so the listener then gets instances with
            // default fields instead of null.
            LiveUser liveUser = gson.fromJson(answer.optString("room_info", "{}"), LiveUser.class);
            JoinRoomResponse join = gson.fromJson(answer.optString("agora_data", "{}"), JoinRoomResponse.class);
            listener.onRoomJoinResult(liveUser, join);
        }));
    }

    public void sendLeave(int roomId, boolean speaker) {
        JSONObject body = room(roomId);
        try { body.put("speaker", speaker); } catch (Exception ignored) { }
        // No reply is expected; the empty acknowledgement ignores whatever comes back.
        emit("leave_room", body, args -> { });
    }

    public void requestToken(int roomId) {
        emit("room_token", room(roomId), args -> onUi(() -> {
            if (args.length > 0 && args[0] instanceof JSONObject) listener.renewRoomToken(((JSONObject) args[0]).optString("token"), roomId);
        }));
    }

    public void release() { released = true; }
}
