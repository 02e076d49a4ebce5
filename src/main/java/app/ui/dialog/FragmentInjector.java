/*
 * The generated component is cast to this to inject a FeedbackPopupFragment on attach.
 */
package app.ui.dialog;

public interface FragmentInjector {
    void injectInto(FeedbackPopupFragment feedbackPopupFragment);
}
