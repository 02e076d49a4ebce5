/*
 * Shows relationship goals as single-choice rows. setItems copies the given goals into the
 * adapter's own list and redraws. Each row's checkmark comes from the item's is_selected flag, and
 * a tap only reports the item and its current position to the listener. Changing the selection is
 * left to the caller, who must update the items and call setItems again.
 */
package com.dalvonex.app.application;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.ArrayList;
import java.util.List;

/** The relationship goals to pick one from; the selected goal is shown checked and a tap reports the row. */
public class RelationShipGoalSelectorAdapter extends RecyclerView.Adapter<RelationShipGoalSelectorAdapter.GoalViewHolder> {
    public interface GoalListener {
        void onGoalSelected(ItemValues item, int position);
    }

    private final List<ItemValues> items = new ArrayList<>();
    private GoalListener listener;

    public void setItems(List<ItemValues> goals) {
        items.clear();
        // A null list leaves the adapter empty.
        if (goals != null) items.addAll(goals);
        notifyDataSetChanged();
    }

    public void setListener(GoalListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GoalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform single-choice row layout, whose root view is a CheckedTextView.
        return new GoalViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoalViewHolder holder, int position) {
        ItemValues item = items.get(position);
        holder.text.setText(item.getName());
        holder.text.setChecked(item.isIs_selected());
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than using the bound one, so it stays right
            // if rows moved after binding.
            if (listener != null) listener.onGoalSelected(item, holder.getAbsoluteAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class GoalViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        GoalViewHolder(View itemView) {
            super(itemView);
            // The row's root view is itself the CheckedTextView, so the cast matches the layout
            // from onCreateViewHolder.
            text = (CheckedTextView) itemView;
        }
    }
}
