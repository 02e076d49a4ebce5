/*
 * Shows a list of PaymentPerk rows in one of two forms, chosen once from the user's concierge
 * flag. Concierge users get a simple row with a title, an info icon and the concierge message;
 * everyone else gets a comparison row with tick marks for the plus, premium and concierge columns.
 * The perks list, the user's flags and the listener are fixed at construction, and setSelectedTab
 * is the only later change, rebinding every row. Tapping an info icon hands that perk's
 * PaymentDetails to the PaymentInfoListener. Holders read their perk through the holder's current
 * adapter position.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;

import java.util.List;

import unnamed.PaymentDetails;
import unnamed.PaymentPerk;
import androidx.core.content.res.ResourcesCompat;
public class PaymentPerkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only for resources in the comparison row's tab colouring.
     */
    Context context;
    PaymentInfoListener listener;
    /**
     * Held by reference, not copied, so the caller's list backs getItemCount and every bind.
     */
    List<PaymentPerk> perks;
    /**
     * hasPremium and hasConcierge are set only in the constructor. hasConcierge picks the row type
     * for the whole list, and hasPremium hides the plus column.
     */
    boolean hasPremium;
    boolean hasConcierge;
    boolean hidePlus;
    /**
     * 0 highlights the premium column, 1 the concierge column, and any other value the plus
     * column; see the switch in PremiumConciergeViewHolder.bind.
     */
    int selectedTab;
    /**
     * View type codes returned by getItemViewType. The switches in onCreateViewHolder and
     * onBindViewHolder test the literal 0 and fall to default otherwise, so premiumViewType must
     * stay 0 for them to agree.
     */
    private static int premiumViewType = 0;
    private static int conciergeViewType = 1;

    public PaymentPerkAdapter(Context context,
                              List<PaymentPerk> paymentPerks,
                              boolean user_hasPremium,
                              boolean user_hasConcierge,
                              int user_selected_tab,
                              PaymentInfoListener paymentInfoInterface,
                              boolean hidePlus)
    {
        this.context = context;
        this.perks = paymentPerks;
        this.hasPremium = user_hasPremium;
        this.hasConcierge = user_hasConcierge;
        this.selectedTab = user_selected_tab;
        this.listener = paymentInfoInterface;
        this.hidePlus =  hidePlus;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Case 0 is premiumViewType and default covers conciergeViewType. Because
        // onCreateViewHolder uses the same split, the cast matches the holder created for that
        // type.
        switch (getItemViewType(position))
        {
            case 0 :
                PremiumConciergeViewHolder premiumConciergeViewHolder = (PremiumConciergeViewHolder) holder;
                premiumConciergeViewHolder.bind();
                break;
            default :
                HasConciergeViewHolder hasConciergeViewHolder = (HasConciergeViewHolder) holder;
                hasConciergeViewHolder.bind(position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType)
        {
            case 0 :
                // Comparison rows use payment_perk_item; every other type, in practice
                // conciergeViewType, uses the simpler payment_detail_item layout.
                view = inflater.inflate(R.layout.payment_perk_item, parent, false);
                PremiumConciergeViewHolder premiumConciergeViewHolder = new PremiumConciergeViewHolder(view);
                return premiumConciergeViewHolder;
            default:
                view = inflater.inflate(R.layout.payment_detail_item, parent, false);
                HasConciergeViewHolder hasConciergeViewHolder = new HasConciergeViewHolder(view);
                return hasConciergeViewHolder;
        }
    }

    class HasConciergeViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.info)
        ImageView info;
        @BindView(R.id.message)
        TextView message;

        HasConciergeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * listener is dereferenced without a check, so the adapter must be given a non-null
         * PaymentInfoListener whenever a perk carries PaymentDetails.
         */
        private void handleInfoClick(View v)
        {
            listener.onInfoClick(perks.get(getAbsoluteAdapterPosition()).getPaymentDetails());

        }

        void bind(final int position)
        {
            // The perk is looked up by getAbsoluteAdapterPosition() rather than the position
            // argument, so each lookup follows where the holder currently sits in the adapter.
            title.setText(perks.get(getAbsoluteAdapterPosition()).getTitle());
            // The info icon appears and becomes clickable only when the perk has PaymentDetails;
            // otherwise GONE removes it from the layout.
            if(perks.get(getAbsoluteAdapterPosition()).getPaymentDetails() != null)
            {
                info.setVisibility(View.VISIBLE);
                info.setOnClickListener(v->{
                    handleInfoClick(v);
                });
            }
            else
            {
                info.setVisibility(View.GONE);
            }

            // The message shows only for a non-null, non-empty concierge message; an empty text
            // hides the view rather than leaving a blank line.
            if(perks.get(getAbsoluteAdapterPosition()).getConciergeMessage() != null && !perks.get(getAbsoluteAdapterPosition()).getConciergeMessage().isEmpty())
            {
                message.setVisibility(View.VISIBLE);
                message.setText(perks.get(getAbsoluteAdapterPosition()).getConciergeMessage());
            }
            else
            {
                message.setVisibility(View.GONE);
            }
        }

    }

    class PremiumConciergeViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.info)
        ImageView info;
        @BindView(R.id.plus_layout)
        LinearLayout plusLayout;
        @BindView(R.id.plus_tick)
        ImageView plusTick;
        @BindView(R.id.premium_layout)
        LinearLayout premiumLayout;
        @BindView(R.id.premium_tick)
        ImageView premiumTick;
        @BindView(R.id.premium_message)
        TextView premiumMessage;
        @BindView(R.id.concierge_layout)
        LinearLayout conciergeLayout;
        @BindView(R.id.concierge_tick)
        ImageView conciergeTick;
        @BindView(R.id.concierge_message)
        TextView conciergeMessage;
        @BindView(R.id.divider)
        View divider;

        PremiumConciergeViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void handleInfoClick(View v)
        {
            // Same precondition as in the simpler row: a null listener here throws on the first
            // info tap.
            listener.onInfoClick(perks.get(getAbsoluteAdapterPosition()).getPaymentDetails());

        }

        void bind()
        {
            title.setText(perks.get(getAbsoluteAdapterPosition()).getTitle());
            if(perks.get(getAbsoluteAdapterPosition()).getPaymentDetails() != null)
            {
                info.setVisibility(View.VISIBLE);
                info.setOnClickListener(v->{
                    handleInfoClick(v);
                });
            }
            else
            {
                // Unlike GONE in the simpler row, INVISIBLE keeps the icon's space, so the row
                // layout does not shift when a perk has no details.
                info.setVisibility(View.INVISIBLE);
            }

            // hidePlus takes precedence over the perk. With hidePlus true the plus tick is hidden
            // even if isPlusIncluded() is true; with it false the tick follows isPlusIncluded().
            if(hidePlus)
            {
                plusTick.setVisibility(View.GONE);
            }
            else if(perks.get(getAbsoluteAdapterPosition()).isPlusIncluded())
            {
                plusTick.setVisibility(View.VISIBLE);
            }
            else
            {
                plusTick.setVisibility(View.GONE);
            }


            // Each column's tick is set both ways on every bind, so a recycled holder never keeps
            // the previous perk's visibility.
            if(perks.get(getAbsoluteAdapterPosition()).isPremiumIncluded())
            {
                premiumTick.setVisibility(View.VISIBLE);
            }
            else
            {
                premiumTick.setVisibility(View.GONE);
            }

            if(perks.get(getAbsoluteAdapterPosition()).isConciergeIncluded())
            {
                conciergeTick.setVisibility(View.VISIBLE);
            }
            else
            {
                conciergeTick.setVisibility(View.GONE);
            }

            // Highlight the column of the currently selected tab
            switch (selectedTab)
            {
                // Tab 0 draws the premium tick and premium message in black, while plus and
                // concierge stay grey with base-coloured text. Only images and colours change
                // here; visibility was settled above.
                case 0 :
                    plusTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_grey, null)
                    );
                    premiumTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_black, null)
                    );
                    premiumMessage.setTextColor(
                            ResourcesCompat.getColor(
                                    context.getResources(), R.color.black, null)
                    );
                    conciergeTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_grey, null)
                    );
                    conciergeMessage.setTextColor(
                            ResourcesCompat.getColor(
                                    context.getResources(), R.color.text_color_base, null)
                    );

                    break;
                // Tab 1 moves the black tick and black text to the concierge column and greys out
                // premium.
                case 1 :
                    plusTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_grey, null)
                    );
                    premiumTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_grey, null)
                    );
                    premiumMessage.setTextColor(
                            ResourcesCompat.getColor(
                                    context.getResources(), R.color.text_color_base, null)
                    );
                    conciergeTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_black, null)
                    );
                    conciergeMessage.setTextColor(
                            ResourcesCompat.getColor(
                                    context.getResources(), R.color.black, null)
                    );

                    break;

                // Any other tab value, for example 2 or -1, highlights the plus column with a
                // black tick and leaves premium and concierge grey.
                default :
                    plusTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_black, null)
                    );
                    premiumTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_grey, null)
                    );
                    premiumMessage.setTextColor(
                            ResourcesCompat.getColor(
                                    context.getResources(), R.color.text_color_base, null)
                    );
                    conciergeTick.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    context.getResources(), R.drawable.payment_tick_grey, null)
                    );
                    conciergeMessage.setTextColor(
                            ResourcesCompat.getColor(
                                    context.getResources(), R.color.text_color_base, null)
                    );

                    break;
            }

            // The premium and concierge messages each show only when non-null and non-empty, after
            // the colour for the selected tab has already been applied.
            if(perks.get(getAbsoluteAdapterPosition()).getPremiumMessage() != null && !perks.get(getAbsoluteAdapterPosition()).getPremiumMessage().isEmpty())
            {
                premiumMessage.setVisibility(View.VISIBLE);
                premiumMessage.setText(perks.get(getAbsoluteAdapterPosition()).getPremiumMessage());
            }
            else
            {
                premiumMessage.setVisibility(View.GONE);
            }

            if(perks.get(getAbsoluteAdapterPosition()).getConciergeMessage() != null && !perks.get(getAbsoluteAdapterPosition()).getConciergeMessage().isEmpty())
            {
                conciergeMessage.setVisibility(View.VISIBLE);
                conciergeMessage.setText(perks.get(getAbsoluteAdapterPosition()).getConciergeMessage());
            }
            else
            {
                conciergeMessage.setVisibility(View.GONE);
            }

            // plusLayout is hidden for premium users and never set back to VISIBLE here. Since
            // hasPremium is fixed for the adapter's lifetime, every row agrees and recycling
            // cannot mix states.
            if(hasPremium)
            {
                plusLayout.setVisibility(View.GONE);
            }


        }
    }

    public void setSelectedTab(int selected_tab)
    {
        // notifyDataSetChanged rebinds every row, so the tab colouring in
        // PremiumConciergeViewHolder.bind is reapplied. Simple concierge rows are rebound too but
        // do not depend on the tab.
        this.selectedTab = selected_tab;
        notifyDataSetChanged();
    }

    // Concierge users get the plain detail rows instead of the comparison rows
    @Override
    public int getItemViewType(int position) {

        // Every position gets the same type. With hasConcierge true all rows return 1 and use
        // HasConciergeViewHolder; otherwise all return 0 and use PremiumConciergeViewHolder.
        if(hasConcierge)
        {
            return conciergeViewType;
        }
        return premiumViewType;
    }

    @Override
    public int getItemCount() {
        // A null perks list would throw here, since nothing replaces it after construction.
        return  perks.size();
    }

    public interface PaymentInfoListener
    {
        /**
         * Reached only through an info icon, which bind shows and makes clickable only when the
         * perk has PaymentDetails.
         */
        void onInfoClick(PaymentDetails paymentDetails);
    }
}
