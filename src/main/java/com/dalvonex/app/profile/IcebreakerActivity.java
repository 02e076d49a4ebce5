/*
 * Runs a screen where the user either picks an intro question or image prompt from a list, or
 * writes or edits the answer to one question, and returns the choice to the caller through
 * setResult. onCreate reads the lists, the selected prompt and both positions from the launching
 * intent, then opens the answer editor straight away when a question was passed in, or the picker
 * otherwise. Both panels live in one layout and are swapped by visibility, with selectedQuestion
 * carrying the pick from the picker into the editor and then into the result. Choosing an image
 * prompt finishes at once with PROMPT_RESULT, while saving finishes with ICEBREAKER_RESULT, and
 * both echo editPosition back. A connectivity receiver, registered in onCreate and unregistered in
 * onDestroy, drives an online/offline banner.
 */
package com.dalvonex.app.profile;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.Registration;
import android.transition.Slide;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRequestCodes;
import unnamed.ConnectivityReceiver;
import unnamed.LocaleContextWrapper;
import com.dalvonex.app.di.AppApplication;
import unnamed.BaseActivity;
import app.util.AppUtils;
import android.transition.TransitionManager;
import unnamed.PromptPickerAdapter;

/**
 * Implements ConnectivityListener so the receiver built in onCreate can report network changes
 * through onConnectivityChanged.
 */
public class IcebreakerActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityListener {

    @BindView(R.id.list_view)
    public ListView listView;

    @BindView(R.id.edit_parent)
    public RelativeLayout editParentView;

    @BindView(R.id.pick_parent)
    public LinearLayout pickParentView;

    @BindView(R.id.character_left)
    public TextView charactersLeftView;

    @BindView(R.id.question)
    public TextView questionView;

    @BindView(R.id.answer)
    public EditText answerView;

    @BindView(R.id.save_text)
    public TextView saveTextView;

    @BindView(R.id.back_button)
    public ImageView backButtonView;

    @BindView(R.id.close_button)
    public ImageView closeButtonView;

    @BindView(R.id.parent)
    public RelativeLayout parentView;

    /**
     * Rebuilt on every showPromptPicker call from the current lists.
     */
    public PromptPickerAdapter pickerAdapter;

    /**
     * The empty lists are replaced in onCreate by the intent extras, which are null when an extra
     * is absent.
     */
    public List<IntroQuestion> introQuestions = new ArrayList();


    /**
     * Whether this is null decides the last flag passed to PromptPickerAdapter.
     */
    public List<ImagePrompt> imagePrompts = new ArrayList();
    public ImagePrompt selectedPrompt;
    /**
     * Taken from the intent and handed back unchanged in the prompt result.
     */
    public int imagePosition = 0;

    /**
     * Set from the intent or by the picker, cleared each time the picker is shown, and given the
     * typed answer on save; showAnswerEditor dereferences it, so it must be non-null there.
     */
    public IntroQuestion selectedQuestion;
    /**
     * Echoed under EDIT_PROFILE_POSITION in both kinds of result.
     */
    public int editPosition;

    /**
     * True only when the screen opened with a question, so back then leaves the screen instead of
     * returning to the picker.
     */
    public boolean editingExisting = false;
    /**
     * Set to 200 by showAnswerEditor and used by both the length filter and the counter.
     */
    public int maxAnswerLength = 0;
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;
    public int minAnswerLength = 1;
    /**
     * Starts true, so a connected callback shows a banner only after an offline spell.
     */
    public boolean isOnline = true;
    @Override
    public void attachBaseContext(Context newBase) {

        // Hands the superclass the context returned by LocaleContextWrapper.wrap instead of the
        // raw one, so the activity resolves everything from its base context through the wrapped
        // context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));

    }

