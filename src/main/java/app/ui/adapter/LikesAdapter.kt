/*
 * Feeds a RecyclerView with a likes screen: a boost row, a header with the like count, one row per
 * liked profile and a trailing row that can ask for more. getItemCount and getItemViewType work
 * out every row from isLoading and likesYouList. onCreateViewHolder and onBindViewHolder then map
 * each view type to one holder, which reads the adapter's shared lists, flags and callbacks when
 * it is bound. While loading, three fixed rows are shown: a boost card, the header and one
 * placeholder. The update methods replace state and call notifyDataSetChanged, but isLoading,
 * hasMore, reviewCount, badgeCount and selectedFilterKey are plain setters, so callers have to
 * refresh the adapter after changing them.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameContainerBinding
import app.binding.ImageTextRowBinding2
import app.binding.ItemBoostBinding
import app.binding.ItemEmptyBinding
import app.binding.ItemPlaceholderBinding
import app.binding.DetailRowBinding
import app.binding.RelativeImageTextBinding
import app.util.Logger
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.getScreenWidth
import app.util.getScreenHeight
import app.util.logException
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.Profile
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import kotlin.math.min
import unnamed.BlurTransformation
import unnamed.RoundedCornersTransform

/**
 * likesYouList and invitesList are cleared and refilled in place by updateData, so a reference the
 * caller keeps sees the new contents. listHeight defaults to 49% of the screen height and sets the
 * height of both boost rows, minus 100dp.
 */
