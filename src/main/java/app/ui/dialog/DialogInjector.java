/*
 * The generated component is cast to this to inject a ReviewDialogFragment on attach.
 */
package app.ui.dialog;

public interface DialogInjector {
    void injectInto(ReviewDialogFragment reviewDialogFragment);
}
