/*
 * Shows sort options as selectable rows, each pairing an option with its selected flag. The
 * adapter changes the caller's list in place: a tap clears all flags, selects the tapped option,
 * reports its key and redraws every row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerFooterBinding
import app.util.clickAnimate
import com.dalvonex.app.data.response.home.SortOptions

class SortOptionAdapter(
    private val filterList: MutableList<Pair<SortOptions, Boolean>>,
    private val onFilterSelected: (String) -> Unit
) : RecyclerView.Adapter<SortOptionAdapter.SortOptionViewHolder>() {

    inner class SortOptionViewHolder(val binding: ContainerFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolder {
        val binding = ContainerFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SortOptionViewHolder, position: Int) {
        val binding = holder.binding

        binding.label.text = filterList[position].first.text
        binding.footer.isSelected = filterList[position].second

        binding.root.setOnClickListener { view ->
            view.clickAnimate()

            // Deselect every option before toggling the clicked one
            filterList.forEachIndexed { index, _ ->
                filterList[index] = Pair(filterList[index].first,  false)
            }
            // The loop has just set this entry to false, so the negation always yields true, and
            // tapping the already selected option leaves it selected.
            filterList[position] = Pair(filterList[position].first,  !filterList[position].second)

            onFilterSelected(filterList[position].first.key)

            notifyDataSetChanged()
        }
    }

    fun updateFilterList(updatedFilterList : List<Pair<SortOptions, Boolean>>) {
        // Clearing first replaces the contents rather than appending to them, and keeps the same
        // list instance that the click handler writes into.
        filterList.clear()
        filterList.addAll(updatedFilterList)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filterList.size
}
