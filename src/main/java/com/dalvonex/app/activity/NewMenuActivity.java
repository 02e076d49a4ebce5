/*
 * Runs the side menu screen. It shows fixed menu rows, a set of purchase cards (boost, plus,
 * premium, concierge, invite) and a connectivity banner. On each resume it reads the user info
 * cached in the application and picks a card layout from the active subscription name. If a
 * subscription was just bought, it also asks the SlideMenuPresenter to reload that info, and the
 * presenter's onOwnInfoLoaded callback applies the layout again. A ConnectivityReceiver registered
 * in onCreate reports network changes, which switch the banner between offline and back-online.
 * Leaving by back returns a result carrying a refresh flag to the caller.
 */
package com.dalvonex.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.BuyBoost;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.dalvonex.app.stories.StoryActivity;

import java.util.ArrayList;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.ConnectivityReceiver;
import unnamed.DismissHelper;
import unnamed.PrefsManager;
import androidx.core.content.res.ResourcesCompat;
import unnamed.SlideMenuPresenter;
import unnamed.SlideMenuView;
import unnamed.UserInfoView;

public class NewMenuActivity extends PaymentBaseActivity implements SlideMenuView, ConnectivityReceiver.ConnectivityListener, UserInfoView {

    @BindView(R.id.close_button)
    public ImageView closeButton;

    @BindView(R.id.subscription_card_layout)
    public LinearLayout subscriptionCardLayout;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;
    /**
     * Starts true, so the back-online banner appears only after an offline event has been seen,
     * not on the first connected report.
     */
    public boolean isOnline = true;

    /**
     * Registered in onCreate and unregistered in onDestroy; this pairing must be kept, or
     * unregisterReceiver fails.
     */
    public ConnectivityReceiver connectivityReceiver;

    public PaymentInfoResponse paymentInfo;

    public OwnInfo ownInfo;

    @BindView(R.id.boost_card)
    public ConstraintLayout boostCard;
    @BindView(R.id.concierge_card)
    public ConstraintLayout conciergeCard;
    @BindView(R.id.plus_card)
    public ConstraintLayout plusCard;
    @BindView(R.id.premium_card)
    public ConstraintLayout premiumCard;
    @BindView(R.id.invite_card)
    public ConstraintLayout inviteCard;
    @BindView(R.id.divider_1)
    public View divider1;
    @BindView(R.id.divider_2)
    public View divider2;

    /**
     * Both boost flags are read from preferences once in onCreate; updateBoostCard reads them each
     * time a layout is applied.
     */
    public boolean isBoostActive = false;
    public boolean boostAvailable = false;

    /**
     * Created in onCreate before onResume can call refreshOwnInfo on it, and detached in
     * onDestroy.
     */
    public SlideMenuPresenter subscriptionManager;

