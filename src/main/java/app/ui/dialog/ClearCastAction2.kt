package app.ui.dialog

import app.binding.FormBinding2

internal class ClearCastAction2(
    private val dialog: ConciergeFilterDialog,
    private val binding: FormBinding2,
    private val messageDialog: MessageDialogFragment
) : Function0<Unit> {
    public override operator fun invoke(): Unit {
        // Runs showFaithPicker with this binding before closing the message dialog.
        dialog.showFaithPicker(binding)
        messageDialog.dismiss()
    }
}
