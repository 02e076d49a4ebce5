/*
 * Binds MessageFragment's refresh, list, progress, header, shimmer and root views plus two
 * debounced click targets, and clears them again in unbind. Views found with
 * findOptionalViewAsType stay null if the layout lacks them. header_title and push_notifications
 * are required, so binding fails without them. Both clickable views are typed into fragment fields
 * with castView and also kept here, so unbind can remove their listeners. A second unbind throws
 * IllegalStateException.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MessageFragment_ViewBinding implements Unbinder {
    public MessageFragment target;

    public View headerTitleClickView;

    public View pushNotificationsClickView;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBarLayout = Utils.findOptionalViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", RelativeLayout.class);
        target.headerLayout = Utils.findOptionalViewAsType(source, R.id.header, "field 'headerLayout'", RelativeLayout.class);
        View view;
        // header_title must be a TextView, and a click on it calls onHeaderClicked with no
        // arguments.
        view = Utils.findRequiredView(source, R.id.header_title, "field 'headerTitle' and method 'onHeaderClicked'");
        target.headerTitle = Utils.castView(view, R.id.header_title, "field 'headerTitle'", TextView.class);
        headerTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onHeaderClicked();
            }
        });
        // push_notifications must be an ImageView for castView to succeed, and its clicks go to
        // enablePushNotifications.
        view = Utils.findRequiredView(source, R.id.push_notifications, "field 'pushNotifications' and method 'enablePushNotifications'");
        target.pushNotifications = Utils.castView(view, R.id.push_notifications, "field 'pushNotifications'", ImageView.class);
        pushNotificationsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.enablePushNotifications();
            }
        });
        target.shimmerLayoutView = Utils.findOptionalViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayoutView'", LinearLayout.class);
        target.rootLayout = Utils.findOptionalViewAsType(source, R.id.parent_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.progressBarLayout = null;
        target.headerLayout = null;
        target.headerTitle = null;
        target.pushNotifications = null;
        target.shimmerLayoutView = null;
        target.rootLayout = null;

        // Only the two clickable views carry listeners to remove; the other fields are simply set
        // to null above.
        headerTitleClickView.setOnClickListener(null);
        headerTitleClickView = null;
        pushNotificationsClickView.setOnClickListener(null);
        pushNotificationsClickView = null;
    }
}
