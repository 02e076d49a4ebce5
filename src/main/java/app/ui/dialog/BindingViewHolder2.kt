/*
 * Holds a ContainerFooterBinding in a RecyclerView holder built on its root view.
 */
package app.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerFooterBinding

class BindingViewHolder2(val binding: ContainerFooterBinding) :
    RecyclerView.ViewHolder(binding.root)
