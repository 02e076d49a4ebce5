package app.ui.dialog;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

/**
 * Forwards single-value slider changes to DistanceDialog along with the owner.
 */
public final class SliderBinder implements BaseOnChangeListener {
    public final DistanceDialog owner;

    public SliderBinder(DistanceDialog distanceDialog) {
        this.owner = distanceDialog;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        // Throws ClassCastException if attached to anything other than a Slider.
        onSliderValueChanged((Slider) obj, f, z);
    }

    public final void onSliderValueChanged(Slider slider, float f, boolean z) {
        this.owner.onDistanceChanged(slider, f, z);
    }
}
