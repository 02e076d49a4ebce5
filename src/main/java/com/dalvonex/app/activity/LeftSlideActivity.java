/*
 * Side menu that shows the user's avatar, replies left, profile-completion and verification
 * entries and a subscription box, and sends each tap to another screen, a web page, a share sheet
 * or a support email draft. State comes first from intent extras in onCreate. It is then updated
 * by SlideMenuPresenter callbacks (onOwnInfoLoaded, onEventsLoaded, onPaymentInfoLoaded) and by
 * results of screens it starts with request codes 901 and 1231. The resumed flag, set in onResume
 * and cleared in onPause, limits avatar reloads and analytics to while the menu is visible.
 * resultChanged records that the shown state moved away from what the opener passed in, and
 * backPressed reports that as result 9192.
 */
package com.dalvonex.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.giftcard.GiftCardActivity;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.BuyVipTextType;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.CircleTransform;
import unnamed.DismissHelper;
import unnamed.EventsCache;
import unnamed.MessageDialog;
import unnamed.PrefsManager;
import unnamed.ScreenDimens;
import unnamed.SlideMenuPresenter;
import unnamed.SlideMenuView;
import unnamed.UserAnalytics;

public class LeftSlideActivity extends PaymentBaseActivity implements SlideMenuView {

    /**
     * Registration ref read in onCreate; when non-null and the USER_PROPERTIES_SEND preference is
     * still false, it is passed to the presenter's sendUserProperties.
     */
    public String ref;
    public String inviteText;
    public boolean profileCompleted;
    public boolean verified;
    public boolean hasSubscription;
    public SlideMenuPresenter presenter3;
    /**
     * URL of the avatar currently shown, or null before the first load; onEventsLoaded and
     * refreshProfileState compare against it so the image is only reloaded when the source URL
     * changes.
     */
    public String avatarUrl3;
    /**
     * True only between onResume and onPause; avatar reloads in onEventsLoaded and analytics in
     * onUserLoaded run only while it is set.
     */
    public boolean resumed = false;
    public int repliesLeft = 0;
    public int accentColor;
    public int rosesPassColor;
    /**
     * Set by the GO_TO_LEFT_MENU path in onCreate, by every onOwnInfoLoaded, when the stored
     * verification state differs on resume, and when profile completion changes after editing;
     * backPressed then returns 9192.
     */
    public boolean resultChanged;
    /**
     * Non-null only while composeFeedbackEmail runs, so goToMailApp can put the user's message
     * above the diagnostic footer.
     */
    private String feedbackMessage;

    @BindView(R.id.parent_bottom)
    public LinearLayout parentBottomView;

    @BindView(R.id.image_top)
    public LinearLayout imageTop;

    @BindView(R.id.parent)
    public RelativeLayout parentView;

    @BindView(R.id.gift_card)
    public LinearLayout giftCardLayoutView;

    @BindView(R.id.profile_image_view)
    public ImageView profileImageView;

    @BindView(R.id.complete_profile)
    public LinearLayout completeProfileView;

    @BindView(R.id.get_verified)
    public LinearLayout getVerifiedView;

    @BindView(R.id.edit_profile)
    public LinearLayout editProfileView;

    @BindView(R.id.replies_left)
    public TextView repliesLeftText;

    @BindView(R.id.ask_out_text)
    public TextView userInviteText;

    @BindView(R.id.vip_message)
    public TextView vipTextView;

    @BindView(R.id.vip_button)
    public TextView vipButtonView;

    /**
     * Shared click handler for the avatar, Edit Profile and Complete Profile entries; request code
     * 901 is matched in onActivityResult, which reads PROFILE_COMPLETED when the editor answers
     * 902.
     */
    @OnClick()
    public void imageClicked(View view){
        Intent editProfile = new Intent(this, com.dalvonex.app.profile.EditProfileActivity.class);
        editProfile.putExtra("refID", Registration.getInstance().getRef());
        editProfile.putExtra("verificationState", PrefsManager.getInstance().getString("VERIFY_PROFILE_STATE", null));
        startActivityForResult(editProfile, 901);
    }

    @Override
    public void dismissClicked(){
        DismissHelper.dismiss(this);
    }

    @OnClick
    public void giftCardClicked(){
        Intent intent = new Intent(this, GiftCardActivity.class);
        startActivity(intent);
    }

