/*
 * Shows a full-screen bottom sheet where the user picks an intro question and types an answer
 * after it. The chosen question lives in selectedQuestion; updateViews renders it into the edit
 * text as "question answer", and a text watcher keeps "question " as a fixed prefix. Save strips
 * that prefix and passes the trimmed answer to the SaveListener. Callers set the question list, an
 * optional starting question and the listener before the dialog is created. Picking a new prefix
 * goes through PrefixSelectionDialog and comes back through onQuestionSelected, while
 * ButterKnife.bind fills the views and click handlers through the matching _ViewBinding class.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.BaseDialogFragment;
import unnamed.PrefixSelectionDialog;
import unnamed.ScreenDimens;

public class IntroductionUpdateBottomFragment extends BaseDialogFragment {
    @BindView(R.id.invite_message) public EditText editText;
    @BindView(R.id.character_left) public TextView characterLeft;
    @BindView(R.id.suggestions_text) public TextView suggestionsText;
    @BindView(R.id.prefix_message) public EditText prefixMessage;

    public IntroQuestion selectedQuestion;
    public List<IntroQuestion> questions;
    /**
     * Optional; when it is null, saving only dismisses the sheet.
     */
    public IntroductionUpdateBottomFragment.SaveListener saveListener;
    public BottomSheetBehavior bottomSheetBehavior;

    public IntroductionUpdateBottomFragment() {
    }

    public void setSelectedQuestion(IntroQuestion selectedQuestion) {
        this.selectedQuestion = selectedQuestion;
    }

    public void setQuestions(List<IntroQuestion> questions) {
        this.questions = questions;
    }

    public void setSaveListener(IntroductionUpdateBottomFragment.SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // inflate layout
        View layout = View.inflate(requireContext(), R.layout.fragment_introduction_update_bottom, null);
        // The views must be bound before setupEditText and updateViews touch them.
        ButterKnife.bind(this, layout);

        // The watchers are attached before updateViews fills the text, so the character counter
        // already reflects the starting text.
        setupEditText();
        updateViews();

        // set layout
        bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        bottomSheetDialog.setContentView(layout);

        bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // set behavior
        bottomSheetBehavior = BottomSheetBehavior.from((View) layout.getParent());
        // The peek height comes from shared screen dimensions, but the sheet is opened fully
        // expanded right away.
        bottomSheetBehavior.setPeekHeight(ScreenDimens.peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to the whole screen after super.onStart has applied the default
            // size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @OnClick
    public void onClear() {
        // The question is cleared before updateViews, so the text watcher sees no question and
        // lets the text be emptied instead of restoring the prefix.
        selectedQuestion = null;
        updateViews();
    }

    @OnClick
    public void onSaveButtonClicked() {
        if (saveListener != null) {
            if (selectedQuestion != null && editText.getText().toString().length() > selectedQuestion.getQuestion().length()) {
                saveListener.onSave(selectedQuestion, editText.getText().toString().substring(selectedQuestion.getQuestion().length()).trim());
            }else {
                saveListener.onSave(null, "");
            }
        }
        // The sheet dismisses whether or not a listener is set.
        dismiss();
    }

    @OnClick
    public void selectPrefix() {
        PrefixSelectionDialog dialog = new PrefixSelectionDialog();
        dialog.setQuestions(questions);
        // The picker reports back through onQuestionSelected, which replaces the current question
        // and refills the text.
        dialog.setSelectListener(selectedQuestion -> onQuestionSelected(selectedQuestion));
        // Any exception thrown while showing the picker is ignored, and the tap then has no
        // effect.
        try {
            dialog.show(requireActivity().getSupportFragmentManager(), "");
        }catch (Exception e) {
        }
    }

    private void updateViews() {
        if (selectedQuestion != null) {
            suggestionsText.setText("Hint: " + selectedQuestion.getHint());
            // The trailing space makes the text start with exactly "question ", the prefix the
            // watcher demands, so setting it does not trigger a reset.
            String text = selectedQuestion.getQuestion() + " ";
            // A stored answer is appended after the prefix, so editing resumes from it.
            if (selectedQuestion.getAnswer() != null) {
                 text += selectedQuestion.getAnswer();
            }
            editText.setText(text);
            editText.setEnabled(true);
            suggestionsText.setVisibility(View.VISIBLE);
            prefixMessage.setText(selectedQuestion.getQuestion());

        } else {
            prefixMessage.setText("");
            // With no question the field is disabled, so only picking a prefix can start an
            // answer.
            editText.setEnabled(false);
            editText.setText("");
            suggestionsText.setVisibility(View.GONE);

        }
    }

    public void focusAndShowKeyboard(EditText editText) {
        final InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted on a Handler of the calling thread with a 200 ms delay, so focus and the keyboard
        // are requested after the current updates have run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                imm.showSoftInput(editText, 0);

                // The cursor moves to the end, so typing appends to the answer rather than the
                // prefix.
                editText.setSelection(editText.getText().toString().length());
            }
        }, 200);
    }

    private void setupEditText() {
        editText.setOnKeyListener((v, keyCode, event) -> onEditorKey(v, keyCode, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                characterLeft.setText(200 - charSequence.toString().length() + " Left");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keep the selected question as the fixed prefix of the text
                if (selectedQuestion != null && selectedQuestion.getQuestion() != null && !editable.toString().startsWith(selectedQuestion.getQuestion()+" ")) {
                    // This setText re-enters the watcher, but the new text passes the check, so
                    // the recursion stops after one step. Any edit that reaches into the prefix
                    // also drops the typed answer.
                    editText.setText(selectedQuestion.getQuestion() + " ");
                    editText.setSelection(selectedQuestion.getQuestion().length() + 1);
                }
            }
        });
    }

    private boolean onEditorKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter saves, so one press saves once; returning true consumes it so
        // no newline is inserted.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            onSaveButtonClicked();
            return true;
        }
        return false;
    }

    private void onQuestionSelected(IntroQuestion question) {
        selectedQuestion = question;
        updateViews();
        // The keyboard is shown for the field that updateViews has just enabled.
        focusAndShowKeyboard(editText);
    }

    public static IntroQuestion getSelectedQuestion(IntroductionUpdateBottomFragment introductionUpdateBottomFragment) {
        return introductionUpdateBottomFragment.selectedQuestion;
    }

    public interface SaveListener {
        /**
         * message is the trimmed answer; a null question together with "" means no answer is set.
         */
        void onSave(IntroQuestion selectedQuestion, String message);
    }
}
