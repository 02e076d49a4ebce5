/*
 * Subclasses supply the items and a binding factory; each new holder wraps a fresh binding whose
 * root is the row.
 */
package common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter over [getItems] whose rows are view bindings made by [createViewBinding]. */
abstract class BaseBindingAdapter<T, B : ViewBinding> : RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<B>>() {
    abstract fun getItems(): List<T>

    abstract fun createViewBinding(): B

    /**
     * Parent and view type go unused: every row gets the same binding type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> = BindingHolder(createViewBinding())

    /**
     * Read on every call, so list changes still need a notify call to refresh rows.
     */
    override fun getItemCount(): Int = getItems().size

    class BindingHolder<B : ViewBinding>(private val binding: B) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): B = binding
    }
}
