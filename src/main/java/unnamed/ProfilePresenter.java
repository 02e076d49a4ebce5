/*
 * Turns profile-screen actions into API requests through LegacyCall.run, registers each one in a
 * single CompositeDisposable, and reports results back to the ProfileView. Action requests share a
 * body that withRef builds from the caller's params plus the profile's ref_id and, when known,
 * session_id. Several actions wrap the call in view state and restore it on both outcomes, for
 * example disabling the action buttons during a like or showing a loader while an exclusive
 * profile loads. Audio downloads bypass the API service and stream through a private OkHttpClient,
 * so refresh's clearing of the shared disposables drops these as well as every pending API call.
 */
package unnamed;

import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.Exclusivity;
import com.dalvonex.app.restapi.AuthorisedRestApiService;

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
 * The legacy profile screen's calls: show a profile, like, pass, comment, block, accept an
 * invitation, open an exclusive profile (users/profile_info), save the voice prompt, icebreaker and
 * relationship goal, the image prompts, the own info, and the audio files of a profile.
 */
public class ProfilePresenter {
    private final ProfileView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A default client, used only by downloadAudio to fetch raw audio URLs.
     */
    private final OkHttpClient downloads = new OkHttpClient();

    public ProfilePresenter(ProfileView view) { this.view = view; }

    /**
     * The service is looked up on every call rather than held, so each request uses whatever
     * instance getInstance returns at that moment.
     */
    private static AuthorisedRestApiService api() { return AisleApiService.getInstance(); }

    /** Binds the profile, then slides it in; an invitation shows its accept and decline buttons. */
    public void loadProfile(GridUserModel model, ProfileTransition fromSide, boolean isInvitation, Exclusivity exclusivity) {
        // Old rows are cleared first so the new profile does not stack on the previous one's
        // items. The reveal comes after binding, so the profile slides in already filled.
        view.clearProfileItems();
        view.populateProfile(model, exclusivity);
        view.setInvitationButtonsVisible(isInvitation);
        view.revealProfile(fromSide);
        view.enableActionButtons();
    }

    private static HashMap<String, Object> withRef(HashMap<String, Object> params, String sessionId, String refId) {
        // params is copied, so the caller's map is left unchanged. For example, params {a=1} with
        // refId "r" and a null sessionId gives {a=1, ref_id=r} with no session_id key.
        HashMap<String, Object> body = new HashMap<>(params);
        body.put("ref_id", refId);
        if (sessionId != null) body.put("session_id", sessionId);
        return body;
    }

    public void passProfile(HashMap<String, Object> params, String sessionId, String refId, String surface) {
        HashMap<String, Object> body = withRef(params, sessionId, refId);
        // surface is added after withRef, so it overrides any surface key already in params.
        body.put("surface", surface);
        LegacyCall.run(disposables, api().passUser(body), r -> { }, view::showError);
    }

    /** A profile that already liked the user is liked back (a match); any other gets a like. */
    public void likeProfile(HashMap<String, Object> params, String sessionId, String refId, boolean hasReceivedLike, Object topBar) {
        HashMap<String, Object> body = withRef(params, sessionId, refId);
        // The buttons stay disabled until the call ends, which blocks a second like on the same
        // profile; both outcomes re-enable them.
        view.disableActionButtons();
        // hasReceivedLike true sends likeBack, and false sends likeUser; both use the same body.
        LegacyCall.run(disposables, hasReceivedLike ? api().likeBack(body) : api().likeUser(body), r -> {
            view.enableActionButtons();
            view.showLikeIcon();
        }, message -> {
            view.enableActionButtons();
            // On failure, the out-of-likes banner is refreshed as well as the message being shown.
            view.updateOutOfLikesBanner();
            view.showError(message);
        });
    }

    public void sendComment(HashMap<String, Object> params, String sessionId, String refId, HashMap<String, Object> invitationData) {
        HashMap<String, Object> body = withRef(params, sessionId, refId);
        // invitationData is merged last, so its keys override both params and the ref and session
        // values.
        body.putAll(invitationData);
        LegacyCall.run(disposables, api().sendReply(body), r -> view.showInviteButton(), view::showError);
    }

    public void blockUser(HashMap<String, Object> params, String sessionId, String refId) {
        // On success, the view gets the same refId that went into the report body.
        LegacyCall.run(disposables, api().report(withRef(params, sessionId, refId)), r -> view.onUserBlocked(refId), view::showError);
    }

