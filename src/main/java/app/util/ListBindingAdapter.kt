/*
 * Base RecyclerView adapter whose subclasses supply one view binding and a list of items; the item
 * count follows the list size.
 */
package app.util

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ListBindingAdapter : RecyclerView.Adapter<ListBindingAdapter.ViewHolder>() {

    abstract val binding: androidx.viewbinding.ViewBinding

    abstract val items: List<*>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(binding)
    }

    /**
     * Changes to items show up only after the adapter is notified.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(val binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
