/*
 * Wires an InterestedInDialog to its inflated layout for ButterKnife. The constructor looks up
 * each required view by id, casts it to the declared widget type and stores it in the dialog's
 * fields. It then attaches debounced click listeners that forward taps on the next and cancel
 * buttons to the dialog. The binding keeps the two clicked views itself so that unbind can detach
 * their listeners after the dialog's fields are cleared. The target field doubles as the "still
 * bound" flag, so unbind may run only once per binding.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class InterestedInDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    public InterestedInDialog target;

    /**
     * Kept here as well as in the dialog's field, so unbind can still remove the click listener
     * after target.nextBtn has been nulled.
     */
    public View nextButtonView;

    public View cancelButtonView;

    public InterestedInDialog_ViewBinding(final InterestedInDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup names the field in its description string, so ButterKnife's error for a
        // missing view or a wrong widget type points at that field.
        target.imIcon =
                Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imIcon'", ImageView.class);
        target.ageRangeSlider =
                Utils.findRequiredViewAsType(source, R.id.seekbar_age, "field 'ageRangeSlider'", RangeSlider.class);
        target.yearRangeSlider = Utils.findRequiredViewAsType(source, R.id.seekbar_year, "field 'yearRangeSlider'", RangeSlider.class);
        target.tvMinYear = Utils.findRequiredViewAsType(source, R.id.textView_min_year, "field 'tvMinYear'", TextView.class);
        target.tvMaxYear = Utils.findRequiredViewAsType(source, R.id.textView_max_year, "field 'tvMaxYear'", TextView.class);
        // The next button is both a bound field and a click target, so it is found once as a plain
        // View and then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.button_next, "field 'nextBtn' and method 'nextButtonClicked'");
        target.nextBtn = Utils.castView(view, R.id.button_next, "field 'nextBtn'", Button.class);
        nextButtonView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so nextButtonClicked runs once per
        // burst; the tapped view is passed through to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextButtonClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.messageView =
                Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        target.layoutDialog =
                Utils.findRequiredViewAsType(source, R.id.dialog_interested_in, "field 'layoutDialog'", LinearLayout.class);
        target.ageRangeParentView =
                Utils.findRequiredViewAsType(source, R.id.age_range_parent, "field 'ageRangeParentView'", ConstraintLayout.class);
        target.ageDealBreakerView =
                Utils.findRequiredViewAsType(source, R.id.layout_dealbreaker, "field 'ageDealBreakerView'", LinearLayout.class);
        target.ageSwitchView =
                Utils.findRequiredViewAsType(source, R.id.switch_age_breaker, "field 'ageSwitchView'", SwitchCompat.class);
        target.distanceTextView =
                Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceTextView'", TextView.class);
        target.distanceSeekBar =
                Utils.findRequiredViewAsType(source, R.id.distance_seekbar, "field 'distanceSeekBar'", Slider.class);
        target.distanceParentView =
                Utils.findRequiredViewAsType(source, R.id.distance_parent, "field 'distanceParentView'", ConstraintLayout.class);
        // The cancel button has no field in the dialog; only its click is bound, to cancelClicked,
        // which takes no view argument.
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancelClicked'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InterestedInDialog target = this.target;
        // A second call fails here, because target was nulled by the first call and the listener
        // views below are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imIcon = null;
        target.ageRangeSlider = null;
        target.yearRangeSlider = null;
        target.tvMinYear = null;
        target.tvMaxYear = null;
        target.nextBtn = null;
        target.title = null;
        target.messageView = null;
        target.layoutDialog = null;
        target.ageRangeParentView = null;
        target.ageDealBreakerView = null;
        target.ageSwitchView = null;
        target.distanceTextView = null;
        target.distanceSeekBar = null;
        target.distanceParentView = null;

        // Detaching the listeners drops the anonymous listeners, which capture the dialog, from
        // the views.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
