/*
 * Shows a three-tab subscription paywall whose tab is tracked by selectedTab2 (0 premium, 1
 * concierge, 2 plus), each tab offering three plan cards laid out left, centre and right. onCreate
 * reads a PaymentInfoResponse from the intent and calls refreshScreen, which derives the
 * subscriber flags and then binds the plan cards, the theme, the badges, the tab styling, the
 * perks list and the bottom purchase panel in that order. Cards are filled either from Play
 * Billing ProductDetails obtained through AisleApplication or, as a fallback, from the server's
 * PaymentInfoModel lists, and only the third card of a tab is given a discounted product. For
 * existing subscribers the panel becomes an upgrade button whose monthly price comes from store
 * micros or from server prorated amounts, and startPurchase hands the chosen plan to
 * startPremiumFlow, selectVipSku and the related purchase calls. A ConnectivityReceiver registered
 * in onCreate and unregistered in onDestroy drives an offline/online banner.
 */
package com.dalvonex.app.payments;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.PaymentBaseActivity;
import com.dalvonex.app.adapter.PaymentPerkAdapter;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.enums.PrimaryPayment;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.ConnectivityReceiver;
import unnamed.DismissHelper;
import unnamed.LocaleContextWrapper;
import android.app.ProgressDialog;
import unnamed.PaymentDetails;
import com.android.billingclient.api.ProductDetails;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Implements ConnectivityReceiver.ConnectivityListener so the receiver created in onCreate can
 * report network changes back through onConnectivityChanged.
 */
public class ConciergePremiumPayment extends PaymentBaseActivity implements ConnectivityReceiver.ConnectivityListener {

    @BindView(R.id.close_button)
    public ImageView closeButton;
    @BindView(R.id.sliding_tabs)
    public ConstraintLayout slidingTabs;
    @BindView(R.id.perks_title_layout)
    public LinearLayout perksTitleLayout;
    @BindView(R.id.payment_button_layout)
    public ConstraintLayout paymentButtonLayout;
    /**
     * The three tab title TextViews are the click targets wired in setTabClickListeners; their
     * text colour (white when active, black otherwise) marks the active tab.
     */
    @BindView(R.id.selected_premium)
    public TextView premiumSelected;
    @BindView(R.id.selected_concierge)
    public TextView conciergeSelected;
    @BindView(R.id.selected_plus)
    public TextView plusSelected;
    /**
     * Tab containers whose background is swapped between the filled black pill and the transparent
     * tab drawable as the selection changes.
     */
    @BindView(R.id.tabPremium)
    public LinearLayout tabPremium;
    @BindView(R.id.tabPlus)
    public LinearLayout tabPlus;
    @BindView(R.id.tabConcierge)
    public LinearLayout tabConcierge;

    @BindView(R.id.button_continue)
    public TextView buttonContinue;
    @BindView(R.id.titlePremium)
    public TextView textViewTitlePremium;
    @BindView(R.id.titleConcierge)
    public TextView textViewTitleConcierge;
    @BindView(R.id.titlePlus)
    public TextView textViewTitlePlus;

