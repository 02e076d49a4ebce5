/*
 * The region at the picked index sets the dialog's stateId and the form's detail row, then the
 * list dialog closes.
 */
package app.ui.dialog

import app.binding.FormBinding2
import com.dalvonex.app.R

internal class RegionSelector2(
    private val dialog: ConciergeFilterDialog,
    private val binding: FormBinding2,
    private val listDialog: ListDialogFragment
) : Function1<Int, Unit> {
    public fun selectRegion(index: Int): Unit {
        // A null stateList, country or regions throws, and so does an index that is out of range.
        val value = dialog.stateList?.country?.regions!!.get(index)
        dialog.stateId = value.id
        binding.detailView.text = value.name
        binding.detailIcon.setImageResource(R.drawable.ic_remove_circle_outline_red)

        listDialog.dismiss()
    }

    public override operator fun invoke(index: Int): Unit =
        selectRegion(index)
}
