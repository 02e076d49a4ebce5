/*
 * Binds a list of image folders to icon-and-text rows. Each row shows the folder's name and image
 * count, and loads the folder's first image through Glide with 15-pixel rounded corners. Tapping a
 * row passes its folder to the click callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextItemBinding
import com.dalvonex.app.domain.model.ImageFolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class FolderAdapter(
    private val folders: List<ImageFolder>,
    private val onFolderClick: (ImageFolder) -> Unit
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {

    class FolderViewHolder(val binding: IconTextItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val binding = IconTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderViewHolder(binding)
    }

    override fun getItemCount(): Int = folders.size

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folder = folders[position]

        holder.binding.apply {
            title.text = folder.name
            subtitle.text = folder.imageCount.toString()

            Glide.with(holder.itemView.context)
                .load(folder.firstImageUri)
                .transform(RoundedCorners(15))
                .into(icon)
        }

        // The listener is set again on every bind, so a recycled row reports the folder it now
        // shows rather than one bound to it earlier.
        holder.itemView.setOnClickListener { onFolderClick(folder) }
    }
}
