package app.ui.dialog;

/**
 * Fills the dependencies of an OptionPickerSheet. HiltBottomSheetFragmentOne calls it on attach.
 */
public interface SheetComponentInjector {
    void injectInto(OptionPickerSheet optionPickerSheet);
}
