/*
 * Renders one profile as a RecyclerView list of mixed rows. Each RecyclerViewType entry's viewType
 * integer picks one of seventeen inner view holders in onCreateViewHolder, and onBindViewHolder
 * hands that holder the matching nullable payload field. Holders also read adapter-level state
 * (editing and chat flags, answered flags, header and card texts, images, profile note) and report
 * every tap through ProfileActionListener; the mutators for that state call notifyDataSetChanged
 * so all visible rows rebind. Two AudioHandler objects keep the player, timer, file and progress
 * for the message row and the prompt row across rebinds. Each audio row registers a stop listener
 * so that starting one pauses the other, and releaseAudio frees the players.
 */
package app.ui.adapter

import app.binding.AudioPlayerBinding
import app.binding.AudioPlayerBinding3
import app.binding.ButtonBinding
import app.binding.GifLinearBinding
import app.binding.FlowLayoutBinding
import app.binding.GalleryPagerBinding
import app.binding.IconRowBinding
import app.binding.ItemImageTextBinding
import app.binding.LinearContainerBinding
import app.binding.ListItemBinding2
import app.binding.ListRowBinding
import app.binding.PhotoCardBinding
import app.binding.PlaceholderBinding
import app.binding.ProfileItemBinding
import app.binding.SummaryBinding
import app.binding.TableBinding
import app.binding.TagListBinding
import app.binding.TextConstraintBinding
import app.binding.TitlePanelBinding
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.util.CustomTypefaceSpan
import app.util.ItemSpacingDecoration
import app.util.Logger
import app.util.disableActionTemporarily
import app.util.dpToPixels
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.logException
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.response.home.IncognitoModePopupText
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestion
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.domain.model.applicationFields.AudioPrompt
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.domain.model.profile.AudioHandler
import com.dalvonex.app.domain.model.profile.ProfileImageRV
import com.dalvonex.app.domain.model.profile.ProfileNameRv
import com.dalvonex.app.domain.model.profile.RecyclerViewType
import com.dalvonex.app.domain.model.profile.RequestObject
import com.nex3z.flowlayout.FlowLayout
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Picasso
import java.io.File
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import unnamed.IntroPagerAdapter

/**
 * allowEditing decides whether the tappable like and send layouts in the image, audio prompt,
 * settle-down, story, icebreaker and philosophy rows are shown, and when false it also hides the
 * interests edit prompt. showChatActions gates the edit prompts that the answered flags can hide,
 * and showCards shows the end frame of the name row. The listener receives every user action.
 */
