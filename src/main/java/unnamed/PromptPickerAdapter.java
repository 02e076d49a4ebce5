/*
 * Backs a picker list with one plain text row per item, choosing which list to show by promptMode,
 * which is fixed at construction. Rows come from the platform's simple_list_item_1 layout and are
 * reused, so getView rewrites the text, weight and click handler on every call. Taps go straight
 * to the PickerListener given to setListener, and an image prompt is passed together with its row
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.IntroQuestion;

import java.util.List;

/**
 * The icebreaker picker's list: the image prompts when picking one for a photo, else the
 * questions. The prompt already chosen is shown in bold; a tap reports the row.
 */
public class PromptPickerAdapter extends BaseAdapter {
    public interface PickerListener {
        void onQuestionSelected(IntroQuestion question);
        void onPromptSelected(ImagePrompt prompt, int position);
    }

    private final Context context;
    private final List<IntroQuestion> questions;
    private final List<ImagePrompt> prompts;
    private final ImagePrompt selectedPrompt;
    /**
     * When true only prompts is read, and when false only questions; the other list is never
     * touched and may be null.
     */
    private final boolean promptMode;
    private PickerListener listener;

    public PromptPickerAdapter(Context context, List<IntroQuestion> questions, List<ImagePrompt> prompts, ImagePrompt selectedPrompt, boolean promptMode) {
        this.context = context;
        this.questions = questions;
        this.prompts = prompts;
        this.selectedPrompt = selectedPrompt;
        this.promptMode = promptMode;
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        List<?> items = promptMode ? prompts : questions;
        // A null list counts as empty, so getItem and getView are then never asked for a row.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return promptMode ? prompts.get(position) : questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because that layout's root is a single TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        if (promptMode) {
            ImagePrompt prompt = prompts.get(position);
            row.setText(prompt.getPrompt());
            // A row is bold when its prompt_id equals the selected prompt's; with no selected
            // prompt every row is normal.
            boolean chosen = selectedPrompt != null && selectedPrompt.getPrompt_id() == prompt.getPrompt_id();
            row.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
            // The listener is looked up at tap time, so one set after the rows are drawn still
            // receives the tap.
            row.setOnClickListener(v -> { if (listener != null) listener.onPromptSelected(prompt, position); });
        } else {
            IntroQuestion question = questions.get(position);
            row.setText(question.getQuestion());
            row.setTypeface(null, Typeface.NORMAL);
            row.setOnClickListener(v -> { if (listener != null) listener.onQuestionSelected(question); });
        }
        return row;
    }
}
