/*
 * Collects the user's work title, industry, college and graduation year as one onboarding step
 * hosted by OnBoardActivity. onCreateView binds the views, reads the EDIT_PROFILE argument, starts
 * the field-constants presenter, fetches the shared ProfileModel from the activity and, in edit
 * mode, prefills the fields from it. Tapping the next button validates the form, then builds a
 * PartialWork from the trimmed text and hands it back to the activity. The presenter lives from
 * onCreateView until onDestroyView, and of its callbacks only showMessage does anything here.
 */
package com.dalvonex.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.PartialWork;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.responses.FieldConstantsResponse;

import java.util.List;

import app.util.AppUtils;
import unnamed.FieldConstantsPresenter;
import unnamed.OnboardingView;

public class WorkFragment extends Fragment implements OnboardingView, FieldConstantsPresenter.Callback {

    @BindView(R.id.parent_layout) public FrameLayout rootLayout;

    @BindView(R.id.work_title) public EditText workTitle;

    @BindView(R.id.industry) public EditText industry;

    @BindView(R.id.college) public EditText college;

    @BindView(R.id.graduation_year) public EditText graduationYear;

    @BindView(R.id.button_next) public Button buttonNext;

    @BindView(R.id.scrollView) public NestedScrollView scrollView;

    @BindView(R.id.title) public ImageView title;

    /**
     * Stays false unless the arguments say otherwise; when true, the button reads "Save" and the
     * fields are prefilled from the profile.
     */
    public boolean isEditProfile = false;

    /**
     * Both stay 0 until the first layout pass, when the listener records them once; a title at y
     * 120 with height 48 gives titleBottom 168.
     */
    public float titleY;
    public float titleBottom;

    public String showTitleTag = "SHOW_TITLE";
    public String hideTitleTag = "HIDE_TITLE";
    /**
     * Starts at the hidden state.
     */
    public String currentTitleTag = hideTitleTag;

    public ProfileModel profileModel;

    public Context context;
    public FieldConstantsPresenter presenter;

    private Unbinder unbinder;


    //region::  Life Cycle
    @Override
    public void onAttach(Context context) {
        // The assignment runs inside the argument, so the field is set before the superclass sees
        // the context.
        super.onAttach(this.context = context);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceState) {
        View v = i.inflate(R.layout.fragment_work, container, false);
        unbinder = ButterKnife.bind(this, v);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields false, so the fragment opens in plain onboarding mode.
            isEditProfile = bundle.getBoolean("EDIT_PROFILE", false);
        }
        presenter = new FieldConstantsPresenter(this);
        presenter.load();

        // Casting means this fragment only works inside OnBoardActivity. It must run before
        // populateFields, which reads profileModel in edit mode.
        profileModel = ((OnBoardActivity) getActivity()).getProfileModel();

        if (isEditProfile) {
            buttonNext.setText("Save");
        }

        populateFields();

        return v;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first so no callback reaches views that are about to be
        // unbound.
        presenter.detach();
        super.onDestroyView();
        // Clearing the reference makes a second pass through here skip unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    //endregion

    //region:: Helper methods
    private boolean isFormValid() {
        // Checks the raw text, so a field holding only spaces counts as filled.
        if (workTitle.getText().toString().length() == 0) {
            return false;
        } else if (industry.getText().toString().length() == 0) {
            return false;
        } else if (college.getText().toString().length() == 0) {
            return false;
        } else if (graduationYear.getText().toString().length() < 4) {
            return false;
        }

        return true;
    }

    private void populateFields() {
        if (isEditProfile) {
            PartialWork partialWork = profileModel.getPartialWork();
            if (partialWork != null) {
                // Null values become empty strings so no field is left holding stale text.
                workTitle.setText(partialWork.getWorkTitle() != null ? partialWork.getWorkTitle() : "");
                industry.setText(partialWork.getIndustry() != null ? partialWork.getIndustry() : "");
                college.setText(partialWork.getCollege() != null ? partialWork.getCollege() : "");
                graduationYear.setText(partialWork.getGraduationYear() != null ? partialWork.getGraduationYear() : "");
            }
        }


        // Position and height are only known after layout, so they are read in a layout listener
        // rather than here.
        title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleY = title.getY();
                titleBottom = titleY + title.getHeight();

                // Removing itself means later relayouts leave the first measurement in place.
                title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Builds the partial work details from the fields and passes them to the activity
     */
    private void submitWork() {
        // Nothing is sent when AppUtils.isClickAllowed() returns false.
        if (!AppUtils.isClickAllowed()) return;

        // Values are trimmed here, unlike in isFormValid, so the activity receives no leading or
        // trailing spaces.
        PartialWork partialWork = new PartialWork();
        partialWork.setWorkTitle(workTitle.getText().toString().trim());
        partialWork.setIndustry(industry.getText().toString().trim());
        partialWork.setCollege(college.getText().toString().trim());
        partialWork.setGraduationYear(graduationYear.getText().toString().trim());

        ((OnBoardActivity) getActivity()).updatePartialWork(partialWork);
    }
    //endregion

    //region:: Listeners

    @OnClick(R.id.button_next)
    public void nextButtonClicked(View v) {
        // An invalid form returns without any message to the user.
        if (!isFormValid()) return;
        submitWork();
    }

    //endregion

    //region Interface callbacks

    @Override
    public void onFieldConstantsLoaded(FieldConstantsResponse response) {
    }

    @Override
    public void onItemsLoaded(List<ItemValues> list) {
    }

    @Override
    public void onItemSelected(ItemValues itemValues, String tag) {
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingFinished() {
    }

    @Override
    public void onStringValueSaved(String value, String tag) {
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown against rootLayout, so they are dropped once the view is
        // unbound.
        if (rootLayout == null) return;
        AppUtils.showTemporaryMessage(null, rootLayout, message);

    }

    //endregion
}
