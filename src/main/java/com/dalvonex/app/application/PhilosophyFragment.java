/*
 * Asks five two-choice questions, drawn at random from preference questions loaded by a
 * PhilosophyPresenter, and reports the answers when next is tapped. shownIndices holds the
 * question index for each of the five slots, and selections holds the chosen answer per slot; the
 * two are aligned by slot. Radio group changes update selections and switch the next button
 * between grey and active images. Tapping a slot's or_text view swaps in another question and
 * resets that slot's answer. Next builds one Preference per slot from the question id and the
 * chosen answer and hands the list to the listener.
 */
package com.dalvonex.app.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.responses.PreferenceReponseModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.util.AppUtils;
import unnamed.PhilosophyPresenter;
import unnamed.PreferencesView;

public class PhilosophyFragment extends Fragment implements PreferencesView, View.OnClickListener {
    public interface PreferencesSelectedListener {
        void onPreferencesSelected(List<Preference> preferences);
    }

    @BindView(R.id.next) public ImageView nextImageView;
    @BindView(R.id.scrollView) public NestedScrollView scrollView;
    @BindView(R.id.preferences_row1) public RelativeLayout preferenceLayout1;
    @BindView(R.id.preferences_row2) public RelativeLayout preferenceLayout2;
    @BindView(R.id.preferences_row3) public RelativeLayout preferenceLayout3;
    @BindView(R.id.preferences_row4) public RelativeLayout preferenceLayout4;
    @BindView(R.id.preferences_row5) public RelativeLayout preferenceLayout5;

