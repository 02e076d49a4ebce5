package unnamed;

import com.dalvonex.app.models.entities.Photo;

import java.util.List;

/** The onboarding screen's hold on its photo step: the photos chosen there. */
public interface AppearanceCallback {
    List<Photo> getSelectedPhotos();
}
