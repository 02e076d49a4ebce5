package com.dalvonex.app.models.entities;

import com.dalvonex.app.data.model.TitleMessageModel;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for date-plan text constants: the edit and setup messages, a title-and-message model
 * for the no-replies-left case, and a nested subscription message. The subscription message in
 * turn nests gold, recurring and cancel subscription texts, a bullet list and FAQ entries. The
 * nested classes are inner, not static, so building one in code outside deserialization needs an
 * enclosing instance.
 */
public class DatePlanConstants {

    @SerializedName("dateplan_edit_msg")
    private String dateplan_edit_msg;

    /**
     * Reads from the JSON key "dateplan_setup_msg_new", not "dateplan_setup_msg", so its getter
     * and setter keep the field name while the wire key differs.
     */
    @SerializedName("dateplan_setup_msg_new")
    private String dateplan_setup_msg;

    /**
     * Filled from the key "dateplan_no_reply_left_msg" and exposed as getTitleMessageModel.
     */
    @SerializedName("dateplan_no_reply_left_msg")
    private TitleMessageModel titleMessageModel;

    @SerializedName("dateplan_subscription_msg")
    private DatePlanSubscriptionMessage dateplan_subscription_msg;

    public String getDateplan_edit_msg() {
        return dateplan_edit_msg;
    }

    public String getDateplan_setup_msg() {
        return dateplan_setup_msg;
    }

    public DatePlanSubscriptionMessage getDateplan_subscription_msg() {
        return dateplan_subscription_msg;
    }

    public TitleMessageModel getTitleMessageModel() {
        return titleMessageModel;
    }

    public void setDateplan_edit_msg(String dateplan_edit_msg) {
        this.dateplan_edit_msg = dateplan_edit_msg;
    }

    public void setDateplan_setup_msg(String dateplan_setup_msg) {
        this.dateplan_setup_msg = dateplan_setup_msg;
    }

    public void setDateplan_subscription_msg(DatePlanSubscriptionMessage dateplan_subscription_msg) {
        this.dateplan_subscription_msg = dateplan_subscription_msg;
    }

    public void setTitleMessageModel(TitleMessageModel titleMessageModel) {
        this.titleMessageModel = titleMessageModel;
    }

    /**
     * The subscription screen's texts. The list fields have no initializer, so they are null
     * whenever their keys are absent.
     */
    public class DatePlanSubscriptionMessage {

        @SerializedName("cancel_subscription")
        private CancelSubscription cancelSubscription;

        @SerializedName("free_trial")
        private String free_trial;

        @SerializedName("gold_subscription")
        private GoldSubscription goldSubscription;

        /**
         * Mapped from "header_new", and the points below from "points_new", so plain "header" or
         * "points" keys in the response are ignored.
         */
        @SerializedName("header_new")
        private String header;

        @SerializedName("points_new")
        private List < String > points;

        @SerializedName("recurring_subscription")
        private ReccurringSubscription reccurringSubscription;

        /**
         * The FAQ entries come from the key "dateplan_subscription_faq" and are null if that key
         * is missing.
         */
        @SerializedName("dateplan_subscription_faq")
        private List< FaqModel > subsriptionFaq;

        public CancelSubscription getCancelSubscription() {
            return cancelSubscription;
        }

        public String getFree_trial() {
            return free_trial;
        }

        public GoldSubscription getGoldSubscription() {
            return goldSubscription;
        }

        public String getHeader() {
            return header;
        }

        public List<String> getPoints() {
            return points;
        }

        public ReccurringSubscription getReccurringSubscription() {
            return reccurringSubscription;
        }

        public List<FaqModel> getSubsriptionFaq() {
            return subsriptionFaq;
        }

        public void setCancelSubscription(CancelSubscription cancelSubscription) {
            this.cancelSubscription = cancelSubscription;
        }

        public void setFree_trial(String free_trial) {
            this.free_trial = free_trial;
        }

        public void setGoldSubscription(GoldSubscription goldSubscription) {
            this.goldSubscription = goldSubscription;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setPoints(List<String> points) {
            this.points = points;
        }

        public void setReccurringSubscription(ReccurringSubscription reccurringSubscription) {
            this.reccurringSubscription = reccurringSubscription;
        }

        public void setSubsriptionFaq(List<FaqModel> subsriptionFaq) {
            this.subsriptionFaq = subsriptionFaq;
        }

        /**
         * Has only getters and no constructor, so its fields are set only by deserialization and
         * cannot be changed from code.
         */
        public class GoldSubscription{

            @SerializedName("message")
            private String message;

            @SerializedName("subscription_end")
            private String subscription_end;

            @SerializedName("title")
            private String title;

            public String getMessage() {
                return message;
            }

            public String getSubscription_end() {
                return subscription_end;
            }

            public String getTitle() {
                return title;
            }

        }

        /**
         * Read-only like the gold block. It adds a next-billing-date message under
         * "next_billing_date_msg".
         */
        public class ReccurringSubscription{

            @SerializedName("message")
            private String message;

            @SerializedName("next_billing_date_msg")
            private String next_billing_date_msg;

            @SerializedName("title")
            private String title;

            public String getMessage() {
                return message;
            }

            public String getNext_billing_date_msg() {
                return next_billing_date_msg;
            }

            public String getTitle() {
                return title;
            }

        }

        /**
         * Holds only a title and a message, both filled solely by deserialization.
         */
        public class CancelSubscription{

            @SerializedName("message")
            private String message;

            @SerializedName("title")
            private String title;

            public String getMessage() {
                return message;
            }

            public String getTitle() {
                return title;
            }

        }

    }

}
