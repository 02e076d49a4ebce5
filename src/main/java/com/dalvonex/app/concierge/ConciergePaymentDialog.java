/*
 * Shows three subscription tiers in a full-screen dialog, or a one-plan summary when upgrading.
 * Before the view is created, the caller sets the listener, calls setData and fills the public
 * lists. onViewCreated reads them once: it uses Play Billing ProductDetails when skuAvailable is
 * set and skuDetailsList holds at least three entries, and otherwise the server PaymentInfoModel
 * plans. Tapping a tier updates selectedIndex and redraws all three tiles through bindSkuItem or
 * bindPlanItem, which style each tile by position and selection and fill in its period and price.
 * The restore link notifies the listener and dismisses the dialog.
 */
package com.dalvonex.app.concierge;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.R.color;
import com.dalvonex.app.R.drawable;
import com.dalvonex.app.R.style;
import com.dalvonex.app.models.entities.ConciergeText;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import unnamed.BaseDialogFragment;
import com.android.billingclient.api.ProductDetails;
import androidx.core.content.res.ResourcesCompat;
public class ConciergePaymentDialog extends BaseDialogFragment {

    /**
     * Implemented by the host to receive restore requests, plan selections and loaded plans.
     */
    public interface ConciergePaymentDialogListener {
        void onRestoreClicked();

        void onPlanSelected(PaymentInfoModel paymentInfoModel);

        void onPlansLoaded(String s, List<PaymentInfoModel> plans);
    }

    /**
     * Set through setListener; restore checks it for null, so it may be left unset.
     */
    public ConciergePaymentDialog.ConciergePaymentDialogListener listener;

    /**
     * The user's existing subscription; its getPeriod, in months, picks the tier preselected in
     * upgrade mode.
     */
    public PaymentInfoResponse paymentInfo;
    public ConciergeText conciergeText;
    /**
     * plans holds the three tiers shown, in tile order. allPlans is searched separately in upgrade
     * mode to find currentPlan with the same period.
     */
    public List<PaymentInfoModel> plans;
    public List<PaymentInfoModel> allPlans;
    /**
     * skuDetailsList supplies the three tiles in tile order when skuAvailable is true, and
     * allSkuDetails is searched for currentSku. Both lists start empty, so the product path is
     * skipped until at least three entries are added.
     */
    public List<ProductDetails> skuDetailsList = new ArrayList<>();
    public List<ProductDetails> allSkuDetails = new ArrayList<>();

    @BindView(R.id.buy_concierge)
    public Button continueButton;

    @BindView(R.id.item_first)
    public FrameLayout itemFirstLayout;

    @BindView(R.id.item_second)
    public FrameLayout itemSecondLayout;

    @BindView(R.id.item_third)
    public FrameLayout itemThirdLayout;

    @BindView(R.id.parent_layout)
    public ConstraintLayout layoutParent;

    @BindView(R.id.restore_purchase)
    public TextView restoreTextView;

    @BindView(R.id.upgrade_layout)
    public LinearLayout layout_upgrade;

    @BindView(R.id.pricing_layout)
    public LinearLayout layout_pricing;

    @BindView(R.id.upgrade_amount)
    public TextView upgrade_amount;

    @BindView(R.id.upgrade_period)
    public TextView upgrade_period;

    @BindView(R.id.upgrade_total)
    public TextView upgrade_total;

    /**
     * Index 0 to 2 of the highlighted tile. It defaults to the middle tile, and in upgrade mode it
     * is replaced by the index whose period matches the current subscription.
     */
    public int selectedIndex = 1;
    public boolean isUpgrade;
    /**
     * Must be true, together with at least three entries in skuDetailsList, for products to be
     * used instead of plans.
     */
    public boolean skuAvailable;

    /**
     * Set in upgrade mode to the entries with the same period as the preselected tier.
     */
    public ProductDetails currentSku;
    public PaymentInfoModel currentPlan;

    /**
     * Theme applied when the dialog is created.
     */
    @Override
    public int getTheme() {
        return style.Theme_PopupBlackInNavigationBar;
    }

    private void selectItem(FrameLayout view, int selectedPos) {
    }

    private void deselectItem(FrameLayout view, int selectedPos) {
    }

