/*
 * Robolectric tests of the application form's question fragments: the relationship goal question
 * with its comment box, a list question, and a height question. Each fragment is attached to a
 * fresh activity, its rows are laid out at a fixed size and tapped, and what the fragment passes
 * to its listener is recorded and checked. The tests reach into the fragments' fields to press
 * their next buttons and pickers directly.
 */
package com.dalvonex.app.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ItemValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The application form's questions: what each one reports, and when it reports nothing. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationFormRulesTest {

    private static ItemValues item(int id, String name) {
        ItemValues v = new ItemValues();
        v.setId(id);
        v.setName(name);
        return v;
    }

    /**
     * Adds the fragment to the activity's content view with commitNow, then idles so its views and
     * list adapters are ready before a test touches them.
     */
    private static void show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles, then forces a 1080 by 1920 layout so the row at the position has a view holder; it
     * taps that row's layout_selector view, and a position that is not laid out gives a null
     * holder.
     */
    private static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_selector).performClick();
    }

    // Relationship goal: nothing is reported before a choice; goal 6 hides the comment box and never
    // carries a comment; any other goal carries the typed comment
    @Test
    public void relationshipGoalReportsTheChoiceWithItsComment() {
        List<ItemValues> reported = new ArrayList<>();
        RelationShipGoalFragment fragment = new RelationShipGoalFragment();
        List<ItemValues> goals = new ArrayList<>();
        goals.add(item(1, "Marriage"));
        goals.add(item(6, "Not sure yet"));
        fragment.setGoals(goals);
        fragment.setGoalListener(reported::add);
        show(fragment);

        // Pressing next before any goal is chosen reports nothing.
        fragment.nextImageView.performClick();
        assertTrue(reported.isEmpty());

        // Choosing goal 1 shows the comment box, and the typed text travels with the reported
        // item.
        tapRow(fragment.rvListView, 0);
        assertEquals(View.VISIBLE, fragment.layoutCommentBox.getVisibility());
        fragment.editTextComment.setText("Soon");
        fragment.nextImageView.performClick();
        assertEquals("Soon", reported.get(0).getOptional_relationship_goal_message());

        // Goes through the adapter's listener directly to choose goal 6; reports are appended, so
        // this one is at index 1.
        fragment.adapter.listener.onItemSelected(goals.get(1), 1);
        assertEquals(View.GONE, fragment.layoutCommentBox.getVisibility());
        fragment.nextImageView.performClick();
        assertEquals(Integer.valueOf(6), reported.get(1).getId());
        assertNull(reported.get(1).getOptional_relationship_goal_message());
    }

    // List question: a tapped row is reported with height -1; the height question reports the
    // picker's default 12 when it was not moved
    @Test
    public void listSelectorReportsRowsAndTheDefaultHeight() {
        List<Object[]> results = new ArrayList<>();
        ListSelectorFragment.SelectorResultListener listener = new ListSelectorFragment.SelectorResultListener() {
            @Override public void onSelectorReady(unnamed.SelectorField selector) { }
            @Override public void onResult(int heightValue, ItemValues item) { results.add(new Object[]{heightValue, item}); }
        };
        List<ItemValues> smokings = new ArrayList<>();
        smokings.add(item(3, "Never"));
        ListSelectorFragment list = new ListSelectorFragment();
        // Arguments are icon, title, height entries, list items and field; a list question passes
        // no height entries.
        list.setSelectionData(R.drawable.smoking_purple_new, "Do you smoke?", null, smokings, unnamed.SelectorField.smoking);
        list.setListener(listener);
        show(list);
        tapRow(list.rvListView, 0);
        // A row from a list question is reported with height -1 and the tapped item.
        assertEquals(-1, results.get(0)[0]);
        assertEquals("Never", ((ItemValues) results.get(0)[1]).getName());

        String[] heights = new String[30];
        // Thirty entries from "140 cm" to "169 cm"; index 12 is "152 cm".
        for (int i = 0; i < heights.length; i++) heights[i] = (140 + i) + " cm";
        ListSelectorFragment height = new ListSelectorFragment();
        height.setSelectionData(R.drawable.height_purple_new, "How tall are you?", heights, null, unnamed.SelectorField.height);
        height.setListener(listener);
        show(height);
        height.imageViewNext.performClick();
        // An untouched height picker reports index 12, not a height in cm, and no item.
        assertEquals(12, results.get(1)[0]);
        assertNull(results.get(1)[1]);
    }

    // The height question reports the first entry when the picker is moved to it
    @Test
    public void heightSelectorReportsTheFirstEntry() {
        List<Integer> results = new ArrayList<>();
        String[] heights = new String[30];
        for (int i = 0; i < heights.length; i++) heights[i] = (140 + i) + " cm";
        ListSelectorFragment height = new ListSelectorFragment();
        height.setSelectionData(R.drawable.height_purple_new, "How tall are you?", heights, null, unnamed.SelectorField.height);
        height.setListener(new ListSelectorFragment.SelectorResultListener() {
            @Override public void onSelectorReady(unnamed.SelectorField selector) { }
            @Override public void onResult(int heightValue, ItemValues item) { results.add(heightValue); }
        });
        show(height);
        // setValue does not call the value-change listener, so the next line fires it through the
        // shadow, moving from 12 to 0.
        height.heightPicker.setValue(0);
        shadowOf(height.heightPicker).getOnValueChangeListener().onValueChange(height.heightPicker, 12, 0);
        height.imageViewNext.performClick();
        // The reported value is index 0, the "140 cm" entry, which shows that a moved picker's
        // index is reported even when it is 0.
        assertEquals(Integer.valueOf(0), results.get(0));
    }
}