    public void acceptInvitation(int replyId, String invitationType) {
        HashMap<String, String> params = new HashMap<>();
        // The reply id is sent as a string because this call takes a string map; invitation_type
        // is left out when it is null.
        params.put("id", String.valueOf(replyId));
        if (invitationType != null) params.put("invitation_type", invitationType);
        LegacyCall.run(disposables, api().acceptInvite(params), r -> view.showConnectDialog(), view::showError);
    }

    public void openExclusiveProfile(String refId, int conversationId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref_id", refId);
        params.put("conversation_id", String.valueOf(conversationId));
        view.showLoading();
        // Both outcomes hide the loader first. A failure shows the profile as unavailable, with
        // the server's message, rather than as a general error.
        LegacyCall.run(disposables, api().getUserDetailProfile(params), r -> { view.hideLoading(); view.onProfileResponse(r); },
                message -> { view.hideLoading(); view.showProfileUnavailable(message); });
    }

    public void saveRelationshipGoal(HashMap<String, Object> params) {
        LegacyCall.run(disposables, api().updateRelationShipGoal(params), r -> view.onRelationshipGoalAdded(), view::showError);
    }

    public void saveVoicePrompt(AudioPrompt audioPrompt) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", audioPrompt.getQuestion_id());
        params.put("question", audioPrompt.getQuestion());
        params.put("audio_url", audioPrompt.getAudioUrl());
        params.put("audio_id", audioPrompt.getAudio_id());
        LegacyCall.run(disposables, api().updateVoicePrompt(params),
                r -> view.onVoicePromptAdded(audioPrompt, r.getUser() != null ? r.getUser().getPercentage_profile_complete() : 0), view::showError);
    }

    public void saveIceBreaker(IntroQuestion question, String answer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", question.getQuestion_id());
        params.put("question", question.getQuestion());
        params.put("answer", answer);
        LegacyCall.run(disposables, api().updateIntroduction(params), r -> {
            // When the response has no user, the view gets 0 and a null intro list, along with the
            // raw response.
            int percentage = r.getUser() != null ? r.getUser().getPercentage_profile_complete() : 0;
            view.onIceBreakerSaved(r.getUser() != null ? r.getUser().getIntroQuestion() : null, percentage, r);
        }, view::showError);
    }

    /** The image prompts; for a voice prompt (voicePrompt true) the questions open the picker instead. */
    public void fetchImagePrompts(Boolean voicePrompt) {
        LegacyCall.run(disposables, api().getIntroQuestions(), r -> {
            // Boolean.TRUE.equals treats null as false, so a null flag loads the image prompts.
            if (Boolean.TRUE.equals(voicePrompt)) view.openVoicePromptPicker(r.getIntroQuestions());
            else view.onImagePromptsLoaded(r.getImagePrompts());
        }, view::showError);
    }

    public void loadOwnInfo(boolean showProgress) {
        // hideProgress runs on both outcomes, even when showProgress was skipped.
        if (showProgress) view.showProgress();
        LegacyCall.run(disposables, api().getOwnInfo(), info -> { view.hideProgress(); view.setOwnInfo(info); },
                message -> { view.hideProgress(); view.showError(message); });
    }

    public void handleImageClick(int position) { view.onImageClicked(position); }

    /** An item of the profile's list was picked: its photo opens in the gallery. */
    public void selectItem(int position) { view.openInstagramGallery(position); }

    public void refreshInstagram() {
        HashMap<String, String> params = new HashMap<>();
        // The success result is ignored; only a failure has an effect, which is to show the
        // Instagram connect dialog.
        LegacyCall.run(disposables, api().getUserInstagramAccountDetail(params), r -> { }, message -> view.showInstagramConnectDialog());
    }

    /** Saves the audio at url into file, then hands the file on; isInvite tells the invitation's audio from the prompt's. */
    public void downloadAudio(String url, File file, Boolean isInvite) {
        // The copy runs on the io scheduler and its result comes back on the main thread. Any
        // error, including a non-success status, only hides the audio loader. The disposable is
        // kept, so refresh cancels a running download too.
        disposables.add(Observable.fromCallable(() -> {
            // try-with-resources closes the file, the stream and the body in reverse order, even
            // when the copy throws. A non-success status throws from successBody before the output
            // file is opened.
            try (ResponseBody body = successBody(downloads.newCall(new Request.Builder().url(url).build()).execute());
                 InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the n bytes just read.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> view.onAudioDownloaded(f, isInvite), e -> view.hideAudioLoader()));
    }

    private static ResponseBody successBody(Response response) throws IOException {
        // On a non-success status the response is closed here, since its body never reaches the
        // caller's try block. For example, a 404 surfaces as IOException "HTTP 404".
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }

    /** Calls still running are dropped. */
    public void refresh() { disposables.clear(); }
}
