/*
 * Holds one perk row as Gson parses it from the JSON names in the annotations: a title, per-plan
 * inclusion flags, notes for the premium and concierge plans, and the details behind its info
 * button.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One row of the plan comparison: which plans include the perk, their notes, and its details. */
public class PaymentPerk implements java.io.Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("premium_message")
    private String premiumMessage;
    @SerializedName("concierge_message")
    private String conciergeMessage;
    /**
     * Absent flags stay false and absent strings stay null, because Gson leaves unmatched fields
     * at their defaults.
     */
    @SerializedName("is_plus_included")
    private boolean plusIncluded;
    @SerializedName("is_premium_included")
    private boolean premiumIncluded;
    @SerializedName("is_concierge_included")
    private boolean conciergeIncluded;
    /**
     * PaymentDetails is Serializable too, so a perk serialises together with its nested details.
     */
    @SerializedName("payment_details")
    private PaymentDetails paymentDetails;

    public String getTitle() { return title; }
    public String getPremiumMessage() { return premiumMessage; }
    public String getConciergeMessage() { return conciergeMessage; }
    public boolean isPlusIncluded() { return plusIncluded; }
    public boolean isPremiumIncluded() { return premiumIncluded; }
    public boolean isConciergeIncluded() { return conciergeIncluded; }
    public PaymentDetails getPaymentDetails() { return paymentDetails; }
}
