/*
 * Runs the legacy edit-profile screen's requests. Each one goes through LegacyCall.run on one
 * CompositeDisposable that destroy clears, and results become EditProfileView callbacks.
 * loadProfile and updateProfile both end in showUser, which maps a UserModel onto the view section
 * by section, so every section callback fires again on each reload. Single-field saves build a
 * HashMap of request params and report the profile-completion percentage from the returned user.
 * The switches send no value and only report success. Only the profile load, prompt load, story
 * save and full profile save show progress.
 */
package unnamed;

import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.GeneralInformation;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.MyStoryAbout;
import com.dalvonex.app.models.entities.PartialWork;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.entities.Traits;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.responses.ProfileModelData;
import com.dalvonex.app.restapi.AuthorisedRestApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy edit-profile screen's calls: the profile (users/{ref}) shown section by section, the
 * field options and prompts the editors need, and each change saved (story, icebreaker, voice
 * prompt, the hide-name, concierge-badge, Facebook and poll switches, Instagram removed).
 */
public class EditProfilePresenter {
    private final EditProfileView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public EditProfilePresenter(EditProfileView view) { this.view = view; }

    /**
     * Fetches the service instance on every call instead of holding one.
     */
    private static AuthorisedRestApiService api() { return AisleApiService.getInstance(); }

    public void loadProfile(String refId) {
        view.showShimmer();
        LegacyCall.run(disposables, api().getUserDetail(refId), r -> {
            view.hideShimmer();
            // The whole response reaches the view before the user is split into sections.
            view.showUserDetails(r);
            showUser(r.getUser());
        }, m -> { view.hideShimmer(); view.showNetworkError(); });
    }

    /** Each section of the profile: its text, or its empty state. */
    public void showUser(UserModel user) {
        view.onUserModelLoaded(user);
        // A null photo list counts as empty. Three photos give the cover from the first one and "3
        // Photos" with true; none gives no cover call and "0 Photos" with false.
        List<Photo> photos = user.getPhotoList() != null ? user.getPhotoList() : new ArrayList<>();
        if (!photos.isEmpty()) view.showCoverPhoto(photos.get(0).getPhoto());
        view.showNumberOfPhotos(photos.size() + " Photos", !photos.isEmpty());
        view.showPhotos(photos);
        GeneralInformation info = user.getGeneralInformation();
        // The about line joins first name, age if above 0, and location summary. For example, name
        // A, age 0 and summary B give "A, B".
        if (info != null) view.showAbout(join(info.getFirstName(), info.getAge() > 0 ? String.valueOf(info.getAge()) : null,
                info.getLocationModel() != null ? info.getLocationModel().getSummary() : null));
        PartialWork work = user.getPartialWork();
        // No work info gives an empty string through showWork.
        view.showWork(work == null ? "" : join(work.getWorkTitle(), work.getWork(), work.getEducation()));
        // The philosophy section shows only the number of answered preferences, for example "4
        // answered".
        if (user.getPreferences() != null && !user.getPreferences().isEmpty())
            view.showPhilosophy(user.getPreferences().size() + " answered");
        else view.showPhilosophyEmpty();
        List<String> interests = new ArrayList<>();
        if (user.getInterests() != null) for (Interests interest : user.getInterests()) interests.add(interest.getName());
        // Interest names are joined with ", ". With no interests, showInterests receives "".
        view.showInterests(join(interests.toArray(new String[0])));
        List<String> traits = new ArrayList<>();
        if (user.getTraits() != null) for (Traits trait : user.getTraits()) traits.add(trait.getName());
        view.showTraits(join(traits.toArray(new String[0])));
        updateIntroQuestions(user.getIntroQuestion());
        updateAudioPrompt(user.getAudio_prompt());
        // An empty or missing story shows the empty state, which still receives the completion
        // percentage.
        if (user.getAbout() != null && !user.getAbout().isEmpty()) view.showMyStory(user.getAbout(), user.getPercentage_profile_complete(), false);
        else view.showMyStoryEmpty(user.getPercentage_profile_complete());
        if (user.getRelationshipGoal() != null) view.showSettleDown(user.getRelationshipGoal().getName(), false);
        else view.showSettleDownEmpty();
        view.showPercentageComplete(user.getPercentage_profile_complete());
    }

    /** The first answered icebreaker, or the empty state. */
    public void updateIntroQuestions(List<IntroQuestion> introQuestions) {
        // Shows only the first question that has a non-empty answer and stops there; questions
        // with null or empty answers are skipped.
        if (introQuestions != null) for (IntroQuestion question : introQuestions)
            if (question.getAnswer() != null && !question.getAnswer().isEmpty()) { view.showIcebreaker(question.getQuestion(), question.getAnswer()); return; }
        view.showIcebreakerEmpty();
    }

    public void updateAudioPrompt(AudioPrompt audioPrompt) {
        // A prompt counts as set when it has a question, whether or not it has audio.
        if (audioPrompt != null && audioPrompt.getQuestion() != null) view.showVoicePrompt(audioPrompt.getQuestion());
        else view.showVoicePromptEmpty();
    }

    public void loadFieldConstants() {
        LegacyCall.run(disposables, api().getFieldList(), view::onFieldConstantsLoaded, view::showMessage);
    }

