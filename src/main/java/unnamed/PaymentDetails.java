package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** What the info button of a payment perk shows: a title, a picture and three description lines. */
public class PaymentDetails implements java.io.Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("descriptions")
    private List<String> descriptions;
    @SerializedName("type")
    private String type;

    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public List<String> getDescriptions() { return descriptions; }
    public String getType() { return type; }
}
