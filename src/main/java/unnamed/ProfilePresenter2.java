/*
 * Loads one member by reference id and pushes the result into the dialog view piece by piece. init
 * stores the id, shows the shimmer and requests the user. bind then fills the name and age, the
 * three photo slots, interests, traits, work visibility and the intro boxes. The loaded user is
 * kept so later taps can read its first name; until a load succeeds, selectInstagramImage does
 * nothing. destroy drops a pending request.
 */
package unnamed;

import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.PollInfo;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.entities.Traits;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.ProfileTransition;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy profile dialog's data: one member's profile by ref (users/{ref}), laid out as name and
 * age, photos, interests, traits and up to three icebreakers.
 */
public class ProfilePresenter2 {
    /** What the profile dialog shows. */
    public interface ProfileDialogView {
        void showShimmer();
        void showEmptyState();
        void showMessage(String message);
        void showProfileContent(ProfileTransition profileTransition);
        void setUserInfo(String name, String age, boolean verifiedSelfie);
        void showAvatarImage(String imageUrl, int position, boolean lockProfile);
        void hideImage(int position);
        void addGeneralItem(String item, int iconId);
        void addWorkItem(String item, int iconId);
        void hideProgress();
        void setInterests(List<Interests> interests);
        void hideInterests();
        void showInterests();
        void setTraits(List<Traits> traits);
        void showWork();
        void hideWork();
        void setBox1Intro(IntroQuestion introQuestion);
        void setBox2Intro(IntroQuestion introQuestion);
        void setBox3Intro(IntroQuestion introQuestion);
        void hideIntroImages();
        void setInstagramImages(List<String> images, boolean lockProfile);
        void showInstagram();
        void hideInstagram();
        void showInstagramPrompt();
        void openInstagramViewer(int selectedPosition, String referenceID, String firstName, List<String> imageUrl);
        void setInviteSent(boolean hideInvite);
        void setPollInfo(PollInfo pollInfo);
        void closeDialog();
    }

    /**
     * The dialog has three photo positions; bind shows or hides each one, whatever the length of
     * the photo list.
     */
    private static final int PHOTO_SLOTS = 3;
    private final ProfileDialogView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String referenceId;
    private UserModel user;

    public ProfilePresenter2(ProfileDialogView view) { this.view = view; }

    public void init(String referenceId) {
        // The id is stored before the request, so getReferenceId answers while loading and after a
        // failure.
        this.referenceId = referenceId;
        view.showShimmer();
        LegacyCall.run(disposables, AisleApiService.getInstance().getUserDetail(referenceId), r -> {
            user = r.getUser();
            // A response without a user shows the empty state and skips binding, which leaves user
            // null.
            if (user == null) {
                view.showEmptyState();
                return;
            }
            bind(user);
            view.showProfileContent(ProfileTransition.none);
        }, message -> {
            view.showMessage(message);
            // A failure shows the message and then the empty state.
            view.showEmptyState();
        });
    }

    private void bind(UserModel user) {
        if (user.getGeneralInformation() != null) {
            // Age is passed as text, and the selfie flag is false here. With no general
            // information, the name row is left as it was.
            view.setUserInfo(user.getGeneralInformation().getFirstName(), String.valueOf(user.getGeneralInformation().getAge()), false);
        }
        for (int i = 0; i < PHOTO_SLOTS; i++) {
            // Slots beyond the list are hidden. For example, two photos show slots 0 and 1 and
            // hide slot 2, while five photos show only the first three.
            if (user.getPhotoList() != null && i < user.getPhotoList().size()) view.showAvatarImage(user.getPhotoList().get(i).getPhoto(), i, false);
            else view.hideImage(i);
        }
        // Null and empty both hide the interests section; otherwise the interests are set before
        // the section is shown.
        if (user.getInterests() == null || user.getInterests().isEmpty()) view.hideInterests();
        else { view.setInterests(user.getInterests()); view.showInterests(); }
        if (user.getTraits() != null) view.setTraits(user.getTraits());
        // Only the section's visibility depends on partial work; no work items are added here.
        if (user.getPartialWork() == null) view.hideWork(); else view.showWork();
        List<IntroQuestion> intros = user.getIntroQuestion();
        // Intros beyond the third are ignored. For example, two intros fill boxes one and two and
        // leave box three untouched.
        if (intros == null || intros.isEmpty()) view.hideIntroImages();
        else {
            view.setBox1Intro(intros.get(0));
            if (intros.size() > 1) view.setBox2Intro(intros.get(1));
            if (intros.size() > 2) view.setBox3Intro(intros.get(2));
        }
        // The Instagram section is hidden for every profile bound here.
        view.hideInstagram();
    }

    public String getReferenceId() { return referenceId; }

    /** This dialog's answer carries no report options; reporting then waits for them. */
    public List<ReportOptions> getReportOptions() { return null; }

    /** The member who picked the poll answer shown; this dialog's answer names none. */
    public String getPickerName() { return null; }

    public void selectInstagramImage(int position) {
        // Nothing opens until a user with general information has loaded, and the image list is
        // passed as null.
        if (user != null && user.getGeneralInformation() != null) {
            view.openInstagramViewer(position, referenceId, user.getGeneralInformation().getFirstName(), null);
        }
    }

    public void destroy() { disposables.clear(); }
}
