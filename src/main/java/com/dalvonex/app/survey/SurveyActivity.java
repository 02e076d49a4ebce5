/*
 * Shows a survey one question at a time or, when launched with the SETTLE_DOWN extra set, a single
 * settle-down question, and acts as the view half of SurveyPresenter. onCreate picks the mode and
 * asks the presenter to load data, which comes back through showSurveys or showSettles and hides
 * the progress panel. In survey mode each tapped option is appended to answers as a
 * question_id/option_id map, and the screen slides on to the next question, then to the thank-you
 * panel after the last one. Close and back hand the collected answers to presenter.saveAnswers. In
 * settle mode a tap, the "Close" label or back goes straight to presenter.submitAnswers, with a
 * settle_id or with an empty map.
 */
package com.dalvonex.app.survey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.SurveyModel;
import com.dalvonex.app.models.entities.SurveyQuestion;
import android.transition.Slide;
import android.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import unnamed.ProgressDialogFragment;
import androidx.core.content.res.ResourcesCompat;
import unnamed.SurveyPresenter;
import android.transition.TransitionManager;

public class SurveyActivity extends BaseActivity implements SurveyPresenter.View {
    @BindView(R.id.survey_linear_layout)
    public LinearLayout linearLayout;

    @BindView(R.id.question_text)
    public TextView questionTextView;

    @BindView(R.id.dont_show_this_again)
    public TextView bottomStrView;

    @BindView(R.id.thank_you_screen)
    public LinearLayout goToThankYou;

    @BindView(R.id.survey_parent)
    public RelativeLayout surveyParent;

    @BindView(R.id.parent)
    public RelativeLayout parentView;

    @BindView(R.id.close)
    public ImageView closeImage;

    @BindView(R.id.question_number_text)
    public TextView getQuestionTextView;

    @BindView(R.id.quick_survey_title)
    public TextView quickSurveyTitleView;

    @BindView(R.id.progress)
    public RelativeLayout progressView;

    @BindView(R.id.survey_sub_text_info)
    public TextView surveySubTextInfo;

    /**
     * Compared against -1 in onSubmitClicked, where -1 means no question.
     */
    public int questionId;
    public SurveyPresenter presenter;
    public ProgressDialogFragment progressDialog;
    public List<SurveyModel> surveys;
    /**
     * One map per tapped option, appended in answer order; the whole list goes to the presenter on
     * close.
     */
    public List<HashMap<String, Object>> answers = new ArrayList<>();
    /**
     * -1 means no option chosen; showQuestion highlights options whose getQuestion_id matches this
     * value.
     */
    public int selectedOptionId = -1;
    /**
     * Read once from the launch intent in onCreate; it decides which data is loaded and what the
     * back button does.
     */
    public boolean settleDown = false;


    @OnClick(R.id.close_button)
    public void closeButtonClicked() {
        closeClicked();
    }

