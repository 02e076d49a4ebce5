package unnamed;

/** Marks a legacy screen that shows the user's own info (the menu); it declares no calls of its own. */
public interface UserInfoView {
}
