/*
 * Extends GridLayoutManager with the given span count, changing only the layout pass so an
 * IndexOutOfBoundsException there does not escape.
 */
package com.dalvonex.app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapperGridLayoutManager extends GridLayoutManager {
    public String logTag = "WrapContentGridLayoutManager";

    public WrapperGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            // Inconsistency crashes during layout are swallowed
        }
    }
}
