/*
 * Shows profile cards in a RecyclerView in two modes. When expanded, every profile gets a card.
 * When collapsed, only the first half is shown, followed by a review card that holds blurred
 * avatars of the remaining half. updateProfiles swaps the list and the mode together and rebinds
 * everything; getItemViewType and getItemCount turn positions into card kinds. ProfileViewHolder
 * fills each card and wires click handlers that swap between a matches panel and a comment
 * section, reporting choices to ForYouListener. Card widths come from reviewWidth, which is
 * derived once from the display metrics and spacing.
 */
package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardButtonBinding
import app.binding.ForYouCardBinding
import unnamed.BlurTransformation
import unnamed.RoundedCornersTransform
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.getScreenWidth
import com.dalvonex.app.R
import com.dalvonex.app.data.enum_.ProfileVerifyState
import com.dalvonex.app.domain.model.Profile
import com.squareup.picasso.Picasso

/**
 * expanded is a constructor argument but updateProfiles can replace it later. userImage is the
 * image loaded into both paired photos of each card, and gender picks the relation caption.
 */
class ForYouAdapter(
    private val context: Context,
    private var expanded: Boolean,
    private val userImage: String,
    private val gender: String,
    private val metrics: DisplayMetrics,
    private val forYouAdapterInterface: ForYouListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by updateProfiles and clear, never edited in place; the review card's
     * avatar list is a subList view of it.
     */
    private var profiles: List<Profile> = emptyList()
    /**
     * Base card width in pixels, set by computeReviewWidth. With widthPixels 1080 and spacing 80
     * it is 1080 - 160 = 920.
     */
    private var reviewWidth = 0
    /**
     * Subtracted from display pixels, so it is in pixels; each card adds it back once to
     * reviewWidth.
     */
    private var spacing = 80

    companion object {
        private const val TYPE_PROFILE = 0
        private const val TYPE_REVIEW = 1
        private const val ANIMATION_DURATION = 400L
    }

    /**
     * Runs once, after the property initializers, so spacing is already 80 here;
     * computeReviewWidth must be called again if spacing changes.
     */
    init {
        computeReviewWidth()
    }

    /**
     * The list and the mode change together because both feed getItemCount and getItemViewType;
     * notifyDataSetChanged then rebinds every visible holder.
     */
    fun updateProfiles(userModelArrayList: List<Profile>, expanded: Boolean) {
        this.profiles = userModelArrayList
        this.expanded = expanded
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // When collapsed, a review card sits after the first half of the profiles
        return when {
            // With 5 collapsed profiles, 5 / 2 = 2, so positions 0 and 1 are profiles and position
            // 2, the last item, is the review card. With an empty list, position 0 is the review
            // card.
            !expanded && position == profiles.size / 2 -> TYPE_REVIEW
            else -> TYPE_PROFILE
        }
    }

    /**
     * Collapsed count is the first half plus one review slot: 5 profiles give 2 + 1 = 3 items, and
     * 0 profiles give 1.
     */
    override fun getItemCount() = when {
        expanded -> profiles.size
        else -> (profiles.size / 2) + 1
    }

    /**
     * Any view type other than the two constants is rejected with an exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PROFILE -> ProfileViewHolder(
                ForYouCardBinding.inflate(inflater, parent, false)
            )
            TYPE_REVIEW -> ReviewViewHolder(
                CardButtonBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * In collapsed mode the review card is the last item, so every profile position below size / 2
     * indexes profiles directly with no offset.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_PROFILE -> (viewHolder as ProfileViewHolder).bind(profiles[position])
            TYPE_REVIEW -> (viewHolder as ReviewViewHolder).bindReview()
        }
    }

    /**
     * Public so callers can recompute after metrics or spacing change; existing holders only pick
     * up the new width on their next bind.
     */
    fun computeReviewWidth() {
        reviewWidth = metrics.widthPixels - spacing * 2
    }

    /**
     * In collapsed mode getItemCount still returns 1 afterwards, so a review card with no avatars
     * stays on screen.
     */
    fun clear() {
        profiles = emptyList()
        notifyDataSetChanged()
    }

    /**
     * The view is made visible first and then slides up from one view height below to its resting
     * place over ANIMATION_DURATION.
     */
    private fun animateIn(view: View) {
        view.visibility = View.VISIBLE
        view.startAnimation(
            TranslateAnimation(
                0F,
                0F,
                view.height.toFloat(),
                0F
            ).apply {
                duration = ANIMATION_DURATION
            }
        )
    }

    /**
     * Visibility is set to GONE at once, and the slide down by the view's height is started after
     * that.
     */
    private fun animateOut(view: View) {
        view.visibility = View.GONE
        view.startAnimation(
            TranslateAnimation(
                0F,
                0F,
                0F,
                view.height.toFloat()
            ).apply {
                duration = ANIMATION_DURATION
            }
        )
    }

    /**
     * Implemented by the host; the adapter only calls it from click handlers and never keeps any
     * result.
     */
    interface ForYouListener {
        fun onProfileSelected(profile: Profile, position: Int)
        fun onCommentButtonClicked()
        fun onReviewClicked()
    }

    /**
     * Clears the layout and then adds one avatar per profile in the second half, so calling it
     * again on each bind does not stack duplicates.
     */
    fun addReviewAvatars(reviewLayout: RelativeLayout) {
        reviewLayout.removeAllViews()

        // One list of transforms is shared by every avatar load: a blur with radius 20, then
        // corners rounded by 36dp.
        val transforms = listOf(
            BlurTransformation(context, 20),
            RoundedCornersTransform(36.dpToPixels(context), 0)
        )
        // From size / 2 to the end, which is exactly the half that collapsed mode leaves out of
        // the profile rows; 5 profiles give indices 2..4.
        val sublist = profiles.subList(profiles.size / 2, profiles.size)
        for (i in sublist.indices) {
            val imageView = ImageView(context).apply {
                background = ResourcesCompat.getDrawable(resources,
                    R.drawable.ellipse_eclipse, null)
                setPadding(1.dpToPixels(context),
                    1.dpToPixels(context),
                    1.dpToPixels(context),
                    1.dpToPixels(context))
                layoutParams =
                    LinearLayout.LayoutParams(50.dpToPixels(context),
                        50.dpToPixels(context)).apply {
                        // The left margin grows 24dp per index, so the 50dp avatars step right: i
                        // = 0, 1, 2 give 0, 24 and 48dp.
                        setMargins((24 * i).dpToPixels(context),
                            0,
                            0,
                            0)
                    }
            }
            // A null or empty photos list throws on the !! or the [0] before Picasso runs; the
            // catch then shows mock_image_4 directly.
            try {
                Picasso.get().load(sublist[i].photos!![0].photo)
                    .placeholder(R.drawable.mock_image_4)
                    .transform(transforms)
                    .error(R.drawable.mock_image_4)
                    .fit()
                    .noFade()
                    .into(imageView)
            } catch (e: Exception) {
                imageView.setImageDrawable(ResourcesCompat.getDrawable(context.resources,
                    R.drawable.mock_image_4,
                    null))
            }
            reviewLayout.addView(imageView)
        }
    }

    /**
     * Holds no per-item state; everything is read from the adapter on each bind.
     */
    inner class ReviewViewHolder(private val binding: CardButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun onReviewClick(view: View) {
            view.disableViewTemporarily()
            forYouAdapterInterface.onReviewClicked()
        }

        fun bindReview() {
            // Width matches a profile card (reviewWidth + spacing). Height is screen width plus
            // 5%: if getScreenWidth returns 1080, 1080 + 54 = 1134. Assigning layoutParams back
            // requests a new layout.
            binding.cardContainer.layoutParams.apply {
                width = reviewWidth + spacing
                height =
                    getScreenWidth() + (getScreenWidth() * 0.05)
                        .toInt()
                binding.cardContainer.layoutParams = this
            }

            // Rebuilt on every bind, so the avatars follow the current profiles list.
            addReviewAvatars(binding.relativeContent)

            binding.button.setOnClickListener(this::onReviewClick)
        }
    }

    inner class ProfileViewHolder(private val binding: ForYouCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reports the click with the holder's current adapter position. If the matches panel is
         * showing, the card is reset after ANIMATION_DURATION on the main thread.
         */
        private fun onProfileClick(profile: Profile, view: View) {
            view.disableViewTemporarily()
            forYouAdapterInterface.onProfileSelected(profile, bindingAdapterPosition)
            try {
                if (binding.layoutForYouMatches.visibility == View.VISIBLE) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        resetCardFlip()
                    }, ANIMATION_DURATION)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        private fun onNoOpClick(view: View) {
            // no-op
        }

        /**
         * Does the same as onOpenCommentsClick. It is wired to a tap on the matches panel itself
         * rather than to the open button.
         */
        private fun onOpenCommentsAltClick(view: View) {
            view.disableViewTemporarily()
            binding.commentButton.visibility = View.VISIBLE
            binding.commentSection.visibility = View.VISIBLE
            animateOut(binding.layoutForYouMatches)
        }

        private fun onOpenCommentsClick(view: View) {
            view.disableViewTemporarily()
            binding.commentButton.visibility = View.VISIBLE
            binding.commentSection.visibility = View.VISIBLE
            animateOut(binding.layoutForYouMatches)
        }

        /**
         * The reverse of opening comments: it notifies the listener, hides both comment views and
         * slides the matches panel back in.
         */
        private fun onCommentButtonClick(view: View) {
            view.disableViewTemporarily()
            forYouAdapterInterface.onCommentButtonClicked()
            binding.commentSection.visibility = View.GONE
            binding.commentButton.visibility = View.GONE
            animateIn(binding.layoutForYouMatches)
        }

        /**
         * Sending is reported through onProfileSelected, and then the panel and both comment views
         * are all hidden.
         */
        private fun onSendCommentClick(profile: Profile, view: View) {
            view.disableViewTemporarily()
            forYouAdapterInterface.onProfileSelected(profile, bindingAdapterPosition)
            binding.layoutForYouMatches.visibility = View.GONE
            binding.commentSection.visibility = View.GONE
            binding.commentButton.visibility = View.GONE
        }

        private fun resetCardFlip() {
            binding.layoutForYouMatches.visibility = View.GONE
            binding.nameText.visibility = View.VISIBLE
            binding.commentButton.visibility = View.VISIBLE
        }

        /**
         * Inflating with a null parent means the row's root layout_ attributes are dropped, and
         * addView gives it the layout's default params.
         */
        private fun addInfoRow(layout: LinearLayout, icon: Int, text: String) {
            val row = LayoutInflater.from(context)
                .inflate(R.layout.item_detail_row_light, null)
            row.findViewById<ImageView>(R.id.icon).setImageResource(icon)
            row.findViewById<TextView>(R.id.detail).text = text
            layout.addView(row)
        }

        /**
         * Every branch adds spacing once, including NO_POSITION (-1), which falls into else; the
         * result is always reviewWidth + spacing, for example 920 + 80 = 1000.
         */
        fun bind(profile: Profile) {
            var cardWidth = reviewWidth
            when (bindingAdapterPosition) {
                0 -> cardWidth += spacing
                itemCount - 1 -> cardWidth += spacing
                else -> {
                    if (bindingAdapterPosition != 0 &&
                        bindingAdapterPosition != itemCount - 1
                    ) {
                        cardWidth += spacing
                    }
                }
            }

            binding.card.layoutParams.apply {
                width = cardWidth
                height =
                    getScreenWidth() + (getScreenWidth() * 0.05)
                        .toInt()
                binding.card.layoutParams = this
            }

            binding.nameText.text = profile.general_information.first_name
            binding.ageText.text = profile.general_information.age.toString()
            binding.verifiedIcon.visibility =
                if (profile.verification_status ==
                    ProfileVerifyState.verified.toString()
                ) View.VISIBLE else View.GONE

            // Null when photos is null or empty. An empty string then makes Picasso's load throw,
            // and the catch cancels any pending request and shows mock_image_3.
            val photoUrl = if (profile.photos?.isNotEmpty() == true)
                profile.photos!![0].photo else null
            try {
                Picasso.get().load(photoUrl ?: "")
                    .placeholder(R.drawable.ellipse_87)
                    .error(R.drawable.ellipse_87)
                    .fit()
                    .noFade()
                    .into(binding.mainPhoto)
            } catch (e: java.lang.Exception) {
                Picasso.get().cancelRequest(binding.mainPhoto)
                binding.mainPhoto.setImageDrawable(ResourcesCompat.getDrawable(context.resources,
                    R.drawable.mock_image_3,
                    null))
            }
            // A new lambda is set on every bind, so a recycled view always reports the profile it
            // currently shows.
            binding.mainPhoto.setOnClickListener { view ->
                onProfileClick(profile, view)
            }

            // "Male" and "Female" match in any case. Any other value leaves both captions
            // untouched, so they keep whatever the layout or an earlier bind set.
            if (gender.isNotEmpty()) {
                if (gender.equals("Male", ignoreCase = true)) {
                    binding.relationText.text = "You & Her"
                    binding.relationTextAlt.text = "You & Her"
                } else if (gender.equals("Female", ignoreCase = true)) {
                    binding.relationText.text = "You & Him"
                    binding.relationTextAlt.text = "You & Him"
                }
            }

            // Rows and listeners are reset before the paired_strings check so a recycled holder
            // drops the last profile's rows and handlers when this profile has none.
            binding.layoutList.removeAllViews()
            binding.commentButton.setOnClickListener(null)
            binding.openCommentsButton.setOnClickListener(null)
            binding.layoutForYouMatches.setOnClickListener(null)
            binding.sendCommentButton.setOnClickListener(null)
            // Paired photos show the signed-in user's image (userImage), and photoOne and photoTwo
            // show this profile's first photo.
            if (!profile.paired_strings.isNullOrEmpty()) {
                try {
                    Picasso.get().load(userImage)
                        .placeholder(R.drawable.mock_image_4)
                        .transform(RoundedCornersTransform(36.dpToPixels(context), 0))
                        .error(R.drawable.mock_image_4)
                        .fit()
                        .noFade()
                        .into(binding.pairedPhotoOne)
                    Picasso.get().load(userImage)
                        .placeholder(R.drawable.mock_image_4)
                        .transform(RoundedCornersTransform(36.dpToPixels(context), 0))
                        .error(R.drawable.mock_image_4)
                        .fit()
                        .noFade()
                        .into(binding.pairedPhotoTwo)
                } catch (e: java.lang.Exception) {
                    binding.pairedPhotoOne.setImageDrawable(
                        ResourcesCompat.getDrawable(context.resources,
                            R.drawable.mock_image_4,
                            null)
                    )
                    binding.pairedPhotoTwo.setImageDrawable(
                        ResourcesCompat.getDrawable(context.resources,
                            R.drawable.mock_image_4,
                            null)
                    )
                }

                try {
                    Picasso.get().load(photoUrl ?: "")
                        .placeholder(R.drawable.mock_image_4)
                        .transform(RoundedCornersTransform(36.dpToPixels(context), 0))
                        .error(R.drawable.mock_image_4)
                        .fit()
                        .noFade()
                        .into(binding.photoOne)
                    Picasso.get().load(photoUrl ?: "")
                        .placeholder(R.drawable.mock_image_4)
                        .transform(RoundedCornersTransform(36.dpToPixels(context), 0))
                        .error(R.drawable.mock_image_4)
                        .fit()
                        .noFade()
                        .into(binding.photoTwo)
                } catch (e: java.lang.Exception) {
                    binding.photoOne.setImageDrawable(
                        ResourcesCompat.getDrawable(context.resources,
                            R.drawable.mock_image_4,
                            null)
                    )
                    binding.photoTwo.setImageDrawable(
                        ResourcesCompat.getDrawable(context.resources,
                            R.drawable.mock_image_4,
                            null)
                    )
                }

                binding.layoutList.removeAllViews()
                // A "vibe" entry (any case) gets the alert icon; every other type gets the
                // paired-string icon.
                profile.paired_strings!!.forEach { string ->
                    if (string.type.equals("vibe", ignoreCase = true)) {
                        addInfoRow(binding.layoutList,
                            R.drawable.round_crisis_alert_24,
                            string.string)
                    } else {
                        addInfoRow(binding.layoutList,
                            R.drawable.ic_paired_string,
                            string.string)
                    }
                }

                binding.commentButton.setOnClickListener { view ->
                    onCommentButtonClick(view)
                }
                binding.openCommentsButton.setOnClickListener { view ->
                    onOpenCommentsClick(view)
                }
                binding.layoutForYouMatches.setOnClickListener { view ->
                    onOpenCommentsAltClick(view)
                }
                binding.sendCommentButton.setOnClickListener { view ->
                    onSendCommentClick(profile, view)
                }
            }

            // can_send_comment is nullable, so null is treated the same as false and takes the
            // else branch.
            if (profile.can_send_comment == true) {
                binding.commentSection.visibility = View.VISIBLE
                binding.commentButton.visibility = View.VISIBLE
                binding.messageButton.visibility = View.GONE
            } else {
                binding.messageButton.visibility = View.VISIBLE
                binding.commentSection.visibility = View.GONE
                binding.commentButton.visibility = View.GONE
                binding.layoutForYouMatches.visibility = View.GONE
                // Known messages pick a matching icon, and any other non-null text gets the
                // fallback icon. A null message clears the icon and text.
                if (profile.display_message != null) {
                    when (profile.display_message) {
                        "Comment Sent" -> {
                            binding.statusIcon.setImageResource(R.drawable.dry_cleaning_24px)
                        }
                        "Passed" -> {
                            binding.statusIcon.setImageResource(R.drawable.timer_off_24px)
                        }
                        "Blocked" -> {
                            binding.statusIcon.setImageResource(R.drawable.hide_source_24px)
                        }
                        else -> {
                            binding.statusIcon.setImageResource(R.drawable.mobiledata_24px)
                        }
                    }
                    binding.displayMessageText.text = profile.display_message
                } else {
                    binding.statusIcon.setImageDrawable(null)
                    binding.displayMessageText.text = ""
                }
            }

            // Bound to a no-op, so taps on the message button do nothing.
            binding.messageButton.setOnClickListener(this::onNoOpClick)

            // Applied last, so a visible matches panel always wins. Even when can_send_comment is
            // true, the comment section and button end up hidden while the panel shows.
            if (binding.layoutForYouMatches.visibility == View.VISIBLE) {
                binding.commentSection.visibility = View.GONE
                binding.commentButton.visibility = View.GONE
            }
        }
    }
}
