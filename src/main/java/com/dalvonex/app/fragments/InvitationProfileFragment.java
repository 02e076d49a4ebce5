/*
 * Shows a received invitation or like as a profile, built on ProfileBaseFragment and answered with
 * this screen's own Accept and Pass buttons. The host sets the like flag, the shimmer flag and a
 * dismiss listener, and onCreateView then creates an InvitationPresenter with this fragment as its
 * view. A tap either shows a one-time confirm dialog, which records a preference flag, or calls
 * the presenter's accept or decline and hides the profile list. The presenter reports back through
 * the InvitationView callbacks, and most of those log analytics events. A close from the base
 * class hides the invite button and notifies the listener, and onDestroy schedules an invite fetch
 * three seconds later.
 */
package com.dalvonex.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.activity.PaymentBaseActivity;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.responses.InviteListResponse;

import java.util.List;

import unnamed.FacebookEventLogger;
import unnamed.ActivityRequestCodes;
import com.dalvonex.app.di.AppApplication;
import unnamed.ConfirmDialog;
import unnamed.EventTracker;
import unnamed.InvitationPresenter;
import unnamed.InvitationView;
import unnamed.PrefsManager;

public class InvitationProfileFragment extends ProfileBaseFragment implements InvitationView {

    public boolean isLike = false;
    public boolean shimmerVisible = false;

    public InvitationPresenter invitationPresenter;


    /**
     * Static entry point that only forwards to the private handler for the given fragment.
     */
    public static void setReportResult(InvitationProfileFragment fragment, boolean reported) {
        fragment.handleReportResult(reported);
    }

    /**
     * Only a false result hides the invite button and notifies the listener; true leaves the
     * screen as it is.
     */
    private void handleReportResult(boolean reported) {
        if (!reported) {
            inviteBottomButton.setVisibility(View.GONE);
            if (dismissListener != null)
                dismissListener.onDismissed();
        }
    }

    private void loadInvites() {
        invitationPresenter.fetchInvites();

    }

    /**
     * May stay null, so each use checks for null first.
     */
    public InviteRemovalListener dismissListener;

