package unnamed;

import com.dalvonex.app.models.entities.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads one photo (POST images, the file as the "upload" part) with the face detection result
 * when detection ran, and hands the stored photo to the view. A refused upload (status false) is
 * reported as the photo limit with the server's message.
 */
public class PhotoUploadPresenter {
    private final PhotoView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PhotoUploadPresenter(PhotoView view) { this.view = view; }

    /**
     * data holds "file" (the path) and, from FileUtils.detectFaces, isFaceDetected and
     * faceDetectionTime. The key and iv name the server's encryption of the detection result;
     * this client sends the result as plain query values, so they are not used.
     */
    public void upload(boolean faceDetectionEnabled, HashMap<String, Object> data, String aesKey, String aesIv, boolean isNew) {
        File file = new File(String.valueOf(data.get("file")));
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("upload", file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg"))));
        HashMap<String, String> params = new HashMap<>();
        if (faceDetectionEnabled && data.containsKey("isFaceDetected")) {
            params.put("is_face_detected", String.valueOf(data.get("isFaceDetected")));
            params.put("face_detection_time", String.valueOf(data.get("faceDetectionTime")));
        }
        view.selectCurrent();
        LegacyCall.run(disposables, AisleApiService.getInstance().uploadImage(parts, params), response -> {
            if (Boolean.FALSE.equals(response.getStatus()) || response.getImageUrl() == null || response.getImageUrl().isEmpty()) {
                view.deselectCurrent();
                view.onLimitReached(response.getMessage());
                return;
            }
            Photo photo = new Photo();
            photo.setPhoto(response.getImageUrl().get(0));
            photo.setFaceDetected(data.get("isFaceDetected"));
            photo.setFaceDetectionTime(data.get("faceDetectionTime"));
            view.onPhotoPicked(photo);
        }, message -> {
            view.deselectCurrent();
            view.showSnackbar(message);
        });
    }

    public void detach() { disposables.clear(); }
}
