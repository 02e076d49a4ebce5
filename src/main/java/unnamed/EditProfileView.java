/*
 * Implemented by the legacy edit-profile screen and called by EditProfilePresenter, mostly from
 * server callbacks, so calls arrive after the screen's requests complete. showShimmer and
 * hideShimmer wrap the first profile load, while showLoading and hideLoading wrap prompt loads and
 * the larger saves. The int passed to the saved and deleted callbacks is the profile-completion
 * percentage taken from the user the server returns.
 */
package unnamed;

import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.DatePlanResponse;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;

import java.util.List;

/** What EditProfilePresenter reports to the legacy edit-profile screen: each section's text or empty state, and each change saved. */
public interface EditProfileView {
    void showShimmer();
    void hideShimmer();
    void showLoading();
    void hideLoading();
    void showMessage(String message);
    void showNetworkError();
    void showUserDetails(UserDetailResponse response);
    void onUserDetailsUpdated(UserDetailResponse response);
    void onUserModelLoaded(UserModel userModel);
    void onFieldConstantsLoaded(FieldConstantsResponse response);
    /**
     * position is echoed from loadPrompts. audioPrompt true means the list is for the voice prompt
     * editor rather than the icebreaker.
     */
    void onIntroQuestionsLoaded(List<IntroQuestion> introQuestions, int position, boolean audioPrompt);
    void onImagePromptsLoaded(List<ImagePrompt> imagePromptList, int position);
    void showCoverPhoto(String profileUrl);
    /**
     * The presenter passes text such as "3 Photos", with true when at least one photo exists.
     */
    void showNumberOfPhotos(String numberOfPhotosSaved, boolean primaryUploaded);
    void showPhotos(List<Photo> photoList);
    void showPercentageComplete(int percentageCompleted);
    void onPercentageSaved(int percentageSaved);
    void showAbout(String generalText);
    void showWork(String workText);
    void showWorkEmpty();
    void showPhilosophy(String about);
    void showPhilosophyEmpty();
    void showInterests(String interestsText);
    void showInterestsEmpty();
    void showTraits(String traitsText);
    void showTraitsEmpty();
    void showIcebreaker(String question, String answer);
    void showIcebreakerEmpty();
    void showPromptAnswer(String question, String answer);
    void showVoicePrompt(String title);
    void showVoicePromptEmpty();
    void showSavedVoicePrompt(String voicePromptUrl, int percentageComplete);
    void onVoicePromptDeleted(int completedProfile);
    /**
     * The presenter passes false for refreshBackground when drawing from a loaded profile.
     */
    void showMyStory(String story, int percentageComplete, boolean refreshBackground);
    void showMyStoryEmpty(int percentageComplete);
    /**
     * The presenter passes false for loadPhoto when drawing a loaded profile and true after a
     * relationship goal is saved.
     */
    void showSettleDown(String question, boolean loadPhoto);
    void showSettleDownEmpty();
    void onIntroQuestionsSaved(List<IntroQuestion> introQuestions, int percentageComplete);
    void onAudioPromptSaved(AudioPrompt audioPrompt, int percentageComplete);
    void onHideFirstNameUpdated();
    void onConciergeBadgeUpdated();
    void onFacebookFolioUpdated();
    void onShowAdUpdated(boolean enable);
    void onInstagramRemoved();
    void onSettingUpdated(BooleanResponse response);
    void onProfileSaved();
    void onPhotoUploaded();
    /**
     * Called for each photo PhotoUploadPresenter reports as picked during an upload.
     */
    void onPhotoAdded(Photo photo);
    void onPhotoDeleted();
    void onDatePlanLoaded(DatePlanResponse response);
    void onDatePlanCancelled();
    /**
     * Forwarded unchanged from PhotoUploadPresenter's limit callback.
     */
    void onLimitReached(String limit_reached_message);
}
