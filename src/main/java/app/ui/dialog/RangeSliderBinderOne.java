/*
 * Listener that pairs one RangeSlider with its dialog and turns each generic change callback into
 * a typed call.
 */
package app.ui.dialog;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

/**
 * Forwards change events to the label refresh of HeightRangeDialogFragment together with the
 * captured slider.
 */
public final class RangeSliderBinderOne implements BaseOnChangeListener {
    public final RangeSlider slider;
    public final HeightRangeDialogFragment handler;

    public RangeSliderBinderOne(RangeSlider slider, HeightRangeDialogFragment handler) {
        this.slider = slider;
        this.handler = handler;
    }

    @Override
    public final void onValueChange(Object source, float value, boolean fromUser) {
        // Any source that is not a RangeSlider throws ClassCastException here.
        onSliderValueChanged((RangeSlider) source, value, fromUser);
    }

    public final void onSliderValueChanged(RangeSlider rangeSlider, float value, boolean fromUser) {
        // Uses the captured slider rather than the event source and ignores value and fromUser, so
        // every change, from the user or from code, refreshes the labels.
        this.handler.updateHeightLabels(this.slider);
    }
}
