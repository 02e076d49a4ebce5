/*
 * Lets the user pick up to five interests or up to five traits, chosen by the boolean "OPTION"
 * extra, and sends that pick to the server. onCreate copies the saved selection from UserModel,
 * takes the choosable items from the "INTEREST_LIST_PROFILE" extra or from the stored OwnInfo,
 * marks the chosen ones and shows them in a wrapping flexbox list. Taps return through
 * onItemSelected, which edits the selection and redraws. The Save button posts the selection, and
 * a successful reply refreshes UserModel, the app's user detail, ProfileModelSingleton and
 * Registration before finishing with result 902, while a connectivity receiver drives an
 * offline/online banner.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.application.ListSelectorAdapterNew;
import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.entities.ProfileModelSingleton;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.Traits;
import com.dalvonex.app.domain.model.applicationFields.UserInterests;
import com.dalvonex.app.models.entities.UserModel;
import com.dalvonex.app.models.entities.UserTraits;
import com.dalvonex.app.models.responses.ErrorResponse;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import unnamed.AisleApiService;
import unnamed.ConnectivityReceiver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.LocaleContextWrapper;
import com.dalvonex.app.di.AppApplication;
import androidx.core.content.ContextCompat;
import unnamed.MessageDialog;
import unnamed.BaseActivity;
import unnamed.PrefsManager;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.ProgressDialogFragment;
/**
 * Acts as the listener for both the chip adapter and the connectivity receiver, so taps and
 * network changes both arrive as callbacks on this activity.
 */
public class InterestsAndTraitsActivity extends BaseActivity implements ListSelectorAdapterNew.ItemSelectionListener, ConnectivityReceiver.ConnectivityListener {
    @BindView(R.id.root_view)
    public ConstraintLayout rootView;
    @BindView(R.id.interestsRecyclerView)
    public RecyclerView rvInterests;
    @BindView(R.id.button_next)
    public Button btSave;
    @BindView(R.id.title_image)
    public TextView titleImage;
    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;
    @BindView(R.id.title_name)
    public TextView titleName;

    /**
     * One adapter serves both modes; only the list handed to setItems differs.
     */
    public ListSelectorAdapterNew adapter;
    /**
     * Starts true, so a first "connected" callback after start shows no banner;
     * onConnectionRestored acts only after onConnectionLost has set it false.
     */
    public boolean connected = true;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Choosable items; selection state is kept in each element's is_selected flag, which onCreate
     * and onItemSelected set directly on these objects.
     */
    public List<ItemValues> interestItems = new ArrayList<>();
    public List<ItemValues> traitItems = new ArrayList<>();
    /**
     * Working selections, each a fresh list built by the loaders, so taps add to and remove from
     * these lists without touching UserModel's own lists until a save reply replaces UserModel.
     */
    public List<Interests> selectedInterests = new ArrayList<>();
    public List<Traits> selectedTraits = new ArrayList<>();
    public ProgressDialogFragment loadingDialog;
    /**
     * Both flags come from extras in onCreate; a missing extra leaves null, and unboxing it in the
     * if tests then throws.
     */
    public Boolean showInterests = true;
    public Boolean fromProfile = true;
    /**
     * Read only when fromProfile is true.
     */
    public FieldConstantsResponse interestListProfile;
    /**
     * Loaded from PrefsManager under "USER_OWN_INFO" and read only when fromProfile is false.
     */
    public OwnInfo ownInfo;

