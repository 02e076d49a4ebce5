/*
 * Binds the fragment's annotated views by id and routes clicks on the scroll-up icon and the VIP
 * box to the fragment's handlers; unbind reverses all of it. The two clickable views are kept in
 * fields so unbind can remove their listeners after the fragment's fields are cleared.
 */
package com.dalvonex.app.concierge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class YourLikesFragment_ViewBinding implements Unbinder {
    public YourLikesFragment target;
    public View vipBoxView;
    public View scrollUpIconView;

    public YourLikesFragment_ViewBinding(final YourLikesFragment target, View source) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type, and the quoted text names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.scroll_up_icon, "field 'scrollUpIcon' and method 'onScrollUpClicked'");
        target.scrollUpIcon = Utils.castView(view, R.id.scroll_up_icon, "field 'scrollUpIcon'", ImageView.class);
        this.scrollUpIconView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap runs onScrollUpClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScrollUpClicked();
            }
        });
        target.shimmerTitleView = Utils.findRequiredViewAsType(source, R.id.page_title_shimmer, "field 'shimmerTitleView'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.vip_box, "field 'vipBox' and method 'onVipBoxClicked'");
        target.vipBox = Utils.castView(view2, R.id.vip_box, "field 'vipBox'", RelativeLayout.class);
        this.vipBoxView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVipBoxClicked();
            }
        });
        target.vipMessageView = Utils.findRequiredViewAsType(source, R.id.vip_message, "field 'vipMessageView'", TextView.class);
    }

    @Override
    public void unbind() {
        YourLikesFragment target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.scrollUpIcon = null;
        target.shimmerTitleView = null;
        target.vipBox = null;
        target.vipMessageView = null;
        // Removing the listeners drops the click handlers that hold the fragment, after its view
        // fields have already been nulled.
        this.scrollUpIconView.setOnClickListener(null);
        this.scrollUpIconView = null;
        this.vipBoxView.setOnClickListener(null);
        this.vipBoxView = null;
    }
}
