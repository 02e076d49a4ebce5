/*
 * Runs a one-to-one chat screen: it loads history through PubNubChatClient, pages older messages
 * from the server API once PubNub history runs out, shows them in a ChatAdapter with date header
 * rows, and sends, replies to and reacts to messages. PubNubChatClient reports back through the
 * ChatEventListener methods, most of which post their work to the main looper before touching the
 * messages list or SharedViewModel. The fragment keeps the list it handed to ChatAdapter and
 * rebuilds it in place, then pushes it to the adapter with updateMessages. On resume it registers
 * itself as listener and either builds the chat UI at once or first fetches a PubNub token and
 * subscribes; when PubNub is in use, pause resets all paging state and disconnects, so the next
 * visit loads history again from the newest message. It also writes the latest message, unread
 * flag and ordering back into SharedViewModel.combinedMatches so the conversation list reflects
 * this chat.
 */
package com.dalvonex.app.presentation.features.chat.ui

import app.ui.adapter.ChatAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.args.ChatFragmentArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.domain.model.chat.PubnubMessageObject
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.chat.viewmodel.ChatViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.pubnub.api.models.consumer.history.Action
import com.squareup.picasso.Picasso
import app.util.Logger
import app.util.AppUtils
import app.util.ChatEventListener
import app.util.DeviceInfo
import app.util.EventLogger
import app.util.PubNubChatClient
import app.util.getCacheFile
import app.util.SwipeControllerActions
import app.util.SwipeActionCallback
import databinding.FragmentChatBinding
import app.ui.dialog.ActionSheet
import app.ui.dialog.MessageDialogFragment2
import directions.ChatFragmentDirections
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements ChatEventListener so PubNubChatClient, after setListener(this) in onResumeState, can
 * deliver connection, history, message and reaction events to this fragment.
 */
class ChatFragment : ChatFragmentBase(R.layout.fragment_chat), ChatEventListener {

    /**
     * Navigation arguments supply the channel id, both users' refs, names and avatars, the
     * conversation id and the hasOlderMessages flag that decides whether the server API is ever
     * queried for older messages.
     */
    private val chatArgs: ChatFragmentArgs by navArgs()

    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private val chatViewModel: ChatViewModel by viewModels()
    lateinit var chatAdapter: ChatAdapter
    /**
     * This same list object is passed to ChatAdapter as chatList; the fragment clears and refills
     * it rather than reassigning it, and date header rows live in it next to real messages.
     */
    val messages = mutableListOf<FirebaseMessage>()
    /**
     * Server API page number for older messages; starts at 1, goes up after each successful
     * fetchOlderMessages and is reset to 1 in showRetry and onPauseState.
     */
    private var page = 1
    /**
     * Blocks scroll-triggered loads while one is running; set when a PubNub or server fetch starts
     * and cleared at the end of updateMessageList.
     */
    private var isFetching = false
    /**
     * PubNub history cursor passed to fetchMessages; null asks for the newest page, and
     * onMessagesFetched stores the timetoken of each returned batch.
     */
    private var oldestTimetoken: Long? = null
    /**
     * The message chosen by a swipe; it is non-null while the reply bar is visible and
     * hideReplyLayout clears both together, which sendTextMessage relies on.
     */
    private var replyMessage: FirebaseMessage? = null
    /**
     * created_at of the oldest loaded message, used as the cursor for the server API once PubNub
     * history is exhausted; reset to an empty string with the rest of the paging state.
     */
    private var lastCreatedAt: String? = ""

    /**
     * Becomes true once PubNub reports no older history, through allMessagesLoaded in
     * onMessagesFetched or through onNoMessages; until then scrolling to the top pages PubNub,
     * afterwards it pages the server API.
     */
    var hasAllMessages = false
        private set

    // Set once the server has no older messages left to page through
    var localLoaded = false
    /**
     * Makes only the first audio_prompt message with a URL trigger downloadAudio; neither
     * showRetry nor onPauseState resets it.
     */
    private var audioPromptLoaded = false

    private lateinit var binding: FragmentChatBinding

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var eventLogger: EventLogger

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Keys from AppUtils.formatDate that already have a header row, so each distinct key gets
     * exactly one header.
     */
    private var dateHeaders = mutableListOf<String>()

    /**
     * Mirrors sharedViewModel.readyState; the options menu and every dialog action check it before
     * doing anything.
     */
    private var canAct = true

    /**
     * The layout, scroll and touch helpers are kept so setupChatUi, which can run again after a
     * reconnect or resume, removes the previous ones before adding new ones instead of stacking
     * duplicates.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    lateinit var navController: NavController
    /**
     * Reset and disconnect happen in onPauseState, so leaving the screen drops the loaded history
     * when PubNub is in use.
     */
    override fun onPause() {
        super.onPause()
        onPauseState()
    }

    /**
     * onResumeState decides whether to build the chat now or to fetch a token and subscribe first.
     */
    override fun onResume() {
        super.onResume()
        onResumeState()
    }

