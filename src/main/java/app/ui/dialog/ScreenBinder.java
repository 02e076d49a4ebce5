/*
 * Static setters that each store one dialog object in a field of a ConciergeFilterDialog. Each
 * call overwrites the earlier value of its field, so calling one again replaces what it set
 * before.
 */
package app.ui.dialog;

public abstract class ScreenBinder {
    public static void bindSource(ConciergeFilterDialog conciergeFilterDialog, MessageDialogFragment messageDialogFragment) {
        conciergeFilterDialog.promptDialog = messageDialogFragment;
    }

    public static void bindTarget(ConciergeFilterDialog conciergeFilterDialog, ListDialogFragment listDialogFragment) {
        conciergeFilterDialog.selectionDialog = listDialogFragment;
    }

    public static void bindEvents(ConciergeFilterDialog conciergeFilterDialog, MessageDialog2 messageDialog2) {
        conciergeFilterDialog.messageDialog = messageDialog2;
    }
}
