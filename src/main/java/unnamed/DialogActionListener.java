package unnamed;

/** The two buttons of a legacy two-action dialog. */
public interface DialogActionListener {
    void onPrimaryActionClicked();
    void onSecondaryActionClicked();
}
