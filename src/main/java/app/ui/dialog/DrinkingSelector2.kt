/*
 * The drinking entry at the picked index sets the dialog's drinkingId and the form's footer row,
 * then the list dialog closes.
 */
package app.ui.dialog

import app.binding.FormBinding2
import com.dalvonex.app.R

internal class DrinkingSelector2(
    private val dialog: ConciergeFilterDialog,
    private val binding: FormBinding2,
    private val listDialog: ListDialogFragment
) : Function1<Int, Unit> {
    public fun selectDrinking(index: Int): Unit {

        // lifestyleV2Enabled chooses which list the index reads, so the list that was shown must
        // be the same variant; a null list throws.
        val value =  if (dialog.sharedModel.lifestyleV2Enabled){
            dialog.conciergeModel.applicationFields?.drinkings_v2!!.get(index)
        }else{
            dialog.conciergeModel.applicationFields?.drinkings!!.get(index)
        }

        dialog.drinkingId = value.id
        binding.footerView.text = value.name
        binding.footerIcon.setImageResource(R.drawable.ic_remove_circle_outline_red)

        listDialog.dismiss()
    }

    public override operator fun invoke(index: Int): Unit =
        selectDrinking(index)
}
