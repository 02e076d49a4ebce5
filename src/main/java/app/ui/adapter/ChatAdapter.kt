/*
 * Feeds a RecyclerView with chat rows by mapping each FirebaseMessage to one of fourteen view-type
 * ids and then to a matching layout and holder. getItemViewType reads the message_type and type
 * strings. For chat messages it also compares the sender ids of the neighbouring rows to choose a
 * first, middle or last grouping. onCreateViewHolder inflates a layout by that id, and
 * onBindViewHolder casts the holder back and binds the message. The list changes only through
 * updateMessages. One audioHandler holds the prompt recording, its MediaPlayer, the playback
 * progress and the countdown timer, and is shared by the audio-prompt holder, the pause and toggle
 * methods and PromptAudioTimer.
 */
package app.ui.adapter

import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnimatedCardBinding
import app.binding.AnimatedPanelBinding
import app.binding.PhotoItemBinding
import app.binding.SimpleLabelBinding
import app.binding.SingleTextBinding
import app.binding.ThreeTextBinding
import app.binding.TwoTextBinding
import app.binding.TwoTextBinding2
import app.binding.WaveformItemBinding
import unnamed.CircleTransform
import app.util.AppUtils
import app.util.DeviceInfo
import app.util.Logger
import unnamed.ScreenDimens
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.domain.model.profile.AudioHandler
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso

/**
 * ownRefId and partnerRefId are matched against each message's sender_ref_id to tell the two sides
 * apart. isConnected and connectionType are fixed at construction and decide which layouts the top
 * and bottom messages get, so the adapter must be rebuilt for a change in either to show.
 */
