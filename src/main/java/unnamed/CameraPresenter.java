package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the selfie taken on the camera screen and hands back its url with the face detection
 * result that came with it.
 */
public class CameraPresenter {
    public interface Listener {
        void showProgress();
        void hideProgress();
        void onError(String message);
        void onMessage(String message);
        void onUploadStarted();
        void onUploadFinished();
        void onFaceDetectionStarted();
        void onFaceDetectionFinished();
        void onLimitReached(String message);
        void onImageResult(String selfieImageUrl, String faceDetected, String faceTime, String file);
    }

    private final Listener listener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CameraPresenter(Listener listener) {
        this.listener = listener;
    }

    /**
     * result holds "file" (the picture's path) and, with face detection on, "isFaceDetected" and
     * "faceDetectionTime". The key and iv are the remote config's; the upload does not use them.
     */
    public void uploadImage(boolean faceDetectionEnabled, HashMap<String, Object> result, String aesKey, String aesIv, boolean defaultKeys) {
        String path = String.valueOf(result.get("file"));
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("upload", file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg"))));
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "selfie");
        listener.onUploadStarted();
        LegacyCall.run(disposables, AisleApiService.getApi().uploadImage(parts, params), response -> {
            listener.onUploadFinished();
            if (response.getImageUrl() == null || response.getImageUrl().isEmpty()) {
                listener.hideProgress();
                listener.onLimitReached(response.getMessage());
                return;
            }
            listener.onImageResult(response.getImageUrl().get(0), faceDetectionEnabled ? String.valueOf(result.get("isFaceDetected")) : null,
                    faceDetectionEnabled ? String.valueOf(result.get("faceDetectionTime")) : null, path);
        }, message -> {
            listener.onUploadFinished();
            listener.hideProgress();
            listener.onError(message);
        });
    }

    public void detach() { disposables.clear(); }
}
