/*
 * Callback that receives a LanguageSelectionSheet through onPageChanged, its only method.
 */
package app.ui.dialog;

public interface PageChangeListener {
    void onPageChanged(LanguageSelectionSheet languageSelectionSheet);
}
