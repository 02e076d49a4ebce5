// Stand-in for the image cropper view the older multi-image selection screen binds as cropperView (no served
// library holds it): it shows a bitmap and crops a square of it, the largest centred one moved and zoomed by its
// CropMatrix. It takes no touch gestures; a new bitmap starts from the unzoomed centre.
package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropperView extends ImageView {
    private Bitmap bitmap;
    private CropMatrix cropMatrix = new CropMatrix(1f, 0f, 0f);

    public CropperView(Context context) { super(context); }

    public CropperView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        cropMatrix = new CropMatrix(1f, 0f, 0f);
        super.setImageBitmap(bm);
    }

    /** The crop of the shown bitmap; its bitmap is null while none is shown. */
    public CroppedBitmap getCroppedBitmap() {
        if (bitmap == null) return new CroppedBitmap(null);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int side = Math.max(1, Math.min(Math.min(w, h), Math.round(Math.min(w, h) / Math.max(1f, cropMatrix.scale))));
        int left = clamp(Math.round((w - side) / 2f + cropMatrix.offsetX), w - side);
        int top = clamp(Math.round((h - side) / 2f + cropMatrix.offsetY), h - side);
        return new CroppedBitmap(Bitmap.createBitmap(bitmap, left, top, side, side));
    }

    public CropMatrix getCropMatrix() { return cropMatrix; }

    public void setCropMatrix(CropMatrix matrix, boolean animate) { cropMatrix = matrix; }

    private static int clamp(int value, int max) { return Math.max(0, Math.min(value, max)); }

    public static class CroppedBitmap {
        private final Bitmap bitmap;

        CroppedBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

        public Bitmap getBitmap() { return bitmap; }
    }
}
