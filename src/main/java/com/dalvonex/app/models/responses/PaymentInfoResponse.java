/*
 * Collects payment and subscription data from one JSON response: several lists of plans, a nested
 * BoostPlans object, popup and text blocks, gateway fields and prorated amounts. Plain getters
 * expose the parsed values, getPrimaryPayment maps the gateway string to a PrimaryPayment
 * constant, and three is-methods test the active plan type string. Both this class and its inner
 * BoostPlans implement Serializable.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.enums.PrimaryPayment;

import java.io.Serializable;
import java.util.List;

import unnamed.ConstantTextV1;
import com.dalvonex.app.data.response.subscriptions.PaymentConstantTextV2;
import com.google.gson.annotations.SerializedName;
import unnamed.SuccessPopup;

public class PaymentInfoResponse implements Serializable {

    @SerializedName("subscription_plans")
    private List<PaymentInfoModel> subscription_plans;

    @SerializedName("period")
    private int period;

    /**
     * Holds the raw "active_plan_type" string. It has no getter and is read only by isConcierge,
     * isPlusSubScription and isPremium.
     */
    @SerializedName("active_plan_type")
    private String activeSubscription;


    @SerializedName("aisle_plus_plans")
    private List<PaymentInfoModel> aislePlusPlans;

    @SerializedName("concierge_subscription_plan")
    private List<PaymentInfoModel> conciergeSubscriptions;

    @SerializedName("boost_plan_v1")
    private BoostPlans boostPlans;

    @SerializedName("extra_invites")
    private List<PaymentInfoModel> extraInvitesList;


    @SerializedName("exclusivity_all")
    private List<PaymentInfoModel> exclusivityPaymentInfo;

    @SerializedName("payment_constant_text_v2")
    private PaymentConstantTextV2 payment_constant_text_v2;

    @SerializedName("concierge_success_popup")
    private List<SuccessPopup> concierge_success_popup;

    @SerializedName("premium_success_popup")
    private List<SuccessPopup> premium_success_popup;


    @SerializedName("external_transaction_token")
    private String external_transaction_token;

    @SerializedName("previous_payment_gateway")
    private String previous_payment_gateway;


    /**
     * Starts at -1, and Gson leaves that value in place when the key is absent, so -1 stays
     * distinct from a sent 0. The two prorated amounts below work the same way.
     */
    @SerializedName("cashfree_prorated_amount")
    private int cashfree_prorated_amount=-1;

    @SerializedName("cashfree_prorated_amount_aisle_plus_premium")
    private int cashfree_prorated_amount_aisle_plus_premium=-1;

    @SerializedName("cashfree_prorated_amount_aisle_plus_concierge")
    private int cashfree_prorated_amount_aisle_plus_concierge=-1;

    /**
     * Defaults to the name of PrimaryPayment.cashfree when the key is absent.
     */
    @SerializedName("primary_gateway")
    private String primaryPayment=PrimaryPayment.cashfree.name();


    /**
     * False when the response omits "show_ucb".
     */
    @SerializedName("show_ucb")
    private boolean showUCB=false;


    @SerializedName("constant_text_v1")
    private ConstantTextV1 constant_text_v1;

    public int getCashfree_prorated_amount() {
        return cashfree_prorated_amount;
    }

    public int getCashfree_prorated_amount_aisle_plus_concierge() {
        return cashfree_prorated_amount_aisle_plus_concierge;
    }

    public int getCashfree_prorated_amount_aisle_plus_premium() {
        return cashfree_prorated_amount_aisle_plus_premium;
    }

    public List<PaymentInfoModel> getAislePlusPlans() {
        return aislePlusPlans;
    }

    public List<PaymentInfoModel> getConciergeSubscriptions() {
        return conciergeSubscriptions;
    }

    public String getPrevious_payment_gateway() {
        return previous_payment_gateway;
    }

    public BoostPlans getBoostPlan() {
        return boostPlans;
    }

    public List<PaymentInfoModel> getExclusivityPaymentInfo() {
        return exclusivityPaymentInfo;
    }

    public PaymentConstantTextV2 getPayment_constant_text_v2() {
        return payment_constant_text_v2;
    }

    public List<PaymentInfoModel> getExtraInvitesList() {
        return extraInvitesList;
    }

    public String getExternalTransactionToken() {
        return external_transaction_token;
    }

    public List<PaymentInfoModel> getSubscription_plans() {
        return subscription_plans;
    }

    public int getPeriod() {
        return period;
    }

    public List<SuccessPopup> getConcierge_success_popup() {
        return concierge_success_popup;
    }

    public List<SuccessPopup> getPremium_success_popup() {
        return premium_success_popup;
    }

    public boolean isShowUCB() {
        return showUCB;
    }

    public ConstantTextV1 getConstant_text_v1() {
        return constant_text_v1;
    }

    /**
     * Compares the raw string, exactly and case-sensitively, with the constant names: "paytm"
     * gives paytm, "cashfree" gives cashfree, and any other string, empty or unknown included,
     * gives googleplay. Only a null string reaches the final cashfree return, and "Paytm" with a
     * capital P returns googleplay.
     */
    public PrimaryPayment getPrimaryPayment(){
        if(primaryPayment!=null){
            if(primaryPayment.equals(PrimaryPayment.paytm.name())){
                return  PrimaryPayment.paytm;
            }else if(primaryPayment.equals(PrimaryPayment.cashfree.name())){
                return PrimaryPayment.cashfree;
            }else{
                return PrimaryPayment.googleplay;
            }

        }
        return PrimaryPayment.cashfree;
    }
    /**
     * Each of these three checks is a null-safe, case-sensitive match on the active plan type.
     * They test different strings, so at most one is true, and all are false when the type is null
     * or unrecognised. For example, with "aisle_plus" only isPlusSubScription returns true.
     */
    public boolean isConcierge(){
        return activeSubscription!=null?activeSubscription.equals("concierge"):false;
    }
    public boolean isPlusSubScription(){
        return activeSubscription!=null?activeSubscription.equals("aisle_plus"):false;
    }
    public boolean isPremium(){
       return activeSubscription!=null?activeSubscription.equals("premium"):false;
    }


    /**********************BoostPlan*****************************/
    public class BoostPlans implements Serializable {

        /**
         * The number of boosts left, which reduceBoostPlan lowers and setBoost_left overwrites.
         * The other BoostPlans fields are only read.
         */
        @SerializedName("boost_left")
        private int boost_left;

        @SerializedName("boost_message")
        private String boost_message;

        @SerializedName("boost_message_payment")
        private String boost_message_payment;

        @SerializedName("plans")
        private List<PaymentInfoModel> boostplans;

        public int getBoost_left() {
            return boost_left;
        }

        public String getBoost_message() {
            return boost_message;
        }

        public String getBoost_message_payment() {
            return boost_message_payment;
        }

        public List<PaymentInfoModel> getBoostplans() {
            return boostplans;
        }

        /******************setters **********************/
        public void setBoost_left(int boost_left) {
            this.boost_left = boost_left;
        }

        /**
         * Lowers the count by one only while it is positive, so 2 becomes 1, then 0, and later
         * calls leave it at 0. Only the in-memory count changes.
         */
        public void reduceBoostPlan(){
            if(boost_left>0){
              --boost_left;
            }
        }
    }

}
