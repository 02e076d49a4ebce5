package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalvonex.app.data.response.home.SortOptions

/**
 * The one-time tooltip of the likes tab's sort filters: lists the filters the server offers, the
 * current one checked; tapping one hands its key to the opener and closes the tooltip.
 */
class LikesFilterTooltipDialog : DialogFragment() {
    private var filters: List<Pair<SortOptions, Boolean>> = emptyList()
    private var onFilterSelected: ((String) -> Unit)? = null

    fun setFilters(filters: List<Pair<SortOptions, Boolean>>) {
        this.filters = filters
    }

    fun setOnFilterSelected(callback: (String) -> Unit) {
        onFilterSelected = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("Sort your likes")
            .setSingleChoiceItems(filters.map { it.first.text }.toTypedArray(), filters.indexOfFirst { it.second }) { _, index ->
                onFilterSelected?.invoke(filters[index].first.key)
                dismiss()
            }
            .create()
}
