/*
 * Serializable holder for two lists of plan entries, read by Gson from the concierge_cashfree and
 * concierge_googleplay keys. Getters return the stored lists themselves and setters replace them;
 * a missing key leaves its list null.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.PaymentInfoModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConciergeSubscriptions implements Serializable {

    @SerializedName("concierge_cashfree")
    private List<PaymentInfoModel> conciergeCashFree;

    @SerializedName("concierge_googleplay")
    private List<PaymentInfoModel> conciergeGooglePlay;

    public List<PaymentInfoModel> getConciergeCashFree() {return conciergeCashFree;}

    public List<PaymentInfoModel> getConciergeGooglePlay() {return conciergeGooglePlay;}

    public void setConciergeCashFree(List<PaymentInfoModel> conciergeCashFree){this.conciergeCashFree = conciergeCashFree;}

    public void setConciergeGooglePlay(List<PaymentInfoModel> conciergePlay){this.conciergeGooglePlay = conciergePlay;}

}
