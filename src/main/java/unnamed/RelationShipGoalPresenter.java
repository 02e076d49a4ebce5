/*
 * Fetches the field lists on an IO thread and hands the relationship goals to the view on the main
 * thread.
 */
package unnamed;

import com.dalvonex.app.models.responses.ErrorResponse;
import com.dalvonex.app.models.responses.FieldConstantsResponse;

import app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Loads the relationship goals from the server's field lists (fields/list_all). */
public class RelationShipGoalPresenter {
    private final RelationShipGoalView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RelationShipGoalPresenter(RelationShipGoalView view) { this.view = view; }

    public void loadGoals() {
        disposables.add(AisleApiService.getInstance().getFieldList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    FieldConstantsResponse body = response.body();
                    // Success needs an HTTP success code, a body and a goals list. A successful
                    // reply without goals falls through to the error branch, where the error body
                    // is parsed; if that yields nothing, a fixed message is shown.
                    if (response.isSuccessful() && body != null && body.getRelationshipGoals() != null) {
                        view.setGoals(body.getRelationshipGoals());
                    } else {
                        ErrorResponse error = AppUtils.parseError(response.errorBody());
                        view.onError(error != null ? error.getMessage() : "Something went wrong");
                    }
                }, e -> view.onError(e.toString())));
    }

    /** Drops the calls still running; their answers no longer reach the view. */
    public void detach() { disposables.clear(); }
}
