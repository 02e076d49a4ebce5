/*
 * Shows a list of introduction questions in a RecyclerView with one header row on top.
 * getItemViewType marks position 0 as the header type and every later position as the item type.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills item rows only,
 * mapping row i to question i-1. Tapping a row passes its question to the QuestionClickListener
 * given to setQuestionListener, if one is set.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.IntroQuestion;

import java.util.List;

public class IntroductionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<IntroQuestion> questions;
    public QuestionClickListener questionListener;
    /**
     * Type codes compared in getItemViewType, onCreateViewHolder and onBindViewHolder; the two
     * values must differ or header and item rows could not be told apart.
     */
    public int headerViewType = 0;
    public int itemViewType = 1;

    public IntroductionListAdapter(Context context, List<IntroQuestion> questions){
        this.context = context;
        this.questions = questions;
    }

    /**
     * Does nothing when no listener is set, so taps made before setQuestionListener are dropped.
     */
    private void onQuestionClicked(IntroQuestion question, View view) {
        if (questionListener != null){
            questionListener.onQuestionClick(question);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Header rows get no binding and show their layout as inflated.
        if (holder.getItemViewType() != headerViewType) {
            IntroductionItemViewHolder viewHolder = (IntroductionItemViewHolder) holder;
            // position 0 is the header, so questions start one row later
            IntroQuestion currentItem = questions.get(i-1);
            // The click listener is set again on every bind, so a recycled row reports the
            // question it now shows and not an earlier one.
            viewHolder.itemView.setOnClickListener(view -> onQuestionClicked(currentItem, view));
            viewHolder.titleTextView.setText(currentItem.getQuestion());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (i == headerViewType) {
            view = LayoutInflater.from(context).inflate(R.layout.introduction_header_view, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.introduction_view_holder, viewGroup, false);
            return new IntroductionItemViewHolder(view);
        }
    }

    public void setQuestionListener(QuestionClickListener questionListener){
        this.questionListener = questionListener;
    }

    public interface QuestionClickListener {
        void onQuestionClick(IntroQuestion question);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty question list still shows the header alone
        // (count 1).
        return questions.size()+1;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class IntroductionItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_text)
        public TextView titleTextView;

        public IntroductionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return headerViewType;
        } else {
            return itemViewType;
        }
    }
}
