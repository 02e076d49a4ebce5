package app.discover

import app.ui.dialog.MessageDialogFragment2

/**
 * Dialog button action that only dismisses the dialog.
 */
internal class ReloadAction(private val dialog: MessageDialogFragment2) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
