package unnamed;

import com.dalvonex.app.models.responses.PreferenceReponseModel;

import java.util.List;

/** The legacy philosophy/preferences screens: the preference questions, or what went wrong. */
public interface PreferencesView {
    void onPreferencesLoaded(List<PreferenceReponseModel> preferences);

    default void showMessage(String message) {}

    default void onError(String errorMessage) {}
}
