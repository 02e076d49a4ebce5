/*
 * Drives the home screen's side menu: it binds views with ButterKnife, shows the user's name,
 * avatar, profile-completion progress and verification badge, and offers a swipeable pager of paid
 * plans plus menu rows that open other screens. A SlideMenuPresenter created in onCreateView loads
 * payment and profile data and calls back into onPaymentInfoLoaded, onOwnInfoLoaded and
 * onOwnInfoUpdated, and updateOwnInfo then rebuilds the plan pager through updatePaymentModels.
 * State is shared with the hosting HomeActivity, the Registration singleton, PrefsManager and
 * AisleApplication's static payment fields. Results from the edit-profile, likes and verify
 * screens come back through onActivityResult and patch the visible header in place; every update
 * method assumes onCreateView has already bound the views.
 */
package com.dalvonex.app.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.GenericWebViewActivity;
import com.dalvonex.app.activity.HelpCenterActivity;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.UserProfileActivity;
import com.dalvonex.app.activity.SettingsActivity;
import com.dalvonex.app.activity.YourLikedActivity;
import com.dalvonex.app.camera.VerifyPhotoDialog;
import com.dalvonex.app.models.entities.MenuPaymentModel;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.BuyBoost;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.dalvonex.app.models.enums.SubscriptionType;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.dalvonex.app.stories.StoryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import unnamed.AisleApiService;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.DismissHelper;
import unnamed.EventsCache;
import com.bumptech.glide.Glide;
import unnamed.MenuFragmentInterface;
import unnamed.MessageDialog;
import unnamed.PaymentPagerAdapter;
import unnamed.PrefsManager;
import unnamed.ProgressDialogFragment;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;
import unnamed.SlideMenuPresenter;
import unnamed.SlideMenuView;

/**
 * Implements SlideMenuView so the presenter can push data and messages into it, and
 * MenuFragmentInterface so HomeActivity, which receives this fragment in onAttach, can call back
 * into it.
 */
public class MenuFragment extends Fragment implements SlideMenuView, MenuFragmentInterface {

