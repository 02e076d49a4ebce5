/*
 * Shows chat messages as header rows, each with a round avatar, the sender's first name, the
 * message text, a badge icon and a status label. Every row uses one layout, and the view holder
 * reads the message at its position from the adapter's list. Each bind sets every visual state
 * again, so a recycled row never keeps an earlier row's badge, label or colour. A row click passes
 * the message and its position to onUserClicked.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHeaderBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.chat.Message
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
class MessageAdapter(
    val messages: List<Message>,
    val context: Context,
    val onUserClicked: (Message, Int) -> Unit
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {

        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_header, parent, false)

        return MessageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {

        viewHolder.bind(position)
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once per holder, so each bind reuses the same view references.
         */
        val binding = ItemHeaderBinding.bind(itemView)

        fun bind(position: Int) {
            val message = messages[position]

            // Glide shows the default user icon while loading, then crops the avatar to fill the
            // view and to a circle.
            Glide.with(context)
                .load(message.avatar)
                .placeholder(R.drawable.ic_users_default)
                .transform(CenterCrop(), CircleCrop())
                .into(binding.thumbnailImage)

            binding.subtitleText.text = message.first_name
            binding.titleText.text = message.message

            // Boost wins over for-you when both flags are set; with neither flag set the icon is
            // removed from the layout.
            if (message.is_boost_connection) {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconImage.setBackgroundResource(R.drawable.boost)
            } else if (message.sent_from_for_you) {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconImage.setBackgroundResource(R.drawable.for_you)
            }else{
                binding.iconImage.visibility = View.GONE
            }

            // Reset to visible first, because the last branch below hides it and this holder may
            // be reused for another row.
            binding.timeText.visibility = View.VISIBLE

            // no_message_sent wins over has_sent_last_message; with neither set the label is
            // INVISIBLE, which, unlike GONE, keeps its space in the layout.
            if (message.no_message_sent) {
                binding.timeText.setText("Message First")
                binding.timeText.background =
                    ResourcesCompat.getDrawable(context.resources, R.drawable.green_rect_bg, null)
            } else if (message.has_sent_last_message) {
                binding.timeText.setText("Your turn")
                binding.timeText.background =
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.primary_bg,
                        null
                    )
            } else {
                binding.timeText.visibility = View.INVISIBLE
            }

            // Only the last row drops its divider: with 5 messages, position 4 gets GONE and
            // positions 0 to 3 get VISIBLE.
            binding.dividerView.visibility =
                if (position == messages.size - 1) View.GONE else View.VISIBLE

            // Unread messages get navy_blue text and read ones get cambridge.
            if (message.unread) {
                binding.titleText.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.navy_blue,
                        null
                    )
                )
            } else {
                binding.titleText.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.cambridge,
                        null
                    )
                )
            }


            // The listener is replaced on each bind, so it refers to the message and position last
            // bound to this row.
            binding.root.setOnClickListener { view: View? ->
                onUserClicked(message, position)
            }
        }

    }
}
