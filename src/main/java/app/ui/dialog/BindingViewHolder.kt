/*
 * Keeps a card item binding whose root serves as the item view.
 */
package app.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding

class BindingViewHolder(val binding: CardItemBinding) :
    RecyclerView.ViewHolder(binding.root)
