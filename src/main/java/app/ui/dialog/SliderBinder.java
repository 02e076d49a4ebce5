/*
 * Listener that hands single-value Slider changes to a DistanceDialog, passing on the slider,
 * value and fromUser unchanged.
 */
package app.ui.dialog;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

public final class SliderBinder implements BaseOnChangeListener {
    public final DistanceDialog owner;

    public SliderBinder(DistanceDialog distanceDialog) {
        this.owner = distanceDialog;
    }

    @Override
    public final void onValueChange(Object source, float value, boolean fromUser) {
        // The cast is to Slider, not RangeSlider, so the listener fits only a plain Slider; any
        // other source throws ClassCastException.
        onSliderValueChanged((Slider) source, value, fromUser);
    }

    public final void onSliderValueChanged(Slider slider, float value, boolean fromUser) {
        this.owner.onDistanceChanged(slider, value, fromUser);
    }
}
