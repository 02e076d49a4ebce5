/*
 * The generated component is cast to this to inject a MessageDialog on attach.
 */
package app.ui.dialog;

public interface ListSheetInjector {
    void injectInto(MessageDialog messageDialog);
}
