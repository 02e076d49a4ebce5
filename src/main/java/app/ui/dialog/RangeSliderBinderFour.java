/*
 * Listener that hands each RangeSlider change to an AgeRangeDialog, passing on the event's slider,
 * value and fromUser flag unchanged.
 */
package app.ui.dialog;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

public final class RangeSliderBinderFour implements BaseOnChangeListener {
    public final AgeRangeDialog owner;
    public final RangeSlider slider;

    public RangeSliderBinderFour(AgeRangeDialog ageRangeDialog, RangeSlider rangeSlider) {
        this.owner = ageRangeDialog;
        this.slider = rangeSlider;
    }

    @Override
    public final void onValueChange(Object source, float value, boolean fromUser) {
        // The cast assumes the listener is registered only on a RangeSlider; any other source
        // throws ClassCastException.
        onSliderValueChanged((RangeSlider) source, value, fromUser);
    }

    public final void onSliderValueChanged(RangeSlider rangeSlider, float value, boolean fromUser) {
        this.owner.onSliderChanged(rangeSlider, value, fromUser);
    }
}
