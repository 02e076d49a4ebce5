/*
 * Shows a single-choice list of relationship goals with an optional comment box, and passes the
 * chosen goal to a RelationShipGoalListener. Goals are requested from RelationShipGoalPresenter
 * when the fragment holds none, and setGoals stores them and refreshes the adapter. onItemSelected
 * marks one item as selected, records it, and shows the comment box unless the goal's id is 6.
 * onNextClicked copies the comment onto the selected item and hands it on.
 */
package com.dalvonex.app.application;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ItemValues;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.RelationShipGoalPresenter;
import unnamed.RelationShipGoalView;

public class RelationShipGoalFragment extends Fragment implements RelationShipGoalView {

    @BindView(R.id.rv_list_view)
    public RecyclerView rvListView;
    @BindView(R.id.next_image_view)
    public ImageView nextImageView;
    @BindView(R.id.edit_text_comment)
    public EditText editTextComment;
    @BindView(R.id.layout_comment_box)
    public LinearLayout layoutCommentBox;
    @BindView(R.id.characters_left_view)
    public TextView charactersLeftView;
    public RelationShipGoalPresenter presenter;

    public ListSelectorAdapterNew adapter;
    public List<ItemValues> items;

    /**
     * Null until an item is tapped; Next does nothing while it is null.
     */
    public ItemValues selectedItem = null;

    public RelationShipGoalListener goalListener;

    /**
     * Drives both the input length filter and the characters-left counter.
     */
    public int maxCommentLength = 150;

    public RelationShipGoalFragment() {
        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relation_ship_goal, container, false);
        ButterKnife.bind(this, view);

        presenter = new RelationShipGoalPresenter(this);
        // The list is created empty in the constructor, so goals load on the first view creation;
        // a later view recreation with a filled list does not reload.
        if (items == null || items.isEmpty())
            presenter.loadGoals();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    @Override
    public void onDestroyView() {
        presenter.detach();

        super.onDestroyView();
    }

    private void setupViews() {
        adapter = new ListSelectorAdapterNew();
        adapter.setListener((item, position) -> onItemSelected(item, position));
        rvListView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListView.setAdapter(adapter);
        // If setGoals ran before this point, the adapter was still null and only the list was
        // stored; this call then shows it.
        adapter.setItems(items, false);

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxCommentLength);
        editTextComment.setFilters(filters);

        charactersLeftView.setText("Characters left: " + maxCommentLength);

        editTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, 40 typed characters leave 150 - 40 = 110.
                int actualLength = maxCommentLength - editable.length();
                charactersLeftView.setText("Characters left: " + actualLength);
            }
        });

        nextImageView.setOnClickListener(view -> onNextClicked(view));
    }


    private void onNextClicked(View view) {
        if(!AppUtils.isNetworkAvailable())
            return;
        if (selectedItem == null)
            return;
        if (goalListener != null) {

            // The comment becomes null when the box is empty or the goal's id is 6, the goal whose
            // box is hidden, so text typed before switching to that goal is not sent.
            selectedItem.setOptional_relationship_goal_message(editTextComment.getText().length() == 0 || selectedItem.getId() == 6 ? null : editTextComment.getText().toString());
            goalListener.onGoalSelected(selectedItem);
        }


    }

    private void onItemSelected(ItemValues item, int position) {

        // Each item whose id equals the tapped one is marked selected and the others are cleared,
        // which leaves a single selection when ids are unique.
        if (item != null) {
            layoutCommentBox.setVisibility(item.getId() == 6 ?
                    View.GONE : View.VISIBLE);

            editTextComment.requestFocus();
            for (ItemValues mItem : items) {
                if (mItem.getId().equals(item.getId()))
                    mItem.setIs_selected(true);
                else
                    mItem.setIs_selected(false);
            }
        }

        // Taken from items by position, not from the item argument, so this relies on adapter
        // positions matching this list.
        selectedItem = items.get(position);
        adapter.setItems(items, false);

        nextImageView.setImageResource(R.drawable.next_button);
    }


    public void setGoalListener(RelationShipGoalListener goalListener) {
        this.goalListener = goalListener;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void setGoals(List<ItemValues> items) {
        // A list that is already filled is kept, so a second delivery of goals does not wipe the
        // user's selection.
        if (this.items == null || this.items.isEmpty())
            this.items = items;
        if (adapter != null) adapter.setItems(this.items, false);
    }

    public interface RelationShipGoalListener {
        void onGoalSelected(ItemValues selectedGoal);
    }
}
