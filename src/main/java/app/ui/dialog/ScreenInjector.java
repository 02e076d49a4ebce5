package app.ui.dialog;

/**
 * Fills the dependencies of a ConciergeFilterDialog. HiltDialogFragmentTwo calls it on attach.
 */
public interface ScreenInjector {
    void injectInto(ConciergeFilterDialog conciergeFilterDialog);
}
