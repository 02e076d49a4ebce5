package com.dalvonex.app.survey;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * Connects SurveyActivity's annotated fields and click methods to the views in a layout. The
 * constructor looks up each id under the source view, assigns the typed view to the matching
 * activity field, and sets debouncing click listeners that call closeClicked, closeButtonClicked,
 * onSubmitClicked and dontShowClicked. The four clickable views are kept in fields so that unbind
 * can remove their listeners. unbind clears every field it assigned, and calling it a second time
 * throws.
 */
public class SurveyActivity_ViewBinding implements Unbinder {
    public SurveyActivity activity;

    public View closeView;
    public View closeButtonView;
    public View submitView;
    public View dontShowView;

    public SurveyActivity_ViewBinding(SurveyActivity target) {
        // Uses the window's decor view as the search root, so it only works once setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.survey_linear_layout, "field 'linearLayout'", LinearLayout.class);
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionTextView'", TextView.class);
        target.bottomStrView = Utils.findRequiredViewAsType(source, R.id.dont_show_this_again, "field 'bottomStrView'", TextView.class);
        target.goToThankYou = Utils.findRequiredViewAsType(source, R.id.thank_you_screen, "field 'goToThankYou'", LinearLayout.class);
        target.surveyParent = Utils.findRequiredViewAsType(source, R.id.survey_parent, "field 'surveyParent'", RelativeLayout.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", RelativeLayout.class);

        View view;
        // R.id.close is both a bound field and a click target, so the view is found once, then
        // cast for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.close, "field 'closeImage' and method 'closeClicked'");
        target.closeImage = Utils.castView(view, R.id.close, "field 'closeImage'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener is ButterKnife's wrapper that ignores repeat taps arriving in
        // quick succession; doClick holds the real handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeClicked();
            }
        });

        target.getQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question_number_text, "field 'getQuestionTextView'", TextView.class);
        target.quickSurveyTitleView = Utils.findRequiredViewAsType(source, R.id.quick_survey_title, "field 'quickSurveyTitleView'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", RelativeLayout.class);
        target.surveySubTextInfo = Utils.findRequiredViewAsType(source, R.id.survey_sub_text_info, "field 'surveySubTextInfo'", TextView.class);

        // close_button binds only a click method; no activity field refers to it.
        view = Utils.findRequiredView(source, R.id.close_button, "method 'closeButtonClicked'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeButtonClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.dont_show, "method 'dontShowClicked'");
        dontShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dontShowClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SurveyActivity target = this.activity;
        // activity is cleared on the first unbind, so a second call reaches this check and fails.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        target.linearLayout = null;
        target.questionTextView = null;
        target.bottomStrView = null;
        target.goToThankYou = null;
        target.surveyParent = null;
        target.parentView = null;
        target.closeImage = null;
        target.getQuestionTextView = null;
        target.quickSurveyTitleView = null;
        target.progressView = null;
        target.surveySubTextInfo = null;

        // Detaching the listeners drops their references to the activity, which the anonymous
        // listener classes capture as target.
        closeView.setOnClickListener(null);
        closeView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        dontShowView.setOnClickListener(null);
        dontShowView = null;
    }
}
