/*
 * Shows one row per gift card from a list owned by GiftCardActivity, which fills it and calls
 * notifyDataSetChanged. Each bind writes the card's expiry, name, code and description and loads
 * its logo with Picasso as a circle. It also sets two click handlers: the row opens a terms dialog
 * with the card's constant text, and the copy icon puts the voucher code on the clipboard.
 * Failures in the dialog and clipboard paths are swallowed.
 */
package com.dalvonex.app.giftcard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.responses.GiftCardResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.CircleTransform;
import unnamed.TermsDialog;

public class GiftCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The terms dialog casts this to GiftCardActivity to reach its fragment manager.
     */
    public Context context;
    /**
     * The same list instance as the activity's; getItemCount reads its current size.
     */
    public List<GiftCardResponse.GiftCard> giftCards;

    public GiftCardAdapter(Context context, List<GiftCardResponse.GiftCard> giftCards) {
        this.context = context;
        this.giftCards = giftCards;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GiftCardViewHolder.
        GiftCardViewHolder productViewHolder = (GiftCardViewHolder) holder;
        GiftCardResponse.GiftCard giftCard = giftCards.get(position);
        // Null values become empty strings, so a recycled row does not keep the previous card's
        // text.
        productViewHolder.expiryView.setText(giftCard.getExpiry_str() != null ? giftCard.getExpiry_str() : "");
        productViewHolder.nameView.setText(giftCard.getName() != null ? giftCard.getName() : "");
        productViewHolder.voucherCode.setText(giftCard.getCode() != null ? giftCard.getCode() : "");
        productViewHolder.priceTextView.setText(giftCard.getDescription());
        try {

            // fit sizes the logo to the view, centerCrop fills it, and CircleTransform is applied
            // as a custom transformation.
            Picasso.get().load(giftCard.getLogo_url())
                    .centerCrop().transform(new CircleTransform())
                    .fit()
                    .into(productViewHolder.imageView);

        } catch (Exception ignored) {
            // If building the request throws, any pending load into this recycled view is
            // cancelled and the image is cleared, so it does not show another card's logo.
            Picasso.get().cancelRequest(productViewHolder.imageView);
            productViewHolder.imageView.setImageDrawable(null);

        }
        // Listeners are replaced on every bind, so clicks act on the card currently shown in this
        // recycled row.
        productViewHolder.itemView.setOnClickListener(v -> {
            showTermsDialog(giftCard, v);
        });
        productViewHolder.copyImage.setOnClickListener(v -> copyToClipboard(giftCard.getCode()));
    }

    private void showTermsDialog(GiftCardResponse.GiftCard giftCard, View view) {
        // A null constant-text list is replaced by an empty one, so the dialog always receives a
        // list.
        BaseDialogFragment termsDialog=new TermsDialog(giftCard.getConstant_text()!=null?giftCard.getConstant_text():new ArrayList<>());
        try {
            // If the context is not a GiftCardActivity or showing fails, the exception is
            // swallowed and no dialog appears.
            termsDialog.show(((GiftCardActivity) context).getSupportFragmentManager(), "");
        } catch (Exception ignored) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself.
        View cartItem = layoutInflater.inflate(R.layout.gift_card_item, parent, false);
        return new GiftCardViewHolder(cartItem);
    }

    @Override
    public int getItemCount() {
        return giftCards.size();
    }

    public class GiftCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.copy_image)
        public ImageView copyImage;

        @BindView(R.id.voucher_code)
        public TextView voucherCode;

        @BindView(R.id.name)
        public TextView nameView;


        @BindView(R.id.expiry)
        public TextView expiryView;

        @BindView(R.id.price_text)
        public TextView priceTextView;

        @BindView(R.id.image)
        public ImageView imageView;

        public GiftCardViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the six view fields once per holder, through
            // GiftCardAdapter$GiftCardViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }

    private void copyToClipboard(String code) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "text" is only the clip's label; the copied content is the code.
            ClipData clip = ClipData.newPlainText("text", code);
            clipboard.setPrimaryClip(clip);


        } catch (Exception ignored) {

        }
    }
}
