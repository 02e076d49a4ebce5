/*
 * Listener that carries a ConciergeFilterDialog, its height RangeSlider and a FormBinding2, and
 * forwards each change together with all of them to the dialog.
 */
package app.ui.dialog;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

import app.binding.FormBinding2;

public final class RangeSliderBinderThree implements BaseOnChangeListener {
    public final RangeSlider slider;
    public final ConciergeFilterDialog owner;
    public final FormBinding2 formatter;

    public RangeSliderBinderThree(RangeSlider rangeSlider, ConciergeFilterDialog conciergeFilterDialog, FormBinding2 formBinding2) {
        this.slider = rangeSlider;
        this.owner = conciergeFilterDialog;
        this.formatter = formBinding2;
    }

    @Override
    public final void onValueChange(Object source, float value, boolean fromUser) {
        // The source must be a RangeSlider, or this cast throws ClassCastException.
        onSliderValueChanged((RangeSlider) source, value, fromUser);
    }

    public final void onSliderValueChanged(RangeSlider rangeSlider, float value, boolean fromUser) {
        // Sends the owner twice, then the captured slider, the formatter, and the event's own
        // slider, value and fromUser.
        this.owner.onHeightSliderChanged(this.owner, this.slider, this.formatter, rangeSlider, value, fromUser);
    }
}