    /**
     * Renders one tile from the first pricing phase of the product's first offer. Positions 0 and
     * 2 use the start and end shapes and any other position uses the middle one, with an
     * unselected middle tile left transparent. Text turns black on a selected tile and white
     * otherwise.
     */
    private void bindSkuItem(ProductDetails skuDetails, boolean isSelected, int selectedPos, FrameLayout view) {
        if (selectedPos == 0) {
            if (isSelected) {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_background_start, null));
            } else {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_border_start, null));
            }
        } else if (selectedPos == 2) {
            if (isSelected) {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_background_end, null));
            } else {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_border_end, null));
            }
        } else {
            if (isSelected) {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_background_middle, null));
            } else {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), color.transparent, null));
            }
        }
        // The symbol comes from the ISO 4217 currency code of the phase, so an unknown code makes
        // Currency.getInstance throw.
        Currency currency = Currency.getInstance(skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode());
        // Micros are millionths of a unit and the cast truncates, so 1,499,990,000 micros shows as
        // "1499.00" with the fraction dropped.
        String str = currency.getSymbol() + " " + (int) (skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L) + ".00";
        String time_period = "";
        String month = "month";
        String monthly = "";
        // Billing periods are ISO 8601 durations. A three-month price of 1,499,000,000 micros
        // gives 1,499,000,000 / 3,000,000 = 499 by integer division, shown as "499.00/mo".
        if (skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
            time_period = "3";
            month = "months";
            monthly = currency.getSymbol() + " " + ((int) (skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 3000000L)) + ".00/mo";

        } else if (skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
            time_period = "6";
            month = "months";
            monthly = currency.getSymbol() + " " + ((int) (skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6000000L)) + ".00/mo";
        } else{
            // Any other period, including yearly or weekly, is shown as one month with no
            // per-month line.
            time_period = "1";
            month = "month";
            monthly = "";
        }
        TextView tvTimePeriod = view.findViewById(R.id.time_period);
        // The view with ID month receives the unit word "month" or "months".
        TextView tvCurrency = view.findViewById(R.id.month);
        TextView tvMonthly = view.findViewById(R.id.price_monthly);
        TextView tvCost = view.findViewById(R.id.price_top);
        tvTimePeriod.setText(time_period);
        tvCurrency.setText(month);
        tvMonthly.setText(monthly);
        tvCost.setText(str);

        tvTimePeriod.setTextColor(ResourcesCompat.getColor(getResources(), isSelected ? color.black : color.white, null));
        tvCurrency.setTextColor(ResourcesCompat.getColor(getResources(), isSelected ? color.black : color.white, null));
        tvMonthly.setTextColor(ResourcesCompat.getColor(getResources(), isSelected ? color.black : color.white, null));
        tvCost.setTextColor(ResourcesCompat.getColor(getResources(), isSelected ? color.black : color.white, null));
    }

    /**
     * Renders one tile from a server plan, with the same position and selection styling as
     * bindSkuItem. Price strings come preformatted from the plan.
     */
    private void bindPlanItem(PaymentInfoModel plan, boolean isSelected, int selectedPos, FrameLayout view) {
        if (selectedPos == 0) {
            if (isSelected) {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_background_start, null));
            } else {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_border_start, null));
            }
        } else if (selectedPos == 2) {
            if (isSelected) {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_background_end, null));
            } else {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_border_end, null));
            }
        } else {
            if (isSelected) {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), drawable.concierge_background_middle, null));
            } else {
                view.setBackground(ResourcesCompat.getDrawable(getResources(), color.transparent, null));
            }
        }
        String month = "months";
        // period is in months; exactly 1 takes the singular.
        if (plan.getPeriod() == 1) {
            month = "month";
        } else {
            month = "months";
        }
        TextView monthView = view.findViewById(R.id.month);
        monthView.setText(month);
        String cost_top = plan.getAmount_str();
        String time_period = plan.getPeriod() + "";
        String cost_monthly = "";
        // One-month plans hide the per-month line; longer plans show getAmount_monthly wrapped in
        // parentheses.
        if (plan.getPeriod() == 1) {
            TextView tvCost = view.findViewById(R.id.price_top);
            tvCost.setVisibility(View.VISIBLE);
            TextView tvMonthly = view.findViewById(R.id.price_monthly);
            tvMonthly.setVisibility(View.GONE);
        } else {
            cost_monthly = "(" + plan.getAmount_monthly() + ")";
            TextView tvCost = view.findViewById(R.id.price_top);
            tvCost.setVisibility(View.VISIBLE);
            TextView tvMonthly = view.findViewById(R.id.price_monthly);
            tvMonthly.setVisibility(View.VISIBLE);
        }
        // Text is set after visibility, so the hidden line of a one-month plan is also cleared to
        // an empty string.
        TextView tvMonthly = view.findViewById(R.id.price_monthly);
        tvMonthly.setText(cost_monthly);
        TextView tv = view.findViewById(R.id.price_top);
        tv.setText(cost_top);
        tv = view.findViewById(R.id.time_period);
        tv.setText(time_period);

        tv = view.findViewById(R.id.time_period);
        tv.setTextColor(ResourcesCompat.getColor(getResources(), isSelected ? color.black : color.white, null));
        tv = view.findViewById(R.id.month);
        tv.setTextColor(ResourcesCompat.getColor(getResources(), isSelected ? color.black : color.white, null));
        tv = view.findViewById(R.id.price_monthly);
        tv.setTextColor(ResourcesCompat.getColor(getResources(), isSelected ? color.black : color.white, null));
        tv = view.findViewById(R.id.price_top);
        tv.setTextColor(ResourcesCompat.getColor(getResources(), isSelected ? color.black : color.white, null));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the dialog window, sized in onStart, decides the layout's
        // size.
        View view = layoutInflater.inflate(R.layout.buy_concierge_dialog, null);
        // Binding here makes the @BindView fields and @OnClick handlers live before onViewCreated
        // reads them.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.close)
    public void close() {
        dismiss();
    }

    @OnClick({R.id.buy_concierge})
    public void onBuy() {

    }

    /**
     * Fills the upgrade summary from a server plan. The currency is fixed to the INR code rather
     * than taken from the plan. A period of 1 reads "per month" and 6 reads "per 6 months", and
     * the total appends ".00/-" to getPrice.
     */
    public void showUpgradePlan(PaymentInfoModel model) {
        Currency currency = Currency.getInstance("INR");
        String currency_symbol = currency.getSymbol();
        String period;

        if (model.getPeriod() == 1) {
            period = "per " + "month";
        } else {
            period = "per " + model.getPeriod() + " months";
        }
        upgrade_period.setText(period);
        upgrade_total.setText("Total " + currency_symbol + " " + model.getPrice() + ".00" + "/-");
    }

    /**
     * Done in onStart because the dialog window exists by then; MATCH_PARENT on both axes makes
     * the dialog cover the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Sets selectedIndex from the tapped tile; any ID other than the first two maps to index 2.
     */
    @OnClick({R.id.item_first, R.id.item_second, R.id.item_third})
    public void onPriceSeletion(View view) {
        if (view.getId() == R.id.item_first) {
            selectedIndex = 0;
            selectItem(itemFirstLayout, 0);
            deselectItem(itemSecondLayout, 1);
            deselectItem(itemThirdLayout, 2);
        } else if (view.getId() == R.id.item_second) {
            selectedIndex = 1;
            deselectItem(itemFirstLayout, 0);
            selectItem(itemSecondLayout, 1);
            deselectItem(itemThirdLayout, 2);
        } else {
            selectedIndex = 2;
            deselectItem(itemFirstLayout, 0);
            deselectItem(itemSecondLayout, 1);
            selectItem(itemThirdLayout, 2);
        }
        // Rebinds all three tiles so the previous highlight is cleared, choosing products or plans
        // by the same test as onViewCreated.
        if (skuDetailsList != null && skuDetailsList.size() >= 3 && skuAvailable) {
            bindSkuItem(skuDetailsList.get(0), selectedIndex == 0, 0, itemFirstLayout);
            bindSkuItem(skuDetailsList.get(1), selectedIndex == 1, 1, itemSecondLayout);
            bindSkuItem(skuDetailsList.get(2), selectedIndex == 2, 2, itemThirdLayout);
        } else if (plans.size() >= 3) {
            bindPlanItem(plans.get(0), selectedIndex == 0, 0, itemFirstLayout);
            bindPlanItem(plans.get(1), selectedIndex == 1, 1, itemSecondLayout);
            bindPlanItem(plans.get(2), selectedIndex == 2, 2, itemThirdLayout);
        }
        // Backgrounds are set again here so the highlight moves even when neither list has three
        // entries. When a list was bound, this repeats what the bind methods already set.
        itemFirstLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedIndex == 0 ? drawable.concierge_background_start : drawable.concierge_border_start, null));
        itemSecondLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedIndex == 1 ? drawable.concierge_background_middle : color.transparent, null));
        itemThirdLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedIndex == 2 ? drawable.concierge_background_end : drawable.concierge_border_end, null));

    }

    public void setListener(ConciergePaymentDialog.ConciergePaymentDialogListener conciergePaymentDialogInterface) {
        listener = conciergePaymentDialogInterface;
    }

    /**
     * Chooses between the tier picker and the upgrade summary. Nothing is bound unless
     * conciergeText and its options are non-null, and in that case the tiles keep their layout
     * defaults.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        if (conciergeText != null && conciergeText.getOptions() != null) {
            if (skuDetailsList != null && skuDetailsList.size() >= 3 && skuAvailable) {
                if (isUpgrade) {
                    // Maps the ISO 8601 billing period to months; an unrecognised period keeps the
                    // value from the previous entry.
                    int period = 0;
                    for (ProductDetails detail : skuDetailsList) {
                        if (detail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
                            period = 1;
                        } else if (detail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                            period = 3;
                        } else if (detail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                            period = 6;
                        }
                        // If no entry matches the current period, selectedIndex keeps its prior
                        // value, 1 by default.
                        if (period == paymentInfo.getPeriod()) {
                            selectedIndex = skuDetailsList.indexOf(detail);
                            break;
                        }
                    }
                    // Finds the entry in allSkuDetails whose billing period equals that of the
                    // preselected tile; currentSku stays null if none matches.
                    for (ProductDetails detail : allSkuDetails) {
                        if (detail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals(skuDetailsList.get(selectedIndex).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod())) {
                            currentSku = detail;
                            break;
                        }
                    }

                    layout_upgrade.setVisibility(View.VISIBLE);
                    layout_pricing.setVisibility(View.GONE);
                    // For products only the period line is refreshed; upgrade_total keeps its
                    // layout text.
                    showUpgradeSku(skuDetailsList.get(selectedIndex));
                } else {
                    layout_upgrade.setVisibility(View.GONE);
                    layout_pricing.setVisibility(View.VISIBLE);

                    // selectedIndex is 1 here unless changed earlier, so the middle tile is drawn
                    // as selected.
                    bindSkuItem(skuDetailsList.get(0), selectedIndex == 0, 0, itemFirstLayout);
                    bindSkuItem(skuDetailsList.get(1), selectedIndex == 1, 1, itemSecondLayout);
                    bindSkuItem(skuDetailsList.get(2), selectedIndex == 2, 2, itemThirdLayout);

                    deselectItem(itemFirstLayout, 0);
                    selectItem(itemSecondLayout, 1);
                    deselectItem(itemThirdLayout, 2);
                }
            } else if (plans.size() >= 3) {
                // Plan path, reached when products are unusable; plans must be non-null to get
                // here.
                if (isUpgrade) {

                    // Matches on period in months; with no match, selectedIndex keeps its prior
                    // value.
                    for (PaymentInfoModel model : plans) {
                        if (model.getPeriod() == paymentInfo.getPeriod()) {
                            selectedIndex = plans.indexOf(model);
                            break;
                        }
                    }
                    // currentPlan stays null when allPlans has no plan of the same period.
                    for (PaymentInfoModel model : allPlans) {
                        if (model.getPeriod() == paymentInfo.getPeriod()) {
                            currentPlan = model;
                            break;
                        }
                    }

                    layout_upgrade.setVisibility(View.VISIBLE);
                    layout_pricing.setVisibility(View.GONE);
                    showUpgradePlan(plans.get(selectedIndex));

                } else {
                    layout_upgrade.setVisibility(View.GONE);
                    layout_pricing.setVisibility(View.VISIBLE);

                    bindPlanItem(plans.get(0), selectedIndex == 0, 0, itemFirstLayout);
                    bindPlanItem(plans.get(1), selectedIndex == 1, 1, itemSecondLayout);
                    bindPlanItem(plans.get(2), selectedIndex == 2, 2, itemThirdLayout);

                    deselectItem(itemFirstLayout, 0);
                    selectItem(itemSecondLayout, 1);
                    deselectItem(itemThirdLayout, 2);
                }
            }
        }
        // Colour 0 is fully transparent ARGB, so only the layout's own background shows behind the
        // content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Must be called before the view is created, since onViewCreated reads these values only once.
     */
    public void setData(ConciergeText conciergeText, PaymentInfoResponse paymentInfo, boolean isUpgrade) {
        this.conciergeText = conciergeText;
        this.paymentInfo = paymentInfo;
        this.isUpgrade = isUpgrade;
    }

    /**
     * The listener is notified before dismissal; the dialog closes even when no listener is set.
     */
    @OnClick(R.id.restore_purchase)
    public void restore() {
        if (listener != null)
            listener.onRestoreClicked();
        dismiss();
    }

    /**
     * Fills only the period line of the upgrade summary from the product's first pricing phase.
     * P1M gives "per month" and P3M gives "per 3 months". Any other period leaves period_int at 0
     * and reads "per 0 months".
     */
    public void showUpgradeSku(ProductDetails skuDetails) {
        Currency currency = Currency.getInstance(skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode());
        String currency_symbol = currency.getSymbol();

        String period;
        int period_int = 0;
        if (skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
            period_int = 1;
        } else if (skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
            period_int = 3;
        } else if (skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
            period_int = 6;
        }
        if (period_int == 1) {
            period = "per " + "month";
        } else {
            period = "per " + period_int + " months";
        }

        upgrade_period.setText(period);
    }
}
