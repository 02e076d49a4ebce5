package unnamed;

/** The profile screen that InstagramImagesAdapter tells which image row was tapped. */
public interface ProfileFragmentView {
    void onInstagramImageClicked(int position);
}
