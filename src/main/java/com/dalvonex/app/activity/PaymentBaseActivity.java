/*
 * Runs in-app purchases for subscriptions, boosts, extra comments and exclusivity through Google
 * Play Billing, a Cashfree checkout and a Paytm transaction, and also keeps a socket and Firebase
 * Realtime Database listeners that feed user event counts to subclasses. Plan lists come from the
 * PaymentInfoResponse cached in AisleApplication, and product details fetched with
 * queryProductDetailsAsync are cached back there; the store callbacks then call showPaymentScreen,
 * showPlansForTab, showBoostDialog or launchPurchaseFlow again, so each screen is reached after
 * its caches fill. The fields fromScreen, paymentType, price, planId, selectedPaymentInfo and
 * selectedSku carry one purchase across these callbacks and are read when the order is verified
 * and logged. onCreate builds the presenter and Firebase handles, onStart and onStop attach and
 * detach the auth listener that leads to sign-in and the events observer, and onResume and onPause
 * restart and stop those observers.
 */
package com.dalvonex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.Pair;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.application.WebViewActivity;
import com.dalvonex.app.concierge.ConciergePaymentDialog;
import com.dalvonex.app.dialogs.BuyVipDialog;
import com.dalvonex.app.dialogs.ConceirgeSubDialog;
import com.dalvonex.app.dialogs.MySubscriptionDialog;
import com.dalvonex.app.dialogs.VerifyPhoneNumber;
import com.dalvonex.app.fragments.MatchesFragment;
import com.dalvonex.app.models.entities.FirebaseCustomToken;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.entities.PaytmModel;
import com.dalvonex.app.models.entities.PayuModel;
import com.dalvonex.app.models.entities.PurchaseListHash;
import com.dalvonex.app.models.entities.PurchasesList;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.enums.BuyVipTextType;
import com.dalvonex.app.models.enums.PaymentMode;
import com.dalvonex.app.models.enums.PrimaryPayment;
import com.dalvonex.app.models.enums.ProfileState;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.CashFreeResponse;
import com.dalvonex.app.models.responses.InviteSendResponse;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;
import com.dalvonex.app.payments.ConciergePremiumPayment;
import com.dalvonex.app.profile.IcebreakerActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFPaymentGatewayService;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;
import com.google.android.play.core.install.InstallState;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AboutDialog;
import unnamed.ActivityRequestCodes;
import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import unnamed.BaseActivity;
import com.android.billingclient.api.QueryProductDetailsParams;
import unnamed.BillingHelper;
import unnamed.BillingListener;
import com.android.billingclient.api.BillingResult;
import unnamed.BoostDialog;
import unnamed.DismissHelper;
import unnamed.EventsCache;
import unnamed.EventsObserver;
import unnamed.ExtraInvitesDialog;
import unnamed.FacebookEventLogger;
import unnamed.LocaleContextWrapper;
import unnamed.MessageDialog;
import unnamed.PaymentPresenter;
import unnamed.PaymentView;
import unnamed.PaytmCallback;
import unnamed.PaytmOrder;
import unnamed.PaytmTransactionManager;
import unnamed.PrefsManager;
import com.android.billingclient.api.ProductDetails;
import unnamed.ProgressDialogFragment;
import unnamed.PurchaseInfoDialog;
import unnamed.SessionManager;
import io.socket.client.Socket;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ValueEventListener;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.google.firebase.database.DataSnapshot;
import androidx.fragment.app.DialogFragment;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import io.socket.client.IO;
import static com.dalvonex.app.data.api.ServerUrlKt.serverUrl;

/**
 * Base activity for screens that sell plans: it is the PaymentView that PaymentPresenter reports
 * to, the BillingListener that BillingHelper calls, and the Cashfree checkout callback. Many
 * interface methods are left empty so that subclasses such as HomeActivity can override them, and
 * several methods check the runtime subclass with instanceof before calling subclass methods.
 */
public class PaymentBaseActivity extends BaseActivity implements PaymentView, MessageDialog.MessageDialogListener, AboutDialog.Listener, EventsObserver.Listener, CFCheckoutResponseCallback, BillingListener {
    /**
     * Created in onCreate and detached in onDestroy; every method that calls into it assumes
     * onCreate has already run.
     */
    public PaymentPresenter presenter;
    /**
     * userId is read from the USER_ID preference in onCreate and may be null; it is passed to
     * launchBillingFlow and names the exclusivity node. currencyCode is read only by
     * logPurchaseAnalytics for the Facebook purchase event.
     */
    public String userId, avatarUrl, currencyCode = "INR", vipPagerStartType = BuyVipTextType.default_type.toString();
    /**
     * Stays null until onIntroQuestionsReceived stores the fetched list; openIcebreakerIfReady
     * uses the null to decide whether to fetch first.
     */
    public List<IntroQuestion> introQuestions;

    /**
     * The product most recently handed to launchPurchaseFlow, which passes it on to
     * BillingHelper.launchBillingFlow.
     */
    public ProductDetails selectedSku;
    /**
     * Created by connectSocket; null until then, which registerSocketEvents, isSocketActive,
     * disconnectSocket and onDestroy all check.
     */
    public Socket socket;

    /**
     * Set by initFirebase; getData and logEventCount write and read below its "events" child.
     */
    public DatabaseReference databaseRoot;
    public FirebaseAuth firebaseAuth;
    /**
     * Built in initFirebase but only attached in onStart and detached in onStop, so auth changes
     * are seen only while the activity is started.
     */
    public FirebaseAuth.AuthStateListener authStateListener;
    /**
     * Created in getData after sign-in; onPause stops it and onResume starts it again.
     */
    public EventsObserver eventsPresence;
    public FirebaseUser firebaseUser;
    /**
     * The listener on ".info/connected" and its reference are kept in fields so onPause can remove
     * the listener and onResume can add it back.
     */
    public ValueEventListener connectedListener;
    public DatabaseReference connectedRef;
    /**
     * Only cancelled and cleared here, through cancelCountDownTimer.
     */
    public CountDownTimer countDownTimer;

    /**
     * Created in onCreate; onActivityResult registers the install state listener on it and
     * onInstallStateChanged calls completeUpdate on it.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Target view for showMessage; the purchase flows store the layout they were given so later
     * async errors appear on that screen, and a null value falls back to a toast.
     */
    public ConstraintLayout rootLayout;
    public boolean isLoading = false;
    /**
     * True between onStart and onStop.
     */
    public boolean isActivityStarted = false;

    /**
     * Holds the one loading dialog this class tracks; showLoadingDialog dismisses the previous one
     * before replacing it.
     */
    public ProgressDialogFragment loadingDialog;
    /**
     * The plan being bought; launchPurchaseFlow reads its price and plan id on the backend upgrade
     * branch, and onExternalTokenGenerated reads them to create the payment.
     */
    public PaymentInfoModel selectedPaymentInfo;

    /**
     * fromScreen and paymentType tag the current purchase: verifyOrder and verifyGooglePurchase
     * receive fromScreen, paymentType decides the extra-ask-outs flag on verification and the
     * analytics category, and paymentType survives recreation through onSaveInstanceState.
     */
    public String amount = "", fromScreen = BuyVipFrom.side_menu.name(),
            paymentType = "PAYMENT_TYPE_AISLE_VIP_ASK_OUT";
    public PaytmTransactionManager paytmProcessor;
    /**
     * planId is saved and restored with the instance state. conversationId is set by
     * startExclusivityPurchase, and a value above zero makes onExclusivityPaymentVerified write
     * the exclusivity list; it is reset to 0 once written. selectedTab is remembered so store
     * callbacks reopen the same plan tab.
     */
    public int planId = 0, conversationId = 0, selectedTab = 0;
    /**
     * Purchase amount in whole currency units, set from the server price or from the store price
     * in micros divided by 1,000,000; logPurchaseAnalytics reads it inside a try, so a null value
     * skips the Facebook purchase event.
     */
    public Double price;
    /**
     * Guard so the exclusivity listener writes only on its first snapshot; the write itself fires
     * the listener again.
     */
    public Boolean exclusivityProcessed = false;
    public ValueEventListener exclusivityListener = null;
    public boolean isProcessing = false;


    /**
     * Runs on each socket "connect" event through onSocketConnected; the hasListeners check keeps
     * a reconnect from adding a second "user_event" handler, and onSocketDisconnected removes it
     * so the next connect adds it again.
     */
    public void registerSocketEvents() {
        if (socket != null && !socket.hasListeners("user_event")) {
            socket.on("user_event", args -> onSocketEvent(args));
        }
    }

    /**
     * Socket callbacks arrive off the main thread; the handler updates views and starts
     * activities, so it is moved to the UI thread.
     */
    private void onSocketEvent(Object[] args) {
        runOnUiThread(() -> onSocketEventResponse(args));
    }

