package app.discover

import app.ui.dialog.MessageDialogFragment2

/**
 * Same as ReloadAction: this action only dismisses the dialog.
 */
internal class RetryAction(private val dialog: MessageDialogFragment2) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
