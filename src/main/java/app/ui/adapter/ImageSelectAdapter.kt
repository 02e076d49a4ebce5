/*
 * Backs a grid picker of image URIs where each cell is a square loaded with Glide and marked with
 * a number or badge once picked. Every bind reads two pieces of state: selectedImages, an
 * insertion-ordered set capped at maxSelectable, and selectedPosition, the one highlighted cell
 * whose divider shows. Cell and label taps change that state, report the URI and set through
 * onImageSelected or onImageRemoved, then rebind the whole list so numbers and highlights stay in
 * step.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.bumptech.glide.Glide
import app.binding.ImageCardBinding

class ImageSelectAdapter(
    private val images: List<Uri>,
    private val context: Context,
    private val maxSelectable: Int,
    private val showCounter: Boolean,
    private val onImageSelected: (Uri, Set<Uri>) -> Unit,
    private val onImageRemoved: (Uri, Set<Uri>) -> Unit
) : RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder>() {

    /**
     * mutableSetOf keeps insertion order, so an index here is the pick order; both callbacks get
     * this same set object, not a copy.
     */
    private val selectedImages: MutableSet<Uri> = mutableSetOf()
    /**
     * NO_POSITION means no cell is highlighted; only a tap on this exact cell unpicks its image.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    class ImageViewHolder(val binding: ImageCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageUri = images[holder.bindingAdapterPosition]
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Square cells, four per screen width
        val itemWidth = screenWidth / 4

        /**
         * The root is inflated without a parent, so its layoutParams can be null and are then
         * built fresh; a 1080 px wide screen gives 270 x 270 px cells.
         */
        val layoutParams = holder.binding.root.layoutParams ?: ViewGroup.LayoutParams(itemWidth, itemWidth)
        layoutParams.width = itemWidth
        layoutParams.height = itemWidth
        holder.binding.root.layoutParams = layoutParams

        Glide.with(holder.itemView.context)
            .load(imageUri)
            .into(holder.binding.imageIcon)

        if (selectedImages.contains(imageUri)) {
            holder.binding.textLabel.visibility = View.VISIBLE
            if (showCounter) {
                holder.binding.textLabel.visibility = View.VISIBLE
                holder.binding.imageBadge.visibility = View.GONE
                // Shows the 1-based pick order: with A picked before B, B shows 2, and after A is
                // removed and the list rebinds, B shows 1.
                holder.binding.textLabel.text =
                    (selectedImages.indexOf(imageUri) + 1).toString()
            } else {
                holder.binding.textLabel.visibility = View.GONE
                holder.binding.imageBadge.visibility = View.VISIBLE
            }
            holder.binding.imageArrow.visibility = View.GONE
        } else {
            holder.binding.textLabel.visibility = View.GONE
            holder.binding.imageBadge.visibility = View.GONE
            holder.binding.imageArrow.visibility = View.VISIBLE
        }

        if (selectedPosition == holder.bindingAdapterPosition) {
            holder.binding.divider.visibility = View.VISIBLE
        } else {
            holder.binding.divider.visibility = View.GONE
        }

        /**
         * Tap rules in order: the highlighted cell is unpicked, an already picked cell only takes
         * the highlight, a new image is added below the cap, a cap of one swaps the old pick, and
         * otherwise the cell shakes.
         */
        holder.itemView.setOnClickListener { view ->
            // Deselect logic
            if (selectedPosition == holder.bindingAdapterPosition) {
                // Deselect the image and reset the selected position
                selectedImages.remove(imageUri)
                notifyItemChanged(holder.bindingAdapterPosition)  // Update UI
                onImageRemoved(imageUri, selectedImages)  // Call deselect callback
                selectedPosition = RecyclerView.NO_POSITION  // Reset selectedPosition
                notifyDataSetChanged()
                return@setOnClickListener  // Exit, we handled deletion
            }

            // Select logic
            if (selectedImages.contains(imageUri)) {
                val prevSelectedPosition = selectedPosition
                selectedPosition = holder.bindingAdapterPosition
                notifyItemChanged(prevSelectedPosition)  // Update previous selected item
                notifyItemChanged(selectedPosition)  // Update current selected item
                onImageSelected(imageUri, selectedImages)  // Call select callback
                notifyDataSetChanged()
            } else if (selectedImages.size < maxSelectable) {
                val prevSelectedPosition = selectedPosition
                selectedPosition = holder.bindingAdapterPosition
                notifyItemChanged(prevSelectedPosition)  // Update the previous selection
                notifyItemChanged(selectedPosition)  // Update the new selection
                selectedImages.add(imageUri)  // Add to the set
                onImageSelected(imageUri, selectedImages)  // Call select callback
                notifyDataSetChanged()
            } else if (maxSelectable == 1) {
                selectedImages.firstOrNull()?.let { selectedImages.remove(it) }
                selectedImages.add(imageUri)
                selectedPosition = holder.bindingAdapterPosition
                onImageSelected(imageUri, selectedImages)
                notifyDataSetChanged()
            } else {
                // A cap above one with a full set refuses the tap, with no state change or
                // callback.
                val shakeAnimation: Animation =
                    AnimationUtils.loadAnimation(holder.itemView.context, R.anim.shake)
                holder.itemView.startAnimation(shakeAnimation)
            }
        }

        /**
         * Removes the image without touching selectedPosition, and onImageRemoved runs even when
         * the image was not in the set.
         */
        holder.binding.textLabel.setOnClickListener { view ->
            if (selectedImages.contains(imageUri)) {
                selectedImages.remove(imageUri)
                notifyItemChanged(holder.bindingAdapterPosition)
                notifyDataSetChanged()
            }
            onImageRemoved(imageUri, selectedImages)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageCardBinding.inflate(inflater)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return images.size
    }
}
