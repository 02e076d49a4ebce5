/*
 * Keeps process-wide session data in static fields that any screen can read or replace through the
 * static accessors. onCreate records the running instance and initialises Realm. The data lives
 * only as long as the process and is not persisted here. clearSession is the one place that resets
 * part of it, together with the stored preferences. Product lists stay null and flags stay false
 * until some caller sets them.
 */
package com.dalvonex.app;

import com.android.billingclient.api.ProductDetails;
import com.dalvonex.app.di.AppApplication;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;

import java.util.List;

import io.realm.Realm;

import unnamed.PrefsManager;

/** The application registered in the manifest, holding the session state the legacy screens share. */
public class AisleApplication extends AppApplication {
    /**
     * Null until onCreate runs, so getInstance returns null before the application is created.
     */
    private static AisleApplication instance;
    private static PaymentInfoResponse paymentInfo;
    private static OwnInfo ownInfo;
    private static UserDetailResponse userDetails;
    private static List<ProductDetails> premiumProducts, aislePlusProducts, conciergeProducts, boostProducts, extraInviteProducts;
    private static ProductDetails discountedPremiumProduct, discountedAislePlusProduct, discountedConciergeProduct, exclusivityProduct;
    /**
     * Starts empty, and setActivePlanType maps null to empty, so getActivePlanType never returns
     * null.
     */
    private static String activePlanType = "";
    private static String lastPaymentType;
    /**
     * All five flags start false. clearSession resets only hasBoughtSubscription and hasActivated.
     */
    private static boolean hasBoughtSubscription, hasActivated, refreshHome, refreshOwnInfo, refreshInterestedIn;
    /**
     * Unlike the other fields, this one belongs to the instance, so callers reach it through
     * getInstance, and clearSession resets it.
     */
    private String pendingChatRef;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The legacy screens open Realm's default database (Realm.getDefaultInstance)
        Realm.init(this);
    }

    /**
     * Returns the instance stored by onCreate. pendingChatRef is read and written through it.
     */
    public static AisleApplication getInstance() { return instance; }

    /** Forgets the signed-in user: stored preferences and everything held here. */
    public void clearSession() {
        // Clears the preferences first, then resets user, payment and plan data. The product
        // lists, discounted products, exclusivity product, refresh flags and lastPaymentType keep
        // their values.
        PrefsManager.getInstance().clear();
        paymentInfo = null;
        ownInfo = null;
        userDetails = null;
        // Reset to empty rather than null, which keeps the rule that setActivePlanType also keeps.
        activePlanType = "";
        hasBoughtSubscription = false;
        hasActivated = false;
        pendingChatRef = null;
    }

    public String getPendingChatRef() { return pendingChatRef; }
    public void setPendingChatRef(String ref) { pendingChatRef = ref; }

    /**
     * Nothing in this class fills these fields. They hold whatever the last setter call stored, or
     * null.
     */
    public static PaymentInfoResponse getPaymentInfo() { return paymentInfo; }
    public static void setPaymentInfo(PaymentInfoResponse response) { paymentInfo = response; }
    public static OwnInfo getOwnInfo() { return ownInfo; }
    public static void setOwnInfo(OwnInfo info) { ownInfo = info; }
    public static UserDetailResponse getUserDetails() { return userDetails; }
    public static void setUserDetail(UserDetailResponse detail) { userDetails = detail; }

    public static List<ProductDetails> getPremiumProducts() { return premiumProducts; }
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getPremiumProducts.
     */
    public static void setPremiumProducts(List<ProductDetails> list) { premiumProducts = list; }
    public static List<ProductDetails> getAislePlusProducts() { return aislePlusProducts; }
    public static void setAislePlusProducts(List<ProductDetails> list) { aislePlusProducts = list; }
    public static List<ProductDetails> getConciergeProducts() { return conciergeProducts; }
    public static void setConciergeProducts(List<ProductDetails> list) { conciergeProducts = list; }
    public static List<ProductDetails> getBoostProducts() { return boostProducts; }
    public static void setBoostProducts(List<ProductDetails> list) { boostProducts = list; }
    public static List<ProductDetails> getExtraInviteProducts() { return extraInviteProducts; }
    public static void setExtraInviteProducts(List<ProductDetails> list) { extraInviteProducts = list; }
    public static ProductDetails getDiscountedPremiumProduct() { return discountedPremiumProduct; }
    public static void setDiscountedPremiumProduct(ProductDetails p) { discountedPremiumProduct = p; }
    public static ProductDetails getDiscountedAislePlusProduct() { return discountedAislePlusProduct; }
    public static void setDiscountedAislePlusProduct(ProductDetails p) { discountedAislePlusProduct = p; }
    public static ProductDetails getDiscountedConciergeProduct() { return discountedConciergeProduct; }
    public static void setDiscountedConciergeProduct(ProductDetails p) { discountedConciergeProduct = p; }
    public static ProductDetails getExclusivityProduct() { return exclusivityProduct; }
    public static void setExclusivityProduct(ProductDetails p) { exclusivityProduct = p; }

    public static String getActivePlanType() { return activePlanType; }
    /**
     * For example, after setActivePlanType(null), getActivePlanType() returns an empty string.
     */
    public static void setActivePlanType(String type) { activePlanType = type == null ? "" : type; }
    public static void setLastPaymentType(String type) { lastPaymentType = type; }
    public static boolean getHasBoughtSubscription() { return hasBoughtSubscription; }
    public static void setHasBoughtSubscription(boolean bought) { hasBoughtSubscription = bought; }
    public static boolean getHasActivated() { return hasActivated; }
    public static void setHasActivated(boolean activated) { hasActivated = activated; }
    /**
     * Each refresh flag stays set until a caller sets it to false. clearSession does not touch
     * these flags.
     */
    public static boolean getRefreshHome() { return refreshHome; }
    public static void setRefreshHome(boolean refresh) { refreshHome = refresh; }
    public static boolean getRefreshOwnInfo() { return refreshOwnInfo; }
    public static void setRefreshOwnInfo(boolean refresh) { refreshOwnInfo = refresh; }
    public static boolean getRefreshInterestedIn() { return refreshInterestedIn; }
    public static void setRefreshInterestedIn(boolean refresh) { refreshInterestedIn = refresh; }
}
