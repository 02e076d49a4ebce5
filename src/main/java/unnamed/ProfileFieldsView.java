package unnamed;

/**
 * The legacy edit-profile page's own callbacks beside EditProfileView: the loader on the photo slot
 * being uploaded, a photo removed, and a section's heading.
 */
public interface ProfileFieldsView {
    void showPhotoLoader();
    void hidePhotoLoader();
    void onPhotoDeleted(String photo);
    void showSectionText(String title, boolean isFirst);
}
