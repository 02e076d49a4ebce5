/*
 * Shows a bottom-sheet form for building a date request, with a day row, an optional meal-type
 * row, a venue field and a verify switch. The caller must call setRequestParams and setListener
 * before the dialog is created, because onCreateDialog reads those fields once to start the
 * presenter. After that the presenter drives the screen through the View callbacks, such as
 * progress, days, meal types, venue name and title text. User taps go back to the presenter as
 * selections, a clear or a submit. A successful submit reports to the listener and closes the
 * sheet.
 */
package com.dalvonex.app.create_date_request;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.CreateDateRequestPresenter;
import unnamed.PrefsManager;
import unnamed.ScreenDimens;
import unnamed.VenuePickerDialog;
import unnamed.VenuePickerListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CreateDateRequestDialog extends BaseDialogFragment implements CreateDateRequestPresenter.View {

    @BindView(R.id.progress_layout)
    public RelativeLayout progressLayoutView;

    @BindView(R.id.day_linear_layout)
    public LinearLayout daysLinearLayout;

    @BindView(R.id.meal_type_scroll)
    public HorizontalScrollView mealTypeScroll;

    @BindView(R.id.meal_time_divider_above)
    public View mealDividerAbove;

    @BindView(R.id.meal_time_divider_below)
    public View mealDividerBelow;

    @BindView(R.id.meal_type_linear_layout)
    public LinearLayout mealTypeLinearLayout;

    @BindView(R.id.get_verify)
    public RelativeLayout getVerifyLayout;

    @BindView(R.id.linear_parent)
    public LinearLayout parentLayout;

    @BindView(R.id.pick_a_venue)
    public EditText pickAVenue;

    @BindView(R.id.get_verify_switch)
    public SwitchCompat switchCompat;

    @BindView(R.id.title)
    public TextView titleView;

    @BindView(R.id.message)
    public TextView messageView;

    /**
     * These three hold the starting values from setRequestParams and are read only in
     * onCreateDialog, so setting them after the dialog exists does not reach the presenter.
     */
    public int resId;
    public int mealId;
    public String daySelected;
    public CreateDateRequestPresenter presenter;
    public CreateDateRequestInterface listener;

    /**
     * The callback receives the values the presenter passes to onSubmitSuccess.
     */
    public interface CreateDateRequestInterface {
        void onRequestCreated(int reqId, String dayOfWeek, int mealTypeId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires that the base class builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View childView = View.inflate(getContext(), R.layout.fragment_create_date_request, null);
        // The views are bound before the presenter is created, so any presenter call below that
        // touches a view finds its field already set.
        ButterKnife.bind(this, childView);

        presenter = new CreateDateRequestPresenter(this);
        presenter.init(resId, mealId, daySelected);

        // A missing state, or any value other than not_verified, leaves verify enabled and the
        // verify row at its layout visibility.
        String verifyStatus = PrefsManager.getInstance().getString("VERIFY_PROFILE_STATE", null);
        if (verifyStatus != null && verifyStatus.equals(ProfileVerifyState.not_verified.toString())) {
            presenter.setVerifyEnabled(false);
            getVerifyLayout.setVisibility(View.VISIBLE);
        }

        presenter.loadData();

        // This clears any checked-change listener, but taps on the switch still reach getVerify
        // through the click binding.
        switchCompat.setOnCheckedChangeListener(null);
        dialog.setContentView(childView);

        // This must follow setContentView, because only then is childView inside the sheet
        // container that the behavior is read from.
        BottomSheetBehavior mBottomBehavior = BottomSheetBehavior.from((View) childView.getParent());
        mBottomBehavior.setPeekHeight(ScreenDimens.peekHeight);
        // The sheet opens fully expanded, and the peek height applies only when it collapses.
        mBottomBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        return dialog;
    }

    @Override
    public void showProgress() {
        progressLayoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLayoutView.setVisibility(View.GONE);
        // The form stays hidden until the first hideProgress call reveals it.
        parentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleMessage(TitleMessageModel model) {
        // A null title or message keeps the text already shown.
        if (model.getTitle() != null)
            titleView.setText(model.getTitle());

        if (model.getMessage() != null)
            messageView.setText(model.getMessage());
    }

    @Override
    @OnClick(R.id.get_verify_switch)
    public void getVerify() {
        if (switchCompat.isChecked())
            switchCompat.setChecked(false);
    }

    /**
     * Call this before the dialog is shown, since the values are read once in onCreateDialog.
     */
    public void setRequestParams(int resId, int mealTypeId, String dayOfWeek) {
        this.resId = resId;
        this.mealId = mealTypeId;
        this.daySelected = dayOfWeek;
    }

    public void setListener(CreateDateRequestInterface listener) {
        this.listener = listener;
    }

    @OnClick(R.id.clear_text)
    public void onClearClicked() {
        presenter.clearForm();
    }

    @OnClick(R.id.pick_a_venue)
    public void onPickAVenue() {
        // The picker opens only while the presenter already has a selected venue, and a tap does
        // nothing otherwise.
        if (presenter.getSelectedVenue() == null) return;

        VenuePickerDialog dialog = new VenuePickerDialog();
        dialog.setup(presenter.getSelectedVenue(), "", "Pick a\nvenue", 0, null);
        dialog.listener = new VenuePickerListener() {
            @Override
            public void onItemSelected(ItemValues selectedItem, String source) {
                // A pick updates both the presenter's selection and the text in the field.
                presenter.selectVenue(selectedItem.getId());
                pickAVenue.setText(selectedItem.getName());
            }

            @Override
            public void onStringSelected(String selectedString, String source) {

            }
        };

        // Any failure to show the picker, including a null activity, is ignored, and no picker
        // appears.
        try {
            dialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception ignored) {}
    }

    @OnClick(R.id.save_clicked)
    public void onSaveClicked() {
        presenter.submit();
    }

    @Override
    public void showDays(List<String> days) {
        // The whole row is rebuilt on each call, so every button's selected state comes fresh from
        // the presenter. For example, with days [Mon, Tue], a tap on Tue calls selectDay("Tue")
        // and then redraws both buttons.
        daysLinearLayout.removeAllViews();

        for (String day :
                days) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.create_meet_up_item, null);
            Button button = (Button) view.findViewById(R.id.button);
            button.setSelected(presenter.isDaySelected(day));
            button.setText(day);
            // The lambda keeps the same days list, so a redraw after a tap uses the list the
            // presenter last sent.
            button.setOnClickListener(v -> onDayClicked(day, days, v));
            daysLinearLayout.addView(view);
        }
    }

    private void onDayClicked(String day, List<String> days, View view) {
        presenter.selectDay(day);
        showDays(days);
    }

    @Override
    public void showMealTypes(List<ItemValues> mealTypes) {
        // hideMealTypes hides only these three views and keeps the buttons, so a later
        // showMealTypes rebuilds them from its new list.
        mealDividerAbove.setVisibility(View.VISIBLE);
        mealDividerBelow.setVisibility(View.VISIBLE);
        mealTypeScroll.setVisibility(View.VISIBLE);
        renderMealTypes(mealTypes);
    }

    /**
     * This follows the same rebuild-on-tap pattern as showDays, but selection is matched by
     * meal-type id instead of by the text shown.
     */
    private void renderMealTypes(List<ItemValues> mealTypes) {
        mealTypeLinearLayout.removeAllViews();

        for (ItemValues mealType :
                mealTypes) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.create_meet_up_item, null);
            Button button = (Button) view.findViewById(R.id.button);
            button.setSelected(presenter.isMealTypeSelected(mealType.getId()));
            button.setText(mealType.getName());
            button.setOnClickListener(v -> onMealTypeClicked(mealType, mealTypes, v));
            mealTypeLinearLayout.addView(view);
        }
    }

    private void onMealTypeClicked(ItemValues mealType, List<ItemValues> mealTypes, View view) {
        presenter.selectMealType(mealType.getId());
        renderMealTypes(mealTypes);
    }

    @Override
    public void hideMealTypes() {
        mealDividerAbove.setVisibility(View.GONE);
        mealDividerBelow.setVisibility(View.GONE);
        mealTypeScroll.setVisibility(View.GONE);
    }

    @Override
    public void hideVerifyLayout() {
        getVerifyLayout.setVisibility(View.GONE);
    }

    @Override
    public void setVenueName(String venueName) {
        pickAVenue.setText(venueName);
    }

    @Override
    public void onSubmitSuccess(int reqId, String dayOfWeek, int mealTypeId) {
        // The listener is optional, and the sheet closes whether or not one is set.
        if (listener != null)
            listener.onRequestCreated(reqId, dayOfWeek, mealTypeId);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base view teardown runs.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