    /**
     * Tries the Instagram app first by pinning the intent's package. If no activity matches,
     * ActivityNotFoundException is caught and the same page opens in any app that can view the
     * link.
     */
    @OnClick
    public void feedbackClicked(View v) {
        AppUtils.disableViewTemporarily(v);

        AppApplication.instance.eventLogger.logEvent("opened_instagram", null);

        Uri uri = Uri.parse("https://www.instagram.com/example_app");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        likeIng.setPackage("com.instagram.android");
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/example_app")));
        }
    }

    @OnClick
    public void boostCardClicked(View v) {
        AppUtils.disableViewTemporarily(v);
        // The view is disabled before the global click gate is checked, so a rejected tap still
        // briefly blocks repeat taps on this card.
        if (!AppUtils.isClickAllowed()) return;

        showBoostDialog(BuyBoost.side_menu.toString());
    }

    @OnClick
    public void conciergeCardClicked(View v) {
        AppUtils.disableViewTemporarily(v);
        if (!AppUtils.isClickAllowed()) return;

        AppApplication.instance.eventLogger.logEvent("purchase_concierge", null);

        startPremiumPurchase(BuyVipFrom.side_menu.name());
    }

    @OnClick
    public void loveStoriesClicked(View v) {
        AppUtils.disableViewTemporarily(v);

        if (!AppUtils.isClickAllowed()) return;
        // The stories come from ownInfo, which stays null until onResume or the presenter supplies
        // it, so a tap before then does nothing.
        if (ownInfo == null) return;

        AppApplication.instance.eventLogger.logEvent("opened_love_stories", null);
        Intent intent = new Intent();
        intent.setClass(this, StoryActivity.class);
        // The cast requires getSuccess_stories to return an ArrayList of Parcelable items; any
        // other list type throws ClassCastException here.
        intent.putParcelableArrayListExtra("com.dalvonex.app.story_items", (ArrayList<? extends Parcelable>) ownInfo.getSuccess_stories());
        startActivity(intent);
    }

    @OnClick
    public void helpCenterClicked(View v) {
        AppUtils.disableViewTemporarily(v);

        if (!AppUtils.isClickAllowed()) return;
        // Like the stories row, this needs ownInfo for the name and contact-import flag passed as
        // extras, so it does nothing until the info is loaded.
        if (ownInfo == null) return;

        AppApplication.instance.eventLogger.logEvent("opened_help_center", null);
        Intent intent = new Intent();
        intent.putExtra("USER_NAME", ownInfo.getFirst_name());
        intent.putExtra("IS_CAN_IMPORT_CONTACTS", ownInfo.isCan_import_contact());
        intent.setClass(this, HelpCenterActivity.class);
        startActivity(intent);
    }

    @OnClick
    public void invitesCardClicked(View v) {
        AppUtils.disableViewTemporarily(v);
        if (!AppUtils.isClickAllowed()) return;

        showExtraInvitesDialog(BuyVipFrom.side_menu.name(), false);
    }

    /**
     * Takes a View only so it can serve as the close button's click listener through a method
     * reference.
     */
    private void closeMenu(View v) {
        onBackPressed();
    }

    /**
     * Each row is an included layout with the same child ids, so the label and icon are set per
     * row through setupMenuRow. This must run after setContentView, or findViewById returns null.
     */
    private void setupMenuItems() {
        setupMenuRow(findViewById(R.id.preferences), "Preferences", R.drawable.menu_redesign_preferences);
        setupMenuRow(findViewById(R.id.your_likes), "Your Likes", R.drawable.menu_redesign_like);
        setupMenuRow(findViewById(R.id.recently_passed), "Recent Passes", R.drawable.menu_redesign_recent_passes);
        setupMenuRow(findViewById(R.id.love_stories), "Love Stories", R.drawable.menu_redesign_love_stories);
        setupMenuRow(findViewById(R.id.instagram_text), "Instagram", R.drawable.menu_redesign_instagram);
        setupMenuRow(findViewById(R.id.safety_tips), "Safety Tips", R.drawable.safetytips);
        setupMenuRow(findViewById(R.id.help_center), "Help Center", R.drawable.menu_redesign_help_center);

        closeButton.setOnClickListener(this::closeMenu);
    }

    /**
     * The given view must contain both R.id.text and R.id.left_icon; if either is absent, the
     * setText or setImageResource call throws a NullPointerException.
     */
    private void setupMenuRow(View menuItemView, String text, int resId) {
        TextView textView = menuItemView.findViewById(R.id.text);
        ImageView leftIcon = menuItemView.findViewById(R.id.left_icon);

        textView.setText(text);
        leftIcon.setImageResource(resId);
    }


    /**
     * Concierge subscribers see only the concierge card and, if available, the boost card. The
     * plus and premium cards with their dividers and the invite card are hidden.
     */
    private void showConciergeLayout() {
        updateBoostCard();
        hidePlusCard();
        hidePremiumCard();

        bindConciergeCard();

        conciergeCard.setVisibility(View.VISIBLE);
        hideInviteCard();
    }

    /**
     * Plus subscribers see every card, the same set as the default layout.
     */
    private void showPlusLayout() {
        updateBoostCard();
        bindAllCards();

        plusCard.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        premiumCard.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        conciergeCard.setVisibility(View.VISIBLE);

        inviteCard.setVisibility(View.VISIBLE);
    }

    /**
     * Premium subscribers lose the plus card and its divider but keep premium, concierge and
     * invite. Each of these is set visible explicitly, because an earlier concierge layout may
     * have hidden it.
     */
    private void showPremiumLayout() {
        updateBoostCard();

        hidePlusCard();
        bindPremiumCard();

        bindConciergeCard();
        bindInviteCard();

        premiumCard.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        conciergeCard.setVisibility(View.VISIBLE);
        inviteCard.setVisibility(View.VISIBLE);
    }

    private void showDefaultLayout() {
        bindAllCards();

        plusCard.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        premiumCard.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        conciergeCard.setVisibility(View.VISIBLE);

        updateBoostCard();
        inviteCard.setVisibility(View.VISIBLE);
    }

    /**
     * updateBoostCard also runs at the end here, so callers that invoke both end up updating the
     * boost card twice with the same result.
     */
    private void bindAllCards() {
        bindPlusCard();
        bindPremiumCard();
        bindConciergeCard();
        bindInviteCard();
        updateBoostCard();
    }

    private void bindPlusCard() {
        // The tier cards reuse one layout with the same child ids, so each lookup is scoped to its
        // own card view rather than to the activity.
        TextView textType = plusCard.findViewById(R.id.type_payment_background);
        TextView textDesc = plusCard.findViewById(R.id.textViewDesc);

        textType.setText("Plus");
        textType.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_indigo_radius_6, null));
        textDesc.setText("Send unlimited likes");
    }

    private void bindPremiumCard() {
        TextView textType = premiumCard.findViewById(R.id.type_payment_background);
        TextView textDesc = premiumCard.findViewById(R.id.textViewDesc);

        textType.setText("Premium");
        textType.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_wine_radius_6, null));
        textDesc.setText("Unlimited likes, set preferences & more");
    }

    private void bindConciergeCard() {
        TextView textType = conciergeCard.findViewById(R.id.type_payment_background);
        TextView textDesc = conciergeCard.findViewById(R.id.textViewDesc);

        textType.setText("Concierge");
        textType.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_background_golden_gradient_6, null));
        textDesc.setText("Browse through curated profiles & more");
    }

    private void bindInviteCard() {
        ImageView image = inviteCard.findViewById(R.id.image);
        // The invite card uses the type_payment id, like the boost card, rather than
        // type_payment_background, and it also sets an icon.
        TextView textType = inviteCard.findViewById(R.id.type_payment);
        TextView textDesc = inviteCard.findViewById(R.id.textViewDesc);

        image.setImageResource(R.drawable.ic_inivte_quotes_blue_24);
        textType.setText("Comments");
        textDesc.setText("Show your intent by expressing yourself");
    }

    /**
     * Has three outcomes. If boost is unavailable, the card is hidden. If it is available and
     * active, it shows a grey icon, "Boosting" and the base text colour. If it is available and
     * inactive, it shows a blue icon, "Boost" and indigo text. This method changes the card's
     * visibility only when hiding it.
     */
    private void updateBoostCard() {
        ImageView image = boostCard.findViewById(R.id.image);
        TextView textType = boostCard.findViewById(R.id.type_payment);
        TextView textDesc = boostCard.findViewById(R.id.textViewDesc);

        if (boostAvailable) {
            if (isBoostActive) {
                image.setImageResource(R.drawable.ic_boost_grey);
                textType.setText("Boosting");
                textType.setTextColor(getResources().getColor(R.color.text_color_base));
                textDesc.setText("Jump the pack and be seen by 20x more people");
            } else {
                image.setImageResource(R.drawable.ic_boost_blue);
                textType.setText("Boost");
                textType.setTextColor(getResources().getColor(R.color.indigo_color));
                textDesc.setText("Jump the pack and be seen by 20x more people");
            }
        } else {
            hideBoostCard();
        }
    }

    private void hidePremiumCard() {
        premiumCard.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
    }

    private void hidePlusCard() {
        plusCard.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);
    }

    private void hideInviteCard() {
        inviteCard.setVisibility(View.GONE);

        // The new params replace the card's existing ones entirely, so any margins or weight from
        // the XML are dropped along with the start margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        linearParams.setMarginStart(0); // in px
        inviteCard.setLayoutParams(linearParams);
    }

    private void hideBoostCard() {
        boostCard.setVisibility(View.GONE);

        // These params go on the invite card, not the boost card, so with the boost card gone the
        // invite card takes MATCH_PARENT width with no end margin and no XML margins or weight.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        linearParams.setMarginEnd(0); // in px
        inviteCard.setLayoutParams(linearParams);
    }


    @Override
    public void onBackPressed() {
        // The refresh extra and result code are set before finish, so the caller gets them whether
        // the menu closes by the back key or by the close button, which also routes here.
        Intent data = new Intent();
        data.putExtra("refresh", true);
        setResult(912, data);
        finish();
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);

        // AppUtils.prepareActivity runs before super.onCreate, and ButterKnife binding follows
        // setContentView, because the bound cards and the banner must exist before any layout
        // method runs.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_menu);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        ButterKnife.bind(this);

        subscriptionManager = new SlideMenuPresenter(this);

        // Both flags default to false when absent, which makes updateBoostCard hide the boost
        // card.
        isBoostActive = PrefsManager.getInstance().getBoolean("IS_BOOST_ACTIVE", false);
        boostAvailable = PrefsManager.getInstance().getBoolean("IS_BOOST_AVAILABLE", false);

        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter internetFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, internetFilter);
        paymentInfo = AisleApplication.getPaymentInfo();

        setupMenuItems();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
    }

    @Override
    public void showMessage(String message) {
        // Nothing to do here.
    }

    /**
     * Stores the info both on this screen and in the application, then chooses a layout by
     * comparing the active subscription case-insensitively. For example, "Premium" selects the
     * premium layout. Null info, a null subscription or an unrecognised name all fall back to the
     * default layout.
     */
    private void applyOwnInfo(OwnInfo ownInfo) {
        this.ownInfo = ownInfo;
        AisleApplication.setOwnInfo(ownInfo);

        if (ownInfo != null && ownInfo.getActiveSub() != null) {
            if (ownInfo.getActiveSub().equalsIgnoreCase("aisle_plus"))
                showPlusLayout();
            else if (ownInfo.getActiveSub().equalsIgnoreCase("premium"))
                showPremiumLayout();
            else if (ownInfo.getActiveSub().equalsIgnoreCase("concierge"))
                showConciergeLayout();
            else {
                Logger.log("No subs");
                showDefaultLayout();
            }
        } else {
            showDefaultLayout();
        }
    }

    @Override
    public void onAvatarUpdated(String mVipSubscriptionMessage) {
        // Nothing to do here
    }

    @Override
    public void onUserLoaded(UserModel user) {
        // Nothing to do here.
    }

    @Override
    public void onPaymentInfoLoaded(PaymentInfoResponse vipResponse, boolean payForConciergeAfterLike, boolean isNewVipAfterLike) {
        // Nothing to do here.
    }

    /**
     * Both calls undo the setup done in onCreate: the receiver registered there and the presenter
     * created there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        subscriptionManager.detach();
    }

    /**
     * True gives the green "back online" style and false gives the black "offline" style; message,
     * icon and background are switched together.
     */
    private void showConnectionStatus(Boolean isConnected) {
        Logger.log("showOfflineView:-" + isConnected);

        LinearLayout customToastLayout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView customToastMessage = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView customToastImage = layoutInternet.findViewById(R.id.custom_toast_image);

        customToastMessage.setText(isConnected ? "You are back online" : "You seem to be offline");
        customToastImage.setImageResource(isConnected ? R.drawable.network_online : R.drawable.network_offline);
        customToastLayout.setBackgroundResource(isConnected ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    private void hideOfflineBanner() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Acts only on a change from offline to online, so repeated connected reports do not show the
     * banner again. It hides the banner 3000 ms later through a Handler on the UI thread.
     */
    private void showOnlineBanner() {
        if (!isOnline) {
            layoutInternet.setVisibility(View.VISIBLE);
            showConnectionStatus(true);
            this.isOnline = true;
            new Handler().postDelayed(() -> {
                hideOfflineBanner();
            }, 3000);
        }
    }

    /**
     * The offline banner has no timeout and stays until showOnlineBanner shows the online state
     * and later hides it.
     */
    private void showOfflineBanner() {
        this.isOnline = false;
        layoutInternet.setVisibility(View.VISIBLE);
        showConnectionStatus(false);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // The receiver may report from a thread other than the UI thread, so both banner updates
        // are sent through runOnUiThread, which runs them at once if already on the UI thread.
        if (isConnected) {
            runOnUiThread(this::showOnlineBanner);
        } else {
            runOnUiThread(this::showOfflineBanner);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the cached info on every resume, so changes made on screens opened from this
        // menu show up when the user returns.
        ownInfo = AisleApplication.getOwnInfo();
        applyOwnInfo(ownInfo);


        // Acts only when a purchase flag is set and the plan type is "subscription", ignoring
        // case.
        if (AisleApplication.getHasBoughtSubscription() && !AisleApplication.getActivePlanType().isEmpty() && AisleApplication.getActivePlanType().equalsIgnoreCase("subscription")) {
            // A subscription was just bought: reset the flags and refresh
            AisleApplication.setHasBoughtSubscription(false);
            // The flags are cleared before the refresh is requested, so later resumes do not
            // trigger another reload.
            AisleApplication.setActivePlanType("");
            subscriptionManager.refreshOwnInfo();
        }
    }

    @Override
    public void onOwnInfoLoaded(OwnInfo ownInfo) {
        // Passes the info to the base class first, then rebuilds the cards from the fresh data.
        super.onOwnInfoReceived(ownInfo);
        applyOwnInfo(ownInfo);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @OnClick
    public void plusCardClicked(View view) {
        AppUtils.disableViewTemporarily(view);
        if (!AppUtils.isClickAllowed()) return;
        AppApplication.instance.eventLogger.logEvent("purchase_plus", null);
        startPremiumPurchase(BuyVipFrom.side_menu.name());
    }

    @OnClick
    public void premiumCardClicked(View view) {
        AppUtils.disableViewTemporarily(view);
        if (!AppUtils.isClickAllowed()) return;
        AppApplication.instance.eventLogger.logEvent("purchase_premium", null);
        startPremiumPurchase(BuyVipFrom.side_menu.name());
    }

    @OnClick
    public void preferences(View v) {
        AppUtils.disableViewTemporarily(v);
        if (!AppUtils.isClickAllowed()) return;

        if (ownInfo != null) {
            AppApplication.instance.eventLogger.logEvent("opened_preferences", null);
            Intent intent = new Intent();
            // True whenever the plan type is non-null, including an empty string.
            intent.putExtra("HAS_SUBSCRIPTION", ownInfo.getActive_plan_type() != null);
            intent.setClass(this, SettingsActivity.class);
            startActivity(intent);
        }
    }

    @OnClick
    public void yourLikesClicked(View view) {
        AppUtils.disableViewTemporarily(view);
        // The event is logged before the click gate, so it is recorded even when the tap is then
        // rejected.
        AppApplication.instance.eventLogger.logEvent("opened_your_likes", null);

        if (!AppUtils.isClickAllowed()) return;


        Intent intent = new Intent(this, YourLikedActivity.class);
        // Shares request code 1231 with recentlyPassed. Both open YourLikedActivity, and only the
        // IS_PASSED_LIST extra tells them apart.
        startActivityForResult(intent, 1231);
    }

    @OnClick
    public void recentlyPassed(View view) {
        AppUtils.disableViewTemporarily(view);
        if (!AppUtils.isClickAllowed()) return;

        AppApplication.instance.eventLogger.logEvent("opened_recent_passes", null);

        Intent intent = new Intent();
        intent.setClass(this, YourLikedActivity.class);
        intent.putExtra("IS_PASSED_LIST", true);
        startActivityForResult(intent, 1231);
    }

    @OnClick
    public void safetyTipsClicked(View view) {
        AppUtils.disableViewTemporarily(view);
        if (!AppUtils.isClickAllowed()) return;


        AppApplication.instance.eventLogger.logEvent("opened_safety_tips", null);

        Intent intent = new Intent(this, SafetyTipsActivity.class);
        startActivity(intent);
    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }
}
