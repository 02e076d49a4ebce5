/*
 * Crops to a circle through CircleTransform, then strokes a ring of the given colour onto the
 * result, copying the bitmap first when it cannot be drawn on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Picasso transformation: crops the image to a centred circle and rings it with a border of the given colour. */
public class BorderColorTransform extends CircleTransform {
    private static final int BORDER_PX = 4;
    private final int color;

    public BorderColorTransform(int color) { this.color = color; }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = super.transform(source);
        // A Canvas needs a mutable bitmap, so an immutable circle is copied and the original
        // recycled.
        Bitmap result = circle.isMutable() ? circle : circle.copy(Bitmap.Config.ARGB_8888, true);
        if (result != circle) circle.recycle();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BORDER_PX);
        paint.setColor(color);
        float r = result.getWidth() / 2f;
        // A stroke is centred on its path, so insetting by half the 4 px width keeps the ring
        // inside the bitmap: a 100 px circle gets a radius of 48.
        new Canvas(result).drawCircle(r, r, r - BORDER_PX / 2f, paint);
        return result;
    }

    @Override
    public String key() { return "border-" + color; }
}