    /**
     * With resultChanged set, result 9192 is stored before finishing so the opener can refresh;
     * either way the menu leaves with the slide-out-to-left animation that mirrors the slide-in
     * from onCreate.
     */
    @OnClick
    public void backPressed(View view){
        if(resultChanged) {
            setResult(9192);
            finish();
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_left);
    }

    @OnClick()
    public void helpCenterClicked(){
        Intent intent = new Intent(this, HelpCenterActivity.class);
        startActivity(intent);
    }

    @OnClick()
    public void loveStoriesClicked(){
        String url = "https://blog.app.example/";
        openWebPage("", url);
    }

    /**
     * Opens the same list screen as Your Likes but with IS_PASSED_LIST set; both use request code
     * 1231, so a 1232 result from either is handled the same way in onActivityResult.
     */
    @OnClick()
    public void recentlyPassed(){
        Intent intent = new Intent();
        intent.setClass(this, YourLikedActivity.class);
        intent.putExtra("IS_PASSED_LIST", true);
        startActivityForResult(intent, 1231);
    }

    @OnClick()
    public void yourLikesClicked(){
        Intent intent = new Intent(this, YourLikedActivity.class);
        startActivityForResult(intent, 1231);
    }

    @OnClick()
    public void preferences(){
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Pins the intent to the Instagram app first; if no activity in that package can handle it,
     * the same URL is opened by any viewer.
     */
    @OnClick
    public void feedbackClicked(){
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



    /**
     * The pager start type is set before branching so the purchase screens open on the default
     * text; premium users trigger a payment-info load through the presenter, others start the
     * purchase flow tagged side_menu.
     */
    @OnClick()
    public void buyInviteClicked(View view) {
        setVipPagerStartType(BuyVipTextType.default_type.toString());
        if(AppUtils.isPremium()) {
            presenter3.loadPaymentInfo(true, false);
        }else {
            startPremiumPurchase(BuyVipFrom.side_menu.name());
        }
    }

    /**
     * Same branching as buyInviteClicked, differing only in the send_likes pager start type.
     */
    @OnClick()
    @SuppressWarnings("unused")
    public void onRepliesLeft(){

        setVipPagerStartType(BuyVipTextType.send_likes.toString());

        if(AppUtils.isPremium()) {
            presenter3.loadPaymentInfo(true, false);
        } else {
            startPremiumPurchase(BuyVipFrom.side_menu.name());
        }
    }

    /**
     * After a plan purchase, home is flagged to refresh and setBackgroundState(false) is applied,
     * as on the onCreate paths without normal extras.
     */
    @Override
    public void onDatePlanPurchased() {
        super.onDatePlanPurchased();
        AisleApplication.setRefreshHome(true);
        setBackgroundState(false);
    }

    /**
     * Each menu entry is an included layout with an inner R.id.text view, so labels go through
     * setMenuItemText instead of bound fields; the dots on Complete Profile and Get Verified are
     * made visible here unconditionally.
     */
    private void setupMenuLabels(){

        completeProfileView.findViewById(R.id.dot).setVisibility(View.VISIBLE);
        getVerifiedView.findViewById(R.id.dot).setVisibility(View.VISIBLE);

        setMenuItemText(R.id.complete_profile, "Complete Profile");
        setMenuItemText(R.id.edit_profile, "Edit Profile");
        setMenuItemText(R.id.get_verified, "Get Verified");
        setMenuItemText(R.id.gift_card, "Gift Cards");
        setMenuItemText(R.id.preferences, "Preferences");
        setMenuItemText(R.id.your_likes, "Your Likes");
        setMenuItemText(R.id.recently_passed, "Recent Passes");
        setMenuItemText(R.id.instagram_text, "Instagram");
        setMenuItemText(R.id.love_stories, "Love Stories");

    }

    /**
     * Reads the stored VERIFY_PROFILE_STATE: disqualified shows a dialog whose button opens the
     * support mail draft, and every other value, including null, goes to showVerificationPrompt.
     * Exceptions from showing the dialog are caught so the tap does not crash the menu.
     */
    @OnClick()
    public void getVerified() {
        String type = PrefsManager.getInstance().getString("VERIFY_PROFILE_STATE", null);
        if(type != null && type.equals(ProfileVerifyState.not_verified.toString())) {
            showVerificationPrompt();
        }  else if (type != null && type.equals(ProfileVerifyState.disqualified.toString())){
            MessageDialog dialog = new MessageDialog();
            dialog.setListener(tag -> goToMailApp());
            dialog.setContent(getString(R.string.disqualified_message), "Support", "");
            try {
                dialog.show(getSupportFragmentManager(), "");
            } catch (Exception ignored){}
        } else {
            showVerificationPrompt();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_slide);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.nothing);
        presenter3 = new SlideMenuPresenter(this);
        ref = Registration.getInstance().getRef();
        inviteText = "Check out Lumo - a dating app with a focus on enabling meaningful relationships. Here\u2019s the download link and thank me later http://onelink.to/lumo :)";
        // User properties are sent only when a ref exists and the USER_PROPERTIES_SEND preference
        // is false (its default here).
        if(ref != null && !PrefsManager.getInstance().getBoolean("USER_PROPERTIES_SEND", Boolean.FALSE)) {
            presenter3.sendUserProperties(ref);
        }

        accentColor = ContextCompat.getColor(this, R.color.colorAccent);
        rosesPassColor = ContextCompat.getColor(this, R.color.roses_pass_color);
        Bundle b = getIntent().getExtras();
        if(b != null) {
            // GO_TO_LEFT_MENU marks a return after purchase: the early return skips the replies
            // text, profile entries, sizing and menu labels below, and resultChanged makes Back
            // report 9192.
            boolean backAfterPurchase = b.getBoolean("GO_TO_LEFT_MENU");
            if(backAfterPurchase) {
                resultChanged = true;
                setBackgroundState(false);
                return;
            }
            // Missing extras read as 0 or false, so the menu shows Complete Profile, Get Verified
            // and the no-subscription text until own info arrives.
            repliesLeft = b.getInt("REPLIES_LEFT");
            profileCompleted = b.getBoolean("PROFILE_COMPLETED");
            verified = b.getBoolean("IS_VERIFIED");
            hasSubscription = b.getBoolean("HAS_SUBSCRIPTION");
            refreshProfileViews();
            setRepliesLeftText(repliesLeftText, "Replies Left", "" + repliesLeft, rosesPassColor);
        } else {
            setBackgroundState(false);
        }
        setVipPagerStartType(BuyVipTextType.default_type.toString());
        // The avatar is a square half the screen width, e.g. 540 px on a 1080 px screen; the
        // bottom block takes 83% of the width (896 px there) and the top gets padding of 10% of
        // the screen height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) profileImageView.getLayoutParams();
        layoutParams.height = (int) (ScreenDimens.screenWidth * .5);
        layoutParams.width = (int) (ScreenDimens.screenWidth * .5);
        profileImageView.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsBottom = (LinearLayout.LayoutParams) parentBottomView.getLayoutParams();
        layoutParamsBottom.width = (int) (ScreenDimens.screenWidth * .83);
        parentBottomView.setLayoutParams(layoutParamsBottom);
        imageTop.setPadding(0, (int) (ScreenDimens.screenHeight * 0.1), 0, 0);

        setupMenuLabels();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    /**
     * The finally block clears feedbackMessage even if goToMailApp throws, so a later support mail
     * from the disqualified dialog carries no stale text.
     */
    private void composeFeedbackEmail(String message) {
        feedbackMessage = message;
        try {
            goToMailApp();
        } finally {
            feedbackMessage = null;
        }
    }

    /**
     * Builds a diagnostic footer below four blank lines: app version code and name when package
     * info is found, device brand, model and device, SDK level, ref ID and the date as
     * dd-MMM-yyyy. A pending feedbackMessage is prepended, then a chooser of mail apps is shown
     * for the fixed recipient.
     */
    public void goToMailApp(){
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String body = "";

        String appversion = "";

        if(pInfo != null)
            appversion = "Lumo app version: "+pInfo.versionCode+" ("+pInfo.versionName+")";

        if(pInfo != null)
            body = "\n\n\n\nDo not erase the information below -\n\n" + appversion;
        else
            body = "\n\n\n\nDo not erase the information below -\n";

        String device = "Device: " + Build.BRAND + ", "  + Build.MODEL+", "+ Build.DEVICE;

        body += "\n"+device;
        int androidOs = Build.VERSION.SDK_INT;

        body += "\nAndroid version: "+String.valueOf(androidOs);

        String refId = Registration.getInstance().getRef();

        body += "\nRef ID: "+refId;

        // A '+' appended right after the ref ID marks a premium user in the footer.
        if(AppUtils.isPremium())
            body += "+";

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => "+ c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());

        body += "\nDate: "+formattedDate;

        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.setData(Uri.parse("mailto:"));
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"team@app.example"});
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        if(feedbackMessage != null)
            body = feedbackMessage + body;
        mailIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(mailIntent, "Choose an Email client :"));
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showMessage(String s) {
    }

