package unnamed;

import com.dalvonex.app.models.responses.ErrorResponse;

import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * How the legacy presenters call the server: the request runs off the main thread, its answer
 * comes back on it; a failed answer is reported with the server's message.
 */
public final class LegacyCall {
    public interface Success<T> { void on(T body); }
    public interface Failure { void on(String message); }

    private LegacyCall() {}

    public static <T> void run(CompositeDisposable disposables, Observable<Response<T>> call, Success<T> success, Failure failure) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response.isSuccessful() && response.body() != null) success.on(response.body());
            else {
                ErrorResponse error = AppUtils.parseError(response.errorBody());
                failure.on(error != null && error.getMessage() != null ? error.getMessage() : "Something went wrong");
            }
        }, e -> failure.on("Something went wrong")));
    }
}