    @BindView(R.id.perks_rv)
    public RecyclerView perksRv;
    @BindView(R.id.perks_scroll_view)
    public LinearLayout nestedScrollView;

    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.cancel_anytime)
    public TextView textViewCancelAnytime;

    /**
     * Per-tab payment areas toggled by updateBottomPanel; some are set INVISIBLE rather than GONE,
     * which keeps their space in the layout.
     */
    @BindView(R.id.layout_premium)
    public LinearLayout layoutPremium;
    @BindView(R.id.layout_payment)
    public LinearLayout layoutPayment;
    @BindView(R.id.layout_plus)
    public LinearLayout layoutPlus;
    @BindView(R.id.layout_concierge)
    public LinearLayout layoutConcierge;

    /**
     * Each card layout must contain children with the ids banner_message, time_period, month,
     * price_monthly, price_top and discountedPrice, because every bind method looks them up with
     * findViewById and writes to them without null checks.
     */
    @BindView(R.id.item_first)
    public LinearLayout itemFirstLayout;
    @BindView(R.id.item_second)
    public LinearLayout itemSecondLayout;
    @BindView(R.id.item_third)
    public LinearLayout itemThirdLayout;

    @BindView(R.id.item_plus_first)
    public LinearLayout itemPlusFirstLayout;
    @BindView(R.id.item_plus_second)
    public LinearLayout itemPlusSecondLayout;
    @BindView(R.id.item_plus_third)
    public LinearLayout itemPlusThirdLayout;

    @BindView(R.id.item_concierge_first)
    public LinearLayout itemConciergeFirstLayout;
    @BindView(R.id.item_concierge_second)
    public LinearLayout itemConciergeSecondLayout;
    @BindView(R.id.item_concierge_third)
    public LinearLayout itemConciergeThirdLayout;

    @BindView(R.id.aisle_logo)
    public ImageView aisleLogo;

    @BindView(R.id.parent_layout)
    public ConstraintLayout rootLayout;

    /**
     * Container for the connectivity banner; showConnectionStatus reads custom_toast_layout,
     * custom_toast_message and custom_toast_image from inside it.
     */
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;

    /**
     * "Already subscribed" badges; updateSubscriptionBadges shows at most one of them, the one for
     * the selected tab.
     */
    @BindView(R.id.has_premium)
    public LinearLayout hasPremium;

    @BindView(R.id.has_plus)
    public LinearLayout hasPlus;

    @BindView(R.id.has_concierge)
    public LinearLayout hasConcierge;

    /**
     * Response that every binding, price calculation and purchase call reads; refreshScreen
     * finishes the activity when it is null.
     */
    public PaymentInfoResponse paymentInfo;

    /**
     * Both strings are copied from intent extras in onCreate, which requires the message and
     * fromScreen keys to be present.
     */
    public String message;
    public String fromScreen3;

    /**
     * Created non-cancelable in onCreate and dismissed in onDestroy.
     */
    public ProgressDialog loadingHelper;

    /**
     * Starts true, so a connected report that was not preceded by an offline report shows no
     * banner.
     */
    public boolean isOnline = true;

    public ConnectivityReceiver connectivityReceiver;

    /**
     * Active tab: 0 premium, 1 concierge, any other value plus; seeded from the user_selcted_tab
     * extra and rewritten by the tab click handlers.
     */
    public int selectedTab2 = 0;

    /**
     * Null until setupPerks runs, which is why every setSelectedTab call is guarded.
     */
    public PaymentPerkAdapter perkAdapter;

    /**
     * Subscriber flags copied from paymentInfo on each refreshScreen; they decide between card
     * selection and upgrade pricing throughout.
     */
    public boolean premiumSubscriber;
    public boolean plusSubscriber;
    public boolean conciergeSubscriber;
    /**
     * Boxed Boolean read with auto-unboxing, so it must never be set to null; when true the plus
     * tab and its title are hidden and a start on tab 2 is moved to tab 0.
     */
    public Boolean plusTabHidden = false;
    /**
     * Selected card per tab, 0 left, 1 centre, 2 right; all start at 1 so the centre card is
     * preselected.
     */
    public int selectedPlusIndex = 1;
    public int selectedPremiumIndex = 1;
    public int selectedConciergeIndex = 1;

    /**
     * Replaced in bindItems by values from AisleApplication, which may be null or shorter than
     * three, hence the null and size checks wherever these lists are used.
     */
    public List<ProductDetails> plusSkus = new ArrayList<>();

    /**
     * Discounted products that are only ever bound to the third card of their tab and used by the
     * six-month upgrade price helpers.
     */
    public ProductDetails plusDiscountedSku;
    public ProductDetails conciergeDiscountedSku;
    public ProductDetails premiumDiscountedSku;
    public List<ProductDetails> premiumSkus = new ArrayList<>();
    public List<ProductDetails> conciergeSkus = new ArrayList<>();
    /**
     * When false, bindItems and the upgrade index search in startPurchase skip the store products
     * and use the server plan lists.
     */
    public boolean useSkuDetails = true;

    /**
     * Server plan lists taken from paymentInfo in bindItems; their order must line up with the
     * product lists, because the same index is used in both.
     */
    public List<PaymentInfoModel> plusPlans;
    public List<PaymentInfoModel> premiumPlans;
    public List<PaymentInfoModel> conciergePlans;

    /**
     * Routes through onBackPressed so that closing with this button plays the same exit animation
     * as the system back key.
     */
    @OnClick
    public void closeScreen() {
        onBackPressed();
    }

    /**
     * Used for concierge subscribers only: paints the status bar black and asks for light status
     * bar icons (setAppearanceLightStatusBars(false)) so they remain readable on it; rootLayout
     * must already be bound.
     */
    private void styleStatusBar() {
        WindowInsetsControllerCompat t = new WindowInsetsControllerCompat(getWindow(), rootLayout);
        t.setAppearanceLightStatusBars(false);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
    }

    /**
     * The receiver may call this off the main thread, so each branch posts its banner change
     * through runOnUiThread before touching views.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            runOnUiThread(() -> {
                showBackOnlineBanner();
            });
        } else {
            runOnUiThread(() -> {
                showOfflineBanner();
            });
        }
    }

    /**
     * Click handler for the premium cards. Any view other than item_first or item_second selects
     * index 2, so a new card wired here needs its own branch. All three cards are rebound, not
     * only the tapped one, because each bind call is also what removes the selected look from the
     * others.
     */
    @OnClick
    public void itemClicked(View view) {

        if (view.getId() == R.id.item_first) {
            selectedPremiumIndex = 0;
        } else if (view.getId() == R.id.item_second) {
            selectedPremiumIndex = 1;
        } else {
            selectedPremiumIndex = 2;
        }

        // Store-backed binding needs at least three products and three server plans and is skipped
        // when isShowUCB is set; this check does not consult useSkuDetails, while bindItems does.
        // Only the third card receives premiumDiscountedSku.
        if (premiumSkus != null && premiumSkus.size() >= 3 && !paymentInfo.isShowUCB() && premiumPlans.size() >= 3) {

            bindPremiumSku(premiumSkus.get(0), selectedPremiumIndex == 0, 0, itemFirstLayout, null, premiumPlans.get(0));
            bindPremiumSku(premiumSkus.get(1), selectedPremiumIndex == 1, 1, itemSecondLayout, null, premiumPlans.get(1));
            bindPremiumSku(premiumSkus.get(2), selectedPremiumIndex == 2, 2, itemThirdLayout, premiumDiscountedSku, premiumPlans.get(2));

        } else {
            // Server plan fallback; with fewer than three plans no card text changes, but the
            // backgrounds below are still applied.
            if (premiumPlans.size() >= 3) {
                bindPremiumItem(premiumPlans.get(0), selectedPremiumIndex == 0, 0, itemFirstLayout);
                bindPremiumItem(premiumPlans.get(1), selectedPremiumIndex == 1, 1, itemSecondLayout);
                bindPremiumItem(premiumPlans.get(2), selectedPremiumIndex == 2, 2, itemThirdLayout);
            }
        }

        // Re-applies the backgrounds after binding; for example with selectedPremiumIndex 1 the
        // centre card gets the filled centre drawable and the outer cards fall back to their start
        // and end borders.
        itemFirstLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedPremiumIndex == 0 ? R.drawable.button_buy_vip_selected_left : R.drawable.premium_border_start, null));
        itemSecondLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedPremiumIndex == 1 ? R.drawable.button_buy_vip_selected_center : R.color.transparent, null));
        itemThirdLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedPremiumIndex == 2 ? R.drawable.button_buy_vip_selected_right : R.drawable.premium_border_end, null));
    }

    /**
     * Plus card counterpart of itemClicked; it writes selectedPlusIndex, which startPurchase reads
     * when the plus tab is active.
     */
    @OnClick
    public void itemPlusClicked(View view) {

        if (view.getId() == R.id.item_plus_first) {
            selectedPlusIndex = 0;
        } else if (view.getId() == R.id.item_plus_second) {
            selectedPlusIndex = 1;
        } else {
            selectedPlusIndex = 2;
        }

        // The third plus card receives plusDiscountedSku; the guard needs three plus products,
        // three plus plans and isShowUCB false.
        if (plusSkus != null && plusSkus.size() >= 3 && !paymentInfo.isShowUCB() && plusPlans.size() >= 3) {

            bindPlusSku(plusSkus.get(0), selectedPlusIndex == 0, 0, itemPlusFirstLayout, null, plusPlans.get(0));
            bindPlusSku(plusSkus.get(1), selectedPlusIndex == 1, 1, itemPlusSecondLayout, null, plusPlans.get(1));
            bindPlusSku(plusSkus.get(2), selectedPlusIndex == 2, 2, itemPlusThirdLayout, plusDiscountedSku, plusPlans.get(2));

        } else {
            if (plusPlans.size() >= 3) {
                bindPlusItem(plusPlans.get(0), selectedPlusIndex == 0, 0, itemPlusFirstLayout);
                bindPlusItem(plusPlans.get(1), selectedPlusIndex == 1, 1, itemPlusSecondLayout);
                bindPlusItem(plusPlans.get(2), selectedPlusIndex == 2, 2, itemPlusThirdLayout);
            }
        }

        itemPlusFirstLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedPlusIndex == 0 ? R.drawable.button_buy_plus_selected_left : R.drawable.plus_border_start, null));
        itemPlusSecondLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedPlusIndex == 1 ? R.drawable.button_buy_plus_selected_center : R.color.transparent, null));
        itemPlusThirdLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedPlusIndex == 2 ? R.drawable.button_buy_plus_selected_right : R.drawable.plus_border_end, null));
    }

    /**
     * Switches between two looks. Concierge subscribers get a black screen with the close button
     * instead of the logo, and the tabs, perks title and payment button are hidden, leaving the
     * perks list. Everyone else gets the app background and the tab strip, with the plus tab
     * following plusTabHidden.
     */
    public void applyPerksMode() {

        if (conciergeSubscriber) {
            styleStatusBar();
            rootLayout.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
            perksRv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_black_radius_10, null));
            closeButton.setVisibility(View.VISIBLE);
            aisleLogo.setVisibility(View.GONE);
            slidingTabs.setVisibility(View.GONE);
            perksTitleLayout.setVisibility(View.GONE);
            paymentButtonLayout.setVisibility(View.GONE);
        } else {
            rootLayout.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.app_background, null));
            slidingTabs.setVisibility(View.VISIBLE);
            if (plusTabHidden) {
                tabPlus.setVisibility(View.GONE);
            } else {
                tabPlus.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills one plus card from a Play Billing product. pos chooses the drawable trio: 0 is the
     * left edge, 2 the right edge, any other value the centre. Every price is read from the first
     * subscription offer's first pricing phase, so a product without offers or phases throws on
     * get(0). The discount parameter receives whatever the caller passes, which is
     * plusDiscountedSku for the third plus card and null for the others.
     */
    private void bindPlusSku(ProductDetails productDetail, boolean selected, int pos, LinearLayout item, ProductDetails premiumDiscountedSku, PaymentInfoModel paymentInfoModel) {

        int background;
        int itemBackground;
        int bannerMessage;

        if (pos == 0) {
            background = R.drawable.plus_border_start;
            itemBackground = R.drawable.button_buy_plus_selected_left;
            bannerMessage = R.drawable.payment_banner_start;
        } else if (pos == 2) {
            background = R.drawable.plus_border_end;
            itemBackground = R.drawable.button_buy_plus_selected_right;
            bannerMessage = R.drawable.payment_banner_end;
        } else {
            background = R.color.transparent;
            itemBackground = R.drawable.button_buy_plus_selected_center;
            bannerMessage = R.drawable.payment_banner_center;
        }

        // selected swaps in the filled background; the unselected centre card uses a transparent
        // colour resource, so only the outer cards draw a border.
        item.setBackground(ResourcesCompat.getDrawable(getResources(), selected ? itemBackground : background, null));
        // Store prices are given in micros of the currency unit
        String currencyCode = productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
        // Currency.getInstance throws IllegalArgumentException for an unknown code; the symbol
        // text it returns depends on the default locale.
        String currencySymbol = Currency.getInstance(currencyCode).getSymbol();
        // Whole currency units only: micros are divided with long division and then cast, dropping
        // the fraction before a fixed ".00" is appended. For example 1,499,990,000 micros gives
        // 1499 and is shown as the symbol, a space and 1499.00.
        String priceTop = currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L) + ".00";
        String priceDefault = "";
        String priceDiscount = "";
        String monthSelector = "months";
        String timePeriod;
        String blackBannerTextLocal = "";

        // Billing periods are ISO 8601 durations from the store; only P3M and P6M are recognised,
        // and any other value, P1M or P1Y included, is shown as a one-month plan with no per-month
        // line.
        if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
            timePeriod = "3";
            // The per-month figure divides the total micros by months times one million and
            // truncates: 1,499,000,000 / 3,000,000 gives 499 although the exact value is 499.67.
            priceDefault = "(" + currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 3000000L) + ".00/mo)";

        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
            timePeriod = "6";

            priceDefault = "(" + currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6000000L) + ".00/mo)";

            // A discount is only shown on six-month products; the per-month line is then
            // recomputed from the discounted total while priceTop keeps the regular total, and
            // discountedPrice shows the discounted total.
            if (premiumDiscountedSku != null) {
                priceDefault = "(" + currencySymbol + " " + (int) (premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6000000L) + ".00/mo)";
                priceDiscount = currencySymbol + " " + (int) (premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L) + ".00";
            }

        } else {
            timePeriod = "1";
            monthSelector = "month";
        }
        // A null or empty banner text from the server leaves blackBannerTextLocal empty, which
        // hides the banner; INVISIBLE rather than GONE keeps the banner's space inside the card.
        if (paymentInfoModel.getBlack_banner_text() != null &&
                !paymentInfoModel.getBlack_banner_text().isEmpty()) {
            blackBannerTextLocal = paymentInfoModel.getBlack_banner_text();
        }

        TextView itemBanner = item.findViewById(R.id.banner_message);
        itemBanner.setVisibility(blackBannerTextLocal.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        // The literal "number% OFF" is a placeholder: it is replaced by a percentage of the
        // discounted total against the regular total, or the banner is hidden when no discounted
        // product was passed. Any other text is shown as it is. Example: discounted 999 against
        // regular 1499 gives "33% OFF".
        if (blackBannerTextLocal.equalsIgnoreCase("number% OFF")) {
            if (premiumDiscountedSku != null) {
                itemBanner.setText(calculateDiscountPercent((int) (premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L), (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L)));
            } else {
                itemBanner.setVisibility(View.INVISIBLE);
            }
        } else {
            itemBanner.setText(blackBannerTextLocal);
        }
        itemBanner.setBackground(ResourcesCompat.getDrawable(getResources(), bannerMessage, null));

        // Period and month label are written for every product; a one-month card shows "1" with
        // "month", the others "3" or "6" with "months".
        TextView textViewTimePeriod = item.findViewById(R.id.time_period);
        textViewTimePeriod.setText(timePeriod);

        TextView textViewMonth = item.findViewById(R.id.month);
        textViewMonth.setText(monthSelector);

        TextView textViewMonthlyPrice = item.findViewById(R.id.price_monthly);
        textViewMonthlyPrice.setText(priceDefault);

        TextView textViewPriceMonth = item.findViewById(R.id.price_top);
        textViewPriceMonth.setText(priceTop);
        TextView textViewPriceDiscount = item.findViewById(R.id.discountedPrice);
        textViewPriceDiscount.setText(priceDiscount);

        // The regular total is struck through only when a six-month card actually received a
        // discounted price; the check reads the text just set on discountedPrice, and OR-ing the
        // flag keeps the view's other paint flags.
        if (timePeriod.equalsIgnoreCase("6") && !textViewPriceDiscount.getText().toString().isEmpty()) {
            textViewPriceMonth.setPaintFlags(textViewPriceMonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Text colours follow the selected state: white over the filled selected background, black
        // over the border.
        TextView planName = item.findViewById(R.id.discountedPrice);
        planName.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));

        TextView time_periodPackage = item.findViewById(R.id.time_period);
        time_periodPackage.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));

        TextView tvMonth = item.findViewById(R.id.month);
        tvMonth.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));

        TextView textViewMonthlyPackage = item.findViewById(R.id.price_monthly);
        textViewMonthlyPackage.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));

        TextView textViewPriceMonthPackage = item.findViewById(R.id.price_top);
        textViewPriceMonthPackage.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));
    }

    /**
     * Premium counterpart of bindPlusSku using the VIP drawables; price, period, banner and
     * strikethrough logic is the same, and callers pass premiumDiscountedSku only for the third
     * card.
     */
    private void bindPremiumSku(ProductDetails productDetail, boolean selected, int pos, LinearLayout item, ProductDetails premiumDiscountedSku, PaymentInfoModel paymentInfoModel) {

        int background;
        int itemBackground;
        int bannerMessage;


        if (pos == 0) {

            background = R.drawable.premium_border_start;
            itemBackground = R.drawable.button_buy_vip_selected_left;
            bannerMessage = R.drawable.payment_banner_start;
        } else if (pos == 2) {
            background = R.drawable.premium_border_end;
            itemBackground = R.drawable.button_buy_vip_selected_right;
            bannerMessage = R.drawable.payment_banner_end;
        } else {
            background = R.color.transparent;
            itemBackground = R.drawable.button_buy_vip_selected_center;
            bannerMessage = R.drawable.payment_banner_center;
        }

        item.setBackground(ResourcesCompat.getDrawable(getResources(), selected ? itemBackground : background, null));
        // Store prices are given in micros of the currency unit
        String currencyCode = productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
        String currencySymbol = Currency.getInstance(currencyCode).getSymbol();
        String priceTop = currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L) + ".00";
        String priceDefault = "";
        String timePeriod;
        String blackBannerTextLocal = "";
        String monthSelector = "months";
        String priceDiscount = "";

        // Same P3M/P6M decoding as the plus card; a six-month premium product with a discounted
        // product shows the discounted total in discountedPrice and one sixth of it as the monthly
        // line.
        if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
            timePeriod = "3";
            priceDefault = "(" + currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 3000000L) + ".00/mo)";
        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
            timePeriod = "6";

            priceDefault = "(" + currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6000000L) + ".00/mo)";

            if (premiumDiscountedSku != null) {
                priceDefault = "(" + currencySymbol + " " + (int) (premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6000000L) + ".00/mo)";
                priceDiscount = currencySymbol + " " + (int) (premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L) + ".00";
            }
        } else {
            timePeriod = "1";
            monthSelector = "month";
        }


        if (paymentInfoModel.getBlack_banner_text() != null &&
                !paymentInfoModel.getBlack_banner_text().isEmpty()) {
            blackBannerTextLocal = paymentInfoModel.getBlack_banner_text();
        }

        TextView itemBanner = item.findViewById(R.id.banner_message);
        itemBanner.setVisibility(blackBannerTextLocal.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        // Placeholder banner handling as for plus cards: the percentage is computed from
        // whole-unit totals, so 5994 discounted against 7194 regular gives 16.68, shown as "16%
        // OFF".
        if (blackBannerTextLocal.equalsIgnoreCase("number% OFF")) {
            if (premiumDiscountedSku != null) {
                itemBanner.setText(calculateDiscountPercent((int) (premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L), (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L)));
            } else {
                itemBanner.setVisibility(View.INVISIBLE);
            }
        } else {
            itemBanner.setText(blackBannerTextLocal);
        }
        itemBanner.setBackground(ResourcesCompat.getDrawable(getResources(), bannerMessage, null));

        TextView textViewTimePeriod = item.findViewById(R.id.time_period);
        textViewTimePeriod.setText(timePeriod);

        TextView textViewMonth = item.findViewById(R.id.month);
        textViewMonth.setText(monthSelector);

        TextView tvPriceMonthlyDiscounted = item.findViewById(R.id.price_monthly);
        tvPriceMonthlyDiscounted.setText(priceDefault);

        TextView textViewPriceMonth = item.findViewById(R.id.price_top);
        textViewPriceMonth.setText(priceTop);
        TextView textViewPriceDiscount = item.findViewById(R.id.discountedPrice);
        textViewPriceDiscount.setText(priceDiscount);

        if (timePeriod.equalsIgnoreCase("6") && !textViewPriceDiscount.getText().toString().isEmpty()) {
            textViewPriceMonth.setPaintFlags(textViewPriceMonth.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        TextView planName = item.findViewById(R.id.discountedPrice);
        planName.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));

        TextView time_periodPackage = item.findViewById(R.id.time_period);
        time_periodPackage.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));

        TextView tvMonth = item.findViewById(R.id.month);
        tvMonth.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));

        TextView textViewMonthlyPackage = item.findViewById(R.id.price_monthly);
        textViewMonthlyPackage.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));

        TextView textViewPriceMonthPackage = item.findViewById(R.id.price_top);
        textViewPriceMonthPackage.setTextColor(ResourcesCompat.getColor(getResources(), selected ? R.color.white : R.color.black, null));
    }

    /**
     * Starts the purchase for the active tab: 0 buys premium, 1 concierge, anything else plus.
     * Subscribers upgrading do not use the card they tapped; instead an index is searched for, and
     * it stays 0, the first plan, when nothing matches or the lists are too short. Fresh buyers
     * use the selected card index of the tab.
     */
    private void startPurchase() {

        if (selectedTab2 == 0) {

            if (plusSubscriber) {
                // Upgrading subscribers buy the plan matching their current period
                int index = 0;
                // The store path maps each product's P1M, P3M or P6M to 1, 3 or 6 months and stops
                // at the first one equal to paymentInfo.getPeriod(); with products ordered P1M,
                // P3M, P6M and a current period of 3 the index is 1.
                if (premiumSkus != null && premiumSkus.size() >= 3 && useSkuDetails) {
                    int period = 0;
                    for (ProductDetails productDetail : premiumSkus) {
                        if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
                            period = 1;
                        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                            period = 3;
                        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                            period = 6;
                        }
                        if (period == paymentInfo.getPeriod()) {
                            index = premiumSkus.indexOf(productDetail);
                            break;
                        }
                    }
                } else {
                    // Server fallback compares plan periods directly; with fewer than three
                    // premium plans the index stays 0.
                    if (premiumPlans.size() >= 3) {
                        for (PaymentInfoModel paymentInfoModel : premiumPlans) {
                            if (paymentInfoModel.getPeriod() == paymentInfo.getPeriod()) {
                                index = premiumPlans.indexOf(paymentInfoModel);
                                break;
                            }
                        }
                    }
                }

                // The third slot goes through the discounted flow only when its server plan has a
                // discounted product id; otherwise the regular selection flow runs. The index is
                // applied to getSubscription_plans, so that list must be ordered like the list
                // that was searched.
                if (index == 2 && paymentInfo.getSubscription_plans().get(index).getDiscounted_product_id() != null) {
                    startPremiumFlow(paymentInfo.getSubscription_plans().get(index), premiumDiscountedSku, rootLayout, true, paymentInfo.getExternalTransactionToken(), paymentInfo.getPrevious_payment_gateway());
                } else {
                    selectVipSku(paymentInfo.getSubscription_plans().get(index), premiumPlans, true, paymentInfo.getExternalTransactionToken(), paymentInfo.getPrevious_payment_gateway(), rootLayout);
                }

            } else {
                // Fresh buyers pass false and null for the upgrade flag, token and previous
                // gateway, whereas the upgrade calls above pass true with the response's token and
                // gateway.
                if (selectedPremiumIndex == 2 && paymentInfo.getSubscription_plans().get(selectedPremiumIndex).getDiscounted_product_id() != null) {
                    startPremiumFlow(paymentInfo.getSubscription_plans().get(selectedPremiumIndex), premiumDiscountedSku, rootLayout, false, null, null);
                } else {
                    selectVipSku(paymentInfo.getSubscription_plans().get(selectedPremiumIndex), premiumPlans, false, null, null, rootLayout);
                }
            }
        } else if (selectedTab2 == 1) {

            // For a plus subscriber on the concierge tab the index is searched in plusSkus or
            // plusPlans and then used to pick from getConciergeSubscriptions, so those lists must
            // list periods in the same order.
            if (plusSubscriber) {
                int index = 0;
                if (plusSkus != null && plusSkus.size() >= 3 && useSkuDetails) {
                    int period = 0;
                    for (ProductDetails productDetail : plusSkus) {
                        if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
                            period = 1;
                        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                            period = 3;
                        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                            period = 6;
                        }
                        if (period == paymentInfo.getPeriod()) {
                            index = plusSkus.indexOf(productDetail);
                            break;
                        }
                    }
                } else {
                    if (plusPlans.size() >= 3) {
                        for (PaymentInfoModel paymentInfoModel : plusPlans) {
                            if (paymentInfoModel.getPeriod() == paymentInfo.getPeriod()) {
                                index = plusPlans.indexOf(paymentInfoModel);
                                break;
                            }
                        }
                    }
                }
                // The subscriber flag passed on is plusSubscriber, which is true on this path,
                // together with the external transaction token and previous gateway.
                if (index == 2 && paymentInfo.getConciergeSubscriptions().get(index).getDiscounted_product_id() != null) {
                    startConciergeVipFlow(paymentInfo.getConciergeSubscriptions().get(index), conciergeDiscountedSku, plusSubscriber, paymentInfo.getExternalTransactionToken(), paymentInfo.getPrevious_payment_gateway(), rootLayout);
                } else {
                    selectConciergeSku(paymentInfo.getConciergeSubscriptions().get(index), conciergePlans, plusSubscriber, paymentInfo.getExternalTransactionToken(), paymentInfo.getPrevious_payment_gateway(), rootLayout);
                }
            } else if (premiumSubscriber) {
                int index = 0;
                if (conciergeSkus != null && conciergeSkus.size() >= 3 && useSkuDetails) {
                    int period = 0;
                    for (ProductDetails productDetail : conciergeSkus) {
                        if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
                            period = 1;
                        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                            period = 3;
                        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                            period = 6;
                        }
                        if (period == paymentInfo.getPeriod()) {
                            index = conciergeSkus.indexOf(productDetail);
                            break;
                        }
                    }
                } else {
                    if (conciergePlans.size() >= 3) {
                        for (PaymentInfoModel paymentInfoModel : conciergePlans) {
                            if (paymentInfoModel.getPeriod() == paymentInfo.getPeriod()) {
                                index = conciergePlans.indexOf(paymentInfoModel);
                                break;
                            }
                        }
                    }
                }
                if (index == 2 && paymentInfo.getConciergeSubscriptions().get(index).getDiscounted_product_id() != null) {
                    startConciergeVipFlow(paymentInfo.getConciergeSubscriptions().get(index), conciergeDiscountedSku, premiumSubscriber, paymentInfo.getExternalTransactionToken(), paymentInfo.getPrevious_payment_gateway(), rootLayout);
                } else {
                    selectConciergeSku(paymentInfo.getConciergeSubscriptions().get(index), conciergePlans, premiumSubscriber, paymentInfo.getExternalTransactionToken(), paymentInfo.getPrevious_payment_gateway(), rootLayout);
                }
            } else {
                // Neither flag is set on this path, so premiumSubscriber is passed as false, while
                // the token and previous gateway are still forwarded.
                if (selectedConciergeIndex == 2 && paymentInfo.getConciergeSubscriptions().get(selectedConciergeIndex).getDiscounted_product_id() != null) {
                    startConciergeVipFlow(paymentInfo.getConciergeSubscriptions().get(selectedConciergeIndex), conciergeDiscountedSku, premiumSubscriber, paymentInfo.getExternalTransactionToken(), paymentInfo.getPrevious_payment_gateway(), rootLayout);
                } else {
                    selectConciergeSku(paymentInfo.getConciergeSubscriptions().get(selectedConciergeIndex), conciergePlans, premiumSubscriber, paymentInfo.getExternalTransactionToken(), paymentInfo.getPrevious_payment_gateway(), rootLayout);
                }

            }

        } else {
            // Plus tab: always a fresh purchase of the selected plus card, with the discounted
            // flow only for a third plan that has a discounted product id.
            if (selectedPlusIndex == 2 && paymentInfo.getAislePlusPlans().get(selectedPlusIndex).getDiscounted_product_id() != null) {
                startAisleVipFlow(paymentInfo.getAislePlusPlans().get(selectedPlusIndex), plusDiscountedSku, false, null, null, rootLayout);
            } else {
                selectPremiumSku(paymentInfo.getAislePlusPlans().get(selectedPlusIndex), plusPlans, false, null, null, rootLayout);
            }
        }

    }

    /**
     * super.onBackPressed finishes first, then overridePendingTransition sets the exit animation
     * to mirror the entry chosen in refreshScreen: concierge subscribers slide down after having
     * slid up, others slide out to the right after sliding in from it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(conciergeSubscriber){
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }else{
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);

        super.onCreate(savedInstanceState);
        loadingHelper = new ProgressDialog(getBaseContext());
        loadingHelper.setCancelable(false);

        setContentView(R.layout.activity_concierge_premium_payment);
        ButterKnife.bind(this);

        // The app background colour set here is replaced by black for concierge subscribers when
        // applyPerksMode calls styleStatusBar.
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        // getExtras() must not be null and the message, fromScreen and user_selcted_tab keys must
        // exist, since each value is dereferenced with toString; user_selcted_tab must also parse
        // as an integer or parseInt throws NumberFormatException. A null paymentInfoResponse is
        // allowed here and makes refreshScreen finish.
        paymentInfo = (PaymentInfoResponse) getIntent().getExtras().get("paymentInfoResponse");
        message = getIntent().getExtras().get("message").toString();
        fromScreen3 = getIntent().getExtras().get("fromScreen").toString();
        selectedTab2 = Integer.parseInt(getIntent().getExtras().get("user_selcted_tab").toString());

        // With the plus tab hidden, a request to open on tab 2 is moved to the premium tab.
        if (plusTabHidden) {
            if (selectedTab2 == 2) {
                selectedTab2 = 0;
            }
        }

        // refreshScreen(true) also plays the entry animation; the receiver is registered only
        // after the views are bound, because its callback writes to layoutInternet.
        refreshScreen(true);
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Dismisses the dialog and unregisters the receiver registered in onCreate; unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    public void onDestroy() {
        loadingHelper.dismiss();
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Returns early when AppUtils.isClickAllowed() reports false, so startPurchase runs only for
     * taps it accepts; the view argument is not read.
     */
    private void onContinueClicked(View view) {
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        startPurchase();
    }

    /**
     * Concierge card counterpart of itemClicked: ids other than the first two concierge cards
     * select index 2, the stored index feeds startPurchase on tab 1, and only the third card
     * receives conciergeDiscountedSku.
     */
    @OnClick
    public void onPriceSeletion(View view) {

        if (view.getId() == R.id.item_concierge_first) {
            selectedConciergeIndex = 0;
        } else if (view.getId() == R.id.item_concierge_second) {
            selectedConciergeIndex = 1;
        } else {
            selectedConciergeIndex = 2;
        }

        // Same guard shape as the other card handlers: three concierge products, three concierge
        // plans and isShowUCB false for the store path, otherwise the server plans when there are
        // at least three.
        if (conciergeSkus != null && conciergeSkus.size() >= 3 && !paymentInfo.isShowUCB() && conciergePlans.size() >= 3) {

            bindConciergeSku(conciergeSkus.get(0), selectedConciergeIndex == 0, 0, itemConciergeFirstLayout, null, conciergePlans.get(0));
            bindConciergeSku(conciergeSkus.get(1), selectedConciergeIndex == 1, 1, itemConciergeSecondLayout, null, conciergePlans.get(1));
            bindConciergeSku(conciergeSkus.get(2), selectedConciergeIndex == 2, 2, itemConciergeThirdLayout, conciergeDiscountedSku, conciergePlans.get(2));

        } else {
            if (conciergePlans.size() >= 3) {
                bindConciergeItem(conciergePlans.get(0), selectedConciergeIndex == 0, 0, itemConciergeFirstLayout);
                bindConciergeItem(conciergePlans.get(1), selectedConciergeIndex == 1, 1, itemConciergeSecondLayout);
                bindConciergeItem(conciergePlans.get(2), selectedConciergeIndex == 2, 2, itemConciergeThirdLayout);
            }
        }

        itemFirstLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedConciergeIndex == 0 ? R.drawable.concierge_background_start : R.drawable.concierge_border_start, null));
        itemSecondLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedConciergeIndex == 1 ? R.drawable.concierge_background_middle : R.color.transparent, null));
        itemThirdLayout.setBackground(ResourcesCompat.getDrawable(getResources(), selectedConciergeIndex == 2 ? R.drawable.concierge_background_end : R.drawable.concierge_border_end, null));
    }

    /**
     * Fills a concierge card from a store product using the concierge drawables and banner
     * backgrounds. Its price arithmetic matches bindPlusSku, but it sets no text colours and
     * applies the strikethrough before writing the period and price texts.
     */
    private void bindConciergeSku(ProductDetails productDetail, boolean selected, int pos, LinearLayout item, ProductDetails discountedPrice, PaymentInfoModel paymentInfoModel) {

        int background;
        int border;
        int bannerBackground;

        if (pos == 0) {
            background = R.drawable.concierge_background_start;
            border = R.drawable.concierge_border_start;
            bannerBackground = R.drawable.payment_banner_start_concierge;
        } else if (pos == 2) {
            background = R.drawable.concierge_background_end;
            border = R.drawable.concierge_border_end;
            bannerBackground = R.drawable.payment_banner_end_concierge;
        } else {
            background = R.drawable.concierge_background_middle;
            border = R.color.transparent;
            bannerBackground = R.drawable.payment_banner_center_concierge;
        }

        // Here background holds the filled look used when selected and border the unselected look,
        // so a selected centre card gets concierge_background_middle and an unselected one a
        // transparent colour.
        item.setBackground(ResourcesCompat.getDrawable(getResources(), selected ? background : border, null));

        // Store prices are given in micros of the currency unit
        String currencyCode = productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
        String currencySymbol = Currency.getInstance(currencyCode).getSymbol();
        String priceTop = currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L) + ".00";
        // priceDefault is assigned on every branch, ending empty for anything that is not P3M or
        // P6M.
        String priceDefault;
        String priceDiscount = "";
        String monthSelector = "months";
        String timePeriod;
        String blackBannerTextLocal = "";

        if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
            timePeriod = "3";
            priceDefault = "(" + currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 3000000L) + ".00/mo)";

        } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
            timePeriod = "6";

            priceDefault = "(" + currencySymbol + " " + (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6000000L) + ".00/mo)";

            // A six-month concierge card with a discounted product shows the discounted total and
            // its sixth; for 5,994,000,000 discounted micros that is 5994.00 and (symbol
            // 999.00/mo).
            if (discountedPrice != null) {
                priceDefault = "(" + currencySymbol + " " + (int) (discountedPrice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6000000L) + ".00/mo)";
                priceDiscount = currencySymbol + " " + (int) (discountedPrice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L) + ".00";
            }

        } else {
            timePeriod = "1";
            monthSelector = "month";
            priceDefault = "";
        }
        if (paymentInfoModel.getBlack_banner_text() != null &&
                !paymentInfoModel.getBlack_banner_text().isEmpty()) {
            blackBannerTextLocal = paymentInfoModel.getBlack_banner_text();
        }

        TextView itemBanner = item.findViewById(R.id.banner_message);
        itemBanner.setVisibility(blackBannerTextLocal.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        // Placeholder "number% OFF" is replaced using the discounted total against this product's
        // total, or hidden when discountedPrice is null, which is the case for the first two
        // cards.
        if (blackBannerTextLocal.equalsIgnoreCase("number% OFF")) {
            if (discountedPrice != null) {
                itemBanner.setText(calculateDiscountPercent((int) (discountedPrice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L), (int) (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L)));
            } else {
                itemBanner.setVisibility(View.INVISIBLE);
            }
        } else {
            itemBanner.setText(blackBannerTextLocal);
        }

        itemBanner.setBackground(ResourcesCompat.getDrawable(getResources(), bannerBackground, null));
        TextView textViewDiscountedPrice = item.findViewById(R.id.discountedPrice);
        textViewDiscountedPrice.setText(priceDiscount);

        // Strikethrough is decided from the discountedPrice text written just above, so it needs
        // that text set before the check.
        if (timePeriod.equalsIgnoreCase("6") && !textViewDiscountedPrice.getText().toString().isEmpty()) {
            TextView textViewMonthlyPrice = item.findViewById(R.id.price_top);
            textViewMonthlyPrice.setPaintFlags(textViewMonthlyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        TextView textViewTimePeriod = item.findViewById(R.id.time_period);
        textViewTimePeriod.setText(timePeriod);

        TextView textViewMonth = item.findViewById(R.id.month);
        textViewMonth.setText(monthSelector);

        TextView textViewMonthlyPrice = item.findViewById(R.id.price_monthly);
        textViewMonthlyPrice.setText(priceDefault);

        TextView textViewPriceMonth = item.findViewById(R.id.price_top);
        textViewPriceMonth.setText(priceTop);
    }

    /**
     * Fills a concierge card from a server plan instead of a store product. Prices arrive as
     * server strings (getAmount_str, getDiscounted_amount_str, getAmount_monthly), so no currency
     * lookup or micros arithmetic happens here; only the banner percentage uses the numeric
     * getDiscounted_amount and getPrice.
     */
    private void bindConciergeItem(PaymentInfoModel paymentInfoModel, boolean selected, int pos, LinearLayout item) {

        int background;
        int border;
        int bannerMessage;

        if (pos == 0) {
            background = R.drawable.concierge_background_start;
            border = R.drawable.concierge_border_start;
            bannerMessage = R.drawable.payment_banner_start_concierge;
        } else if (pos == 2) {
            background = R.drawable.concierge_background_end;
            border = R.drawable.concierge_border_end;
            bannerMessage = R.drawable.payment_banner_end_concierge;
        } else {
            background = R.drawable.concierge_background_middle;
            border = R.color.transparent;
            bannerMessage = R.drawable.payment_banner_center_concierge;
        }

        item.setBackground(
                ResourcesCompat.getDrawable(
                        getResources(),
                        selected ? background : border,
                        null
                )
        );

        TextView itemBanner = item.findViewById(R.id.banner_message);
        // Period 1 reads "month", any other period "months".
        String monthSelector = paymentInfoModel.getPeriod() == 1 ? "month" : "months";

        TextView month = item.findViewById(R.id.month);
        month.setText(monthSelector);

        TextView tvFullPrice = item.findViewById(R.id.price_top);
        TextView tvPriceMonthlyDiscounted = item.findViewById(R.id.price_monthly);
        TextView planName = item.findViewById(R.id.discountedPrice);
        TextView itemBannerLocal = itemBanner;

        String fullPrice = paymentInfoModel.getAmount_str();
        String duration = "" + paymentInfoModel.getPeriod();
        String monthlyPrice = "";
        String blackBannerTextLocal = "";
        String priceDiscounted = "";

        if (paymentInfoModel.getBlack_banner_text() != null &&
                !paymentInfoModel.getBlack_banner_text().isEmpty()) {
            blackBannerTextLocal = paymentInfoModel.getBlack_banner_text();
        }

        // A discounted amount of 0 means no discount and leaves priceDiscounted empty; that
        // emptiness later decides both the strikethrough and whether the percentage banner can be
        // shown.
        if (paymentInfoModel.getDiscounted_amount() != 0) {
            priceDiscounted = "" + paymentInfoModel.getDiscounted_amount_str();
        }

        // One-month plans hide the discounted-price view and keep monthlyPrice empty; longer plans
        // wrap getAmount_monthly in parentheses, so a monthly value of 499 is shown as (499).
        if (paymentInfoModel.getPeriod() == 1) {
            tvPriceMonthlyDiscounted.setVisibility(View.INVISIBLE);
            planName.setVisibility(View.INVISIBLE);
        } else {
            monthlyPrice = "(" + paymentInfoModel.getAmount_monthly() + ")";
            tvPriceMonthlyDiscounted.setVisibility(View.VISIBLE);
            planName.setVisibility(View.VISIBLE);
        }

        // duration is the period as text, so only a period of 6 with a non-empty discounted price
        // strikes through the full price.
        if (duration.equalsIgnoreCase("6") && !priceDiscounted.isEmpty()) {
            tvFullPrice.setPaintFlags(tvFullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        itemBannerLocal.setVisibility(blackBannerTextLocal.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // Percentage of the discounted amount against the full price: 2999 against 3999 gives 1000
        // / 3999 * 100 = 25.006, truncated to "25% OFF".
        if (blackBannerTextLocal.equalsIgnoreCase("number% OFF")) {
            if (!priceDiscounted.isEmpty()) {
                itemBannerLocal.setText(calculateDiscountPercent(paymentInfoModel.getDiscounted_amount(), paymentInfoModel.getPrice()));
            } else {
                itemBannerLocal.setVisibility(View.INVISIBLE);
            }
        } else {
            itemBannerLocal.setText(blackBannerTextLocal);
        }
        itemBannerLocal.setBackground(ResourcesCompat.getDrawable(getResources(), bannerMessage, null));

        planName.setText(priceDiscounted);
        tvPriceMonthlyDiscounted.setVisibility(View.VISIBLE);
        tvPriceMonthlyDiscounted.setText(monthlyPrice);
        tvFullPrice.setText(fullPrice);

        TextView time_period = item.findViewById(R.id.time_period);
        time_period.setText(duration);
    }

    /**
     * Server-plan binder for premium cards; the flow matches bindConciergeItem, with VIP drawables
     * and a white or black text colour on every price view depending on selected.
     */
    private void bindPremiumItem(PaymentInfoModel paymentInfoModel, boolean selected, int pos, LinearLayout item) {
        int background;
        int itemBackground;
        int bannerBackground;

        if (pos == 0) {
            background = R.drawable.premium_border_start;
            itemBackground = R.drawable.button_buy_vip_selected_left;
            bannerBackground = R.drawable.payment_banner_start;
        } else if (pos == 2) {
            background = R.drawable.premium_border_end;
            itemBackground = R.drawable.button_buy_vip_selected_right;
            bannerBackground = R.drawable.payment_banner_end;
        } else {
            background = R.color.transparent;
            itemBackground = R.drawable.button_buy_vip_selected_center;
            bannerBackground = R.drawable.payment_banner_center;
        }

        item.setBackground(
                ResourcesCompat.getDrawable(
                        getResources(),
                        selected ? itemBackground : background,
                        null
                )
        );

        TextView itemBanner = item.findViewById(R.id.banner_message);
        String monthSelector = paymentInfoModel.getPeriod() == 1 ? "month" : "months";

        TextView month = item.findViewById(R.id.month);
        month.setText(monthSelector);

        TextView tvFullPrice = item.findViewById(R.id.price_top);
        TextView tvPriceMonthlyDiscounted = item.findViewById(R.id.price_monthly);
        TextView planName = item.findViewById(R.id.discountedPrice);
        TextView itemBannerLocal = itemBanner;

        String fullPrice = paymentInfoModel.getAmount_str();
        String duration = "" + paymentInfoModel.getPeriod();
        String monthlyPrice = "";
        String blackBannerTextLocal = "";
        String priceDiscounted = "";

        if (paymentInfoModel.getBlack_banner_text() != null &&
                !paymentInfoModel.getBlack_banner_text().isEmpty()) {
            blackBannerTextLocal = paymentInfoModel.getBlack_banner_text();
        }

        // Zero is the no-discount marker; any non-zero discounted amount shows
        // getDiscounted_amount_str in the discountedPrice view.
        if (paymentInfoModel.getDiscounted_amount() != 0) {
            priceDiscounted = "" + paymentInfoModel.getDiscounted_amount_str();
        }

        if (paymentInfoModel.getPeriod() == 1) {
            tvPriceMonthlyDiscounted.setVisibility(View.INVISIBLE);
            planName.setVisibility(View.INVISIBLE);
        } else {
            monthlyPrice = "(" + paymentInfoModel.getAmount_monthly() + ")";
            tvPriceMonthlyDiscounted.setVisibility(View.VISIBLE);
            planName.setVisibility(View.VISIBLE);
        }

        if (duration.equalsIgnoreCase("6") && !priceDiscounted.isEmpty()) {
            tvFullPrice.setPaintFlags(tvFullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Banner visibility is set from the text first and then possibly hidden again when the
        // placeholder has no discount to compute from.
        itemBannerLocal.setVisibility(blackBannerTextLocal.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (blackBannerTextLocal.equalsIgnoreCase("number% OFF")) {
            if (!priceDiscounted.isEmpty()) {
                itemBannerLocal.setText(calculateDiscountPercent(paymentInfoModel.getDiscounted_amount(), paymentInfoModel.getPrice()));
            } else {
                itemBannerLocal.setVisibility(View.INVISIBLE);
            }
        } else {
            itemBannerLocal.setText(blackBannerTextLocal);
        }
        itemBannerLocal.setBackground(ResourcesCompat.getDrawable(getResources(), bannerBackground, null));

        tvPriceMonthlyDiscounted.setText(monthlyPrice);
        planName.setText(priceDiscounted);
        tvFullPrice.setText(fullPrice);

        TextView time_period = item.findViewById(R.id.time_period);
        time_period.setText(duration);

        // All five text views switch to white when the card is selected so they contrast with the
        // filled VIP background.
        TextView time_periodPackage = item.findViewById(R.id.time_period);
        time_periodPackage.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );
        TextView tvMonth = item.findViewById(R.id.month);
        tvMonth.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );
        TextView tvPriceMonthlyDiscountedPackage = item.findViewById(R.id.price_monthly);
        tvPriceMonthlyDiscountedPackage.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );

        TextView textViewPriceMonthPackage = item.findViewById(R.id.price_top);
        textViewPriceMonthPackage.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );

        TextView textviewDiscountedPricePackage = item.findViewById(R.id.discountedPrice);
        textviewDiscountedPricePackage.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );
    }

    /**
     * Server-plan binder for plus cards, the same flow as bindPremiumItem with the plus drawables;
     * here the monthly and discounted texts are written before the banner is handled.
     */
    private void bindPlusItem(PaymentInfoModel paymentInfoModel, boolean selected, int pos, LinearLayout item) {
        int background;
        int itemBackground;
        int bannerBackground;

        if (pos == 0) {
            background = R.drawable.plus_border_start;
            itemBackground = R.drawable.button_buy_plus_selected_left;
            bannerBackground = R.drawable.payment_banner_start;
        } else if (pos == 2) {
            background = R.drawable.plus_border_end;
            itemBackground = R.drawable.button_buy_plus_selected_right;
            bannerBackground = R.drawable.payment_banner_end;
        } else {
            background = R.color.transparent;
            itemBackground = R.drawable.button_buy_plus_selected_center;
            bannerBackground = R.drawable.payment_banner_center;
        }

        item.setBackground(
                ResourcesCompat.getDrawable(
                        getResources(),
                        selected ? itemBackground : background,
                        null
                )
        );

        TextView itemBanner = item.findViewById(R.id.banner_message);
        String monthSelector = paymentInfoModel.getPeriod() == 1 ? "month" : "months";

        TextView month = item.findViewById(R.id.month);
        month.setText(monthSelector);

        TextView tvFullPrice = item.findViewById(R.id.price_top);
        TextView tvPriceMonthlyDiscounted = item.findViewById(R.id.price_monthly);
        TextView planName = item.findViewById(R.id.discountedPrice);
        TextView itemBannerLocal = itemBanner;

        String fullPrice = paymentInfoModel.getAmount_str();
        String duration = "" + paymentInfoModel.getPeriod();
        String monthlyPrice = "";
        String blackBannerTextLocal = "";
        String priceDiscounted = "";

        if (paymentInfoModel.getBlack_banner_text() != null &&
                !paymentInfoModel.getBlack_banner_text().isEmpty()) {
            blackBannerTextLocal = paymentInfoModel.getBlack_banner_text();
        }

        // As in the other server binders, only a non-zero discounted amount counts as a discount.
        if (paymentInfoModel.getDiscounted_amount() != 0) {
            priceDiscounted = "" + paymentInfoModel.getDiscounted_amount_str();
        }

        if (paymentInfoModel.getPeriod() == 1) {
            tvPriceMonthlyDiscounted.setVisibility(View.INVISIBLE);
            planName.setVisibility(View.INVISIBLE);
        } else {
            monthlyPrice = "(" + paymentInfoModel.getAmount_monthly() + ")";
            tvPriceMonthlyDiscounted.setVisibility(View.VISIBLE);
            planName.setVisibility(View.VISIBLE);
        }

        tvPriceMonthlyDiscounted.setText(monthlyPrice);
        planName.setText(priceDiscounted);

        if (duration.equalsIgnoreCase("6") && !priceDiscounted.isEmpty()) {
            tvFullPrice.setPaintFlags(tvFullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // For the placeholder banner, 1199 discounted against 1499 full gives 300 / 1499 * 100 =
        // 20.01, shown as "20% OFF".
        itemBannerLocal.setVisibility(blackBannerTextLocal.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (blackBannerTextLocal.equalsIgnoreCase("number% OFF")) {
            if (!priceDiscounted.isEmpty()) {
                itemBannerLocal.setText(calculateDiscountPercent(paymentInfoModel.getDiscounted_amount(), paymentInfoModel.getPrice()));
            } else {
                itemBannerLocal.setVisibility(View.INVISIBLE);
            }
        } else {
            itemBannerLocal.setText(blackBannerTextLocal);
        }
        itemBannerLocal.setBackground(ResourcesCompat.getDrawable(getResources(), bannerBackground, null));

        tvFullPrice.setText(fullPrice);

        TextView time_period = item.findViewById(R.id.time_period);
        time_period.setText(duration);

        TextView time_periodPackage = item.findViewById(R.id.time_period);
        time_periodPackage.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );
        TextView tvMonth = item.findViewById(R.id.month);
        tvMonth.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );
        TextView tvPriceMonthlyDiscountedPackage = item.findViewById(R.id.price_monthly);
        tvPriceMonthlyDiscountedPackage.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );

        TextView textViewPriceMonthPackage = item.findViewById(R.id.price_top);
        textViewPriceMonthPackage.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );

        TextView textviewDiscountedPricePackage = item.findViewById(R.id.discountedPrice);
        textviewDiscountedPricePackage.setTextColor(
                ResourcesCompat.getColor(
                        getResources(),
                        selected ? R.color.white : R.color.black,
                        null
                )
        );
    }

    /**
     * Returns how much num saves against denom as a truncated whole percentage with " OFF"
     * appended. 999 against 1499 gives 500 / 1499 * 100 = 33.36 and so "33% OFF". num above denom
     * yields a negative value, such as 1200 against 1000 giving "-20% OFF". With denom 0 the
     * double division gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE,
     * Integer.MIN_VALUE or 0.
     */
    private String calculateDiscountPercent(int num, int denom) {
        double fraction = (double) (denom - num) / denom * 100;
        int percentage = (int) fraction;

        return percentage + "% OFF";
    }

    /**
     * Reloads the plan lists from paymentInfo and the product lists from AisleApplication on each
     * call, so a refresh picks up products that have arrived since the screen opened, then binds
     * only the active tab's three cards. Once the store path is chosen, fewer than three server
     * plans leaves the cards untouched instead of falling back, because each store card also needs
     * its server plan for the banner text.
     */
    private void bindItems() {

        plusPlans = paymentInfo.getAislePlusPlans();
        premiumPlans = paymentInfo.getSubscription_plans();
        conciergePlans = paymentInfo.getConciergeSubscriptions();

        // These static getters may return null or short lists, which the size and null checks
        // below allow for.
        plusSkus = AisleApplication.getAislePlusProducts();
        premiumSkus = AisleApplication.getPremiumProducts();
        conciergeSkus = AisleApplication.getConciergeProducts();

        plusDiscountedSku = AisleApplication.getDiscountedAislePlusProduct();
        premiumDiscountedSku = AisleApplication.getDiscountedPremiumProduct();
        conciergeDiscountedSku = AisleApplication.getDiscountedConciergeProduct();

        // The store path needs at least three products and useSkuDetails; only the third card gets
        // the tab's discounted product.
        if (selectedTab2 == 0) {
            if (premiumSkus != null && premiumSkus.size() >= 3 && useSkuDetails) {

                if (premiumPlans.size() >= 3) {

                    bindPremiumSku(premiumSkus.get(0), selectedPremiumIndex == 0, 0, itemFirstLayout, null, premiumPlans.get(0));
                    bindPremiumSku(premiumSkus.get(1), selectedPremiumIndex == 1, 1, itemSecondLayout, null, premiumPlans.get(1));
                    bindPremiumSku(premiumSkus.get(2), selectedPremiumIndex == 2, 2, itemThirdLayout, premiumDiscountedSku, premiumPlans.get(2));
                }
            } else {
                if (premiumPlans.size() >= 3) {
                    bindPremiumItem(premiumPlans.get(0), selectedPremiumIndex == 0, 0, itemFirstLayout);
                    bindPremiumItem(premiumPlans.get(1), selectedPremiumIndex == 1, 1, itemSecondLayout);
                    bindPremiumItem(premiumPlans.get(2), selectedPremiumIndex == 2, 2, itemThirdLayout);
                }
            }

        } else if (selectedTab2 == 1) {

            // Concierge tab uses the same two-path selection as the premium tab, with
            // selectedConciergeIndex marking the filled card.
            if (conciergeSkus != null && conciergeSkus.size() >= 3 && useSkuDetails) {
                if (conciergePlans.size() >= 3) {

                    bindConciergeSku(conciergeSkus.get(0), selectedConciergeIndex == 0, 0, itemConciergeFirstLayout, null, conciergePlans.get(0));
                    bindConciergeSku(conciergeSkus.get(1), selectedConciergeIndex == 1, 1, itemConciergeSecondLayout, null, conciergePlans.get(1));
                    bindConciergeSku(conciergeSkus.get(2), selectedConciergeIndex == 2, 2, itemConciergeThirdLayout, conciergeDiscountedSku, conciergePlans.get(2));
                }
            } else {
                if (conciergePlans.size() >= 3) {
                    bindConciergeItem(conciergePlans.get(0), selectedConciergeIndex == 0, 0, itemConciergeFirstLayout);
                    bindConciergeItem(conciergePlans.get(1), selectedConciergeIndex == 1, 1, itemConciergeSecondLayout);
                    bindConciergeItem(conciergePlans.get(2), selectedConciergeIndex == 2, 2, itemConciergeThirdLayout);
                }
            }
        } else {

            // Any selectedTab2 other than 0 or 1 lands here and binds the plus cards.
            if (plusSkus != null && plusSkus.size() >= 3 && useSkuDetails) {
                if (plusPlans.size() >= 3) {

                    bindPlusSku(plusSkus.get(0), selectedPlusIndex == 0, 0, itemPlusFirstLayout, null, plusPlans.get(0));
                    bindPlusSku(plusSkus.get(1), selectedPlusIndex == 1, 1, itemPlusSecondLayout, null, plusPlans.get(1));
                    bindPlusSku(plusSkus.get(2), selectedPlusIndex == 2, 2, itemPlusThirdLayout, plusDiscountedSku, plusPlans.get(2));
                }
            } else {
                if (plusPlans.size() >= 3) {
                    bindPlusItem(plusPlans.get(0), selectedPlusIndex == 0, 0, itemPlusFirstLayout);
                    bindPlusItem(plusPlans.get(1), selectedPlusIndex == 1, 1, itemPlusSecondLayout);
                    bindPlusItem(plusPlans.get(2), selectedPlusIndex == 2, 2, itemPlusThirdLayout);
                }
            }

        }
    }

    /**
     * Logs the tab event, then writes selectedTab2 before anything else, because
     * updateSubscriptionBadges, bindItems and updateBottomPanel all read it. The adapter is told
     * the new tab only when setupPerks has already created it.
     */
    private void onPremiumTabClicked(View view) {
        AppApplication.instance.eventLogger.logEvent("purchase_premium", null);
        selectedTab2 = 0;

        // The premium tab shows the general cancel_anytime string; the other tabs use their own
        // variants.
        textViewCancelAnytime.setText(getString(R.string.cancel_anytime));
        premiumSelected.setTextColor(getResources().getColor(R.color.white));
        tabPremium.setBackground(getResources().getDrawable(R.drawable.button_background_black_corner100));
        plusSelected.setTextColor(getResources().getColor(R.color.black));
        conciergeSelected.setTextColor(getResources().getColor(R.color.black));
        tabPlus.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));
        tabConcierge.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));

        if (perkAdapter != null) {
            perkAdapter.setSelectedTab(selectedTab2);
        }

        updateSubscriptionBadges();
        bindItems();
        updateBottomPanel();
    }

    /**
     * Concierge tab handler; same order as onPremiumTabClicked, with selectedTab2 set to 1 and the
     * concierge cancel text.
     */
    private void onConciergeTabClicked(View view) {
        AppApplication.instance.eventLogger.logEvent("purchase_concierge", null);
        selectedTab2 = 1;

        conciergeSelected.setTextColor(getResources().getColor(R.color.white));
        tabConcierge.setBackground(getResources().getDrawable(R.drawable.button_background_black_corner100));

        plusSelected.setTextColor(getResources().getColor(R.color.black));
        premiumSelected.setTextColor(getResources().getColor(R.color.black));
        tabPremium.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));

        tabPlus.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));
        textViewCancelAnytime.setText(getString(R.string.concierge_cancel_anytime));

        if (perkAdapter != null) {
            perkAdapter.setSelectedTab(selectedTab2);
        }

        updateSubscriptionBadges();
        bindItems();
        updateBottomPanel();
    }

    /**
     * Plus tab handler; sets selectedTab2 to 2, which every tab-dependent method treats as the
     * plus tab.
     */
    private void onPlusTabClicked(View view) {
        AppApplication.instance.eventLogger.logEvent("purchase_plus", null);
        selectedTab2 = 2;

        plusSelected.setTextColor(getResources().getColor(R.color.white));
        tabPlus.setBackground(getResources().getDrawable(R.drawable.button_background_black_corner100));

        premiumSelected.setTextColor(getResources().getColor(R.color.black));
        conciergeSelected.setTextColor(getResources().getColor(R.color.black));
        tabPremium.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));

        tabConcierge.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));
        textViewCancelAnytime.setText(getString(R.string.plus_cancel_anytime));

        if (perkAdapter != null) {
            perkAdapter.setSelectedTab(selectedTab2);
        }

        updateSubscriptionBadges();
        bindItems();
        updateBottomPanel();
    }


    /**
     * Hides the whole banner container; called 3000 ms after a back-online message.
     */
    private void hideOnlineBanner() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Reacts only after an offline report has cleared isOnline. The green banner is removed 3000
     * ms later by a Handler bound to the calling thread's looper, which is the main thread because
     * onConnectivityChanged posts here through runOnUiThread.
     */
    private void showBackOnlineBanner() {
        if (!isOnline) {
            layoutInternet.setVisibility(View.VISIBLE);
            showConnectionStatus(true);
            isOnline = true;
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                hideOnlineBanner();
            }, 3000);
        }
    }

    /**
     * Marks the screen offline and leaves the banner up until a later connected report replaces it
     * with the back-online message.
     */
    private void showOfflineBanner() {
        isOnline = false;
        layoutInternet.setVisibility(View.VISIBLE);
        showConnectionStatus(false);
    }

    /**
     * Delegates to DismissHelper with this activity.
     */
    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }

    /**
     * Handed to PaymentPerkAdapter as its callback in setupPerks. Any exception from show, such as
     * the IllegalStateException a fragment transaction raises after the state is saved, is
     * dropped, so the dialog simply does not open.
     */
    private void showPaymentInfo(PaymentDetails details) {
        PaymentInfoDialog fragment = new PaymentInfoDialog();
        fragment.setPaymentInfo(details);

        try {
            fragment.show(getSupportFragmentManager(), "");
        } catch (Exception ignore) {
        }
    }

    /**
     * Wraps the incoming context with LocaleContextWrapper before the activity uses it, so
     * resources resolve through the wrapped context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }


    /**
     * Rebuilds the whole screen from paymentInfo and finishes the activity when it is null.
     * initialise is true only from onCreate and adds the logo or close button choice and the entry
     * animation.
     */
    public void refreshScreen(boolean initialise) {
        if (paymentInfo == null) {
            finish();
            return;
        }
        // Subscriber flags are re-read on every refresh so a new response from setPaymentInfo
        // changes the badges, panel and theme.
        plusSubscriber = paymentInfo.isPlusSubScription();
        premiumSubscriber = paymentInfo.isPremium();
        conciergeSubscriber = paymentInfo.isConcierge();

        if (initialise) {

            // Concierge subscribers get a close button and slide up, matching the slide-down exit
            // in onBackPressed; others slide in from the right.
            if (conciergeSubscriber) {
                aisleLogo.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                overridePendingTransition(R.anim.slide_up, R.anim.nothing);
            } else {
                aisleLogo.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
            }

        }

        // Order matters: updateTabSelection rebinds once more and calls setSelectedTab only when
        // an adapter exists, which on the first run it does not, so setupPerks passes selectedTab2
        // to the new adapter itself. The listeners are attached last, after every view has its
        // state.
        bindItems();
        applyPerksMode();
        updateSubscriptionBadges();
        updateTabSelection();
        setupPerks();
        updateBottomPanel();
        setTabClickListeners();
    }

    /**
     * true shows the online text, icon and green background; false shows the offline ones on a
     * black background.
     */
    public void showConnectionStatus(Boolean status) {
        Logger.log("showOfflineView:-" + status);

        LinearLayout customToastLayout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView textView = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView imageView = layoutInternet.findViewById(R.id.custom_toast_image);

        textView.setText(status ? "You are back online" : "You seem to be offline");
        imageView.setImageResource(status ? R.drawable.network_online : R.drawable.network_offline);
        customToastLayout.setBackgroundResource(status ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);

    }

    /**
     * Styles the tab strip and rebinds for the current selectedTab2 like the click handlers do,
     * but without logging an event; refreshScreen uses it to apply the tab taken from the intent.
     */
    public void updateTabSelection() {
        if (selectedTab2 == 0) {
            textViewCancelAnytime.setText(getString(R.string.cancel_anytime));
            if (perkAdapter != null) {
                perkAdapter.setSelectedTab(selectedTab2);
            }

            premiumSelected.setTextColor(getResources().getColor(R.color.white));
            tabPremium.setBackground(getResources().getDrawable(R.drawable.button_background_black_corner100));

            plusSelected.setTextColor(getResources().getColor(R.color.black));
            conciergeSelected.setTextColor(getResources().getColor(R.color.black));
            tabPlus.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));
            tabConcierge.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));

            updateSubscriptionBadges();
            bindItems();
            updateBottomPanel();
        } else if (selectedTab2 == 1) {
            textViewCancelAnytime.setText(getString(R.string.concierge_cancel_anytime));
            if (perkAdapter != null) {
                perkAdapter.setSelectedTab(selectedTab2);
            }

            conciergeSelected.setTextColor(getResources().getColor(R.color.white));
            tabConcierge.setBackground(getResources().getDrawable(R.drawable.button_background_black_corner100));

            plusSelected.setTextColor(getResources().getColor(R.color.black));
            premiumSelected.setTextColor(getResources().getColor(R.color.black));
            tabPlus.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));
            tabPremium.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));

            updateSubscriptionBadges();
            bindItems();
            updateBottomPanel();
        } else {
            textViewCancelAnytime.setText(getString(R.string.plus_cancel_anytime));
            if (perkAdapter != null) {
                perkAdapter.setSelectedTab(selectedTab2);
            }

            plusSelected.setTextColor(getResources().getColor(R.color.white));
            tabPlus.setBackground(getResources().getDrawable(R.drawable.button_background_black_corner100));

            premiumSelected.setTextColor(getResources().getColor(R.color.black));
            conciergeSelected.setTextColor(getResources().getColor(R.color.black));
            tabPremium.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));
            tabConcierge.setBackground(getResources().getDrawable(R.drawable.transparent_button_tab));

            updateSubscriptionBadges();
            bindItems();
            updateBottomPanel();
        }
    }

    /**
     * Monthly upgrade price from plus to concierge using the discounted products, which
     * updateBottomPanel only requests for a six-month period, hence the fixed divisor 6. Example
     * on Google Play: 5,994,000,000 minus 2,994,000,000 micros gives 3000, and 3000 / 6 = 500;
     * other gateways use the full 5994 / 6 = 999.
     */
    public Pair<String, Integer> getPremiumUpgradePriceFromPlus() {

        ProductDetails conciergeDiscountedSku = AisleApplication.getDiscountedConciergeProduct();
        ProductDetails plusDiscountedSku = AisleApplication.getDiscountedAislePlusProduct();

        if (conciergeDiscountedSku != null && plusDiscountedSku != null) {

            int conciergeSkuAmount = 0;

            // Google Play subscribers pay only the difference to their current plan
            if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {
                // The difference is taken in micros before the division, so both products must
                // share the same currency for the result to mean anything.
                conciergeSkuAmount = (int) ((conciergeDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() - plusDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) / 1000000L);
            } else {
                conciergeSkuAmount = (int) (conciergeDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L);
            }

            int conciergeDiscountedPrice = conciergeSkuAmount / 6;

            String symbol = Currency.getInstance(conciergeDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol();
            return new Pair<>(symbol, conciergeDiscountedPrice);
        }

        // Without both discounted products the pair is ("", 0), which the panel shows as "Upgrade
        // at  0.00/mo".
        return new Pair<>("", 0);
    }

    /**
     * Same calculation for a premium subscriber moving to concierge, subtracting the discounted
     * premium product on Google Play and dividing by 6.
     */
    public Pair<String, Integer> getPremiumUpgradePriceFromPlusConcierge() {

        ProductDetails conciergeDiscountedSku = AisleApplication.getDiscountedConciergeProduct();
        ProductDetails premiumDiscountedSku = AisleApplication.getDiscountedPremiumProduct();

        if (conciergeDiscountedSku != null && premiumDiscountedSku != null) {

            int conciergeSkuAmount = 0;

            if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {
                conciergeSkuAmount = (int) ((conciergeDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() - premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) / 1000000L);
            } else {
                conciergeSkuAmount = (int) (conciergeDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L);
            }

            int conciergeDiscountedPrice = conciergeSkuAmount / 6;

            String symbol = Currency.getInstance(conciergeDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol();
            return new Pair<>(symbol, conciergeDiscountedPrice);
        }

        return new Pair<>("", 0);
    }

    /**
     * Server-priced upgrade to concierge for gateways other than Google Play. A period of 0 is
     * treated as one month, and the concierge, premium and plus plans with that period are looked
     * up; plusSubscriber chooses which current plan and which server prorated amount apply.
     * Returns null when any of the three plans is missing, even the one that would not be used.
     */
    public Pair<String, Integer> getProratedPrice(Boolean plusSubscriber) {
        List<PaymentInfoModel> conciergePlanList = paymentInfo.getConciergeSubscriptions();
        List<PaymentInfoModel> premiumPlanList = paymentInfo.getSubscription_plans();
        List<PaymentInfoModel> plusPlanList = paymentInfo.getAislePlusPlans();
        int period = paymentInfo.getPeriod() == 0 ? 1 : paymentInfo.getPeriod();
        PaymentInfoModel conciergePlan = null;
        for (PaymentInfoModel conciergePlanInfo : conciergePlanList) {
            if (conciergePlanInfo.getPeriod() == period) {
                conciergePlan = conciergePlanInfo;
                break;
            }
        }
        PaymentInfoModel premiumPlan = null;
        for (PaymentInfoModel premiumPLanInfo : premiumPlanList) {
            if (premiumPLanInfo.getPeriod() == period) {
                premiumPlan = premiumPLanInfo;
                break;
            }
        }
        PaymentInfoModel plusPlan = null;
        for (PaymentInfoModel plusPlanInfo : plusPlanList) {
            if (plusPlanInfo.getPeriod() == period) {
                plusPlan = plusPlanInfo;
                break;
            }
        }

        // Example: plus subscriber, no server amount, period 3, concierge price 3000 and plus
        // price 1200 give 1800, then 1800 / 3 = 600 per month.
        if (conciergePlan != null && premiumPlan != null && plusPlan != null) {
            int monthlyPrice;
            int proratedPlus = 0;

            // A prorated amount of -1 means none was supplied, so the plan difference is used
            if (plusSubscriber) {
                if (paymentInfo.getCashfree_prorated_amount_aisle_plus_concierge() != -1) {
                    proratedPlus = paymentInfo.getCashfree_prorated_amount_aisle_plus_concierge();
                } else {
                    // For six-month plans the discounted amounts are compared only when both plans
                    // carry a discounted product id; otherwise the regular prices are used.
                    if (period == 6) {
                        if (conciergePlan.getDiscounted_product_id() != null && plusPlan.getDiscounted_product_id() != null) {
                            proratedPlus = conciergePlan.getDiscounted_amount() - plusPlan.getDiscounted_amount();
                        } else {
                            proratedPlus = conciergePlan.getPrice() - plusPlan.getPrice();
                        }
                    } else {
                        proratedPlus = conciergePlan.getPrice() - plusPlan.getPrice();
                    }
                }
            } else {
                if (paymentInfo.getCashfree_prorated_amount() != -1) {
                    proratedPlus = paymentInfo.getCashfree_prorated_amount();
                } else {
                    if (period == 6) {
                        if (conciergePlan.getDiscounted_product_id() != null && premiumPlan.getDiscounted_product_id() != null) {
                            proratedPlus = conciergePlan.getDiscounted_amount() - premiumPlan.getDiscounted_amount();
                        } else {
                            proratedPlus = conciergePlan.getPrice() - premiumPlan.getPrice();
                        }
                    } else {
                        proratedPlus = conciergePlan.getPrice() - premiumPlan.getPrice();
                    }
                }
            }
            // Integer division by the concierge plan's period, which equals period here; a server
            // prorated amount of 1000 over 6 months gives 166.
            monthlyPrice = proratedPlus / conciergePlan.getPeriod();
            // The currency code is fixed to INR on this path, and the symbol shown depends on the
            // default locale.
            String symbol = Currency.getInstance("INR").getSymbol();

            return new Pair<>(symbol, monthlyPrice);
        }
        return null;
    }

    /**
     * Store-priced upgrade from plus to concierge for the current period: it finds the concierge
     * product whose P1M, P3M or P6M matches paymentInfo.getPeriod(), then the plus product with
     * the identical billing period string, and spreads the amount over that many months. Both
     * product lists must be non-null; when either match fails the result is ("", 0).
     */
    public Pair<String, Integer> getPlusPriceFromConcierge() {
        List<ProductDetails> conciergePlanList = conciergeSkus;
        List<ProductDetails> plusPlanList = plusSkus;

        int conciergePlanPeriod = 0;
        ProductDetails conciergeSku = null;
        for (ProductDetails conciergePlanDetail : conciergePlanList) {
            if (conciergePlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
                conciergePlanPeriod = 1;
            } else if (conciergePlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                conciergePlanPeriod = 3;
            } else if (conciergePlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                conciergePlanPeriod = 6;
            }
            if (conciergePlanPeriod == paymentInfo.getPeriod()) {
                conciergeSku = conciergePlanDetail;
                break;
            }
        }
        ProductDetails plusSku = null;
        for (ProductDetails plusPlanDetail : plusPlanList) {
            // With no matching concierge product every iteration fails this check, leaving plusSku
            // null.
            if (conciergeSku != null && plusPlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals(conciergeSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod())) {
                plusSku = plusPlanDetail;
                break;
            }
        }
        if (conciergeSku != null && plusSku != null) {
            int monthlyPrice = 0;

            if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {
                monthlyPrice = (int) ((conciergeSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() - plusSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) / 1000000L);
            } else {
                monthlyPrice = (int) (conciergeSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L);
            }

            // conciergePlanPeriod still holds the matched product's months because the loop breaks
            // right after setting it. Example on Google Play with P3M: 2,997,000,000 minus
            // 1,197,000,000 micros is 1800, then 600 per month.
            monthlyPrice = monthlyPrice / conciergePlanPeriod;
            String symbol = Currency.getInstance(conciergeSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol();

            return new Pair<>(symbol, monthlyPrice);
        }

        return new Pair<>("", 0);
    }

    /**
     * Same search and arithmetic as getPlusPriceFromConcierge, with the premium product for the
     * matching billing period as the one subtracted on Google Play.
     */
    public Pair<String, Integer> getPremiumPriceFromConcierge() {
        List<ProductDetails> conciergePlanList = conciergeSkus;
        List<ProductDetails> premiumPlanList = premiumSkus;

        int conciergePlanPeriod = 0;
        ProductDetails conciergeSku = null;
        for (ProductDetails conciergePlanDetail : conciergePlanList) {
            if (conciergePlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
                conciergePlanPeriod = 1;
            } else if (conciergePlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                conciergePlanPeriod = 3;
            } else if (conciergePlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                conciergePlanPeriod = 6;
            }
            if (conciergePlanPeriod == paymentInfo.getPeriod()) {
                conciergeSku = conciergePlanDetail;
                break;
            }
        }
        ProductDetails premiumSku = null;
        for (ProductDetails premiumPlanDetail : premiumPlanList) {
            if (conciergeSku != null && premiumPlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals(conciergeSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod())) {
                premiumSku = premiumPlanDetail;
                break;
            }
        }
        if (conciergeSku != null && premiumSku != null) {
            int monthlyPrice = 0;

            if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {
                monthlyPrice = (int) ((conciergeSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() - premiumSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) / 1000000L);
            } else {
                monthlyPrice = (int) (conciergeSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L);
            }

            monthlyPrice = monthlyPrice / conciergePlanPeriod;
            String symbol = Currency.getInstance(conciergeSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol();

            return new Pair<>(symbol, monthlyPrice);
        }

        return new Pair<>("", 0);
    }

    /**
     * Uses the discounted premium and plus products: on Google Play the result is their total
     * difference over 6, otherwise the discounted premium total over 6. updateBottomPanel requests
     * it for plus subscribers on the premium tab when the period is 6 and both third plans carry
     * discounted ids.
     */
    public Pair<String, Integer> getConciergePriceFromPremium() {

        ProductDetails premiumDiscountedSku = AisleApplication.getDiscountedPremiumProduct();
        ProductDetails plusDiscountedSku = AisleApplication.getDiscountedAislePlusProduct();

        if (premiumDiscountedSku != null && plusDiscountedSku != null) {

            int premiumSkuAmount = 0;

            if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {
                premiumSkuAmount = (int) ((premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() - plusDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) / 1000000L);
            } else {
                premiumSkuAmount = (int) (premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L);
            }

            int premiumDiscountedPrice = premiumSkuAmount / 6;

            String symbol = Currency.getInstance(premiumDiscountedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol();
            return new Pair<>(symbol, premiumDiscountedPrice);
        }
        return new Pair<>("", 0);
    }

    /**
     * Server-priced premium upgrade for plus subscribers on gateways other than Google Play: the
     * server amount is used unless it is -1, otherwise the plan difference, with discounted
     * amounts for six-month plans that both have discounted ids. Returns null when either plan for
     * the period is missing.
     */
    public Pair<String, Integer> getProratedPlusPremium() {
        List<PaymentInfoModel> premiumPlanList = paymentInfo.getSubscription_plans();
        List<PaymentInfoModel> plusPlanList = paymentInfo.getAislePlusPlans();
        int period = paymentInfo.getPeriod() == 0 ? 1 : paymentInfo.getPeriod();
        PaymentInfoModel premiumPlan = null;
        for (PaymentInfoModel premiumPLanInfo : premiumPlanList) {
            if (premiumPLanInfo.getPeriod() == period) {
                premiumPlan = premiumPLanInfo;
                break;
            }
        }
        PaymentInfoModel plusPlan = null;
        for (PaymentInfoModel plusPlanInfo : plusPlanList) {
            if (plusPlanInfo.getPeriod() == period) {
                plusPlan = plusPlanInfo;
                break;
            }
        }

        if (premiumPlan != null && plusPlan != null) {
            int monthlyPrice;
            int proratedPlus = 0;

            if (paymentInfo.getCashfree_prorated_amount_aisle_plus_premium() != -1) {
                proratedPlus = paymentInfo.getCashfree_prorated_amount_aisle_plus_premium();
            } else {
                if (period == 6) {
                    if (premiumPlan.getDiscounted_product_id() != null && plusPlan.getDiscounted_product_id() != null) {
                        proratedPlus = premiumPlan.getDiscounted_amount() - plusPlan.getDiscounted_amount();
                    } else {
                        proratedPlus = premiumPlan.getPrice() - plusPlan.getPrice();
                    }
                } else {
                    proratedPlus = premiumPlan.getPrice() - plusPlan.getPrice();
                }
            }

            // Example: no server amount, period 6, discounted premium 5994 and discounted plus
            // 2994 give 3000, and 3000 / 6 = 500.
            monthlyPrice = proratedPlus / premiumPlan.getPeriod();
            String symbol = Currency.getInstance("INR").getSymbol();

            return new Pair<>(symbol, monthlyPrice);
        }
        return null;
    }

    /**
     * Store-priced upgrade from plus to premium for the current period, matched by billing period
     * the same way as getPlusPriceFromConcierge; both product lists must be non-null and a failed
     * match gives ("", 0).
     */
    public Pair<String, Integer> getPlusPriceFromPremium() {
        List<ProductDetails> premiumPlanList = premiumSkus;
        List<ProductDetails> plusPlanList = plusSkus;

        int premiumPlanPeriod = 0;
        ProductDetails premiumSku = null;
        for (ProductDetails premiumPlanDetail : premiumPlanList) {
            if (premiumPlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
                premiumPlanPeriod = 1;
            } else if (premiumPlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                premiumPlanPeriod = 3;
            } else if (premiumPlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                premiumPlanPeriod = 6;
            }
            if (premiumPlanPeriod == paymentInfo.getPeriod()) {
                premiumSku = premiumPlanDetail;
                break;
            }
        }
        ProductDetails plusSku = null;
        for (ProductDetails plusPlanDetail : plusPlanList) {
            if (premiumSku != null && plusPlanDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals(premiumSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod())) {
                plusSku = plusPlanDetail;
                break;
            }
        }
        if (premiumSku != null && plusSku != null) {
            int monthlyPrice = 0;

            if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {
                monthlyPrice = (int) ((premiumSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() - plusSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) / 1000000L);
            } else {
                monthlyPrice = (int) (premiumSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000L);
            }

            // Example on Google Play with P6M: 5,994,000,000 minus 2,994,000,000 micros is 3000,
            // then 3000 / 6 = 500 per month.
            monthlyPrice = monthlyPrice / premiumPlanPeriod;
            String symbol = Currency.getInstance(premiumSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol();

            return new Pair<>(symbol, monthlyPrice);
        }

        return new Pair<>("", 0);
    }

    /**
     * Builds a fresh adapter on each call, replacing the previous one. Concierge subscribers see
     * items from getPayment_constant_text_v2 and everyone else from getConstant_text_v1, so the
     * matching object must be non-null in the response; showPaymentInfo is passed as the callback
     * that opens the payment info dialog.
     */
    public void setupPerks() {
        PaymentPerkAdapter adapter = new PaymentPerkAdapter(this, conciergeSubscriber ? paymentInfo.getPayment_constant_text_v2().getItems() : paymentInfo.getConstant_text_v1().getItems(),
                premiumSubscriber, conciergeSubscriber, selectedTab2, this::showPaymentInfo, plusTabHidden);
        perkAdapter = adapter;

        perksRv.setAdapter(perkAdapter);
        perksRv.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * At most one badge is visible: the one for the active tab, and only when the user already
     * holds that tier; all three are hidden otherwise.
     */
    public void updateSubscriptionBadges() {

        if (selectedTab2 == 0) {
            if (premiumSubscriber) {
                hasPremium.setVisibility(View.VISIBLE);
                hasConcierge.setVisibility(View.GONE);
                hasPlus.setVisibility(View.GONE);
            } else {
                hasPremium.setVisibility(View.GONE);
                hasConcierge.setVisibility(View.GONE);
                hasPlus.setVisibility(View.GONE);
            }
        } else if (selectedTab2 == 1) {
            if (conciergeSubscriber) {
                hasPremium.setVisibility(View.GONE);
                hasConcierge.setVisibility(View.VISIBLE);
                hasPlus.setVisibility(View.GONE);
            } else {
                hasPremium.setVisibility(View.GONE);
                hasConcierge.setVisibility(View.GONE);
                hasPlus.setVisibility(View.GONE);
            }
        } else {
            if (plusSubscriber) {
                hasPlus.setVisibility(View.VISIBLE);
                hasPremium.setVisibility(View.GONE);
                hasConcierge.setVisibility(View.GONE);
            } else {
                hasPlus.setVisibility(View.GONE);
                hasPremium.setVisibility(View.GONE);
                hasConcierge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the bottom panel for the active tab in one of three states: subscribed to that tier
     * (payment controls hidden), subscribed to a lower tier (an "Upgrade at" button with a
     * computed monthly price) or not subscribed (the tab's payment layout shown). The active tab's
     * title turns black and the others use text_color_base.
     */
    public void updateBottomPanel() {
        if (selectedTab2 == 0) {
            if (plusTabHidden) {
                textViewTitlePlus.setVisibility(View.INVISIBLE);
            } else {
                textViewTitlePlus.setVisibility(View.VISIBLE);
            }
            textViewTitlePlus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_base, null));
            textViewTitlePremium.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
            textViewTitleConcierge.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_base, null));

            // A premium subscriber has nothing to buy on this tab; the plus tab and its title are
            // removed as well, and this method never makes them visible again.
            if (premiumSubscriber) {
                paymentButtonLayout.setVisibility(View.GONE);
                layoutPayment.setVisibility(View.INVISIBLE);
                layoutPlus.setVisibility(View.GONE);
                layoutPremium.setVisibility(View.GONE);
                layoutConcierge.setVisibility(View.GONE);

                tabPlus.setVisibility(View.GONE);
                textViewTitlePlus.setVisibility(View.GONE);
            } else {
                paymentButtonLayout.setVisibility(View.VISIBLE);
                if (plusSubscriber) {
                    layoutPayment.setVisibility(View.GONE);
                    layoutPlus.setVisibility(View.GONE);
                    layoutPremium.setVisibility(View.GONE);
                    layoutConcierge.setVisibility(View.GONE);

                    Pair<String, Integer> vipUpgradePrice;
                    // Google Play subscribers are priced from store products; a six-month period
                    // whose third plus and premium plans both have discounted ids uses the
                    // discounted products. get(2) is reached only when the period is 6, thanks to
                    // short-circuit evaluation, and then both lists need at least three entries.
                    if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {

                        if (paymentInfo.getPeriod() == 6 && paymentInfo.getAislePlusPlans().get(2).getDiscounted_product_id() != null && paymentInfo.getSubscription_plans().get(2).getDiscounted_product_id() != null) {
                            vipUpgradePrice = getConciergePriceFromPremium();
                        } else {
                            vipUpgradePrice = getPlusPriceFromPremium();
                        }

                    } else {
                        // Other gateways use the server prorated amounts.
                        vipUpgradePrice = getProratedPlusPremium();
                    }

                    // The label is "Upgrade at " + symbol + " " + amount + ".00/mo", so a symbol S
                    // with 500 reads "Upgrade at S 500.00/mo"; the amount is always a truncated
                    // whole number.
                    String stringBuilder = "Upgrade at " +
                            vipUpgradePrice.first +
                            " " +
                            vipUpgradePrice.second +
                            ".00/mo";

                    buttonContinue.setText(stringBuilder);

                } else {
                    // Fresh buyer: the generic payment layout and the premium layout are shown
                    // together.
                    paymentButtonLayout.setVisibility(View.VISIBLE);
                    layoutPayment.setVisibility(View.VISIBLE);
                    layoutPlus.setVisibility(View.GONE);
                    layoutPremium.setVisibility(View.VISIBLE);
                    layoutConcierge.setVisibility(View.GONE);
                }
            }
        } else if (selectedTab2 == 1) {
            if (plusTabHidden) {
                textViewTitlePlus.setVisibility(View.INVISIBLE);
            } else {
                textViewTitlePlus.setVisibility(View.VISIBLE);
            }
            textViewTitlePlus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_base, null));
            textViewTitlePremium.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_base, null));
            textViewTitleConcierge.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));

            // A concierge subscriber has nothing more to buy, so the payment controls are removed
            // and layoutPayment only keeps its space.
            if (conciergeSubscriber) {
                paymentButtonLayout.setVisibility(View.GONE);
                layoutPayment.setVisibility(View.INVISIBLE);
                layoutPlus.setVisibility(View.GONE);
                layoutPremium.setVisibility(View.GONE);
                layoutConcierge.setVisibility(View.GONE);
            } else {
                paymentButtonLayout.setVisibility(View.VISIBLE);
                if (plusSubscriber) {
                    layoutPayment.setVisibility(View.GONE);
                    layoutPlus.setVisibility(View.GONE);
                    layoutPremium.setVisibility(View.GONE);
                    layoutConcierge.setVisibility(View.GONE);

                    Pair<String, Integer> vipUpgradePrice;
                    if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {
                        // Google Play plus subscriber: a six-month period whose third plus and
                        // concierge plans both have discounted ids is priced from the discounted
                        // products, otherwise from the products matching the current billing
                        // period.
                        if (paymentInfo.getPeriod() == 6 && ( paymentInfo.getAislePlusPlans().get(2).getDiscounted_product_id() != null) && paymentInfo.getConciergeSubscriptions().get(2).getDiscounted_product_id() != null) {
                            vipUpgradePrice = getPremiumUpgradePriceFromPlus();
                        } else {
                            vipUpgradePrice = getPlusPriceFromConcierge();
                        }
                    } else {
                        vipUpgradePrice = getProratedPrice(true);
                    }

                    String stringBuilder = "Upgrade at " +
                            vipUpgradePrice.first +
                            " " +
                            vipUpgradePrice.second +
                            ".00/mo";

                    buttonContinue.setText(stringBuilder);

                } else if (premiumSubscriber) {
                    layoutPayment.setVisibility(View.GONE);
                    layoutPlus.setVisibility(View.GONE);
                    layoutPremium.setVisibility(View.GONE);
                    layoutConcierge.setVisibility(View.GONE);

                    tabPlus.setVisibility(View.GONE);
                    textViewTitlePlus.setVisibility(View.GONE);
                    Pair<String, Integer> vipUpgradePrice;
                    if (paymentInfo.getPrevious_payment_gateway().equals(PrimaryPayment.googleplay.name())) {
                        // Google Play premium subscribers with a six-month period and discounted
                        // ids on the third premium and concierge plans get the discounted
                        // difference over 6; other Google Play cases use the period-matched
                        // products, and other gateways use getProratedPrice(false).
                        if (paymentInfo.getPeriod() == 6 && paymentInfo.getSubscription_plans().get(2).getDiscounted_product_id() != null && paymentInfo.getConciergeSubscriptions().get(2).getDiscounted_product_id() != null) {
                            vipUpgradePrice = getPremiumUpgradePriceFromPlusConcierge();
                        } else {
                            vipUpgradePrice = getPremiumPriceFromConcierge();
                        }
                    } else {
                        vipUpgradePrice = getProratedPrice(false);
                    }

                    String stringBuilder = "Upgrade at " +
                            vipUpgradePrice.first +
                            " " +
                            vipUpgradePrice.second +
                            ".00/mo";

                    buttonContinue.setText(stringBuilder);
                } else {
                    // Fresh concierge buyer: the generic payment layout and the concierge layout
                    // are shown.
                    layoutPayment.setVisibility(View.VISIBLE);
                    layoutPlus.setVisibility(View.GONE);
                    layoutPremium.setVisibility(View.GONE);
                    layoutConcierge.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (plusTabHidden) {
                textViewTitlePlus.setVisibility(View.INVISIBLE);
            } else {
                textViewTitlePlus.setVisibility(View.VISIBLE);
            }
            textViewTitlePlus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
            textViewTitlePremium.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_base, null));
            textViewTitleConcierge.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_base, null));

            // A plus subscriber sees no payment controls on the plus tab; everyone else gets the
            // plus layout.
            if (plusSubscriber) {
                paymentButtonLayout.setVisibility(View.GONE);
                layoutPayment.setVisibility(View.INVISIBLE);
                layoutPlus.setVisibility(View.GONE);
                layoutPremium.setVisibility(View.GONE);
                layoutConcierge.setVisibility(View.GONE);
            } else {
                paymentButtonLayout.setVisibility(View.VISIBLE);
                layoutPayment.setVisibility(View.VISIBLE);
                layoutPlus.setVisibility(View.VISIBLE);
                layoutPremium.setVisibility(View.GONE);
                layoutConcierge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Listeners go on the tab title TextViews and the continue button; setOnClickListener replaces
     * any earlier listener, so calling this on every refreshScreen does not stack handlers.
     */
    public void setTabClickListeners() {
        premiumSelected.setOnClickListener(view -> onPremiumTabClicked(view));
        conciergeSelected.setOnClickListener(view -> onConciergeTabClicked(view));

        plusSelected.setOnClickListener(view -> onPlusTabClicked(view));
        buttonContinue.setOnClickListener(view -> onContinueClicked(view));
    }

    /**
     * Replaces the response and redraws without the entry animation; a null res makes
     * refreshScreen finish the activity.
     */
    public void setPaymentInfo(PaymentInfoResponse res) {
        this.paymentInfo = res;
        refreshScreen(false);
    }
}
