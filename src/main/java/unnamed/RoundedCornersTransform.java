/*
 * Draws the source through a shader into a new transparent bitmap of the same size, so only the
 * rounded rectangle keeps its pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** Picasso transformation: rounds the corners with the given radius, inset by the margin. */
public class RoundedCornersTransform implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedCornersTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader clamps at the source's own coordinates, so the image is not scaled. With a
        // 400 by 500 source and margin 8, the rectangle spans 8,8 to 392,492 and the outer band
        // stays transparent.
        new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
        if (output != source) source.recycle();
        return output;
    }

    @Override
    public String key() { return "rounded(" + radius + "," + margin + ")"; }
}
