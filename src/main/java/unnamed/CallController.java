package unnamed;

import androidx.fragment.app.Fragment;

import com.dalvonex.app.activity.PaymentBaseActivity;
import com.google.gson.Gson;

import org.json.JSONObject;

import io.socket.client.Ack;
import io.socket.client.Socket;

/**
 * The live room's requests over the host screen's Socket.IO connection: join a room, ask to talk,
 * go live, pass the turn on, leave. Each answer carries the room's voice data (agora_data) and comes
 * back to the room screen on the UI thread; a refused call reports the daily limit.
 */
public class CallController {
    private final RoomView view;
    private boolean detached;

    public CallController(RoomView view) { this.view = view; }

    private Socket socket() {
        if (detached || !(view instanceof Fragment)) return null;
        Object host = ((Fragment) view).getActivity();
        Socket socket = host instanceof PaymentBaseActivity ? ((PaymentBaseActivity) host).socket : null;
        return socket != null && socket.connected() ? socket : null;
    }

    private void emit(String event, JSONObject body, Ack ack) {
        Socket socket = socket();
        if (socket == null) return;
        view.showProgress();
        socket.emit(event, body, ack);
    }

    private static JSONObject room(int roomId) {
        JSONObject body = new JSONObject();
        try { body.put("room_id", roomId); } catch (Exception ignored) { }
        return body;
    }

    private interface Answer { void on(JoinRoomResponse response); }

    /** The answer's agora_data goes to the screen; a refusal (status false) reports the daily limit. */
    private Ack answer(Answer onAnswer) {
        return args -> {
            Fragment fragment = (Fragment) view;
            if (fragment.getActivity() == null) return;
            fragment.getActivity().runOnUiThread(() -> {
                if (detached) return;
                view.hideProgress();
                if (args.length == 0 || !(args[0] instanceof JSONObject)) return;
                JSONObject body = (JSONObject) args[0];
                JoinRoomResponse response = new Gson().fromJson(body.optString("agora_data", "{}"), JoinRoomResponse.class);
                if (!body.optBoolean("status", true)) {
                    view.onOutOfCalls();
                    view.onDailyCallLimit(response.getDailyCallLimit());
                } else {
                    onAnswer.on(response);
                }
            });
        };
    }

    /** The join screen shows until the answer, which brings the room's speaker, listeners and voice channel. */
    public void joinRoom(int roomId) {
        if (socket() != null) view.setJoinLayoutVisible(true);
        emit("join_room", room(roomId), answer(response -> { view.setJoinLayoutVisible(false); view.onSpeakerChanged(response); }));
    }

    public void requestToTalk(int roomId) { emit("request_to_talk", room(roomId), answer(view::onRoomInfoUpdated)); }

    public void passSpeaker(int roomId) { emit("pass_speaker", room(roomId), answer(view::onSpeakerChanged)); }

    /** wantsLiveOnLaunch: the member asked to go live as soon as the room opens. */
    public void goLive(boolean wantsLiveOnLaunch) {
        JSONObject body = new JSONObject();
        try { body.put("go_live", true); } catch (Exception ignored) { }
        emit("go_live", body, answer(response -> view.onGoLive(response, wantsLiveOnLaunch)));
    }

    public void leaveRoom(int roomId) { emit("leave_room", room(roomId), answer(response -> view.onSessionEnded())); }

    public void detach() { detached = true; }
}
