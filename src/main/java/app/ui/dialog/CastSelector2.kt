/*
 * The cast at the picked list index sets the dialog's community id and the form's title row, then
 * the list dialog closes.
 */
package app.ui.dialog

import app.binding.FormBinding2
import com.dalvonex.app.R

internal class CastSelector2(
    private val dialog: ConciergeFilterDialog,
    private val binding: FormBinding2,
    private val listDialog: ListDialogFragment
) : Function1<Int, Unit> {
    public fun selectCast(index: Int): Unit {
        // Throws if the community list or its casts are null, or if the index is out of range.
        val value = dialog.communityList?.casts!!.get(index)
        dialog.communityId = value.id
        binding.titleView.text = value.name
        binding.titleIcon.setImageResource(R.drawable.ic_remove_circle_outline_red)

        listDialog.dismiss()
    }

    public override operator fun invoke(index: Int): Unit =
        selectCast(index)
}
