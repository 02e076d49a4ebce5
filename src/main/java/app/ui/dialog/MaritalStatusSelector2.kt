/*
 * The marital status at the picked index sets the dialog's statusId and the form's caption row,
 * then the list dialog closes.
 */
package app.ui.dialog

import app.binding.FormBinding2
import com.dalvonex.app.R

internal class MaritalStatusSelector2(
    private val dialog: ConciergeFilterDialog,
    private val binding: FormBinding2,
    private val listDialog: ListDialogFragment
) : Function1<Int, Unit> {
    public fun selectMaritalStatus(index: Int): Unit {
        // Throws if applicationFields or marital_statuses is null, or if the index is out of
        // range.
        val value = dialog.conciergeModel.applicationFields?.marital_statuses!!.get(index)
        dialog.statusId = value.id
        binding.captionView.text = value.name
        binding.captionIcon.setImageResource(R.drawable.ic_remove_circle_outline_red)

        listDialog.dismiss()
    }

    public override operator fun invoke(index: Int): Unit =
        selectMaritalStatus(index)
}
