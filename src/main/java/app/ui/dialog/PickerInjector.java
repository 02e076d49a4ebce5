/*
 * The generated component is cast to this to inject a MessageBottomSheet on attach.
 */
package app.ui.dialog;

public interface PickerInjector {
    void injectInto(MessageBottomSheet messageBottomSheet);
}
