/*
 * Starts an extra-invites purchase for the plan chosen at a given index, from the "discover"
 * source.
 */
package app.discover

import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import app.ui.dialog.CommentsBottomSheet

internal class SelectPaymentCallback(private val dialog: CommentsBottomSheet) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // If the sheet's activity is not a SplashActivity, or is null, nothing happens.
        val activity = dialog.getActivity()
        (activity as? SplashActivity)?.startExtraInvitesPurchase(
            "discover",
            dialog.sharedViewModel.extraInvitePlans,
            dialog.sharedViewModel.extraInvitePlans.get(index),
            index
        )
    }
}
