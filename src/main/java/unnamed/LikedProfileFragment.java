package unnamed;

/**
 * The profile screen opened from the profiles the member liked (YourLikedActivity): the home's profile page,
 * set up the same way.
 */
public class LikedProfileFragment extends ProfileDetailFragment {
}
