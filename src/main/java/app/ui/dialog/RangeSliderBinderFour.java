package app.ui.dialog;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

/**
 * Forwards range changes to AgeRangeDialog with the captured slider and the event's slider.
 */
public final class RangeSliderBinderFour implements BaseOnChangeListener {
    public final AgeRangeDialog owner;
    public final RangeSlider slider;

    public RangeSliderBinderFour(AgeRangeDialog ageRangeDialog, RangeSlider rangeSlider) {
        this.owner = ageRangeDialog;
        this.slider = rangeSlider;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        // Throws ClassCastException if the event source is not a RangeSlider.
        onSliderValueChanged((RangeSlider) obj, f, z);
    }

    public final void onSliderValueChanged(RangeSlider rangeSlider, float f, boolean z) {
        this.owner.onSliderChanged(rangeSlider, f, z);
    }
}