    @Override
    public void onOwnInfoUpdated(OwnInfo s) {
    }

    /**
     * Derives menu state from the server info: subscription from a non-null active plan type,
     * completion from a percentage of at least 100 (so 99 still shows Complete Profile),
     * verification from an exact match with the verified state name. resultChanged is set on every
     * call.
     */
    @Override
    public void onOwnInfoLoaded(OwnInfo info) {
        super.onOwnInfoReceived(info);
        repliesLeft = info.getReplyCount();
        setRepliesLeftText(repliesLeftText, "Replies Left", "" + repliesLeft, rosesPassColor);
        resultChanged = true;
        hasSubscription = info.getActive_plan_type() != null;
        profileCompleted = info.getPercentage_profile_complete() >= 100;
        verified = info.getVerification_status() != null && info.getVerification_status().equals(ProfileVerifyState.verified.name());
        refreshProfileViews();
    }

    /**
     * Complete Profile and Edit Profile are shown as exact opposites; Get Verified hides once
     * verified, and the subscription text and button label switch together.
     */
    private void refreshProfileViews() {
        getVerifiedView.setVisibility(verified ? View.GONE : View.VISIBLE);
        completeProfileView.setVisibility(profileCompleted ? View.GONE : View.VISIBLE);
        editProfileView.setVisibility(profileCompleted ? View.VISIBLE : View.GONE);
        vipTextView.setText(hasSubscription ? getString(R.string.has_sub_message) : getString(R.string.no_sub_message));
        vipButtonView.setText(hasSubscription ? "Details" : "Upgrade");
    }

