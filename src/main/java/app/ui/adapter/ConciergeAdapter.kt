/*
 * Feeds a RecyclerView from one ConciergeListResponse. The rows are a one-pixel spacer, an
 * optional clickable message row, one row per user and an empty footer. getItemCount,
 * getItemViewType and onBindViewHolder each decide separately whether the message row exists,
 * using box_message and know_more_message_2, so all three must keep the same position layout.
 * Profile rows turn their adapter position back into an index in response.users. Taps on a user or
 * on the message link go out through ConciergeCallback, together with the response's
 * has_concierge_subscription flag.
 */
package app.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ItemEmptyBinding
import app.binding.TableInfoBinding
import app.binding.TitleBinding
import unnamed.RoundedCornersTransform
import app.util.AppUtils
import app.util.CustomTypefaceSpan
import com.dalvonex.app.R
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.domain.model.Profile
import com.squareup.picasso.Picasso

class ConciergeAdapter(
    private val context: Context,
    private var callback: ConciergeCallback
) : RecyclerView.Adapter<ViewHolder>() {

    fun getCallback() = callback

    /**
     * Both methods receive response.has_concierge_subscription as isMembershipPlus.
     */
    interface ConciergeCallback {
        fun onUserClick(profile: Profile, adapterPosition: Int, isMembershipPlus: Boolean)

        fun onSubscriptionRequested(isMembershipPlus: Boolean)
    }

    var expanded = true

    var response: ConciergeListResponse = ConciergeListResponse()
        set(value) {
            // Row count, view types and bindings all depend on this object, so any new response
            // rebinds the whole list rather than single items.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // The message row exists when either message field is non-empty. For example, 4 users with
        // a box_message give 4 + 3 = 7 rows, and with neither message 4 + 2 = 6.
        val hasMore = (response.box_message?.isNotEmpty() == true || response.know_more_message_2?.isNotEmpty() == true)
        val extraItems = if (hasMore) 3 else 2
        return response.users.size + extraItems
    }

    override fun getItemViewType(position: Int): Int {
        val hasMore = (response.box_message?.isNotEmpty() == true || response.know_more_message_2?.isNotEmpty() == true)

        // With the message row, users take positions 2 to users.size + 1: 4 users sit at 2–5 and
        // the footer at 6. Without it, type 1 is never returned and users take positions 1 to
        // users.size.
        return if (hasMore) {
            when (position) {
                0 -> 0 // spacer
                1 -> 1 // box message
                response.users.size + 2 -> 2 // footer
                else -> 3 // profile
            }
        } else {
            when (position) {
                0 -> 0 // spacer
                response.users.size + 1 -> 2 // footer
                else -> 3 // profile
            }
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val hasMore = (response.box_message?.isNotEmpty() == true || response.know_more_message_2?.isNotEmpty() == true)
        when (holder.itemViewType) {
            0 -> (holder as SpacerViewHolder).bindSpacer()
            1 -> (holder as BoxMessageViewHolder).bindBoxMessage()
            2 -> (holder as FooterViewHolder).bindFooter()
            3 -> {
                // Subtracts the leading rows, so users[0] sits at position 2 when the message row
                // exists and at position 1 otherwise.
                val userPosition = if (hasMore) position - 2 else position - 1
                (holder as ProfileViewHolder).bindProfile(userPosition)
            }
        }
    }


    /**
     * These view type numbers must match the ones getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> SpacerViewHolder(inflater.inflate(R.layout.item_empty, parent, false))
            1 -> BoxMessageViewHolder(inflater.inflate(R.layout.item_image_panel, parent, false))
            2 -> FooterViewHolder(inflater.inflate(R.layout.item_empty_footer, parent, false))
            3 -> ProfileViewHolder(inflater.inflate(R.layout.item_table_info, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }


    private inner class SpacerViewHolder(itemView: View) : ViewHolder(itemView) {
        private val binding = ItemEmptyBinding.bind(itemView)

        fun bindSpacer() {
            // Only the height is changed, so the row still takes up one pixel in the list.
            itemView.layoutParams = itemView.layoutParams.apply { height = 1 }
        }
    }

    inner class BoxMessageViewHolder(itemView: View) : ViewHolder(itemView) {
        private val binding = TitleBinding.bind(itemView)

        fun bindBoxMessage() {
            // know_more_message_2 only decides whether this row exists and is never shown. When
            // box_message is null, the text is just the appended link phrase.
            if (response.box_message.isNullOrEmpty() && response.know_more_message_2.isNullOrEmpty()) {
                binding.titleText.visibility = View.GONE
                return
            }
            val text: String = (response.box_message ?: "") + " Watch this clip."
            val spannableString = SpannableString(text)
            val typeface = ResourcesCompat.getFont(context, R.font.poppins_semi_bold)
            // The trailing "Watch this clip." is the clickable, styled part
            val boldStartIndex = text.length - 16
            val boldEndIndex = text.length
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // While the subscription flag is null, the tap reports nothing.
                    response.has_concierge_subscription?.let { callback.onSubscriptionRequested(it) }
                }
            }, boldStartIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val typefaceSpan = if (typeface != null) CustomTypefaceSpan("", typeface) else null
            spannableString.setSpan(
                typefaceSpan,
                boldStartIndex,
                boldEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_yellow_bold)),
                boldStartIndex,
                boldEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleText.text = spannableString
            // LinkMovementMethod passes touches on the TextView to the ClickableSpan; without it
            // the phrase is styled but cannot be tapped.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()

            // Visibility is set only once the flag is known: true hides the prompt and false shows
            // it. A null flag leaves the view's current visibility unchanged.
            if (response.has_concierge_subscription != null) {
                if (response.has_concierge_subscription == true) {
                    binding.titleText.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.VISIBLE
                }
            }
        }
    }

    private inner class ProfileViewHolder(itemView: View) : ViewHolder(itemView) {
        private val binding = TableInfoBinding.bind(itemView)

        fun bindProfile(userPosition: Int) {
            // userPosition comes from onBindViewHolder after the leading rows have been
            // subtracted.
            val profile = response.users[userPosition]

            val photos = profile.photos

            //Load the first photo
            val statusImage = if (photos != null) if (photos.isEmpty()) "" else photos[0].photo else ""

            if (!statusImage.isNullOrEmpty()) {
                Picasso.get()
                    .load(statusImage)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.gradient_profile)
                    .transform(RoundedCornersTransform(AppUtils.dpToPixels(10, context), 0))
                    .into(binding.statusImage)
            } else {
                // Cancelling and clearing stop a recycled row from keeping the previous user's
                // image or receiving that user's pending load.
                Picasso.get().cancelRequest(binding.statusImage)
                binding.statusImage.setImageDrawable(null)
            }

            binding.nameText.text = profile.general_information.first_name

            // The match ignores case, so "Verified" also shows footerLayout.
            if (profile.verification_status.equals("verified", true)) {
                binding.footerLayout.visibility = View.VISIBLE
            } else {
                binding.footerLayout.visibility = View.GONE
            }
            // A non-empty distance wins: "12" shows "12 km away". Otherwise the location summary
            // is shown.
            if (profile.distance?.isNotEmpty() == true) {
                binding.valueText.text = "${profile.distance} km away"
            } else {
                binding.valueText.text =
                    profile.general_information.location?.summary
            }

            // The listener captures this bind's profile and userPosition, but it reads the
            // subscription flag only when tapped.
            binding.root.setOnClickListener {
                AppUtils.disableViewTemporarily(it)
                callback.onUserClick(profile, userPosition, response.has_concierge_subscription!!)
            }
        }
    }

    private inner class FooterViewHolder(itemView: View) : ViewHolder(itemView) {

        fun bindFooter() {
            ItemEmptyBinding.bind(itemView)
        }
    }

    companion object

}
