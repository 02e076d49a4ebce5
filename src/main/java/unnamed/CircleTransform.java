package unnamed;

import android.graphics.Bitmap;

/** Picasso transformation: crops the image to a centred circle (or to rounded corners when a radius is given). */
public class CircleTransform extends RoundedCornersTransform {
    private final boolean circle;

    public CircleTransform() {
        super(0, 0);
        circle = true;
    }

    public CircleTransform(int radius, int margin) {
        super(radius, margin);
        circle = false;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (!circle) return super.transform(source);
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (square != source) source.recycle();
        return new RoundedCornersTransform(size / 2, 0).transform(square);
    }

    @Override
    public String key() { return circle ? "circle" : super.key(); }
}