class ChatAdapter(
    val context: Context,
    private var chatList: List<FirebaseMessage>,
    private val ownRefId: String,
    private val partnerRefId: String,
    val partnerName: String,
    val userAvatar: String,
    private val ownAvatar: String,
    private val isConnected: Boolean,
    private val connectionType: String,
    val onReactionClicked: (FirebaseMessage) -> Unit,
    private val chatAdapterInterface: ChatAdapterListener,
    private val appInfo: DeviceInfo
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Playback state for the single audio prompt. It is public because PromptAudioTimer reads and
     * writes it through the adapter, and a recycled AudioPromptViewHolder restores its waveform
     * from it.
     */
    val audioHandler: AudioHandler = AudioHandler()

    /**
     * The ids are only compared, never used as indexes. getItemViewType returns -1, which lies
     * outside this range, for any message it does not recognize.
     */
    companion object {
        // Different ViewHolder types for separate layouts
        private const val VIEW_DATE = 0
        private const val VIEW_SERVER = 1
        private const val VIEW_TOP_MESSAGE = 2
        private const val VIEW_BOTTOM_MESSAGE = 3
        private const val VIEW_PARTNER_CONNECTED = 4
        private const val VIEW_TOP_IMAGE = 5
        private const val VIEW_AUDIO_PROMPT = 6
        private const val VIEW_INVITE = 7
        private const val VIEW_PARTNER_FIRST = 8
        private const val VIEW_PARTNER_MIDDLE = 9
        private const val VIEW_PARTNER_LAST = 10
        private const val VIEW_OWN_FIRST = 11
        private const val VIEW_OWN_MIDDLE = 12
        private const val VIEW_OWN_LAST = 13


        // These six getters expose the grouping ids so that the holders can compare them with
        // their own getItemViewType().
        @JvmStatic
        fun getViewTypePartnerMiddle(): Int {
            return VIEW_PARTNER_MIDDLE
        }

        @JvmStatic
        fun getViewTypeOwnMiddle(): Int {
            return VIEW_OWN_MIDDLE
        }

        @JvmStatic
        fun getViewTypePartnerLast(): Int {
            return VIEW_PARTNER_LAST
        }

        @JvmStatic
        fun getViewTypePartnerFirst(): Int {
            return VIEW_PARTNER_FIRST
        }

        @JvmStatic
        fun getViewTypeOwnFirst(): Int {
            return VIEW_OWN_FIRST
        }

        @JvmStatic
        fun getViewTypeOwnLast(): Int {
            return VIEW_OWN_LAST
        }
    }

    /**
     * onMessagesChanged receives the list passed to updateMessages. onItemVisibilityChanged
     * receives a holder position each time a row is attached to or detached from the window.
     */
    interface ChatAdapterListener {
        fun onMessagesChanged(chatList: List<FirebaseMessage>)
        fun onItemVisibilityChanged(firstVisibleItemPosition: Int)
    }

    /**
     * Loads the image circle-cropped and resized to 500x500. Any exception thrown while building
     * the request is swallowed, so the view simply keeps its previous image.
     */
    private fun loadImage(imageView: ImageView, imageUrl: String) {
        try {
            Picasso.get().load(imageUrl).transform(CircleTransform()).resize(500, 500).into(imageView)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Binds VIEW_TOP_MESSAGE rows, putting the question, the content and the relationship-goal
     * text into the three labels.
     */
    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ThreeTextBinding = ThreeTextBinding.bind(itemView)
        fun bind(chat: FirebaseMessage) {
            binding.labelThree.setText(chat.question)
            binding.labelOne.setText(chat.content)
            binding.labelTwo.setText(chat.optional_relationship_goal_message)
        }
    }

    /**
     * Binds VIEW_INVITE rows. The label is capped at three quarters of the screen width; a 1080 px
     * screen gives 1080 - 270 = 810 px.
     */
    inner class CenteredTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: SingleTextBinding = SingleTextBinding.bind(itemView)
        fun bind(chat: FirebaseMessage) {
            binding.label.setText(chat.content?:"")
            binding.label.setMaxWidth(
                ScreenDimens.screenWidth - (ScreenDimens.screenWidth * 0.25).toInt()
            )
        }
    }

    /**
     * Shared by date rows, server rows and the fallback layout for unrecognized types, so it takes
     * a ready-made string instead of a message.
     */
    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: SimpleLabelBinding = SimpleLabelBinding.bind(itemView)
        fun bind(content: String) {
            binding.label.setText(content)
        }
    }

    /**
     * Binds VIEW_TOP_IMAGE rows. The caption is shown or hidden on every bind, because a recycled
     * holder may still carry the visibility from an earlier message.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: PhotoItemBinding = PhotoItemBinding.bind(itemView)
        fun bind(chat: FirebaseMessage) {
            Picasso.get().load(chat.image_url).fit().centerCrop().into(binding.photoImage)
            binding.nameText.setText(chat.question?:"")
            if (!chat.question.isNullOrEmpty()) {
                binding.nameText.setVisibility(android.view.View.VISIBLE)
            } else {
                binding.nameText.setVisibility(android.view.View.GONE)
            }
        }
    }

    inner class TimeViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: TwoTextBinding2 = TwoTextBinding2.bind(itemView)
        fun bind(chat: FirebaseMessage) {
            binding.primaryText.setText(chat.content)
            try {
                // A non-Long server_time throws ClassCastException here. The catch logs it and
                // leaves the secondary text as it was, and a null server_time is passed as 0.
                val serverTime = if (chat.server_time != null) chat.server_time as Long else 0L
                binding.secondaryText.setText(
                    AppUtils.formatMessageTime(
                        chat.created_at,
                        serverTime
                    )
                )
                binding.secondaryText.setVisibility(android.view.View.VISIBLE)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds VIEW_PARTNER_CONNECTED rows with the same content-and-time logic as TimeViewHolder,
     * but on the two_text layout.
     */
    inner class ContentTimeViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: TwoTextBinding = TwoTextBinding.bind(itemView)
        fun bind(chat: FirebaseMessage) {
            binding.primaryText.setText(chat.content)
            try {
                val serverTime = if (chat.server_time != null) chat.server_time as Long else 0L
                binding.secondaryText.setText(
                    AppUtils.formatMessageTime(
                        chat.created_at,
                        serverTime
                    )
                )
                binding.secondaryText.setVisibility(android.view.View.VISIBLE)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds the VIEW_AUDIO_PROMPT row. Its button and waveform state is read from the shared
     * audioHandler, not from the message.
     */
    inner class AudioPromptViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: WaveformItemBinding = WaveformItemBinding.bind(itemView)
        fun bind(chat: FirebaseMessage) {
            binding.titleText.setText(chat.question?:"")
            if (!chat.question.isNullOrEmpty()) {
                binding.titleText.setVisibility(android.view.View.VISIBLE)
            } else {
                binding.titleText.setVisibility(android.view.View.GONE)
            }
            // Stops any current playback, or releases a player that has reached its end, and then
            // swaps in the waveform view.
            binding.playImage.setOnClickListener { view ->
                AppUtils.disableViewTemporarily(
                    view
                )
                pauseOrFinishAudio()
                showAudioPlayer(binding)
            }
            // Starts or resumes the prompt audio and then brings the play image back into view.
            binding.shareImage.setOnClickListener { view ->
                AppUtils.disableViewTemporarily(
                    view
                )
                togglePromptAudio(binding)
                showPlayButton(binding)
            }
            // Restores the waveform and its saved progress on rebind whenever a prompt file is
            // already loaded.
            if (audioHandler.promptAudioFile != null) {
                showAudioPlayer(binding)
            }
        }
    }

    /**
     * Binds own messages (OWN_FIRST, MIDDLE and LAST). It shows a like animation when the receiver
     * has liked the message, and an optional quoted previous message.
     */
    inner class ReplyViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: AnimatedCardBinding = AnimatedCardBinding.bind(itemView)
        fun bind(chat: FirebaseMessage, position: Int) {
            binding.detailsText.setText(chat.content)
            binding.animationView.setVisibility(if (chat.has_receiver_liked) android.view.View.VISIBLE else android.view.View.GONE)
            binding.animationIcon.setVisibility(if (chat.has_receiver_liked) android.view.View.VISIBLE else android.view.View.GONE)
            // When a previous message is quoted, the bottom section gets a minimum width of 80 dp;
            // otherwise the minimum width is set to the WRAP_CONTENT constant.
            if (!chat.previous_message.isNullOrEmpty()) {
                binding.userSection.setVisibility(android.view.View.VISIBLE)
                binding.userName.setText(if (chat.own_message) "You" else partnerName)
                binding.subtitleText.setText(chat.previous_message)
                binding.bottomSection.setMinWidth(AppUtils.dpToPixels(80, context))
            } else {
                binding.bottomSection.setMinWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.userSection.setVisibility(android.view.View.GONE)
            }
            // A holder only ever serves one view type, so the status visibility set for that type
            // stays consistent across recycling. Only the last message of a run shows its time.
            val viewHolder = getItemViewType()
            if (viewHolder == getViewTypeOwnFirst()) {
                binding.statusText.setVisibility(android.view.View.GONE)
            } else if (viewHolder == getViewTypeOwnMiddle()) {
                binding.statusText.setVisibility(android.view.View.GONE)
            } else if (viewHolder == getViewTypeOwnLast()) {
                try {
                    val serverTime = if (chat.server_time != null) chat.server_time as Long else 0L
                    binding.statusText.setText(
                        AppUtils.formatMessageTime(
                            chat.created_at,
                            serverTime
                        )
                    )
                    binding.statusText.setVisibility(android.view.View.VISIBLE)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Binds partner messages (PARTNER_FIRST, MIDDLE and LAST), with the partner's avatar, a like
     * toggle, the time on the last message and an optional quoted message.
     */
    inner class LikeableMessageViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: AnimatedPanelBinding = AnimatedPanelBinding.bind(itemView)
        fun bind(chat: FirebaseMessage, position: Int) {
            binding.titleText.setText(chat.content)

            binding.animationView.setVisibility(if (chat.has_receiver_liked) android.view.View.VISIBLE else android.view.View.GONE)
            binding.contentImage.setVisibility(if (chat.has_receiver_liked) android.view.View.GONE else android.view.View.VISIBLE)
            val avatar: ShapeableImageView = binding.avatarImage
            loadImage(avatar, userAvatar)

            // Tapping the animation clears the like and tapping the content image sets it. Either
            // tap mutates the message in place, redraws the row at the position captured during
            // bind, and reports the message through onReactionClicked.
            binding.animationView.setOnClickListener { view ->
                chat.has_receiver_liked = false
                notifyItemChanged(position)
                onReactionClicked(chat)
            }
            binding.contentImage.setOnClickListener { view ->
                chat.has_receiver_liked = true
                notifyItemChanged(position)
                onReactionClicked(chat)
            }

            // Only the first message of a run shows the avatar. INVISIBLE, unlike GONE, keeps its
            // space so that the bubbles in a run line up.
            val viewHolder = getItemViewType()
            if (viewHolder == getViewTypePartnerFirst()) {
                binding.creatorText.setVisibility(android.view.View.GONE)
                binding.avatarImage.setVisibility(android.view.View.VISIBLE)
            } else if (viewHolder == getViewTypePartnerMiddle()) {
                binding.creatorText.setVisibility(android.view.View.GONE)
                binding.avatarImage.setVisibility(android.view.View.INVISIBLE)
            } else if (viewHolder == getViewTypePartnerLast()) {
                binding.avatarImage.setVisibility(android.view.View.INVISIBLE)
                try {
                    val serverTime = if (chat.server_time != null) chat.server_time as Long else 0L
                    binding.creatorText.setText(
                        AppUtils.formatMessageTime(
                            chat.created_at,
                            serverTime
                        )
                    )
                    binding.creatorText.setVisibility(android.view.View.VISIBLE)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }

            // Same quoted-message layout as ReplyViewHolder: the section is shown with an 80 dp
            // minimum width only when previous_message is non-empty.
            if (!chat.previous_message.isNullOrEmpty()) {
                binding.topSection.setVisibility(android.view.View.VISIBLE)
                binding.secondaryText.setText(if (chat.own_message) partnerName else "You")
                binding.primaryText.setText(chat.previous_message)
                binding.bottomSection.setMinWidth(AppUtils.dpToPixels(80, context))
            } else {
                binding.bottomSection.setMinWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.topSection.setVisibility(android.view.View.GONE)
            }
        }
    }

    /**
     * Hides the waveform-side button and shows the play button.
     */
    private fun showPlayButton(binding: WaveformItemBinding) {
        binding.shareImage.setVisibility(android.view.View.GONE)
        binding.playImage.setVisibility(android.view.View.VISIBLE)
    }

    /**
     * Does nothing until a prompt file exists. Otherwise it loads the waveform samples from the
     * file, restores the saved progress and swaps the play button for the other button.
     */
    fun showAudioPlayer(binding: WaveformItemBinding) {
        val file = audioHandler.promptAudioFile
        if (file != null) {
            binding.waveformSeekBar.setSampleFrom(file)
            binding.waveformSeekBar.setProgress(audioHandler.audioPromptProgress)
            binding.shareImage.setVisibility(android.view.View.VISIBLE)
            binding.playImage.setVisibility(android.view.View.GONE)
        }
    }

    /**
     * Has an effect only while the player is playing. Before the end it pauses the player and
     * cancels the timer, keeping the player for a resume. At or past the end it releases the
     * player and clears the field, so the next toggle builds a new one.
     */
    fun pauseOrFinishAudio() {
        if (audioHandler.mediaPlayer == null) return
        if (audioHandler.mediaPlayer!!.isPlaying) {
            if (audioHandler.mediaPlayer!!.currentPosition < audioHandler.mediaPlayer!!.duration) {
                if (audioHandler.mediaPlayer != null) {
                    audioHandler.mediaPlayer!!.pause()
                }
                if (audioHandler.countDownTimer != null) {
                    audioHandler.countDownTimer!!.cancel()
                }
                return
            } else {
                if (audioHandler.mediaPlayer != null) {
                    audioHandler.mediaPlayer!!.release()
                }
                audioHandler.mediaPlayer = null
            }
        }
    }

    /**
     * A null player sends this down the first branch, which builds a new player. An existing
     * player, whether paused or rewound, is resumed with a timer covering only the time that
     * remains.
     */
    private fun togglePromptAudio(binding: WaveformItemBinding) {
        if (audioHandler.promptAudioFile == null) return
        if (audioHandler.mediaPlayer == null) {
            audioHandler.audioPromptProgress = 0f
            audioHandler.mediaPlayer = MediaPlayer()
            try {
                audioHandler.mediaPlayer!!.setDataSource(audioHandler.promptAudioFile!!.path)
                audioHandler.mediaPlayer!!.prepare()
                val finalMediaPlayer: MediaPlayer = audioHandler.mediaPlayer!!
                // Once the player is prepared, this listener starts a PromptAudioTimer covering
                // the full duration and then starts the player itself.
                audioHandler.mediaPlayer!!.setOnPreparedListener { mediaPlayer ->
                    val cdCountdown = audioHandler.mediaPlayer!!.duration.toLong()
                    audioHandler.countDownTimer = PromptAudioTimer(
                        this@ChatAdapter,
                        binding,
                        cdCountdown
                    )
                    audioHandler.countDownTimer!!.start()
                    finalMediaPlayer.start()
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
                Logger.log("prepare() failed", null, "StartPlaying")
                audioHandler.mediaPlayer?.release()
                audioHandler.mediaPlayer = null
            }
        } else {
            // Counts down only the remaining time; for example, a duration of 10000 ms at position
            // 4000 ms gives 6000 ms, ticking every 50 ms.
            val cdCountdown =
                (audioHandler.mediaPlayer!!.duration - audioHandler.mediaPlayer!!.currentPosition).toLong()
            audioHandler.countDownTimer = object : CountDownTimer(cdCountdown, 50) {

                override fun onTick(millisUntilFinished: Long) {
                    // Returns early when the duration is under 50 ms, which would make the divisor
                    // zero. The percentage uses integer steps: position 2500 of 10000 gives
                    // 2500/50 = 50, 50*100 = 5000, and 5000/200 = 25.
                    if (audioHandler.mediaPlayer!!.duration / 50 <= 0) return
                    audioHandler.audioPromptProgress =
                        (audioHandler.mediaPlayer!!.currentPosition / 50 * 100 / (audioHandler.mediaPlayer!!.duration / 50)).toFloat()
                    binding.waveformSeekBar.setProgress(audioHandler.audioPromptProgress)
                }

                // pauseOrFinishAudio may pause the player or release it here, so the rewind that
                // follows uses a safe call.
                override fun onFinish() {
                    if (audioHandler.mediaPlayer!!.isPlaying) {
                        pauseOrFinishAudio()
                    }
                    binding.waveformSeekBar.setProgress(0f)
                    // Rewinds the kept player, if any, so the next toggle replays from the start.
                    audioHandler.mediaPlayer?.seekTo(0)
                    audioHandler.audioPromptProgress = 0f
                    showAudioPlayer(binding)
                }
            }
            // Starts the timer and the player together so that the progress ticks track the
            // playback.
            if (audioHandler.countDownTimer != null) audioHandler.countDownTimer!!.start()
            if (audioHandler.mediaPlayer != null) audioHandler.mediaPlayer!!.start()
        }
    }

    /**
     * Copies the incoming list, so later changes to the caller's list are not picked up until this
     * is called again.
     */
    fun updateMessages(newMessages: List<FirebaseMessage>) {
        chatList = newMessages.toList()

        println("Chat List $chatList")
        chatAdapterInterface.onMessagesChanged(newMessages)
        // A full refresh is used because a row's view type depends on its neighbours, so one
        // changed message can change the grouping of the rows beside it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    /**
     * A pure function of the list and the constructor flags. For example, with item 2 from the
     * partner and items 3, 4 and 5 own messages, the results are OWN_FIRST, OWN_MIDDLE and
     * OWN_LAST. A lone own message gets OWN_LAST, and a lone partner message gets PARTNER_FIRST.
     */
    override fun getItemViewType(position: Int): Int {
        val currentChat = chatList[position]

        if (currentChat.message_type == "date") {
            return VIEW_DATE
        } else if (currentChat.message_type == "server") {
            return VIEW_SERVER
        } else if (currentChat.message_type == "top_message") {
            // An invite-type connection (case-insensitive substring match) replaces the top
            // message with the connected row or the invite row. Other connections always get
            // VIEW_TOP_MESSAGE, whatever isConnected holds.
            if (connectionType.contains("invite", ignoreCase = true)) {
                if (isConnected) {
                    return VIEW_PARTNER_CONNECTED
                } else {
                    return VIEW_INVITE
                }
            }
            return VIEW_TOP_MESSAGE
        } else if (currentChat.message_type == "bottom_message") {
            // Both a bottom_message while connected and an invite top_message while connected map
            // to VIEW_PARTNER_CONNECTED.
            if (isConnected) {
                return VIEW_PARTNER_CONNECTED
            } else {
                return VIEW_BOTTOM_MESSAGE
            }
        } else if (currentChat.message_type == "top_image") {
            return VIEW_TOP_IMAGE
        } else if (currentChat.message_type == "audio_prompt") {
            return VIEW_AUDIO_PROMPT
        } else if (currentChat.message_type == "client_message" ||
            currentChat.message_type == "message" || currentChat.type == "client_message" || currentChat.type == "message"
        ) {
            // An own message is FIRST or MIDDLE only when the next row has the same sender. It is
            // MIDDLE when the previous row also has the same sender, and a predecessor is checked
            // only when its index is at least 1. The own side does not check the neighbour's
            // message type.
            if (currentChat.sender_ref_id == ownRefId) {
                if (chatList.size > position + 1
                    && chatList[position + 1].sender_ref_id == ownRefId
                ) {
                    if (position - 1 > 0 && chatList[position - 1].sender_ref_id == ownRefId) {
                        return VIEW_OWN_MIDDLE
                    } else {
                        return VIEW_OWN_FIRST
                    }
                }
                return VIEW_OWN_LAST
            } else {
                // The partner side compares neighbours against partnerRefId and also requires the
                // previous row to be a message or client_message in either the type or the
                // message_type field.
                if (chatList.size > position + 1
                    && chatList[position + 1].sender_ref_id == partnerRefId
                ) {
                    if (position - 1 > 0
                        && chatList[position - 1].sender_ref_id == partnerRefId
                        && (chatList[position - 1].type == "message" || chatList[position - 1].type == "client_message" || chatList[position - 1].message_type == "message" || chatList[position - 1].message_type == "client_message")
                    ) {
                        return VIEW_PARTNER_MIDDLE
                    } else {
                        return VIEW_PARTNER_FIRST
                    }
                } else if (position - 1 > 0
                    && chatList[position - 1].sender_ref_id == partnerRefId
                    && (chatList[position - 1].type == "message" || chatList[position - 1].type == "client_message" || chatList[position - 1].message_type == "message" || chatList[position - 1].message_type == "client_message")
                ) {
                    return VIEW_PARTNER_LAST
                } else {
                    return VIEW_PARTNER_FIRST
                }
            }
        }
        // Unmatched message types get -1, which onCreateViewHolder maps to the fallback label
        // layout and onBindViewHolder leaves unbound.
        return -1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chat = chatList[position]
        // Dispatches on the holder's own view type. Each cast relies on onCreateViewHolder having
        // built exactly that holder class for that id.
        val viewHolder = holder.getItemViewType()
        if (viewHolder == VIEW_DATE) {
            var formattedDate = ""
            // A date row whose created_at cannot be formatted is bound with an empty string after
            // the exception is logged.
            try {
                formattedDate = AppUtils.getCalendarDate(chat.created_at, null)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
            val messageViewHolder = holder as TextViewHolder
            messageViewHolder.bind(formattedDate)
        } else if (viewHolder == VIEW_SERVER) {
            val viewHolder = holder as TextViewHolder
            viewHolder.bind(chat.content?:"")
        } else if (viewHolder == VIEW_TOP_MESSAGE) {
            val viewHolder = holder as QuestionViewHolder
            viewHolder.bind(chat)
        } else if (viewHolder == VIEW_BOTTOM_MESSAGE) {
            val viewHolder = holder as TimeViewHolder
            viewHolder.bind(chat)
        } else if (viewHolder == VIEW_PARTNER_CONNECTED) {
            val viewHolder = holder as ContentTimeViewHolder
            viewHolder.bind(chat)
        } else if (viewHolder == VIEW_TOP_IMAGE) {
            val viewHolder = holder as ImageViewHolder
            viewHolder.bind(chat)
        } else if (viewHolder == VIEW_AUDIO_PROMPT) {
            val viewHolder = holder as AudioPromptViewHolder
            viewHolder.bind(chat)
        } else if (viewHolder == VIEW_INVITE) {
            val viewHolder = holder as CenteredTextViewHolder
            viewHolder.bind(chat)
        } else if (viewHolder == VIEW_PARTNER_FIRST ||
            viewHolder == VIEW_PARTNER_MIDDLE ||
            viewHolder == VIEW_PARTNER_LAST
        ) {
            // All three partner grouping types share one holder class. The holder reads its exact
            // type again inside bind.
            val viewHolder = holder as LikeableMessageViewHolder
            viewHolder.bind(chat, position)
        } else if (viewHolder == VIEW_OWN_FIRST ||
            viewHolder == VIEW_OWN_MIDDLE || viewHolder == VIEW_OWN_LAST
        ) {
            val viewHolder = holder as ReplyViewHolder
            viewHolder.bind(chat, position)
        }
    }

    /**
     * Each view type maps to one layout and holder pair. Date and server rows share simple_label,
     * and the partner and own groupings each share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_SERVER) {
            val view = LayoutInflater.from(context).inflate(R.layout.simple_label, parent, false)
            return TextViewHolder(view)
        } else if (viewType == VIEW_DATE) {
            val view = LayoutInflater.from(context).inflate(R.layout.simple_label, parent, false)
            return TextViewHolder(view)
        } else if (viewType == VIEW_TOP_MESSAGE) {
            val view = LayoutInflater.from(context).inflate(R.layout.three_text, parent, false)
            return QuestionViewHolder(view)
        } else if (viewType == VIEW_BOTTOM_MESSAGE) {
            val view = LayoutInflater.from(context).inflate(R.layout.two_text_2, parent, false)
            return TimeViewHolder(view)
        } else if (viewType == VIEW_PARTNER_CONNECTED) {
            val view = LayoutInflater.from(context).inflate(R.layout.two_text, parent, false)
            return ContentTimeViewHolder(view)
        } else if (viewType == VIEW_TOP_IMAGE) {
            val view = LayoutInflater.from(context).inflate(R.layout.photo_item, parent, false)
            return ImageViewHolder(view)
        } else if (viewType == VIEW_AUDIO_PROMPT) {
            val view = LayoutInflater.from(context).inflate(R.layout.waveform_item, parent, false)
            return AudioPromptViewHolder(view)
        } else if (viewType == VIEW_INVITE) {
            val view = LayoutInflater.from(context).inflate(R.layout.single_text, parent, false)
            return CenteredTextViewHolder(view)
        } else if (viewType == VIEW_PARTNER_FIRST ||
            viewType == VIEW_PARTNER_LAST || viewType == VIEW_PARTNER_MIDDLE
        ) {
            val view = LayoutInflater.from(context).inflate(R.layout.animated_panel, parent, false)
            return LikeableMessageViewHolder(view)
        } else if (viewType == VIEW_OWN_FIRST || viewType == VIEW_OWN_MIDDLE ||
            viewType == VIEW_OWN_LAST
        ) {
            val view = LayoutInflater.from(context).inflate(R.layout.animated_card, parent, false)
            return ReplyViewHolder(view)
        }
        // Fallback for -1 and any other unknown id, so creation never fails.
        val view = LayoutInflater.from(context).inflate(R.layout.simple_label, parent, false)
        return TextViewHolder(view)
    }

    // Report item visibility whenever item is attached or detached
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The position may be RecyclerView.NO_POSITION when the holder is no longer bound to an
        // adapter position, so the listener can receive -1.
        chatAdapterInterface.onItemVisibilityChanged(holder.bindingAdapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Detaching reports the same kind of position, so the listener cannot tell attach and
        // detach apart from this call alone.
        chatAdapterInterface.onItemVisibilityChanged(holder.bindingAdapterPosition)
    }
}
