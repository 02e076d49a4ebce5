/*
 * Looks up each view of a SearchListAdapter row by resource id and stores it in the matching field
 * of an ItemViewHolder, then clears those fields on unbind. The constructor fills all ten fields
 * from the given source view. Unbind drops the holder reference before nulling the fields, so a
 * second call is rejected. ButterKnife's findRequiredViewAsType fails when a view is missing or of
 * the wrong type, and its message names the quoted field.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class SearchListAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; unbind treats null as the sign that the
     * bindings are already cleared.
     */
    public SearchListAdapter.ItemViewHolder holder;


    public SearchListAdapter$ItemViewHolder_ViewBinding(SearchListAdapter.ItemViewHolder target, View source) {
        this.holder = target;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'textView'", TextView.class);
        target.textViewBelow = Utils.findRequiredViewAsType(source, R.id.text_label_below, "field 'textViewBelow'", TextView.class);
        target.textViewBelowSecond = Utils.findRequiredViewAsType(source, R.id.text_label_below_second, "field 'textViewBelowSecond'", TextView.class);
        // Uses findRequiredView with no target type, so any View subclass with this id is accepted
        // for the separator.
        target.viewLine = Utils.findRequiredView(source, R.id.seperator, "field 'viewLine'");
        target.parentNew = Utils.findRequiredViewAsType(source, R.id.parent_new, "field 'parentNew'", LinearLayout.class);
        target.textViewNew = Utils.findRequiredViewAsType(source, R.id.text_label_new, "field 'textViewNew'", TextView.class);
        target.textViewBelowNew = Utils.findRequiredViewAsType(source, R.id.text_label_below_new, "field 'textViewBelowNew'", TextView.class);
        target.textViewBelowSecondNew = Utils.findRequiredViewAsType(source, R.id.text_label_below_second_new, "field 'textViewBelowSecondNew'", TextView.class);
    }


    @Override
    public void unbind() {
        SearchListAdapter.ItemViewHolder holder = this.holder;
        // A second unbind finds null here and throws instead of clearing a holder twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.root = null;
        holder.parent = null;
        holder.textView = null;
        holder.textViewBelow = null;
        holder.textViewBelowSecond = null;
        holder.viewLine = null;

        holder.parentNew = null;
        holder.textViewNew = null;
        holder.textViewBelowNew = null;
        holder.textViewBelowSecondNew = null;
    }
}
