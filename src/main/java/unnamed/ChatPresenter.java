package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The legacy chat's server calls: the first message of a new match (connect_linked_users), messages
 * (messages/send), likes on a message, read marks, blocking (report) and unmatching, the Firebase
 * custom token, and the audio files of voice messages.
 */
public class ChatPresenter {
    private final ChatView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final OkHttpClient downloads = new OkHttpClient();

    public ChatPresenter(ChatView view) { this.view = view; }

    /** No conversation yet: the message opens one, whose id comes back. */
    public void sendFirstMessage(String message, String receiverRef) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", message);
        params.put("ref_id", receiverRef);
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().linkFirstMessage(params), r -> {
            view.hideProgress();
            view.onConversationCreated(r.getConversation_id());
        }, m -> { view.hideProgress(); view.showError(m); });
    }

    public void sendMessage(HashMap<String, String> postData) {
        LegacyCall.run(disposables, AisleApiService.getInstance().sendUserMessage(postData), r -> { }, view::showError);
    }

    /** liked is the message's new state. */
    public void likeMessage(boolean liked, String messageKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("firebase_message_id", messageKey);
        LegacyCall.run(disposables, liked ? AisleApiService.getInstance().chatLike(params) : AisleApiService.getInstance().chatUnLike(params),
                r -> { }, view::showError);
    }

    /** The conversation is read again by its listeners; here the other side's unread count is cleared. */
    public void refreshConversation(int conversationId) { markAsRead(conversationId); }

    public void markAsRead(int conversationId) {
        LegacyCall.run(disposables, AisleApiService.getInstance().readOneMessage(String.valueOf(conversationId)), r -> { }, m -> { });
    }

    /** Leaving the chat: the partner's messages are marked seen. */
    public void closeChat(String receiverRef) {
        LegacyCall.run(disposables, AisleApiService.getInstance().seenAllMessages(), r -> { }, m -> { });
    }

    public void blockUser(String refId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ref_id", refId);
        LegacyCall.run(disposables, AisleApiService.getInstance().report(params), r -> view.onUserRemoved(), view::showError);
    }

    public void unmatch(int conversationId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("conversation_id", conversationId);
        LegacyCall.run(disposables, AisleApiService.getInstance().unMatch(params), r -> view.onUserRemoved(), view::showError);
    }

    public void fetchFirebaseToken() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getFirebaseCustomToken(), view::onFirebaseTokenReceived, view::showError);
    }

    /** Saves the voice message at url into file; first tells the first download of a page. */
    public void downloadAudio(String url, File file, boolean first) {
        disposables.add(Observable.fromCallable(() -> {
            Response response = downloads.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) { response.close(); throw new IOException("HTTP " + response.code()); }
            try (ResponseBody body = response.body();
                 InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(view::onAudioDownloaded, e -> { }));
    }

    /** Calls still running are dropped. */
    public void clearPresence() { disposables.clear(); }
}
