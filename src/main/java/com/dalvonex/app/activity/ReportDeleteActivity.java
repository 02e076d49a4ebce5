/*
 * Sends either a report about another profile or a request to delete the own account, from a
 * single list screen. isReport, read from the intent, chooses the header texts, the API call and
 * the result code. submit checks that a reason was chosen and builds the parameters. send runs the
 * request, shows progress, and finishes with the result code or shows the server's error.
 */
package com.dalvonex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.app.R;
import com.dalvonex.app.adapter.ReportListAdapter;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.ErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import unnamed.ActivityRequestCodes;
import unnamed.AisleApiService;
import unnamed.BaseActivity;

/**
 * Reports a profile (IS_REPORT, with refID) or deletes the own account, for one of the reasons
 * given as com.dalvonex.app.report_options and an optional note. A report answers REPORT_RESULT,
 * a deletion REPORT_DELETED_RESULT_CODE.
 */
public class ReportDeleteActivity extends BaseActivity {
    /**
     * Shows the reasons and the note field; its listener calls submit with the note text.
     */
    public ReportListAdapter adapter;
    public boolean isReport;
    /**
     * The profile being reported; it is sent only when isReport is true.
     */
    public String refId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_delete);
        isReport = getIntent().getBooleanExtra("IS_REPORT", false);
        refId = getIntent().getStringExtra("refID");
        ArrayList<ReportOptions> options = getIntent().getParcelableArrayListExtra("com.dalvonex.app.report_options");
        // A missing list of options gives the adapter an empty list instead of null.
        adapter = new ReportListAdapter(this, options != null ? options : new ArrayList<>());
        adapter.setHeaderTexts(getString(isReport ? R.string.j1_report_title : R.string.j1_delete_title),
                getString(isReport ? R.string.j1_report_message : R.string.j1_delete_message),
                getString(isReport ? R.string.j1_report_button : R.string.j1_delete_button));
        adapter.setListener(this::submit);
        RecyclerView list = findViewById(R.id.report_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.report_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void submit(String note) {
        // A selected id of 0 or below means no reason was chosen, so nothing is sent.
        if (adapter.getSelectedId() <= 0) {
            Toast.makeText(this, R.string.j1_choose_reason, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", adapter.getSelectedId());
        // The note is sent as given, even when it is empty.
        params.put("message", note);
        if (isReport) {
            // Only a report carries the id of the other profile under "ref".
            params.put("ref", refId);
            send(AisleApiService.getInstance().report(params), ActivityRequestCodes.REPORT_RESULT);
        } else {
            send(AisleApiService.getInstance().deleteAccount(params), ActivityRequestCodes.REPORT_DELETED_RESULT_CODE);
        }
    }

    private void send(Observable<Response<BooleanResponse>> request, int resultCode) {
        // The progress view is hidden again on success, on an error response and on a thrown
        // error.
        findViewById(R.id.report_progress).setVisibility(View.VISIBLE);
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            findViewById(R.id.report_progress).setVisibility(View.GONE);
            if (response.isSuccessful()) {
                // The caller learns what happened from the result code: REPORT_RESULT for a
                // report, REPORT_DELETED_RESULT_CODE for a deletion.
                setResult(resultCode);
                finish();
            } else {
                ErrorResponse error = AppUtils.parseError(response.errorBody());
                // Shows the server's message when the error body parses and has one, otherwise a
                // general error text.
                Toast.makeText(this, error != null && error.getMessage() != null ? error.getMessage() : getString(R.string.j1_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }, e -> {
            findViewById(R.id.report_progress).setVisibility(View.GONE);
            Toast.makeText(this, R.string.j1_something_went_wrong, Toast.LENGTH_SHORT).show();
        }));
    }
}
