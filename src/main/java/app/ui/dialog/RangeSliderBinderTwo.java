/*
 * Listener that carries a ConciergeFilterDialog, its age RangeSlider and a FormBinding2, and
 * passes each change with all of them to the dialog.
 */
package app.ui.dialog;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

import app.binding.FormBinding2;

public final class RangeSliderBinderTwo implements BaseOnChangeListener {
    public final ConciergeFilterDialog owner;
    public final RangeSlider slider;
    public final FormBinding2 formatter;

    public RangeSliderBinderTwo(ConciergeFilterDialog conciergeFilterDialog, RangeSlider rangeSlider, FormBinding2 formBinding2) {
        this.owner = conciergeFilterDialog;
        this.slider = rangeSlider;
        this.formatter = formBinding2;
    }

    @Override
    public final void onValueChange(Object source, float value, boolean fromUser) {
        // A source that is not a RangeSlider makes this cast throw ClassCastException.
        onSliderValueChanged((RangeSlider) source, value, fromUser);
    }

    public final void onSliderValueChanged(RangeSlider rangeSlider, float value, boolean fromUser) {
        // Passes the owner twice, then the captured slider, the formatter, and the event's slider,
        // value and fromUser.
        this.owner.onAgeSliderChanged(this.owner, this.slider, this.formatter, rangeSlider, value, fromUser);
    }
}
