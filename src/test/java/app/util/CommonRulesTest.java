/*
 * Robolectric tests for two small helpers: the exception suppressors under errors and app.compat,
 * and EdgeSpacingDecoration's per-item horizontal offsets. The decoration test lays out a real
 * three-item RecyclerView so that each child view's position can be found when offsets are asked
 * for.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the first-commit classes in errors, app/compat and app/util. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {
    @Test
    public void suppressorsAttachTheSuppressedException() {
        // The array is typed as errors.ThrowableSuppressor, so the app.compat class has to be
        // assignable to it for this to compile, and both go through the same check.
        for (errors.ThrowableSuppressor suppressor : new errors.ThrowableSuppressor[] {
                new errors.ThrowableSuppressor(), new app.compat.throwable.ThrowableSuppressor()}) {
            IllegalStateException cause = new IllegalStateException("cause");
            RuntimeException extra = new RuntimeException("extra");
            suppressor.addSuppressed(cause, extra);
            // Index 0 holds because a new exception starts with no suppressed entries; assertSame
            // checks that the very same object was attached.
            assertSame(extra, cause.getSuppressed()[0]);
        }
    }

    @Test
    public void edgeSpacingGivesFirstStartGapOthersEndGapAndLastARightGap() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {};
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
            @Override public int getItemCount() { return 3; }
        });
        // Measuring and laying out at 500 by 500 creates the three child views, so getChildAt
        // returns a view for each index.
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 500, 500);
        // With (7, 3), items 0, 1 and 2 get (left, right) offsets of (7, 0), (3, 0) and (3, 7):
        // only the first item gets the 7 start gap, and only the last gets a right gap.
        EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(7, 3);
        int[] left = new int[3], right = new int[3];
        for (int i = 0; i < 3; i++) {
            Rect r = new Rect();
            decoration.getItemOffsets(r, list.getChildAt(i), list, new RecyclerView.State());
            left[i] = r.left;
            right[i] = r.right;
        }
        assertArrayEquals(new int[] {7, 3, 3}, left);
        assertArrayEquals(new int[] {0, 0, 7}, right);
    }
}
