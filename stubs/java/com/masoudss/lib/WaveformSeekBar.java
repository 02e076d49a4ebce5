// Stand-in for com.masoudss.lib.WaveformSeekBar (library "WaveformSeekBar", not served): a view that
// draws bars from an audio sample, the part before the progress (0..100) in a second colour.
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class WaveformSeekBar extends View {
    private static final int BARS = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] sample = new float[BARS];
    private float progress;

    public WaveformSeekBar(Context context) { this(context, null); }

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSampleFrom("");
    }

    public float getProgress() { return progress; }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setSampleFrom(File file) { setSampleFrom(file.getPath() + file.length()); }

    /** Bar heights come from the path's hash, as no audio decoder is at hand. */
    public void setSampleFrom(String path) {
        java.util.Random random = new java.util.Random(path.hashCode());
        for (int i = 0; i < BARS; i++) sample[i] = 0.2f + 0.8f * random.nextFloat();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) BARS, h = getHeight();
        for (int i = 0; i < BARS; i++) {
            paint.setColor(i < progress * BARS / 100f ? Color.DKGRAY : Color.LTGRAY);
            float bar = sample[i] * h;
            canvas.drawRect(i * w + w / 4, (h - bar) / 2, (i + 1) * w - w / 4, (h + bar) / 2, paint);
        }
    }
}