    @OnClick(R.id.back_button)
    public void onBackButton() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing slide-out replaces the default exit animation.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interests_and_traits);
        // Must run before any bound view field is used below.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        // The selection lists are loaded first because the marking loops below read them.
        selectedInterests = loadSavedInterests();
        selectedTraits = loadSavedTraits();
        // "OPTION" chooses interests (true) or traits (false); "ACTIVITY" chooses where the
        // choosable items come from.
        showInterests = (Boolean) getIntent().getSerializableExtra("OPTION");
        fromProfile = (Boolean) getIntent().getSerializableExtra("ACTIVITY");
        interestListProfile = (FieldConstantsResponse) getIntent().getSerializableExtra("INTEREST_LIST_PROFILE");
        ownInfo = PrefsManager.getInstance().getObject("USER_OWN_INFO", OwnInfo.class);
        if (fromProfile) {
            interestItems = interestListProfile.getInterests();
            traitItems = interestListProfile.getTraits();
        } else {
            interestItems = ownInfo.getInterestsList();
            traitItems = ownInfo.getTraitsList();
        }
        adapter = new ListSelectorAdapterNew();
        adapter.setListener(this);
        // Row direction with wrapping lets chips of different widths flow onto as many lines as
        // needed.
        rvInterests.setLayoutManager(new com.google.android.flexbox.FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        rvInterests.setAdapter(adapter);
        if (showInterests) {
            // loadSavedInterests returns a list in every case, so this branch runs whenever the
            // screen opens in interests mode.
            if (selectedInterests != null) {
                titleName.setText("Interests");
                titleImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_interest_purple, 0, 0, 0);
                btSave.setBackgroundResource(R.drawable.background_wine_radius_10);
                btSave.setTextColor(ContextCompat.getColor(this, R.color.white));
                // The count shows saved picks out of the limit of five, for example three saved
                // interests give "Save (3/5)".
                btSave.setText("Save (" + selectedInterests.size() + "/5)");

                if (!selectedInterests.isEmpty()) {
                    // Marks every item whose interest id equals a saved interest's id; matching is
                    // by id, so a name change on the server does not break it, and intValue would
                    // throw on an item with no id.
                    for (int i = 0; i < selectedInterests.size(); i++) {
                        Interests interests = selectedInterests.get(i);
                        for (ItemValues value : interestItems) {
                            if (value.getInterestId().intValue() == interests.getId()) {
                                value.setIs_selected(true);
                            }
                        }
                    }
                }
            } else {
                btSave.setBackgroundResource(R.drawable.contacts_button_disable);
                btSave.setTextColor(ContextCompat.getColor(this, R.color.text_color_base));
            }

            adapter.setItems(interestItems,false);
            adapter.notifyDataSetChanged();

            // Each mode binds its own save method, so the interests screen never posts traits and
            // the reverse.
            btSave.setOnClickListener(view -> saveInterests(view));

        } else {
            if (selectedTraits != null) {
                titleName.setText("Traits");
                titleImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.traits_purple, 0, 0, 0);
                btSave.setBackgroundResource(R.drawable.background_wine_radius_10);
                btSave.setTextColor(ContextCompat.getColor(this, R.color.white));
                btSave.setText("Save (" + selectedTraits.size() + "/5)");

                if (!selectedTraits.isEmpty()) {
                    for (int i = 0; i < selectedTraits.size(); i++) {
                        Traits traits = selectedTraits.get(i);
                        Logger.log("Selectedtraits:-" + traits.getName());
                        for (ItemValues value : traitItems) {
                            // Traits are matched on getTraitId the same way interests are matched
                            // on getInterestId.
                            if (value.getTraitId().intValue() == traits.getId()) {
                                value.setIs_selected(true);
                            }
                        }
                    }
                }
            } else {
                btSave.setBackgroundResource(R.drawable.contacts_button_disable);
                btSave.setTextColor(ContextCompat.getColor(this, R.color.text_color_base));
            }

            adapter.setItems(traitItems,false);
            adapter.notifyDataSetChanged();

            btSave.setOnClickListener(view -> saveTraits(view));
        }

        // Create a BroadcastReceiver to listen for network connectivity changes
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy; changes reach onConnectivityChanged.
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Sends the whole current selection, including an empty one, to the server. On success it
     * refreshes UserModel, the app's user detail and the profile model, updates the registration
     * flag, returns result 902 and finishes. Does nothing when AppUtils.isClickAllowed() is false.
     */
    private void saveInterests(View view) {
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        if (selectedInterests == null) {
            onBackPressed();
        } else {
            // The loading dialog stays up until onError or onComplete dismisses it.
            showLoadingDialog();

            // The whole list is sent, so removing every pick and saving posts an empty selection.
            UserInterests userInterests = new UserInterests(selectedInterests);

            // The request runs on the io scheduler while the callbacks run on the main thread, so
            // they may update views directly.
            AisleApiService.getApi().updateInterests(userInterests).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<UserDetailResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<UserDetailResponse> userDetailResponse) {
                    // The screen finishes only when the reply is successful and carries a user;
                    // any other successful reply leaves it open and onComplete just hides the
                    // dialog.
                    if (userDetailResponse.isSuccessful()) {
                        if (userDetailResponse.body() != null) {
                            UserDetailResponse userDetail = userDetailResponse.body();
                            if (userDetail.getUser() != null) {
                                UserModel.setInstance(userDetail.getUser());
                                AisleApplication.setUserDetail(userDetail);
                                // Copies the fresh user's sections into the shared ProfileModel so
                                // other screens reading it see the new interests.
                                syncProfileWithUser(userDetail.getUser());
                                AppApplication.instance.eventLogger.logEvent("added_interests", null);
                                Registration registration = Registration.getInstance();
                                // Reads this activity's live selection list, so for example saving
                                // zero picks sets hasInterests to false.
                                registration.setHasInterests(!getSelectedInterests(InterestsAndTraitsActivity.this).isEmpty());
                                Registration.updateRegistration(registration);
                                // Result code 902 lets the caller tell a saved selection from a
                                // plain back press.
                                setResult(902);
                                finish();
                            }
                        }
                    } else {
                        // A non-2xx reply is parsed from its error body and shown only when it is
                        // flagged as a backend error; otherwise the user sees nothing.
                        ErrorResponse errorResponse = AppUtils.parseError(userDetailResponse.errorBody());
                        if (errorResponse.isIs_backend_error()) {
                            AppUtils.showTemporaryMessage(null, rootView, errorResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure only hides the dialog; the selection stays on screen so
                    // Save can be tapped again.
                    dismissLoadingDialog();
                }

                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                }
            });

            // Runs as soon as the request starts, before any reply arrives.
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    /**
     * Mirrors saveInterests for traits: posts through updateTraits, logs "added_traits", sets
     * hasTraits and also finishes with result 902.
     */
    private void saveTraits(View view) {
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        if (selectedInterests == null) {
            onBackPressed();
        } else {
            showLoadingDialog();

            // Traits are set on a UserTraits object through a setter, unlike interests, which go
            // into the UserInterests constructor.
            UserTraits userTraits = new UserTraits();
            userTraits.setTraits(selectedTraits);

            AisleApiService.getApi().updateTraits(userTraits).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<UserDetailResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<UserDetailResponse> userDetailResponse) {
                    if (userDetailResponse.isSuccessful()) {
                        if (userDetailResponse.body() != null) {
                            UserDetailResponse userDetail = userDetailResponse.body();
                            if (userDetail.getUser() != null) {
                                UserModel.setInstance(userDetail.getUser());
                                AisleApplication.setUserDetail(userDetail);
                                syncProfileWithUser(userDetail.getUser());
                                AppApplication.instance.eventLogger.logEvent("added_traits", null);
                                Registration registration = Registration.getInstance();
                                // hasTraits becomes false when the saved selection is empty, as
                                // with interests.
                                registration.setHasTraits(!getSelectedTraits(InterestsAndTraitsActivity.this).isEmpty());
                                Registration.updateRegistration(registration);
                                setResult(902);
                                finish();
                            }
                        }
                    } else {
                        ErrorResponse errorResponse = AppUtils.parseError(userDetailResponse.errorBody());
                        if (errorResponse.isIs_backend_error()) {
                            AppUtils.showTemporaryMessage(null, rootView, errorResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                }
            });

            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    private void hideOfflineBanner() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Acts only on a real change from offline: shows the green "back online" banner and sets
     * connected before scheduling the hide.
     */
    private void onConnectionRestored() {
        if (!connected) {
            layoutInternet.setVisibility(View.VISIBLE);
            updateConnectionBanner(true);
            connected = true;
            // The hide runs on the main thread after 3000 ms and is skipped if the connection
            // dropped again in between, so a newer offline banner stays visible.
            new Handler().postDelayed(() -> { if (connected) hideOfflineBanner(); }, 3000);
        }
    }

    /**
     * Runs on every loss callback, so repeated losses keep the offline banner showing.
     */
    private void onConnectionLost() {
        connected = false;
        layoutInternet.setVisibility(View.VISIBLE);
        updateConnectionBanner(false);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // This method will be called by the receiver whenever the connectivity state changes.
        if (isConnected) {
            // Handle connected state
            runOnUiThread(this::onConnectionRestored);
        } else {
            // Handle disconnected state
            runOnUiThread(this::onConnectionLost);
        }
    }

    @Override
    public void onItemSelected(ItemValues selection, int position) {
        if (showInterests) {
            // With no choosable items there is nothing to toggle, so the button and list are left
            // as they are.
            if (interestItems == null || interestItems.isEmpty()) {
                return;
            }

            if (selection.isIs_selected()) {
                selection.setIs_selected(false); // Deselect the item
                if (selectedInterests != null) {
                    for (int i = 0; i < selectedInterests.size(); i++) {
                        // Removal matches by name, not id, so it relies on names being unique
                        // within the list.
                        if (selectedInterests.get(i).getName().equals(selection.getName())) {
                            selectedInterests.remove(i);
                        }
                    }
                }
            } else {
                // Check if the maximum selection limit is reached
                if (selectedInterests.size() < 5) {
                    selection.setIs_selected(true); // Select the item
                    // Only the name and interest id come from the chip; the other constructor
                    // arguments are passed as zero.
                    Interests selectedInterest = new Interests(selection.getName(), 0, 0, selection.getInterestId(), 0);
                    selectedInterests.add(selectedInterest);
                } else {
                    // Limit reached: tell the user
                    showMaxSelectionDialog();
                }
            }

            // Update the Save button text with the current selection count
            btSave.setText("Save (" + selectedInterests.size() + "/5)");
            // The button gets the active style on every tap, even when the count drops to 0/5.
            btSave.setBackgroundResource(R.drawable.background_wine_radius_10);
            btSave.setTextColor(ContextCompat.getColor(this, R.color.white));
            // The same list is handed back and fully redrawn so the changed is_selected flag
            // shows.
            adapter.setItems(interestItems, false);
            adapter.notifyDataSetChanged();
        } else {
            if (traitItems == null || traitItems.isEmpty()) {
                return;
            }

            if (selection.isIs_selected()) {
                selection.setIs_selected(false); // Deselect the item
                if (selectedTraits != null) {
                    for (int i = 0; i < selectedTraits.size(); i++) {
                        if (selectedTraits.get(i).getName().equals(selection.getName())) {
                            selectedTraits.remove(i);
                        }
                    }
                }
            } else {
                // Check if the maximum selection limit is reached
                if (selectedTraits.size() < 5) {
                    selection.setIs_selected(true); // Select the item
                    // A trait pick carries just the chip's name and trait id.
                    Traits selectedTrait = new Traits();
                    selectedTrait.setName(selection.getName());
                    selectedTrait.setId(selection.getTraitId());
                    selectedTraits.add(selectedTrait);
                } else {
                    // Limit reached: tell the user
                    showMaxSelectionDialog();
                }
            }

            // Update the Save button text with the current selection count
            btSave.setText("Save (" + selectedTraits.size() + "/5)");
            btSave.setBackgroundResource(R.drawable.background_wine_radius_10);
            btSave.setTextColor(ContextCompat.getColor(this, R.color.white));
            adapter.setItems(traitItems, false);
            adapter.notifyDataSetChanged();
        }
    }

    // Shows a dialog telling the user that the maximum selection is reached
    private void showMaxSelectionDialog() {
        // Shown when a sixth pick is tried; the selection and flags stay unchanged.
        String msg = "You have selected a maximum of 5 picks. Deselect one or more to pick others.";
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setContent(msg,"Ok","");
        // show can throw once the activity's state has been saved; the dialog is then silently
        // skipped.
        try {
            messageDialog.show(getSupportFragmentManager(), "");
        } catch (Exception err) {
        }
    }

    /**
     * Returns the activity's live list, not a copy, as a raw List; the save callbacks use it to
     * set the registration flags.
     */
    public static List getSelectedTraits(InterestsAndTraitsActivity activity) {
        return activity.selectedTraits;
    }

    public static List getSelectedInterests(InterestsAndTraitsActivity activity) {
        return activity.selectedInterests;
    }

    /**
     * Returns a new list in every case: empty when UserModel has no interests or null, otherwise
     * holding the same Interests objects UserModel has.
     */
    private List<Interests> loadSavedInterests() {
        List<Interests> selectedInterests = new ArrayList<>();
        List<Interests> savedInterests = UserModel.getInstance().getInterests();
        if (savedInterests != null && savedInterests.size() > 0) {
            selectedInterests.addAll(savedInterests);
        }
        return selectedInterests;
    }

    /**
     * Same as loadSavedInterests but for UserModel's traits.
     */
    private List<Traits> loadSavedTraits() {
        List<Traits> selectedTraits = new ArrayList<>();
        List<Traits> savedTraits = UserModel.getInstance().getTraits();
        if (savedTraits != null && savedTraits.size() > 0) {
            selectedTraits.addAll(savedTraits);
        }
        return selectedTraits;
    }

    public void dismissLoadingDialog() {
        try {
            // Dismisses only a dialog that is attached, and ignores any exception, so it can be
            // called repeatedly from both onError and onComplete.
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    public void showLoadingDialog() {
        // Clears any earlier dialog first so only one is tracked at a time; setCancelable(false)
        // stops the user from closing it while the request runs.
        dismissLoadingDialog();
        loadingDialog = new ProgressDialogFragment();
        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "");
        } catch (Exception ignore) {
        }
    }

    /**
     * true means the device is online again: green background, online icon and "You are back
     * online"; false gives the black offline version.
     */
    public void updateConnectionBanner(Boolean showOfflineView) {
        Logger.log("showOfflineView:-" + showOfflineView);
        LinearLayout toastLayout = (LinearLayout) layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView toastMessage = (TextView) layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView toastImage = (ImageView) layoutInternet.findViewById(R.id.custom_toast_image);

        String message = showOfflineView ? "You are back online" : "You seem to be offline";
        toastMessage.setText(message);

        int drawbleId = showOfflineView ? R.drawable.network_online : R.drawable.network_offline;
        toastImage.setImageResource(drawbleId);

        int backgroundId = showOfflineView ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10;
        toastLayout.setBackgroundResource(backgroundId);
    }

    /**
     * Copies each section that is non-null on the server's user into the shared ProfileModel; a
     * null section keeps the profile's old value rather than clearing it.
     */
    public void syncProfileWithUser(UserModel userModel) {

        // Assumes the singleton already holds a profile model; a null one would throw at the first
        // setter.
        ProfileModel profileModel = ProfileModelSingleton.getInstance().getProfileModel();
        if (userModel.getGeneralInformation() != null) {
            profileModel.setGeneralInformation(userModel.getGeneralInformation());
        }

        if (userModel.getAbout() != null) {
            profileModel.setAbout(userModel.getAbout());
        }

        if (userModel.getAudio_prompt() != null) {
            profileModel.setAudio_prompt(userModel.getAudio_prompt());
        }

        if (userModel.getTraits() != null) {
            profileModel.setUser_traits(userModel.getTraits());
        }

        if (userModel.getInterests() != null) {
            profileModel.setUserInterestsV2(userModel.getInterests());
        }

        if (userModel.getPreferences() != null) {
            profileModel.setPreferences(userModel.getPreferences());
        }

        if (userModel.getPartialWork() != null) {
            profileModel.setPartialWork(userModel.getPartialWork());
        }

        if (userModel.getPhotoList() != null) {
            profileModel.setPhotoList(userModel.getPhotoList());
        }

        // Stores the edited model back so later readers of the singleton get it.
        ProfileModelSingleton.getInstance().setProfileModel(profileModel);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so this screen's resources use the locale LocaleContextWrapper
        // applies.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, so no callback reaches this activity
        // after it is destroyed.
        unregisterReceiver(connectivityReceiver);
    }
}
