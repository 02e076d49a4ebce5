/*
 * Declares one operation, injectInto, that acts on a given PopupDialogFragment.
 */
package app.ui.dialog;

public interface ComponentInjector {
    void injectInto(PopupDialogFragment popupDialogFragment);
}
