/*
 * Gson model with two parts: feedback data typed as SpeedDatingResponse.SpeedDatingFeedBack, and
 * an event_hash object. EventHash holds constant text blocks, a meeting URL, a GIF URL, two
 * booking flags and a PaymentHash with price, button text, id and payment type. The three nested
 * types are inner, non-static classes of DFHResponse and expose getters only.
 */
package com.dalvonex.app.models.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DFHResponse {
    public SpeedDatingResponse.SpeedDatingFeedBack getFeedBack() {
        return feedBack;
    }

    @SerializedName("feedback_hash")
    private SpeedDatingResponse.SpeedDatingFeedBack feedBack;

    public EventHash getEventHash() {
        return eventHash;
    }

    @SerializedName("event_hash")
    private EventHash eventHash;



public class EventHash{
    @SerializedName("constant_text")
    private List<ConstantText> constantTexts;

    @SerializedName("meeting_url")
    private String meeting_url;
    @SerializedName("gif_url")
    private String gif_url;

    @SerializedName("payment")
    private PaymentHash paymentHash;

    /**
     * can_book_spot and has_booked_spot are separate flags, each false when its key is absent.
     */
    public boolean isCan_book_spot() {
        return can_book_spot;
    }

    @SerializedName("can_book_spot")
    private boolean can_book_spot;

    public boolean isHas_booked_spot() {
        return has_booked_spot;
    }

    @SerializedName("has_booked_spot")
    private boolean has_booked_spot;

    public String getMeetingUrl() {
        return meeting_url;
    }

    public PaymentHash getPaymentHash() {
        return paymentHash;
    }

    public List<ConstantText> getConstantTexts() {
        return constantTexts;
    }

    public String getGif_url() {
        return gif_url;
    }
}
/**
 * Each block may carry a single message, a message_list, or both; either is null when missing.
 */
public class ConstantText{
    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public List<String> getMessage_list() {
        return message_list;
    }

    @SerializedName("message_list")
    private List<String> message_list;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
public class PaymentHash{
    /**
     * An int, so a missing price reads as 0.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("button_text")
    private String button_text;
    @SerializedName("id")
    private int id;
    @SerializedName("payment_type")
    private String payment_type;

    public String getButton_text() {
        return button_text;
    }

    public int getId() {
        return id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public int getPrice() {
        return price;
    }
}
}
