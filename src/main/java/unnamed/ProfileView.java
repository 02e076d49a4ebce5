/*
 * Callbacks only: the profile screen implements them to be told what to show. Several come in show
 * and hide pairs, such as showLoading and hideLoading, showProgress and hideProgress,
 * enableActionButtons and disableActionButtons, and those for the pass button and the like icon.
 * Profile details arrive one row at a time through addBasicsItem and addWorkItem, each with a text
 * and an int resource, and clearProfileItems empties them.
 */
package unnamed;

import com.dalvonex.app.models.entities.AudioPrompt;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.Exclusivity;
import com.dalvonex.app.models.responses.ProfileResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;

import java.io.File;
import java.util.List;

/** What ProfilePresenter reports back to the legacy profile screen (ProfileBaseFragment and its subclasses). */
public interface ProfileView {
    void shareProfile();
    void onUserBlocked(String userRefId);
    void revealProfile(ProfileTransition fromSide);
    void enableActionButtons();
    void disableActionButtons();
    void hidePassButton();
    void showPassButton();
    void onProfileResponse(ProfileResponse profileResponse);
    void onImagePromptsLoaded(List<ImagePrompt> list);
    void openVoicePromptPicker(List<IntroQuestion> list);
    void showInstagramConnectDialog();
    void showError(String errorMsg);
    void showLoading();
    void hideLoading();
    void showProgress();
    void hideProgress();
    /**
     * onIceBreakerSaved and onVoicePromptAdded both carry the profile completion percentage along
     * with what was saved.
     */
    void onIceBreakerSaved(List<IntroQuestion> list, int percentageProfileComplete, UserDetailResponse userDetailResponse);
    void populateProfile(GridUserModel profile, Exclusivity exclusivity);
    void onRelationshipGoalAdded();
    void onVoicePromptAdded(AudioPrompt audioPrompt, int percentageProfileComplete);
    void addBasicsItem(String item, int resource);
    void addWorkItem(String item, int resource);
    void showLikeIcon();
    void hideLikeIcon();
    void showProfileUnavailable(String message);
    void clearProfileItems();
    void showActionAnimation(int iconRes, String eventName);
    void onTimerUpdated(double balance);
    void onImageClicked(int position);
    void openInstagramGallery(int position);
    void setInvitationButtonsVisible(boolean isInvitation);
    void showConnectDialog();
    void showInviteButton();
    void hideAudioLoader();
    void onAudioDownloaded(File file, Boolean isInvite);
    void updateOutOfLikesBanner();
    void setOwnInfo(OwnInfo ownInfo);
}