    @OnClick(R.id.close)
    public void closeClicked() {
        if (answers != null) {
            // Sends the answers gathered so far to the presenter, an empty list if nothing was
            // tapped; this method does not finish the activity itself.
            presenter.saveAnswers(answers);
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        if (this.questionId != -1 && this.selectedOptionId != -1) {
            HashMap<String, Object> optionMap = new HashMap<>();
            optionMap.put("question_id", this.questionId);
            optionMap.put("option_id", this.selectedOptionId);
        }
    }

    @OnClick(R.id.dont_show)
    public void dontShowClicked() {
        HashMap<String, Object> optionMap = new HashMap<>();
        optionMap.put("question_id", this.questionId);
        optionMap.put("do_not_show_again", true);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly; settle mode
        // submits an empty map, the same as the "Close" label in skipSettleDown.
        if (settleDown) {
            presenter.submitAnswers(new HashMap<>());
        } else {
            closeClicked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever it prepares is in place before the base activity
        // sets itself up.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        setContentView(R.layout.activity_survey);
        // Binding must follow setContentView and come before any bound view, such as goToThankYou
        // below, is touched.
        ButterKnife.bind(this);
        this.settleDown = getIntent().getBooleanExtra("SETTLE_DOWN", false);
        // The presenter has to exist before the load call below, because its results come back
        // through this activity's View methods.
        presenter = new SurveyPresenter(this);
        goToThankYou.setVisibility(View.GONE);
        if (settleDown) {
            presenter.loadSettles();
        } else {
            presenter.loadSurveys();
        }
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showSurveys(List<SurveyModel> surveys) {
        progressView.setVisibility(View.GONE);
        this.surveys = surveys;
        // Starts at the first question; an empty list would make surveys.get(0) in showQuestion
        // throw.
        showQuestion(0);
    }

    @Override
    public void exitScreen() {
        finish();
        // Called after finish so that the closing animation slides the screen down.
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @Override
    public void showProgress() {
        // Dismisses any dialog still showing, so a second showProgress call replaces the first
        // dialog instead of stacking on it.
        hideProgress();

        progressDialog = new ProgressDialogFragment();
        try {
            progressDialog.setCancelable(false);
            progressDialog.show(getSupportFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity resolves any resources, so strings and
        // layouts follow the locale LocaleContextWrapper applies.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isAdded()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, parentView, message);
    }

    private void selectAnswer(TextView questionView, SurveyQuestion optionValuesModel, int index, View view) {
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.background_wine_radius_6, null);
        questionView.setBackground(d);

        // The tapped option gets the wine background and white text before the answer is recorded
        // and the next question is scheduled.
        int white = ResourcesCompat.getColor(getResources(), R.color.white, null);
        questionView.setTextColor(white);
        // The question id comes from the survey at index, not from the option; the option's own id
        // is read in recordAnswer.
        recordAnswer(optionValuesModel, index, surveys.get(index).getQuestion_id());
    }

    private void skipSettleDown(View view) {
        presenter.submitAnswers(new HashMap<>());
    }

    private void selectSettleOption(TextView questionView, ItemValues optionValues, View view) {
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.background_wine_radius_6, null);
        questionView.setBackground(d);

        int white = ResourcesCompat.getColor(getResources(), R.color.white, null);
        questionView.setTextColor(white);

        // A single tap submits at once; settle answers are never added to the answers list.
        HashMap<String, Object> optionMap = new HashMap<>();
        optionMap.put("settle_id", optionValues.getId());
        presenter.submitAnswers(optionMap);
    }

    @SuppressLint("SetTextI18n")
    private void showQuestion(final int index) {
        // The label is 1-based: index 1 of a five-item list shows "Question 2 of 5".
        getQuestionTextView.setText("Question " + (index + 1) + " of " + surveys.size());
        SurveyModel question = surveys.get(index);
        questionTextView.setText(question.getQuestion() != null ? question.getQuestion() : "");
        // Clears the previous question's option rows before the new ones are inflated.
        linearLayout.removeAllViews();
        for (final SurveyQuestion optionValuesModel : surveys.get(index).getSurveyQuestions()) {
            View view = LayoutInflater.from(this).inflate(R.layout.survey_answer, null);
            final TextView questionView = view.findViewById(R.id.text);
            boolean isOptionIdSelected = optionValuesModel.getQuestion_id() == this.selectedOptionId;
            int backgroundId = isOptionIdSelected ? R.drawable.background_wine_radius_6 : R.drawable.button_background_black_stroke10;
            Drawable d = ResourcesCompat.getDrawable(getResources(), backgroundId, null);
            questionView.setBackground(d);
            questionView.setText(optionValuesModel.getQuestion() != null ? optionValuesModel.getQuestion() : "");
            // Each listener captures this question's index, so a tap records against the question
            // that was on screen and advances to index + 1.
            questionView.setOnClickListener(view1 -> SurveyActivity.this.selectAnswer(questionView, optionValuesModel, index, view1));
            linearLayout.addView(view);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showSettleDownQuestion() {
        quickSurveyTitleView.setText("ABOUT ME");
        // The question-number label becomes a "Close" button that skips via skipSettleDown, and
        // the close icon is hidden, so the exits left are that label, back, or choosing an option.
        getQuestionTextView.setText("Close");
        String question = "Are you looking to settle down?";
        questionTextView.setText(question);
        String info = "Your answer will be added to your profile. It will help you signal your intent to other members.";
        surveySubTextInfo.setText(info);
        getQuestionTextView.setOnClickListener(this::skipSettleDown);
        closeImage.setVisibility(View.GONE);
        linearLayout.removeAllViews();
        // Relies on settles already being filled by showSettles, which calls this method right
        // after storing the list.
        for (final ItemValues optionValues : settles) {
            View view = LayoutInflater.from(this).inflate(R.layout.survey_answer, null);
            final TextView questionView = view.findViewById(R.id.text);
            int backgroundId = R.drawable.button_background_black_stroke10;
            Drawable d = ResourcesCompat.getDrawable(getResources(), backgroundId, null);
            questionView.setBackground(d);
            questionView.setText(optionValues.getName() != null ? optionValues.getName() : "");
            questionView.setOnClickListener(view1 -> SurveyActivity.this.selectSettleOption(questionView, optionValues, view1));
            linearLayout.addView(view);
        }
    }

    private void recordAnswer(SurveyQuestion optionValuesModel, int index, int questionId) {
        HashMap<String, Object> optionMap = new HashMap<>();
        optionMap.put("question_id", questionId);
        // The option_id value is the option's getQuestion_id, the same field showQuestion compares
        // against selectedOptionId.
        optionMap.put("option_id", optionValuesModel.getQuestion_id());
        this.answers.add(optionMap);
        // With three questions, answering index 2 schedules index 3, which equals surveys.size()
        // and leads to the thank-you panel.
        scheduleQuestion(index + 1);
    }

    public List<ItemValues> settles = new ArrayList<>();

    private void scheduleQuestion(int index) {
        // Posting to the current thread's looper defers the screen change until after the click
        // callback returns.
        new Handler().post(() -> transitionToQuestion(index));
    }

    private void transitionToQuestion(int index) {
        // The panel is hidden before beginDelayedTransition, so making it visible afterwards is
        // animated as a slide in from the bottom.
        surveyParent.setVisibility(View.GONE);
        // index never passes surveys.size(): each tap advances by one, and once the thank-you
        // panel is shown the option panel stays hidden, so no more taps arrive.
        if (index == surveys.size()) {
            closeImage.setVisibility(View.GONE);
        } else {
            showQuestion(index);
        }
        Transition transition = new Slide(Gravity.BOTTOM).setDuration(350);
        // Only visibility changes made after this call are animated, which is why the question
        // content is filled in above it.
        TransitionManager.beginDelayedTransition(parentView, transition);
        if (surveys.size() == index) {
            goToThankYou.setVisibility(View.VISIBLE);
        } else {
            surveyParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSettles(List<ItemValues> settles) {
        progressView.setVisibility(View.GONE);
        this.settles = settles;
        showSettleDownQuestion();
    }
}