    /**
     * Events are stored both in preferences and in the EventsCache static, which
     * refreshProfileState reads on the next resume. While resumed, the avatar is loaded when none
     * is shown yet or when the URL differs from the one shown.
     */
    @Override
    public void onEventsLoaded(EventsCache s) {
        super.onEventsReceived(s);
        PrefsManager.getInstance().put("USER_EVENTS_JSON", s);
        EventsCache.setEventsResponse(s);
        if(resumed) {
            if (avatarUrl3 == null) {
                avatarUrl3 = s.getAvatar();
                loadProfileImage(avatarUrl3);
            } else {
                if (!avatarUrl3.equals(s.getAvatar())) {
                    avatarUrl3 = s.getAvatar();
                    loadProfileImage(avatarUrl3);
                }
            }
        }
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        onFirebaseAuthFailed();
    }

    /**
     * User analytics are tracked only while the menu is resumed.
     */
    @Override
    public void onUserLoaded(UserModel user) {
        if(resumed)
            UserAnalytics.track(null, user);
    }

    /**
     * A null response is ignored; otherwise it is stored app-wide, and the invite share sheet
     * opens only when giveXAndGetY is true.
     */
    @Override
    public void onPaymentInfoLoaded(PaymentInfoResponse response, boolean fromDate, boolean giveXAndGetY) {
        if(response == null)
            return;
        AisleApplication.setPaymentInfo(response);
        if(giveXAndGetY) {
            shareInvite();
        }
    }

    /**
     * Shares the invite text as plain text; when WhatsApp is installed the intent is limited to
     * that package, otherwise the chooser lists every matching app.
     */
    public void shareInvite(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
        sendIntent.setType("text/plain");

        if (AppUtils.isPackageInstalled(this, "com.whatsapp")) {
            sendIntent.setPackage("com.whatsapp");
        }
        startActivity(Intent.createChooser(sendIntent, "Earn Invite"));
    }

    private void showVerificationPrompt() {
    }

    /**
     * System Back uses the same slide-out animation as backPressed but sets no result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_left);
    }

    @Override
    public void onDestroy() {
        presenter3.detach();
        super.onDestroy();
    }

    /**
     * Precondition: the id exists in this layout and contains a child with id R.id.text; otherwise
     * findViewById returns null and the call throws.
     */
    private void setMenuItemText(int id, String text){
        View layout = findViewById(id);
        TextView textView = layout.findViewById(R.id.text);
        textView.setText(text);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        refreshProfileState();
    }

