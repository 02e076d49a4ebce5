/*
 * Starts an extra-invites purchase for the plan at the chosen index.
 */
package app.discover

import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import app.ui.dialog.CommentsBottomSheet

internal class PaymentSelectionHandler(private val sheet: CommentsBottomSheet) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        // Nothing happens, and the index is never read, unless the sheet's activity is a
        // SplashActivity.
        val splashActivity = sheet.activity
        (if (splashActivity is SplashActivity) splashActivity else null)?.startExtraInvitesPurchase("discover",
            sheet.sharedViewModel.extraInvitePlans,
            sheet.sharedViewModel.extraInvitePlans[idx],
            idx)
    }
}
