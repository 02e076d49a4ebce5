package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import app.util.ImageFileUtilsKt;
import app.util.Logger;

/**
 * The legacy screens' file helpers: image and audio files in the app's files directory (through
 * app.util's getCacheFile and compressFile), bitmaps written to files, and face detection on a
 * bitmap delivered as LiveData.
 */
public final class FileUtils {
    /** Largest photo size, in megabytes, that compressFile leaves as it is. */
    private static final int MAX_PHOTO_MB = 2;
    private static Context appContext;

    private FileUtils() {}

    public static void init(Context context) { appContext = context.getApplicationContext(); }

    public static Context getContext() { return appContext; }

    /** A file named name.jpg in the files directory (the same file if it already exists). */
    public static File createImageFile(Context context, String name) {
        return ImageFileUtilsKt.getCacheFile(context, name + ".jpg");
    }

    /** A file of the given name in the files directory, e.g. for a downloaded audio clip. */
    public static File createFile(Context context, String name) {
        return ImageFileUtilsKt.getCacheFile(context, name);
    }

    /** Writes the bitmap as a JPEG at full quality; false when it cannot be written. */
    public static boolean saveBitmap(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Logger.log("saveBitmap: " + e);
            return false;
        }
    }

    public static boolean deleteFile(File file) { return file != null && file.exists() && file.delete(); }

    /** The file itself when within 2 MB, else a JPEG copy of lower quality beside it. */
    public static File compressFile(File file) {
        return ImageFileUtilsKt.compressFile(file, MAX_PHOTO_MB);
    }

    /** The file itself when the image already has this size, else a scaled copy in the files directory. */
    public static File resizeImage(Context context, File file, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null || (bitmap.getWidth() == width && bitmap.getHeight() == height)) return file;
        File scaled = ImageFileUtilsKt.getCacheFile(context, System.currentTimeMillis() + ".jpg");
        return saveBitmap(scaled, Bitmap.createScaledBitmap(bitmap, width, height, false)) ? scaled : file;
    }

    /**
     * Runs face detection on the bitmap. The map holds isFaceDetected and faceDetectionTime (ms)
     * when detection ran, and is empty when it failed.
     */
    public static LiveData<HashMap<String, Object>> detectFaces(Bitmap bitmap) {
        MutableLiveData<HashMap<String, Object>> result = new MutableLiveData<>();
        long start = System.currentTimeMillis();
        FaceDetector detector = FaceDetection.getClient();
        detector.process(InputImage.fromBitmap(bitmap, 0)).addOnCompleteListener(task -> {
            HashMap<String, Object> map = new HashMap<>();
            if (task.isSuccessful()) {
                map.put("isFaceDetected", task.getResult() != null && !task.getResult().isEmpty());
                map.put("faceDetectionTime", System.currentTimeMillis() - start);
            }
            result.postValue(map);
            detector.close();
        });
        return result;
    }
}
