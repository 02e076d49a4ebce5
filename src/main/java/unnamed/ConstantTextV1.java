package unnamed;

import java.util.List;

/** Part of the legacy payment info: the plan images and the perks that the payment screens show. */
public class ConstantTextV1 implements java.io.Serializable {
    private List<String> image_urls;
    private List<PaymentPerk> items;

    public List<PaymentPerk> getItems() { return items; }

    public List<String> getImageUrls() { return image_urls; }
}
