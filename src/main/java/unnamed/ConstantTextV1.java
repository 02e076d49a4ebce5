package unnamed;

import java.util.List;

/** Part of the legacy payment info: the plan images that the payment screens show. */
public class ConstantTextV1 {
    private List<String> image_urls;

    public List<String> getImageUrls() { return image_urls; }
}
