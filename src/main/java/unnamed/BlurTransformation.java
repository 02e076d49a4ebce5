/*
 * Blurs a bitmap for Picasso by shrinking it by the radius and scaling it back up with filtering,
 * so detail lost in the small copy comes back smeared.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/** Picasso transformation: blurs the image by shrinking it by the radius and scaling it back with filtering. */
public class BlurTransformation implements Transformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        // A radius below 1 becomes 1, which keeps transform from dividing by zero.
        this.radius = Math.max(1, radius);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // With radius 4, a 400x300 source shrinks to 100x75, and each side stays at least 1 px.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / radius), Math.max(1, source.getHeight() / radius), true);
        Bitmap output = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        if (small != output) small.recycle();
        // Picasso expects the source recycled whenever a different bitmap is returned.
        if (output != source) source.recycle();
        return output;
    }

    @Override
    public String key() { return "blur(" + radius + ")"; }
}
