package unnamed;

import com.dalvonex.app.models.entities.Photo;

/** What PhotoUploadPresenter reports to a photo grid. */
public interface PhotoView {
    void onPhotoPicked(Photo photo);
    void onLimitReached(String limitReachedMessage);
    void selectCurrent();
    void deselectCurrent();
    void showSnackbar(String message);
}
