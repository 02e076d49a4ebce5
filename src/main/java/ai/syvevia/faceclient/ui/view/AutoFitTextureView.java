/*
 * Sizes a TextureView so that its measured box keeps the width-to-height ratio given to
 * setAspectRatio. setAspectRatio stores the ratio and requests a new layout, and onMeasure then
 * shrinks one side so the box fits inside the size the parent offers.
 */
package ai.syvevia.faceclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {
    /**
     * A zero in either ratio field means no ratio is set, and onMeasure then uses the full offered
     * size.
     */
    public int ratioWidth = 0;

    public int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Negative values throw IllegalArgumentException. Zero is accepted and turns fitting off.
     */
    public final void setAspectRatio(int width, int height) {
        if (width >= 0 && height >= 0) {
            this.ratioWidth = width;
            this.ratioHeight = height;
            requestLayout();
            return;
        }
        throw new IllegalArgumentException("Size cannot be negative.");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth != 0 && ratioHeight != 0) {
            // Tries the full height first and, if that width would overflow, uses the full width
            // and shrinks the height instead. Example: 1080x1920 offered with ratio 3:4 gives
            // 1920*3/4=1440 > 1080, so it measures 1080 by 1080*4/3=1440.
            int fittedWidth = height * ratioWidth / ratioHeight;
            if (width < fittedWidth) {
                int fittedHeight = width * ratioHeight / ratioWidth;
                setMeasuredDimension(width, fittedHeight);
                return;
            }
            setMeasuredDimension(fittedWidth, height);
            return;
        }
        setMeasuredDimension(width, height);
    }
}