class ProfileAdapter(
    val context: Context,
    viewList: List<RecyclerViewType>,
    val allowEditing: Boolean,
    private val allowLikes: Boolean,
    val actionListener: ProfileActionListener,
    val showChatActions: Boolean,
    val showCards: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Outside code can read the list but not assign it; removeItem is the only place that replaces
     * it, and it swaps in a new list rather than mutating the old one.
     */
    var viewList: List<RecyclerViewType> = viewList
        private set
    /**
     * InvitationViewHolder.bind assigns this on each bind, so it closes over the most recently
     * bound message row. The prompt row calls it before starting its own playback so the message
     * audio pauses and its controls reset.
     */
    var audioStopListener: OnAudioStopListener? = null
    /**
     * PromptAudioViewHolder.bind assigns this, and the message row calls it before playing.
     * Together with audioStopListener it keeps at most one of the two players running when started
     * from the UI.
     */
    var secondaryStopListener: OnAudioStopListener? = null
    /**
     * Image URLs for the photo card row (type 14); only the first one or two entries are drawn.
     * The list object stays the same and setImages replaces its contents.
     */
    val images = mutableListOf<String>()
    /**
     * The player, timer, audio file and percent progress live on the adapter rather than on a
     * holder, so a rebound or recycled holder can pick up playback state and redraw the waveform
     * at the saved position.
     */
    val messageAudio = AudioHandler()
    val promptAudio = AudioHandler()
    /**
     * Shown after topCardText in the photo card caption as the clickable, coloured part. With the
     * empty default the span has zero length and nothing is tappable.
     */
    var underLinedText: String = ""
        private set
    var topCardText: String = ""
        private set
    /**
     * Nullable, so the avatar header row shows empty text until setHeaderTextAndAvatar is called.
     */
    var headerText: String? = null
        private set
    /**
     * headerTitle and headerLink play the same roles for the header text row (type 16) as
     * topCardText and underLinedText do for the photo card: plain text followed by a clickable
     * link.
     */
    var headerTitle: String = ""
        private set
    var headerLink: String = ""
        private set
    var headerAvatar: String? = null
        private set
    /**
     * When null, IncognitoViewHolder falls back to built-in header and description strings.
     */
    var incognitoPopupText: IncognitoModePopupText? = null
        private set
    /**
     * When true and chat actions are on, StoryViewHolder hides its edit prompt with INVISIBLE, so
     * the row keeps its layout space. Setting it rebinds every row, not only the story row.
     */
    var storyAnswered = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Same rule as storyAnswered, applied to the edit prompt of the settle-down row.
     */
    var settleDownAnswered = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * When true, the prompt audio row hides its edit prompt (timeElapsed) with INVISIBLE.
     */
    var showBadge = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * interestsAnswered and traitsAnswered are private and change only through their setter
     * functions. Together they choose whether the interests row shows an edit prompt and which
     * edit callback it fires.
     */
    private var interestsAnswered = false
    private var traitsAnswered = false
    /**
     * Hides the philosophy row's edit caption when chat actions are on; the setter rebinds all
     * rows.
     */
    var philosophyAnswered = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read by the name row's end frame and by the button row. Both forward it to
     * onProfileNoteClicked only when it is non-null and non-empty; otherwise the tap does nothing.
     */
    var profileNote: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {}

    /**
     * Returns the entry's own viewType, so RecyclerView reuses a holder only for rows of the same
     * type. Each type must be one of 0–16 or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return viewList[position].viewType
    }

    /**
     * Maps each type to its holder and binding; for example, type 9 builds a PhilosophyViewHolder
     * over a GalleryPagerBinding. Bindings are inflated without a parent view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type outside 0–16 throws IllegalArgumentException with the offending value in the
        // message.
        return when (viewType) {
            0 -> InvitationViewHolder(
                AudioPlayerBinding3.inflate(inflater)
            )

            1 -> ProfileNameViewHolder(TableBinding.inflate(inflater))
            2 -> ProfileImageViewHolder(
                ProfileItemBinding.inflate(inflater)
            )

            3 -> BasicsViewHolder(TagListBinding.inflate(inflater))
            4 -> WorkViewHolder(LinearContainerBinding.inflate(inflater))
            5 -> PromptAudioViewHolder(
                AudioPlayerBinding.inflate(inflater)
            )

            6 -> SettleDownViewHolder(
                TextConstraintBinding.inflate(inflater)
            )

            7 -> IcebreakerViewHolder(ListRowBinding.inflate(inflater))
            8 -> InterestsViewHolder(FlowLayoutBinding.inflate(inflater))
            9 -> PhilosophyViewHolder(
                GalleryPagerBinding.inflate(inflater)
            )

            10 -> StoryViewHolder(SummaryBinding.inflate(inflater))
            11 -> ExclusivityViewHolder(
                PhotoCardBinding.inflate(inflater)
            )

            12 -> ButtonViewHolder(ButtonBinding.inflate(inflater))
            13 -> AvatarHeaderViewHolder(
                ItemImageTextBinding.inflate(inflater)
            )

            14 -> PhotoCardViewHolder(
                GifLinearBinding.inflate(inflater)
            )

            15 -> IncognitoViewHolder(
                ListItemBinding2.inflate(inflater)
            )

            16 -> HeaderTextViewHolder(
                IconRowBinding.inflate(
                    inflater
                )
            )

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Switches on the same viewType and casts the holder, which matches because onCreateViewHolder
     * built it from that type. Each payload-bearing type needs its field to be non-null; the !!
     * throws a NullPointerException if an entry of that type lacks its payload. A type outside
     * 0–16 is ignored here, but creation would already have thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewList[position].viewType) {
            0 -> (holder as InvitationViewHolder).bind(
                viewList[position].requestObject!!
            )

            1 -> (holder as ProfileNameViewHolder).bind(
                viewList[position].profileNameRV!!
            )

            2 -> (holder as ProfileImageViewHolder).bind(
                viewList[position].profileImageRV!!
            )

            // Types 4 and 3 appear out of order, but a when on values has no ordering dependency
            // between branches.
            4 -> (holder as WorkViewHolder).bind(viewList[position].work!!)
            // The basics row needs two fields: basics for the chips and languagesList for the
            // horizontal language list.
            3 -> (holder as BasicsViewHolder).bind(
                viewList[position].basics!!,
                viewList[position].languagesList!!
            )

            5 -> (holder as PromptAudioViewHolder).bind(
                viewList[position].audioPromptRV!!
            )

            6 -> (holder as SettleDownViewHolder).bind(
                viewList[position].settleDown!!
            )

            7 -> (holder as IcebreakerViewHolder).bind(
                viewList[position].introQuestion!!
            )

            8 -> (holder as InterestsViewHolder).bind(
                viewList[position].userInterests!!,
                viewList[position].userTraits!!
            )

            // The philosophy row reads its IntroQuestion from profilePhilosophyRV, and the holder
            // later indexes its preferences by the selected pager page.
            9 -> (holder as PhilosophyViewHolder).bind(
                viewList[position].profilePhilosophyRV!!
            )

            10 -> (holder as StoryViewHolder).bind(viewList[position].myStory!!)
            11 -> (holder as ExclusivityViewHolder).bind(
                viewList[position].exclusivity!!
            )

            // Types 12–16 take no payload and render from adapter fields such as profileNote,
            // headerText, topCardText, images and incognitoPopupText.
            12 -> (holder as ButtonViewHolder).bind()
            13 -> (holder as AvatarHeaderViewHolder).bind()
            14 -> (holder as PhotoCardViewHolder).bind()
            15 -> (holder as IncognitoViewHolder).bind()
            16 -> (holder as HeaderTextViewHolder).bind()
        }
    }

    override fun getItemCount(): Int {
        return viewList.size
    }

    /**
     * Pauses rather than releases, and cancels the countdown so progress stops updating. The
     * paused player keeps its position, so the next play tap takes the resume branch of
     * playMessageAudio or playPromptAudio, which times only the remaining duration. It does not
     * redraw any row's controls.
     */
    fun stopAllAudio() {
        if (promptAudio.mediaPlayer != null) {
            if (promptAudio.mediaPlayer!!.isPlaying) {
                promptAudio.countDownTimer?.cancel()
                promptAudio.mediaPlayer!!.pause()
            }
        }
        if (messageAudio.mediaPlayer != null) {
            if (messageAudio.mediaPlayer!!.isPlaying) {
                messageAudio.countDownTimer?.cancel()
                messageAudio.mediaPlayer!!.pause()
            }
        }
    }

    /**
     * true tears audio down: it stops each playing player, releases it, and clears both the player
     * and the file. After that, bind finds no file and draws no waveform until setPromptAudioFile
     * supplies one again. false keeps everything and only pauses.
     */
    fun releaseAudio(shouldRelease: Boolean) {
        if (shouldRelease) {
            if (promptAudio.mediaPlayer != null) {
                if (promptAudio.mediaPlayer!!.isPlaying) {
                    promptAudio.countDownTimer?.cancel()
                    promptAudio.mediaPlayer!!.stop()
                }
                // Release runs whether or not the player was playing; only stop and the timer
                // cancel depend on isPlaying.
                promptAudio.mediaPlayer!!.release()
            }
            // Clearing the file together with the player keeps the handler consistent, since bind
            // and the play handlers treat a null file as "no audio".
            promptAudio.mediaPlayer = null
            promptAudio.promptAudioFile = null
            if (messageAudio.mediaPlayer != null) {
                if (messageAudio.mediaPlayer!!.isPlaying) {
                    messageAudio.countDownTimer?.cancel()
                    messageAudio.mediaPlayer!!.stop()
                }
                messageAudio.mediaPlayer!!.release()
            }
            messageAudio.mediaPlayer = null
            messageAudio.promptAudioFile = null
        } else {
            // Each listener pauses its own row's player and redraws the idle waveform and play
            // control. stopAllAudio then pauses any player that is still playing, for example when
            // a listener is null because its row was never bound.
            secondaryStopListener?.onStop()
            audioStopListener?.onStop()
            stopAllAudio()
        }
    }

    /**
     * Copies, removes, then replaces viewList, and notifies only the removed position so
     * RecyclerView animates that row out and shifts later rows. Example: with five entries,
     * removing 2 leaves four, and the entry at old index 3 is now at 2. An out-of-range position
     * throws from removeAt before the list is replaced.
     */
    fun removeItem(position: Int) {
        // Convert the immutable list to a mutable list to remove the item
        val updatedList = viewList.toMutableList()
        updatedList.removeAt(position)

        // Update the original list
        viewList = updatedList.toList()

        // Notify the adapter about the item removal
        notifyItemRemoved(position)
    }

    /**
     * Clears and refills the same list object. An empty list makes the photo card hide both image
     * containers on rebind.
     */
    fun setImages(list: List<String>) {
        images.clear()
        images.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * isMessage picks which handler gets the file: true for the invitation row, false for the
     * prompt row. It does not touch the existing player or saved progress, and a null file makes
     * the matching row skip its waveform.
     */
    fun setPromptAudioFile(promptAudioFile: File?, isMessage: Boolean) {
        if (isMessage) {
            this.messageAudio.promptAudioFile = promptAudioFile
        } else {
            this.promptAudio.promptAudioFile = promptAudioFile
        }
        notifyDataSetChanged()
    }

    /**
     * The two strings are shown concatenated, and only the second part becomes clickable and
     * coloured in the photo card row.
     */
    fun setTopCardText(topCardText: String, underLinedText: String) {
        this.topCardText = topCardText
        this.underLinedText = underLinedText
        notifyDataSetChanged()
    }

    /**
     * Despite the parameter names, the values go into headerTitle and headerLink, which the header
     * text row (type 16) renders.
     */
    fun setHeaderTitleAndLink(topCardText: String, underLinedText: String) {
        this.headerTitle = topCardText
        this.headerLink = underLinedText
        notifyDataSetChanged()
    }

    /**
     * Feeds the avatar header row (type 13): the avatar is loaded through Glide and the text is
     * shown beside it.
     */
    fun setHeaderTextAndAvatar(headerText: String, avatar: String) {
        this.headerAvatar = avatar
        this.headerText = headerText
        notifyDataSetChanged()
    }

    /**
     * One of the two flags that steer the interests row's edit prompt; see
     * InterestsViewHolder.bind for the combinations.
     */
    fun setInterestsAnswered(value: Boolean) {
        interestsAnswered = value
        notifyDataSetChanged()
    }

    fun setTraitsAnswered(value: Boolean) {
        traitsAnswered = value
        notifyDataSetChanged()
    }

    /**
     * One callback that asks an audio row to pause its player and redraw its idle controls.
     */
    interface OnAudioStopListener {
        fun onStop()
    }

    /**
     * Every user action leaves the adapter through this interface. The adapter changes its own
     * data in response only in the two dismiss cases, where it calls removeItem before
     * onPhotoCardDismissed or onHeaderCardDismissed.
     */
    interface ProfileActionListener {
        fun onSettleDownLiked(settleDown: String?)

        /**
         * Called by the profile image row only when the image has a question; a null question_id
         * is passed as an empty string.
         */
        fun onImageLiked(image: String?, question: String, questionId: String)

        fun onRequestActionClicked()

        fun onEditStoryClicked()

        fun onHeaderCardDismissed()

        fun onPhotoCardDismissed()

        fun onEditTraitsClicked()

        /**
         * The prompt row passes question and audio_url with !!, so a prompt missing either throws
         * before this is called.
         */
        fun onAudioPromptSent(question: String, questionId: String, audioUrl: String, audioFile: File)

        /**
         * fromLink is true when the clickable link span was tapped and false when the rest of the
         * header row was tapped.
         */
        fun onHeaderCardClicked(fromLink: Boolean)

        fun onExclusivityClicked(exclusivity: Exclusivity)

        fun onEditInterestsClicked()

        fun onTopCardLinkClicked()

        /**
         * messageType marks the source row: story from StoryViewHolder, introduction from
         * IcebreakerViewHolder, preference from PhilosophyViewHolder.
         */
        fun onAnswerLiked(question: String?, answer: String?, answerId: Int, messageType: MessageType)

        fun onEditSettleDownClicked()

        fun onImageClicked(image: String?)

        fun onPromptClicked()

        fun onProfileNoteClicked(note: String)

        fun onHeaderClicked()

        fun onEditPhilosophyClicked()
    }

    /**
     * Draws a request or message in one of five layouts. invitation_type is compared
     * case-sensitively against the names of image_message, audio_prompt, invite and like, and any
     * other value, including null, uses the fallback layout. Only the audio_prompt branch uses
     * messageAudio.
     */
    inner class InvitationViewHolder(val binding: AudioPlayerBinding3) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(requestObject: RequestObject) {
            // Re-registered on each bind, replacing the previous closure, so the prompt row always
            // reaches the currently bound message holder.
            audioStopListener = object : OnAudioStopListener {
                override fun onStop() {
                    pauseMessageAudio()
                    loadMessageAudio()
                }
            }
            // Both rows start visible and the branches may hide shareRow again. Because holders
            // are recycled, every branch sets all four of repeatRow, downloadRow, shuffleRow and
            // queueRow so none keeps state from an earlier binding.
            binding.controlsRow.visibility = View.VISIBLE
            binding.shareRow.visibility = View.VISIBLE
            if (requestObject.invitation_type.equals(MessageType.image_message.toString(), ignoreCase = false)) {
                binding.repeatRow.visibility = View.GONE
                binding.downloadRow.visibility = View.VISIBLE
                binding.shuffleRow.visibility = View.GONE
                binding.queueRow.visibility = View.GONE
                try {
                    // fit() and centerCrop() size the image to the ImageView bounds. If anything
                    // in this block throws, the exception is logged and the title handling below
                    // it is skipped, but the reply text is still set.
                    Picasso.get().load(requestObject.message).fit().centerCrop().into(binding.coverImage)
                    if (!requestObject.question.isNullOrEmpty()) {
                        binding.titleText.visibility = View.VISIBLE
                        binding.titleText.text = requestObject.question
                        // The layout params object is changed and then assigned back so the view
                        // requests a new layout with the zero start margin.
                        val params = binding.shareRow.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = 0
                        binding.shareRow.layoutParams = params
                    } else {
                        binding.titleText.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    logException(e)
                }
                binding.artistText.text =
                    if (!requestObject.reply_message.isNullOrEmpty()) requestObject.reply_message else ""
                binding.shareRow.visibility =
                    if (!requestObject.reply_message.isNullOrEmpty()) View.VISIBLE else View.GONE
            } else if (requestObject.invitation_type.equals(MessageType.audio_prompt.toString(), ignoreCase = false)) {
                binding.repeatRow.visibility = View.GONE
                binding.downloadRow.visibility = View.GONE
                binding.shuffleRow.visibility = View.VISIBLE
                binding.queueRow.visibility = View.GONE
                // prevImage acts as the pause control here: it pauses playback and redraws the
                // idle waveform with the play control.
                binding.prevImage.setOnClickListener {
                    it.disableActionTemporarily()
                    pauseMessageAudio()
                    loadMessageAudio()
                }
                // nextImage starts playback. It does nothing without a file, pauses the prompt row
                // first through its listener, then switches to the pause control.
                binding.nextImage.setOnClickListener {
                    it.disableActionTemporarily()
                    if (messageAudio.promptAudioFile == null) {
                        return@setOnClickListener
                    }
                    if (secondaryStopListener != null) {
                        secondaryStopListener!!.onStop()
                    }
                    playMessageAudio()
                    showPlaybackControls()
                }
                binding.artistText.text =
                    if (!requestObject.reply_message.isNullOrEmpty()) requestObject.reply_message else " "
                binding.shareRow.visibility =
                    if (!requestObject.reply_message.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.timeText.text = requestObject.question
                // Caps the question at 75% of the screen width: on a 1080 px screen, 1080 − 270 =
                // 810 px.
                binding.timeText.maxWidth = getScreenWidth() - (getScreenWidth() * 0.25).toInt()
                // Restores state after a rebind. A playing player shows the pause control;
                // otherwise the waveform is redrawn at the saved progress with the play control.
                // Without a file, neither happens.
                if (messageAudio.promptAudioFile != null) {
                    if (messageAudio.mediaPlayer != null && messageAudio.mediaPlayer!!.isPlaying) {
                        showPlaybackControls()
                    } else {
                        loadMessageAudio()
                    }
                }
            } else if (requestObject.invitation_type.equals(MessageType.invite.toString(), ignoreCase = false)) {
                binding.repeatRow.visibility = View.VISIBLE
                binding.downloadRow.visibility = View.GONE
                binding.shuffleRow.visibility = View.GONE
                binding.queueRow.visibility = View.GONE
                binding.titleLabel.text = requestObject.question
                binding.artistLabel.text = requestObject.message
                binding.shareRow.visibility =
                    if (!requestObject.reply_message.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.timeLabel.text = requestObject.reply_message
            } else if (requestObject.invitation_type.equals(MessageType.like.toString(), ignoreCase = false)) {
                binding.repeatRow.visibility = View.GONE
                binding.downloadRow.visibility = View.GONE
                binding.shuffleRow.visibility = View.GONE
                binding.queueRow.visibility = View.VISIBLE
                binding.queueRow.background = ContextCompat.getDrawable(context, R.drawable.like_layout_background)
                binding.timeLabel.text = requestObject.reply_message
                binding.shareRow.visibility = View.GONE
            } else {
                binding.repeatRow.visibility = View.VISIBLE
                binding.downloadRow.visibility = View.GONE
                binding.shuffleRow.visibility = View.GONE
                binding.queueRow.visibility = View.VISIBLE
                binding.timeLabel.text = requestObject.reply_message
                binding.titleLabel.text = requestObject.question
                binding.artistLabel.text = requestObject.message
                binding.shareRow.visibility = View.GONE
            }
            // thumbImage is shown only when the request has sent_from_for_you set.
            binding.thumbImage.visibility = if (!requestObject.sent_from_for_you) View.GONE else View.VISIBLE
            // The more row forwards to onRequestActionClicked with no request data; the listener
            // has to know which request is shown.
            binding.moreRow.setOnClickListener {
                actionListener.onRequestActionClicked()
            }
        }

        /**
         * Swaps to the pause control while audio plays; loadMessageAudio swaps back.
         */
        private fun showPlaybackControls() {
            binding.nextImage.visibility = View.GONE
            binding.prevImage.visibility = View.VISIBLE
        }

        /**
         * Samples the waveform from the file and disables it, so the user cannot seek. It restores
         * the saved 0–100 progress and shows the play control. Without a file it changes nothing.
         */
        fun loadMessageAudio() {
            if (messageAudio.promptAudioFile != null) {
                binding.waveform.setSampleFrom(messageAudio.promptAudioFile!!)
                binding.waveform.isEnabled = false
                binding.waveform.progress = messageAudio.audioPromptProgress
                binding.nextImage.visibility = View.VISIBLE
                binding.prevImage.visibility = View.GONE
            }
        }

        /**
         * Takes one of two paths. With no player it creates one from the file, resets progress to
         * 0 and starts it. With an existing (paused) player it resumes with a fresh timer. If
         * setup throws, the new player is released and cleared so the next tap starts over.
         */
        private fun playMessageAudio() {
            if (messageAudio.promptAudioFile != null) {
                if (messageAudio.mediaPlayer == null) {
                    messageAudio.audioPromptProgress = 0f
                    messageAudio.mediaPlayer = MediaPlayer()
                    val mediaPlayer = messageAudio.mediaPlayer!!
                    try {
                        mediaPlayer.setDataSource(messageAudio.promptAudioFile!!.path)
                        mediaPlayer.prepare()
                        mediaPlayer.setOnPreparedListener { preparedPlayer ->
                            val duration = preparedPlayer.duration.toLong()
                            messageAudio.countDownTimer = object : CountDownTimer(duration, 100L) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // Progress is a percentage of the track: at 4500 ms of a 9000
                                    // ms clip, 4500 × 100 / 9000 = 50f.
                                    messageAudio.audioPromptProgress =
                                        preparedPlayer.currentPosition * 100f / preparedPlayer.duration
                                    binding.waveform.progress = messageAudio.audioPromptProgress
                                }

                                override fun onFinish() {
                                    messageAudio.audioPromptProgress = 0f
                                    loadMessageAudio()
                                }
                            }
                            messageAudio.countDownTimer?.start()
                        }
                        mediaPlayer.start()
                    } catch (e: Exception) {
                        logException(e)
                        e.printStackTrace()
                        mediaPlayer.release()
                        messageAudio.mediaPlayer = null
                    }
                } else {
                    // The timer covers only what is left: a 30000 ms clip paused at 12000 ms gets
                    // an 18000 ms timer ticking every 100 ms, so onFinish lands about when
                    // playback ends.
                    val duration =
                        (messageAudio.mediaPlayer!!.duration - messageAudio.mediaPlayer!!.currentPosition).toLong()
                    messageAudio.countDownTimer = object : CountDownTimer(duration, 100L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // The player may be released and cleared by releaseAudio or
                            // pauseMessageAudio while this timer is still running; the elvis
                            // return skips such ticks.
                            val player = messageAudio.mediaPlayer ?: return
                            messageAudio.audioPromptProgress = player.currentPosition * 100f / player.duration
                            binding.waveform.progress = messageAudio.audioPromptProgress
                        }

                        // Resets the progress and redraws the idle controls, but keeps the player,
                        // so the next play tap takes this resume path again.
                        override fun onFinish() {
                            messageAudio.audioPromptProgress = 0f
                            loadMessageAudio()
                        }
                    }
                    messageAudio.countDownTimer!!.start()
                    messageAudio.mediaPlayer!!.start()
                }
            }
        }

        /**
         * Acts only while the player reports playing. Before the end it pauses and cancels the
         * timer, so progress freezes at the last tick for loadMessageAudio to redraw. At or past
         * the end it releases and clears the player, so the next play creates a new one.
         */
        fun pauseMessageAudio() {
            if (messageAudio.mediaPlayer != null) {
                if (messageAudio.mediaPlayer!!.isPlaying) {
                    if (messageAudio.mediaPlayer!!.currentPosition < messageAudio.mediaPlayer!!.duration) {
                        messageAudio.mediaPlayer!!.pause()
                        messageAudio.countDownTimer?.cancel()
                    } else {
                        messageAudio.mediaPlayer!!.release()
                        messageAudio.mediaPlayer = null
                    }
                }
            }
        }
    }

    /**
     * Name header: name, age, and a verified icon shown only when verificationStatus equals
     * "verified" exactly, case-sensitive.
     */
    private inner class ProfileNameViewHolder(private val binding: TableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(profileNameRV: ProfileNameRv) {
            binding.labelFour.text = profileNameRV.name
            binding.labelThree.text = profileNameRV.age
            binding.photoImage.visibility =
                if (profileNameRV.verificationStatus.equals("verified", ignoreCase = false)) View.VISIBLE else View.GONE

            binding.endFrame.visibility = if (showCards) View.VISIBLE else View.GONE

            // Both labels are cleared before being set or hidden, so a recycled holder never shows
            // the previous profile's designation or college.
            binding.labelTwo.text = ""
            if (profileNameRV.designation.isNullOrEmpty()) {
                binding.labelTwo.visibility = View.GONE
            } else {
                binding.labelTwo.text = profileNameRV.designation
                binding.labelTwo.visibility = View.VISIBLE
            }

            binding.labelOne.text = ""
            if (profileNameRV.collegeString.isNullOrEmpty()) {
                binding.labelOne.visibility = View.GONE
            } else {
                binding.labelOne.text = profileNameRV.collegeString
                binding.labelOne.visibility = View.VISIBLE
            }

            // INVISIBLE rather than GONE keeps the frame's space, so the layout does not shift
            // when report and block are unavailable.
            binding.startFrame.visibility =
                if (profileNameRV.showReportBlock) View.VISIBLE else View.INVISIBLE

            binding.startFrame.setOnClickListener {
                it.disableActionTemporarily()
                actionListener.onHeaderClicked()
            }

            // The profile note is forwarded only when it is non-empty; otherwise the tap only runs
            // the disable call.
            binding.endFrame.setOnClickListener {
                it.disableViewTemporarily(800L)
                if (profileNote != null && profileNote!!.isNotEmpty()) {
                    actionListener.onProfileNoteClicked(profileNote!!)
                }
            }
        }
    }

    /**
     * Draws basics as icon chips in a FlowLayout and mother-tongue languages in a horizontal
     * nested list with its own header; an empty language list hides both.
     */
    private inner class BasicsViewHolder(private val binding: TagListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(basicsList: List<Pair<Int, String>>, languagesList: List<MotherTongueItems>) {
            // A recycled holder still holds the previous chips, so without this clear the new ones
            // would be appended to the old ones.
            binding.tagLayout.removeAllViews()

            for ((icon, text) in basicsList) {
                addBadge(binding.tagLayout, icon, text)
            }

            if (languagesList.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.headerText.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.headerText.visibility = View.VISIBLE

                // Each bind installs a fresh anonymous adapter that captures this languagesList.
                // Every item is a bare TextView showing the element's toString().
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                            return object : RecyclerView.ViewHolder(TextView(this@ProfileAdapter.context)) {}
                        }

                        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                            (holder.itemView as TextView).text = languagesList[position].toString()
                        }

                        override fun getItemCount(): Int {
                            return languagesList.size
                        }
                    }
                }
                // The nested RecyclerView survives recycling, so adding a decoration on every bind
                // would stack the spacing; it is added only the first time.
                if (binding.recyclerView.itemDecorationCount == 0) {
                    binding.recyclerView.addItemDecoration(ItemSpacingDecoration(context))
                }
            }
        }

        /**
         * Inflating with a null parent drops the layout params of the layout's root, so addView
         * gives the chip the FlowLayout's default params. iconRes must be a valid drawable
         * resource, or ResourcesCompat.getDrawable throws.
         */
        @SuppressLint("InflateParams")
        private fun addBadge(flowLayout: FlowLayout, iconRes: Int, text: String) {

            val badgeView = LayoutInflater.from(context).inflate(R.layout.icon_row, null)

            val textView: TextView = badgeView.findViewById(R.id.label_one)
            val imageView = badgeView.findViewById<View>(R.id.icon_image) as ImageView

            imageView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
            textView.text = text
            flowLayout.addView(badgeView)
        }
    }

    /**
     * Lists work entries as icon-and-text rows inflated from profile_info_row, using the same
     * clear-then-add pattern as the basics chips.
     */
    private inner class WorkViewHolder(private val binding: LinearContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("InflateParams")
        private fun addWorkRow(layout: LinearLayout, iconRes: Int, text: String) {
            val rowView = LayoutInflater.from(context).inflate(R.layout.profile_info_row, null)
            val textView: TextView = rowView.findViewById(R.id.textView2)
            val imageView = rowView.findViewById<View>(R.id.imageView) as ImageView
            imageView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
            textView.text = text
            layout.addView(rowView)
        }

        fun bind(work: List<Pair<Int, String>>) {
            // Clearing first stops rows from a previous binding piling up in a recycled holder.
            binding.contentLayout.removeAllViews()
            for ((icon, text) in work) {
                addWorkRow(binding.contentLayout, icon, text)
            }
        }
    }

    /**
     * Prompt audio row, driven by promptAudio. nextButton starts playback, playButton pauses it,
     * and playerLayout sends the recorded audio as a reply. Its playback logic mirrors the message
     * audio in InvitationViewHolder.
     */
    inner class PromptAudioViewHolder(val binding: AudioPlayerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(prompt: AudioPrompt) {
            // clicked is local to this bind and captured by the playerLayout listener; with the
            // 1000 ms disable it blocks duplicate sends from rapid taps.
            var clicked = false

            binding.playerLayout.visibility = if (allowEditing) View.VISIBLE else View.GONE

            // Registers this holder so the message row can pause the prompt and reset its controls
            // before playing its own audio.
            secondaryStopListener = object : OnAudioStopListener {
                override fun onStop() {
                    pausePromptAudio()
                    loadPromptAudio()
                }
            }
            binding.timeTotal.text = prompt.question ?: ""

            // Plays only when a file is set; it first pauses the message audio through its
            // listener so the two do not overlap.
            binding.nextButton.setOnClickListener {
                if (promptAudio.promptAudioFile != null) {
                    audioStopListener?.onStop()
                    playPromptAudio()
                    showPlaybackControls()
                }
            }

            binding.playButton.setOnClickListener {
                pausePromptAudio()
                loadPromptAudio()
            }

            // The edit prompt (timeElapsed) is visible only with chat actions on and showBadge
            // off; INVISIBLE keeps its space in both hidden cases.
            if (showChatActions) {
                if (showBadge) binding.timeElapsed.visibility = View.INVISIBLE
                else binding.timeElapsed.visibility = View.VISIBLE
            } else {
                binding.timeElapsed.visibility = View.INVISIBLE
            }

            binding.timeElapsed.setOnClickListener {
                actionListener.onPromptClicked()
            }

            // The first tap within the guard window pauses the message audio and any playing
            // prompt. If a file exists, it redraws the idle waveform, sends the prompt's question,
            // id, URL and file, and disables the layout for 1000 ms. Without a file, nothing is
            // sent.
            binding.playerLayout.setOnClickListener {
                it.disableActionTemporarily()
                if (!clicked) {
                    clicked = true
                    audioStopListener?.onStop()
                    if (promptAudio.mediaPlayer != null) {
                        if (promptAudio.mediaPlayer!!.isPlaying) {
                            pausePromptAudio()
                        }
                    }
                    if (promptAudio.promptAudioFile != null) {
                        loadPromptAudio()
                        actionListener.onAudioPromptSent(
                            prompt.question!!, prompt.question_id.toString(), prompt.audio_url!!, promptAudio.promptAudioFile!!)
                        binding.playerLayout.isEnabled = false
                        binding.playerLayout.postDelayed({
                            clicked = false
                            binding.playerLayout.isEnabled = true
                        }, 1000)
                    }
                }
            }

            // Same restore-on-rebind rule as the message row: show the pause control while
            // playing, otherwise redraw the waveform at the saved progress.
            if (promptAudio.promptAudioFile != null) {
                if (promptAudio.mediaPlayer != null && promptAudio.mediaPlayer!!.isPlaying) {
                    showPlaybackControls()
                } else {
                    loadPromptAudio()
                }
            }
        }

        /**
         * Same rule as pauseMessageAudio: pause and freeze progress before the end, release and
         * clear the player once it reports being at or past its duration.
         */
        fun pausePromptAudio() {
            if (promptAudio.mediaPlayer != null) {
                if (promptAudio.mediaPlayer!!.isPlaying) {
                    if (promptAudio.mediaPlayer!!.currentPosition < promptAudio.mediaPlayer!!.duration) {
                        promptAudio.mediaPlayer!!.pause()
                        promptAudio.countDownTimer?.cancel()
                    } else {
                        promptAudio.mediaPlayer!!.release()
                        promptAudio.mediaPlayer = null
                    }
                }
            }
        }

        private fun showPlaybackControls() {
            binding.nextButton.visibility = View.GONE
            binding.playButton.visibility = View.VISIBLE
        }

        /**
         * Same two paths as playMessageAudio: create and start a player from the file with
         * progress at 0, or resume the paused player with a timer for the remaining time. A setup
         * failure releases and clears the player.
         */
        private fun playPromptAudio() {
            if (promptAudio.promptAudioFile != null) {
                if (promptAudio.mediaPlayer == null) {
                    promptAudio.audioPromptProgress = 0f
                    promptAudio.mediaPlayer = MediaPlayer()
                    val mediaPlayer = promptAudio.mediaPlayer!!
                    try {
                        mediaPlayer.setDataSource(promptAudio.promptAudioFile!!.path)
                        mediaPlayer.prepare()
                        mediaPlayer.setOnPreparedListener { preparedPlayer ->
                            val duration = preparedPlayer.duration.toLong()
                            promptAudio.countDownTimer = object : CountDownTimer(duration, 100L) {
                                override fun onTick(millisUntilFinished: Long) {
                                    promptAudio.audioPromptProgress =
                                        preparedPlayer.currentPosition * 100f / preparedPlayer.duration
                                    binding.waveformSeekBar.progress = promptAudio.audioPromptProgress
                                }

                                override fun onFinish() {
                                    promptAudio.audioPromptProgress = 0f
                                    loadPromptAudio()
                                }
                            }
                            promptAudio.countDownTimer?.start()
                        }
                        mediaPlayer.start()
                    } catch (e: Exception) {
                        logException(e)
                        e.printStackTrace()
                        mediaPlayer.release()
                        promptAudio.mediaPlayer = null
                    }
                } else {
                    // Example: 20000 ms total, paused at 5000 ms, gives a 15000 ms timer ticking
                    // every 100 ms.
                    val duration = (promptAudio.mediaPlayer!!.duration - promptAudio.mediaPlayer!!.currentPosition).toLong()
                    promptAudio.countDownTimer = object : CountDownTimer(duration, 100L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Skips a tick if the player was released and cleared while the timer
                            // was still running.
                            val player = promptAudio.mediaPlayer ?: return
                            promptAudio.audioPromptProgress = player.currentPosition * 100f / player.duration
                            binding.waveformSeekBar.progress = promptAudio.audioPromptProgress
                        }

                        override fun onFinish() {
                            promptAudio.audioPromptProgress = 0f
                            loadPromptAudio()
                        }
                    }
                    promptAudio.countDownTimer?.start()
                    promptAudio.mediaPlayer?.start()
                }
            }
        }

        /**
         * Unlike loadMessageAudio, it logs an error and returns when the file or its path is
         * missing. Any exception while sampling or updating the views is logged and swallowed, so
         * the bind goes on.
         */
        fun loadPromptAudio() {
            try {
                val audioFile = promptAudio.promptAudioFile
                if (audioFile == null) {
                    Logger.logError("Audio file is null", null, "AudioError")
                    return
                }

                val filePath = audioFile.path
                if (filePath.isNullOrEmpty()) {
                    Logger.logError("Audio file path is null or empty", null, "AudioError")
                    return
                }

                binding.waveformSeekBar.setSampleFrom(filePath)
                binding.waveformSeekBar.isEnabled = false
                binding.waveformSeekBar.progress = promptAudio.audioPromptProgress
                binding.nextButton.visibility = View.VISIBLE
                binding.playButton.visibility = View.GONE
            } catch (e: NullPointerException) {
                Logger.logError("NullPointerException: ${e.message}", e, "AudioError")
            } catch (e: Exception) {
                Logger.logError("Unexpected error: ${e.message}", e, "AudioError")
            }
        }
    }

    /**
     * Relationship-goal row. It always shows the goal name, adds the optional message only when
     * non-empty, and offers a like and an edit prompt.
     */
    private inner class SettleDownViewHolder(private val binding: TextConstraintBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(settleDownInfo: ItemValues) {
            var clicked = false
            binding.firstText.text = settleDownInfo.name
            if (!settleDownInfo.optional_relationship_goal_message.isNullOrEmpty()) {
                binding.secondText.visibility = View.VISIBLE
                binding.secondText.text = settleDownInfo.optional_relationship_goal_message
            } else {
                binding.secondText.visibility = View.GONE
            }
            // headerLayout follows allowEditing, matching the like layouts of the other rows.
            if (allowEditing) {
                binding.headerLayout.visibility = View.VISIBLE
            } else {
                binding.headerLayout.visibility = View.GONE
            }
            // The edit prompt is visible only with chat actions on and the section unanswered; the
            // hidden cases use INVISIBLE.
            if (showChatActions) {
                if (settleDownAnswered) {
                    binding.thirdText.visibility = View.INVISIBLE
                } else {
                    binding.thirdText.visibility = View.VISIBLE
                }
            } else {
                binding.thirdText.visibility = View.INVISIBLE
            }
            binding.thirdText.setOnClickListener {
                actionListener.onEditSettleDownClicked()
            }
            // Sends the goal name as a like on the first tap, then keeps the layout disabled and
            // the local flag set for 1000 ms to block repeats.
            binding.lastLayout.setOnClickListener {
                it.disableActionTemporarily()
                if (!clicked) {
                    clicked = true
                    actionListener.onSettleDownLiked(settleDownInfo.name)
                    binding.lastLayout.isEnabled = false
                    binding.lastLayout.postDelayed({
                        clicked = false
                        binding.lastLayout.isEnabled = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * Story row: it shows the answer and sends a like tagged MessageType.story with the question,
     * answer and answer_id. The edit prompt follows storyAnswered.
     */
    private inner class StoryViewHolder(private val binding: SummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(icebreaker: IntroQuestion) {
            var clicked = false
            binding.valueText.text = icebreaker.answer
            if (allowEditing) {
                binding.middleLayout.visibility = View.VISIBLE
            } else {
                binding.middleLayout.visibility = View.GONE
            }
            if (showChatActions) {
                if (storyAnswered) {
                    binding.subtitleText.visibility = View.INVISIBLE
                } else {
                    binding.subtitleText.visibility = View.VISIBLE
                }
            } else {
                binding.subtitleText.visibility = View.INVISIBLE
            }
            binding.subtitleText.setOnClickListener {
                actionListener.onEditStoryClicked()
            }
            // Same double-tap guard as the other like layouts: a local flag plus 1000 ms with the
            // view disabled.
            binding.bottomLayout.setOnClickListener {
                it.disableActionTemporarily()
                if (!clicked) {
                    clicked = true
                    actionListener.onAnswerLiked(
                        icebreaker.question, icebreaker.answer, icebreaker.answer_id, MessageType.story
                    )
                    binding.bottomLayout.isEnabled = false
                    binding.bottomLayout.postDelayed({
                        clicked = false
                        binding.bottomLayout.isEnabled = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * Icebreaker row: it shows a question and answer, and a tap on itemLayout likes it with
     * MessageType.introduction.
     */
    private inner class IcebreakerViewHolder(private val binding: ListRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(intro: IntroQuestion) {
            var clicked = false
            binding.primaryText.text = intro.question
            binding.secondaryText.text = intro.answer
            binding.itemLayout.visibility = if (allowEditing) View.VISIBLE else View.GONE
            binding.itemLayout.setOnClickListener {
                if (allowEditing) {
                    binding.itemLayout.visibility = View.VISIBLE
                } else {
                    binding.itemLayout.visibility = View.GONE
                }
                it.disableActionTemporarily()
                // The 1000 ms guard resets the local flag and re-enables the layout together in
                // one posted runnable.
                if (!clicked) {
                    clicked = true
                    actionListener.onAnswerLiked(
                        intro.question, intro.answer, intro.answer_id, MessageType.introduction
                    )
                    binding.itemLayout.isEnabled = false
                    binding.itemLayout.postDelayed({
                        clicked = false
                        binding.itemLayout.isEnabled = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * Shows interests and traits as label chips in two FlowLayouts, hiding each label and flow
     * when its list is empty, plus one edit prompt chosen by the answered flags.
     */
    private inner class InterestsViewHolder(private val binding: FlowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * addInterest and addTrait inflate the same icon_row layout and set only its label, so the
         * icon stays as the layout defines it.
         */
        @SuppressLint("InflateParams")
        private fun addInterest(layout: FlowLayout, text: String?) {
            val view = LayoutInflater.from(context).inflate(R.layout.icon_row, null)
            (view.findViewById<View>(R.id.label_one) as TextView).text = text
            layout.addView(view)
        }

        @SuppressLint("InflateParams")
        private fun addTrait(layout: FlowLayout, text: String?) {
            val view = LayoutInflater.from(context).inflate(R.layout.icon_row, null)
            (view.findViewById<View>(R.id.label_one) as TextView).text = text
            layout.addView(view)
        }

        fun bind(interestsList: List<ItemValues>, traitsList: List<ItemValues>) {
            // Both flows are cleared first so a recycled holder does not keep chips from an
            // earlier profile.
            binding.firstFlow.removeAllViews()
            binding.secondFlow.removeAllViews()
            if (interestsList.isNotEmpty()) {
                binding.firstLabel.visibility = View.VISIBLE
                binding.firstFlow.visibility = View.VISIBLE
                for (values in interestsList) {
                    addInterest(binding.firstFlow, values.name)
                }
            } else {
                binding.firstLabel.visibility = View.GONE
                binding.firstFlow.visibility = View.GONE
            }
            if (traitsList.isNotEmpty()) {
                binding.secondLabel.visibility = View.VISIBLE
                binding.secondFlow.visibility = View.VISIBLE
                for (values in traitsList) {
                    addTrait(binding.secondFlow, values.name)
                }
            } else {
                binding.secondLabel.visibility = View.GONE
                binding.secondFlow.visibility = View.GONE
            }
            // Prompt choice: neither answered or only traits answered → onEditInterestsClicked;
            // only interests answered → onEditTraitsClicked; both answered → hidden. Interests
            // take precedence whenever they are unanswered.
            if (showChatActions) {
                if (!interestsAnswered && !traitsAnswered) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setOnClickListener {
                        it.disableActionTemporarily()
                        actionListener.onEditInterestsClicked()
                    }
                } else if (!interestsAnswered && traitsAnswered) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setOnClickListener {
                        it.disableActionTemporarily()
                        actionListener.onEditInterestsClicked()
                    }
                } else if (!traitsAnswered && interestsAnswered) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setOnClickListener {
                        it.disableActionTemporarily()
                        actionListener.onEditTraitsClicked()
                    }
                } else {
                    binding.titleText.visibility = View.GONE
                }
            } else {
                binding.titleText.visibility = View.GONE
            }
            // Runs after the chat-action branch, so with editing off the prompt is hidden whatever
            // the flags say.
            if (!allowEditing) {
                binding.titleText.visibility = View.GONE
            }
        }
    }

    /**
     * Shows a question's preferences in a ViewPager with five fixed indicator dots, and likes the
     * currently shown preference.
     */
    private inner class PhilosophyViewHolder(private val binding: GalleryPagerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Marks exactly one dot for positions 0–4; for example, position 2 selects imageThree. Any
         * position of 5 or more leaves all five unselected.
         */
        private fun updateIndicators(position: Int) {
            binding.imageOne.setImageResource(if (position == 0) R.drawable.indicator_selected else R.drawable.indicator_unselected)
            binding.imageTwo.setImageResource(if (position == 1) R.drawable.indicator_selected else R.drawable.indicator_unselected)
            binding.imageThree.setImageResource(if (position == 2) R.drawable.indicator_selected else R.drawable.indicator_unselected)
            binding.imageFour.setImageResource(if (position == 3) R.drawable.indicator_selected else R.drawable.indicator_unselected)
            binding.imageFive.setImageResource(if (position == 4) R.drawable.indicator_selected else R.drawable.indicator_unselected)
        }

        fun bind(profilePhilosophyRV: IntroQuestion) {
            binding.headerText.text = profilePhilosophyRV.question
            var clicked = false
            // Starts at 0 and is updated by the page listener; the like tap reads it, so the liked
            // answer is the page on screen.
            var selectedPosition = 0
            // A new pager adapter is built on every bind from this question's preferences.
            val pagerAdapter = IntroPagerAdapter(profilePhilosophyRV.preferences, context)
            binding.viewPager.adapter = pagerAdapter
            updateIndicators(binding.viewPager.currentItem)
            if (allowEditing) {
                binding.footerLayout.visibility = View.VISIBLE
            } else {
                binding.footerLayout.visibility = View.GONE
            }
            // Recycled holders keep their ViewPager, so listeners from earlier bindings are
            // cleared before adding this one. Otherwise stale listeners would keep updating old
            // indicators and positions.
            binding.viewPager.clearOnPageChangeListeners()
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) {
                    println("Current Item: $position")
                    updateIndicators(position)
                    selectedPosition = position
                }
            })
            if (showChatActions) {
                if (philosophyAnswered) {
                    binding.captionText.visibility = View.INVISIBLE
                } else {
                    binding.captionText.visibility = View.VISIBLE
                }
            } else {
                binding.captionText.visibility = View.INVISIBLE
            }
            binding.captionText.setOnClickListener {
                actionListener.onEditPhilosophyClicked()
            }
            binding.thumbLayout.setOnClickListener {
                it.disableActionTemporarily()
                if (!clicked) {
                    clicked = true
                    // Indexes preferences by the selected page, so preferences must not be empty
                    // when the like is tapped, or the lookup throws.
                    actionListener.onAnswerLiked(
                        profilePhilosophyRV.question,
                        profilePhilosophyRV.preferences[selectedPosition].answer,
                        profilePhilosophyRV.preferences[selectedPosition].answer_id,
                        MessageType.preference
                    )
                    binding.thumbLayout.isEnabled = false
                    binding.thumbLayout.postDelayed({
                        clicked = false
                        binding.thumbLayout.isEnabled = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * A single button that forwards profileNote under the same non-empty rule as the name row's
     * end frame.
     */
    private inner class ButtonViewHolder(private val binding: ButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.button.setOnClickListener {
                it.disableViewTemporarily(800L)
                if (profileNote != null && profileNote!!.isNotEmpty()) {
                    actionListener.onProfileNoteClicked(profileNote!!)
                }
            }
        }
    }

    /**
     * Avatar header: it sets headerText and loads headerAvatar through Glide with a centre crop
     * and 8 dp rounded corners. Exceptions from starting the load are logged.
     */
    private inner class AvatarHeaderViewHolder(private val binding: ItemImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.labelText.text = headerText
            try {
                Glide.with(context).load(headerAvatar)
                    .transform(CenterCrop(), RoundedCorners(dpToPixels(8, context))).into(binding.iconImage)
            } catch (e: Exception) {
                logException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Photo card: a caption ending in a tappable link, up to two images, and a dismiss control
     * that removes the row.
     */
    private inner class PhotoCardViewHolder(private val binding: GifLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {

            // Span bounds follow the two lengths. With a 12-character topCardText and a
            // 10-character underLinedText, the link, font and colour spans cover 12 to 22. An
            // empty underLinedText gives zero-length spans.
            val spannableString = SpannableString(topCardText + underLinedText)
            val typeface = ResourcesCompat.getFont(context, R.font.aileron_regular)
            val start = topCardText.length
            val end = underLinedText.length + start
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    actionListener.onTopCardLinkClicked()
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(typeface?.let { CustomTypefaceSpan("", it) }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.interaction_lapislazuli_100)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.captionText.text = spannableString
            // ClickableSpan receives taps only when the TextView uses a link-aware movement method
            // such as LinkMovementMethod.
            binding.captionText.movementMethod = LinkMovementMethod.getInstance()
            if (images.isNotEmpty()) {
                // With two or more images, only the first two are drawn, stacked in
                // thirdContainer. The first gets 6 dp rounding on its top corners and the second
                // on its bottom corners (GranularRoundedCorners takes top-left, top-right,
                // bottom-right, bottom-left).
                if (images.size > 1) {
                    binding.thirdContainer.visibility = View.VISIBLE
                    binding.fourthContainer.visibility = View.GONE
                    try {
                        Glide.with(context).load(images[0]).transform(CenterCrop(), GranularRoundedCorners(dpToPixels(6, context).toFloat(), dpToPixels(6, context).toFloat(), 0f, 0f)).into(binding.thirdImage)
                    } catch (e: Exception) {
                        logException(e)
                        e.printStackTrace()
                    }
                    try {
                        Glide.with(context).load(images[1]).transform(CenterCrop(), GranularRoundedCorners(0f, 0f, dpToPixels(6, context).toFloat(), dpToPixels(6, context).toFloat())).into(binding.fourthImage)
                    } catch (e: Exception) {
                        logException(e)
                        e.printStackTrace()
                    }
                } else {
                    // A single image goes into secondImage, inside fourthContainer, with all four
                    // corners rounded.
                    binding.fourthContainer.visibility = View.VISIBLE
                    binding.thirdContainer.visibility = View.GONE
                    try {
                        Glide.with(context).load(images[0]).transform(CenterCrop(), RoundedCorners(dpToPixels(6, context))).into(binding.secondImage)
                    } catch (e: Exception) {
                        logException(e)
                        e.printStackTrace()
                    }
                }
            } else {
                binding.thirdContainer.visibility = View.GONE
                binding.fourthContainer.visibility = View.GONE
            }
            // Reads the position at tap time because earlier removals may have shifted it.
            // NO_POSITION means the holder is no longer bound to a row, so the tap is ignored.
            binding.firstImage.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                removeItem(position)
                actionListener.onPhotoCardDismissed()
            }
        }
    }

    /**
     * Private-mode promo: it uses the popup texts when set and built-in fallback strings when
     * incognitoPopupText or a field is null.
     */
    private inner class IncognitoViewHolder(private val binding: ListItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.titleText.text = incognitoPopupText?.header_text ?: "Browse Harbor in Private Mode"
            binding.descriptionText.text = incognitoPopupText?.description_text
                ?: "Take control over who sees you with Private Mode. You will only be shown to members who you send a Like/Comment to."
        }

    }

    /**
     * With exclusivity_info present, it shows the body with text and duration and hides the
     * footer. Otherwise it shows the footer with know_more. The footer click calls
     * onExclusivityClicked, and only the footer case makes it reachable.
     */
    private inner class ExclusivityViewHolder(
        private val binding: PhotoCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(exclusivity: Exclusivity) {
            if (exclusivity.exclusivity_info != null) {
                binding.bodyLayout.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE
                binding.titleText.text = exclusivity.exclusivity_info?.text
                binding.subtitleText.text = exclusivity.exclusivity_info?.duration
            } else {
                binding.bodyLayout.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE
                binding.dateText.text = exclusivity.know_more
            }
            binding.footerLayout.setOnClickListener {
                it.disableActionTemporarily()
                actionListener.onExclusivityClicked(exclusivity)
            }
        }
    }

    /**
     * Header card with the same caption-and-link span layout as the photo card, built from
     * headerTitle and headerLink.
     */
    private inner class HeaderTextViewHolder(private val binding: IconRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val spannableString = SpannableString(headerTitle + headerLink)
            val typeface = ResourcesCompat.getFont(context, R.font.aileron_regular)
            val start = headerTitle.length
            val end = headerLink.length + start
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    actionListener.onHeaderCardClicked(true)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(typeface?.let { CustomTypefaceSpan("", it) }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.interaction_lapislazuli_100)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.itemText.text = spannableString
            binding.itemText.movementMethod = LinkMovementMethod.getInstance()
            // A tap on the row outside the link reports fromLink = false; the link span above
            // reports true.
            binding.root.setOnClickListener {
                actionListener.onHeaderCardClicked(false)
            }
            // Removes the row at its current adapter position before telling the listener the card
            // was dismissed.
            binding.deleteButton.setOnClickListener {
                removeItem(bindingAdapterPosition)
                actionListener.onHeaderCardDismissed()
            }
        }

    }

    /**
     * Large profile photo with an optional question and concierge badge; tapping the photo opens
     * it and tapping the footer likes it.
     */
    private inner class ProfileImageViewHolder(private val binding: ProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(profileImageRV: ProfileImageRV) {
            viewList.firstOrNull { it.viewType == 2 }
            var clicked = false
            val layoutParams = binding.container.layoutParams
            // Height is 54% of the screen height: 2000 px gives 1080 px.
            layoutParams.height = (getScreenHeight() * 0.54).toInt()
            binding.container.layoutParams = layoutParams
            // Glide shows profile_image_placeholder while loading, then center-crops with 10 dp
            // rounded corners. Both listener callbacks return false, which leaves setting the
            // result or failure on the view to Glide.
            Glide.with(context)
                .load(profileImageRV.image)
                .placeholder(R.drawable.profile_image_placeholder)
                .transform(CenterCrop(), RoundedCorners(dpToPixels(10, context)))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(binding.iconImage)
            // The concierge badge (subtitleText) is shown only when showConciergeBadge is true.
            binding.subtitleText.visibility = if (profileImageRV.showConciergeBadge) View.VISIBLE else View.GONE
            binding.iconImage.setOnClickListener {
                actionListener.onImageClicked(profileImageRV.image)
            }
            if (!profileImageRV.question.isNullOrEmpty()) {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = profileImageRV.question
            } else {
                binding.titleText.visibility = View.GONE
            }
            // The like footer is shown only when allowEditing is true.
            binding.footerRoot.visibility = if (!allowEditing) View.GONE else View.VISIBLE
            binding.footerRoot.setOnClickListener {
                it.disableActionTemporarily()
                // A like is sent only for images that have a question, but the 1000 ms disable
                // still applies after any first tap.
                if (!clicked) {
                    clicked = true
                    val question = profileImageRV.question
                    if (question != null) {
                        actionListener.onImageLiked(profileImageRV.image, question, profileImageRV.question_id ?: "")
                    }
                    binding.footerRoot.isEnabled = false
                    binding.footerRoot.postDelayed({
                        clicked = false
                        binding.footerRoot.isEnabled = true
                    }, 1000)
                }
            }
        }
    }

    /** A language chip of MotherTongueAdapter. */
    class BindingViewHolder(val binding: TitlePanelBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PlaceholderViewHolder(val binding: PlaceholderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
