/*
 * The language at the picked index sets the dialog's motherTongueId and the form's note row, then
 * the list dialog closes.
 */
package app.ui.dialog

import app.binding.FormBinding2
import com.dalvonex.app.R

internal class LanguageSelector(
    private val dialog: ConciergeFilterDialog,
    private val binding: FormBinding2,
    private val listDialog: ListDialogFragment
) : Function1<Int, Unit> {
    public fun selectLanguage(index: Int): Unit {
        // Throws if applicationFields or its languages are null, or if the index is out of range.
        val value = dialog.conciergeModel.applicationFields?.languages!!.get(index)
        dialog.motherTongueId = value.id
        binding.noteView.text = value.name
        binding.noteIcon.setImageResource(R.drawable.ic_remove_circle_outline_red)

        listDialog.dismiss()
    }

    public override operator fun invoke(index: Int): Unit =
        selectLanguage(index)
}