    @BindView(R.id.profile_complete_text)
    public TextView profileCompleteText;
    @BindView(R.id.profile_complete_progress)
    public ProgressBar profileCompleteProgress;
    /**
     * The one blocking progress dialog tracked at a time; showSelfieDialog replaces it and
     * dismissSelfieDialog closes it.
     */
    public ProgressDialogFragment selfieDialog;
    @BindView(R.id.profile_pic)
    public ImageView profileImage;
    @BindView(R.id.profile_image_view)
    public ImageView profileImageView;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.get_verified)
    public LinearLayout getVerifiedView;
    @BindView(R.id.edit_profile)
    public LinearLayout editProfileView;
    @BindView(R.id.parent_layout)
    public LinearLayout rootView;
    @BindView(R.id.work_with_us)
    public LinearLayout workWithUs;
    @BindView(R.id.payment_view_layout)
    public ViewPager paymentViewPager;
    @BindView(R.id.circular_indicator)
    public CircleIndicator circleIndicator;
    @BindView(R.id.vip_message)
    public TextView vipTextView;
    @BindView(R.id.vip_box)
    public RelativeLayout vipBoxView;
    @BindView(R.id.vip_button)
    public TextView vipButtonView;
    @BindView(R.id.parent)
    public NestedScrollView scrollView;
    /**
     * Read from preferences in onCreateView with an empty default; openSupportLink opens it only
     * when non-empty.
     */
    public String supportUrl = null;
    /**
     * Last avatar URL handed to Glide; refreshProfile compares against it so the image is reloaded
     * only when the source changes.
     */
    public String avatarUrl;
    public Registration registration;
    public OwnInfo ownInfo;
    /**
     * Kept in step with whether verifyState equals the verified state, in refreshProfile.
     */
    public boolean isVerified;
    /**
     * Both boost flags are read from preferences in onCreateView before the first pager build,
     * because updatePaymentModels checks isBoostAvailable.
     */
    public boolean isBoosting = false;
    public boolean isBoostAvailable = false;
    public boolean isProfileCompleted;
    public boolean hasSubscription = false;
    public boolean showEarnInvites = false;
    /**
     * Copied from the own profile in updateOwnInfo and forwarded to the help center screen.
     */
    public boolean canImportContacts = false;
    public SlideMenuPresenter presenter;
    /**
     * Null until the presenter delivers a non-null response; buyInviteClicked branches on whether
     * it is set.
     */
    public PaymentInfoResponse paymentInfo;
    /**
     * Created in onCreateView and reused: updatePaymentModels clears and refills it on every
     * rebuild, so it must exist before that method runs.
     */
    public ArrayList<MenuPaymentModel> paymentModels;
    /**
     * Stored verification state string, compared against ProfileVerifyState names; null when
     * nothing was stored, which getVerified treats like not verified.
     */
    public String verifyState = null;

    /**
     * Routes a tapped pager card by its title, compared case-insensitively with SubscriptionType
     * names, to the matching HomeActivity dialog or plan tab.
     */
    private void handlePaymentClick(MenuPaymentModel model) {
        if (!AppUtils.isNetworkAvailable())
            return;
        // Boost and Boosting cards both open the same boost dialog, so the label shown for an
        // active boost still leads there.
        if ((model.getTitle().equalsIgnoreCase(SubscriptionType.Boost.toString())
                || model.getTitle().equalsIgnoreCase(SubscriptionType.Boosting.toString()))) {
            ((HomeActivity) getActivity()).showBoostDialog(BuyBoost.side_menu.toString());
        } else if (model.getTitle().equalsIgnoreCase(SubscriptionType.Invites.toString())) {
            ((HomeActivity) getActivity()).showExtraInvitesDialog(BuyVipFrom.side_menu.name(), Boolean.FALSE);
        } else if (model.getTitle().equalsIgnoreCase(SubscriptionType.Plus.toString())) {
            ((HomeActivity) getActivity()).showPlansForTab(2);
        } else if (model.getTitle().equalsIgnoreCase(SubscriptionType.Concierge.toString())) {
            ((HomeActivity) getActivity()).showPlansForTab(1);
        } else if (model.getTitle().equalsIgnoreCase(SubscriptionType.Premium.toString())) {
            // A Premium tap does nothing while ownInfo is still null. With a plan such as
            // "concierge" it goes to buyInviteClicked; with plan "premium" or no plan it opens
            // plan tab 0.
            if (ownInfo != null) {
                if (ownInfo.getActive_plan_type() != null && !ownInfo.getActive_plan_type().equalsIgnoreCase("premium")) {
                    buyInviteClicked();
                } else {
                    ((HomeActivity) getActivity()).showPlansForTab(0);
                }
            }
        } else {
            // Any title not matched above falls back to the purchase flow in buyInviteClicked.
            buyInviteClicked();
        }
    }

    /**
     * Scrolls the menu back to the top each time it becomes visible; the null check covers a hint
     * that arrives before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(scrollView != null){
                scrollView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onPaymentInfoLoaded(PaymentInfoResponse paymentInfoResponse, boolean isBoosting, boolean showEarnInvites) {
        // A null response is ignored, so the previously loaded paymentInfo and flags stay in
        // place.
        if (paymentInfoResponse == null) {
            return;
        }
        this.paymentInfo = paymentInfoResponse;
        this.hasSubscription = isBoosting;
        this.showEarnInvites = showEarnInvites;
        // Also published app-wide; buyInviteClicked reads this copy back through
        // AisleApplication.getPaymentInfo.
        AisleApplication.setPaymentInfo(paymentInfoResponse);
    }

    @Override
    public void onOwnInfoLoaded(OwnInfo ownInfo) {
        // Updates this fragment first, then forwards to HomeActivity; the catch turns a missing or
        // differently typed host into a printed stack trace.
        updateOwnInfo(ownInfo);
        try {
            ((HomeActivity) getActivity()).updateOwnInfo(ownInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901 is the request code imageClicked uses for EditProfileActivity; only a 902 result
        // from that screen updates the header.
        if (requestCode == 901 && resultCode == 902) {
            if (data != null) {
                boolean isProfileComplete = data.getBooleanExtra("PROFILE_COMPLETED", false);
                boolean isVerified = data.getBooleanExtra("IS_VERIFIED", false);
                int percentageProfileCompletedSelfieVerify = data.getIntExtra("PERCENTAGE_PROFILE_COMPLETED_SELFIE", 0);
                userName.setVisibility(View.VISIBLE);
                // Sets the verified icon as the name's end drawable, or clears it, depending on
                // the returned flag.
                userName.setCompoundDrawablesWithIntrinsicBounds(null, null, isVerified ? ResourcesCompat.getDrawable(getResources(), R.drawable.verified, null) : null, null);
                profileCompleteProgress.setVisibility(View.VISIBLE);
                // Written to the Registration singleton as well so refreshProfile, which runs on
                // the next onStart, shows the same percentage.
                Registration.getInstance().setProfile_complete_without_selfie(percentageProfileCompletedSelfieVerify);
                profileCompleteProgress.setProgress(percentageProfileCompletedSelfieVerify);

                profileCompleteText.setVisibility(View.VISIBLE);
                profileCompleteText.setText(percentageProfileCompletedSelfieVerify + "% Profile Complete");


                getVerifiedView.setVisibility(isVerified ? View.GONE : View.VISIBLE);
                try {
                    // Only a change in the completed flag toggles the edit-profile dot and tells
                    // HomeActivity to update its background state.
                    if (isProfileCompleted != isProfileComplete) {
                        isProfileCompleted = isProfileComplete;
                        editProfileView.findViewById(R.id.dot).setVisibility(isProfileCompleted ? View.GONE : View.VISIBLE);
                        ((HomeActivity) getActivity()).setBackgroundState(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1231 && resultCode == 1232) {
            if (data != null) {
                // 1231 is shared by yourLikesClicked and recentlyPassed; the returned reply count
                // is copied into ownInfo only once it has been loaded.
                int replyCount = data.getIntExtra("REPLY_COUNT", 0);

                System.out.println("MenuFragment Reply Count:-" + replyCount);

                if (ownInfo != null) {
                    ownInfo.setReplyCount(replyCount);
                }
            }
        } else if (requestCode == 924 && resultCode == 923) {
            if (data != null) {

                if (data.getStringExtra("USER_IMAGE_URL") != null) {
                    String userImageUrl = data.getStringExtra("USER_IMAGE_URL");
                    boolean useFaceDetected = data.getBooleanExtra("USE_FACE_DETECTED", false);
                    String imageFaceDetected = data.getStringExtra("USER_IMAGE_FACE_DETECTED");
                    String imageFaceTimeDetected = data.getStringExtra("USER_IMAGE_FACE_DETECTED_TIME");

                    showVerifyPhotoDialog(true, userImageUrl, useFaceDetected, imageFaceDetected, imageFaceTimeDetected);

                }
            }
        }
    }

    @Override
    public void loadAvatar(String avatarUrl) {
        // requireContext throws when the fragment is detached, and the empty catch absorbs that
        // along with any Glide failure, leaving the image unchanged.
        try {
            Glide.with(requireContext()).load(avatarUrl)
                    .placeholder(R.drawable.circle_background)
                    .into(profileImage);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Context context) {
        // Assumes the host is HomeActivity; any other host makes this cast throw
        // ClassCastException during attach.
        super.onAttach(context);
        ((HomeActivity) getActivity()).setMenuFragmentInterface(this);
    }

    /**
     * Applies a loaded profile to the header, VIP box and plan pager. ownInfo is dereferenced at
     * once, so it must be non-null, and the views must be bound.
     */
    public void updateOwnInfo(OwnInfo ownInfo) {
        this.ownInfo = ownInfo;
        PrefsManager.getInstance().putString("USERNAME", ownInfo.getFirst_name());
        // Runs after this.ownInfo is assigned because updatePaymentModels picks its cards from the
        // active plan type.
        updatePaymentModels(isBoosting);
        canImportContacts = ownInfo.isCan_import_contact();
        // The edit-profile dot shows until completion reaches 100: a value of 85 keeps it visible,
        // 100 hides it.
        editProfileView.findViewById(R.id.dot).setVisibility(ownInfo.getProfile_complete_without_selfie() >= 100 ? View.GONE : View.VISIBLE);
        userName.setVisibility(View.VISIBLE);
        userName.setText(ownInfo.getFirst_name());

        profileCompleteProgress.setVisibility(View.VISIBLE);
        Registration.getInstance().setProfile_complete_without_selfie(ownInfo.getProfile_complete_without_selfie());
        profileCompleteProgress.setProgress(ownInfo.getProfile_complete_without_selfie());
        // The tab badge uses percentage_profile_complete, a different field from the
        // without-selfie value that drives the progress bar.
        try {
            ((HomeActivity) getActivity()).updateMenuTabBadge(ownInfo.getPercentage_profile_complete());
        } catch (Exception e) {
            e.printStackTrace();
        }


        profileCompleteText.setVisibility(View.VISIBLE);
        profileCompleteText.setText(ownInfo.getProfile_complete_without_selfie() + "% Profile Complete");

        // No active plan gives no_sub_message; any plan with the concierge flag gives the
        // concierge text; any other plan gives has_sub_message.
        vipTextView.setText(ownInfo.getActive_plan_type() != null ?
                (ownInfo.isHas_concierge_subscription() ? "You're a\nConcierge\nmember" : getString(R.string.has_sub_message)) : getString(R.string.no_sub_message));
        vipButtonView.setText(ownInfo.getActive_plan_type() != null ? "Details" : "Upgrade");
        // Each resource lookup is guarded separately so a detached fragment skips styling instead
        // of throwing.
        if (getActivity() != null)
            vipButtonView.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), ownInfo.isHas_concierge_subscription() ? R.drawable.button_background_golden_gradient_20 : R.drawable.button_background_pink_radius_20, null));
        if (getActivity() != null)
            vipButtonView.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.white, null));
        if (getActivity() != null)
            vipBoxView.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), ownInfo.isHas_concierge_subscription() ? R.drawable.button_background_black_corner25 : R.drawable.button_background_aislecolor_corner25, null));
        if (ownInfo.getFirst_name() != null) {
            userName.setVisibility(View.VISIBLE);
            userName.setText(ownInfo.getFirst_name());
        }

        // The hiring row is shown only for a non-empty link, the same test workWithUs applies
        // before opening it.
        if (ownInfo.getHiring_link() != null && !ownInfo.getHiring_link().isEmpty()) {
            workWithUs.setVisibility(View.VISIBLE);
        } else {
            workWithUs.setVisibility(View.GONE);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);

        // Binding must come first: setupMenuItems, the layout-parameter changes and later updates
        // all use bound fields.
        ButterKnife.bind(this, rootView);
        this.presenter = new SlideMenuPresenter(this);
        setupMenuItems(rootView);
        this.registration = Registration.getInstance();
        // Both the profile image and the VIP box are sized to the same height from screen width.
        // For example, a 1080 px screen at 3x density gives 74 dp = 222 px, so (1080 - 222) / 2 =
        // 429 px each.
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) profileImageView.getLayoutParams();
        LinearLayout.LayoutParams boxParams = (LinearLayout.LayoutParams) vipBoxView.getLayoutParams();
        int size = (ScreenDimens.screenWidth - AppUtils.dpToPixels(74, getActivity())) / 2;
        imageParams.height = size;
        boxParams.height = size;
        profileImageView.setLayoutParams(imageParams);
        vipBoxView.setLayoutParams(boxParams);
        paymentModels = new ArrayList<>();
        supportUrl = PrefsManager.getInstance().getString("SUPPORT_URL", "");
        int height = AppUtils.dpToPixels(56, getActivity());
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        });


        // Read only here and in imageClicked; after verification the field is updated by the
        // dialog callback, not written back to preferences.
        verifyState = PrefsManager.getInstance().getString("VERIFY_PROFILE_STATE", null);

        isBoosting = PrefsManager.getInstance().getBoolean("IS_BOOST_ACTIVE", false);
        isBoostAvailable = PrefsManager.getInstance().getBoolean("IS_BOOST_AVAILABLE", false);
        // If ownInfo is still null at this point, the no-plan branch builds the full card list
        // until profile data arrives.
        updatePaymentModels(isBoosting);

        // Payment info is requested only when the API service instance exists; otherwise the pager
        // works from the preference flags alone.
        if (AisleApiService.getInstance() != null) {
            presenter.loadPaymentInfo(AppUtils.canShowPaymentInfo(), false);
        }


        if (registration != null && registration.getSelfie_gesture() != null) {
            // Picasso's fetch downloads the selfie gesture image into its cache without a target
            // view.
            Picasso.get().load(registration.getSelfie_gesture()).fetch();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views go away so it stops calling into this fragment.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The refresh and dismiss callbacks show and hide the non-cancelable progress dialog.
        showSelfieDialog();
    }

    @Override
    public void onDismissed() {
        dismissSelfieDialog();
    }

    /**
     * With payment info, a non-premium user starts a premium purchase; a premium user gets the
     * subscription dialog only if the app-wide copy also reports premium. Without info, it loads
     * the info when that is allowed, else starts a purchase directly.
     */
    @OnClick
    public void buyInviteClicked() {
        if (paymentInfo != null) {
            if (!paymentInfo.isPremium()) {

                ((HomeActivity) getActivity()).startPremiumPurchase(BuyVipFrom.side_menu.name());

            } else if (AisleApplication.getPaymentInfo().isPremium()) {

                ((HomeActivity) getActivity()).showSubscriptionDialog(paymentInfo, BuyVipFrom.side_menu.name(), true);
            }
        } else if (AppUtils.canShowPaymentInfo()) {
            presenter.loadPaymentInfo(true, false);
        } else {
            ((HomeActivity) getActivity()).startPremiumPurchase(BuyVipFrom.side_menu.name());
        }
    }

    @Override
    public void showMessage(String message) {
        // Uses the bound parent_layout field as the anchor for the temporary message.
        AppUtils.showTemporaryMessage(null, rootView, message);
    }


    /**
     * Rebuilds the plan cards from the active plan: concierge gives Concierge plus an optional
     * boost card, premium gives Concierge, Premium and Invites plus boost, and no plan gives
     * Concierge, Premium, Plus and Invites plus boost. With no plan and boost available that is
     * five cards.
     */
    public void updatePaymentModels(boolean isBoost) {
        this.isBoosting = isBoost;
        paymentModels.clear();
        if (ownInfo != null && ownInfo.getActive_plan_type() != null && ownInfo.getActive_plan_type().equalsIgnoreCase("concierge")) {
            paymentModels.add(new MenuPaymentModel(R.drawable.aisle_profile, "Concierge", "The faster way to meet someone special", false, SubscriptionType.Concierge.toString()));
            if (isBoostAvailable) {
                // An active boost shows a grey icon and the label "Boosting"; otherwise the card
                // uses a blue icon and reads "Boost".
                paymentModels.add(new MenuPaymentModel(isBoost ? R.drawable.ic_boost_grey : R.drawable.ic_boost_blue, isBoost ? "Boosting" : "Boost", "Jump the pack and be seen by 20x more people", isBoost, (isBoost ? SubscriptionType.Boost : SubscriptionType.Boosting).toString()));
            }
        } else if (ownInfo != null && ownInfo.getActive_plan_type() != null && ownInfo.getActive_plan_type().equalsIgnoreCase("premium")) {
            paymentModels.add(new MenuPaymentModel(R.drawable.aisle_profile, "Concierge", "The faster way to meet someone special", false, SubscriptionType.Concierge.toString()));
            paymentModels.add(new MenuPaymentModel(R.drawable.aisle_profile, "Premium", "Set more preferences and send unlimited Likes", false, SubscriptionType.Premium.toString()));
            if (ownInfo != null && ownInfo.getActive_plan_type() != null && !ownInfo.getActive_plan_type().equalsIgnoreCase("premium")) {
                paymentModels.add(new MenuPaymentModel(R.drawable.aisle_profile, "Plus", "For those who want just unlimited likes", false, SubscriptionType.Plus.toString()));
            }

            paymentModels.add(new MenuPaymentModel(R.drawable.ic_inivte_quotes_blue_24, "Invites", "Show your intent by expressing yourself", false, SubscriptionType.Invites.toString()));
            if (isBoostAvailable) {
                paymentModels.add(new MenuPaymentModel(isBoost ? R.drawable.ic_boost_grey : R.drawable.ic_boost_blue, isBoost ? "Boosting" : "Boost", "Jump the pack and be seen by 20x more people", isBoost, (isBoost ? SubscriptionType.Boost : SubscriptionType.Boosting).toString()));
            }

        } else {
            paymentModels.add(new MenuPaymentModel(R.drawable.aisle_profile, "Concierge", "The faster way to meet someone special", false, SubscriptionType.Concierge.toString()));
            paymentModels.add(new MenuPaymentModel(R.drawable.aisle_profile, "Premium", "Set more preferences and send unlimited Likes", false, SubscriptionType.Premium.toString()));
            paymentModels.add(new MenuPaymentModel(R.drawable.aisle_profile, "Plus", "For those who want just unlimited likes", false, SubscriptionType.Plus.toString()));
            paymentModels.add(new MenuPaymentModel(R.drawable.ic_inivte_quotes_blue_24, "Invites", "Show your intent by expressing yourself", false, SubscriptionType.Invites.toString()));
            if (isBoostAvailable) {
                paymentModels.add(new MenuPaymentModel(isBoost ? R.drawable.ic_boost_grey : R.drawable.ic_boost_blue, isBoost ? "Boosting" : "Boost", "Jump the pack and be seen by 20x more people", isBoost, (isBoost ? SubscriptionType.Boost : SubscriptionType.Boosting).toString()));
            }
        }

        // The indicator shows only for two or more pages; INVISIBLE keeps its layout space when
        // the concierge branch builds a single card.
        if (paymentModels.size() > 1) {
            circleIndicator.setVisibility(View.VISIBLE);
        } else {
            circleIndicator.setVisibility(View.INVISIBLE);
        }
        // A fresh adapter is created on every rebuild, and each card tap is routed to
        // handlePaymentClick.
        PaymentPagerAdapter paymentPagerAdapter = new PaymentPagerAdapter(paymentModels, getActivity(), model -> {
            handlePaymentClick(model);
        });

        paymentViewPager.setAdapter(paymentPagerAdapter);
        // Re-attaching the indicator is needed after replacing the adapter so its dot count
        // matches the new list.
        circleIndicator.setViewPager(paymentViewPager);
    }

    @OnClick
    public void feedbackClicked() {
        Uri uri = Uri.parse("https://www.instagram.com/example_account");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        // Targets the Instagram app by package; if it isn't installed, startActivity throws
        // ActivityNotFoundException and the catch reopens the same URL with any handler.
        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/example_account")));
        }
    }

    @OnClick
    public void getVerified() {
        if (!AppUtils.isNetworkAvailable())
            return;

        // A stored disqualified state shows the server message with a Support button routed to
        // onSupportRequested. Any other state, including null, opens the verify dialog when the
        // server allows selfie verification, or shows the server message in a plain dialog when it
        // doesn't.
        if (verifyState != null && !verifyState.equals(ProfileVerifyState.not_verified.toString())) {

            if (verifyState != null && verifyState.equals(ProfileVerifyState.disqualified.toString())) {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.setListener(tag -> onSupportRequested(tag));
                messageDialog.setContent(registration.getSelfie_verification_message(), "Support", "");
                try {
                    messageDialog.show(getActivity().getSupportFragmentManager(), "");
                } catch (Exception e) {

                }
            } else if (registration.isSelfie_verification_allowed()) {
                // The face-detection option comes from the FIREBASE_FACE_DETECTION preference,
                // defaulting to false.
                showVerifyPhotoDialog(false, null, PrefsManager.getInstance().getBoolean("FIREBASE_FACE_DETECTION", false), null, null);
            } else {
                showMessageDialog(registration.getSelfie_verification_message());
            }
        } else {
            if (registration.isSelfie_verification_allowed()) {
                showVerifyPhotoDialog(false, null, PrefsManager.getInstance().getBoolean("FIREBASE_FACE_DETECTION", false), null, null);
            } else {
                showMessageDialog(registration.getSelfie_verification_message());
            }
        }
    }

    @OnClick
    public void helpCenterClicked() {
        if (!AppUtils.isNetworkAvailable())
            return;

        Intent helpCenter = new Intent();
        // Passes the name currently shown, which is whatever text the view holds if profile data
        // hasn't arrived yet.
        helpCenter.putExtra("USER_NAME", userName.getText().toString());
        helpCenter.putExtra("IS_CAN_IMPORT_CONTACTS", this.canImportContacts);
        helpCenter.setClass(getActivity(), HelpCenterActivity.class);
        startActivity(helpCenter);
    }

    private void setupMenuItems(View rootView) {
        // The get-verified row's dot always starts visible; refreshProfile decides whether the row
        // itself is shown.
        View dotView = getVerifiedView.findViewById(R.id.dot);
        dotView.setVisibility(View.VISIBLE);

        // Each row layout must contain children with ids text and left_icon, which setMenuItem
        // fills in.
        View editMenu = rootView.findViewById(R.id.edit_profile);
        setMenuItem(editMenu, "Edit Profile", R.drawable.menu_redesign_edit);

        View getVerifiedMenu = rootView.findViewById(R.id.get_verified);
        setMenuItem(getVerifiedMenu, "Get Verified", R.drawable.menu_redesign_get_verified);

        View prefsMenu = rootView.findViewById(R.id.preferences);
        setMenuItem(prefsMenu, "Preferences", R.drawable.menu_redesign_preferences);

        View yourLikesMenu = rootView.findViewById(R.id.your_likes);
        setMenuItem(yourLikesMenu, "Your Likes", R.drawable.menu_redesign_like);

        View recentlyPassedMenu = rootView.findViewById(R.id.recently_passed);
        setMenuItem(recentlyPassedMenu, "Recent Passes", R.drawable.menu_redesign_recent_passes);

        View instagramMenu = rootView.findViewById(R.id.instagram_text);
        setMenuItem(instagramMenu, "Instagram", R.drawable.menu_redesign_instagram);

        View loveStoriesMenu = rootView.findViewById(R.id.love_stories);
        setMenuItem(loveStoriesMenu, "Love Stories", R.drawable.menu_redesign_love_stories);

        View helpCenterMenu = rootView.findViewById(R.id.help_center);
        setMenuItem(helpCenterMenu, "Help Center", R.drawable.menu_redesign_help_center);

        View workWithUsMenu = rootView.findViewById(R.id.work_with_us);
        setMenuItem(workWithUsMenu, "We're Hiring", R.drawable.hiring);

        View publicProfile = rootView.findViewById(R.id.public_profile);
        setMenuItem(publicProfile, "Public Profile", R.drawable.ic_public_profile);
    }

    private void openSupportLink(String url) {
        // Opens the stored supportUrl when non-empty; otherwise AppUtils.openSupport is called
        // with an empty string.
        if (this.supportUrl != null && !this.supportUrl.isEmpty()) {
            AppUtils.openUrl(requireContext(), this.supportUrl);
        } else {
            AppUtils.openSupport(requireContext(), "");
        }
    }

    private void showMessageDialog(String message) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setContent(message, "Ok", "");
        // The OK button just closes the dialog; the listener does nothing else.
        messageDialog.setListener(new MessageDialog.MessageDialogListener() {

            @Override
            public void onPositiveClick(String tag) {

            }
        });
        // Showing can fail when the activity is gone or its state is already saved, and the empty
        // catch then skips the dialog.
        try {
            messageDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }

    }

    private void showVerifyPhotoDialog(Boolean isTryAgain, String url, boolean useFaceDetected, String imageFaceDetected, String imageFaceDetectedTime) {
        VerifyPhotoDialog verifyPhotoDialog = new VerifyPhotoDialog();
        // Passes the current selfie gesture from Registration, so registration must have been set,
        // which onCreateView does.
        verifyPhotoDialog.restoreState(Boolean.FALSE, isTryAgain, url, useFaceDetected, imageFaceDetected, imageFaceDetectedTime, registration.getSelfie_gesture());

        verifyPhotoDialog.setListener(new VerifyPhotoDialog.VerifyPhotoDialogListener() {
            @Override
            public void onVerified(String userImageUrl, int profileCompleted, int profileSelfieVerifyCompleted, String verification_status) {
                userName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.verified, null), null);
                getVerifiedView.setVisibility(View.GONE);
                verifyState = verification_status;
                Logger.log("verificationStatusMenu:-" + verifyState);
                if (MenuFragment.this.ownInfo != null) {
                    MenuFragment.this.ownInfo.setProfile_complete_without_selfie(profileSelfieVerifyCompleted);
                    MenuFragment.this.ownInfo.setPercentage_profile_complete(profileCompleted);
                    try {
                        ((HomeActivity) getActivity()).updateOwnInfo(MenuFragment.this.ownInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResult(boolean selfie_verification_allowed, String selfie_verification_message, String selfie_gesture) {
                if (registration != null) {
                    registration.setSelfie_verification_allowed(selfie_verification_allowed);
                    registration.setSelfie_verification_message(selfie_verification_message);
                    registration.setSelfie_gesture(selfie_gesture);
                    Registration.updateRegistration(registration);
                } else {
                    registration = Registration.getInstance();
                    registration.setSelfie_verification_allowed(selfie_verification_allowed);
                    registration.setSelfie_verification_message(selfie_verification_message);
                    registration.setSelfie_gesture(selfie_gesture);
                    Registration.updateRegistration(registration);
                }

            }
        });

        try {
            verifyPhotoDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    private void openWebView(String title, String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GenericWebViewActivity.class);
        // The title, URL and profile flag are passed as extras under these keys for
        // GenericWebViewActivity to read.
        intent.putExtra("ACB_TITLE", title);
        intent.putExtra("data", url);
        intent.putExtra("IS_FROM_PROFILE", false);
        startActivity(intent);
    }

    @OnClick
    public void imageClicked(View view) {
        if (!AppUtils.isNetworkAvailable())
            return;
        // Opens the edit screen for result under request code 901, passing the stored verification
        // state from preferences rather than the in-memory field.
        Intent editProfile = new Intent(getActivity(), com.dalvonex.app.profile.EditProfileActivity.class);
        editProfile.putExtra("refID", Registration.getInstance().getRef());
        editProfile.putExtra("verificationState", PrefsManager.getInstance().getString("VERIFY_PROFILE_STATE", null));
        startActivityForResult(editProfile, 901);
    }

    public void showSelfieDialog() {
        // Dismissing first keeps at most one tracked dialog, so a repeated refresh doesn't stack
        // them.
        dismissSelfieDialog();
        selfieDialog = new ProgressDialogFragment();
        try {
            selfieDialog.setCancelable(false);
            selfieDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    public void dismissSelfieDialog() {
        try {
            // isAdded skips a dialog that was never shown or is already gone; the catch absorbs
            // dismiss failures after the state is saved.
            if (selfieDialog != null && selfieDialog.isAdded()) {
                selfieDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @OnClick
    public void loveStoriesClicked() {
        if (!AppUtils.isNetworkAvailable())
            return;
        // Stories come from the own profile, so the tap is ignored until it is loaded.
        if (ownInfo == null)
            return;
        Intent intent = new Intent();
        intent.setClass(getContext(), StoryActivity.class);
        // The success stories list is passed through a raw ArrayList cast, so it must be an
        // ArrayList of Parcelable items at runtime.
        intent.putParcelableArrayListExtra("com.dalvonex.app.story_items", (ArrayList) ownInfo.getSuccess_stories());
        startActivity(intent);
    }

    @Override
    public void onUserLoaded(UserModel userModel) {
    }

    @Override
    public void onOwnInfoUpdated(OwnInfo ownInfo) {
        updateOwnInfo(ownInfo);
    }

    public void onSupportRequested(String s) {
        openSupportLink(s);
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a purchase flagged with plan type "subscription", both app-wide flags are cleared
        // before notifying the presenter, so the refresh runs only once per purchase.
        // getActivePlanType must not return null here.
        if (AisleApplication.getHasBoughtSubscription() && !AisleApplication.getActivePlanType().isEmpty() && AisleApplication.getActivePlanType().equalsIgnoreCase("subscription")) {
            AisleApplication.setHasBoughtSubscription(false);
            AisleApplication.setActivePlanType("");
            presenter.onSubscriptionReturned();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from another screen re-reads completion, verification
        // state and avatar.
        refreshProfile();
    }

    private void refreshProfile() {
        String avatar_url = Registration.getInstance().getAvatar();
        Registration registration = Registration.getInstance();
        EventsCache eventsCache = EventsCache.getEventsResponse();
        boolean profileVerifiedSelfie = false;
        if (registration != null) {
            // Progress comes from the Registration singleton, which onActivityResult and
            // updateOwnInfo keep current.
            profileCompleteProgress.setVisibility(View.VISIBLE);
            profileCompleteProgress.setProgress(registration.getProfile_complete_without_selfie());

            profileCompleteText.setVisibility(View.VISIBLE);
            profileCompleteText.setText(registration.getProfile_complete_without_selfie() + "% Profile Complete");
        }

        // the verified badge follows the stored verification state
        if (verifyState != null && verifyState.equals(ProfileVerifyState.verified.toString())) {
            profileVerifiedSelfie = true;
            this.userName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.verified, null), null);
            getVerifiedView.setVisibility(View.GONE);
        } else {
            getVerifiedView.setVisibility(View.VISIBLE);
            this.userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Syncs the isVerified field with the badge decision above.
        if (profileVerifiedSelfie != isVerified) {
            isVerified = profileVerifiedSelfie;
        }

        if (registration != null) {

            // The first load prefers the events-cache avatar over the Registration avatar. Later
            // calls reload only when that preferred source differs: with avatarUrl "a" and cache
            // "b" it loads "b"; with no cache avatar and Registration "a" nothing reloads.
            if (avatarUrl == null) {

                if (eventsCache != null && eventsCache.getAvatar() != null) {
                    avatarUrl = eventsCache.getAvatar();
                } else {
                    avatarUrl = avatar_url;
                }

                loadAvatar(avatarUrl);

            } else {

                if (eventsCache != null && eventsCache.getAvatar() != null) {

                    if (avatarUrl != null && !avatarUrl.equals(eventsCache.getAvatar())) {
                        avatarUrl = eventsCache.getAvatar();
                        MenuFragment.this.loadAvatar(avatarUrl);
                    }


                } else {
                    if (avatarUrl != null && !avatarUrl.equals(avatar_url)) {
                        avatarUrl = avatar_url;
                        MenuFragment.this.loadAvatar(avatar_url);
                    }
                }
            }

        }
    }

    @OnClick
    public void preferences() {
        if (!AppUtils.isNetworkAvailable())
            return;

        if (this.ownInfo != null) {
            Intent preferenceIntent = new Intent();
            // HAS_SUBSCRIPTION is true for any non-null plan type, concierge and premium alike;
            // the tap is ignored until the profile is loaded.
            preferenceIntent.putExtra("HAS_SUBSCRIPTION", this.ownInfo.getActive_plan_type() != null);
            preferenceIntent.setClass(getActivity(), SettingsActivity.class);
            startActivity(preferenceIntent);
        }

    }

    @OnClick
    public void publicProfile() {
        if (!AppUtils.isNetworkAvailable()) return;
        Intent intent = new Intent(requireContext(), UserProfileActivity.class);
        intent.putExtra("IS_SELF_PROFILE", true);
        intent.putExtra("refID", Registration.getInstance().getRef());
        startActivity(intent);
    }

    @OnClick
    public void recentlyPassed() {
        if (!AppUtils.isNetworkAvailable())
            return;

        Intent yourLikedIntent = new Intent();
        yourLikedIntent.setClass(getActivity(), YourLikedActivity.class);
        // Opens the same screen as Your Likes with IS_PASSED_LIST set, under request code 1231 so
        // its reply count result is handled in onActivityResult.
        yourLikedIntent.putExtra("IS_PASSED_LIST", true);
        startActivityForResult(yourLikedIntent, 1231);
    }

    @OnClick
    public void workWithUs() {
        if (!AppUtils.isNetworkAvailable())
            return;

        // Repeats the non-empty link check from updateOwnInfo, so a hidden row opens nothing even
        // if it is reached.
        if (this.ownInfo != null && this.ownInfo.getHiring_link() != null && !this.ownInfo.getHiring_link().isEmpty()) {
            openWebView("", this.ownInfo.getHiring_link());
        }
    }

    @OnClick
    public void yourLikesClicked() {
        if (!AppUtils.isNetworkAvailable())
            return;

        Intent yourLikedIntent = new Intent(getActivity(), YourLikedActivity.class);
        startActivityForResult(yourLikedIntent, 1231);
    }

    private void setMenuItem(View menu, String text, int iconSource) {
        // Fills a menu row's label and left icon.
        TextView menuText = menu.findViewById(R.id.text);
        menuText.setText(text);

        ImageView image = menu.findViewById(R.id.left_icon);
        image.setImageResource(iconSource);
    }
}
