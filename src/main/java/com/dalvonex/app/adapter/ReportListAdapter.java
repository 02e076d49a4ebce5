/*
 * Builds a report or delete form as one scrolling list: a header with icon, title and message, one
 * row per ReportOptions, and a footer with a text box and a submit button. getItemViewType maps
 * position 0 to the header, position items.size()+1 to the footer and every position between to an
 * option row; getItemCount adds two to the option count to match. Tapping an option stores its id
 * in selectedId and redraws, which moves the selected mark to that row. The footer button passes
 * the typed text to the OnSubmitListener. setHeaderTexts must be called before binding, because
 * the header and footer read those strings.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ReportOptions;

import java.util.ArrayList;

public class ReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<ReportOptions> items;

    /**
     * The three type codes are compared by value and must stay distinct so that onCreateViewHolder
     * and onBindViewHolder pick the same holder class.
     */
    public int headerType = 0;
    public int itemType = 1;
    public int bottomType = 2;
    /**
     * Id of the chosen option; it starts at 0, so an option whose id is 0 shows as selected before
     * any tap.
     */
    public int selectedId;

    public String titleText;
    public String messageText;
    public String buttonText;

    public OnSubmitListener listener;

    public ReportListAdapter(Context context, ArrayList<ReportOptions> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType; any value other than the header or footer code
        // falls through to the option row layout.
        if (viewType == headerType) {
            View v = LayoutInflater.from(context).inflate(R.layout.report_header_layout, viewGroup, false);
            return new ReportHeaderViewHolder(v);
        } else if (viewType == bottomType) {
            View v = LayoutInflater.from(context).inflate(R.layout.report_bottom_layout, viewGroup, false);
            return new ReportBottomViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.report_list_item_layout, viewGroup, false);
            return new ReportListItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder.getItemViewType() == headerType) {
            ReportHeaderViewHolder headerHolder = (ReportHeaderViewHolder) holder;
            headerHolder.messageView.setText(messageText);
            headerHolder.titleView.setText(titleText);
            // The icon follows the title text: "Report" in any letter case gets the report icon
            // and anything else the delete icon; titleText must be non-null here.
            headerHolder.reportIcon.setImageResource(titleText.equalsIgnoreCase("Report") ? R.drawable.report_purple : R.drawable.delete_purple);

        } else if (holder.getItemViewType() == bottomType) {
            ReportBottomViewHolder bottomViewHolder = (ReportBottomViewHolder) holder;
            bottomViewHolder.buttonView.setText(buttonText);
            // Each bind registers the listener again, passing this holder so that the tap reads
            // the EditText's content at that moment.
            bottomViewHolder.buttonView.setOnClickListener(view -> onSubmit(bottomViewHolder, view));
        } else {
            ReportListItemViewHolder reportListItemViewHolder = (ReportListItemViewHolder) holder;
            // position 0 is the header, so options start at 1
            final ReportOptions option = this.items.get(i - 1);
            reportListItemViewHolder.itemView.setOnClickListener(view -> onOptionClick(option, view));
            reportListItemViewHolder.textLabel.setText(option.getName());


            // Each row whose option id equals selectedId shows the selected image; every other row
            // shows the unselected frame instead.
            if (selectedId == option.getId()) {
                reportListItemViewHolder.frameLayout.setVisibility(View.GONE);
                reportListItemViewHolder.selectedImage.setVisibility(View.VISIBLE);
            } else {
                reportListItemViewHolder.frameLayout.setVisibility(View.VISIBLE);
                reportListItemViewHolder.selectedImage.setVisibility(View.GONE);
            }
        }
    }

    private void onOptionClick(final ReportOptions option, View view) {
        selectedId = option.getId();
        // Redraws the whole list, header and footer included, so the previous and the new choice
        // both update.
        notifyDataSetChanged();
    }

    private void onSubmit(final ReportBottomViewHolder bottomViewHolder, View view) {
        // A null listener makes submit a no-op; otherwise the text is passed as typed, even when
        // empty.
        if (listener != null)
            listener.onSubmit(bottomViewHolder.editText.getText().toString());
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the chosen id without redrawing; rows already on screen keep their old marks until they
     * are bound again.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setHeaderTexts(String titleText, String messageText, String buttonText) {
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonText = buttonText;
    }

    @Override
    public int getItemCount() {
        // With an empty option list the count is 2: the header at 0 and the footer at 1.
        return this.items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerType;
        } else if (position == items.size() + 1) {
            return bottomType;
        }
        return itemType;
    }

    public class ReportHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView titleView;

        @BindView(R.id.message)
        public TextView messageView;

        @BindView(R.id.report_icon)
        public ImageView reportIcon;

        public ReportHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ReportListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_label)
        public TextView textLabel;

        @BindView(R.id.selected_image)
        public ImageView selectedImage;

        @BindView(R.id.unselected_view)
        public FrameLayout frameLayout;

        @BindView(R.id.seperator)
        public View seperator;


        public ReportListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ReportBottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.button)
        public Button buttonView;

        @BindView(R.id.edit_text)
        public EditText editText;


        public ReportBottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnSubmitListener {
        void onSubmit(String text);
    }
}
