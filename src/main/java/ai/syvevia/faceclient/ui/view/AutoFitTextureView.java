package ai.syvevia.faceclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * TextureView that sizes itself to the aspect ratio in ratioWidth:ratioHeight. While either value
 * is 0, it takes the full measured size.
 */
public class AutoFitTextureView extends TextureView {
    public int ratioWidth = 0;

    public int ratioHeight = 0;

    public AutoFitTextureView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public AutoFitTextureView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * Zero is accepted and turns ratio fitting off. Negative values throw.
     */
    public final void setAspectRatio(int paramInt1, int paramInt2) {
        if (paramInt1 >= 0 && paramInt2 >= 0) {
            this.ratioWidth = paramInt1;
            this.ratioHeight = paramInt2;
            requestLayout();
            return;
        }
        throw new IllegalArgumentException("Size cannot be negative.");
    }

    @Override
    public final void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt1);
        int i = View.MeasureSpec.getSize(paramInt1);
        paramInt2 = View.MeasureSpec.getSize(paramInt2);
        int j = this.ratioWidth, k = this.ratioHeight;
        if (j != 0 && k != 0) {
            // Width comes from the height first. For a 4:3 ratio and height 900, the width is
            // 1200. If only 1080 is available, the height becomes 1080*3/4 = 810.
            paramInt1 = paramInt2 * j / k;
            if (i < paramInt1) {
                paramInt1 = i * k / j;
                setMeasuredDimension(i, paramInt1);
                return;
            }
            setMeasuredDimension(paramInt1, paramInt2);
            return;
        }
        setMeasuredDimension(i, paramInt2);
    }
}
