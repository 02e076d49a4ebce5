/*
 * Shows a single question screen that either lists selectable answers or shows a height picker,
 * depending on which icon resource it was configured with. The host calls setSelectionData and
 * setListener before the view is created. onCreateView then reads those fields to set the icon,
 * message, layout manager and visible panel. In list mode a chosen item is reported through
 * onResult with a height of -1. In height mode the picker index is reported with a null item when
 * next is tapped. If list mode has no items, onSelectorReady hands the selector back to the
 * listener.
 */
package com.dalvonex.app.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ItemValues;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import androidx.core.content.res.ResourcesCompat;
import unnamed.SelectorField;

public class ListSelectorFragment extends Fragment implements  ListSelectorAdapterNew.ItemSelectionListener {
    /**
     * onResult carries either a height index with a null item, or an item with height -1.
     */
    public interface SelectorResultListener {
        void onSelectorReady(SelectorField selector);
        void onResult(int heightValue,ItemValues item);
    }

    @BindView(R.id.application_icon) public ImageView applicationIcon;
    @BindView(R.id.application_message) public TextView applicationMessageView;
    @BindView(R.id.list_view) public RecyclerView rvListView;
    @BindView(R.id.heightLayout) public ConstraintLayout heightLayout;
    @BindView(R.id.height_selector) public NumberPicker heightPicker;
    @BindView(R.id.next) public ImageView imageViewNext;

    public ListSelectorAdapterNew adapter;
    public ListSelectorFragment.SelectorResultListener listener;
    public int iconResId;
    public String message;
    /**
     * Labels for the picker: picker index i shows displayedHeights[i], and onResult receives that
     * index, not the label. It must be non-null in height mode, because its length sets the picker
     * maximum.
     */
    public String[] displayedHeights;
    /**
     * Holds -1 until the picker fires its first value change.
     */
    public int heightValue = -1;
    public List<ItemValues> items;

    public SelectorField selector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_selector, container, false);
        ButterKnife.bind(this, view);

        // If either call throws, for example when iconResId is still 0 because setSelectionData
        // was never called, the height icon is shown instead. The panel choice below still uses
        // the unchanged iconResId.
        try {
            requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
            applicationIcon.setImageDrawable(ResourcesCompat.getDrawable(requireContext().getResources(),iconResId,null));
        } catch (Exception exception) {
            applicationIcon.setImageDrawable(ResourcesCompat.getDrawable(requireContext().getResources(),R.drawable.height_purple_new,null));
        }

        // A null message is shown as empty text.
        applicationMessageView.setText(message == null? "" : message);

        adapter = new ListSelectorAdapterNew();
        adapter.setListener(this);

        RecyclerView.LayoutManager layoutManager;
        // Smoking and drinking answers are stacked one per line. Every other list uses a flexbox
        // layout that fills rows left to right and wraps, so short answers sit side by side.
        if (iconResId == R.drawable.smoking_purple_new || iconResId == R.drawable.drinking_purple_new ) {
            layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        } else {
            layoutManager = new FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP);
        }

        rvListView.setLayoutManager(layoutManager);
        rvListView.setAdapter(adapter);

        // The height icon selects picker mode; any other icon selects list mode.
        if(iconResId!= R.drawable.height_purple_new) {
            heightLayout.setVisibility(View.GONE);
            rvListView.setVisibility(View.VISIBLE);
            if(items!=null) {
                // Passing false gives unselected answers the popup background rather than the grey
                // one.
                adapter.setItems(items, false);
                adapter.notifyDataSetChanged();
            } else if(listener != null) {
                listener.onSelectorReady(selector);
            }
        } else {
            heightLayout.setVisibility(View.VISIBLE);
            rvListView.setVisibility(View.GONE);

            // Picker indices run from 0 to length - 1 to match displayedHeights. Wrapping is off,
            // so scrolling stops at both ends instead of cycling.
            heightPicker.setMinValue(0);
            heightPicker.setMaxValue(displayedHeights.length - 1);
            heightPicker.setWrapSelectorWheel(false);
            heightPicker.setDisplayedValues(displayedHeights);
            // Must stay equal to the fallback of 12 in onHeightNextClicked, which reports 12 when
            // the picker has not been moved.
            heightPicker.setValue(12);
            // Keeps heightValue in step with every picker change.
            heightPicker.setOnValueChangedListener(this::setHeightValue);

            imageViewNext.setOnClickListener(this::onHeightNextClicked);
        }

        return view;
    }

    @Override
    public void onItemSelected(ItemValues item, int position) {
        // A height of -1 marks this as a list answer rather than a height result.
        if (this.listener != null) {
            this.listener.onResult(-1, item);
        }
    }

    /**
     * The second int is the previous value and the third is the new one; only the new value is
     * kept.
     */
    private void setHeightValue(NumberPicker numberPicker, int i, int i1) {
        heightValue = i1;
    }

    private void onHeightNextClicked(View view) {

        // Without network the tap is ignored silently and nothing is reported.
        if(!AppUtils.isNetworkAvailable())
            return;

        // Untouched picker still shows its initial index
        int heightValue = this.heightValue;
        // -1 means the picker was never moved, so the initial index 12 is reported.
        if(heightValue == -1) {
            heightValue = 12;
        }

        if (this.listener != null) {
            // The event is logged only when a listener exists to receive the result.
            AppApplication.instance.eventLogger.logEvent("height_filled", null);
            this.listener.onResult(heightValue, null);
        }
    }

    public void setListener(ListSelectorFragment.SelectorResultListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the view is created, because onCreateView reads these fields only
     * then; later calls do not change a view already shown.
     */
    public void setSelectionData(int iconResId, String message,String[] displayedHeights, List<ItemValues> items,SelectorField selector) {
        this.iconResId = iconResId;
        this.message = message;
        this.displayedHeights = displayedHeights;
        this.items = items;
        this.selector = selector;
    }
}