    @Override
    public void onBackPressed() {
        // From an editor opened for a question picked on this screen, back hides the keyboard and
        // returns to the picker; otherwise the activity finishes with no result set here, which
        // Android reports as RESULT_CANCELED.
        if(editParentView.getVisibility() == View.VISIBLE && !editingExisting){
            hideKeyboard(this, parentView);
            showPromptPicker(false);
        }else {
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icebreaker);
        // Binding must follow setContentView so the views exist, and must precede the panel setup
        // below, which uses them.
        ButterKnife.bind(this);
        this.introQuestions = getIntent().getParcelableArrayListExtra("com.dalvonex.app.intro_questions");
        this.imagePrompts = getIntent().getParcelableArrayListExtra("com.dalvonex.app.image_prompt");
        this.selectedPrompt = getIntent().getParcelableExtra("com.dalvonex.app.selected_image_prompt");
        this.imagePosition = getIntent().getIntExtra("com.dalvonex.app.image_position", 0);
        this.selectedQuestion = getIntent().getParcelableExtra("com.dalvonex.app.intro_selected");
        editPosition = getIntent().getIntExtra("EDIT_PROFILE_POSITION", 0);
        // A preselected question opens the editor without animation, because the screen itself is
        // still sliding in.
        if(this.selectedQuestion != null){
            editingExisting = true;
            showAnswerEditor(false);
        }else {
            showPromptPicker(false);
        }
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        this.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        connectivityReceiver = new ConnectivityReceiver(this);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // The receiver reports CONNECTIVITY_ACTION broadcasts to onConnectivityChanged.
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

    private void showPromptPicker(boolean animate){
        // Clearing the pick means a later question tap is the only way back into the editor.
        selectedQuestion = null;
        saveTextView.setVisibility(View.GONE);
        backButtonView.setVisibility(View.GONE);
        closeButtonView.setVisibility(View.VISIBLE);
        closeButtonView.setOnClickListener(this::onCloseClicked);
        charactersLeftView.setVisibility(View.GONE);
        if(animate == true) {
            TransitionManager.beginDelayedTransition(parentView, new Slide(Gravity.RIGHT));
        }
        editParentView.setVisibility(View.GONE);
        pickParentView.setVisibility(View.VISIBLE);


        // The final argument is true only when image prompts were supplied.
        pickerAdapter = new PromptPickerAdapter(this, introQuestions, imagePrompts, selectedPrompt, imagePrompts != null);

        pickerAdapter.setListener(new PromptPickerAdapter.PickerListener() {
            @Override
            public void onQuestionSelected(IntroQuestion selectedQuestion) {
                IcebreakerActivity.this.selectedQuestion = selectedQuestion;
                // The editor opens 400 ms after the tap, with a slide; showEditorAfterDelay is the
                // listener's own method that forwards to the activity's showAnswerEditor.
                new Handler().postDelayed(this::showEditorAfterDelay, 400);
            }

            @Override
            public void onPromptSelected(ImagePrompt selectedPrompt, int selectedPosition) {
                // Picking an image prompt skips the editor and finishes straight away, returning
                // the prompt, its position in the list and the imagePosition received from the
                // intent.
                Intent intent = new Intent();
                intent.putExtra("EDIT_PROFILE_POSITION", editPosition);
                intent.putExtra("com.dalvonex.app.intro_selected_prompt", (Parcelable) selectedPrompt);
                intent.putExtra("com.dalvonex.app.intro_selected_prompt_position", selectedPosition);
                intent.putExtra("com.dalvonex.app.image_position", imagePosition);
                setResult(ActivityRequestCodes.PROMPT_RESULT, intent);
                IcebreakerActivity.this.finish();
                IcebreakerActivity.this.overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
            }

            private void showEditorAfterDelay() {
                showAnswerEditor(true);
            }
        });


        listView.setAdapter(pickerAdapter);


    }




    /**
     * Swaps to the answer panel for selectedQuestion and fills in the question text, the existing
     * answer, the hint and the character counter.
     */
    private void showAnswerEditor(boolean animate){
        saveTextView.setVisibility(View.VISIBLE);
        backButtonView.setVisibility(View.VISIBLE);
        backButtonView.setOnClickListener(this::onBackClicked);
        charactersLeftView.setVisibility(View.VISIBLE);
        if(animate) {
            TransitionManager.beginDelayedTransition(parentView, new Slide(Gravity.RIGHT));
        }
        editParentView.setVisibility(View.VISIBLE);
        pickParentView.setVisibility(View.GONE);
        questionView.setText(selectedQuestion.getQuestion());

        try {
            maxAnswerLength = 200;
        }catch (Exception e){
            e.printStackTrace();
            maxAnswerLength = 200;
        }

        // Example: an existing 35-character answer gives idx 165; a null answer gives 200.
        int answerCount = selectedQuestion.getAnswer() != null ? selectedQuestion.getAnswer().length() : 0;
        int idx = maxAnswerLength - answerCount;

        InputFilter[] FilterArray = new InputFilter[1];
        // LengthFilter caps typed and pasted text at maxAnswerLength characters.
        FilterArray[0] = new InputFilter.LengthFilter(maxAnswerLength);
        answerView.setFilters(FilterArray);
        // The watcher below is added only after this setText, so the starting count comes from idx
        // rather than from the watcher.
        answerView.setText(selectedQuestion.getAnswer() != null ? selectedQuestion.getAnswer() : "");
        String icebreaker = selectedQuestion.getHint() != null ? selectedQuestion.getHint() : "";
        // When the hint starts with the question text, only the remainder is shown
        icebreaker = selectedQuestion.getQuestion() != null && !selectedQuestion.getQuestion().isEmpty() && icebreaker.startsWith(selectedQuestion.getQuestion()) ? icebreaker.substring(selectedQuestion.getQuestion().length()).trim() : icebreaker;
        // Example: question "My ideal weekend" with hint "My ideal weekend is hiking" shows "is
        // hiking"; a null or empty question leaves the hint whole.
        answerView.setHint(icebreaker);
        saveTextView.setOnClickListener(this::onSaveClicked);
        charactersLeftView.setText("Characters left: " + idx);

        answerView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int pos, int after, int before) {

            }

            @Override
            public void onTextChanged(CharSequence s, int pos, int before,
                                      int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts from the current text, e.g. 12 characters leave 188; with the length
                // filter in place, n stays between 0 and maxAnswerLength.
                int n = maxAnswerLength-s.length();
                charactersLeftView.setText("Characters left: "+n);
            }
        });

        // Simulate a tap on the answer field so it takes focus and the keyboard opens
        new Handler().postDelayed(new Runnable(){
            public void run() {
                // A down then up event at (0,0), sent 200 ms after the panel is made visible.
                answerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                answerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                // Moves the cursor to the end of any existing answer.
                answerView.setSelection(answerView.getText().length());
            }
        }, 200L);
    }

    private void onBackClicked(View view){
        // Same path as the system back button, so from a freshly picked question it returns to the
        // picker.
        onBackPressed();
    }

    private void onSaveClicked(View view){
        // When AppUtils.isClickAllowed refuses the tap, nothing is saved and no result is set.
        if(!AppUtils.isClickAllowed()){
            return;
        }

        Registration currentReg = Registration.getInstance();
        // The registration flag is true for any non-empty answer and false for an empty one.
        currentReg.setHasIceBreaker(answerView.getText().toString().length() == 0 ?  false : true);
        Registration.updateRegistration(currentReg);
        AppApplication.instance.eventLogger.logEvent("added_icebreaker", null);
        Intent intent = new Intent();
        intent.putExtra("EDIT_PROFILE_POSITION", editPosition);
        // The answer is written into the same question object that goes back to the caller.
        selectedQuestion.setAnswer(answerView.getText().toString());
        intent.putExtra("com.dalvonex.app.intro_selected", (Parcelable) selectedQuestion);
        setResult(ActivityRequestCodes.ICEBREAKER_RESULT, intent);
        this.finish();
        this.overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    private void onCloseClicked(View view){
        // The close button shows only on the picker, where the edit panel is gone, so
        // onBackPressed takes its finishing branch.
        onBackPressed();
    }


    /**
     * Hides the soft keyboard attached to the window of the given view.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Same as hideKeyboard but uses this activity as the context and prints any exception instead
     * of throwing it.
     */
    public void hideSoftKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void hideOfflineBanner(){
        layoutInternet.setVisibility(View.GONE);
    }

    private void onNetworkConnected() {
        // Acts only after an offline spell: it shows the green banner, then hides it 3 s later
        // unless the device went offline again meanwhile.
        if (isOnline == false) {
            layoutInternet.setVisibility(View.VISIBLE);
            updateConnectionBanner(true);
            isOnline = true;
            new Handler().postDelayed(() -> { if (isOnline) hideOfflineBanner(); }, 3000);
        }
    }
    private void onNetworkDisconnected() {
        // The offline banner stays up until the next connected callback.
        isOnline = false;
        layoutInternet.setVisibility(View.VISIBLE);
        updateConnectionBanner(false);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            // Both handlers change views, so they are posted to the UI thread.
            this.runOnUiThread(this::onNetworkConnected);
        } else {
            this.runOnUiThread(this::onNetworkDisconnected);
        }
    }


    /**
     * Assigned in onCreate and unregistered in onDestroy.
     */
    public ConnectivityReceiver connectivityReceiver;
    public void updateConnectionBanner(Boolean isConnected) {
        // Looks up the banner's child views inside layoutInternet, then sets the message, icon and
        // background for the given state.
        LinearLayout toast = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView tvMsg = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView tvImg = layoutInternet.findViewById(R.id.custom_toast_image);
        tvMsg.setText(isConnected ? "You are back online" : "You seem to be offline");
        tvImg.setImageResource(isConnected ? R.drawable.network_online : R.drawable.network_offline);
        toast.setBackgroundResource(isConnected ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }
}
