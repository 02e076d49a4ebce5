/*
 * Callback that receives an ItemSelectionDialog as the only argument of onEvent.
 */
package app.ui.dialog;

public interface EventReceiver {
    void onEvent(ItemSelectionDialog itemSelectionDialog);
}
