package app.discover

import app.ui.dialog.MessageDialogFragment2

/**
 * Dialog button action that only calls the dialog's retry.
 */
internal class ReloadAction(private val dialog: MessageDialogFragment2) : Function0<Unit> {
    override fun invoke() {
        dialog.retry()
    }
}
