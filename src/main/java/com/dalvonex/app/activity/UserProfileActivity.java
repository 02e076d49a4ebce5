/*
 * Shows one user's profile, or in spoken-profile mode a queue of grid users one at a time, inside
 * a ProfileFragment placed in frame_layout. onCreate reads the intent flags and extras.
 * showProfileFragment then commits a new fragment, and on commit loadProfile asks the presenter
 * for either one profile (by refId and conversationId) or a batch of grid users. onProfileLoaded
 * and onGridUsersLoaded push the response, the cached OwnInfo and the report options into the
 * fragment, or rebuild the fragment if it is not attached. Actions in the fragment advance the
 * queue or close the screen, and the back path reports results through setResult.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.fragments.PollFragment;
import com.dalvonex.app.fragments.ProfileBaseFragment;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.enums.ProfileTransition;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.ProfileResponse;

import java.util.List;

import unnamed.ActivityRequestCodes;
import app.util.AppUtils;
import unnamed.LocaleContextWrapper;
import unnamed.PrefsManager;
import unnamed.ProfileFragment;
import unnamed.UserProfilePresenter;
import unnamed.UserProfileView;
import androidx.fragment.app.FragmentTransaction;

public class UserProfileActivity extends PaymentBaseActivity implements UserProfileView {

    public UserProfilePresenter presenter;
    @BindView(R.id.frame_layout)
    public FrameLayout frameLayout;
    public String refId;
    public int conversationId;
    /**
     * Always the fragment most recently created by showProfileFragment; callers check isAdded()
     * before pushing data into it.
     */
    public ProfileFragment profileFragment;
    @BindView(R.id.activity_user_profile)
    public RelativeLayout rootLayout;
    public boolean isFromRosesList = false;
    public boolean isFromRoom = false;
    public String userName = "";
    public boolean isSelfProfile = false;
    public boolean isSameGender = false;
    public OwnInfo ownInfo;
    public List<ReportOptions> reportOptions;
    public GridUserModel userModel;
    public boolean isFromPublicProfile = false;
    public boolean isSpokenProfile = false;
    /**
     * Counts the profiles acted on in spoken mode; it is returned as NUMBER_OF_PEOPLE_REMOVED when
     * the screen closes through onBackPressed.
     */
    public int removedCount = 0;
    /**
     * Queue of grid users in spoken mode; element 0 is the one on screen and is dropped after each
     * action.
     */
    public List<GridUserModel> gridUserModels;

    @Override
    public void onDatePlanPurchased() {
        // The base class handles the purchase first; home is flagged for refresh afterwards.
        super.onDatePlanPurchased();
        setBackgroundState(false);
        AisleApplication.setRefreshHome(true);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every base context is wrapped by LocaleContextWrapper before the activity uses it.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onProfileLoaded(ProfileResponse response) {
        userModel = response.getUserModel();
        reportOptions = response.getReport_options();
        ownInfo = response.getOwn_info();
        // Screen flags are copied onto the model before display. The self-profile flag wins, so
        // is_connected is set only for another user's profile opened from a room.
        userModel.setSameGenderProfile(isSameGender);
        userModel.setIsFromPublicProfile(isFromPublicProfile);
        if (isSelfProfile) {
            userModel.setIs_self_profile(true);
        } else {
            if (isFromRoom) {
                userModel.setIs_connected(true);
            }
        }
        // The exclusivity block, when present, is stamped with this screen's conversation id and
        // refId.
        if (response.getExclusivity() != null) {
            response.getExclusivity().setConversationId(conversationId);
            response.getExclusivity().setUserRefid(refId);
        }

        // When there is no fragment or isAdded() is false, this response is not bound. A new fragment
        // is shown, and showProfileFragment queues loadProfile again, so another request follows.
        if (profileFragment == null || !profileFragment.isAdded()) {
            showProfileFragment();
        } else {
            profileFragment.setOwnInfo(ownInfo);
            profileFragment.setReportOptions(reportOptions);
            profileFragment.showProfile(userModel, ProfileTransition.none, response.getExclusivity() != null ? response.getExclusivity() : null);
        }
    }

    @Override
    public void onGridUsersLoaded(GridUserResponse gridUserResponse) {
        // When the fragment is gone, this batch is dropped and OwnInfo is not updated; the new
        // fragment starts a fresh grid load on commit.
        if (profileFragment == null || !profileFragment.isAdded()) {
            showProfileFragment();
        } else {
            ownInfo = gridUserResponse.getOwn_info();
            profileFragment.setOwnInfo(ownInfo);
            profileFragment.setReportOptions(gridUserResponse.getReport_options());
            // The cached list is replaced by the new batch. An empty batch closes the screen with
            // the removed count.
            gridUserModels = gridUserResponse.getGridUserModelList();
            if (gridUserModels.isEmpty()) {
                navigateBack();
                return;
            }
            profileFragment.showProfile(gridUserModels.get(0), ProfileTransition.none, null);
        }
    }

    /**
     * Must run after onCreate has set isSelfProfile: one's own name comes from saved prefs, and
     * other users' names come from the USER_NAME extra. Missing keys give a null refId,
     * conversationId 0 and false flags.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        refId = bundle.getString("refID");
        conversationId = bundle.getInt("CONVERSATION_ID");
        if (isSelfProfile) {
            userName = PrefsManager.getInstance().getString("USERNAME", "");
        } else {
            userName = bundle.getString("USER_NAME", "");
        }

        isFromRoom = bundle.getBoolean("IS_FROM_ROOM");
        isFromRosesList = bundle.getBoolean("FROM_ROSES_LIST");
    }

    /**
     * Picks the request by mode: a batch of grid users in spoken mode, otherwise one profile by
     * refId and conversationId. onProfileLoaded and onGridUsersLoaded take the two response types.
     */
    private void loadProfile() {
        if (isSpokenProfile) {
            presenter.loadGridUsers();
        } else {
            presenter.loadProfile(refId, conversationId);
        }
    }

    /**
     * Closing goes through onBackPressed, so an open poll is dismissed first and spoken mode
     * returns its count.
     */
    private void navigateBack() {
        onBackPressed();
    }

    /**
     * Each call builds a new fragment, replaces whatever sits in frame_layout and queues
     * loadProfile, so every rebuild also issues a new request.
     */
    private void showProfileFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        profileFragment = new ProfileFragment();
        profileFragment.setFromProfile(true);
        profileFragment.setShimmerTitle(userName);
        profileFragment.setListener(new ProfileBaseFragment.ProfileFragmentInterface() {

            @Override
            public void onClose(String selectedText) {
                navigateBack();
            }

            @Override
            public void onPositionChanged(int size) {
                // not used in activity
            }

            @Override
            public void onCloseClicked() {
                onClose("");
            }

            @Override
            public void onProfileActionDone(int dates_left) {
                if (isSpokenProfile) {
                    AisleApplication.setRefreshHome(true);
                    gridUserModels.remove(0);
                    removedCount++;
                    if (gridUserModels.size() > 0) {
                        profileFragment.showProfile(gridUserModels.get(0), ProfileTransition.bottom, null);
                    } else {
                        presenter.loadGridUsers();
                    }
                } else {
                    closeWithResult();
                }
            }
        });

        transaction.replace(R.id.frame_layout, profileFragment);
        transaction.commit();
        // Load the profile once the fragment has been committed
        transaction.runOnCommit(this::loadProfile);
    }

    @Override
    public void onOwnInfoUpdated(OwnInfo ownInfo) {
        // The base class receives the info before the cached field is replaced.
        super.onOwnInfoReceived(ownInfo);
        this.ownInfo = ownInfo;
        // The cached copy is pushed only when a fragment exists and isAdded() is true. Otherwise it
        // waits in the field.
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.setOwnInfo(this.ownInfo);
        }
    }

    @Override
    public void refreshProfileHeader() {
        // Skipped when no attached fragment exists, since there is no header to reset.
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.resetProfileHeader();
        }
    }

    @Override
    public void showError(String error) {
        // Messages are anchored to rootLayout, which ButterKnife binds in onCreate.
        AppUtils.showTemporaryMessage(null, rootLayout, error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 401 && resultCode == 402) {
        } else if (requestCode == ActivityRequestCodes.REQUEST_CODE) {
            int resultCodeValue = ActivityRequestCodes.RESULT_CODE;
        }
    }

    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PollFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (((PollFragment) fragment).isPollShown()) {
                    transaction.setCustomAnimations(R.anim.nothing, R.anim.slide_down);
                }
                transaction.remove(fragment).commit();
                return;
            }
        }

        // Spoken mode sets code 881 with the removed count before the normal back handling. For
        // example, after acting on 3 profiles, NUMBER_OF_PEOPLE_REMOVED is 3.
        if (isSpokenProfile) {
            Intent intent = new Intent();
            intent.putExtra("NUMBER_OF_PEOPLE_REMOVED", removedCount);
            setResult(881, intent);
            finish();
        }

        super.onBackPressed();
        // The exit slides the screen out to the right, mirroring the slide-in set in onCreate.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        // Binding must follow setContentView so the ids exist in the view tree.
        ButterKnife.bind(this);
        // The presenter must exist before showProfileFragment, whose commit callback calls
        // loadProfile on it.
        presenter = new UserProfilePresenter(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Mode flags are read before readIntentExtras and showProfileFragment, which branch on
            // isSelfProfile and isSpokenProfile.
            isSelfProfile = getIntent().getBooleanExtra("IS_SELF_PROFILE", false);
            isSameGender = getIntent().getBooleanExtra("IS_SAME_GENDER", false);
            isFromPublicProfile = getIntent().hasExtra("IS_SAME_GENDER");
            isSpokenProfile = getIntent().getBooleanExtra("IS_SPOKEN_PROFILE", false);
        }
        readIntentExtras();
        showProfileFragment();
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void closeWithResult() {
        // Plain result 881 with no data; spoken mode reports through onBackPressed with the
        // removed count instead.
        setResult(881);
        finish();
    }

    @Override
    public void goBack() {
        // Uses the same path as a hardware back press, so poll dismissal and the spoken-mode
        // result still apply.
        onBackPressed();
    }

}