    /**
     * Reads the first event argument as a JSONObject. Any missing key or wrong type throws and the
     * catch drops the rest, so the order matters: the counts are pushed to HomeActivity before
     * profile_state is read, and a payload without profile_state still updates the counts.
     */
    private void onSocketEventResponse(Object[] args) {
        try {
            System.out.println("SocketEventResponse:-" + args[0]);
            EventsCache eventsCache = new EventsCache();
            JSONObject object = (JSONObject) args[0];
            eventsCache.setAvatar(object.getString("avatar"));
            eventsCache.setUnseen_connected_users(object.getInt("unseen_connected_users"));
            eventsCache.setUnseen_request_and_likes(object.getInt("unseen_request_and_likes"));
            int invitesCount = object.getInt("pending_invitations_count");
            int likes = object.getInt("likes_received_count");
            int totalConnectionsCount = object.getInt("total_connections_count");
            // Only a HomeActivity receives the counts and cached events; other subclasses ignore
            // them.
            if (this instanceof HomeActivity) {
                ((HomeActivity) this).setLikeAndInvitesCount(invitesCount, likes);
                ((HomeActivity) this).handleEvents(eventsCache);
                ((HomeActivity) this).setTotalConnectionsCount(totalConnectionsCount);
            }

            // The profile state picks a redirect: banned opens BannedActivity, and
            // image_inappropriate or image_pending_approval opens PhotoActivity; any other state
            // keeps the user here. The new state is saved to Registration before navigating so the
            // next screen reads it, and finish removes this activity from the back stack.
            String profileState = object.getString("profile_state");
            if (profileState.equals(ProfileState.banned_state.toString())) {
                Registration registration = Registration.getInstance();
                registration.setProfile_state(profileState);
                Registration.updateRegistration(registration);
                Intent intent = new Intent(this, BannedActivity.class);
                startActivity(intent);
                finish();

            } else if (profileState.equals(ProfileState.image_inappropriate.toString()) ||
                    profileState.equals(ProfileState.image_pending_approval.toString())) {
                Registration registration = Registration.getInstance();
                registration.setProfile_state(profileState);
                Registration.updateRegistration(registration);
                Intent intent = new Intent(this, PhotoActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hook called when ".info/connected" reports false or its listener is cancelled; empty here.
     */
    public void onConnectionLost() {

    }

    /**
     * Called from onFirebaseTokenReceived with the backend token. The completion listener is bound
     * to this activity, so the Tasks API drops it when the activity stops, and onFirebaseSignIn
     * then either loads data or reports the failure. Nothing happens if initFirebase has not run.
     */
    private void signInWithCustomToken(String token) {
        try {
            if (firebaseAuth != null) {
                firebaseAuth.signInWithCustomToken(token).addOnCompleteListener(this, task -> onFirebaseSignIn(task));
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package, which becomes false;
     * other exceptions propagate to the caller.
     */
    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Receives the token from the VerifyPhoneNumber dialog callback and forwards it to the
     * presenter.
     */
    private void onPhoneVerified(String token) {
        presenter.verifyPhoneNumber(token);
    }

    public static boolean isPlayStoreInstalled(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=your.package.name"));
        return activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * A null uri does nothing. With Chrome installed the custom tab is pinned to the Chrome
     * package and opened; otherwise, or if launching throws, the user is sent to the Chrome page
     * in the store. onCashFreeOrderCreated uses this for web_sdk payment links.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent,
                                     Uri uri) {
        if (uri != null) {
            try {
                boolean ChromePackage = isPackageInstalled(activity.getPackageManager(), "com.android.chrome");
                if (ChromePackage) {
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(activity, uri);
                } else {
                    openPlayStore("com.android.chrome", activity);
                }
            } catch (Exception e) {
                openPlayStore("com.android.chrome", activity);
                e.printStackTrace();
            }

        }
    }

    /**
     * Fires each time the listener is attached in onStart and on later auth changes. With a
     * signed-in user it stores the user and loads events; without one it asks the backend for a
     * custom token, which returns through onFirebaseTokenReceived, signInWithCustomToken and
     * onFirebaseSignIn to getData.
     */
    private void onAuthStateChanged(FirebaseAuth auth) {
        if ((this.firebaseUser = auth.getCurrentUser()) != null) {
            getData();
        } else {
            presenter.requestFirebaseToken();
        }
    }

    /**
     * Needs databaseRoot and firebaseUser set. The events node is keyed by firebaseUser.getUid(), the
     * same key logEventCount writes under.
     */
    private void getData() {
        DatabaseReference eventRef = databaseRoot.child("events").child(firebaseUser.getUid());
        eventsPresence = new EventsObserver(eventRef);
        eventsPresence.setListener(this);
        // The observer reports to onEventsUpdated because setListener ran first; onPause and
        // onResume stop and restart this same instance.
        eventsPresence.start();
        // Connection monitoring starts only after sign-in, so onResume has nothing to re-add until
        // getData has run once.
        listenConnectionState();
    }

    /**
     * Opens the https store page for the package when isPlayStoreInstalled finds a handler for the
     * market scheme.
     */
    public static void openPlayStore(String packageName, Activity activity) {
        if (isPlayStoreInstalled(activity)) {
            // If Play Store is installed, open the app page
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName)));
        } else {
            // Otherwise tell the user that the Play Store is missing
            Toast.makeText(activity, "Google Play Store is not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    //Firebase Basic Initialization
    public void initFirebase() {
        // Only creates handles and the listener; onCreate calls this before onStart, which
        // attaches the listener, so firebaseAuth is set by the time onStart uses it.
        databaseRoot = FirebaseDatabase.getInstance().getReference().getRoot();
        firebaseAuth = FirebaseAuth.getInstance();
        authStateListener = auth -> onAuthStateChanged(auth);
    }

    /**
     * Dismisses the first purchase-related or progress dialog found among this activity's
     * top-level fragments and then stops, so one call closes at most one dialog.
     * dismissAllowingStateLoss lets it run after state is saved, which is why dismissLoadingDialog
     * falls back to it.
     */
    private void dismissBoostDialogs() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BuyVipDialog || fragment instanceof MySubscriptionDialog || fragment instanceof ConciergePaymentDialog || fragment instanceof ExtraInvitesDialog || fragment instanceof BoostDialog || fragment instanceof ProgressDialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * ".info/connected" is the Firebase location that reports this client's connection state as a
     * boolean, and the listener fires on each change.
     */
    private void listenConnectionState() {
        connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected");
        connectedListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A false value and a call to onCancelled both end in onConnectionLost, which is empty
                // here.
                boolean connected = dataSnapshot.getValue(Boolean.class);
                if (!connected) {
                    onConnectionLost();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                onConnectionLost();

            }
        };
        // Added here after sign-in; onPause removes it and onResume adds it again through the same
        // fields.
        connectedRef.addValueEventListener(connectedListener);
    }


    /**
     * Reached from onFirebaseSignIn when the custom-token sign-in task fails.
     */
    public void onFirebaseAuthFailed() {
        presenter.handleFirebaseAuthFailure();
    }

    /**
     * Empty; no PayU flow is started in this class.
     */
    @Override
    public void onPayuOrderCreated(PayuModel payuModel) {

    }

    /**
     * Hook run after onUserDetailReceived, which follows setBackgroundState's fetchUserInfo; empty
     * here for subclasses to fill.
     */
    public void onProfileRefreshed() {

    }

    /**
     * Wrapping the base context means resources and strings in this activity resolve through
     * LocaleContextWrapper's configuration from the start.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * BillingHelper is a singleton with one listener, so the activity that calls this last
     * receives purchase callbacks such as onPurchasesFetched and onPurchaseTokenReceived; onCreate
     * calls it for every subclass.
     */
    public void registerBillingListener() {
        BillingHelper.getInstance().setBillingListener(this);
    }

    /**
     * The first call fetches questions, and onIntroQuestionsReceived stores them and opens the
     * screen; later calls open it straight away.
     */
    public void openIcebreakerIfReady() {
        if (introQuestions == null) {
            presenter.fetchIntroQuestions();
        } else {
            openIcebreaker();
        }
    }

    private void openIcebreaker() {
        Intent intent = new Intent();
        intent.setClass(this, IcebreakerActivity.class);
        // The cast requires introQuestions to be an ArrayList; the pick comes back in
        // onActivityResult under ICEBREAKER_REQUEST.
        intent.putParcelableArrayListExtra("com.dalvonex.app.intro_questions", (ArrayList<? extends Parcelable>) introQuestions);
        startActivityForResult(intent, ActivityRequestCodes.ICEBREAKER_REQUEST);
    }

    /**
     * Turns subscription purchase history into a PurchasesList for the backend restore, taking the
     * first product id and the token of each record; for example two records give two entries. A
     * null or empty list sends null instead, and the billing result code is not checked.
     */
    private void onPurchaseHistory(ConstraintLayout rootLayout, BillingResult billingResult, List<PurchaseHistoryRecord> purchasesHistoryList) {
        if (purchasesHistoryList != null) {
            if (!purchasesHistoryList.isEmpty()) {
                List<PurchaseListHash> purchaseListHashList = new ArrayList<>();
                for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesHistoryList) {
                    PurchaseListHash purchaseListHash = new PurchaseListHash();
                    purchaseListHash.setProduct_id(purchaseHistoryRecord.getProducts().get(0));
                    purchaseListHash.setPurchasesToken(purchaseHistoryRecord.getPurchaseToken());
                    purchaseListHashList.add(purchaseListHash);
                }
                PurchasesList purchasesList = new PurchasesList();
                purchasesList.setPurchaseListHashes(purchaseListHashList);
                presenter.restorePurchases(purchasesList, rootLayout);
            } else {
                presenter.restorePurchases(null, rootLayout);
            }
        } else {
            presenter.restorePurchases(null, rootLayout);
        }
    }


    /**
     * Builds a Cashfree drop checkout from the backend session and order: sandbox in debug builds
     * and production otherwise, offering card, UPI, wallet and net banking in the app's colours.
     * The outcome arrives in onPaymentVerify or onPaymentFailure because onCreate set this
     * activity as the checkout callback; a CFException from the builders is printed and no
     * checkout starts.
     */
    public void startCashfreeCheckout(String payment_session_id, String order_id) {

        try {
            CFSession cfSession = new CFSession.CFSessionBuilder()
                    .setEnvironment(AppUtils.isDebugMode() ? CFSession.Environment.SANDBOX : CFSession.Environment.PRODUCTION)
                    .setPaymentSessionID(payment_session_id)
                    .setOrderId(order_id)
                    .build();

            CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                    .add(CFPaymentComponent.CFPaymentModes.NB)
                    .build();

            CFTheme cfTheme = new CFTheme.CFThemeBuilder()
                    .setNavigationBarBackgroundColor("#332373")
                    .setNavigationBarTextColor("#ffffff")
                    .setButtonBackgroundColor("#332373")
                    .setButtonTextColor("#ffffff")
                    .setPrimaryTextColor("#000000")
                    .setSecondaryTextColor("#000000")
                    .build();

            CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                    .setSession(cfSession)
                    .setCFUIPaymentModes(paymentComponent)
                    .setCFNativeCheckoutUITheme(cfTheme)
                    .build();

            CFPaymentGatewayService.getInstance().doPayment(this, cfDropCheckoutPayment);


        } catch (CFException exception) {
            exception.printStackTrace();
        }
    }

    //Boost Plan Logic
    public void showBoostDialog(final String from) {
        // With no network the call returns without any message.
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        // The IS_BOOST_ACTIVE flag is set by onBoostActivated; while it is true only an info
        // dialog is shown and nothing can be bought.
        if (PrefsManager.getInstance().getBoolean("IS_BOOST_ACTIVE", false)) {
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.setContent("Your profile is currently being Boosted.", "Ok", "");

            try {
                messageDialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {

            }
        } else {
            final PaymentInfoResponse paymentInfoResponse = AisleApplication.getPaymentInfo();
            // Without cached payment info the boost plans are fetched, and onBoostPlansReceived
            // caches them and calls this method again.
            if (paymentInfoResponse == null) {
                presenter.fetchBoostPlans();
                return;
            }
            final PaymentInfoResponse.BoostPlans boostPlans = paymentInfoResponse.getBoostPlan();
            // The dialog addresses the first two plans by index, so fewer than two plans shows
            // nothing.
            if (boostPlans == null || boostPlans.getBoostplans() == null || boostPlans.getBoostplans().size() < 2) {
                return;
            }

            // For Google Play with no cached boost products the store is queried with no selected
            // product, and launchBoostSku caches the results and reopens this dialog through
            // HomeActivity.
            if (paymentInfoResponse.getPrimaryPayment().equals(PrimaryPayment.googleplay) && AisleApplication.getBoostProducts() == null) {
                List<String> skuList = new ArrayList<>();
                for (PaymentInfoModel paymentInfoModel : boostPlans.getBoostplans()) {
                    skuList.add(paymentInfoModel.getProduction_id());
                }
                queryInAppBoostSkus(from, skuList, null);
            } else {
                String title = "Boost";
                // The title counts remaining boosts: 1 gives "1 Boost Left", 3 gives "3 Boosts
                // Left", and 0 keeps "Boost".
                if (boostPlans.getBoost_left() > 0) {
                    title = boostPlans.getBoost_left() + (boostPlans.getBoost_left() == 1 ? " Boost" : " Boosts") + " Left";
                }

                BoostDialog boostDialog = new BoostDialog();
                String message = "";
                if (boostPlans.getBoost_left() > 0) {
                    message = boostPlans.getBoost_message();
                } else {
                    message = boostPlans.getBoost_message_payment();
                }
                // The third argument is true when no boosts are left, the same condition under
                // which the plan list is filled below.
                boostDialog.setContent(title, message, boostPlans.getBoost_left() < 1);


                List<Pair<String, String>> productsList = new ArrayList<>();
                if (boostPlans.getBoost_left() < 1){
                    // Store prices use the currency symbol of the first product for both plans and
                    // drop the fraction by integer division of the micros: 149,000,000 micros
                    // shows as the symbol followed by "149".
                    if (paymentInfoResponse.getPrimaryPayment().equals(PrimaryPayment.googleplay) && AisleApplication.getBoostProducts() != null && AisleApplication.getBoostProducts().size() >= 2) {
                        ProductDetails skuDetails1 = AisleApplication.getBoostProducts().get(0);
                        ProductDetails skuDetails2 = AisleApplication.getBoostProducts().get(1);
                        String priceCurrencyCode = Currency.getInstance(skuDetails1.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()).getSymbol();
                        String planPrice1 = priceCurrencyCode + " " + ((int) (skuDetails1.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000));
                        String planPrice2 = priceCurrencyCode + " " + ((int) (skuDetails2.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000));
                        String plan1 = boostPlans.getBoostplans().get(0).getBoost_count() + "";
                        String plan2 = boostPlans.getBoostplans().get(1).getBoost_count() + "";
                        productsList.add(new Pair<>(plan1, planPrice1));
                        productsList.add(new Pair<>(plan2, planPrice2));
                    } else {
                        // Without store products the server prices are shown in INR with ".00"
                        // appended, e.g. a price of 99 shows as the INR symbol followed by
                        // "99.00".
                        String priceCurrencyCode = Currency.getInstance("INR").getSymbol();
                        String planPrice1 = priceCurrencyCode + " " + boostPlans.getBoostplans().get(0).getPrice() + ".00";
                        String planPrice2 = priceCurrencyCode + " " + boostPlans.getBoostplans().get(1).getPrice() + ".00";
                        String plan1 = boostPlans.getBoostplans().get(0).getBoost_count() + "";
                        String plan2 = boostPlans.getBoostplans().get(1).getBoost_count() + "";
                        productsList.add(new Pair<>(plan1, planPrice1));
                        productsList.add(new Pair<>(plan2, planPrice2));
                    }
                }

                boostDialog.setPlans(productsList);
                boostDialog.setListener(new BoostDialog.Listener() {
                    @Override
                    public void onPlanSelected(int id) {
                        // The dialog reports the index of the chosen plan, which maps straight
                        // into the server boost plan list.
                        selectBoostPlan(from, boostPlans.getBoostplans(), boostPlans.getBoostplans().get(id), false);
                    }

                    @Override
                    public void onUseBoost() {
                        // activateBoost reports back through onBoostActivated, which sets the
                        // active flag checked at the top of this method.
                        presenter.activateBoost();
                    }
                });

                try {
                    // The event is logged before show; if show throws, the dialog is not shown but
                    // the event stays logged.
                    AppApplication.instance.eventLogger.logEvent("purchase_boost", null);
                    boostDialog.show(getSupportFragmentManager(), "");
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Records the plan, paymentType and screen, then buys through the store when the plan has a
     * product id: a cached matching product launches at once, otherwise all boost products are
     * queried with this id and launchBoostSku launches it after caching. A plan without a product
     * id only records the server price and tags here.
     */
    private void selectBoostPlan(String from, List<PaymentInfoModel> boostPlans, PaymentInfoModel selectedPlan, boolean isUpgrade) {
        selectedPaymentInfo = selectedPlan;
        paymentType = "PAYMENT_TYPE_BOOST_PROFILE";
        fromScreen = from;
        if (selectedPlan.getProduction_id() != null) {
            if (AisleApplication.getBoostProducts() != null) {
                for (ProductDetails productDetail : AisleApplication.getBoostProducts()) {
                    if (productDetail.getProductId().equals(selectedPlan.getProduction_id())) {
                        // The purchase is tagged "FROM_HOME_SCREEN", which launchPurchaseFlow
                        // writes over the fromScreen set above.
                        launchPurchaseFlow(productDetail, "FROM_HOME_SCREEN", "PAYMENT_TYPE_BOOST_PROFILE", false, null, null);
                        return;
                    }
                }
            }
            List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : boostPlans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            queryInAppBoostSkus(from, skuList, selectedPlan.getProduction_id());
        } else {
            price = Double.valueOf(selectedPlan.getPrice());
            paymentType = "PAYMENT_TYPE_BOOST_PROFILE";
            fromScreen = from;
        }
    }

    /**
     * With the discounted product already cached, the passed details are launched as a six-month
     * purchase, and null details launch nothing. Otherwise, when the plan has a discounted id,
     * that product is only fetched and cached, and no purchase starts in this call; a later call
     * finds the cache filled.
     */
    public void startAisleVipFlow(PaymentInfoModel selectedPaymentInfo, ProductDetails discountedSkuDetails, Boolean isUpgrade, String externalToken, String previousPlan, ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.selectedPaymentInfo = selectedPaymentInfo;
        if (AisleApplication.getDiscountedAislePlusProduct() != null) {
            if (discountedSkuDetails != null) {
                launchPurchaseFlow(discountedSkuDetails, fromScreen, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH", isUpgrade, externalToken, previousPlan);
            }
        } else if (selectedPaymentInfo.getDiscounted_product_id() != null) {
            queryAislePlusSku(selectedPaymentInfo.getDiscounted_product_id());
        }
    }

    /**
     * Same steps as startAisleVipFlow but checks the cached discounted concierge product and
     * fetches it through queryConciergeSku.
     */
    public void startConciergeVipFlow(PaymentInfoModel selectedPaymentInfo, ProductDetails discountedSkuDetails, Boolean isUpgrade, String externalToken, String previousPlan, ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.selectedPaymentInfo = selectedPaymentInfo;
        if (AisleApplication.getDiscountedConciergeProduct() != null) {
            if (discountedSkuDetails != null) {
                launchPurchaseFlow(discountedSkuDetails, fromScreen, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH", isUpgrade, externalToken, previousPlan);
            }
        } else if (selectedPaymentInfo.getDiscounted_product_id() != null) {
            queryConciergeSku(selectedPaymentInfo.getDiscounted_product_id());
        }
    }

    public void setVipPagerStartType(String vipPagerStartType) {
        this.vipPagerStartType = vipPagerStartType;
    }

    /**
     * Runs on the UI thread for each "connect" event, including reconnects, and relies on the
     * guard in registerSocketEvents to avoid duplicate handlers.
     */
    private void onSocketConnected() {
        System.out.println("Socket:--> Connected");
        registerSocketEvents();
    }

    private void onSocketConnect(Object[] args) {
        runOnUiThread(() -> onSocketConnected());
    }

    /**
     * Runs on the socket's own thread. Calling disconnect turns the drop into a manual close, and
     * removing "user_event" lets the next connect register a fresh handler.
     */
    private void onSocketDisconnected(Object[] args) {
        System.out.println("Socket:--> DisConnected");
        socket.disconnect();
        socket.off("user_event");
    }

    /**
     * True when the socket is connected, or when it is not connected but the network is available;
     * false when the socket is null or both are missing. For example a dropped socket on a working
     * network counts as active.
     */
    public boolean isSocketActive() {
        boolean status = false;
        if (socket != null) {
            if (!socket.connected() && AppUtils.isNetworkAvailable()) {
                status = true;
            } else if (socket.connected()) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Store callback for queryPremiumPlans: with response code 0 and a non-empty list it caches
     * the premium products and calls showPaymentScreen again; any other result ends the chain
     * there.
     */
    private void storeProductsAndShowPlan(final String fromScreen, BillingResult billingResult,
                                          final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setPremiumProducts(skuDetailsList);
                    showPaymentScreen(fromScreen);
                }
            }
        }

    }

    /**
     * Callback for querySubscriptionPlans: caches the premium products and reopens the plan screen
     * at selectedTab.
     */
    private void storeProductsAndSelectTab(BillingResult billingResult,
                                           final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setPremiumProducts(skuDetailsList);
                    showPlansForTab(selectedTab);
                }
            }
        }
    }

    /**
     * Callback for queryConciergeSubscriptions: caches the concierge products and reopens the plan
     * screen at selectedTab.
     */
    private void storeSkusAndSelectTab(BillingResult billingResult,
                                       final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setConciergeProducts(skuDetailsList);
                    showPlansForTab(selectedTab);
                }
            }
        }
    }

    /**
     * Callback for queryConciergeSubscriptionsForScreen: caches the concierge products and calls
     * showPaymentScreen again.
     */
    private void storeSkusAndShowPlan(final String fromScreen, BillingResult billingResult,
                                      final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setConciergeProducts(skuDetailsList);
                    showPaymentScreen(fromScreen);
                }
            }
        }
    }

    /**
     * Callback for queryAislePlusPlans: caches the AislePlus products and calls showPaymentScreen
     * again.
     */
    private void storeSubsAndShowPlan(final String fromScreen, BillingResult billingResult,
                                      final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setAislePlusProducts(skuDetailsList);
                    showPaymentScreen(fromScreen);
                }
            }
        }
    }

    /**
     * Callback for queryConciergeSkus: caches the results as AislePlus products and reopens the
     * plan screen at selectedTab.
     */
    private void storeSubsAndSelectTab(BillingResult billingResult,
                                       final List<ProductDetails> skuDetailsList) {
        if (billingResult != null) {
            if (billingResult.getResponseCode() == 0) {
                if (skuDetailsList != null) {
                    if (!skuDetailsList.isEmpty()) {
                        AisleApplication.setAislePlusProducts(skuDetailsList);
                        showPlansForTab(selectedTab);
                    }
                }
            }
        }
    }

    //Premium Feature
    public void startPremiumPurchase(String fromScreen) {
        // Without cached info the presenter fetches it and onPaymentInfoReceived calls back here
        // for a user with no subscription. A non-premium user sees the plan screen; a premium user
        // gets a fresh fetch that ends in onPaymentInfoForAvatarReceived.
        AppApplication.instance.eventLogger.logEvent("purchase_premium", null);
        if (AisleApplication.getPaymentInfo() == null) {
            presenter.fetchPaymentInfo(fromScreen);
        } else if (!AisleApplication.getPaymentInfo().isPremium()) {
            showPaymentScreen(fromScreen);
        } else if (AisleApplication.getPaymentInfo().isPremium()) {
            presenter.fetchPaymentInfoForAvatar(null, fromScreen, false);
        }
    }

    /**
     * The flag is passed to fetchUserInfo, whose result reaches onUserDetailReceived and then
     * onProfileRefreshed.
     */
    public void setBackgroundState(boolean activityBackgroundState) {
        presenter.fetchUserInfo(activityBackgroundState);
    }

    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cleared even when no timer was running, so a later null check sees no timer.
        countDownTimer = null;
    }

    /**
     * Registered in onActivityResult after request 1781 returns RESULT_OK; status 11 calls
     * completeUpdate and other statuses do nothing.
     */
    private void onInstallStateChanged(InstallState state) {
        if (state.installStatus() == 11) {
            appUpdateManager.completeUpdate();
        } else if (state.installStatus() != 5) {
            state.installStatus();
        }
    }

    //Likes And Comments Feature
    public void showExtraInvitesDialog(final String from, Boolean inviteMessage) {
        // Null payment info or a null extra-invite list shows an error message. For Google Play
        // without cached products the store is queried with no selection, tagged
        // "FROM_HOME_SCREEN" whatever from is, and launchExtraAskOutSku reopens this dialog once
        // the products are cached.
        final PaymentInfoResponse paymentInfoResponse = AisleApplication.getPaymentInfo();
        if (paymentInfoResponse != null && paymentInfoResponse.getExtraInvitesList() != null) {
            if (paymentInfoResponse.getPrimaryPayment().equals(PrimaryPayment.googleplay) && AisleApplication.getExtraInviteProducts() == null) {
                List<String> skuList = new ArrayList<>();
                for (PaymentInfoModel paymentInfoModel : paymentInfoResponse.getExtraInvitesList()) {
                    skuList.add(paymentInfoModel.getProduction_id());
                }
                queryInAppExtraAskOutSkus("FROM_HOME_SCREEN", skuList, null);
            } else {
                String message = "Sending Comments are the best way to express yourself on Pairly.";
                // inviteMessage only adds the "out of Comments" prefix to the same text.
                if (inviteMessage) {
                    message = "You are out of Comments. " + message;
                }
                ExtraInvitesDialog extraInviteDialog = new ExtraInvitesDialog();
                extraInviteDialog.setMessage(message);
                extraInviteDialog.setPaymentInfo(AisleApplication.getPaymentInfo());
                // The dialog reports a plan index into the server extra-invite list.
                extraInviteDialog.setOnPlanSelectedListener(id -> showExtraInvitePlan(paymentInfoResponse, id));
                try {
                    // The event is logged before show, so a failed show still counts it.
                    AppApplication.instance.eventLogger.logEvent("purchase_comments", null);
                    extraInviteDialog.show(getSupportFragmentManager(), "");
                } catch (Exception e) {

                }
            }
        } else {
            showMessage("Something went wrong contact team@mail.example");
        }
    }

    /**
     * Maps the index from the dialog to the plan and starts buying it.
     */
    private void showExtraInvitePlan(PaymentInfoResponse paymentInfoResponse, int id) {
        PaymentInfoModel selectedPlan = paymentInfoResponse.getExtraInvitesList().get(id);
        selectExtraInvitePlan(paymentInfoResponse.getExtraInvitesList(), selectedPlan, false);
    }

    /**
     * Mirrors selectBoostPlan for extra comments: a plan with a product id launches a cached match
     * or queries all extra-invite products with this id so launchExtraAskOutSku launches it; a
     * plan without one only records the server price and tags.
     */
    private void selectExtraInvitePlan(List<PaymentInfoModel> extraInvitePlans, PaymentInfoModel selectedPlan, boolean isUpgrade) {
        selectedPaymentInfo = selectedPlan;
        paymentType = "PAYMENT_TYPE_EXTRA_ASK_OUTS";
        fromScreen = "FROM_HOME_SCREEN";
        if (selectedPlan.getProduction_id() != null) {
            if (AisleApplication.getExtraInviteProducts() != null) {
                for (ProductDetails productDetail : AisleApplication.getExtraInviteProducts()) {
                    if (productDetail.getProductId().equals(selectedPlan.getProduction_id())) {
                        launchPurchaseFlow(productDetail, "FROM_HOME_SCREEN", "PAYMENT_TYPE_EXTRA_ASK_OUTS", false, null, null);
                        return;
                    }
                }
            }
            List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : extraInvitePlans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            queryInAppExtraAskOutSkus("FROM_HOME_SCREEN", skuList, selectedPlan.getProduction_id());
        } else {
            price = Double.valueOf(selectedPlan.getPrice());
            paymentType = "PAYMENT_TYPE_EXTRA_ASK_OUTS";
            fromScreen = "FROM_HOME_SCREEN";
        }
    }

    //IceBreaker Methods
    @Override
    public void onIntroQuestionsReceived(List<IntroQuestion> questions) {
        // Stored so later openIcebreakerIfReady calls skip the fetch.
        this.introQuestions = questions;
        openIcebreaker();
    }

    /**
     * Called after a subscription purchase and for activity result 9195 with 9196; the refetched
     * info lands in onPaymentInfoReceived, which shows the subscription dialog once the user has a
     * plan.
     */
    public void onDatePlanPurchased() {
        System.out.println("boughtDatePlan");
        presenter.fetchPaymentInfo(fromScreen);
    }

    /**
     * Without cached info the fetch ends in onPaymentInfoForAvatarReceived, which calls back here.
     * With cache, a purchase of extra ask-outs opens that dialog for any user; otherwise
     * non-premium users see the plan screen and premium users trigger a fresh fetch that leads to
     * the subscription dialog.
     */
    public void startPurchaseFlow(final String avatarUrl, final String fromScreen, boolean isBuyingExtraAskOut, boolean isInviteMessage) {
        this.avatarUrl = avatarUrl;
        if (AisleApplication.getPaymentInfo() == null) {
            presenter.fetchPaymentInfoForAvatar(avatarUrl, fromScreen, isBuyingExtraAskOut);
        } else if (!AisleApplication.getPaymentInfo().isPremium()) {
            if (isBuyingExtraAskOut) {
                showExtraInvitesDialog(fromScreen, isInviteMessage);
            } else {
                showPaymentScreen(fromScreen);
            }
        } else if (AisleApplication.getPaymentInfo().isPremium()) {
            if (isBuyingExtraAskOut) {
                showExtraInvitesDialog(fromScreen, isInviteMessage);
            } else {
                presenter.fetchPaymentInfoForAvatar(avatarUrl, fromScreen, isBuyingExtraAskOut);
            }
        }
    }

    /**
     * Works in three steps. First it prefetches the discounted product named by the third plan of
     * each plan list when not cached; an exception there is printed and the rest still runs. Then
     * it warms the image cache. Last it needs at least three cached products in each of the
     * AislePlus, premium and concierge lists, in that order, and queries the first list that falls
     * short; that query's callback calls this method again, so an empty cache takes up to three
     * store round trips before the screen opens.
     */
    private void showPaymentScreen(final String fromScreen) {
        final PaymentInfoResponse paymentInfoResponse = AisleApplication.getPaymentInfo();
        try {
            if (paymentInfoResponse != null) {
                if (paymentInfoResponse.getAislePlusPlans().size() > 0 && AisleApplication.getDiscountedAislePlusProduct() == null && paymentInfoResponse.getAislePlusPlans().get(2).getDiscounted_product_id() != null) {
                    queryAislePlusSku(paymentInfoResponse.getAislePlusPlans().get(2).getDiscounted_product_id());
                }
                if (paymentInfoResponse.getSubscription_plans().size() > 0 && AisleApplication.getDiscountedPremiumProduct() == null && paymentInfoResponse.getSubscription_plans().get(2).getDiscounted_product_id() != null) {
                    queryPremiumSku(paymentInfoResponse.getSubscription_plans().get(2).getDiscounted_product_id());
                }
                if (paymentInfoResponse.getConciergeSubscriptions().size() > 0 && AisleApplication.getDiscountedConciergeProduct() == null && paymentInfoResponse.getConciergeSubscriptions().get(2).getDiscounted_product_id() != null) {
                    queryConciergeSku(paymentInfoResponse.getConciergeSubscriptions().get(2).getDiscounted_product_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (paymentInfoResponse != null) {
            if (paymentInfoResponse.getConstant_text_v1() != null && paymentInfoResponse.getConstant_text_v1().getImageUrls() != null) {
                for (String plan : paymentInfoResponse.getConstant_text_v1().getImageUrls()) {
                    // fetch downloads into Picasso's cache without a target, so the images are
                    // ready when the payment screen loads them.
                    Picasso.get().load(plan).fetch();
                }
            }
            if (AisleApplication.getAislePlusProducts() != null && AisleApplication.getAislePlusProducts().size() >= 3) {
                if (AisleApplication.getPremiumProducts() != null && AisleApplication.getPremiumProducts().size() >= 3) {
                    if (AisleApplication.getConciergeProducts() != null && AisleApplication.getConciergeProducts().size() >= 3) {
                        // Closes the dialog that queryAislePlusPlans or queryPremiumPlans opened
                        // while products loaded.
                        dismissLoadingDialog();
                        Intent intent = new Intent(this, ConciergePremiumPayment.class);
                        intent.putExtra("paymentInfoResponse", paymentInfoResponse);
                        // Opens the matches tab, index 2, when the request came from "matches_tab"
                        // (case-insensitive) and tab 0 otherwise.
                        intent.putExtra("user_selcted_tab", fromScreen.equalsIgnoreCase("matches_tab") ? 2 : 0);
                        intent.putExtra("message", "Premium members get \n4x matches");
                        intent.putExtra("fromScreen", fromScreen);
                        startActivity(intent);
                    } else {
                        queryConciergeSubscriptionsForScreen(fromScreen, paymentInfoResponse.getConciergeSubscriptions());
                    }
                } else {
                    queryPremiumPlans(fromScreen, paymentInfoResponse.getSubscription_plans());
                }
            } else {
                queryAislePlusPlans(fromScreen, paymentInfoResponse.getAislePlusPlans());
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onPaymentCleanup() {
    }


    /**
     * Uses the layout passed in rather than the rootLayout field; a null layout, or a failure
     * while showing the message there, falls back to a toast.
     */
    @Override
    public void showError(final String error, final ConstraintLayout rootLayout) {
        try {
            if (rootLayout != null) {
                AppUtils.showTemporaryMessage(null, rootLayout, error);
            } else {
                AppUtils.showToast(PaymentBaseActivity.this, error);
            }
        } catch (Exception e) {
            AppUtils.showToast(PaymentBaseActivity.this, error);
        }
    }

    @Override
    public void onUserDetailReceived(UserDetailResponse object) {
        onProfileRefreshed();
    }

    /**
     * Forwards the result to the first MatchesFragment found among this activity's top-level
     * fragments; fragments nested inside others are not searched.
     */
    @Override
    public void onPaymentCompleted(String type) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MatchesFragment) {
                ((MatchesFragment) fragment).onPaymentCompleted(type);
                break;
            }
        }

    }

    @Override
    public void onExclusivityPurchaseSuccess() {
        // Only an ExclusivityActivity reacts; other subclasses ignore the success.
        if (this instanceof ExclusivityActivity) {
            ((ExclusivityActivity) this).finishWithSuccess();
        }
    }

    @Override
    public void onOwnInfoReceived(OwnInfo object) {
        // Caches the profile and copies three fields to preferences; USER_SUBSCRIPTION_PLAN is
        // also written by onSubscriptionPurchased.
        AisleApplication.setOwnInfo(object);
        PrefsManager.getInstance().putString("VERIFY_PROFILE_STATE", object.getVerification_status());
        PrefsManager.getInstance().putString("SELFIE_VERIFICATION_MESSAGE", object.getSelfie_verification_message());
        PrefsManager.getInstance().putString("USER_SUBSCRIPTION_PLAN", object.getActive_plan_type());
    }

    /**
     * Dismisses only a dialog that is attached. If dismiss throws, for example after state was
     * saved, dismissBoostDialogs closes it with state loss, since ProgressDialogFragment is among
     * the types it matches.
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            dismissBoostDialogs();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void startPaytmPayment(final PaytmModel paytmModel, int plan_id, String fromScreen, String type) {
        // The order context is stored before the transaction so verification and analytics see
        // this plan; the amount must parse as a number, because Double.valueOf throws otherwise.
        planId = plan_id;
        this.fromScreen = fromScreen;
        paymentType = type;
        price = Double.valueOf(paytmModel.getAmount());
        final HashMap<String, String> paramMap = new HashMap<>();
        // Nine keys are always sent from the backend model; the four optional keys below are added
        // only when the model has a value, so absent ones are left out of the order rather than
        // sent as null.
        paramMap.put("MID", paytmModel.getMid());
        paramMap.put("ORDER_ID", paytmModel.getOrder_id());
        paramMap.put("CUST_ID", paytmModel.getCustomer_id());
        paramMap.put("CHANNEL_ID", paytmModel.getChannel_id());
        paramMap.put("TXN_AMOUNT", paytmModel.getAmount());
        paramMap.put("WEBSITE", paytmModel.getWebsite());
        paramMap.put("INDUSTRY_TYPE_ID", paytmModel.getIndustry_type_id());
        paramMap.put("CALLBACK_URL", paytmModel.getCallback_url());
        paramMap.put("CHECKSUMHASH", paytmModel.getChecksum());
        if (paytmModel.getPayment_mode_only() != null) {
            paramMap.put("PAYMENT_MODE_ONLY", paytmModel.getPayment_mode_only());
        }
        if (paytmModel.getPayment_type_id() != null) {
            paramMap.put("PAYMENT_TYPE_ID", paytmModel.getPayment_type_id());
        }
        if (paytmModel.getTheme() != null) {
            paramMap.put("THEME", paytmModel.getTheme());
        }
        if (paytmModel.getAuth_mode() != null) {
            paramMap.put("AUTH_MODE", paytmModel.getAuth_mode());
        }

        // initialize must run before startTransaction; the PaytmCallback methods receive the
        // outcome.
        PaytmOrder paytmOrder = new PaytmOrder(paramMap);
        paytmProcessor = AppUtils.getPaymentService();
        paytmProcessor.initialize(paytmOrder, null);

        paytmProcessor.startTransaction(this, true, true, new PaytmCallback() {
            @Override
            public void onNetworkNotAvailable() {

            }

            @Override
            public void onClientAuthenticationFailed(String inErrorMessage) {

            }

            @Override
            public void onBackPressedCancelTransaction() {

            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {

            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {

            }

            @Override
            public void onUiErrorOccurred(String inErrorMessage) {

            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                HashMap<String, Object> paymentMap = new HashMap<>();
                // The response bundle is copied into a map only when it has at least one key.
                if (inResponse.keySet() != null && inResponse.keySet().size() != 0) {
                    for (String key : inResponse.keySet()) {
                        paymentMap.put(key, inResponse.get(key));
                    }

                    if (type.equals("PAYMENT_TYPE_EXTRA_ASK_OUTS")) {

                    }
                }
            }
        });

    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onExclusivityPaymentVerified() {
        // conversationId is above zero only between startExclusivityPurchase and the completed
        // write, so a second verification after the write starts no listener.
        if (conversationId > 0) {
            listenExclusivityChanges();
        }
    }

    /**
     * Writes the exclusivity list under exclusivity/<userId> with the current conversation placed
     * first. For example existing children "12" and "40" with conversationId 7 give ["7", "12",
     * "40"]. The flag stops the second snapshot caused by this write from writing again, and once
     * the write completes the listener is removed and the conversation id reset.
     */
    private void listenExclusivityChanges() {
        exclusivityProcessed = false;
        DatabaseReference paymentRef = FirebaseDatabase.getInstance().getReference().getRoot()
                .child("exclusivity")
                .child(String.valueOf(userId));

        exclusivityListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                final List<String> conversationsList = new ArrayList<>();
                if (!exclusivityProcessed) {
                    exclusivityProcessed = true;
                    conversationsList.add(0, String.valueOf(conversationId));
                    for (DataSnapshot topicGroupSnapshot :
                            snapshot.getChildren()) {
                        // Each existing child is read as a String, and String.valueOf turns a
                        // missing value into the text "null" rather than failing.
                        conversationsList.add(String.valueOf(topicGroupSnapshot.getValue(String.class)));
                    }
                    paymentRef.setValue(conversationsList).addOnCompleteListener(task -> {
                        conversationId = 0;
                        paymentRef.removeEventListener(exclusivityListener);
                        AppApplication.instance.eventLogger.logEvent("purchase_exclusivity", null);
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        paymentRef.addValueEventListener(exclusivityListener);
    }


    /**
     * Picks the plan's product from the cached premium list. With an empty cache and a product id
     * it queries the subscription plans, and launchUpgradeSku caches them and launches the match
     * as a one-month type with the same upgrade arguments; nothing starts without a product id.
     * With cache, the billing period of the first pricing phase picks the type: P3M gives three
     * months, P6M six months, anything else such as P1M one month.
     */
    public void selectVipSku(PaymentInfoModel planPrice, List<PaymentInfoModel> plans,
                             boolean isUpgrade, String externalToken, String previousPlan, ConstraintLayout rootLayout) {
        selectedPaymentInfo = planPrice;
        this.rootLayout = rootLayout;
        String priceText = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH";
        if (AisleApplication.getPremiumProducts() == null || AisleApplication.getPremiumProducts().isEmpty()) {
            if (planPrice.getProduction_id() != null) {
                queryUpgradeSkus(planPrice.getProduction_id(),
                        fromScreen, "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH",
                        plans, isUpgrade, externalToken, previousPlan);
            }
            return;
        }

        // The last product matching the plan wins; its billing period picks the payment type
        ProductDetails vipSkuDetails = null;
        for (ProductDetails productDetail :
                AisleApplication.getPremiumProducts()) {
            if (productDetail.getProductId().equals(planPrice.getProduction_id())) {
                if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                    priceText = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH";
                } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                    priceText = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH";
                }
                vipSkuDetails = productDetail;
            }
        }
        if (vipSkuDetails != null) {
            launchPurchaseFlow(vipSkuDetails, fromScreen, priceText, isUpgrade, externalToken, previousPlan);
        }

    }

    /**
     * Same matching against the cached AislePlus products. In the query path queryVipSkus leads to
     * launchMatchedSkuFromSubs, which launches the match as a plain purchase, so isUpgrade,
     * externalToken and previousPlan are not passed on there.
     */
    public void selectPremiumSku(PaymentInfoModel planPrice, List<PaymentInfoModel> plans,
                                 boolean isUpgrade, String externalToken, String previousPlan, ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        selectedPaymentInfo = planPrice;
        String priceText = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH";
        if (AisleApplication.getAislePlusProducts() == null || AisleApplication.getAislePlusProducts().isEmpty()) {
            if (planPrice.getProduction_id() != null) {
                queryVipSkus(planPrice.getProduction_id(), fromScreen, "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH", plans);
            }
            return;
        }
        ProductDetails vipSkuDetails = null;
        for (ProductDetails productDetail :
                AisleApplication.getAislePlusProducts()) {
            if (productDetail.getProductId().equals(planPrice.getProduction_id())) {
                if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                    priceText = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH";
                } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                    priceText = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH";
                }
                vipSkuDetails = productDetail;
            }
        }
        if (vipSkuDetails != null) {
            launchPurchaseFlow(vipSkuDetails, fromScreen, priceText, isUpgrade, externalToken, previousPlan);
        }
    }

    /**
     * Same matching against the cached concierge products; the query path goes through
     * querySkuForCheckout and launchMatchedSku, which also launches as a plain purchase without
     * the upgrade arguments.
     */
    public void selectConciergeSku(PaymentInfoModel planPrice, List<PaymentInfoModel> plans,
                                   boolean isUpgrade, String externalToken, String previousPlan, ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        selectedPaymentInfo = planPrice;
        String priceText = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH";
        if (AisleApplication.getConciergeProducts() == null || AisleApplication.getConciergeProducts().isEmpty()) {
            if (planPrice.getProduction_id() != null) {
                querySkuForCheckout(planPrice.getProduction_id(), fromScreen, "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH", plans);
            }
            return;
        }
        ProductDetails vipSkuDetails = null;
        for (ProductDetails productDetail :
                AisleApplication.getConciergeProducts()) {
            if (productDetail.getProductId().equals(planPrice.getProduction_id())) {
                if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
                    priceText = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH";
                } else if (productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
                    priceText = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH";
                }
                vipSkuDetails = productDetail;
            }
        }
        if (vipSkuDetails != null) {
            launchPurchaseFlow(vipSkuDetails, fromScreen, priceText, isUpgrade, externalToken, previousPlan);
        }

    }

    @Override
    public void onEventsUpdated(EventsCache object) {
        // EventsObserver delivers here, and the call is passed on to onEventsReceived, which
        // subclasses override.
        onEventsReceived(object);
    }

    @Override
    public void onEventsReceived(EventsCache object) {

    }

    @Override
    public void onInviteSent(InviteSendResponse object) {
    }

    /**
     * Sets events/<uid>/<eventCount> to 0. With no database root or no signed-in user nothing is
     * written; if the write throws, the same path is retried under userId from preferences.
     */
    public void logEventCount(String eventCount) {
        try {
            if (databaseRoot != null && firebaseUser != null) {
                databaseRoot.child("events").child(firebaseUser.getUid())
                        .child(eventCount).setValue(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (databaseRoot != null && userId != null) {
                databaseRoot.child("events").child(userId).child(eventCount).setValue(0);
            }
        }
    }

    /**
     * Same steps as startAisleVipFlow for the discounted premium product, fetched through
     * queryPremiumSku when not yet cached.
     */
    public void startPremiumFlow(PaymentInfoModel selectedPaymentInfo, ProductDetails discountedPremiumSkuDetails, ConstraintLayout rootLayout, boolean isUpgrade, String externalToken, String previousPlan) {
        this.rootLayout = rootLayout;
        this.selectedPaymentInfo = selectedPaymentInfo;
        if (AisleApplication.getDiscountedPremiumProduct() != null) {
            if (discountedPremiumSkuDetails != null) {
                launchPurchaseFlow(discountedPremiumSkuDetails, fromScreen, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH", isUpgrade, externalToken, previousPlan);
            }
        } else if (selectedPaymentInfo.getDiscounted_product_id() != null) {
            queryPremiumSku(selectedPaymentInfo.getDiscounted_product_id());
        }
    }

    public void showLoadingDialog() {
        // Dismissing first keeps at most one tracked loading dialog; it cannot be cancelled by
        // back or an outside tap, so it stays until dismissLoadingDialog or hideLoading.
        dismissLoadingDialog();
        loadingDialog = new ProgressDialogFragment();

        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            // If show throws, for example after state is saved, the new dialog is dismissed again.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    private void querySkuForCheckout(final String selectedSkuDetails, final String fromScreen,
                                     final String paymentTime, final List<PaymentInfoModel> plans) {
        // Each query method below runs only when BillingHelper reports connection state 0;
        // otherwise it just builds an error string and no callback follows, so the flow that
        // called it ends there.
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                // All plans are requested as subscriptions ("subs"); the callback then picks out
                // the selected id.
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> launchMatchedSku(selectedSkuDetails, fromScreen, paymentTime, billingResult,
                            skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Caches the whole result as concierge products and launches the first product whose id equals
     * the selected one; no match launches nothing.
     */
    private void launchMatchedSku(final String selectedSkuDetails, final String fromScreen, final String paymentTime,
                                  BillingResult billingResult,
                                  final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setConciergeProducts(skuDetailsList);
                    for (ProductDetails skuDetails : skuDetailsList) {
                        skuDetails.toString();
                        if (skuDetails.getProductId().equals(selectedSkuDetails)) {
                            launchPurchaseFlow(skuDetails, fromScreen, paymentTime, false, null, null);
                            break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Queries all plans as subscriptions; launchMatchedSkuFromSubs caches them as AislePlus
     * products and launches the selected id.
     */
    private void queryVipSkus(final String selectedSkuDetails, final String fromScreen,
                              final String paymentTime, final List<PaymentInfoModel> plans) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> launchMatchedSkuFromSubs(selectedSkuDetails, fromScreen, paymentTime, billingResult,
                            skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Called from showPlansForTab with the AislePlus plans; the results go through
     * storeSubsAndSelectTab into the AislePlus cache.
     */
    private void queryConciergeSkus(final List<PaymentInfoModel> plans) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> storeSubsAndSelectTab(billingResult,
                            skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    private void queryPremiumPlans(final String fromScreen, final List<PaymentInfoModel> plans) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            // A loading dialog is shown only if none has been created yet; showPaymentScreen
            // dismisses it when the screen opens.
            if (loadingDialog == null) {
                showLoadingDialog();
            }


            final List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> storeProductsAndShowPlan(fromScreen,
                            billingResult, skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Subscription query whose results storeSkusAndSelectTab caches as concierge products before
     * reopening the selected tab.
     */
    private void queryConciergeSubscriptions(final List<PaymentInfoModel> plans) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {

            final List<String> subsList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                subsList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> subList = new ArrayList<>();
            for (String product : subsList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                subList.add(productFlowParams);
            }

            QueryProductDetailsParams subsParams = QueryProductDetailsParams.newBuilder().setProductList(subList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(subsParams,
                    (billingResult, skuDetailsList) -> storeSkusAndSelectTab(billingResult,
                            skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Subscription query whose results storeSkusAndShowPlan caches as concierge products before
     * calling showPaymentScreen again.
     */
    public void queryConciergeSubscriptionsForScreen(final String fromScreen, final List<PaymentInfoModel> plans) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {

            final List<String> subsList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                subsList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> subList = new ArrayList<>();
            for (String product : subsList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                subList.add(productFlowParams);
            }

            QueryProductDetailsParams subsParams = QueryProductDetailsParams.newBuilder().setProductList(subList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(subsParams,
                    (billingResult, skuDetailsList) -> storeSkusAndShowPlan(fromScreen, billingResult,
                            skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Subscription query whose results storeProductsAndSelectTab caches as premium products before
     * reopening the selected tab.
     */
    private void querySubscriptionPlans(final List<PaymentInfoModel> plans) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {

            final List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> storeProductsAndSelectTab(billingResult,
                            skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Unlike queryPremiumPlans, this replaces any loading dialog with a new one; it is the first
     * query showPaymentScreen makes on an empty cache.
     */
    private void queryAislePlusPlans(final String fromScreen, final List<PaymentInfoModel> plans) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            showLoadingDialog();

            final List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> storeSubsAndShowPlan(fromScreen,
                            billingResult, skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Boost products are one-time ("inapp") products. A null skuDetails means refresh and reopen
     * the dialog; an id means launch that product once the details arrive.
     */
    private void queryInAppBoostSkus(final String fromScreen, final List<String> skuList, final String skuDetails) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String sku : skuList) {
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType("inapp").build();
                products.add(product);
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params, (billingResult, skuDetailsList) -> launchBoostSku(skuDetails, fromScreen, billingResult,
                    skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * With response code 0 and a non-empty list it caches the boost products, then either launches
     * the product with the selected id or, with no selection, reopens the boost dialog through
     * HomeActivity; in a different subclass the cast throws and is printed.
     */
    private void launchBoostSku(final String selectedSkuDetails, final String fromScreen, BillingResult billingResult,
                                final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setBoostProducts(skuDetailsList);
                    if (selectedSkuDetails != null) {
                        for (ProductDetails skuDetails : skuDetailsList) {
                            if (skuDetails.getProductId().equals(selectedSkuDetails)) {
                                launchPurchaseFlow(skuDetails, fromScreen, "PAYMENT_TYPE_BOOST_PROFILE", false, null, null);
                                break;
                            }
                        }
                    } else {
                        try {
                            if (fromScreen.equalsIgnoreCase("side_menu")) {
                                ((HomeActivity) this).showBoostDialog(fromScreen);
                            } else {
                                ((HomeActivity) this).showBoostDialog(fromScreen);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as queryInAppBoostSkus for extra comments; launchExtraAskOutSku handles the results.
     */
    private void queryInAppExtraAskOutSkus(final String fromScreen, final List<String> skuList, final String skuDetails) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String sku : skuList) {
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType("inapp").build();
                products.add(product);
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params, (billingResult, skuDetailsList) -> launchExtraAskOutSku(skuDetails, fromScreen, billingResult,
                    skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Caches the extra-invite products, then launches the selected id or, with none, reopens the
     * dialog on YourLikedActivity when the screen is "your_likes_page" and on HomeActivity
     * otherwise; a cast to the wrong subclass throws and is printed.
     */
    private void launchExtraAskOutSku(final String selectedSkuDetails, final String fromScreen, BillingResult billingResult,
                                      final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setExtraInviteProducts(skuDetailsList);
                    if (selectedSkuDetails != null) {
                        for (ProductDetails skuDetails : skuDetailsList) {
                            if (skuDetails.getProductId().equals(selectedSkuDetails)) {
                                launchPurchaseFlow(skuDetails, fromScreen, "PAYMENT_TYPE_EXTRA_ASK_OUTS", false, null, null);
                                break;
                            }
                        }
                    } else {
                        try {
                            if (fromScreen.equalsIgnoreCase("your_likes_page")) {
                                ((YourLikedActivity) this).showExtraInvitesDialog(fromScreen, false);
                            } else {
                                ((HomeActivity) this).showExtraInvitesDialog(fromScreen, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * Callback for queryUpgradeSkus: caches the results as premium products and launches the first
     * match, passing on the upgrade arguments unchanged.
     */
    private void launchUpgradeSku(final String selectedSkuDetails, final String fromScreen,
                                  final String paymentTime, final boolean isUpgrade, final String externalToken,
                                  final String previousPlan,
                                  BillingResult billingResult,
                                  final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setPremiumProducts(skuDetailsList);
                    for (ProductDetails skuDetails : skuDetailsList) {
                        if (skuDetails.getProductId().equals(selectedSkuDetails)) {
                            launchPurchaseFlow(skuDetails, fromScreen, paymentTime, isUpgrade, externalToken, previousPlan);
                            break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Queries all plans as subscriptions and carries the upgrade arguments into launchUpgradeSku.
     */
    private void queryUpgradeSkus(final String selectedSkuDetails, final String fromScreen,
                                  final String paymentTime, final List<PaymentInfoModel> plans,
                                  final boolean isUpgrade, final String externalToken, final String previousPlan) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<String> skuList = new ArrayList<>();
            for (PaymentInfoModel paymentInfoModel : plans) {
                skuList.add(paymentInfoModel.getProduction_id());
            }
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> launchUpgradeSku(selectedSkuDetails,
                            fromScreen, paymentTime, isUpgrade, externalToken, previousPlan, billingResult,
                            skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Callback for queryVipSkus: caches the results as AislePlus products and launches the first
     * match as a plain purchase.
     */
    private void launchMatchedSkuFromSubs(final String selectedSkuDetails, final String fromScreen, final String paymentTime,
                                          BillingResult billingResult,
                                          final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    AisleApplication.setAislePlusProducts(skuDetailsList);
                    for (ProductDetails skuDetails : skuDetailsList) {
                        skuDetails.toString();
                        if (skuDetails.getProductId().equals(selectedSkuDetails)) {
                            launchPurchaseFlow(skuDetails, fromScreen, paymentTime, false, null, null);
                            break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Uses the first product returned. The price is taken in whole units by long division before
     * boxing: 99,500,000 micros gives 99.0. The product is cached either way, and fetchOnly true
     * stops before launching, so callers can prefetch.
     */
    private void handleExclusivitySku(Boolean fetchOnly, BillingResult billingResult,
                                      final List<ProductDetails> skuDetailsList) {
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                if (!skuDetailsList.isEmpty()) {
                    this.fromScreen = "FROM_EXCLUSIVITY";
                    paymentType = "PAYMENT_TYPE_EXCLUSIVITY";

                    try {
                        price = Double.valueOf(skuDetailsList.get(0).getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000);
                    } catch (Exception e) {

                    }
                    AisleApplication.setExclusivityProduct(skuDetailsList.get(0));
                    if (!fetchOnly) {
                        launchPurchaseFlow(skuDetailsList.get(0), "FROM_EXCLUSIVITY",
                                "PAYMENT_TYPE_EXCLUSIVITY", false, null, null);
                    }
                }
            }
        }
    }

    /**
     * Fetches one discounted subscription and caches it with no UI follow-up; startAisleVipFlow
     * and the plan screens find it in the cache on a later call.
     */
    private void queryAislePlusSku(final String selectedSkuDetails) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add(selectedSkuDetails);
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> {
                        if (billingResult != null && billingResult.getResponseCode() == 0) {
                            if (skuDetailsList != null) {
                                if (!skuDetailsList.isEmpty()) {
                                    AisleApplication.setDiscountedAislePlusProduct(skuDetailsList.get(0));
                                }
                            }
                        }
                    });
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Fetches and caches the discounted concierge product read later by startConciergeVipFlow.
     */
    private void queryConciergeSku(final String selectedSkuDetails) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add(selectedSkuDetails);
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> {
                        if (billingResult != null && billingResult.getResponseCode() == 0) {
                            if (skuDetailsList != null) {
                                if (!skuDetailsList.isEmpty()) {
                                    AisleApplication.setDiscountedConciergeProduct(skuDetailsList.get(0));
                                }
                            }
                        }
                    });
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Fetches and caches the discounted premium product read later by startPremiumFlow.
     */
    private void queryPremiumSku(final String selectedSkuDetails) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add(selectedSkuDetails);
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> {
                        if (billingResult != null && billingResult.getResponseCode() == 0) {
                            if (skuDetailsList != null) {
                                if (!skuDetailsList.isEmpty()) {
                                    AisleApplication.setDiscountedPremiumProduct(skuDetailsList.get(0));
                                }
                            }
                        }
                    });
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Uses the rootLayout field set by the last flow, not a parameter; without one, or if showing
     * there fails, a toast is shown.
     */
    @Override
    public void showMessage(final String error) {
        try {
            if (rootLayout != null) {
                AppUtils.showTemporaryMessage(null, rootLayout, error);
            } else {
                AppUtils.showToast(PaymentBaseActivity.this, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(PaymentBaseActivity.this, error);
        }
    }

    @Override
    public void onPaymentOrderCreated(String orderID, int plan_id, String description, String type, String amount,
                                      String fromScreen, String customer_id) {
        // Stores the order context from the backend so later verification and analytics use this
        // plan, amount, screen and type.
        this.planId = plan_id;
        this.amount = amount;
        this.fromScreen = fromScreen;
        this.paymentType = type;
    }

    //Billing Methods
    @Override
    public void onPurchasesFetched(List<Purchase> purchases) {
        // Acknowledges every purchase not yet acknowledged, passing its first product id and its
        // auto-renew flag.
        for (Purchase purchase : purchases) {
            if (!purchase.isAcknowledged()) {
                BillingHelper.getInstance().acknowledgePurchase(purchase.getPurchaseToken(), purchase.getProducts().get(0), purchase.isAutoRenewing());
            }
        }
    }

    @Override
    public void onPurchaseTokenReceived(String token, String productId, Boolean isSub) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("purchase_token", token);
        paramMap.put("product_id", productId);
        // Sends the token and product id to the backend tagged with the current fromScreen, so
        // fromScreen must still describe this purchase when the token arrives.
        presenter.verifyGooglePurchase(paramMap, isSub, fromScreen);
    }

    /**
     * For Google Play with a product id, a cached exclusivity product with the same id launches at
     * once, a cached one with a different id starts nothing, and no cache queries the store and
     * launches after caching. Without Google Play or without a product id only the server price
     * and tags are recorded.
     */
    public void startExclusivityPurchase(PaymentInfoModel paymentInfoModel, boolean isGooglePlay,
                                         int conversationId) {
        this.conversationId = conversationId;
        this.selectedPaymentInfo = paymentInfoModel;
        paymentType = "PAYMENT_TYPE_EXCLUSIVITY";
        fromScreen = "FROM_EXCLUSIVITY";
        if (isGooglePlay) {
            if (paymentInfoModel.getProduction_id() != null) {
                if (AisleApplication.getExclusivityProduct() != null) {
                    if (AisleApplication.getExclusivityProduct().getProductId().equals(paymentInfoModel.getProduction_id())) {
                        this.fromScreen = "FROM_EXCLUSIVITY";
                        paymentType = "PAYMENT_TYPE_EXCLUSIVITY";
                        ProductDetails skuDetails = AisleApplication.getExclusivityProduct();
                        try {
                            // Whole units from micros by long division; if the product has no
                            // one-time offer the exception is caught and price keeps its old
                            // value.
                            price = Double.valueOf(skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000);
                        } catch (Exception e) {

                        }
                        launchPurchaseFlow(skuDetails, "FROM_EXCLUSIVITY",
                                "PAYMENT_TYPE_EXCLUSIVITY", false, null, null);
                    }
                } else {
                    queryExclusivitySku(paymentInfoModel, false);
                }
            } else {
                applyExclusivityPayment(paymentInfoModel, conversationId);
            }
        } else {
            applyExclusivityPayment(paymentInfoModel, conversationId);
        }
    }

    /**
     * Records the price and tags only; conversationId was already stored by
     * startExclusivityPurchase.
     */
    private void applyExclusivityPayment(PaymentInfoModel paymentInfoModel, int conversationId) {
        price = Double.valueOf(paymentInfoModel.getPrice());
        paymentType = "PAYMENT_TYPE_EXCLUSIVITY";
        fromScreen = "FROM_EXCLUSIVITY";
    }

    /**
     * Queries one one-time product; fetchOnly true only caches it, false also launches the
     * purchase.
     */
    public void queryExclusivitySku(PaymentInfoModel paymentInfoModel, Boolean fetchOnly) {
        if (BillingHelper.getInstance().getConnectionState() == 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add(paymentInfoModel.getProduction_id());
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList) {
                QueryProductDetailsParams.Product productFlowParams =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("inapp").build();
                productList.add(productFlowParams);
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

            BillingHelper.getInstance().getBillingClient().queryProductDetailsAsync(params,
                    (billingResult, skuDetailsList) -> handleExclusivitySku(fetchOnly,
                            billingResult, skuDetailsList));
        } else {
            final String billingErrorString = "BillingErrorCode: " + BillingHelper.getInstance().getConnectionState();
        }
    }

    /**
     * Records the product, screen and type first so the billing callbacks tag the purchase. A
     * Google Play upgrade from a Google Play plan launches the billing flow with the upgrade flag
     * and no token. An upgrade with no external token otherwise goes to the backend with the
     * server price and plan id. All other cases launch the billing flow with the given flags and
     * token.
     */
    public void launchPurchaseFlow(ProductDetails selectedSkuDetails, String fromScreen,
                                   String paymentType,
                                   boolean isUpgrade, String externalToken, String previousPlan) {
        this.selectedSku = selectedSkuDetails;
        this.fromScreen = fromScreen;
        this.paymentType = paymentType;
        if (previousPlan != null && previousPlan.equals(PrimaryPayment.googleplay.name()) && isUpgrade) {
            // Upgrade of an existing Google Play subscription
            try {
                // For a subscription product getOneTimePurchaseOfferDetails returns null, so the
                // exception is caught and price keeps its previous value.
                price = Double.valueOf(selectedSkuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000);
            } catch (Exception e) {

            }
            BillingHelper.getInstance().launchBillingFlow(this, selectedSku, userId,
                    true, null);
        } else if (isUpgrade && externalToken == null) {
            // Upgrade outside Google Play goes through the backend
            price = Double.valueOf(selectedPaymentInfo.getPrice());
            // Conversation id 0 and no token create a plain backend order; the order comes back
            // through onPaymentOrderCreated or onCashFreeOrderCreated.
            presenter.createPayment(selectedPaymentInfo.getPlan_id(), 0, null);
        } else {
            try {
                price = Double.valueOf(selectedSkuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000);
            } catch (Exception e) {

            }
            BillingHelper.getInstance().launchBillingFlow(this, selectedSku, userId,
                    isUpgrade, externalToken);
        }
    }

    @Override
    public void onExternalTokenGenerated(String maskedId) {
        // Reached when alternative billing hands back a token. The payment is created with the
        // server price and plan id, passing conversationId so an exclusivity purchase keeps its
        // conversation; nothing happens without a selected plan.
        AisleApplication.getInstance().eventLogger.logEvent("AlternativePaymentTokenGenerated", null);
        if (selectedPaymentInfo != null) {
            price = Double.valueOf(selectedPaymentInfo.getPrice());
            presenter.createPayment(selectedPaymentInfo.getPlan_id(), conversationId, maskedId);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prepareActivity runs before super.onCreate, so its setup is in place before the base
        // class builds the activity.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        // Restoring planId and paymentType keeps order verification tagged correctly when the
        // activity is recreated during an external payment.
        if (savedInstanceState != null) {
            planId = savedInstanceState.getInt("PLAN_ID");
            paymentType = savedInstanceState.getString("PAYMENT_TYPE");
        }
        appUpdateManager = AppUpdateManagerFactory.create(this);
        presenter = new PaymentPresenter(this);
        userId = PrefsManager.getInstance().getString("USER_ID", null);
        // Firebase handles must exist before onStart attaches the auth listener.
        initFirebase();
        registerBillingListener();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        try {
            // Makes this activity the receiver of Cashfree results; a CFException is printed and
            // Cashfree callbacks are then not delivered here.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this);

        } catch (CFException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSubscriptionPurchased(boolean sendAnalytics, BooleanResponse booleanResponse) {
        // Refreshes the user, closes purchase dialogs and clears cached payment info so the next
        // fetch reflects the new plan.
        setBackgroundState(false);
        dismissBoostDialogs();
        Registration registration = Registration.getInstance();
        AisleApplication.setPaymentInfo(null);
        AisleApplication.setHasBoughtSubscription(true);
        AisleApplication.setLastPaymentType(booleanResponse.getPayment_type());
        // The backend payment type picks the success event: "plus", "subscription" and
        // "concierge_subscription" each have one, and other types log none here.
        if (booleanResponse.getPayment_type().equalsIgnoreCase("plus")) {
            AppApplication.instance.eventLogger.logEvent("purchase_plus_successful", null);
        } else if (booleanResponse.getPayment_type().equalsIgnoreCase("subscription")) {
            AppApplication.instance.eventLogger.logEvent("purchase_premium_successful", null);
        } else if (booleanResponse.getPayment_type().equalsIgnoreCase("concierge_subscription")) {
            AppApplication.instance.eventLogger.logEvent("purchase_concierge_successful", null);
        }

        if (paymentType != null) {
            // paymentType maps the purchase to a stored plan name: the AISLE_VIP types store
            // "aisle_vip_2" and the OLD_DATE_PLAN types store "aisle_vip"; other types leave the
            // preference unchanged.
            if (paymentType.equals("PAYMENT_TYPE_AISLE_VIP_ONE_MONTH") || paymentType.equals("PAYMENT_TYPE_AISLE_VIP_THREE_MONTH")
                    || paymentType.equals("PAYMENT_TYPE_AISLE_VIP_SIX_MONTH") || paymentType.equals("PAYMENT_TYPE_AISLE_VIP_ONE_WEEK")) {
                PrefsManager.getInstance().putString("USER_SUBSCRIPTION_PLAN", "aisle_vip_2");
            } else if (paymentType.equals("PAYMENT_TYPE_OLD_DATE_PLAN_ONE_MONTH") ||
                    paymentType.equals("PAYMENT_TYPE_OLD_DATE_PLAN_THREE_MONTH") ||
                    paymentType.equals("PAYMENT_TYPE_OLD_DATE_PLAN_SIX_MONTH") ||
                    paymentType.equals("PAYMENT_TYPE_OLD_DATE_PLAN_ONE_WEEK")) {
                PrefsManager.getInstance().putString("USER_SUBSCRIPTION_PLAN", "aisle_vip");
            }
        }
        // A gender of "male" in any case tracks a male purchase; any other or missing gender
        // tracks a female one.
        if (registration.getGender() != null && registration.getGender().toLowerCase().equals("male")) {
            SessionManager.trackMalePurchase(registration.getAge(), true);
        } else {
            SessionManager.trackFemalePurchase(registration.getAge(), true);
        }
        logPurchaseAnalytics(true);
        // Refetches payment info; onPaymentInfoReceived then finds a plan and shows the
        // subscription dialog.
        onDatePlanPurchased();
    }


    @Override
    public void onBoostPurchased(int values) {
        final PaymentInfoResponse paymentInfoResponse = AisleApplication.getPaymentInfo();
        if (paymentInfoResponse != null && paymentInfoResponse.getBoostPlan() != null) {
            // Writes the new boost count into the cached info so showBoostDialog shows it without
            // a refetch.
            paymentInfoResponse.getBoostPlan().setBoost_left(values);
            AisleApplication.setPaymentInfo(paymentInfoResponse);
        }
        dismissBoostDialogs();
        // A count of 3 gives "You have 3 Boosts left"; any other count uses the singular wording,
        // e.g. 1 gives "You have 1 Boost left".
        showMessageDialog(true, "You have " + values + (values == 3 ? " Boosts left" : " Boost left"));
        AppApplication.instance.eventLogger.logEvent("purchase_boost_successful", null);
    }

    @Override
    public void onBoostActivated() {
        final PaymentInfoResponse paymentInfoResponse = AisleApplication.getPaymentInfo();
        // Setting the flag makes showBoostDialog show the boost-active message instead of plans.
        PrefsManager.getInstance().putBoolean("IS_BOOST_ACTIVE", true);
        if (paymentInfoResponse != null && paymentInfoResponse.getBoostPlan() != null) {
            // Reduces the cached boost count through reduceBoostPlan so the dialog title stays
            // current.
            paymentInfoResponse.getBoostPlan().reduceBoostPlan();
            AisleApplication.setPaymentInfo(paymentInfoResponse);
        }
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).setBoost(true);
        }
    }

    /**
     * Switching on a String throws on null, so paymentType must be set before this runs. The four
     * AISLE_VIP and four OLD_DATE_PLAN types count as "vip_purchase"; every other type, such as
     * boost or exclusivity, counts as "ask_outs". With fbPurchse true a Facebook purchase with
     * price in currencyCode is also logged, and any failure there, such as a null price, is
     * swallowed.
     */
    private void logPurchaseAnalytics(boolean fbPurchse) {
        String purchaseType = "ask_outs";
        switch (paymentType) {
            case "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH":
            case "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH":
            case "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH":
            case "PAYMENT_TYPE_AISLE_VIP_ONE_WEEK":
            case "PAYMENT_TYPE_OLD_DATE_PLAN_ONE_WEEK":
            case "PAYMENT_TYPE_OLD_DATE_PLAN_ONE_MONTH":
            case "PAYMENT_TYPE_OLD_DATE_PLAN_THREE_MONTH":
            case "PAYMENT_TYPE_OLD_DATE_PLAN_SIX_MONTH":
                purchaseType = "vip_purchase";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("purchase_type", purchaseType);
        AppApplication.instance.eventLogger.logEvent("purchases", bundle);
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screen_type", fromScreen);
        AppApplication.instance.eventLogger.logEvent("purchase_screen", screenBundle);

        if (fbPurchse) {
            FacebookEventLogger.logEvent("Purchases");
            try {
                BigDecimal value = BigDecimal.valueOf(price);
                Currency currency = Currency.getInstance(currencyCode);
                AppEventsLogger.newLogger(this).logPurchase(value, currency);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void showPaymentError(final String message) {
        // A failed show is swallowed and the error is not shown anywhere else.
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setContent(message, "Oops!", "");
        try {
            messageDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }

    }

    /**
     * A concierge user right after a purchase sees the concierge dialog, whose close refreshes the
     * user. A premium user, or a plus user right after a purchase, sees the subscription dialog.
     * Otherwise the extra comments dialog opens only when its products are cached, and nothing is
     * shown if they are not.
     */
    public void showSubscriptionDialog(PaymentInfoResponse paymentInfoResponse,
                                       final String from, boolean showAfterSuccess) {
        if (paymentInfoResponse.isConcierge() && showAfterSuccess) {
            ConceirgeSubDialog conceirgeSubDialog = new ConceirgeSubDialog();
            conceirgeSubDialog.setPaymentInfo(paymentInfoResponse);
            conceirgeSubDialog.setSubscriptionListener(new ConceirgeSubDialog.SubscriptionListener() {

                @Override
                public void onSubscriptionClosed() {
                    setBackgroundState(false);

                }

            });
            try {
                conceirgeSubDialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {

            }

        } else if (paymentInfoResponse.isPremium() || (paymentInfoResponse.isPlusSubScription() && showAfterSuccess)) {
            MySubscriptionDialog mySubscriptionDialog = new MySubscriptionDialog();
            mySubscriptionDialog.setPaymentInfo(paymentInfoResponse, paymentInfoResponse.isConcierge(), paymentInfoResponse.isPlusSubScription());
            mySubscriptionDialog.setListener(() -> {
            });
            try {
                mySubscriptionDialog.show(getSupportFragmentManager(), "");
            } catch (Exception e) {

            }

        } else {
            if (AisleApplication.getExtraInviteProducts() != null && AisleApplication.getExtraInviteProducts().size() > 0) {
                showExtraInvitesDialog(from, false);
            }
        }
    }

    @Override
    public void onPaymentCancelled() {
    }

    @Override
    public void onPaymentPending() {
    }

    @Override
    public void onPurchaseVerified(BooleanResponse booleanResponse, boolean isGooglePlay) {
        // Tracks by gender as onSubscriptionPurchased does, but skips tracking when no
        // Registration exists.
        final Registration registration = Registration.getInstance();
        if (registration != null) {
            if (registration.getGender() != null && registration.getGender().toLowerCase().equals("male")) {
                SessionManager.trackMalePurchase(registration.getAge(), true);
            } else {
                SessionManager.trackFemalePurchase(registration.getAge(), true);
            }
        }
        // Analytics without the Facebook purchase event, then a user refresh and dialog cleanup.
        logPurchaseAnalytics(false);
        setBackgroundState(false);
        dismissBoostDialogs();
        try {
            if (booleanResponse.getPayment_type() != null) {
                // Only extra comment purchases show a message here, with the new count from the
                // response.
                if (booleanResponse.getPayment_type().equalsIgnoreCase("extra_invite")) {
                    AppApplication.instance.eventLogger.logEvent("purchase_comments_successful", null);
                    showMessageDialog(false, "You have " + booleanResponse.getExtra_invites() + " Comments left");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Both buttons just close the dialog; like_invites is passed to the dialog unchanged.
     */
    public void showMessageDialog(boolean like_invites, String msg) {
        PurchaseInfoDialog purchaseInfoDialog = new PurchaseInfoDialog();
        purchaseInfoDialog.setContent(like_invites, msg);
        purchaseInfoDialog.setListener(new PurchaseInfoDialog.Listener() {
            @Override
            public void dismissClicked() {
                purchaseInfoDialog.dismiss();
            }

            @Override
            public void onOkClicked() {
                purchaseInfoDialog.dismiss();
            }
        });
        purchaseInfoDialog.setCancelable(true);
        try {
            purchaseInfoDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }

    }

    public void showVerifyPhoneDialog() {
        VerifyPhoneNumber verifyPhoneNumber = new VerifyPhoneNumber();
        // Not cancelable, so the dialog stays until its own code closes it; a token it returns
        // goes through onPhoneVerified to the presenter.
        verifyPhoneNumber.setCancelable(false);
        verifyPhoneNumber.setCallback(token -> onPhoneVerified(token));
        try {
            verifyPhoneNumber.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }


    public void showAboutDialog() {
        // The dialog starts with the stored about text, and an edit comes back through
        // onAboutUpdated.
        final String about = Registration.getInstance().getAbout();
        AboutDialog aboutDialog = new AboutDialog();
        aboutDialog.setAbout(about);
        aboutDialog.setListener(this);
        try {
            aboutDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    @Override
    public void onAboutUpdated(String about) {
        presenter.updateAbout(about);
    }


    @Override
    public void onPaymentInfoReceived(final PaymentInfoResponse paymentInfoResponse, String from) {
        // Cached before branching so startPremiumPurchase and showSubscriptionDialog read this
        // info; a ConciergePremiumPayment screen also gets it directly.
        AisleApplication.setPaymentInfo(paymentInfoResponse);
        if (this instanceof ConciergePremiumPayment) {
            ((ConciergePremiumPayment) this).setPaymentInfo(paymentInfoResponse);
        }


        // With no premium, plus or concierge plan the user goes back into startPremiumPurchase,
        // which now finds the cache and shows plans; otherwise the subscription dialog opens in
        // its after-purchase mode.
        if (!paymentInfoResponse.isPremium() && !paymentInfoResponse.isPlusSubScription() && !paymentInfoResponse.isConcierge()) {
            startPremiumPurchase(from);
        } else {
            showSubscriptionDialog(paymentInfoResponse, from, true);
        }

    }

    /**
     * Tab variant of showPaymentScreen: it stores the tab for the store callbacks, prefetches the
     * same discounted products and images, and needs at least three cached products in the
     * AislePlus, concierge and premium lists in that order, querying the first that falls short.
     * Missing info or a missing concierge list fetches concierge plans, and
     * onConciergePlansReceived comes back here with selectedTab.
     */
    public void showPlansForTab(int tab) {
        selectedTab = tab;
        PaymentInfoResponse paymentInfoResponse = AisleApplication.getPaymentInfo();
        try {
            if (paymentInfoResponse != null) {
                if (paymentInfoResponse.getAislePlusPlans().size() > 0 && AisleApplication.getDiscountedAislePlusProduct() == null && paymentInfoResponse.getAislePlusPlans().get(2).getDiscounted_product_id() != null) {
                    queryAislePlusSku(paymentInfoResponse.getAislePlusPlans().get(2).getDiscounted_product_id());
                }
                if (paymentInfoResponse.getSubscription_plans().size() > 0 && AisleApplication.getDiscountedPremiumProduct() == null && paymentInfoResponse.getSubscription_plans().get(2).getDiscounted_product_id() != null) {
                    queryPremiumSku(paymentInfoResponse.getSubscription_plans().get(2).getDiscounted_product_id());
                }
                if (paymentInfoResponse.getConciergeSubscriptions().size() > 0 && AisleApplication.getDiscountedConciergeProduct() == null && paymentInfoResponse.getConciergeSubscriptions().get(2).getDiscounted_product_id() != null) {
                    queryConciergeSku(paymentInfoResponse.getConciergeSubscriptions().get(2).getDiscounted_product_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (paymentInfoResponse != null && paymentInfoResponse.getConciergeSubscriptions() != null) {
            if (paymentInfoResponse.getConstant_text_v1() != null && paymentInfoResponse.getConstant_text_v1().getImageUrls() != null) {
                for (String plan : paymentInfoResponse.getConstant_text_v1().getImageUrls()) {
                    Picasso.get().load(plan).fetch();
                }
            }
            if (AisleApplication.getAislePlusProducts() != null && AisleApplication.getAislePlusProducts().size() >= 3) {
                if (AisleApplication.getConciergeProducts() != null && AisleApplication.getConciergeProducts().size() >= 3) {
                    if (AisleApplication.getPremiumProducts() != null && AisleApplication.getPremiumProducts().size() >= 3) {
                        Intent intent = new Intent(this, ConciergePremiumPayment.class);
                        intent.putExtra("paymentInfoResponse", paymentInfoResponse);
                        intent.putExtra("user_selcted_tab", tab);
                        intent.putExtra("message", "Premium members get \n4x matches");
                        intent.putExtra("fromScreen", fromScreen);
                        startActivity(intent);
                    } else {
                        querySubscriptionPlans(paymentInfoResponse.getSubscription_plans());
                    }
                } else {
                    queryConciergeSubscriptions(paymentInfoResponse.getConciergeSubscriptions());
                }
            } else {
                queryConciergeSkus(paymentInfoResponse.getAislePlusPlans());
            }
        } else {
            presenter.fetchConciergePlans();
        }
    }

    @Override
    public void onConciergePlansReceived(PaymentInfoResponse paymentInfoResponse) {
        // A response without concierge subscriptions is ignored, so showPlansForTab is not called
        // again with the same gap.
        if (paymentInfoResponse.getConciergeSubscriptions() != null) {
            AisleApplication.setPaymentInfo(paymentInfoResponse);
            showPlansForTab(selectedTab);
        }
    }

    /**
     * Reads Google Play subscription history and hands it to onPurchaseHistory; when billing is
     * not connected the backend restore runs with null at once.
     */
    public void queryPurchaseHistory(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        if (BillingHelper.getInstance() != null && BillingHelper.getInstance().getConnectionState() == 0) {
            QueryPurchaseHistoryParams queryPurchase =
                    QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build();
            BillingHelper.getInstance().getBillingClient().queryPurchaseHistoryAsync(queryPurchase, (billingResponseCode, list) -> onPurchaseHistory(rootLayout, billingResponseCode, list));
        } else {
            presenter.restorePurchases(null, rootLayout);
        }
    }

    @Override
    public void onProfileUpdated(boolean updated) {
    }


    @Override
    public void onStart() {
        super.onStart();
        isActivityStarted = true;
        if (authStateListener != null) {
            // Attaching the auth listener triggers onAuthStateChanged with the current user, so
            // sign-in and data loading start from each onStart.
            firebaseAuth.addAuthStateListener(authStateListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityStarted = false;
        // Detached on stop so auth changes are not handled while the activity is in the
        // background.
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 9195 and 9197 with 9196 come from other screens: the first refetches payment
        // info as after a purchase, the second only refreshes the user.
        if (requestCode == 9195 && resultCode == 9196) {
            onDatePlanPurchased();
        } else if (requestCode == 9197 && resultCode == 9196) {
            setBackgroundState(false);
        } else if (requestCode == 1781) {
            if (resultCode == RESULT_OK) {
                appUpdateManager.registerListener(state -> onInstallStateChanged(state));
            }
        } else if (requestCode == ActivityRequestCodes.ICEBREAKER_REQUEST && resultCode == ActivityRequestCodes.ICEBREAKER_RESULT) {
            // The chosen question carries its answer, and both are saved through the presenter; a
            // result without the extra saves nothing.
            IntroQuestion introQuestion = data.getParcelableExtra("com.dalvonex.app.intro_selected");
            if (introQuestion != null) {
                presenter.saveIntroQuestion(introQuestion, introQuestion.getAnswer());
            }
        } else if (requestCode == 1000 && resultCode == 1001 && data != null) {
            final String ORDER_ID = data.getStringExtra("ORDER_ID");

            final HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("order_id", ORDER_ID);

            presenter.verifyOrder(paramMap, paymentType.equals("PAYMENT_TYPE_EXTRA_ASK_OUTS"), fromScreen);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A custom-tab payment returns as a new intent with data; its ORDER_ID extra is verified
        // like the WebView result, and a missing or empty id is ignored.
        if (intent.getData() != null) {
            System.out.println("Uri:-" + intent.getExtras());
            String order_id = intent.getExtras().getString("android.intent.extra.ORDER_ID");
            if (order_id != null && !order_id.isEmpty()) {
                final HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("order_id", order_id);

                presenter.verifyOrder(paramMap, paymentType.equals("PAYMENT_TYPE_EXTRA_ASK_OUTS"), fromScreen);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only planId and paymentType survive recreation; onCreate reads them back under the same
        // keys.
        outState.putInt("PLAN_ID", planId);
        outState.putString("PAYMENT_TYPE", paymentType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Success stores the user and loads events, as onAuthStateChanged does; failure goes to the
     * presenter through onFirebaseAuthFailed.
     */
    private void onFirebaseSignIn(Task<AuthResult> task) {
        if (!task.isSuccessful()) {
            onFirebaseAuthFailed();
        } else if (task.isSuccessful()) {
            firebaseUser = firebaseAuth.getCurrentUser();
            getData();
        }
    }

    @Override
    public void onFirebaseTokenReceived(final FirebaseCustomToken object) {
        // Second half of the token path begun in onAuthStateChanged.
        signInWithCustomToken(object.getFirebaseToken());
    }

    @Override
    public void onDestroy() {
        // The presenter is detached first so no view callbacks arrive during teardown.
        presenter.detach();
        if (socket != null && socket.connected()) {
            // Only a HomeActivity closes the connected socket on destroy; other subclasses leave
            // it open.
            if (this instanceof HomeActivity) {
                socket.disconnect();
                socket.off("user_event");
            }
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts what onPause stopped; both are null until sign-in has run getData.
        if (eventsPresence != null) {
            eventsPresence.start();
        }
        if (connectedRef != null && connectedListener != null) {
            connectedRef.addValueEventListener(connectedListener);
        }
    }

    public void connectSocket() {
        try {
            // The stored auth token goes into option query as "Authorization=<token>". The connect,
            // disconnect and connect_error handlers are attached after connect(). If IO.socket throws, the
            // exception is swallowed and socket keeps its previous value.
            String authToken = PrefsManager.getInstance().getString("AUTH_TOKEN", null);
            IO.Options mOptions = new IO.Options();
            mOptions.query = "Authorization=" + authToken;
            // Only the websocket transport is used and upgrading is off, so the client connects
            // over websocket directly without a polling phase.
            mOptions.transports = new String[]{"websocket"};
            mOptions.upgrade = false;
            socket = IO.socket(serverUrl("https://prodsocket.example"), mOptions);
            socket.connect();
            socket.on("connect", args -> onSocketConnect(args));
            socket.on("disconnect", args -> onSocketDisconnected(args));
            socket.on("connect_error", args -> {
                if (!AppUtils.isDebugMode()) {
                    System.out.println("Socket:--> Event Connect Error");
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Disconnects only a connected socket and removes "user_event" so a later connect registers it
     * again.
     */
    public void disconnectSocket() {
        if (socket != null && socket.connected()) {
            socket.disconnect();
            socket.off("user_event");
        }
    }

    @Override
    public void onPositiveClick(String message) {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops event updates and connection monitoring while paused; onResume restarts both.
        if (eventsPresence != null) {
            eventsPresence.stop();
        }

        if (connectedRef != null && connectedListener != null) {
            connectedRef.removeEventListener(connectedListener);
        }
    }

    @Override
    public void onVerificationCompleted() {
    }

    @Override
    public void onPaymentInfoForAvatarReceived(PaymentInfoResponse paymentInfoResponse, String avatar, String fromScreen, boolean buyingExtraAskOut) {
        // Caches the info first. With no premium and no plus plan it calls startPurchaseFlow
        // again, which now uses the cache. Otherwise extra comments open their dialog and other
        // requests show the subscription dialog in its normal mode.
        AisleApplication.setPaymentInfo(paymentInfoResponse);
        if (!paymentInfoResponse.isPremium() && !paymentInfoResponse.isPlusSubScription()) {
            startPurchaseFlow(avatar, fromScreen, buyingExtraAskOut, false);
        } else {
            if (buyingExtraAskOut) {
                showExtraInvitesDialog(fromScreen, false);
            } else {
                showSubscriptionDialog(paymentInfoResponse, fromScreen, false);
            }
        }
    }

    @Override
    public void dismissClicked() {
        // DismissHelper handles the dismissal for this activity.
        DismissHelper.dismiss(this);
    }

    @Override
    public void onPaymentFailure(CFErrorResponse cfErrorResponse, String s) {
        // A failed Cashfree payment is only printed; no message reaches the user from here.
        System.out.println("CFError:-" + cfErrorResponse.toJSON());
    }

    @Override
    public void onPaymentVerify(String orderID) {

        // Cashfree reports the order id; an empty or null id is ignored, and otherwise the order
        // is verified with the extra-ask-outs flag from paymentType.
        if (orderID != null && !orderID.isEmpty()) {
            final HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("order_id", orderID);

            presenter.verifyOrder(paramMap, paymentType.equals("PAYMENT_TYPE_EXTRA_ASK_OUTS"), fromScreen);

        }
    }

    @Override
    public void onCashFreeOrderCreated(CashFreeResponse cashFreeResponse) {
        // The backend channel picks the payment path: web_sdk opens the link in a Chrome custom
        // tab, whose return comes through onNewIntent, and web opens WebViewActivity for request
        // 1000, handled in onActivityResult. new_sdk, an unknown channel and a null channel all
        // start the native checkout. Any missing link, session or order id shows the generic
        // error.
        if (cashFreeResponse.getChannel() != null && cashFreeResponse.getChannel().equals(PaymentMode.web_sdk.toString())) {
            if (cashFreeResponse.getCashfreeWebLink() != null) {
                System.out.println("CashFreeWebLink:-" + cashFreeResponse.getCashfreeWebLink());
                CustomTabsIntent mCustomTabsIntent = new CustomTabsIntent.Builder().build();
                openCustomTab(this, mCustomTabsIntent, Uri.parse(cashFreeResponse.getCashfreeWebLink()));
            } else {
                showMessage(getString(R.string.something_went_wrong));
            }
        } else if (cashFreeResponse.getChannel() != null && cashFreeResponse.getChannel().equals(PaymentMode.web.toString())) {
            if (cashFreeResponse.getCashfreeWebLink() != null) {
                System.out.println("CashFreeWebLink:-" + cashFreeResponse.getCashfreeWebLink());
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("data", cashFreeResponse.getCashfreeWebLink());
                startActivityForResult(intent, 1000);
            } else {
                showMessage(getString(R.string.something_went_wrong));
            }
        } else if (cashFreeResponse.getChannel() != null && cashFreeResponse.getChannel().equals(PaymentMode.new_sdk.toString())) {
            if (cashFreeResponse.getPaymentSessionId() != null && cashFreeResponse.getOrderId() != null) {
                startCashfreeCheckout(cashFreeResponse.getPaymentSessionId(), cashFreeResponse.getOrderId());
            } else {
                showMessage(getString(R.string.something_went_wrong));

            }
        } else {
            if (cashFreeResponse.getPaymentSessionId() != null && cashFreeResponse.getOrderId() != null) {
                startCashfreeCheckout(cashFreeResponse.getPaymentSessionId(), cashFreeResponse.getOrderId());
            } else {
                showMessage(getString(R.string.something_went_wrong));

            }
        }
    }

    @Override
    public void onBoostPlansReceived(PaymentInfoResponse paymentInfoResponse) {
        // Caches the fetched plans and reopens the boost dialog for the stored fromScreen; this
        // pairs with the fetchBoostPlans call in showBoostDialog.
        AisleApplication.setPaymentInfo(paymentInfoResponse);
        showBoostDialog(fromScreen);
    }
}
