/*
 * Returns a darkened copy of each image, under a fixed key that Picasso uses for caching.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.squareup.picasso.Transformation;

/** Darkens an image with a translucent black layer (Picasso transformation). */
public class OverlayTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        // Alpha 102 of 255 is about 40% black over every pixel; Canvas needs the mutable copy.
        new Canvas(result).drawColor(Color.argb(102, 0, 0, 0));
        if (result != source) source.recycle();
        return result;
    }

    @Override
    public String key() { return "overlay"; }
}
