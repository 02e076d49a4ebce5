/*
 * Builds an AlertDialog list from the questions set before it is shown. onCreateDialog copies each
 * question's text into an array in list order, so the tapped index maps straight back to the same
 * IntroQuestion.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalvonex.app.models.entities.IntroQuestion;

import java.util.ArrayList;
import java.util.List;

/** Lists the intro questions by their text; the tapped one goes to the select listener. */
public class PrefixSelectionDialog extends DialogFragment {
    public interface SelectListener {
        void onSelected(IntroQuestion question);
    }

    private List<IntroQuestion> questions = new ArrayList<>();
    private SelectListener selectListener;

    public void setQuestions(List<IntroQuestion> questions) {
        // A null list becomes empty, so the dialog then opens with no items rather than failing on
        // size().
        this.questions = questions != null ? questions : new ArrayList<>();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] texts = new String[questions.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = questions.get(i).getQuestion();
        return new AlertDialog.Builder(requireContext()).setItems(texts, (d, which) -> {
            // The listener is optional; without one, a tap just closes the list.
            if (selectListener != null) selectListener.onSelected(questions.get(which));
        }).create();
    }
}
