/*
 * A horizontal strip of PausableProgressBar segments, one per story, separated by 10-pixel
 * spacers. It drives story timing and tells a StoriesListener when to move. Each bar's callback
 * records the current index when the bar starts. When a bar finishes, its callback starts the next
 * bar with onNext, or ends the strip with onComplete, or restarts the previous bar with onPrev if
 * reverse set the reversing flag. Rebuilding discards durations and callbacks, so setStoryDuration
 * must follow setStoriesCount. pause and reverse both work by forcing the current bar to finish
 * through showMax or hideMax.
 */
package com.dalvonex.app.storyProgress;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    public static final String TAG = StoriesProgressView.class.getSimpleName();

    public int storiesCount = -1;
    /**
     * This stays at -1 until some bar starts, and every method that indexes by it returns early
     * while it is negative.
     */
    public int currentIndex = -1;

    /**
     * Spacers are 10 px wide and every segment has weight 1, so the segments split the remaining
     * width equally. All bars share one params object, and all spacers share the other.
     */
    public final LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(10,
            LayoutParams.WRAP_CONTENT);
    public final LinearLayout.LayoutParams segmentParams = new LinearLayout.LayoutParams(0,
            LayoutParams.WRAP_CONTENT, 1);

    public final List<PausableProgressBar> bars = new ArrayList<>();

    public boolean reversing;
    public boolean completed;
    public boolean pausedByUser;

    public StoriesListener listener;

    public interface StoriesListener {
        void onNext();
        void onPrev();
        void onComplete();
    }

    private PausableProgressBar.ProgressCallback createCallback(final int index) {
        return new PausableProgressBar.ProgressCallback() {

            @Override
            public void onStart() {
                currentIndex = index;
            }

            @Override
            public void onFinish() {
                // A finish triggered by reverse() restarts the previous story instead of moving on
                if (reversing) {
                    if (listener != null) {
                        listener.onPrev();
                    }
                    // For example, at index 2, bar 1 is painted black and restarted, and the index
                    // becomes 1. At index 0 there is no earlier story, so bar 0 restarts instead.
                    if ((currentIndex - 1) >= 0) {
                        bars.get(currentIndex - 1).showBlackMax();
                        bars.get(--currentIndex).startProgress();
                    }

                    else {
                        bars.get(currentIndex).startProgress();
                    }

                    reversing = false;
                    return;
                }

                // With 3 bars, finishing bar 1 starts bar 2, while finishing bar 2 completes the
                // strip.
                int next = currentIndex + 1;
                if (next <= (bars.size() - 1)) {
                    if (listener != null) {
                        listener.onNext();
                    }
                    bars.get(next).startProgress();
                } else {
                    if (listener != null) {
                        listener.onComplete();
                    }
                    completed = true;
                }
                // A forward finish clears the user flag, so pause and reverse accept input again.
                pausedByUser = false;
            }
        };
    }

    public StoriesProgressView(final Context context) {
        this(context, null);
    }

    public StoriesProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StoriesProgressView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StoriesProgressView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                               final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private PausableProgressBar createBar() {
        PausableProgressBar b = new PausableProgressBar(getContext());
        b.setLayoutParams(segmentParams);
        return b;
    }

    private View createSpacer() {
        View v = new View(getContext());
        v.setLayoutParams(spacerParams);
        return v;
    }

    private void rebuildBars() {
        completed = false;
        bars.clear();
        removeAllViews();
        // For a count of 3 the children are bar, spacer, bar, spacer, bar, with no trailing
        // spacer.
        for (int x = 0; x < storiesCount; x++) {
            PausableProgressBar p = createBar();
            bars.add(p);
            addView(p);

            if ((x + 1) < storiesCount) {
                addView(createSpacer());
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        this.setOrientation(HORIZONTAL);

        // A freshly inflated view shows a single bar until a count is set.
        storiesCount = 1;

        rebuildBars();
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void setStoriesCount(int storiesCount) {
        this.storiesCount = storiesCount;
        this.rebuildBars();
    }

    /**
     * Bars created by setStoriesCount have no callbacks until this runs; without it they never
     * advance or report.
     */
    public void setStoryDuration(long duration) {
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setDuration2(duration);
            bars.get(i).setCallback(createCallback(i));
        }
    }

    /**
     * The array length fixes the count. For example, {3000, 5000} gives two bars of 3 s and 5 s.
     */
    public void setStoriesCountWithDurations(long[] durations) {
        storiesCount = durations.length;
        this.rebuildBars();
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setDuration2(durations[i]);
            bars.get(i).setCallback(createCallback(i));
        }
    }

    public void startFirst() {
        PausableProgressBar p = bars.get(0);

        p.startProgress();
    }

    /**
     * The bars before the index are shown full in white without callbacks firing. An index at or
     * beyond the bar count throws.
     */
    public void startFrom(int animation) {
        for (int i = 0; i < animation; i++) {
            bars.get(i).showWhiteMax();
        }
        bars.get(animation).startProgress();
    }

    public void resumeCurrent() {
        if (currentIndex < 0) {
            return;
        }
        // This only releases the animation clock; it is unrelated to the pausedByUser flag.
        bars.get(currentIndex).resumeAnimation();
    }
    public void pauseCurrent() {
        if (currentIndex < 0) {
            return;
        }
        // Freezes the bar in place, unlike pause(), which forces the bar to finish.
        bars.get(currentIndex).pauseAnimation();
    }

    public void reverse() {
        // Calls are ignored while a forced move is in flight or after completion, so repeated taps
        // cannot stack.
        if (pausedByUser || reversing || completed) {
            return;
        }

        if (currentIndex < 0) {
            return;
        }
        PausableProgressBar p = bars.get(currentIndex);
        reversing = true;
        // hideMax cancels the running bar and calls onFinish, which sees the reversing flag and
        // steps back.
        p.hideMax();
    }

    public void pause() {
        if (pausedByUser || reversing || completed) {
            return;
        }

        if (currentIndex < 0) {
            return;
        }
        PausableProgressBar p = bars.get(currentIndex);
        pausedByUser = true;
        // showMax ends the current bar and calls onFinish, which starts the next bar and clears
        // pausedByUser.
        p.showMax();
    }

    public boolean isStarted() {
        if (currentIndex < 0) {
            return false;
        }
        // This checks only the first bar, and because of how PausableProgressBar keeps its
        // animation field, it stays true once bar 0 has started until cancelAll runs.
        return bars.get(0).isAnimating();
    }

    public boolean isComplete() {
        return completed;
    }

    public void cancelAll() {
        // Each bar's animation is cleared without callbacks, so no listener fires. currentIndex
        // and completed keep their values.
        for (PausableProgressBar bar : bars) {
            bar.cancelAnimation();
        }
    }

}
