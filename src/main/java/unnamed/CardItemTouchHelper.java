package unnamed;

/**
 * The card stack's touch helper. A card can be swiped to pass or to connect only once the
 * explanation of that action has been confirmed; before that, the buttons show it first.
 */
public class CardItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    private final CardStackAdapter<?> callback;

    public CardItemTouchHelper(CardStackAdapter<?> callback) {
        super(callback);
        this.callback = callback;
    }

    public void setPassDialogShown(boolean shown) { callback.passAllowed = shown; }

    public void setConnectDialogShown(boolean shown) { callback.connectAllowed = shown; }
}
