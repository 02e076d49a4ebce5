package app.ui.dialog

import app.binding.FormBinding2
import com.dalvonex.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConciergeFilterDialog : BottomSheetDialogFragment() {

    /**
     * Lambda function to handle the selected smoking preference.
     *
     * This function takes an `index` parameter. If the v2 smoking feature is enabled (determined by
     * `sharedModel.isSmokingV2Enabled()`), it selects from the `smokings_v2` list in `conciergeModel.applicationFields`.
     * Otherwise, it selects from the `smokings` list. It then stores the `id` of the selected smoking item
     * in `smokingId`, updates the value display (`binding.valueView`) with the smoking name, sets the
     * `binding.valueIcon`'s drawable and dismisses the `listDialog`.
     *
     * @param index The index of the selected smoking item.
     */
    fun SmokingItemSelectListener(binding: FormBinding2, listDialog: ListDialogFragment) = { index:Int ->
        val smokingsList = if (sharedModel.isSmokingV2Enabled()) conciergeModel.applicationFields?.smokings_v2
        else conciergeModel.applicationFields?.smokings
        val values = smokingsList!![index]
        smokingId = values.id
        with(binding) {
            // By this point smokingId already holds the chosen id. A null field list or an index
            // outside it throws before anything changes. The shown name and the stored id always
            // come from the same list entry.
            valueView.text = values.name
            valueIcon.setImageResource(R.drawable.select_24)
        }
        listDialog.dismiss()
    }
}
