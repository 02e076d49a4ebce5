package unnamed;

/**
 * The profile screen opened on its own screen (UserProfileActivity) and from a poll's members
 * (PollMembersActivity): the home's profile page, set up the same way.
 */
public class ProfileFragment extends ProfileDetailFragment {
}
