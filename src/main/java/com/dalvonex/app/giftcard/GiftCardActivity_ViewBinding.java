/*
 * Binds GiftCardActivity's list and progress bar fields and its back-button click. The
 * one-argument constructor searches the window's decor view, so the whole activity content is
 * covered. unbind clears the fields and the listener, and throws if called twice.
 */
package com.dalvonex.app.giftcard;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class GiftCardActivity_ViewBinding implements Unbinder {
    public GiftCardActivity target;

    public View backButtonView;

    public GiftCardActivity_ViewBinding(GiftCardActivity target) {
        // Uses the decor view as the root, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public GiftCardActivity_ViewBinding(final GiftCardActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
        backButtonView = view;
        // Debounced, so a quick double tap calls onBackClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GiftCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;

        // Removing the listener drops the reference to the activity held by the anonymous
        // listener.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