    /**
     * A stored state other than verified shows Get Verified; a null or verified state hides it and
     * counts as verified. When that differs from the verified field, resultChanged is set.
     */
    private void refreshProfileState(){
        String avatar = Registration.getInstance().getAvatar();
        Registration registration = Registration.getInstance();
        EventsCache userEventsCache = EventsCache.getEventsResponse();

        boolean isVerified = false;
        String type = PrefsManager.getInstance().getString("VERIFY_PROFILE_STATE", null);
        if(type != null && !type.equals(ProfileVerifyState.verified.toString())) {
            getVerifiedView.setVisibility(View.VISIBLE);
        } else {
            getVerifiedView.setVisibility(View.GONE);
            isVerified = true;
        }

        if(this.verified != isVerified) {
            resultChanged = true;
            verified = isVerified;
        }

        // The cached events avatar is preferred over the Registration avatar. On the first call,
        // whichever is available is loaded; later, a reload happens only when the preferred source
        // differs from what is shown. E.g. shown A, cache B: load B; cache empty, Registration C:
        // load C.
        if(registration != null) {
            if(avatarUrl3 == null) {
                if(userEventsCache != null && userEventsCache.getAvatar() != null) {
                    avatarUrl3 = userEventsCache.getAvatar();
                } else {
                    avatarUrl3 = avatar;
                }
                loadProfileImage(avatarUrl3);
            } else {
                if(userEventsCache != null && userEventsCache.getAvatar() != null && avatarUrl3 != null) {
                    if(!avatarUrl3.equals(userEventsCache.getAvatar())) {
                        avatarUrl3 = userEventsCache.getAvatar();
                        loadProfileImage(avatarUrl3);
                    }
                } else if(avatarUrl3 != null && !avatarUrl3.equals(avatar)) {
                    avatarUrl3 = avatar;
                    loadProfileImage(avatarUrl3);
                }
            }
        }
    }

    /**
     * Picasso loads asynchronously into the view with a placeholder and a circular transform;
     * exceptions thrown while building the request are swallowed.
     */
    private void loadProfileImage(String url) {
        try {
            Picasso.get().load(url).placeholder(R.drawable.profile_image_background).transform(new CircleTransform()).into(profileImageView);
        } catch (Exception e){}
    }

    /**
     * 1231 with result 1232 comes back from the likes or passes list and sets the background
     * state; 901 with result 902 comes from profile editing and updates the completion entries
     * only when the flag changed, marking resultChanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1231 && resultCode == 1232) {
            setBackgroundState(true);
            if (data != null) {
                data.getBooleanExtra("GO_TO_CHAT", false);
            }
        } else if(requestCode == 901 && resultCode == 902 && data != null) {
            boolean isProfileCompleted = data.getBooleanExtra("PROFILE_COMPLETED", false);
            if(this.profileCompleted != isProfileCompleted) {
                this.profileCompleted = isProfileCompleted;
                resultChanged = true;
                completeProfileView.setVisibility(isProfileCompleted ? View.GONE : View.VISIBLE);
                editProfileView.setVisibility(profileCompleted ? View.VISIBLE: View.GONE);
            }

        }
    }

    /**
     * Public entry for sending a support mail with the given message placed above the diagnostic
     * footer.
     */
    public void submitFeedback(String message) {
        composeFeedbackEmail(message);
    }

    /**
     * Renders the count on the first line and the label on the second, coloring the count and
     * enlarging it 1.13 times. The spans cover [0, content.length()), so for "5\nReplies Left"
     * only the "5" is styled.
     */
    private void setRepliesLeftText(TextView textView, String topText, String content, int selectedUserColor) {
        SpannableString ssBuilder = new SpannableString(content + "\n" + topText);
        ssBuilder.setSpan(
                new ForegroundColorSpan(selectedUserColor),
                0,
                content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssBuilder.setSpan(
                new RelativeSizeSpan(1.13f),
                0,
                content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textView.setText(ssBuilder);
    }

    /**
     * Opens the URL in the in-app web view under the key data, with ACB_TITLE as title;
     * loveStoriesClicked passes an empty title.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent();
        intent.setClass(this, GenericWebViewActivity.class);
        intent.putExtra("ACB_TITLE", title);
        intent.putExtra("data", url);
        intent.putExtra("IS_FROM_PROFILE", false);
        startActivity(intent);
    }
}