    private void registerProfileListener() {
        setListener(new ProfileFragmentInterface() {
            @Override
            public void onProfileActioned(String refId) {
            }

            @Override
            public void onPositionChanged(int newPosition) {
            }

            // A close from the base fragment is handled as an unreported result, which hides the
            // button and tells the listener.
            @Override
            public void onCloseFromPosition(int newPosition) {
                InvitationProfileFragment.setReportResult(InvitationProfileFragment.this, false);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // The base class builds the root view; the steps below run after it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);


        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));


        setHasOptionsMenu(true);
        setShowInvitation(true);

        ((HomeActivity)getActivity()).setFooterVisibilityDelayed(false);

        setupLayout();

        registerProfileListener();

        // A new presenter is created on each view creation, replacing any earlier one.
        invitationPresenter = new InvitationPresenter(this);

        // Applies the flag the host set before the view existed; calling setShimmerVisible
        // afterwards does not change visibility by itself.
        if (shimmerVisible) showShimmer();
        else hideShimmer();

        return rootView;
    }

    @Override
    public void onDestroy() {

        // The invite fetch runs 3000 ms later, on the looper of the thread that called onDestroy.
        new Handler().postDelayed(() -> {
            loadInvites();
        }, 3000);
        super.onDestroy();
    }

    @Override
    public void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShimmer() {
        shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void backPressed() {
        // The base handling runs first, then the activity's own back handling; the cast needs a
        // HomeActivity host.
        super.backPressed();
        ((HomeActivity)getActivity()).onBackPressed();
    }

    @Override
    public void hideLoading() {
        ((PaymentBaseActivity)getActivity()).dismissLoadingDialog();
    }

    @Override
    public void showLoading() {
        ((PaymentBaseActivity)getActivity()).showLoadingDialog();
    }

    @OnClick(R.id.accept_invite_button)
    public void onAcceptClicked() {
        // The preference becomes true only when the dialog is confirmed. So the first tap shows
        // the dialog, and confirming calls this method again, which then takes this branch; after
        // that, taps act at once.
        if (PrefsManager.getInstance().getBoolean("SHOW_ALERT_DIALOG_CONNECT",false)) {
            ((HomeActivity) getActivity()).increaseTotalConnectionsCount();
            // A like is answered by the profile's refId, and an invitation by passing the whole
            // user model.
            if (isLike) {
                invitationPresenter.acceptLike(getUserModel().getGeneral_information().getRefId());
            } else {
                invitationPresenter.acceptInvite(getUserModel());
            }
            hideProfileList();
        } else {
            showConnectDialog();
        }

    }

    @OnClick(R.id.pass_button_invite)
    public void onDeclineClicked() {
        // Uses its own preference key, so confirming Pass does not skip the Accept dialog, and the
        // other way round.
        if (PrefsManager.getInstance().getBoolean("SHOW_ALERT_DIALOG_PASS",false)) {
            if (isLike) {
                invitationPresenter.declineLike(getUserModel().getGeneral_information().getRefId());
            } else {
                invitationPresenter.declineInvite(getUserModel());
            }
            hideProfileList();
        }else{
            showPassDialog();
        }

    }

    /** An invitation or like is answered with this screen's own Pass and Accept, in place of the like and pass buttons. */
    @Override
    public void setInvitationButtonsVisible(boolean isInvitation) {
        // Both invite buttons are shown whatever isInvitation is, after the like icon and pass
        // button are hidden.
        hideLikeIcon();
        hidePassButton();
        rootLayout.findViewById(R.id.pass_button_invite).setVisibility(View.VISIBLE);
        rootLayout.findViewById(R.id.accept_invite_button).setVisibility(View.VISIBLE);
    }

    public void setLikeType(boolean isLike) {
        this.isLike = isLike;
    }

    public void setShimmerVisible(boolean visible) {
        shimmerVisible = visible;
    }

    public void setDismissListener(InviteRemovalListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showConnectDialog() {
        ConfirmDialog conf = new ConfirmDialog();
        conf.setContent("Great! You will now be able to chat with each other.", "Match", "Cancel");
        conf.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(Boolean value) {
                // Stored before the method is called again, so that call skips the dialog and goes
                // straight to accepting.
                PrefsManager.getInstance().put("SHOW_ALERT_DIALOG_CONNECT",true);
                onAcceptClicked();
            }

            @Override
            public void onCancel(Boolean value) {

            }
        });
        // Any exception from showing the dialog is caught and dropped, so the tap then has no
        // visible effect.
        try {
            conf.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    public void showPassDialog() {
        ConfirmDialog conf = new ConfirmDialog();
        conf.setContent("Pass annonymously. This person will be removed from your feeds.", "Pass", "Cancel");
        conf.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(Boolean value) {
                PrefsManager.getInstance().put("SHOW_ALERT_DIALOG_PASS",true);
                onDeclineClicked();
            }

            // Cancelling leaves the preference unset, so the next tap asks again.
            @Override
            public void onCancel(Boolean value) {

            }
        });
        try {
            conf.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    /**
     * This callback and the other empty ones below take no action on this screen.
     */
    @Override
    public void onNoInvites() {

    }

    @Override
    public void onMoreInvitesLoaded(InviteListResponse invitationList) {

    }

    @Override
    public void onInvitesCleared() {

    }

    @Override
    public void onLastPageReached() {

    }

    /**
     * The cast requires the host to be a PaymentBaseActivity.
     */
    @Override
    public void onUnseenInvitations() {
        ((PaymentBaseActivity)getActivity()).logEventCount("unseen_invitations");
    }

    @Override
    public void onInvitesLoaded(InviteListResponse invitationList) {
    }

    @Override
    public void onReportOptionsLoaded(List<ReportOptions> reportOptions) {
        // A null list leaves the current report options in place.
        if (reportOptions != null) setReportOptions(reportOptions);
    }

    @Override
    public void onInviteDeclined(GridUserModel model) {
        // An invitation with no type logs nothing.
        if (model.getInvitation_type() != null) {
            Bundle bundle = new Bundle();
            // date_reply logs pass_type date_plan_pass, any other type except roses logs
            // ask_out_pass, and roses logs "pass" with an empty bundle.
            if (model.getInvitation_type().equals("date_reply"))
                bundle.putString("pass_type", "date_plan_pass");
            else if (model.getInvitation_type().equals("roses"))
                ;
            else bundle.putString("pass_type", "ask_out_pass");
            AppApplication.instance.eventLogger.logEvent("pass", bundle);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A REPORT_REQUEST result with REPORT_RESULT is passed on as reported, which leaves the
        // screen unchanged.
        if (requestCode == ActivityRequestCodes.REPORT_REQUEST) {
            if (resultCode == ActivityRequestCodes.REPORT_RESULT) {
                handleReportResult(true);
            }
        }
    }
    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onError(String err) {

    }

    @Override
    public void onInviteAccepted(GridUserModel model) {
        // Any exception, including a host that is not a HomeActivity, is caught and printed; a
        // failure here also skips the messages refresh.
        try {
            FacebookEventLogger.logEvent("fb_mobile_achievement_unlocked");
            EventTracker.track("Connection");
            if (model.getInvitation_type() != null) {
                Bundle bundle = new Bundle();
                // The default is ask_out_connection; for example, date_reply becomes
                // date_plan_connection and roses becomes roses_connection.
                String connection_type = "ask_out_connection";
                if (model.getInvitation_type().equals("date_reply"))
                    connection_type = "date_plan_connection";
                else if (model.getInvitation_type().equals("roses"))
                    connection_type="roses_connection";
                bundle.putString("connection_type", connection_type);
                AppApplication.instance.eventLogger.logEvent("connection", bundle);
            }
            ((HomeActivity)getActivity()).refreshMessagesFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called by this fragment after a close, when the invite button has been hidden.
     */
    public interface InviteRemovalListener {
        void onDismissed();
    }

}
