package unnamed;

import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.SurveyModel;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The survey screen: its questions (users/survey_question_list) and each recorded answer sent
 * (users/select_survey_option); in settle-down mode the options (fields/settle_down_option_list)
 * and the chosen one saved with the profile's other answers (users/save_auto_pop_up_info).
 */
public class SurveyPresenter {
    public interface View {
        void showSurveys(List<SurveyModel> surveys);
        void showSettles(List<ItemValues> settles);
        void exitScreen();
        void showProgress();
        void hideProgress();
        void showMessage(String message);
    }

    private final View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SurveyPresenter(View view) { this.view = view; }

    public void loadSurveys() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getSurvey(), response -> view.showSurveys(response.getSurveyModels()), view::showMessage);
    }

    public void loadSettles() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getSettlesList(), response -> view.showSettles(response.getSettles()), view::showMessage);
    }

    /** Sends the answers one by one (question_id, option_id), then leaves; with none it leaves at once. */
    public void saveAnswers(List<HashMap<String, Object>> answers) {
        if (answers.isEmpty()) {
            view.exitScreen();
            return;
        }
        view.showProgress();
        send(answers, 0);
    }

    private void send(List<HashMap<String, Object>> answers, int index) {
        LegacyCall.run(disposables, AisleApiService.getInstance().updateSurvey(answers.get(index)), response -> {
            if (index + 1 < answers.size()) {
                send(answers, index + 1);
            } else {
                view.hideProgress();
                view.exitScreen();
            }
        }, message -> {
            view.hideProgress();
            view.showMessage(message);
        });
    }

    /** Saves the settle-down choice (settle_id) and leaves; an empty choice leaves without saving. */
    public void submitAnswers(HashMap<String, Object> optionMap) {
        if (optionMap.isEmpty()) {
            view.exitScreen();
            return;
        }
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().saveAutoPopupList(optionMap), response -> {
            response.close();
            view.hideProgress();
            view.exitScreen();
        }, message -> {
            view.hideProgress();
            view.showMessage(message);
        });
    }

    public void detach() { disposables.clear(); }
}
