// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): image helpers of the
// camera2 capture fragment.
package camerautil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;
import java.util.Comparator;

public class CameraImageUtils {
    private static final CameraImageUtils INSTANCE = new CameraImageUtils();
    public static int imageRotation;

    public static CameraImageUtils getInstance() { return INSTANCE; }

    public static class PreviewSizeComparator implements Comparator<Size> {
        @Override
        public int compare(Size a, Size b) {
            return Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
        }
    }

    public static int getDisplayRotation(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static Point getDisplaySize(Activity activity, Point size) {
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /** The smallest size of the aspect ratio at least as big as the view and within the maximum; else the largest smaller one. */
    public static Size chooseOptimalSize(Size[] choices, int width, int height, int maxWidth, int maxHeight, Size aspect) {
        Size bigEnough = null, notBigEnough = null;
        PreviewSizeComparator byArea = new PreviewSizeComparator();
        for (Size s : choices) {
            if (s.getWidth() > maxWidth || s.getHeight() > maxHeight
                    || (long) s.getHeight() * aspect.getWidth() != (long) s.getWidth() * aspect.getHeight()) continue;
            if (s.getWidth() >= width && s.getHeight() >= height) {
                if (bigEnough == null || byArea.compare(s, bigEnough) < 0) bigEnough = s;
            } else if (notBigEnough == null || byArea.compare(s, notBigEnough) > 0) notBigEnough = s;
        }
        return bigEnough != null ? bigEnough : notBigEnough != null ? notBigEnough : choices[0];
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int percent) {
        return util.CameraImageUtils.resizeBitmap(bitmap, percent);
    }

    public Uri[] saveImages(Context context, Bitmap bitmap, Rect faceBounds) throws IOException {
        return util.CameraImageUtils.getInstance().saveCapture(context, bitmap, faceBounds);
    }
}
