// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): image helpers of the
// Camera1 capture fragment. Frames are NV21 at the preview size, which is at most 640x480 (the caller caps the
// size chosen here to that), so the chosen size is kept to decode the frames.
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraImageUtils {
    private static final CameraImageUtils INSTANCE = new CameraImageUtils();
    public static int sensorOrientation;
    private static int previewWidth = 640, previewHeight = 480;

    public static CameraImageUtils getInstance() { return INSTANCE; }

    public static int getDisplayRotation(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static Camera.Size getOptimalPreviewSize(Activity activity, List<Camera.Size> sizes, double ratio) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs((double) size.width / size.height - ratio) < Math.abs((double) best.width / best.height - ratio)) best = size;
        }
        previewWidth = best != null ? Math.min(best.width, 640) : 640;
        previewHeight = best != null ? Math.min(best.height, 480) : 480;
        return best;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int percent) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * percent / 100), Math.max(1, bitmap.getHeight() * percent / 100), true);
    }

    public byte[] convertFrame(byte[] nv21) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, previewWidth, previewHeight, null).compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, out);
        return out.toByteArray();
    }

    /** Saves the image and its crop (the whole image without a crop rectangle); returns both file URIs. */
    public Uri[] saveCapture(Context context, Bitmap bitmap, Rect crop) throws IOException {
        Rect r = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (crop == null || !r.intersect(crop)) r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        long now = System.currentTimeMillis();
        return new Uri[]{save(context, bitmap, "face_" + now + ".jpg"),
                save(context, Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height()), "face_crop_" + now + ".jpg")};
    }

    private static Uri save(Context context, Bitmap bitmap, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