class LikesAdapter(

    private val context: Context,
    val likesYouList: MutableList<Profile> = mutableListOf(),
    val invitesList: MutableList<Profile> = mutableListOf(),
    val filterList: MutableList<Any> = mutableListOf(),
    isPremium: Boolean =  false, likesLimit: Int = 0,
    private var isBoosting: Boolean, private val canBoost: Boolean,
    val inviteClicked: () -> Unit = {},
    val upgradeAccount: () -> Unit = {},
    val showPopup: () -> Unit = {},
    val onScroll: () -> Unit = {},
    val buyBoost: () -> Unit = {},
    val likeClicked: (position: Int, like: Boolean)->Unit = { _, _ -> },
    val listHeight: Int = (getScreenHeight() * 0.49).toInt(),
    var subscriptionDisplayText: String = "",
    selectedFilterKey: String = "",

): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View types
    companion object Like {
        /**
         * View type ids returned by getItemViewType. REVIEW_TOP is the header row and
         * REVIEW_BOTTOM is a single liked profile.
         */
        const val REVIEW_TOP = 0
        const val REVIEW_BOTTOM = 1
        const val EMPTY = 2
        const val SPACER = 3
        const val BOOST = 4
        const val BOOST_CARD = 5
        const val PLACEHOLDER = 6
    }

    // Shadows the constructor value so updatePremium can change it and rebind every row.
    private var isPremium: Boolean = isPremium

    // Number of likes shown unlocked; bindLike treats any like at index likesLimit or above as
    // locked.
    private var likesLimit: Int = likesLimit

    // Read during binding to pick the distance icon; only updateFilterKey changes it from outside.
    var selectedFilterKey: String = selectedFilterKey
        private set

    // Changing this switches between the three loading rows and the full list, so the item count
    // changes and the adapter must be notified.
    var isLoading: Boolean = false
    // Checked when the trailing EMPTY row is bound to decide whether onScroll is called.
    var hasMore: Boolean = false
    // Shown in the boost row's review text; badgeCount is shown in the header.
    var reviewCount: Int = 0
    var badgeCount: Int = 0

    // Rebinds all rows so both the boost row and the loading boost card pick up the new style.
    fun updateBoosting(isBoosting: Boolean) {
        this.isBoosting = isBoosting
        notifyDataSetChanged()
    }

    fun updatePremium(isPremium: Boolean) {
        this.isPremium = isPremium
        notifyDataSetChanged()
    }

    fun updateLikesLimit(likesLimit: Int) {
        this.likesLimit = likesLimit
        notifyDataSetChanged()
    }

    // Does not notify, so rows already bound keep their old icon until they are rebound.
    fun updateFilterKey(updatedFilterKey: String) {
        selectedFilterKey = updatedFilterKey
    }

    // Stacks overlapping avatars of the invites after the first one
    fun bindReviewAvatars(layout: ViewGroup) {

        // The layout belongs to a recycled row, so avatars from an earlier bind are removed first
        // to stop them piling up.
        layout.removeAllViews()

        // Index 0 is skipped and indices 1 to 3 are used. With 2 invites, count is 2 and i = 2
        // fails the bounds check, so one avatar is added. With 5 invites, indices 1, 2 and 3 are
        // all shown.
        val count = min(invitesList.size, 3)

        for (i in 1..count) {

            if (i >= invitesList.size) continue

            val imageView = ImageView(context).apply {
                background = ResourcesCompat.getDrawable(context.resources, R.drawable.frame_rounded_2, null)
                setPadding(
                    1.dpToPixels(context),
                    1.dpToPixels(context),
                    1.dpToPixels(context),
                    1.dpToPixels(context)
                )
            }

            val params = LinearLayout.LayoutParams(
                36.dpToPixels(context),
                36.dpToPixels(context)
            )

            // The left margin grows by 22dp per index: 22, 44 and 66dp for i = 1, 2 and 3.
            params.setMargins((22 * i).dpToPixels(context), 0, 0, 0)

            // The avatar where i + 1 equals count also gets a 16dp end margin; with count 3 that
            // is i = 2.
            if (i + 1 == count) {
                params.setMargins((22 * i).dpToPixels(context), 0, 16.dpToPixels(context), 0)
            }

            imageView.layoutParams = params

            // Falls back to the profile avatar when the profile has no photos.
            val photo = if (invitesList[i].photos.isEmpty()) invitesList[i].avatar
            else invitesList[i].photos[0].photo

            Picasso.get().load(photo)
                .placeholder(R.drawable.frame_rounded_l)
                .transform(RoundedCornersTransform(36.dpToPixels(context), 0))
                .fit().centerCrop()
                .into(imageView)

            layout.addView(imageView)
        }
    }

    fun updateFilterList(updatedFilterList: List<Any>) {
        filterList.clear()
        filterList.addAll(updatedFilterList)
        notifyDataSetChanged()
    }

    // Loading always gives three rows. Otherwise there are two top rows, one row per like and a
    // trailing row, so 4 likes give 7 rows.
    override fun getItemCount(): Int {

        if (isLoading) return 3
        return likesYouList.size + 3

    }

    // Clears and refills the existing lists rather than replacing them, then rebinds everything.
    fun updateData(updatedInvitesList: List<Profile>, updatedLikesList: List<Profile>) {

        invitesList.clear()
        likesYouList.clear()
        invitesList.addAll(updatedInvitesList)
        likesYouList.addAll(updatedLikesList)
        notifyDataSetChanged()

    }
    
    // When not loading, with 4 likes: 0 is BOOST, 1 is REVIEW_TOP, 2 to 5 are REVIEW_BOTTOM and 6
    // is EMPTY.
    override fun getItemViewType(position: Int): Int {
        return when(isLoading) {
            true -> when(position) {
                0 -> Like.BOOST_CARD
                1 -> Like.REVIEW_TOP
                else -> Like.PLACEHOLDER
            }
            false -> when {
                position == 0 -> Like.BOOST
                position == 1 -> Like.REVIEW_TOP
                // With no likes the count is 3 and position 2 becomes SPACER, so no EMPTY row is
                // bound and onScroll is not triggered from it.
                likesYouList.isEmpty() -> Like.SPACER
                position == likesYouList.size + 2 -> Like.EMPTY
                else -> Like.REVIEW_BOTTOM
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Casts by view type, so each type must be created in onCreateViewHolder with the matching
        // holder class, or the cast fails.
        when(viewHolder.itemViewType) {
            Like.BOOST -> (viewHolder as BoostViewHolder).bindBoost(position)
            Like.REVIEW_TOP -> (viewHolder as InvitesHeaderViewHolder).bindHeader(position)
            Like.REVIEW_BOTTOM -> (viewHolder as LikeViewHolder).bindLike(position)
            Like.EMPTY -> (viewHolder as EmptyViewHolder).bindEmpty(position)
            Like.SPACER -> (viewHolder as SpacerViewHolder).bindSpacer(position)
            Like.PLACEHOLDER -> (viewHolder as PlaceholderViewHolder).bindPlaceholder(position)
            Like.BOOST_CARD -> (viewHolder as BoostCardViewHolder).bindBoostCard(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {
            Like.BOOST -> LayoutInflater.from(context).inflate(R.layout.item_boost, parent, false)
                .let { BoostViewHolder(it) }

            Like.REVIEW_TOP -> LayoutInflater.from(context).inflate(R.layout.detail_row, parent, false)
                .let { InvitesHeaderViewHolder(it) }

            Like.REVIEW_BOTTOM -> LayoutInflater.from(context).inflate(R.layout.relative_image_text, parent, false)
                .let { LikeViewHolder(it) }

            Like.EMPTY -> LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false)
                .let { EmptyViewHolder(it) }

            Like.SPACER -> LayoutInflater.from(context).inflate(R.layout.frame_container, parent, false)
                .let { SpacerViewHolder(it) }

            Like.PLACEHOLDER -> LayoutInflater.from(context).inflate(R.layout.item_placeholder, parent, false)
                .let { PlaceholderViewHolder(it) }

            Like.BOOST_CARD -> LayoutInflater.from(context).inflate(R.layout.image_text_row_2, parent, false)
                .let { BoostCardViewHolder(it) }

            else -> LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false)
                .let { EmptyViewHolder(it) }
        }

    }

    // Full boost row, shown when not loading: boost controls, a review button and, when there are
    // invites, a card that previews one invite.
    private inner class BoostViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindBoost(position: Int) {

            val binding = ItemBoostBinding.bind(itemView)

            val layoutParams = binding.card.layoutParams
            // The branches below set the card height again because a recycled row may still carry
            // the other branch's height.
            layoutParams.height = listHeight - 100.dpToPixels(context)
            binding.card.layoutParams = layoutParams

            binding.boostButton.setOnClickListener {
                it.disableViewTemporarily()
                buyBoost()
            }

            binding.boostText.setOnClickListener {
                it.disableViewTemporarily()
                buyBoost()
            }

            // Boosting flips the text colour, icon, background and label together.
            binding.boostText.setTextColor(ResourcesCompat.getColor(context.resources, if (isBoosting) R.color.sam_background else R.color.white, null))
            binding.boostIcon.setImageResource(if (isBoosting) R.drawable.sam_ic_status else R.drawable.sam_ic_boost)
            binding.boostButton.background = ResourcesCompat.getDrawable(context.resources, if (isBoosting) R.drawable.frame_rounded_data else R.drawable.frame_rounded_background, null)
            binding.boostText.text = if (isBoosting) "Boosting" else "Boost"

            // Only the button is hidden when canBoost is false; the text keeps its click handler.
            binding.boostButton.isVisible = canBoost

            binding.reviewButton.setOnClickListener {
                it.disableViewTemporarily()
                showPopup()
            }

            // With no invites, the card wraps its content, shows the empty state and drops its
            // background. The else branch restores the fixed height and background.
            if (invitesList.isEmpty()) {

                val layoutParams = binding.card.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.card.layoutParams = layoutParams

                binding.emptyState.visibility = View.VISIBLE
                binding.filledContent.visibility = View.GONE

                binding.card.background = null

            } else {

                val layoutParams = binding.card.layoutParams
                layoutParams.height = listHeight - 100.dpToPixels(context)
                binding.card.layoutParams = layoutParams

                binding.card.setOnClickListener {
                    it.disableViewTemporarily()
                    inviteClicked()
                }

                binding.card.background = ContextCompat.getDrawable(context, R.drawable.frame_a)

                binding.emptyState.visibility = View.GONE
                binding.filledContent.visibility = View.VISIBLE

                // The preview shows the last invite, while bindReviewAvatars starts from index 1.
                val invite = invitesList.last()
                val layout = binding.reviewLayout
                bindReviewAvatars(layout)

                Picasso.get().load(invite.photos.getOrNull(0)?.photo)
                    .fit().centerCrop()
                    .transform(RoundedCornersTransform(10.dpToPixels(context), 0))
                    .into(binding.avatar)

                val name = invite.general_information.first_name
                val location = if (invite.distance_v1.isNullOrEmpty()) {
                    invite.general_information.location?.summary
                } else {
                    invite.distance_v1
                }

                binding.nameText.text = name
                if (invite.verification_status.equals("verified", ignoreCase = true)) binding.verifiedIcon.visibility = View.VISIBLE
                else binding.verifiedIcon.visibility = View.GONE
                binding.ageText.text = " ${invite.general_information.age}"

                // The distance line appears only when distance_v1 is non-empty, so the text shown
                // there is distance_v1.
                if (invite.distance_v1.isNullOrEmpty()) {
                    binding.distanceLayout.visibility = View.GONE
                    binding.distanceIcon.visibility = View.GONE
                    binding.distanceText.visibility = View.GONE
                } else {
                    binding.distanceLayout.visibility = View.VISIBLE
                    binding.distanceIcon.visibility = View.VISIBLE
                    binding.distanceText.text = location
                    binding.distanceText.visibility = View.VISIBLE

                    // Other filter keys leave the icon untouched, so a recycled row keeps whatever
                    // icon it had from an earlier bind.
                    val distanceIcon: Int = when (selectedFilterKey) {
                        "nearby" -> R.drawable.sam_ic_location
                        "recently_active" -> R.drawable.sam_ic_mobile
                        else -> -1
                    }

                    if (distanceIcon != -1) {
                        binding.distanceIcon.setImageResource(distanceIcon)
                    }
                }

                // Caps the count at 999+ and uses the plural above one: 1 gives Tap to review 1
                // Comment, 5 gives 5 Comments, and 1500 gives 999+ Comments.
                binding.reviewText.text = buildString {
                    append("Tap to review ")
                    if (reviewCount >= 1000) append("999+")
                    else append(reviewCount)
                    append(if (reviewCount > 1) " Comments" else " Comment")
                }

            }

        }

    }

    // Header row, shown both while loading and after, with the like badge, subscription text and
    // upgrade link.
    private inner class InvitesHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindHeader(position: Int) {

            val binding = DetailRowBinding.bind(itemView)

            if (likesYouList.size > 0) {
                if (isPremium) binding.subtitleText.visibility = View.GONE
                else binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            // A count of 1000 or more shows 999+; the badge is hidden at 0 or below.
            binding.titleText.text = if (badgeCount >= 1000) "999+"
            else "$badgeCount"
            binding.titleText.isVisible = badgeCount > 0

            binding.subtitleText.text = subscriptionDisplayText
            // This runs after the check above and sets the final visibility. A premium user with
            // badgeCount 5 has the subtitle hidden; a premium user with badgeCount 0, or any
            // non-premium user, has it shown.
            binding.subtitleText.isVisible = !isPremium || badgeCount <= 0

            // The upgrade link shows only to non-premium users once loading has finished.
            binding.statusText.isVisible = !isPremium && !isLoading

            binding.statusText.setOnClickListener {
                it.disableViewTemporarily()
                upgradeAccount()
            }

        }

    }

    // One liked profile: a photo tile sized from the screen width, blurred when locked, with the
    // name and distance.
    private inner class LikeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindLike(position: Int) {

            val binding = RelativeImageTextBinding.bind(itemView)

            // Subtracts the boost and header rows, so position 2 maps to likesYouList[0].
            val pos = position - 2
            val like = likesYouList[pos]
            // With likesLimit 3, indices 0 to 2 are open and index 3 onward is locked; likesLimit
            // 0 locks every like.
            val isLocked = pos >= likesLimit

            val layoutParams = binding.root.layoutParams
            // Half the screen width minus 20dp, times 1.6. On a 1080px-wide screen at 3x density
            // that is (540 - 60) * 1.6 = 768px.
            layoutParams.height = ((getScreenWidth() / 2 - 20.dpToPixels(context)) * 1.6).toInt()
            binding.root.layoutParams = layoutParams

            // Both branches report the like's index; the flag passed is true only for unlocked
            // likes.
            if (!isLocked) {
                binding.root.setOnClickListener {
                    it.disableViewTemporarily()
                    likeClicked(pos, true)
                }
            } else {
                binding.root.setOnClickListener {
                    it.disableViewTemporarily()
                    likeClicked(pos, false)
                }
            }

            // Falls back to the top-level first_name when general_information has none.
            val name = like.general_information.first_name ?: like.first_name
            val location = if (like.distance_v1.isNullOrEmpty()) {
                like.general_information.location?.summary
            } else {
                like.distance_v1
            }

            binding.secondText.text = name

            // footerLayout is shown only for profiles whose status is verified, ignoring case.
            if (like.verification_status.equals("verified", ignoreCase = true)) binding.footerLayout.visibility = View.VISIBLE
            else binding.footerLayout.visibility = View.GONE

            if (like.distance_v1.isNullOrEmpty()) {
                binding.containerLayout.visibility = View.GONE
                binding.secondImage.visibility = View.GONE
                binding.firstText.visibility = View.GONE
            } else {
                binding.containerLayout.visibility = View.VISIBLE
                binding.secondImage.visibility = View.VISIBLE
                binding.firstText.text = location
                binding.firstText.visibility = View.VISIBLE

                val distanceIcon: Int = when (selectedFilterKey) {
                    "nearby" -> R.drawable.sam_ic_location
                    "recently_active" -> R.drawable.sam_ic_mobile
                    else -> -1
                }

                if (distanceIcon != -1) {
                    binding.secondImage.setImageResource(distanceIcon)
                }

            }

            val transformations: MutableList<Transformation> = mutableListOf()

            // Blur is added whenever an avatar is set and again for locked likes of non-premium
            // users, so the two can stack. Picasso applies transformations in list order, so the
            // rounded corners come after any blur.
            if (like.avatar != null) transformations.add(BlurTransformation(context, 100))
            if (isLocked && !isPremium) transformations.add(BlurTransformation(context, 100))
            transformations.add(RoundedCornersTransform(10.dpToPixels(context), 0))

            val photo = if (like.photos.isNullOrEmpty()) null else like.photos[0].photo

            try {

                // Loads the avatar if there is one, otherwise the first photo.
                Picasso.get().load(like.avatar ?: photo)
                    .fit().centerCrop()
                    .transform(transformations)
                    .into(binding.thirdImage)

            } catch (ex: Exception) {
                // An exception while building the request is logged twice over and leaves the tile
                // without a new image.
                ex.logException()
                Logger.logDebug("Exception", ex.toString())
            }

        }

    }

    // Trailing row after the last like; binding it calls onScroll when hasMore is false.
    private inner class EmptyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindEmpty(position: Int) {
            ItemEmptyBinding.bind(itemView)
            if (!hasMore) onScroll()
        }

    }

    // Used only when there are no likes; it gets the same height as a like tile, which fills the
    // first list row.
    private inner class SpacerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindSpacer(position: Int) {
            val binding = FrameContainerBinding.bind(itemView)
            val layoutParams = binding.root.layoutParams
            layoutParams.height = ((getScreenWidth() / 2 - 20.dpToPixels(context)) * 1.6).toInt()
            binding.root.layoutParams = layoutParams
        }

    }

    // Being a nested class without the adapter's context, it subtracts 40 raw pixels rather than a
    // dp value, so its height can differ from a like tile's.
    private class PlaceholderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindPlaceholder(position: Int) {
            val binding = ItemPlaceholderBinding.bind(itemView)
            val layoutParams = binding.root.layoutParams
            layoutParams.height = ((getScreenWidth() / 2 - 40) * 1.6).toInt()
            binding.root.layoutParams = layoutParams
        }

    }

    // Boost row shown at position 0 while loading. It is styled from isBoosting and canBoost like
    // bindBoost, but here the arrow opens the popup.
    private inner class BoostCardViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindBoostCard(position: Int) {

            val binding = ImageTextRowBinding2.bind(itemView)

            val layoutParams = binding.relativeLayout.layoutParams
            layoutParams.height = listHeight - 100.dpToPixels(context)
            binding.relativeLayout.layoutParams = layoutParams

            binding.titleText.setTextColor(ResourcesCompat.getColor(context.resources, if (isBoosting) R.color.sam_background else R.color.white, null))
            binding.iconImage.setImageResource(if (isBoosting) R.drawable.sam_ic_status else R.drawable.sam_ic_boost)
            binding.firstLayout.background = ResourcesCompat.getDrawable(context.resources, if (isBoosting) R.drawable.frame_rounded_data else R.drawable.frame_rounded_background, null)
            binding.titleText.text = if (isBoosting) "Boosting" else "Boost"

            binding.firstLayout.isVisible = canBoost

            binding.firstLayout.setOnClickListener {
                it.disableViewTemporarily()
                buyBoost()
            }

            binding.titleText.setOnClickListener {
                it.disableViewTemporarily()
                buyBoost()
            }

            binding.arrowImage.setOnClickListener {
                it.disableViewTemporarily()
                showPopup()
            }

        }

    }

}