    /**
     * Binds views and wires the header and send button; the message list itself is built later by
     * setupChatUi, reached from onResumeState, showRetry or onMessageReceived.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentChatBinding.bind(view)

        navController = findNavController()

        // The list may still hold rows from an earlier view of this fragment instance, so it is
        // emptied before any load.
        messages.clear()
        observeLoading()

        observeViewModel()

        binding.layoutHeader.apply {
            tvName.text = chatArgs.partnerName

            tvName.setOnClickListener {
                openChatSettings()
            }

            // The back arrow runs sendReplyOrMessage, which copies the latest message into the
            // conversation list and then pops the back stack.
            ivBack.setOnClickListener {
                onSendClick()
            }

            ivMenu.setOnClickListener {
                onOptionsClick()
            }
        }

        binding.btnSend.setOnClickListener { v ->
            onSendButtonClick(v)
        }
    }

    // =============================
    // Observers
    // =============================

    private fun observeViewModel() {
        // A backend error with a non-empty message shows that message; anything else, including a
        // backend error without text, shows the generic retry string.
        chatViewModel.errorResult.observe(viewLifecycleOwner) { errorResponse ->
            (errorResponse as ErrorResponse?)?.let {
                if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(requireContext(), binding.root, it.message)
                } else {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        resources.getString(R.string.something_went_wrong_please_try_again_later)
                    )
                }
            }
        }

        chatViewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.layoutProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // A successful unmatch drops the cached combinedMatches and leaves the chat; a false
        // status keeps the user on the screen with no message.
        chatViewModel.unmatchResult.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                if ((response as BooleanResponse).status) {
                    sharedViewModel.combinedMatches = null
                    navController.popBackStack()
                }
            }
        }

        // Same handling as unmatch for the block request sent from showBlockDialog.
        chatViewModel.reportResult.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                if ((response as BooleanResponse).status) {
                    sharedViewModel.combinedMatches = null
                    navController.popBackStack()
                }
            }
        }

    }

    /**
     * Fetches a PubNub token, stores token, channel groups and the usePubnub switch in
     * SharedViewModel, then subscribes on sharedViewModel.ref when it is non-null; Loading and
     * Error results are ignored.
     */
    private fun observePubnubToken() {
        chatViewModel.fetchPubnubToken().observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResponse.Success -> {
                    result.data?.let {
                        sharedViewModel.pubnubToken = it.token
                        // An empty or null group list is stored as emptyList().
                        if (it.pubnub_channel_groups.isNullOrEmpty()) {
                            sharedViewModel.pubnubChannelGroup = emptyList()
                        } else sharedViewModel.pubnubChannelGroup = it.pubnub_channel_groups




                        // Stored before subscribing, since the scroll listener and the pause and
                        // resume handlers all branch on usePubnub.
                        sharedViewModel.usePubnub = it.use_pubnub

                        sharedViewModel.ref?.let { channel ->
                            subscribe(channel)
                        }
                    }
                }

                is ApiResponse.Loading -> {
                }

                is ApiResponse.Error -> {
                }
            }
        }
    }

    /**
     * Starts PubNubChatClient on the given channel with the user id as uuid; the non-null
     * assertion on pubnubChannelGroup holds on the path from observePubnubToken, which always sets
     * it to a list before calling here.
     */
    private fun subscribe(channel: String) {
        val uuid = sharedViewModel.userId.toString()
        println("User id $uuid")
        PubNubChatClient.init(
            channel,
            uuid,
            sharedViewModel.pubnubChannelGroup!!,
            sharedViewModel.usePubnub,
            true
        )

        // onResumeState reads this flag; while it is true a resume takes the token path instead of
        // building the UI directly.
        sharedViewModel.hasSubscribed = true
    }

    private fun observeLoading() {
        sharedViewModel.readyState
            .observe(viewLifecycleOwner) { value ->
                canAct = value
            }
    }

    /**
     * Called from onConnect: marks the connection live, clears hasSubscribed, resets every paging
     * cursor and empties the list, then setupChatUi starts a fresh history load from the newest
     * message.
     */
    private fun showRetry() {
        sharedViewModel.isPubnubConnected = true
        sharedViewModel.chatActive = true
        sharedViewModel.hasSubscribed = false
        chatViewModel.setLikeState(true)
        messages.clear()
        oldestTimetoken = null
        hasAllMessages = false
        page = 1
        lastCreatedAt = ""
        localLoaded = false
        setupChatUi()
    }

    /**
     * Styles the two avatar cards, builds the adapter, attaches scroll, layout and swipe handling,
     * and starts the first PubNub fetch if history is not complete.
     */
    private fun setupChatUi() {

        // Shared paint for hardware layers on the cards and avatar images, with antialiasing,
        // bitmap filtering and dithering on.
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
        binding.cardOwnImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        binding.cardPartnerImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint)

        // A failing avatar load is swallowed so it cannot stop the rest of the chat setup.
        try {
            Picasso.get()
                .load(chatArgs.ownAvatar)
                .config(Bitmap.Config.ARGB_8888).fit().centerCrop().into(binding.ivOwnImage)
        } catch (e: Exception) {
        }

        try {
            Picasso.get()
                .load(chatArgs.partnerAvatar)
                .config(Bitmap.Config.ARGB_8888).fit().centerCrop().into(binding.ivPartnerImage)
        } catch (e: Exception) {
        }

        binding.cardOwnImage.cardElevation = 0f
        binding.cardPartnerImage.cardElevation = 0f
        // Tilts the own and partner cards in opposite directions by the same 8 degrees.
        binding.cardOwnImage.rotation = -8f
        binding.cardPartnerImage.rotation = 8f

        binding.ivOwnImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        binding.ivPartnerImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint)

        // RenderEffect exists only from Android 12 (API 31), so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val effect = RenderEffect.createBlurEffect(0.1f, 0.1f, Shader.TileMode.DECAL)
            binding.cardOwnImage.setRenderEffect(effect)
            binding.cardPartnerImage.setRenderEffect(effect)
        }

        chatAdapter = ChatAdapter(
            context = requireContext(),
            chatList = messages,
            ownRefId = chatArgs.ownRef,
            partnerRefId = chatArgs.partnerRef,
            partnerName = chatArgs.partnerName,
            userAvatar = chatArgs.partnerAvatar,
            ownAvatar = chatArgs.ownAvatar,
            isConnected = chatArgs.isInitiator,
            connectionType = chatArgs.connectionType,
            onReactionClicked = { received ->
                println("Message time token ${received.messageTimeToken}")
                println("Message action time token ${received.actionTimeToken}")
                if (received.has_receiver_liked) {
                    // When the message passed back has has_receiver_liked set, a reaction is added
                    // on its PubNub message timetoken; without that timetoken nothing happens.
                    received.messageTimeToken.let {
                        if (it != null) {
                            PubNubChatClient.addReaction(chatArgs.channelId, it, received)
                        }
                    }
                } else {
                    // Removal needs both the message and the action timetoken; the action
                    // timetoken is filled in by onReactionAdded or from history, and if either is
                    // null the click does nothing.
                    received.messageTimeToken?.let { message ->
                        received.actionTimeToken?.let { action ->
                            PubNubChatClient.removeReaction(
                                chatArgs.channelId,
                                message,
                                action,
                                received
                            )
                        }
                    }
                }
            },
            chatAdapterInterface = object : ChatAdapter.ChatAdapterListener {
                override fun onItemVisibilityChanged(position: Int) {
                }

                // Switches between the empty-state layout and the list whenever the adapter
                // reports its contents.
                override fun onMessagesChanged(messages: List<FirebaseMessage>) {
                    if (messages.isEmpty()) {
                        binding.layoutEmpty.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.layoutEmpty.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            },
            appInfo = appInfo
        )

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = chatAdapter
            // Removing the stored listener first keeps repeated setupChatUi calls from stacking
            // layout listeners.
            layoutChangeListener?.let { removeOnLayoutChangeListener(it) }
            // When the list's bottom edge moves up, for example because the keyboard opened,
            // scrollToBottomIfNeeded runs 100 ms later to keep the newest message visible.
            addOnLayoutChangeListener(View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                postDelayed({ scrollToBottomIfNeeded(bottom, oldBottom) }, 100)
            }.also { layoutChangeListener = it })

            // Same replace-not-stack handling for the scroll listener.
            scrollListener?.let { removeOnScrollListener(it) }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(-1) is false only when the list is at its top, so older
                    // messages load only there, only when no fetch is running and only when PubNub
                    // is in use.
                    if (!recyclerView.canScrollVertically(-1) && !isFetching && sharedViewModel.usePubnub) {
                        // Page through PubNub history first, then through the server API
                        if (!hasAllMessages) {
                            fetchMessages(false)
                            return
                        }

                        // Second stage after PubNub is exhausted: the server API is asked for
                        // messages older than lastCreatedAt, with an empty list since there is no
                        // PubNub batch to merge.
                        if (!localLoaded && chatArgs.hasOlderMessages) {
                            lastCreatedAt?.let { currentCreatedAt ->
                                fetchOlderMessages(mutableListOf(), false, currentCreatedAt)
                            }
                        }
                    }
                }
            }.also { scrollListener = it })

            // A swipe on a row selects it as the reply target, fills the reply bar and raises the
            // keyboard on the input.
            val messageTouchCallback =
                SwipeActionCallback(
                    context = context,
                    swipeControllerActions = object : SwipeControllerActions {
                        override fun onSwipeAction(position: Int) {
                            // Swipe positions can fall outside the list, which is logged instead
                            // of indexing out of range; date header rows are inside the range and
                            // can be chosen too.
                            if (position in messages.indices) {
                                replyMessage = messages[position]
                                binding.layoutReply.visibility = View.VISIBLE
                                // Own messages are labelled "You"; anything else carries the
                                // partner's name.
                                binding.tvReplyName.text =
                                    if (replyMessage!!.sender_ref_id == chatArgs.ownRef)
                                        "You" else chatArgs.partnerName

                                binding.tvReplyMessage.text = replyMessage!!.content
                                binding.etMessage.requestFocus()
                                // Focus alone does not always open the keyboard, so showSoftInput
                                // is called on the input as well.
                                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE).let { service ->
                                    (service as InputMethodManager).showSoftInput(
                                        binding.etMessage, InputMethodManager.SHOW_IMPLICIT
                                    )
                                }
                            } else Logger.logError(
                                "Position $position is out of index", null, "Chat Fragment"
                            )
                        }
                    }
                )

            binding.ivCloseReply.setOnClickListener { v -> onCloseReplyClick(v) }

            // Detaching the previous helper keeps an earlier swipe handler from staying attached
            // to the same RecyclerView.
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = ItemTouchHelper(messageTouchCallback).also { it.attachToRecyclerView(this) }

            // The first load shows the shimmer; later page loads from scrolling pass false.
            if (!hasAllMessages) {
                fetchMessages(true)
            }
        }
    }

    /**
     * Only shrinking triggers the scroll: bottom 1100 with oldBottom 1800 scrolls to the end,
     * while a list that grows is left where it is.
     */
    private fun scrollToBottomIfNeeded(bottom: Int, oldBottom: Int) {
        if (bottom < oldBottom) {
            scrollToBottom()
        }
    }

    private fun onCloseReplyClick(v: View) {
        AppUtils.disableViewTemporarily(v)
        hideReplyLayout()
    }

    /**
     * viewProfile is cleared before opening the partner's match profile so the next screen does
     * not show a previously loaded profile.
     */
    private fun openChatSettings() {
        sharedViewModel.viewProfile = null
        val action = ChatFragmentDirections.actionChatToMatchProfile(
            false,
            false,
            true,
            chatArgs.partnerRef,
            chatArgs.convoId,
            false,
            false,
            false,
            false,
            isFromNotification = false,
            notificationId = 0
        )
        navController.navigate(action)
    }

    /**
     * Despite its name this is the back arrow handler; it saves the last message and closes the
     * chat.
     */
    private fun onSendClick() {
        sendReplyOrMessage()
    }

    /**
     * The options sheet opens only while canAct is true.
     */
    private fun onOptionsClick() {
        if (canAct) showActionDialog()
    }

    /**
     * The button is disabled briefly to keep a double tap from sending the same text twice, and
     * the send is logged before building the message.
     */
    private fun onSendButtonClick(v: View) {
        AppUtils.disableViewTemporarily(v)
        eventLogger.logEvent("chat_sent")

        sendTextMessage()
    }

    /**
     * Publishes over PubNub only when a channel id exists; on success it clears the reply bar and
     * input, adds the message locally with its PubNub timetoken, then records it on the server
     * with that timetoken, while a failed publish keeps the typed text.
     */
    private fun sendMessage(text: FirebaseMessage) {
        println("Chat Message sent $text")
        if (chatArgs.channelId.isNotEmpty()) {
            PubNubChatClient.publishPushMessage(
                chatArgs.channelId,
                text,
                sharedViewModel.ref!!
            ) { sent, timetoken, _ ->
                if (!sent) return@publishPushMessage
                hideReplyLayout()
                binding.etMessage.setText("")
                // The sender's own messages are not delivered back, so the sent one joins the
                // list here as a received one would.
                onMessageReceived(text.apply { messageTimeToken = timetoken }, chatArgs.channelId)
                sendChatMessage(
                    text.content.orEmpty(),
                    text.messageKey.orEmpty(),
                    !text.reply_firebase_message_id.isNullOrEmpty(),
                    timetoken.toString(),
                    "",
                    text.reply_firebase_message_id.orEmpty(),
                    text.previous_message
                )
            }
        }
    }

    private fun openProfile() {
        navController.navigate(
            ChatFragmentDirections.actionChatToProfile(
                chatArgs.partnerRef,
                true,
                "Chat",
            )
        )
    }

    fun sendReplyOrMessage() {
        updateLastMessage()
    }

    /**
     * Scrolls to the last row; if reading the adapter throws, for example because chatAdapter is
     * not initialized yet, it falls back to the size of the messages list.
     */
    private fun scrollToBottom() {
        try {
            if (chatAdapter.itemCount > 0) binding.recyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
        } catch (e: Exception) {
            if (messages.size > 0) binding.recyclerView.smoothScrollToPosition(messages.size - 1)
        }
    }

    /**
     * Builds a message from the trimmed input, so whitespace-only input sends nothing; created_at
     * uses the same GMT pattern that onNoMessages uses for its cursor.
     */
    private fun sendTextMessage() {
        val message = binding.etMessage.text.toString().trim()
        if (message.isNotBlank()) {
            val calendar = Calendar.getInstance()
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US) // ISO 8601 in GMT
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            val formattedDate: String = dateFormat.format(calendar.time)

            val text = FirebaseMessage()
            text.content = message
            text.created_at = formattedDate
            text.sender_ref_id = chatArgs.ownRef
            text.sender_name = chatArgs.ownName
            text.has_receiver_liked = false
            text.has_sender_liked = false
            text.type = "client_message"
            text.server_time = System.currentTimeMillis()

            // Reply fields are filled only while the reply bar is visible, and the bar is visible
            // only when replyMessage was set by a swipe, which is what the non-null assertion
            // depends on.
            if (binding.layoutReply.visibility == View.VISIBLE) {
                text.previous_message = binding.tvReplyMessage.text.toString()
                // own_message records whether the quoted message was the user's own.
                text.own_message = replyMessage?.sender_ref_id == chatArgs.ownRef
                text.reply_firebase_message_id = replyMessage!!.messageKey
            }

            sendMessage(text)
        }

    }

    /**
     * Sends the message to the server as a map: ref and text always, firebase_message_id only when
     * non-empty, and the time tokens, reply id and quoted text only for replies; a plain "hi" with
     * no key becomes just ref and text.
     */
    private fun sendChatMessage(
        text: String,
        fireBaseId: String,
        isReply: Boolean,
        messageTimetoken: String,
        actionTimetoken: String,
        replyFirebaseMessageId: String,
        previousMessage: String?
    ) {
        val options = HashMap<String, Any?>().apply {
            put("ref", chatArgs.partnerRef)
            if (isReply) {
                put("action_time_token", actionTimetoken)
                put("message_time_token", messageTimetoken)
                put("reply_firebase_message_id", replyFirebaseMessageId)
                if (!previousMessage.isNullOrEmpty()) {
                    put("previous_message", previousMessage)
                }
            }
            put("text", text)
            if (fireBaseId.isNotEmpty()) {
                put("firebase_message_id", fireBaseId)
            }
        }
        // Only errors are shown; success and loading need no UI because the message was already
        // added locally.
        chatViewModel.sendChatMessage(options).observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResponse.Error -> {
                    if (result.errorResponse.is_backend_error && !result.errorResponse.message.isNullOrEmpty()) {
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            binding.root,
                            result.errorResponse.message
                        )
                    } else {
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            binding.root,
                            resources.getString(R.string.something_went_wrong_please_try_again_later)
                        )
                    }
                }

                else -> {
                }
            }
        }
    }

    // Copies the latest message into the conversation list before leaving the chat
    private fun updateLastMessage() {
        // Only a last row whose type contains "message", or whose message_type contains
        // "client_message", with non-null content is copied; a date header with type "date"
        // matches neither.
        if (messages.isNotEmpty()) {
            val type = messages.last().type
            if (type.orEmpty().contains("message") || messages.last().message_type.orEmpty().contains("client_message")) {
                if (messages.last().content != null) {
                    val index =
                        sharedViewModel.combinedMatches?.conversations?.messages?.indexOfFirst { it.pubnub_channel == chatArgs.channelId }
                    // -1 means the conversation is not in the cached list, so the cache is
                    // dropped; a null index means there was no cache and nothing changes.
                    if (index == -1) {
                        sharedViewModel.combinedMatches = null
                    } else if (index != null) {
                        sharedViewModel.combinedMatches?.conversations?.messages?.get(index)?.message =
                            messages.last().content.toString()
                        // has_sent_last_message becomes true when the partner wrote the last
                        // message; inside this branch messages is non-empty, so no_message_sent is
                        // set to false.
                        sharedViewModel.combinedMatches?.conversations?.messages?.get(
                            index
                        )?.has_sent_last_message =
                            messages.last().sender_ref_id == chatArgs.partnerRef
                        sharedViewModel.combinedMatches?.conversations?.messages?.get(
                            index
                        )?.no_message_sent = messages.size == 0
                        sharedViewModel.combinedMatches?.conversations?.messages?.get(
                            index
                        )?.date = messages.last().created_at.toString()
                        println("Combined Message ${sharedViewModel.combinedMatches?.conversations?.messages?.get(index)}")
                    }
                }
            }
        }

        // Leaves the chat whether or not the conversation list was updated.
        navController.popBackStack()
    }

    private fun hideReplyLayout() {
        binding.layoutReply.visibility = View.GONE
        binding.tvReplyName.text = ""
        binding.tvReplyMessage.text = ""
        replyMessage = null
    }

    /**
     * Runs for every received message on any channel: the conversation is marked unread unless it
     * is this chat's channel and is moved to the top, so an entry at index 3 is removed and
     * reinserted at 0 while entries 0 to 2 shift down one.
     */
    private fun updateChannelMessages(channel: String) {
        val index =
            sharedViewModel.combinedMatches?.conversations?.messages?.indexOfFirst { it.pubnub_channel == channel }
        if (index == -1) {
            sharedViewModel.combinedMatches = null
        } else if (index != null) {
            sharedViewModel.combinedMatches?.conversations?.messages?.get(index)
                ?.unread = channel != chatArgs.channelId
            sharedViewModel.combinedMatches?.conversations?.messages?.get(index)?.let { message ->
                // Move the conversation to the top of the list
                sharedViewModel.combinedMatches?.conversations?.messages?.get(index)?.has_sent_last_message =
                    false
                sharedViewModel.combinedMatches?.conversations?.messages?.removeAt(index)
                sharedViewModel.combinedMatches?.conversations?.messages?.add(0, message)
            }
        }
    }

    // =============================
    // Menus and Dialogs
    // =============================

    @Inject
    lateinit var actionBottomDialog: ActionSheet

    @Inject
    lateinit var genericTwoButtonDialog: MessageDialogFragment2

    /**
     * The injected sheet is reconfigured on each open: Unmatch first, Block second, Report third,
     * with Report opening the partner's profile; canAct is checked again in each callback because
     * readyState can change while the sheet is open.
     */
    private fun showActionDialog() {
        actionBottomDialog.apply {
            setFirstActionText("Unmatch")
            setFirstCallback {
                if (canAct) {
                    eventLogger.logEvent("chat_unmatch")
                    showUnmatchDialog()
                }
            }

            setThirdActionText("Report")
            setThirdCallback {
                // Handle report action
                if (canAct) {
                    eventLogger.logEvent("chat_report_block")
                    openProfile()
                }
            }

            setSecondActionText("Block")
            setSecondCallback {
                // Handle block action
                if (canAct) {
                    eventLogger.logEvent("chat_report_block")
                    showBlockDialog()
                }
            }
        }.also {
            AppUtils.showDialogSafely(
                it, childFragmentManager, "ReplaceDialog"
            )
        }
    }

    /**
     * The right button sends the conversation id to unmatchUser; the outcome arrives through the
     * unmatchResult observer, which leaves the chat on success.
     */
    private fun showUnmatchDialog() {
        genericTwoButtonDialog.apply {
            message =
                "You can unmatch someone if you don't want to contact each other and see each other's profile again."

            rightButtonText = "Unmatch Now"
            rightAction = {
                if (canAct) {
                    val options = HashMap<String, Any?>()
                    options["conversation_id"] = chatArgs.convoId
                    chatViewModel.unmatchUser(HashMap<String, Any?>(options))
                }
            }

            leftButtonText = "Cancel"
            leftAction = {
                // Do nothing
            }
        }.also {
            AppUtils.showDialogSafely(
                it,
                childFragmentManager,
                "Unmatch Dialog"
            )
        }
    }

    /**
     * The right button sends the partner's ref to reportBlock; the reportResult observer handles
     * the outcome.
     */
    private fun showBlockDialog() {
        genericTwoButtonDialog.apply {
            message =
                "You can block people anonymously if you don\u2019t want to see them in your feeds or don\u2019t want them to contact you."

            rightButtonText = "Block Now"
            rightAction = {
                if (canAct) {
                    val options = HashMap<String, Any?>()
                    options["ref"] = chatArgs.partnerRef
                    chatViewModel.reportBlock(options)
                }
            }

            leftButtonText = "Cancel"
            leftAction = {
                // Do nothing
            }
        }.also {
            AppUtils.showDialogSafely(
                it, childFragmentManager, "Block Dialog"
            )
        }
    }

    /**
     * Asks PubNubChatClient for the page before oldestTimetoken; the answer comes back
     * asynchronously through onMessagesFetched or onNoMessages, which end up in updateMessageList
     * where isFetching is cleared.
     */
    private fun fetchMessages(shouldShowShimmer: Boolean) {
        println("Fetch message called")
        println("Current page $oldestTimetoken")
        isFetching = true
        if (chatArgs.channelId.isNotEmpty()) {
            PubNubChatClient.fetchMessages(
                chatArgs.channelId, oldestTimetoken, shouldShowShimmer
            )
        } else {
            AppUtils.showToast(
                requireContext(), "Error in Fetch messages"
            )
        }
    }

    /**
     * Prepends an older batch to the current list, strips and rebuilds all date header rows,
     * starts the audio prompt download if one is found, pushes the list to the adapter and
     * restores the scroll position.
     */
    private fun updateMessageList(newMessages: MutableList<FirebaseMessage>, incremental: Boolean) {
        // 1. Store scroll position BEFORE updating messages
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        val currentFirstVisible = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val firstChild = layoutManager?.findViewByPosition(currentFirstVisible)
        val oldTop = firstChild?.top ?: 0
        // Counts only the prepended messages, taken before header rows are added, so the restored
        // position is the old first row's index shifted by the batch size.
        val scrollPosition = newMessages.size

        // Headers are rebuilt from scratch over the whole list, so the seen-keys set starts empty.
        dateHeaders.clear()
        // 2. Prepend the new messages to the current ones
        newMessages.addAll(messages)
        // newMessages now holds the older batch followed by the current list, and it replaces
        // messages, so this method changes the list it was passed.
        messages.clear()
        messages.addAll(newMessages)

        // 3. Remove date headers and re-add them correctly
        val modifiedNewMessages = mutableListOf<FirebaseMessage>()
        // Existing header rows are removed before rebuilding so no day ends up with two headers.
        messages.filter { it.type != "date" }.toMutableList().let { list ->
            messages.clear()
            messages.addAll(list)
        }

        // The first message under each new formatDate key gets a header copied from it with type
        // and message_type set to "date"; with the list oldest first, the header lands above that
        // day's earliest message.
        messages.forEach { message ->
            val formattedDate = AppUtils.formatDate(message.created_at.orEmpty())
            if (!dateHeaders.contains(formattedDate)) {
                dateHeaders.add(formattedDate)
                modifiedNewMessages.add(
                    FirebaseMessage(
                        content = message.content,
                        created_at = message.created_at,
                        reply_firebase_message_id = message.reply_firebase_message_id,
                        has_receiver_liked = message.has_receiver_liked,
                        has_sender_liked = message.has_sender_liked,
                        previous_message = message.previous_message,
                        sender_ref_id = message.sender_ref_id,
                        question = message.question,
                        own_message = message.own_message,
                        optional_relationship_goal_message = message.optional_relationship_goal_message,
                        type = "date",
                        message_type = "date",
                        audio_url = message.audio_url,
                        title = message.content

                    )
                )
            }

            // Audio Prompt
            if (message.message_type == "audio_prompt" && !audioPromptLoaded) {
                // Only the first audio_prompt message with a URL starts a download for this
                // fragment instance.
                message.audio_url?.let { url ->
                    audioPromptLoaded = true
                    downloadAudio(
                        audioUrl = url
                    )
                }
            }

            modifiedNewMessages.add(message)
        }

        // 4. Final list update
        messages.clear()
        messages.addAll(modifiedNewMessages)

        println("All Messages ${messages.size}")

        chatAdapter.updateMessages(messages)

        // 5. Scroll handling
        val finalPosition = when {
            // Incremental loads jump to the last row; otherwise a list that showed nothing starts
            // at row 0, and a page of 15 older messages keeps the previously first visible message
            // near index 15.
            incremental -> messages.size - 1 // Scroll to bottom for new messages
            currentFirstVisible == -1 -> 0   // Initial load scroll to top
            else -> scrollPosition           // Maintain previous position
        }

        // Reusing the old first child's top offset keeps the on-screen content from jumping by a
        // partial row.
        layoutManager?.scrollToPositionWithOffset(finalPosition, oldTop)
        // Clearing the flag here lets the next scroll to the top start another load.
        isFetching = false

        binding.layoutProgressBar.visibility = View.GONE
    }

    /**
     * Tries each input pattern in order and returns the first successful parse, re-formatted in
     * UTC with a literal Z suffix; patterns without a zone are read in the device's default time
     * zone, and null means no pattern matched.
     */
    fun parseDate(inputDate: String): String? {
        val inputFormats = listOf(
            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "MM-dd-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm:ss"
        )

        for (format in inputFormats) {
            try {
                val inputFormat = SimpleDateFormat(format, Locale.US)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                outputFormat.timeZone = TimeZone.getTimeZone("UTC") // Ensure output is in UTC
                val date: Date? = inputFormat.parse(inputDate)
                if (date != null) {
                    return outputFormat.format(date)
                }
            } catch (e: Exception) {
                // Ignore and try the next format
            }
        }
        return null
    }

    /**
     * The messages parameter is the PubNub batch to merge, not the field; the request sends the
     * normalized created_at cursor, falling back to the raw string, plus the current page and the
     * conversation id.
     */
    private fun fetchOlderMessages(
        messages: MutableList<FirebaseMessage>, incremental: Boolean, previousDate: String
    ) {
        isFetching = true
        val options = HashMap<String, Any?>()
        val date = parseDate(previousDate)
        options["created_at"] = date ?: previousDate

        options["page"] = page
        options["conversation_id"] = chatArgs.convoId
        chatViewModel.fetchChatMessages(options).observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResponse.Loading -> {
                    binding.layoutProgressBar.visibility = View.VISIBLE
                    isFetching = true
                }

                is ApiResponse.Success -> {
                    binding.layoutProgressBar.visibility = View.GONE
                    // Each success moves to the next server page; a result of fewer than 10 items
                    // is taken as the last one and sets localLoaded so scrolling stops querying
                    // the server.
                    page++
                    if (result.data?.size == 0 || result.data!!.size < 10) {
                        localLoaded = true
                    }

                    val filteredMessagesFromOurSqlDb = mutableListOf<FirebaseMessage>()
                    // The server batch is reversed, then the PubNub batch is appended after it,
                    // and the combined list is prepended by updateMessageList.
                    result.data?.let {
                        filteredMessagesFromOurSqlDb.addAll(it.reversed())
                    }
                    filteredMessagesFromOurSqlDb.forEach {
                        println("MESSAGE ${it.content}  CREATED AT ${it.created_at} TYPE ${it.message_type}")
                    }
                    filteredMessagesFromOurSqlDb.addAll(messages)
                    updateMessageList(filteredMessagesFromOurSqlDb, incremental)
                }

                is ApiResponse.Error -> {
                    // On error the PubNub batch is still shown, so messages already fetched from
                    // PubNub are not lost.
                    binding.layoutProgressBar.visibility = View.GONE
                    updateMessageList(messages, incremental)

                }
            }
        }

    }

    /**
     * Returns the action timetoken of the first "smiley_face" entry under "reaction" in PubNub
     * message actions, or null when that key or list is absent or empty.
     */
    private fun getReactionTimetoken(actions: Map<String, Map<String, List<Action>>>): Long? {
        return actions["reaction"]?.get("smiley_face")?.get(0)?.actionTimetoken
    }

    /**
     * Downloads to a cache file whose name carries the current time in milliseconds, so each
     * download gets its own file; on success the file goes to the adapter's audio handler and all
     * rows are redrawn.
     */
    private fun downloadAudio(audioUrl: String) {
        if (audioUrl.isNotEmpty()) {
            val audioFile = getCacheFile(requireContext(), "DownloadedAudio${Date().time}")
            chatViewModel.downloadAudio(audioUrl, audioFile.path).observe(viewLifecycleOwner) {
                when (it) {
                    is ApiResponse.Error -> {
                        if (it.errorResponse.is_backend_error && !it.errorResponse.message.isNullOrEmpty()) {
                            AppUtils.showTemporaryMessage(
                                requireContext(), binding.root, it.errorResponse.message
                            )
                        } else {
                            AppUtils.showTemporaryMessage(
                                requireContext(),
                                binding.root,
                                resources.getString(R.string.something_went_wrong_please_try_again_later)
                            )
                        }
                    }

                    is ApiResponse.Loading -> {
                        // Loading
                    }

                    is ApiResponse.Success<*> -> {
                        chatAdapter.audioHandler.promptAudioFile = audioFile
                        chatAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    @Inject
    lateinit var appInfo: DeviceInfo

    /**
     * Only with PubNub in use: clears messages and every paging cursor, then disconnects the
     * client, so resuming starts from the newest history again.
     */
    private fun onPauseState() {
        if (sharedViewModel.usePubnub) {
            messages.clear()
            oldestTimetoken = null
            wasPaused = true
            hasAllMessages = false
            page = 1
            lastCreatedAt = ""
            localLoaded = false

            PubNubChatClient.disconnect()
        }
        println("on Pause")
    }

    /**
     * Registers this fragment as listener; if PubNub is marked connected and not subscribed, as
     * after showRetry, the UI is built at once, otherwise the connection flags are reset and
     * observePubnubToken leads to a new subscribe.
     */
    private fun onResumeState() {
        if (sharedViewModel.usePubnub) {
            PubNubChatClient.setListener(this)

            // isPubnubConnected is compared with true, so null counts as not connected.
            if (sharedViewModel.isPubnubConnected == true && sharedViewModel.usePubnub && sharedViewModel.hasSubscribed
                    .not()
            ) {
                setupChatUi()
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                }
                sharedViewModel.chatActive = false
                sharedViewModel.channelReady = false
                sharedViewModel.isPubnubConnected = false
                observePubnubToken()
            }
        }
    }

    private var wasPaused = false

    /**
     * Runs on the main looper so showRetry can touch views and the list; it rebuilds the chat from
     * a fresh history fetch.
     */
    override fun onConnect() {
        println("On Connect")
        Handler(Looper.getMainLooper()).post {
            // Action to perform when the connection is restored
            showRetry()
        }
    }

    /**
     * likeState is set to false only when it is not already false, so a repeated disconnect does
     * not emit the same value again.
     */
    override fun onDisconnect() {
        println("On Disconnect")
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.isPubnubConnected = false
            sharedViewModel.chatActive = false
            if (chatViewModel.likeState.value != false) {
                chatViewModel.setLikeState(false)
            }
        }
    }

    override fun onLogEvent(event: String, error: String) {
        Handler(Looper.getMainLooper()).post {
            eventLogger.trackEvent(event, error = error)
        }
    }

    /**
     * Marks the connection, channel and chat as down, logs the event, then refetches the token,
     * which subscribes again through observePubnubToken.
     */
    override fun onConnectionError(event: String, error: String) {
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.chatActive = false
            sharedViewModel.channelReady = false
            sharedViewModel.isPubnubConnected = false
            onLogEvent(event, error)
            lifecycleScope.launch(Dispatchers.IO) {
            }
            observePubnubToken()
        }
    }

    /**
     * Sets channelReady directly, without posting to the main looper as the other callbacks do.
     */
    override fun onSubscribed() {
        sharedViewModel.channelReady = true
    }

    /**
     * Stores the channel list, first emptied then filled, and registers push notifications for
     * those channels through fetchFcmToken.
     */
    override fun onChannelsUpdated(list: List<String>) {
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.channelList = emptyList()
            sharedViewModel.channelList = list
            fetchFcmToken()
        }
    }

    /**
     * Finds the message by PubNub timetoken and sets has_receiver_liked to true only for the event
     * "added"; any other event clears it, and an unknown timetoken is ignored.
     */
    override fun onReactionEvent(messageTimeToken: Long, event: String) {
        Handler(Looper.getMainLooper()).post {
            val index = messages.indexOfFirst { it.messageTimeToken == messageTimeToken }
            if (index != -1) {
                println("Message ${messages[index]}")
                val message = messages[index]
                message.has_receiver_liked = event == "added"
                messages[index] = message
                requireActivity().runOnUiThread {
                    chatAdapter.updateMessages(messages)
                }
            }
        }
    }

    /**
     * Reports the unlike to the server with the action timetoken and, when present, the message
     * key; a missing message timetoken is sent as an empty string.
     */
    override fun onReactionRemoved(message: FirebaseMessage) {
        Handler(Looper.getMainLooper()).post {
            val options = hashMapOf<String, Any?>("action_time_token" to message.actionTimeToken.toString())
            if (message.messageKey != null) {
                options["firebase_message_id"] = message.messageKey!!
            }
            options["message_time_token"] = message.messageTimeToken ?: ""
            chatViewModel.likeOrUnlikeChat(options, false).observe(viewLifecycleOwner) { }
        }
    }

    /**
     * Stores the new action timetoken on the local message, which a later removal in
     * onReactionClicked needs, then reports the like to the server; a timetoken not in the list is
     * neither stored nor reported.
     */
    override fun onReactionAdded(actionTimeToken: Long, messageTimeToken: Long, message: FirebaseMessage) {
        Handler(Looper.getMainLooper()).post {
            val index = messages.indexOfFirst { it.messageTimeToken == messageTimeToken }
            if (index != -1) {
                val reacted = messages[index]
                reacted.actionTimeToken = actionTimeToken
                messages[index] = reacted
                chatAdapter.updateMessages(messages)
                val options = hashMapOf<String, Any?>("action_time_token" to actionTimeToken.toString())
                if (message.messageKey != null) {
                    options["firebase_message_id"] = message.messageKey!!
                }
                options["message_time_token"] = messageTimeToken.toString()
                chatViewModel.likeOrUnlikeChat(options, true).observe(viewLifecycleOwner) { }
            }
        }
    }

    /**
     * Messages for other channels, or equal to one already listed, only update the conversation
     * list; for this chat a date header is added first when the message starts a new formatDate
     * key.
     */
    override fun onMessageReceived(receivedMessage: FirebaseMessage, channel: String) {
        Handler(Looper.getMainLooper()).post {
            println("Chat Message Received $receivedMessage")
            if (channel == chatArgs.channelId && !messages.contains(receivedMessage)) {
                mainHandler.post {
                    if (::chatAdapter.isInitialized) {
                        try {
                            // Insert a date header before the first message of a new day
                            val formattedDate = AppUtils.formatDate(receivedMessage.created_at.orEmpty())
                            if (!dateHeaders.contains(formattedDate)) {
                                dateHeaders.add(formattedDate)
                                messages.add(
                                    FirebaseMessage(
                                        content = receivedMessage.content,
                                        created_at = receivedMessage.created_at,
                                        reply_firebase_message_id = receivedMessage.reply_firebase_message_id,
                                        has_receiver_liked = receivedMessage.has_receiver_liked,
                                        has_sender_liked = receivedMessage.has_sender_liked,
                                        previous_message = receivedMessage.previous_message,
                                        sender_ref_id = receivedMessage.sender_ref_id,
                                        question = receivedMessage.question,
                                        own_message = receivedMessage.own_message,
                                        optional_relationship_goal_message = receivedMessage.optional_relationship_goal_message,
                                        type = "date",
                                        message_type = "date",
                                        audio_url = receivedMessage.audio_url,
                                        title = receivedMessage.content
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The message is appended even if building the header threw, since the
                        // header step is inside its own try.
                        messages.add(receivedMessage)
                        chatAdapter.updateMessages(messages)
                    } else {
                        // Without an adapter yet, setupChatUi builds one and fetches history
                        // instead of appending this message.
                        setupChatUi()
                    }
                    // Keeps the newest message in view after every arrival on this channel.
                    binding.recyclerView.scrollToPosition(messages.size - 1)
                }
            }
            // Runs for every received message, including other channels, so the conversation list
            // order and unread flags stay current.
            updateChannelMessages(channel)
        }
    }

    /**
     * The messages parameter here is the PubNub batch, not the field; each item becomes a
     * FirebaseMessage, marked liked when it has any actions, with equal items dropped.
     */
    override fun onMessagesFetched(
        messages: List<PubnubMessageObject>,
        timetoken: Long?,
        scrollToBottom: Boolean,
        allMessagesLoaded: Boolean
    ) {
        println("Messages $messages")
        oldestTimetoken = timetoken
        dateHeaders = mutableListOf()
        hasAllMessages = allMessagesLoaded
        println("Has All Messages $hasAllMessages")
        val list = mutableListOf<FirebaseMessage>()
        for (messageObject in messages) {
            val actions = messageObject.actions
            val message = FirebaseMessage(
                question = messageObject.message.question,
                content = messageObject.message.content,
                created_at = messageObject.message.createdAt,
                audio_url = messageObject.message.audioUrl,
                sender_ref_id = messageObject.message.senderRefId,
                type = messageObject.message.type,
                message_type = messageObject.message.previousChatType,
                title = messageObject.message.content,
                reply_firebase_message_id = messageObject.message.firebaseMessageId,
                has_sender_liked = messageObject.message.hasSenderLiked,
                has_receiver_liked = !actions.isNullOrEmpty(),
                previous_message = messageObject.message.previousMessage,
                optional_relationship_goal_message = messageObject.message.optionalRelationshipGoalMessage,
                own_message = messageObject.message.ownMessage,
                messageTimeToken = messageObject.timetoken,
                actionTimeToken = messageObject.actions?.let { getReactionTimetoken(it) }
            )
            if (!list.contains(message)) {
                list.add(message)
            }
        }
        // While PubNub has more history the batch is shown on its own; otherwise, if the server
        // may hold older messages, they are fetched before the oldest PubNub message and merged;
        // else paging is marked finished.
        if (!hasAllMessages) {
            updateMessageList(list, scrollToBottom)
            return
        }
        if (!localLoaded && chatArgs.hasOlderMessages) {
            val createdAt = list.first().created_at ?: ""
            lastCreatedAt = createdAt
            fetchOlderMessages(list, scrollToBottom, createdAt)
            return
        }
        localLoaded = true
        updateMessageList(list, scrollToBottom)
    }

    /**
     * PubNub has no history left: the server cursor is the oldest loaded message's created_at, or
     * the current time in GMT when there is none, and the server is queried only if older messages
     * are expected and not yet exhausted.
     */
    override fun onNoMessages(scrollToBottom: Boolean) {
        println("On No message")
        hasAllMessages = true
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        var createdAt: String
        if (messages.isNotEmpty()) {
            createdAt = messages.first().created_at ?: dateFormat.format(calendar.time)
            dateHeaders.clear()
        } else {
            createdAt = ""
        }
        if (createdAt.isEmpty()) {
            createdAt = dateFormat.format(calendar.time)
        }
        lastCreatedAt = createdAt
        if (!localLoaded && chatArgs.hasOlderMessages) {
            fetchOlderMessages(ArrayList(), scrollToBottom, createdAt)
            return
        }
        localLoaded = true
        updateMessageList(ArrayList(), scrollToBottom)
    }

    /**
     * Prefers the token saved in DataStore; if it is empty, asks Firebase Messaging for one, and
     * either way registers push on sharedViewModel.channelList, logging an event when Firebase
     * fails.
     */
    private fun fetchFcmToken() {
        lifecycleScope.launch {
            dataStore.getValue(
                DataStore.GCM_TOKEN, ""
            ).let {
                println("FCM TOKEN : ${if (it.isNullOrEmpty()) "missing" else "present"}")
                if (!it.isNullOrEmpty()) {
                    sharedViewModel.fcmToken = it
                    PubNubChatClient.addPushChannels(sharedViewModel.channelList, it)
                } else {
                    FirebaseMessaging.getInstance().token
                        .addOnSuccessListener { token ->
                            sharedViewModel.fcmToken = token
                            PubNubChatClient.addPushChannels(sharedViewModel.channelList, token)
                        }.addOnFailureListener {
                            eventLogger.logEvent("FCM_TOKEN_ERROR")
                        }
                }
            }
        }
    }
}