    public PhilosophyFragment.PreferencesSelectedListener listener;
    public PhilosophyPresenter presenter;
    /**
     * The question pool; values in shownIndices are positions in this list. It is filled only when
     * onPreferencesLoaded arrives while the pool is empty.
     */
    public List<PreferenceReponseModel> preferences = new ArrayList<>();
    public List<Integer> shownIndices = new ArrayList<>();
    /**
     * selections[k] is the answer for slot k: 0 for the first button, 1 for the second, -1 when
     * unanswered.
     */
    public int[] selections = {-1, -1, -1, -1, -1};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_philosophy, container, false);
        ButterKnife.bind(this, view);

        presenter = new PhilosophyPresenter(this);
        // Started here and stopped in onDestroy.
        presenter.start();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so bindQuestion can find the five row layouts.
        pickQuestions();
    }

    @Override
    public void onPreferencesLoaded(List<PreferenceReponseModel> preferences) {
        // Later loads are ignored once the pool has content, so the indices already in
        // shownIndices keep pointing at the same questions.
        if(this.preferences == null || this.preferences.isEmpty()) {
            this.preferences = preferences;
        }
    }

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    public void setListener(PhilosophyFragment.PreferencesSelectedListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.next)
    public void nextButtonClicked(View view) {

        if(!AppUtils.isNetworkAvailable())
            return;

        List<Preference> preferences = new ArrayList<>();

        // With fewer than five shown questions, nothing is reported and no message is shown.
        if(shownIndices.isEmpty() || shownIndices.size() < 5)
            return;

        if(!allAnswered()) {
            showSnackbar("Select all 5 to continue.");
            return;
        }

        // Example: shownIndices [7, 2, 9, 0, 4] with selections [1, 0, 0, 1, 1] gives five
        // Preferences; the first carries the id of question 7 and selected index 1.
        for(int index = 0; index < shownIndices.size(); index++) {
            Preference preference = new Preference();
            preference.setId(this.preferences.get(shownIndices.get(index)).getId());
            preference.setSelectedIndex(selections[index]);
            preferences.add(preference);
        }

        if (listener != null) {
            listener.onPreferencesSelected(preferences);
        }
    }

    private boolean allAnswered() {
        if (selections.length < 5) {
            return false;
        }
        // A single -1 slot means the set is incomplete.
        for (int s : selections) {
            if (s == -1) return false;
        }
        return true;
    }

    /**
     * Draws uniformly from 0 to size - 1 and redraws while the index is already in shownIndices,
     * so slots get distinct questions. For example, with a pool of 8 the range is 8 and nextInt
     * yields 0 to 7. The catch path skips the duplicate check and truncates Math.random() * max;
     * for example, max 7 gives 0 to 6.
     */
    private int pickRandomIndex() {
        try {
            int max   = this.preferences.size() - 1; // inclusive
            int min   = 0;
            int range = max - min + 1;

            Random random = new Random();
            int index = random.nextInt(range) + min;

            while( shownIndices.contains(index)) {
                index = random.nextInt(range) + min;
            }
            return index;
        } catch ( Exception exception) {
            exception.printStackTrace();
            int max = this.preferences.size() - 1; // inclusive
            int min = 0;
            return (int) ((Math.random() * max) + min);
        }
    }

    private void pickQuestions() {
        // Fresh containers reset every slot to unanswered before anything is bound.
        shownIndices = new ArrayList<>();
        selections = new int[]{-1, -1, -1, -1, -1};
        for (int i = 0; i < 5; i++) {
            // Each pick sees the indices added before it, which keeps the five slots distinct.
            shownIndices.add(pickRandomIndex());
        }
        bindQuestion(0);
        bindQuestion(1);
        bindQuestion(2);
        bindQuestion(3);
        bindQuestion(4);
    }

    private void bindQuestion(int slotIndex) {
        // Slot k maps to layout k + 1; for example, slot 0 maps to preferenceLayout1.
        int questionIndex = shownIndices.get(slotIndex);
        View layout = null;
        switch (slotIndex) {
            case 0: layout = preferenceLayout1; break;
            case 1: layout = preferenceLayout2; break;
            case 2: layout = preferenceLayout3; break;
            case 3: layout = preferenceLayout4; break;
            case 4: layout = preferenceLayout5; break;
        }
        if (layout == null) return;

        // The slot number stored as the tag lets the shared handler onAnswerChanged know which
        // selections entry to update.
        layout.findViewById(R.id.pref_radiogroup).setTag(slotIndex);
        ((RadioGroup) layout.findViewById(R.id.pref_radiogroup))
                .setOnCheckedChangeListener((group, checkedId) -> onAnswerChanged(group, checkedId));

        ((RadioButton) layout.findViewById(R.id.pref_radiobutton_1))
                .setText(preferences.get(questionIndex).getAnswers().get(0));
        ((RadioButton) layout.findViewById(R.id.pref_radiobutton_2))
                .setText(preferences.get(questionIndex).getAnswers().get(1));

        // Restores the recorded answer; a reset slot holds -1, so clearCheck empties its group.
        // With the listener already attached, these calls may also fire onAnswerChanged, which
        // rewrites the same value and refreshes the next button.
        if (selections != null) {
            if (selections[slotIndex] == 0) {
                ((RadioButton) layout.findViewById(R.id.pref_radiobutton_1)).setChecked(true);
            } else if (selections[slotIndex] == 1) {
                ((RadioButton) layout.findViewById(R.id.pref_radiobutton_2)).setChecked(true);
            } else {
                ((RadioGroup) layout.findViewById(R.id.pref_radiogroup)).clearCheck();
            }
        }

        // The fragment handles or_text clicks itself; the tag tells onClick which slot to replace.
        layout.findViewById(R.id.or_text).setOnClickListener(this);
        layout.findViewById(R.id.or_text).setTag(slotIndex);
    }

    private void onAnswerChanged(RadioGroup radioGroup, int i) {
        // The tag was set to the slot number in bindQuestion.
        int slotIndex = (Integer) radioGroup.getTag();
        if (selections == null) {
            selections = new int[]{-1, -1, -1, -1, -1};
        }

        if (i == R.id.pref_radiobutton_1) {
            selections[slotIndex] = 0;
        } else if (i == R.id.pref_radiobutton_2) {
            selections[slotIndex] = 1;
        } else {
            // Any other id, such as the -1 that clearCheck reports, marks the slot unanswered.
            selections[slotIndex] = -1;
        }

        // The image only reflects readiness and does not block taps; nextButtonClicked checks
        // allAnswered again.
        nextImageView.setImageResource(allAnswered() ? R.drawable.next_button : R.drawable.grey_next_button);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.or_text) {
            int slotIndex = (int) v.getTag();
            // Without an unused question there is nothing to swap in.
            if (preferences.size() <= shownIndices.size()) return;
            // Reset before rebinding, so the new question appears with no answer selected.
            selections[slotIndex] = -1;
            // Picked while the old index is still in shownIndices, so the replacement differs from
            // the question being removed as well as from the other four.
            int newRandomQuestion = pickRandomIndex();
            // slotIndex is an int, so this removes by position rather than by value; the add then
            // puts the new index back at the same position.
            shownIndices.remove(slotIndex);
            shownIndices.add(slotIndex, newRandomQuestion);
            bindQuestion(slotIndex);
        }
    }

    private void showSnackbar(String message) {
        // Anchored on the scroll view so the message appears over this screen.
        Snackbar.make(scrollView, message, Snackbar.LENGTH_LONG).show();
    }
}
