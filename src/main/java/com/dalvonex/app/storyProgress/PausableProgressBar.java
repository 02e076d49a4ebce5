/*
 * One segment of a story progress strip. A front view is scaled horizontally from zero to full
 * width over duration milliseconds by ProgressAnimation, and a max view can be laid over it in
 * white or black. startProgress hides the max view, starts the animation and reports its start and
 * end to the ProgressCallback. Pausing and resuming freeze and release the animation by shifting
 * its start time. showMax and hideMax cancel a running animation but still call onFinish, whereas
 * showWhiteMax and showBlackMax cancel without notifying.
 */
package com.dalvonex.app.storyProgress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.dalvonex.app.R;

public final class PausableProgressBar extends FrameLayout {

    public View frontProgress;
    public View maxProgress;

    /**
     * The default is 2000 ms; StoriesProgressView replaces it through setDuration2.
     */
    public long duration = 2000L;

    public ProgressCallback callback;

    /**
     * Only cancelAnimation clears this field. An animation that ended or was cancelled by the max
     * methods stays set, so isAnimating means "started and not cancelled" rather than "moving
     * now".
     */
    public ProgressAnimation animation;

    public PausableProgressBar(Context context) {
        this(context, null);
    }

    public PausableProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PausableProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pausable_progress, this);
        frontProgress = findViewById(R.id.front_progress);
        maxProgress = findViewById(R.id.max_progress);
    }

    private void setMaxVisible(boolean visible) {
        if (visible) {
            // Only the visible case sets a colour; hiding leaves the previous background in place.
            maxProgress.setBackgroundResource(R.color.white);
        }
        maxProgress.setVisibility(visible ? VISIBLE : GONE);

        if (animation != null) {
            // The listener is detached before cancel so that the animation's own end event cannot
            // send a second onFinish besides the explicit call below.
            animation.setAnimationListener(null);
            animation.cancel();
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public void setDuration2(long duration) {
        this.duration = duration;
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public void showMax() {
        setMaxVisible(true);
    }

    public void showWhiteMax() {
        maxProgress.setBackgroundResource(R.color.white);
        maxProgress.setVisibility(VISIBLE);

        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
        }
    }

    public void hideMax() {
        setMaxVisible(false);
    }

    public void showBlackMax(){
        maxProgress.setBackgroundResource(R.color.black);
        maxProgress.setVisibility(VISIBLE);

        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
        }
    }

    public void resumeAnimation() {
        if (animation != null) {
            animation.resume();
        }
    }
    public void pauseAnimation() {
        if (animation != null) {
            animation.pause();
        }
    }

    public void cancelAnimation() {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
    }

    public boolean isAnimating() {
        return animation != null;
    }

    public void startProgress() {
        maxProgress.setVisibility(GONE);
        // X scales from 0 to 1 while Y stays at 1. The absolute X pivot of 0 makes the bar grow
        // from its left edge.
        animation = new ProgressAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                frontProgress.setVisibility(VISIBLE);
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // fillAfter keeps the bar full after the animation ends, instead of snapping back to zero
        // width.
        animation.setFillAfter(true);
        frontProgress.startAnimation(animation);
    }

    public class ProgressAnimation extends ScaleAnimation {
        public boolean paused = false;
        public long pausedOffset = 0L;

        public ProgressAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        public void pause() {
            if (paused)
                return;
            // Zero marks the offset as not yet measured; the next frame in getTransformation
            // records it.
            pausedOffset = 0;
            paused = true;
        }

        public void resume() {
            paused = false;
        }

        // While paused, the start time keeps moving with the clock so the progress stays where it was
        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
            // For example, if the animation started at 1000 and was paused at frame time 1800, the
            // offset is 800. At frame 2500 the start time becomes 1700, so the elapsed time stays
            // 800. After resume the start time keeps its last shifted value, so progress continues
            // from that point.
            if (paused && pausedOffset == 0) {
                pausedOffset = currentTime - getStartTime();
            }
            if (paused) {
                setStartTime(currentTime - pausedOffset);
            }
            return super.getTransformation(currentTime, outTransformation, scale);
        }
    }

    public interface ProgressCallback {
        void onStart();

        void onFinish();
    }
}
