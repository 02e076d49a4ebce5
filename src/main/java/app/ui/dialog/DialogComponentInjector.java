/*
 * The generated component is cast to this to inject an ItemPickerDialog on attach.
 */
package app.ui.dialog;

public interface DialogComponentInjector {
    void injectInto(ItemPickerDialog itemPickerDialog);
}
