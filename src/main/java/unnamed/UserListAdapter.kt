/*
 * Lists profiles in a RecyclerView, one card each with a rounded image, a first name and a
 * distance or location line, and reports taps to the listener the caller supplies. Each holder
 * binds through ViewBinding on the inflated item view and reads the adapter's current userList at
 * bind time.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMediaBinding
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.Profile
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class UserListAdapter(
    val context: Context, var userList: MutableList<Profile>,
    private var isLiked: Boolean, private val likedListAdapterInterface: OnProfileClickListener
) :
    RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {
    interface OnProfileClickListener {
        fun onProfileClick(profile: Profile, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_media, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemMediaBinding = ItemMediaBinding.bind(itemView)
        fun bind(position: Int) {
            // The list is read at bind time, so changes to userList show only after the adapter is
            // notified.
            val item: Profile = userList[position]
            // If loading fails, for example when a profile with no avatar and an empty photos list
            // makes photos[0] throw, the error is logged and any pending load on the image view is
            // cleared.
            try {
                val requestManager = Glide.with(context)
                val avatar = item.avatar
                // Falls back to the first photo when there is no avatar.
                requestManager.load(avatar ?: item.photos[0].photo)
                    .transform(CenterCrop(), RoundedCorners(AppUtils.dpToPixels(15, context)))
                    .into(binding.actionImage)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
                Glide.with(context).clear(binding.actionImage)
            }
            binding.titleText.setText(item.general_information.first_name.toString())
            val subtitle: String?
            subtitle = if (!item.distance.isNullOrEmpty()) {
                item.distance + " km away"
            } else {
                item.general_information.location?.summary
            }
            binding.subtitleText.setText(subtitle)
            // The listener receives the bound profile and the position captured at bind time,
            // which can be out of date if items move without a rebind.
            binding.getRoot().setOnClickListener { view ->
                AppUtils.disableViewTemporarily(view)
                likedListAdapterInterface.onProfileClick(item, position)
            }
        }
    }
}
