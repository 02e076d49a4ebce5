package unnamed;

/** What PauseAccountPresenter reports back to the legacy pause-account screen. */
public interface PauseAccountView {
    void showLoading();
    void dismissLoading();
    void onAccountDeactivated();
    void showMessage(String message);
}
