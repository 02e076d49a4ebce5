/*
 * Lets the user rate each of their interests on a slider and send the ratings to the server.
 * onCreate fills the editable `interests` list with copies of the interests held by the UserModel
 * singleton, and fetches them from AisleApiService only when that gives none.
 * populateInterestViews then builds one row per entry, and moving a slider replaces that entry in
 * the list. buttonDone posts the whole list, stores the returned user and finishes. Connectivity
 * callbacks drive an offline/online banner, and both network subscriptions are collected in
 * `disposables`, which onDestroy disposes.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.domain.model.applicationFields.UserInterests;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.responses.ErrorResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import unnamed.AisleApiService;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.BaseActivity;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ConnectivityReceiver;
import unnamed.LocaleContextWrapper;
import unnamed.ProgressDialogFragment;
public class InterestsActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityListener {
    @BindView(R.id.root_view)
    public ConstraintLayout rootView;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.interests_parent)
    public LinearLayout interestsParent;
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;
    /**
     * Holds the subscriptions of both requests; it is created in onCreate before loadInterests can
     * run, because onSubscribe adds to it straight away.
     */
    public CompositeDisposable disposables;
    public ProgressDialogFragment progressDialog;
    /**
     * The working list that the sliders edit and buttonDone sends; it is replaced as a whole by
     * copyUserInterests or by the server response rather than merged.
     */
    public List<Interests> interests = new ArrayList<>();
    @BindView(R.id.progress_bar)
    public RelativeLayout progressParent;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * Hides the scroll view behind the progress layout, then fetches on the io scheduler and
     * handles the result on the main thread, so the callbacks may touch views; both onError and
     * onComplete restore the content.
     */
    private void loadInterests() {
        showLoading();
        AisleApiService.getInstance().getInterests()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserInterests>>() {
                    @Override
                    public void onError(Throwable e) {
                        showContent();
                        AppUtils.showTemporaryMessage(null, rootView, "Something went wrong");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        showContent();
                    }

                    @Override
                    public void onNext(Response<UserInterests> response) {
                        if (response.isSuccessful()) {
                            // The body or its interest list may be null on a 2xx reply, and either
                            // case is reported as a generic failure instead of building rows.
                            if (response.body() != null && response.body().getUser_interests_v2() != null) {
                                InterestsActivity.this.interests = response.body().getUser_interests_v2();
                                populateInterestViews();
                            } else {
                                AppUtils.showTemporaryMessage(null, rootView, "Something went wrong");
                            }
                        } else {
                            ErrorResponse errorResponse = AppUtils.parseError(response.errorBody());
                            // Only errors flagged as backend errors show their message; any other
                            // failed response leaves the screen as it is, with no message.
                            if (errorResponse.isIs_backend_error()) {
                                AppUtils.showTemporaryMessage(null, rootView, errorResponse.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Builds new Interests objects field by field, so when a slider later replaces an entry, only
     * the result list changes and the UserModel's own list is untouched; a null or empty source
     * gives an empty list, which makes onCreate fetch from the server.
     */
    private List<Interests> copyUserInterests() {
        List<Interests> result = new ArrayList<>();
        List<Interests> userInterests = UserModel.getInstance().getInterests();
        if (userInterests != null && userInterests.size() > 0) {
            for (Interests interests : userInterests) {
                Interests interest = new Interests(interests.getName(), interests.getValue(), interests.getInterest_id(), interests.getId(), interests.getOrder());
                result.add(interest);
            }
        }
        return result;
    }

    private void populateInterestViews() {
        // Clears earlier rows so calling this again after a reload does not duplicate them.
        interestsParent.removeAllViews();
        for (int i = 0; i < interests.size(); i++) {
            // The loop variable cannot be captured by the listener below, whose own parameter also
            // shadows it, so the row's position is held in this final copy.
            final int index = i;
            // With a null parent the row's root layout attributes are not applied, and addView
            // below gives it the container's default layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.interests_item_layout_activity, null);
            SeekBar seekBar = view.findViewById(R.id.seek_bar);
            TextView textView = view.findViewById(R.id.name);
            textView.setText(interests.get(i).getName());
            final TextView valueView = view.findViewById(R.id.value);
            seekBar.setProgress(interests.get(i).getValue());
            valueView.setText(interests.get(i).getValue() + "/10");

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Dragging the third row to 7 shows "7/10" and puts a new Interests with value
                    // 7 at index 2, keeping the name, both ids and the order from the old entry.
                    valueView.setText(i + "/10");
                    Interests old = interests.get(index);
                    interests.set(index, new Interests(old.getName(), i, old.getInterest_id(), old.getId(), old.getOrder()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            interestsParent.addView(view);
        }
    }

    @Override
    public void attachBaseContext(Context newbase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newbase));
    }

    /**
     * No id is given here, and the binding class attaches this method to the button_next view.
     */
    @OnClick
    public void buttonDone() {
        // Returns at once when AppUtils.isClickAllowed refuses the click, so rapid taps do not
        // send several updates.
        if (!AppUtils.isClickAllowed())
            return;

        // With nothing to send, the screen is simply closed and no request is made.
        if (interests == null || interests.isEmpty()) {
            onBackPressed();
        } else {
            // The dialog is made non-cancelable in showProgressDialog, so it stays until onError
            // or onComplete dismisses it.
            showProgressDialog();
            UserInterests body = new UserInterests(interests);
            AisleApiService.getInstance().updateInterests(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UserDetailResponse>>() {
                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            AppUtils.showTemporaryMessage(null, rootView, "Something went wrong");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onNext(Response<UserDetailResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body() != null && response.body().getUser() != null) {
                                    // The returned user replaces the UserModel singleton and the
                                    // application's stored detail before the result code is set
                                    // and the screen closes.
                                    UserModel.setInstance(response.body().getUser());
                                    AisleApplication.setUserDetail(response.body());
                                    setResult(0x386);
                                    finish();
                                }
                            } else {
                                ErrorResponse errorResponse = AppUtils.parseError(response.errorBody());
                                if (errorResponse.isIs_backend_error()) {
                                    AppUtils.showTemporaryMessage(null, rootView, errorResponse.getMessage());
                                }
                            }
                        }
                    });
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pairs with the slide-in set in onCreate, so the screen leaves by sliding out to the
        // right.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AppUtils.prepareActivity runs before super.onCreate, and ButterKnife.bind must follow
        // setContentView so that the bound views exist.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        setContentView(R.layout.activity_interests);
        ButterKnife.bind(this);
        disposables = new CompositeDisposable();
        // Without a UserModel the list stays empty, which sends the flow to loadInterests below.
        if (UserModel.getInstance() != null) {
            interests = copyUserInterests();
        }
        if (interests == null || interests.size() <= 0) {
            loadInterests();
        } else {
            populateInterestViews();
        }

        // The cast assumes the back button's parent is a RelativeLayout; any other parent would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        params.leftMargin = AppUtils.dpToPixels(18, this);
        backButton.setLayoutParams(params);

        backButton.setOnClickListener(v -> {
            onBackClicked(v);
        });
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        // register connection status listener
        networkReceiver = new ConnectivityReceiver(this);
        // The receiver reports changes through onConnectivityChanged and is unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        progressParent.setVisibility(View.GONE);
    }

    private void showLoading() {
        scrollView.setVisibility(View.GONE);
        progressParent.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        // Disposing stops pending callbacks from updating views or finishing an activity that is
        // already destroyed.
        unregisterReceiver(networkReceiver);
        disposables.dispose();
        super.onDestroy();
    }


    public void dismissProgressDialog() {
        try {
            // Only a dialog that is attached can be dismissed; any exception from dismissing is
            // caught and ignored.
            if (progressDialog != null && progressDialog.isAdded()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public void showProgressDialog() {
        // Clears any dialog still showing, so the field never loses track of a visible one.
        dismissProgressDialog();
        progressDialog = new ProgressDialogFragment();
        try {
            progressDialog.setCancelable(false);
            progressDialog.show(getSupportFragmentManager(), "");
        } catch (Exception ignored) {

        }

    }

    public ConnectivityReceiver networkReceiver;
    /**
     * Starts true, so a connected callback that comes without an earlier offline one shows no
     * banner.
     */
    public boolean isOnline = true;

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            // Both branches switch to the UI thread because the banner methods change views.
            runOnUiThread(() -> {
                showConnectedBanner();
            });
        } else {
            runOnUiThread(() -> {
                showOfflineBanner();
            });
        }
    }

    private void showConnectedBanner() {
        // Shows "back online" only after an offline state, then hides the banner after 3000 ms
        // unless the connection dropped again in between.
        if (!isOnline) {
            layoutInternet.setVisibility(View.VISIBLE);
            updateConnectionBanner(true);
            isOnline = true;
            new Handler().postDelayed(() -> { if (isOnline) hideNetworkBanner(); }, 3000);
        }
    }

    private void showOfflineBanner() {
        // Clearing the flag first makes a pending hide from showConnectedBanner skip, so the
        // offline banner stays visible.
        isOnline = false;
        layoutInternet.setVisibility(View.VISIBLE);
        updateConnectionBanner(false);

    }

    private void hideNetworkBanner() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Sets the message, icon and background of the shared banner layout: green with the online
     * icon when connected, black with the offline icon otherwise.
     */
    public void updateConnectionBanner(Boolean isConnected) {
        Logger.log("showOfflineView:-" + isConnected);
        LinearLayout layout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView toastMessage = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView imageView = layoutInternet.findViewById(R.id.custom_toast_image);
        toastMessage.setText(isConnected ? "You are back online" : "You seem to be offline");
        imageView.setImageResource(isConnected ? R.drawable.network_online : R.drawable.network_offline);
        layout.setBackgroundResource(isConnected ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }
}
