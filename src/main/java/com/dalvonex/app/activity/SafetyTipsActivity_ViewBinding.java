/*
 * Fills SafetyTipsActivity's view fields from the layout and wires the back button's click to
 * onBackButton. Each required lookup fails at bind time if its id is missing or has the wrong
 * type. unbind reverses this by clearing the fields and the listener, and it works once per
 * binding.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SafetyTipsActivity_ViewBinding implements Unbinder {
    /**
     * Remains non-null until unbind, which uses null to mark that the bindings are already
     * cleared.
     */
    public SafetyTipsActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    public View backButtonView;

    public SafetyTipsActivity_ViewBinding(SafetyTipsActivity target) {
        // Uses the window's decor view as the root so that every id in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SafetyTipsActivity_ViewBinding(final SafetyTipsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted field name goes into the error thrown when a view is missing or has the wrong
        // type.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ConstraintLayout.class);
        // lineView is used only as a plain View, so it is looked up without a type cast.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.messageTop = Utils.findRequiredViewAsType(source, R.id.textview_safety_header, "field 'messageTop'", TextView.class);
        target.rvSafetyTips = Utils.findRequiredViewAsType(source, R.id.recyclerview_safety_tips, "field 'rvSafetyTips'", RecyclerView.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
        target.toggle_audio = Utils.findRequiredViewAsType(source, R.id.toggle_audio, "field 'toggle_audio'", ImageView.class);
        target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
        backButtonView = view;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, so one quick double tap goes back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackButton();
            }
        });
    }

    @Override
    public void unbind() {
        SafetyTipsActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.titleView = null;
        target.scrollView = null;
        target.shimmerView = null;
        target.lineView = null;
        target.messageTop = null;
        target.rvSafetyTips = null;
        target.playerView = null;
        target.toggle_audio = null;
        target.layoutInternet = null;

        // Clearing the listener removes the back button's reference to the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