    /** imagePrompts: the photo prompts; otherwise the questions for the icebreaker or, with audioPrompt, the voice prompt editor at position. */
    public void loadPrompts(int position, boolean imagePrompts, boolean audioPrompt) {
        view.showLoading();
        LegacyCall.run(disposables, api().getIntroQuestions(), r -> {
            view.hideLoading();
            // Both prompt lists come from the same getIntroQuestions response; the flags only
            // choose which one is forwarded.
            if (imagePrompts) view.onImagePromptsLoaded(r.getImagePrompts(), position);
            else view.onIntroQuestionsLoaded(r.getIntroQuestions(), position, audioPrompt);
        }, m -> { view.hideLoading(); view.showMessage(m); });
    }

    public void saveStory(String story) {
        view.showLoading();
        LegacyCall.run(disposables, api().editMyStory(new MyStoryAbout(story)), r -> { view.hideLoading(); view.onUserDetailsUpdated(r); },
                m -> { view.hideLoading(); view.showMessage(m); });
    }

    public void saveIntroQuestion(IntroQuestion question, String answer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", question.getQuestion_id());
        params.put("question", question.getQuestion());
        params.put("answer", answer);
        LegacyCall.run(disposables, api().updateIntroduction(params), r -> {
            // A successful response without a user produces no callback at all.
            if (r.getUser() != null) view.onIntroQuestionsSaved(r.getUser().getIntroQuestion(), r.getUser().getPercentage_profile_complete());
        }, view::showMessage);
    }

    public void saveAudioPrompt(AudioPrompt audioPrompt) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", audioPrompt.getQuestion_id());
        params.put("question", audioPrompt.getQuestion());
        params.put("audio_url", audioPrompt.getAudioUrl());
        params.put("audio_id", audioPrompt.getAudio_id());
        LegacyCall.run(disposables, api().updateVoicePrompt(params), r -> {
            if (r.getUser() != null) view.onAudioPromptSaved(audioPrompt, r.getUser().getPercentage_profile_complete());
        }, view::showMessage);
    }

    /** The voice prompt removed at the server: update_audio_prompt with no audio_url clears it. */
    public void removeAudioPrompt() {
        HashMap<String, Object> params = new HashMap<>();
        // The only param sent is audio_url, set to an empty string.
        params.put("audio_url", "");
        LegacyCall.run(disposables, api().updateVoicePrompt(params), r -> {
            if (r.getUser() != null) view.onVoicePromptDeleted(r.getUser().getPercentage_profile_complete());
        }, view::showMessage);
    }

    public void toggleHideFirstName() {
        LegacyCall.run(disposables, api().hideFirstName(), r -> view.onHideFirstNameUpdated(), view::showMessage);
    }

    public void toggleConciergeBadge() {
        LegacyCall.run(disposables, api().conciergeSwitch(), r -> view.onConciergeBadgeUpdated(), view::showMessage);
    }

    public void toggleFacebookFolio() {
        LegacyCall.run(disposables, api().toggleFacebookData(), r -> view.onFacebookFolioUpdated(), view::showMessage);
    }

    /** The recent poll's answer shown on the profile or not. */
    public void updateShowAd(boolean enable) {
        // The request carries no value; enable is only echoed to the view once the server accepts.
        LegacyCall.run(disposables, api().enableAd(), r -> view.onShowAdUpdated(enable), view::showMessage);
    }

    public void removeInstagram() {
        // Sent with an empty param map.
        LegacyCall.run(disposables, api().deleteInstagramAccount(new HashMap<>()), r -> view.onInstagramRemoved(), view::showMessage);
    }

    public void updateProfilePercentage(int percentage) { view.showPercentageComplete(percentage); }

    /** The whole edited profile (user/edit): the photo order, or a voice prompt removed. */
    public void updateProfile(ProfileModel model) {
        ProfileModelData data = new ProfileModelData();
        data.setProfileModel(model);
        view.showLoading();
        LegacyCall.run(disposables, api().editUserProfile(data), r -> {
            view.hideLoading();
            view.onProfileSaved();
            // After the save, every section is redrawn from the returned user.
            if (r.getUser() != null) showUser(r.getUser());
        }, m -> { view.hideLoading(); view.showMessage(m); });
    }

    public void saveRelationshipGoal(ItemValues goal) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationship_goal", goal);
        // The whole ItemValues goes into the params. On success the name is shown with loadPhoto
        // true, unlike the false used by showUser.
        LegacyCall.run(disposables, api().updateRelationShipGoal(params), r -> view.showSettleDown(goal.getName(), true), view::showMessage);
    }

    /** One photo uploaded (PhotoUploadPresenter); the page's slot loader stops when it fails. */
    public void uploadPhoto(boolean faceDetection, HashMap<String, Object> data, String aesKey, String aesIv, boolean fallbackKey) {
        // Builds a new PhotoUploadPresenter for each upload and adapts its PhotoView callbacks
        // onto this view. selectCurrent does nothing, and the loader is hidden only if the view
        // also implements ProfileFieldsView.
        new PhotoUploadPresenter(new PhotoView() {
            public void onPhotoPicked(Photo photo) { view.onPhotoAdded(photo); }
            public void onLimitReached(String message) { view.onLimitReached(message); }
            public void selectCurrent() { }
            public void deselectCurrent() { if (view instanceof ProfileFieldsView) ((ProfileFieldsView) view).hidePhotoLoader(); }
            public void showSnackbar(String message) { view.showMessage(message); }
        }).upload(faceDetection, data, aesKey, aesIv, fallbackKey);
    }

    public void destroy() { disposables.clear(); }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        // Skips null and empty parts and puts ", " only between kept parts, so join(null, "A", "",
        // "B") gives "A, B" and no parts give "".
        for (String part : parts) if (part != null && !part.isEmpty()) text.append(text.length() > 0 ? ", " : "").append(part);
        return text.toString();
    }
}
