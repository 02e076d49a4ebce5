/*
 * Binds four profile photo slots: filled slots load their photo with Glide and may show a feedback
 * header and prompt status, while empty slots show an add or placeholder image. The host pushes
 * data through setPhotos and setBlurred and receives taps through the constructor callbacks, each
 * given the slot position. While blurred, no image is loaded and slots keep a progress bar.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.ProgressItemBinding

import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.profile.Photo
import com.bumptech.glide.Glide

import com.bumptech.glide.load.DataSource

import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target

class PhotoAdapter(
    images: List<Photo>,
    private var showAddButton: Boolean,
    private var onPhotoClick: ((index: Int) -> Unit)?,
    private var onAddClick: ((index: Int) -> Unit)?,
    val errorImages: () -> Unit,
    private val onPromptClick: ((promptIndex: Int) -> Unit)?,
    private val onFeedbackClick: ((photoIndex: Int) -> Unit)?,
    context: Context?,
    private val dataStore: DataStore
) :
    RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    /**
     * When true, binding skips the Glide load and the feedback header; it takes effect when slots
     * are next bound, e.g. by setPhotos.
     */
    private var blurred = false

    fun setBlurred(blurred: Boolean) {
        this.blurred = blurred
    }

    /**
     * Always four slots; positions past the end of photos render as empty slots.
     */
    override fun getItemCount(): Int {
        return 4
    }

    private var photos = images

    /**
     * Rebinds every slot, which also applies a blur state set beforehand.
     */
    fun setPhotos(photoList: List<Photo>) {
        this.photos = photoList.toMutableList()
        this.notifyDataSetChanged()
    }

    class PhotoViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)


    class ImageLoadListener(
        private val holder: PhotoViewHolder,
        private val adapter: PhotoAdapter
    ) : RequestListener<Drawable> {
        /**
         * Returning false lets Glide still run its own failure handling for the target after
         * errorImages is called.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            holder.binding.progressBar.visibility = View.GONE
            adapter.errorImages()
            return false
        }

        /**
         * Returning false lets Glide set the drawable itself; the menu button appears only once a
         * photo has loaded.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            holder.binding.menuButton.visibility = View.VISIBLE
            holder.binding.progressBar.visibility = View.GONE
            return false

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ProgressItemBinding.inflate(LayoutInflater.from(parent.context))
        return PhotoViewHolder(binding)
    }

    /**
     * First picks the slot image from whether a photo exists and the blur flag, then sets
     * overlays, texts and click routing, then sizes margins from the blur background's visibility.
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val context = holder.binding.root.context
        // True if any photo has feedback; it recolors the counter and title text on every slot.
        val hasSentBacks = photos.any { it.feedback_prompt_v3 != null }
        // With two photos, positions 0 and 1 take this branch and 2 and 3 fall to the empty-slot
        // branches.
        if(photos.count() > position) {
            // A null photo string leaves uri null, and Glide reports a null model as a failed
            // load, reaching onLoadFailed.
            val uri = if (photos[position].photo != null)Uri.parse(photos[position].photo)  else null
            // Nothing is loaded here, so the listener never runs and the spinner stays visible.
            if (blurred) {
                holder.binding.headerLayout.visibility = View.GONE
                holder.binding.bodyImage.setImageDrawable(null)
                holder.binding.progressBar.visibility = View.VISIBLE
                holder.binding.closeButton.visibility = View.GONE
                holder.binding.menuButton.visibility = View.GONE
            } else {
                holder.binding.closeButton.visibility = View.GONE
                holder.binding.progressBar.visibility = View.VISIBLE
                Glide.with(context).load(uri)
                    .transform(CenterCrop(), RoundedCorners(AppUtils.dpToPixels(10, context)))
                    .placeholder(R.drawable.photo_loading).listener(ImageLoadListener(holder, this))
                    .into(holder.binding.bodyImage)
            }
        } else if (blurred) {
            holder.binding.progressBar.visibility = View.VISIBLE
            holder.binding.closeButton.visibility = View.GONE
            holder.binding.menuButton.visibility = View.GONE
        } else {
            // Glide keeps only the latest request for a view, so the add or placeholder load below
            // replaces this one.
            holder.binding.progressBar.visibility = View.GONE
            Glide.with(context).load(R.drawable.photo_placeholder).transform(RoundedCorners(AppUtils.dpToPixels(10, context))).centerCrop().into(holder.binding.bodyImage)
            holder.binding.progressBar.visibility = View.GONE
            if(showAddButton) {
                holder.binding.progressBar.visibility = View.GONE
                Glide.with(context).load(R.drawable.photo_add).transform(RoundedCorners(10)).centerCrop().into(holder.binding.bodyImage)
            } else {
                holder.binding.progressBar.visibility = View.GONE
                Glide.with(context).load(R.drawable.photo_placeholder).transform(RoundedCorners(10)).centerCrop().into(holder.binding.bodyImage)
            }

            holder.binding.closeButton.visibility = View.VISIBLE
            holder.binding.menuButton.visibility = View.GONE
        }

        // Listeners capture the position given to this bind; setPhotos rebinds every slot, so
        // positions stay current.
        holder.binding.closeButton.setOnClickListener {
            onPhotoClick?.invoke(position)
        }
        holder.binding.menuButton.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            // Empty slots ignore the tap.
            if(position < photos.count()) {
                onAddClick?.invoke(position)
            }
        }
        holder.binding.headerLayout.setOnClickListener {
            onFeedbackClick?.invoke(position)
        }
        // Overlay, text and click routing apply only with the add button off; with it on, the
        // overlays are hidden.
        if(!showAddButton) {
            if(position < photos.count()) {
                holder.binding.titleText.visibility = View.GONE
                // An empty listener replaces one a reused holder may carry, so taps on a photo
                // without feedback do nothing.
                if (photos[position].feedback_prompt_v3 == null) {
                    holder.binding.headerLayout.visibility = View.GONE
                    holder.binding.imageBlurBackground.visibility = View.GONE
                    holder.binding.bodyImage.setOnClickListener {}
                } else {
                    if (blurred) {
                        holder.binding.headerLayout.visibility = View.GONE
                        holder.binding.imageBlurBackground.visibility = View.GONE
                    } else {
                        holder.binding.imageBlurBackground.visibility = View.VISIBLE
                        holder.binding.headerLayout.visibility = View.VISIBLE
                        val issue = photos[position].feedback_prompt_v3!!.issue
                        var icon_name = issue.icon_name
                        // Capitalizes only the first character, e.g. "blurry" becomes "Blurry"; an
                        // empty name is shown unchanged.
                        if (icon_name.isNotEmpty()) {
                            icon_name =
                                (if (icon_name[0].isLowerCase()) icon_name[0].titlecase() else icon_name[0].toString()) + icon_name.substring(
                                    1
                                )
                        }
                        holder.binding.headerText.text = icon_name
                    }
                    holder.binding.bodyImage.setOnClickListener {
                        onFeedbackClick?.invoke(position)
                    }
                }
                // Slots without a prompt_id show the counter, colored by whether any photo has
                // feedback; slots with one show the status text instead.
                if (photos[position].prompt_id == null) {
                    holder.binding.statusText.visibility = View.GONE
                    holder.binding.counterText.visibility = View.VISIBLE
                    if(hasSentBacks) {
                        holder.binding.counterText.setTextColor(
                            ContextCompat.getColor(context, R.color.selected_text)
                        )
                    } else {
                        holder.binding.counterText.setTextColor(
                            ContextCompat.getColor(context, R.color.counter_text)
                        )
                    }
                } else {
                    holder.binding.statusText.visibility = View.VISIBLE
                    holder.binding.counterText.visibility = View.GONE

                }
                holder.binding.overlayLayout.setOnClickListener {
                    onPromptClick?.invoke(position)
                }
            } else {
                // Empty slot with the add button off: the title shows and overlay taps go to
                // onPhotoClick rather than onPromptClick.
                holder.binding.imageBlurBackground.visibility = View.GONE
                holder.binding.headerLayout.visibility = View.GONE
                holder.binding.titleText.visibility = View.VISIBLE
                if(hasSentBacks){
                    holder.binding.titleText.setTextColor(
                        ContextCompat.getColor(context, R.color.selected_text)
                    )
                } else {
                    holder.binding.titleText.setTextColor(
                        ContextCompat.getColor(context, R.color.counter_text)
                    )
                }
                holder.binding.overlayLayout.setOnClickListener {
                    onPhotoClick?.invoke(position)
                }
            }

        } else {
            holder.binding.imageBlurBackground.visibility = View.GONE
            holder.binding.headerLayout.visibility = View.GONE
            holder.binding.overlayLayout.visibility = View.GONE
        }
        // A visible blur background insets the image 1dp on each side; otherwise margins reset to
        // zero, needed since holders are reused across positions.
        val params = holder.binding.bodyImage.layoutParams as ViewGroup.MarginLayoutParams
        val pp = holder.binding.imageBlurBackground.visibility
        if(pp == View.VISIBLE) {
            val margin = AppUtils.dpToPixels(1, context)
            params.setMargins(margin, margin, margin, margin)
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        holder.binding.bodyImage.layoutParams = params
    }
}
