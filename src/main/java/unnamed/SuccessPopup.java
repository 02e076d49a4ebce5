package unnamed;

import com.google.gson.annotations.SerializedName;

/** One perk line of the purchase success popups (premium and concierge): a title and an optional message. */
public class SuccessPopup implements java.io.Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    public String getTitle() { return title; }
    public String getMessage() { return message; }
}
