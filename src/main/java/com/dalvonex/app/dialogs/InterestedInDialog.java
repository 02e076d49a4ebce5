/*
 * Shows a full-screen filter editor that works in one of three modes: a single distance slider, a
 * height range, or an age range with a deal-breaker switch. The caller sets the mode flags and
 * starting values through the setters before the view is created. onViewCreated reads them once,
 * with distanceMode taking priority over heightMode and age as the default. Slider listeners keep
 * the working fields and labels in step, and the next button hands the result to the listener,
 * writing age results into the Interested object.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Interested;
import com.dalvonex.app.models.responses.Height;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import java.util.List;

import app.util.AppUtils;
import unnamed.BaseDialogFragment;

public class InterestedInDialog extends BaseDialogFragment {

    public InterestedInListener listener;
    public Interested interested;
    public int initialMinHeight;
    public int initialMinYear;
    public int initialMaxHeight;
    public int initialMaxYear;
    /**
     * Deal-breaker choice: copied from interested in age mode, changed by the switch and written
     * back in submit.
     */
    public Boolean ageBreaker = false;

    @BindView(R.id.button_next)
    public Button nextBtn;
    @BindView(R.id.dialog_interested_in)
    public LinearLayout layoutDialog;
    @BindView(R.id.seekbar_year)
    public RangeSlider yearRangeSlider;
    @BindView(R.id.age_range_parent)
    public ConstraintLayout ageRangeParentView;
    @BindView(R.id.seekbar_age)
    public RangeSlider ageRangeSlider;
    @BindView(R.id.layout_dealbreaker)
    public LinearLayout ageDealBreakerView;
    @BindView(R.id.switch_age_breaker)
    public SwitchCompat ageSwitchView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.message)
    public TextView messageView;
    @BindView(R.id.imageIcon)
    public ImageView imIcon;
    @BindView(R.id.textView_min_year)
    public TextView tvMinYear;
    @BindView(R.id.textView_max_year)
    public TextView tvMaxYear;
    @BindView(R.id.distance_parent)
    public ConstraintLayout distanceParentView;
    @BindView(R.id.distance_text)
    public TextView distanceTextView;
    @BindView(R.id.distance_seekbar)
    public Slider distanceSeekBar;

    /**
     * Working values that nextButtonClicked and submit report; each default stays in place only if
     * onViewCreated does not overwrite it.
     */
    public int heightMin = 53;
    public int heightMax = 89;
    public int ageFrom = 18;
    public int ageTo = 75;
    /**
     * Both -1 and any value above 49 are treated as 50+ km, in the label and on the slider alike.
     */
    public int distance = 0;
    /**
     * Mode flags; distanceMode is checked first in both onViewCreated and nextButtonClicked, so it
     * wins when both flags are set.
     */
    public boolean distanceMode = false;
    public boolean heightMode = false;


    public InterestedInDialog() {

    }

    @Override
    public int getTheme() {
        return R.style.Theme_PopupInNavigationBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_interested_in, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (distanceMode) {

            title.setText("Distance");
            imIcon.setImageResource(R.drawable.distance);
            messageView.setText("Only members from the selected range will be available to you. Widen your range to view more people.");
            ageRangeParentView.setVisibility(View.GONE);
            distanceParentView.setVisibility(View.VISIBLE);
            ageDealBreakerView.setVisibility(View.GONE);

            // Example: a distance of 7 shows "7 Kms" but puts the slider at 10, while -1 or 60
            // shows "50+ Kms" with the slider at 50. The field keeps 7 until the slider is moved.
            if (distance > 49 || distance == -1)
                distanceTextView.setText("50+ Kms");
            else
                distanceTextView.setText(distance + " Kms");

            if (distance > 49 || distance == -1)
                distanceSeekBar.setValue(50);
            else {
                if (distance < 10)
                    distanceSeekBar.setValue(10);
                else
                    distanceSeekBar.setValue(distance);
            }

            distanceSeekBar.setHaloRadius(0);
            distanceSeekBar.setTrackHeight(AppUtils.dpToPixels(2, getContext()));
            // The listener is added after the initial setValue, so the starting value does not
            // pass through onDistanceChanged.
            distanceSeekBar.addOnChangeListener((slider, value, fromUser) -> onDistanceChanged(slider, value, fromUser));

        }
        else if (heightMode) {
            imIcon.setImageResource(R.drawable.height_purple_new);
            ageDealBreakerView.setVisibility(View.GONE);
            ageRangeParentView.setVisibility(View.VISIBLE);
            ageRangeSlider.setVisibility(View.GONE);
            yearRangeSlider.setVisibility(View.VISIBLE);
            distanceParentView.setVisibility(View.GONE);
            title.setText("Height");
            messageView.setText("Only members from the selected range will be available to you. Widen your range to view more people.");
            // Height mode reuses the year slider and its min and max labels; the Height object
            // turns the two raw slider values into display text.
            Height height = new Height(initialMinHeight, initialMaxHeight);
            // Copied now, so pressing next without moving the slider reports the starting range.
            heightMin = initialMinHeight;
            heightMax = initialMaxHeight;
            tvMinYear.setText(height.getMinHeight());
            tvMaxYear.setText(height.getMaxHeight());
            yearRangeSlider.setValues((float) initialMinHeight, (float) initialMaxHeight);
            // The thumbs must stay at least 2 apart; the age slider uses the same rule.
            yearRangeSlider.setMinSeparationValue(2.0f);
            yearRangeSlider.setHaloRadius(0);
            yearRangeSlider.setTrackHeight(AppUtils.dpToPixels(2, getContext()));
            yearRangeSlider.addOnChangeListener((slider, value, fromUser) -> onHeightChanged(slider, value, fromUser));

        } else {
            imIcon.setImageResource(R.drawable.calendar);
            distanceParentView.setVisibility(View.GONE);
            ageRangeParentView.setVisibility(View.VISIBLE);
            ageDealBreakerView.setVisibility(View.VISIBLE);
            ageRangeSlider.setVisibility(View.VISIBLE);
            yearRangeSlider.setVisibility(View.GONE);

            // Example: a starting range of 25 to 70 puts the thumbs at 25 and 55, while ageTo
            // stays 70, so submitting without changes stores 100. If anything here throws, for
            // instance with interested null, the slider falls back to 18–55, and fields already
            // assigned keep their new values.
            try {
                // the slider itself stops at 55
                float MaximumVal = (float) Math.min(initialMaxYear, 55);

                ageRangeSlider.setValues((float) initialMinYear, MaximumVal);
                ageFrom = initialMinYear;
                ageTo = initialMaxYear;

                ageBreaker = interested.getAgeBreaker();
                ageSwitchView.setChecked(interested.getAgeBreaker());
            }
            catch (Exception e) {
                //fall back
                e.printStackTrace();
                ageRangeSlider.setValues(18f, 55f);
            }

            ageRangeSlider.setMinSeparationValue(2.0f);
            ageRangeSlider.setHaloRadius(0);
            ageRangeSlider.setTrackHeight(AppUtils.dpToPixels(2, getContext()));
            ageRangeSlider.addOnChangeListener((slider, value, fromUser) -> onAgeChanged(slider, value, fromUser));
            // The labels follow the same cap: a maximum above 55 reads "55+", and a minimum of 55
            // or more reads "55".
            if (initialMaxYear > 55)
                tvMaxYear.setText("55+");
            else
                tvMaxYear.setText("" + initialMaxYear);
            tvMinYear.setText(initialMinYear >= 55 ? "55" : "" + initialMinYear);
            ageSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ageBreaker = isChecked;
                }

            });
        }

        // Tapping the outer dialog layout closes the dialog without reporting anything.
        layoutDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(InterestedInListener listener) {
        this.listener = listener;
    }

    public void setDistanceMode(boolean mode) {
        this.distanceMode = mode;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    private void onDistanceChanged(Slider slider, float value, boolean fromUser) {
        // Example: a slider value of 50 becomes -1 and shows "50+ Kms", while 30 stays 30 and
        // shows "30 Kms".
        distance = Float.valueOf(slider.getValue()).intValue();
        if (distance > 49)
            distance = -1;

        if (distance > 49 || distance == -1) {
            distanceTextView.setText("50+ Kms");
        } else {
            distanceTextView.setText(distance + " Kms");
        }
    }

    private void onHeightChanged(RangeSlider rangeSlider, float value, boolean fromUser) {
        List<Float> list = rangeSlider.getValues();
        heightMin = list.get(0).intValue();
        heightMax = list.get(1).intValue();
        Height height = new Height(heightMin, heightMax);
        tvMinYear.setText(height.getMinHeight());
        tvMaxYear.setText(height.getMaxHeight());
    }

    private void onAgeChanged(RangeSlider rangeSlider, float value, boolean fromUser) {
        List<Float> list = rangeSlider.getValues();
        ageFrom = list.get(0).intValue();
        ageTo = list.get(1).intValue();

        // Example: thumbs at 30 and 55 give ageFrom 30 and ageTo 55 with the labels "30" and
        // "55+"; submit later stores that 55 as 100.
        tvMinYear.setText(ageFrom > 55 ? "55" : ageFrom + "");
        if (ageTo >= 55)
            tvMaxYear.setText("55+");
        else
            tvMaxYear.setText("" + ageTo);
    }

    /**
     * Sets the mode flag and the starting range together; it only has an effect if called before
     * onViewCreated.
     */
    public void setHeightRange(boolean mode, int min, int max) {
        initialMinHeight = min;
        initialMaxHeight = max;
        heightMode = mode;
    }

    public void setInterested(Interested interested) {
        this.interested = interested;
    }

    @OnClick
    public void cancelClicked() {
        dismiss();
    }

    /**
     * Starting range for age mode; a maximum above 55 is capped on the slider but kept in ageTo.
     */
    public void setInitialYearRange(int minYear, int maxYear) {
        this.initialMinYear = minYear;
        this.initialMaxYear = maxYear;
    }

    /**
     * Distance and height results go straight to the listener; age mode goes through submit, which
     * writes into interested first.
     */
    @OnClick
    public void nextButtonClicked(View view) {
        if (distanceMode) {
            if (listener != null)
                listener.onDistanceSelected(distance);
            dismiss();
        }
        else if (heightMode) {
            if (listener != null)
                listener.onHeightSelected(heightMin, heightMax);
            dismiss();
        }
        else {
            submit();
        }
    }

    private void submit() {
        if (interested != null) {
            try {
                // Any upper age of 55 or more, the top of the slider, is stored as 100.
                interested.setAgeTo(ageTo >= 55 ? 100 : ageTo);
                interested.setAgeFrom(ageFrom);
                interested.setAgeBreaker(ageBreaker);
            }
            catch (Exception e) {
                // If a setter throws, the object is reset to 18–75 with no deal breaker, and it is
                // still reported afterwards.
                e.printStackTrace();
                interested.setAgeFrom(18);
                interested.setAgeTo(75);
                interested.setAgeBreaker(false);
            }
            // With interested null nothing is reported, but the dialog still closes.
            if (listener != null)
                listener.onInterestedSaved(interested);
        }

        dismiss();
    }

    /**
     * Every method has an empty default, so a listener overrides only the callback for the mode it
     * uses.
     */
    public interface InterestedInListener {
        default void onInterestedSaved(final Interested interested) {}
        default void onHeightSelected(final int min , final int max) {}
        default void onDistanceSelected(final int distance) {}
    }
}
