/*
 * Shows five two-choice preference questions and hands the chosen answers to the hosting
 * OnBoardActivity, which every cast here assumes is the host. onCreateView binds the views, reads
 * the EDIT_PROFILE argument, takes the profile from the activity and asks the presenter to load
 * the questions. onPreferencesLoaded stores the list once and runs initPreferences, which fills
 * two parallel row-indexed structures and binds the five rows: shownIndices maps each row to a
 * model position, and selectedAnswers holds 0, 1 or -1 (unanswered) for each row. Radio changes
 * and "or" taps update those structures by the row tag, and the next button turns them into
 * Preference objects.
 */
package com.dalvonex.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.GenericWebViewActivity;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.responses.PreferenceReponseModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import unnamed.PreferencesPresenter;
import unnamed.PreferencesView;

public class PreferencesFragment extends Fragment implements PreferencesView, View.OnClickListener {

    @BindView(R.id.parent_layout)
    public ConstraintLayout rootView;
    @BindView(R.id.button_next)
    public Button nextBtn;
    @BindView(R.id.preferences_row1)
    public RelativeLayout preferenceLayout1;
    @BindView(R.id.preferences_row2)
    public RelativeLayout preferenceLayout2;
    @BindView(R.id.preferences_row3)
    public RelativeLayout preferenceLayout3;
    @BindView(R.id.preferences_row4)
    public RelativeLayout preferenceLayout4;
    @BindView(R.id.preferences_row5)
    public RelativeLayout preferenceLayout5;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.title)
    public TextView title;

    public List<PreferenceReponseModel> preferenceModels;

    public List<Integer> shownIndices = new ArrayList<>();

    /**
     * Indexed by row (0 to 4), not by model position; -1 means the row has no answer yet.
     */
    public int[] selectedAnswers = {-1, -1, -1, -1, -1};

    public PreferencesPresenter presenter;

    public float titleY;
    public float titleBottom;

    public boolean editMode = false;

    public ProfileModel profile;

    public String titleShownValue = "SHOW_TITLE";
    public String titleHiddenValue = "HIDE_TITLE";

    public String titleDefaultValue = titleHiddenValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_preferences, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        if (args != null) {
            // A missing argument bundle or key leaves editMode false, so the fragment starts fresh
            // with five random questions.
            editMode = args.getBoolean("EDIT_PROFILE", false);
        }

        profile = ((OnBoardActivity) getActivity()).getProfileModel();

        if (editMode) {
            nextBtn.setText("Save");
        }

        // A new list is created here so that onPreferencesLoaded treats the first load as empty
        // and initializes the rows.
        presenter = new PreferencesPresenter(this);
        preferenceModels = new ArrayList<>();
        presenter.loadPreferences();

        // Record the title's position once it has been laid out
        title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleY = title.getY();
                titleBottom = titleY + title.getHeight();
                // The listener removes itself, so the title position is sampled only after the
                // first layout pass.
                title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy so it stops calling back into this
        // fragment.
        presenter.detach();
        super.onDestroy();
    }

    @OnClick(R.id.button_next)
    public void nextButtonClicked(View v) {

        if (!AppUtils.isClickAllowed())
            return;

        List<Preference> answers = new ArrayList<>();
        // Fewer than five shown rows means the questions never loaded, so it retries the load;
        // onPreferencesLoaded still ignores the result unless the model list is empty.
        if (!shownIndices.isEmpty() && shownIndices.size() >= 5) {

            if (!allAnswersSelected()) {
                String message = "Select all 5 to continue.";
                showSnackbar(message);
                return;
            }

            // Row i pairs the model at shownIndices[i] with selectedAnswers[i]; with shownIndices
            // [4, 9, …] and answers [1, 0, …], row 0 becomes a Preference with model 4's id and
            // index 1.
            for (int i = 0; i < shownIndices.size(); i++) {
                Preference preference = new Preference();
                preference.setId(preferenceModels.get(shownIndices.get(i)).getId());
                preference.setSelectedIndex(selectedAnswers[i]);

                answers.add(preference);
            }

            // The event is logged before the answers are handed to the activity.
            AppApplication.instance.eventLogger.logEvent("added_philosophy", null);
            ((OnBoardActivity) getActivity()).onPreferencesUpdated(answers);

        } else {
            presenter.loadPreferences();
        }


    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootView, message);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    private boolean allAnswersSelected() {
        // Returns true only if every slot holds 0 or 1, since -1 marks a row still unanswered.
        if (selectedAnswers.length < 5)
            return false;

        for (int i = 0; i < selectedAnswers.length; i++) {
            if (selectedAnswers[i] == -1)
                return false;
        }

        return true;
    }

    /**
     * Draws a model position in 0..size-1 that is not already in shownIndices, redrawing until it
     * finds one. With three models and positions 0 and 2 shown, only 1 can be returned.
     */
    private int pickRandomIndex() {
        try {
            int max = preferenceModels.size() - 1;
            int min = 0;
            Random r = new Random();
            int i1;
            do {
                i1 = r.nextInt(max - min + 1) + min;
            } while (shownIndices.contains(i1));

            return i1;
        } catch (Exception ex) {
            ex.printStackTrace();
            // The fallback used when the draw throws ignores shownIndices, so it can return a
            // position that is already shown.
            return (int) (Math.random() * (preferenceModels.size() - 1));
        }
    }

    private void initPreferences() {
        if(editMode) {
            shownIndices = new ArrayList<>();
            // Rows drawn to fill up to five are set to -1, so they start unanswered.
            selectedAnswers = new int[]{0, 0, 0, 0, 0};

            // In edit mode, each saved profile preference is matched by id against the loaded
            // models. With saved ids matching models 4 and 9 and answers 1 and 0, rows 0 and 1
            // become those models, so shownIndices is [4, 9] and selectedAnswers is [1, 0, 0, 0,
            // 0] before the fill loop.
            if(profile != null && profile.getPreferences() != null && profile.getPreferences().size() > 0) {

                for(int i = 0; i < profile.getPreferences().size(); i++) {
                    int id = profile.getPreferences().get(i).getId();
                    for(int j = 0; j < preferenceModels.size(); j++) {
                        if(preferenceModels.get(j).getId() == id) {
                            // Each matching model takes the next row and carries the saved answer.
                            selectedAnswers[shownIndices.size()] = profile.getPreferences().get(i).getSelectedIndex();
                            shownIndices.add(j);
                        }
                    }
                }

                // None of the saved ids match any loaded model, so all five rows are drawn fresh
                // and left unanswered, exactly as outside edit mode.
                if(shownIndices.size() == 0) {
                    selectedAnswers = new int[]{-1, -1, -1, -1, -1};

                    for (int i = 0; i < 5; i++) {
                        int index = pickRandomIndex();
                        shownIndices.add(index);
                    }
                }

                // Fills rows 2 to 4 in the example above, marking each unanswered so the saved
                // answers stay only in the rows they came from.
                while (shownIndices.size() < 5) {
                    selectedAnswers[shownIndices.size()] = -1;
                    shownIndices.add(pickRandomIndex());
                }

            } else {
                selectedAnswers = new int[]{-1, -1, -1, -1, -1};

                for (int i = 0; i < 5; i++) {
                    int index = pickRandomIndex();
                    shownIndices.add(index);
                }
            }
        } else {
            shownIndices = new ArrayList<>();
            selectedAnswers = new int[]{-1, -1, -1, -1, -1};

            for (int i = 0; i < 5; i++) {
                int index = pickRandomIndex();
                shownIndices.add(index);
            }
        }


        bindRow(0);
        bindRow(1);
        bindRow(2);
        bindRow(3);
        bindRow(4);

    }

    private void bindRow(int row) {
        // Each model must carry at least two answers, since answers 0 and 1 become the two radio
        // labels.
        int itemIndex = shownIndices.get(row);

        View view = null;
        switch (row) {
            case 0:
                view = preferenceLayout1;
                break;
            case 1:
                view = preferenceLayout2;
                break;
            case 2:
                view = preferenceLayout3;
                break;
            case 3:
                view = preferenceLayout4;
                break;
            case 4:
                view = preferenceLayout5;
                break;
        }

        if (view != null) {
            // The row number is stored as the group's tag so onAnswerChecked knows which
            // selectedAnswers slot to write.
            view.findViewById(R.id.pref_radiogroup).setTag(row);
            ((RadioGroup)view.findViewById(R.id.pref_radiogroup)).setOnCheckedChangeListener((group, checkedId) -> onAnswerChecked(group, checkedId));

            ((RadioButton) view.findViewById(R.id.pref_radiobutton_1)).setText(preferenceModels.get(itemIndex).getAnswers().get(0));
            ((RadioButton) view.findViewById(R.id.pref_radiobutton_2)).setText(preferenceModels.get(itemIndex).getAnswers().get(1));

            if (selectedAnswers != null) {
                // The listener is already set when the check state changes, so it fires and writes
                // the same value back; clearCheck also reports no selection and so keeps -1.
                if (selectedAnswers[row] == 0) {
                    ((RadioButton) view.findViewById(R.id.pref_radiobutton_1)).setChecked(true);
                } else if (selectedAnswers[row] == 1) {
                    ((RadioButton) view.findViewById(R.id.pref_radiobutton_2)).setChecked(true);
                } else {
                    ((RadioGroup) view.findViewById(R.id.pref_radiogroup)).clearCheck();
                }
            }

            // The "or" view shares the row tag so onClick can replace this row's question.
            view.findViewById(R.id.or_text).setOnClickListener(this);
            view.findViewById(R.id.or_text).setTag(row);
        }
    }

    private void onAnswerChecked(RadioGroup group, int checkId) {
        // The tag is the row number set in bindRow, not the model position.
        final int preferenceIndex = (int) group.getTag();

        if (selectedAnswers == null) {
            selectedAnswers = new int[]{-1, -1, -1, -1, -1};
        }

        if (checkId == R.id.pref_radiobutton_1) {
            selectedAnswers[preferenceIndex] = 0;
        } else if (checkId == R.id.pref_radiobutton_2) {
            selectedAnswers[preferenceIndex] = 1;
        } else {
            // A cleared group reports an id matching neither button, so the row returns to
            // unanswered.
            selectedAnswers[preferenceIndex] = -1;
        }
    }

    /**
     * Opens GenericWebViewActivity with the title and URL in the extras, marked as not launched
     * from a profile.
     */
    private void openWebPage(String title, String url) {
        Intent i = new Intent();
        i.setClass(getActivity(), GenericWebViewActivity.class);
        i.putExtra("ACB_TITLE", title);
        i.putExtra("data", url);

        i.putExtra("IS_FROM_PROFILE", false);

        startActivity(i);
    }

    private void showSnackbar(String message) {
        // The snackbar is anchored to the scroll view rather than the root layout that showMessage
        // uses.
        Snackbar.make(scrollView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.or_text) {
            int index = (int) v.getTag();
            // The row is reset before rebinding, so bindRow clears its radio group for the new
            // question.
            selectedAnswers[index] = -1;

            // The position is drawn while the old one is still in shownIndices, so the replaced
            // question cannot be redrawn into the same row.
            int itemIndex = pickRandomIndex();

            // index is an int, so List.remove(int) removes by position; the new model is then
            // inserted at that same row.
            shownIndices.remove(index);
            shownIndices.add(index, itemIndex);

            bindRow(index);
        }
    }

    @Override
    public void onPreferencesLoaded(List<PreferenceReponseModel> models) {
        // Only the first load fills the rows; a later load is ignored while the list holds models,
        // so rows and answers survive repeat calls.
        if (preferenceModels == null || preferenceModels.isEmpty()) {
            preferenceModels = models;
            initPreferences();
        }
    }
}
