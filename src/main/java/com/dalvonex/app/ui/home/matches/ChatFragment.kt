/*
 * Shows one conversation and keeps it live. Events from PubnubHelper arrive through the
 * ChatEventListener callbacks. They are turned into FirebaseMessage rows, with a synthetic "date"
 * row before the first message of each calendar day, and the rows go to ChatAdapter. History is
 * paged in two stages. PubNub pages are fetched first, keyed by the currentPage token, until
 * hasAllMessages is true. Older backend pages then come from chatViewModel.getChatMessages, keyed
 * by the oldest created_at and the page counter, until pageEnded is true. The messages list is the
 * same object the adapter holds and is changed in place. fetchInProgress stops scrolling to the
 * top from starting a second fetch while one is running. onPause drops the list and the paging
 * state in PubNub mode, and onResume rebuilds the adapter and fetches the first page again.
 */
package com.dalvonex.app.ui.home.matches

import app.ui.adapter.ChatAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.domain.model.chat.PubnubMessageObject
import app.ui.dialog.ActionSheet as ActionBottomDialog
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import com.dalvonex.app.viewmodels.ChatViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.pubnub.api.models.consumer.history.Action
import databinding.ChatFragmentBinding
import directions.ChatFragmentDirections
import app.util.DeviceInfo as AppInfo
import app.util.ChatEventListener
import app.util.EventLogger
import app.util.PubNubChatClient as PubnubHelper
import app.util.SwipeActionCallback as SwipeToReplyCallback
import app.util.SwipeControllerActions as SwipeToReplyListener
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import app.chat.args.ChatFragmentArgs
import com.dalvonex.app.ui.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Most listener callbacks post their work to the main looper before touching views, the message
 * list or the view models; onMessagesFetched, onNoMessages and onSubscribed work on whatever
 * thread calls them.
 */
class ChatFragment : BaseFragment(R.layout.chat_fragment), ChatEventListener {

    internal val navArgs by navArgs<ChatFragmentArgs>()
    internal val homeViewModel: HomeViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by viewModels()
    /**
     * This exact list instance is passed to ChatAdapter, so it is only mutated in place
     * (clear/addAll/add). It holds real messages plus synthetic rows whose type is "date".
     */
    val messages: MutableList<FirebaseMessage> = ArrayList()
    /**
     * Holds the calendar-date strings that already have a header row in messages.
     * updateMessageList rebuilds it from scratch, and onMessageReceived extends it for live
     * messages.
     */
    internal var dateHeaders = mutableListOf<String>()

    /**
     * Set by a swipe on a row and read by sendTextMessage while the reply bar is visible;
     * clearReplyState resets it to null.
     */
    private var replyMessage: FirebaseMessage? = null
    lateinit var chatAdapter: ChatAdapter
    internal lateinit var binding: ChatFragmentBinding
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Backend history page number sent by fetchOlderMessages. It goes up by one on each successful
     * page and is reset to 1 in onPause.
     */
    var page = 1
    /**
     * Once true, reaching the top of the list asks the backend for older history instead of
     * PubNub.
     */
    var hasAllMessages = false
        private set
    /**
     * True when backend history is finished: a page returned fewer than 10 rows, or PubNub ran out
     * and no older history was requested.
     */
    var pageEnded = false
    /**
     * Mirrors homeViewModel.boolLiveData through observeConnectionState.
     */
    private var isActive = true
    /**
     * Paging token from the last onMessagesFetched, handed back to PubnubHelper.fetchMessages;
     * null asks for the first page.
     */
    private var currentPage: Long? = null
    /**
     * Set when any fetch starts; updateMessageList is the only place that clears it. While it is
     * true, the scroll listener starts no new fetch.
     */
    private var fetchInProgress = false

    private var resetPending = false

    /**
     * These three are kept so that setupChatList, which runs on every onResume, can detach the
     * previous instance before attaching a new one instead of stacking duplicates.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    lateinit var navController: NavController

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var actionBottomDialog: ActionBottomDialog

    @Inject
    lateinit var genericTwoButtonDialog: GenericTwoButtonDialog

    @Inject
    lateinit var appInfo: AppInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ChatFragmentBinding.bind(view)
        navController = findNavController()
        // The list starts empty here; it is filled later, because onResume calls setupChatList,
        // which starts the initial fetch.
        messages.clear()
        observeConnectionState()
        observeViewModels()
        binding.header.apply {
            tvName.text = navArgs.otherSenderName
            tvName.setOnClickListener {
                navigateToProfile()
            }
            ivBack.setOnClickListener {
                onBackClicked()
            }
            ivMenu.setOnClickListener {
                // isActive mirrors homeViewModel.boolLiveData. While it is false, the menu and its
                // actions do nothing.
                if (isActive) {
                    showActionDialog()
                }
            }
        }

        binding.btnSend.setOnClickListener {
            AppUtils.hideKeyboard(it)
            eventLogger.logEvent("chat_sent")
            sendTextMessage()
        }
    }

    /**
     * Runs in the fragment's lifecycleScope. If a push token is stored, it is copied to
     * homeViewModel.fcmToken and push is registered for the current channelList. Otherwise the
     * token is requested from FirebaseMessaging, and a failure only logs FCM_TOKEN_ERROR.
     */
    private fun registerPushToken() {
        lifecycleScope.launch {
            val fcmToken = dataStore.getValue(DataStore.GCM_TOKEN, "")
            if (fcmToken.isNullOrEmpty()) {
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener { it?.let(ChatFragmentTokenHandler(this@ChatFragment)) }
                    .addOnFailureListener {
                        eventLogger.logEvent("FCM_TOKEN_ERROR")
                    }
            } else {
                homeViewModel.fcmToken = fcmToken
                PubnubHelper.addPushChannels(homeViewModel.channelList, fcmToken)
            }
        }

    }

    /**
     * Reuses the injected dialog instance, so its text and actions are overwritten on each call.
     * Confirming sends only the other user's ref; the outcome arrives through blockResult in
     * observeViewModels.
     */
    private fun showBlockDialog() {
        genericTwoButtonDialog.apply {
            message = "You can block people anonymously if you don’t want to see them in your feeds or don’t want them to contact you."
            rightButtonText = "Block Now"
            leftButtonText = "Cancel"
            rightAction = {
                if (isActive) {
                    val map = HashMap<String, Any>().apply {
                        put("ref", navArgs.otherRefId)
                    }
                    chatViewModel.blockUser(map)
                }
            }
            leftAction = {
            }
        }
        AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Block Dialog")
    }

    /**
     * Hides the reply bar and forgets the quoted message, so the next sendTextMessage is not sent
     * as a reply.
     */
    internal fun clearReplyState() {
        binding.layoutReply.visibility = View.GONE
        binding.tvReplyName.text = ""
        binding.tvReplyMessage.text = ""
        replyMessage = null
    }

    /**
     * In PubNub mode the loaded rows and every paging field are reset, so the next onResume
     * refetches from the first page. Without this the list would be refilled on top of stale rows.
     */
    override fun onPause() {
        super.onPause()
        if (homeViewModel.usePubnub) {
            messages.clear()
            currentPage = null
            resetPending = true
            hasAllMessages = false
            page = 1
            pageEnded = false
            PubnubHelper.disconnect()
        }
        println("on Pause")
    }

    /**
     * setupChatList comes first, so the adapter and list exist before this fragment is registered
     * to receive PubNub events.
     */
    override fun onResume() {
        super.onResume()
        setupChatList()
        if (homeViewModel.usePubnub) {
            PubnubHelper.setListener(this)
        }
    }


    /**
     * Replaces the channel list on the main thread, then registers push for the new channels
     * through registerPushToken.
     */
    override fun onChannelsUpdated(list: List<String>) {
        Handler(Looper.getMainLooper()).post {
            homeViewModel.channelList = emptyList()
            homeViewModel.channelList = list
            registerPushToken()
        }
    }

    /**
     * Nothing is returned here. Paged results come back through onMessagesFetched or onNoMessages,
     * which update currentPage and hasAllMessages. With no channel argument, only an error toast
     * is shown.
     */
    private fun fetchMessages(isInitialFetch: Boolean) {
        println("Fetch message called")
        println("Current page $currentPage")
        fetchInProgress = true
        if (navArgs.pubnubChannel
                .isNullOrEmpty()
        ) {
            AppUtils.showToast(requireContext(), "Error in Fetch messages")
        } else {
            PubnubHelper.fetchMessages(
                navArgs.pubnubChannel,
                currentPage,
                isInitialFetch
            )
        }

    }

    /**
     * Marks the socket as usable and subscribed, and sets the like status to true.
     */
    override fun onConnect() {
        println("On Connect")
        Handler(Looper.getMainLooper()).post {
            homeViewModel.canConnectToSocket = true
            homeViewModel.hasSubscribed = true
            chatViewModel.setLikeStatus(true)
        }
    }

    /**
     * The like status is set to false only when it is not already false, which avoids re-emitting
     * the same value.
     */
    override fun onDisconnect() {
        println("On Disconnect")
        Handler(Looper.getMainLooper()).post {
            homeViewModel.canConnectToSocket = false
            homeViewModel.hasSubscribed = false
            if (chatViewModel.likeStatus.value != false) {
                chatViewModel.setLikeStatus(false)
            }
        }
    }

    /**
     * Builds a fresh adapter over the shared messages list on every call. In the like callback,
     * has_receiver_liked is read as the state to reach. False removes the existing reaction, which
     * needs both the message and the action timetoken, otherwise nothing happens. True adds a
     * reaction on the message timetoken.
     */
    private fun setupChatList() {
        chatAdapter = ChatAdapter(
            requireContext(),
            messages,
            navArgs.senderRefId,
            navArgs.otherRefId,
            navArgs.otherSenderName,
            navArgs.otherImage,
            navArgs.senderImage,
            navArgs.otherFlag,
            navArgs.conversationLabel,
            { message ->
                println("Message time token ${message.messageTimeToken}")
                println("Message action time token ${message.actionTimeToken}")
                if (!message.has_receiver_liked) {
                    message.messageTimeToken?.let { messageTimeToken ->
                        message.actionTimeToken?.let { actionTimeToken ->
                            PubnubHelper.removeReaction(
                                navArgs.pubnubChannel,
                                messageTimeToken.toLong(), actionTimeToken.toLong(), message
                            )
                        }
                    }
                } else {
                    message.messageTimeToken?.let { messageTimeToken ->
                        PubnubHelper.addReaction(
                            navArgs.pubnubChannel,
                            messageTimeToken.toLong(), message
                        )
                    }
                }
            },
            ChatFragmentNoOpListener(),
            appInfo
        )


        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = chatAdapter
        }

        // Keeps the latest message in view when the list shrinks, e.g. when the keyboard opens
        layoutChangeListener?.let { binding.recyclerView.removeOnLayoutChangeListener(it) }
        // A smaller bottom than before means the list was squeezed. The scroll to the newest row
        // runs 100 ms after that layout pass.
        binding.recyclerView.addOnLayoutChangeListener(View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            binding.recyclerView.postDelayed({
                if (bottom < oldBottom) scrollToLatest()
            }, 100)
        }.also { layoutChangeListener = it })

        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        // Fires when scrolling stops at the very top, with no fetch running, in PubNub mode. The
        // first row is a date header that copies the oldest message's created_at, so that value
        // still works as the history cursor.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(-1) && !fetchInProgress && homeViewModel.usePubnub) {
                    if (!hasAllMessages) {
                        fetchMessages(false)
                    } else if (!pageEnded && navArgs.hasOlderMessages) {
                        messages.firstOrNull()?.created_at?.let {
                            fetchOlderMessages(ArrayList(), false, it)
                        }
                    }
                }
            }
        }.also { scrollListener = it })

        // The swiped position is used directly as an index into messages, the list the adapter
        // draws; an out-of-range position is only logged.
        val swipeController = SwipeToReplyCallback(
            binding.recyclerView.context,
            object : SwipeToReplyListener {
                override fun onSwipeAction(position: Int) {
                    if (position in messages.indices) {
                        replyMessage = messages[position]
                        binding.layoutReply.visibility = View.VISIBLE
                        replyMessage!!.let {
                            // Messages sent by the current user are labelled "You" and all others
                            // use the partner's name.
                            binding.tvReplyName.text =
                                if (it.sender_ref_id == navArgs.senderRefId) "You"
                                else navArgs.otherSenderName
                            binding.tvReplyMessage.text = it.content
                        }
                        // Moves focus to the input and asks for the soft keyboard, so the user can
                        // type the reply at once.
                        binding.editText.apply {
                            requestFocus()
                            val imm =
                                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                        }
                    } else {
                        Log.e("Chat Fragment", "Position $position is out of index")
                    }
                }
            }
        )

        binding.ivCloseReply.setOnClickListener {
            AppUtils.hideKeyboard(it)
            clearReplyState()
        }

        // Detaches the previous swipe helper first, so repeated calls do not leave several helpers
        // on the same RecyclerView.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(swipeController).also { it.attachToRecyclerView(binding.recyclerView) }
        // After onPause resets hasAllMessages, this starts again from the first PubNub page. Once
        // PubNub history is complete, no PubNub fetch is started here.
        if (hasAllMessages == false) {
            fetchMessages(true)
        }
    }


    /**
     * Called after a connection error. On success it stores the token, channel groups and PubNub
     * mode in homeViewModel. Null or empty groups become an empty list, which keeps the non-null
     * assertion in fetchConversation satisfied. If a channel is known, PubNub is re-initialised;
     * Error and Loading are ignored.
     */
    private fun observePubnubToken() {
        chatViewModel.getPubnubToken().observe(viewLifecycleOwner) { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Error -> {

                }

                is ApiResponse.Loading -> {

                }

                is ApiResponse.Success -> {
                    apiResponse.data?.let {
                        homeViewModel.pubnubToken = it.token
                        if (it.pubnub_channel_groups.isNullOrEmpty()) {
                            homeViewModel.pubnubChannelGroup = emptyList()
                        } else {
                            homeViewModel.pubnubChannelGroup = it.pubnub_channel_groups
                        }
                        homeViewModel.usePubnub = it.use_pubnub
                        homeViewModel.pubnubChannel?.let { it1 ->
                            fetchConversation(it1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the path reaction → smiley_face → first action; a missing key at either map level
     * yields null.
     */
    private fun parseReactionTimetoken(actions : Map<String, Map<String, List<Action>>>): Long? {
        val actionTimetoken = actions["reaction"]?.get("smiley_face")?.get(0)
            ?.actionTimetoken?.toLong()
        return actionTimetoken
    }

    override fun onSubscribed() {
        homeViewModel.isReady = true
    }

    /**
     * Converts one PubNub page into FirebaseMessage rows. has_receiver_liked is true when the
     * message carries any actions, and the reaction timetoken is taken from the smiley_face entry.
     * Duplicates within the page are dropped using FirebaseMessage equality. The page is then
     * merged at once, or first extended with older backend history.
     */
    override fun onMessagesFetched(
        messages: List<PubnubMessageObject>,
        pageToken: Long?,
        isLatestMessage: Boolean,
        hasAllMessages: Boolean
    ) {
        println("Messages $messages")
        // Stored so the next scroll to the top asks PubNub for the page before this one.
        currentPage = pageToken
        dateHeaders = mutableListOf()
        this.hasAllMessages = hasAllMessages
        println("Has All Messages $hasAllMessages")
        val combinedMessages = ArrayList<FirebaseMessage>()
        messages.forEach { message ->
            val firebaseMessage = FirebaseMessage(
                previous_message = message.message.previousMessage,
                reply_firebase_message_id = message.message.firebaseMessageId,
                has_sender_liked = message.message.hasSenderLiked,
                created_at = message.message.createdAt,
                own_message = message.message.ownMessage,
                content = message.message.content,
                sender_ref_id = message.message.senderRefId,
                has_receiver_liked = message.actions?.isNotEmpty() ?: false,
                type = message.message.type,
                previous_chat_type = message.message.previousChatType,
                text = message.message.content,
                audio_url = message.message.audioUrl,
                question = message.message.question,
                optional_relationship_goal_message = message.message.optionalRelationshipGoalMessage,
                messageTimeToken = message.timetoken,
                actionTimeToken = message.actions?.let { parseReactionTimetoken(it) }
            )
            if (!combinedMessages.contains(firebaseMessage)) {
                combinedMessages.add(firebaseMessage)
            }
        }
        // There are three outcomes. More PubNub pages remain, so merge now. PubNub is exhausted
        // and older history is allowed, so fetch backend rows older than this page's first message
        // and merge both. Otherwise mark history as ended and merge.
        if (hasAllMessages == false) {
            updateMessageList(combinedMessages, isLatestMessage)
        } else if (!pageEnded && navArgs.hasOlderMessages) {
            // If the first row has no created_at, there is no cursor for the backend, so the page
            // is merged without older history.
            combinedMessages.first().created_at?.let {
                fetchOlderMessages(
                    combinedMessages, isLatestMessage, it
                )
            } ?: updateMessageList(combinedMessages, isLatestMessage)
        } else {
            pageEnded = true
            updateMessageList(combinedMessages, isLatestMessage)
        }
    }

    /**
     * PubNub returned nothing more, so paging moves to the backend. The cursor is the first row's
     * created_at. When the list is empty or that value is null, the current time is used,
     * formatted in GMT with the same pattern sendTextMessage uses.
     */
    override fun onNoMessages(isLatestMessage: Boolean) {
        println("On No message")
        hasAllMessages = true
        val tempDate = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        var oldestDate = ""
        if (messages.isNotEmpty()) {
            oldestDate = messages.first().created_at ?: sdf.format(tempDate.time)
            dateHeaders.clear()
        }
        if (oldestDate.isEmpty()) {
            oldestDate = sdf.format(tempDate.time)
        }
        // With older history allowed, an empty PubNub page still triggers a backend fetch;
        // otherwise the list is redrawn unchanged and history is marked as ended.
        if (!pageEnded && navArgs.hasOlderMessages) {
            fetchOlderMessages(ArrayList(), isLatestMessage, oldestDate)
        } else {
            pageEnded = true
            updateMessageList(ArrayList(), isLatestMessage)
        }
    }

    /**
     * Forwards PubNub-side errors to analytics on the main thread.
     */
    override fun onLogEvent(event: String, error: String) {
        Handler(Looper.getMainLooper()).post {
            eventLogger.trackEvent(event, error = error)
        }
    }

    /**
     * Matches the row by message timetoken. An event of "added" sets has_receiver_liked to true,
     * and any other string sets it to false; unknown timetokens are ignored.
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
     * Acts only on messages for this chat's channel that are not already in the list. If the
     * adapter exists, a date header is added when the message's day has none yet, then the message
     * is appended and the list scrolls to the end. If the adapter is missing, setupChatList
     * rebuilds it instead. Unread ordering is updated for every channel.
     */
    override fun onMessageReceived(receivedMessage: FirebaseMessage, channel: String) {
        Handler(Looper.getMainLooper()).post {
            println("Chat Message Received $receivedMessage")
            if (channel == navArgs.pubnubChannel && !messages.contains(receivedMessage)) {
                mainHandler.post {
                    if (this::chatAdapter.isInitialized) {
                        try {
                            // A failure while formatting the date is caught, so the message is
                            // still appended, only without a header row.
                            val messageDateString = AppUtils.getCalendarDate(receivedMessage.created_at, null)
                            if (!dateHeaders.contains(messageDateString)) {
                                dateHeaders.add(messageDateString)
                                messages.add(
                                    FirebaseMessage(
                                        created_at = receivedMessage.created_at,
                                        type = "date",
                                        previous_chat_type = "date",
                                        reply_firebase_message_id = receivedMessage.reply_firebase_message_id,
                                        has_sender_liked = receivedMessage.has_sender_liked,
                                        has_receiver_liked = receivedMessage.has_receiver_liked,
                                        sender_ref_id = receivedMessage.sender_ref_id,
                                        content = receivedMessage.content,
                                        audio_url = receivedMessage.audio_url,
                                        previous_message = receivedMessage.previous_message,
                                        optional_relationship_goal_message = receivedMessage.optional_relationship_goal_message,
                                        own_message = receivedMessage.own_message,
                                        question = receivedMessage.question,
                                        text = receivedMessage.content
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        messages.add(receivedMessage)
                        chatAdapter.updateMessages(messages)
                    } else {
                        setupChatList()
                    }
                    binding.recyclerView.scrollToPosition(messages.size - 1)
                }
            }
            updateUnreadState(channel)
        }
    }


    /**
     * Saves the action timetoken on the local row, because the like callback in setupChatList
     * needs it to remove the reaction later. The like is then reported to the backend with a true
     * flag.
     */
    override fun onReactionAdded(actionTimeToken: Long, messageTimeToken: Long, message: FirebaseMessage) {
        Handler(Looper.getMainLooper()).post {
            val index = messages.indexOfFirst { it.messageTimeToken == messageTimeToken }
            if (index != -1) {
                val target = messages[index]
                target.actionTimeToken = actionTimeToken
                messages[index] = target
                chatAdapter.updateMessages(messages)
                val map = hashMapOf<String, Any>(
                    "action_time_token" to actionTimeToken.toString()
                )
                // The backend's firebase_message_id comes from the passed message, not from the
                // list row.
                if (message.messageKey != null) {
                    map["firebase_message_id"] = message.messageKey!!
                }
                map["message_time_token"] = messageTimeToken.toString()
                // Observed with an empty observer; the response is not used by this screen.
                chatViewModel.updateLike(map, true).observe(viewLifecycleOwner) {}
            }
        }
    }

    override fun onReactionRemoved(message: FirebaseMessage) {
        Handler(Looper.getMainLooper()).post {
            loadLike(message)
        }
    }

    /**
     * Reports a removed like to the backend. A missing message timetoken is sent as an empty
     * string, and firebase_message_id is added only when a key exists.
     */
    private fun loadLike(message: FirebaseMessage) {
        val map = hashMapOf<String, Any>(
            "action_time_token" to message.actionTimeToken.toString()
        )
        if (message.messageKey != null) {
            map["firebase_message_id"] = message.messageKey!!
        }
        map["message_time_token"] = message.messageTimeToken ?: ""
        chatViewModel.updateLike(map, false).observe(viewLifecycleOwner) {}
    }

    /**
     * Resets every connection flag, logs the error and disconnects. It then requests a fresh
     * token, which re-initialises PubNub through observePubnubToken.
     */
    override fun onConnectionError(event: String, error: String) {
        Handler(Looper.getMainLooper()).post {
            homeViewModel.hasSubscribed = false
            homeViewModel.isReady = false
            homeViewModel.canConnectToSocket = false
            onLogEvent(event, error)
            PubnubHelper.disconnect()
            observePubnubToken()
        }
    }


    /**
     * A backend error that has text shows that text; any other error shows the generic string. A
     * successful unmatch or block clears the cached combinedMatches before leaving the screen.
     */
    private fun observeViewModels() {
        chatViewModel.error.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        it.message
                    )
                } else {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        getResources().getString(R.string.something_went_wrong)
                    )
                }
            }
        }
        chatViewModel.loading.observe(viewLifecycleOwner) {
            binding.layoutProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        chatViewModel.unmatchResult.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status) {
                    homeViewModel.combinedMatches = null
                    navController.navigateUp()
                }
            }
        }
        chatViewModel.blockResult.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status) {
                    homeViewModel.combinedMatches = null
                    navController.navigateUp()
                }
            }
        }
    }

    /**
     * Merges older rows ahead of the current list. Existing date rows are stripped and rebuilt in
     * one chronological pass, so each calendar day gets exactly one header in front of its first
     * message. The first visible position and its top offset are captured before the list changes,
     * so the view can be placed near where the user was.
     */
    private fun updateMessageList(newMessages: MutableList<FirebaseMessage>, isInitialLoad: Boolean) {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        dateHeaders.clear()
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val firstVisibleItemView = layoutManager?.findViewByPosition(firstVisibleItemPosition)
        val firstVisibleItemOffset = firstVisibleItemView?.top ?: 0
        // For example, with 5 older messages arriving while row 0 was visible at offset 0, the
        // target index is 5. This count excludes the header rows inserted during the rebuild.
        var position = if (isInitialLoad) {
            newMessages.size
        } else {
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                0
            } else {
                newMessages.size
            }
        }
        // newMessages is modified in place, so the caller's list ends up holding the whole merged
        // history.
        newMessages.addAll(messages)
        messages.clear()
        messages.addAll(newMessages)
        val filtrMessages = messages.filter {
            it.type != "date"
        }
        messages.clear()
        messages.addAll(filtrMessages)

        val finalMessages = ArrayList<FirebaseMessage>()
        messages.forEach { message ->
            val messageDateString = AppUtils.getCalendarDate(message.created_at, null)
            if (!dateHeaders.contains(messageDateString)) {
                dateHeaders.add(messageDateString)
                finalMessages.add(
                    FirebaseMessage(
                        created_at = message.created_at,
                        type = "date",
                        previous_chat_type = "date",
                        reply_firebase_message_id = message.reply_firebase_message_id,
                        has_sender_liked = message.has_sender_liked,
                        has_receiver_liked = message.has_receiver_liked,
                        sender_ref_id = message.sender_ref_id,
                        content = message.content,
                        audio_url = message.audio_url,
                        previous_message = message.previous_message,
                        optional_relationship_goal_message = message.optional_relationship_goal_message,
                        own_message = message.own_message,
                        question = message.question,
                        text = message.content
                    )
                )
            }
            finalMessages.add(message)
        }
        messages.clear()
        messages.addAll(finalMessages)
        println("All Messages ${messages.size}")
        chatAdapter.updateMessages(messages)
        // An initial load jumps to the last row. With no visible row before the update, it goes to
        // the top. Otherwise it uses the precomputed index, keeping the old pixel offset.
        position = if (isInitialLoad) messages.size - 1 else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) 0 else position
        layoutManager?.scrollToPositionWithOffset(position, firstVisibleItemOffset)
        // Clearing the flag here allows the next scroll to the top to start another fetch.
        fetchInProgress = false
        binding.layoutProgressBar.visibility = View.GONE
    }

    /**
     * Keeps the cached match list ordered by activity. The conversation for the channel is marked
     * unread unless it is the chat on screen, and it is moved to the front. If the channel is
     * missing from the cache, the cache is dropped; with no cache at all, nothing changes.
     */
    private fun updateUnreadState(channel: String) {
        val index =
            homeViewModel.combinedMatches?.conversations?.messages?.indexOfFirst { conversation ->
                conversation.pubnub_channel == channel
            }
        if (index == -1) {
           homeViewModel.combinedMatches = null
        } else if (index != null) {
            homeViewModel.combinedMatches?.conversations?.messages?.get(index)?.unread =
                channel != navArgs.pubnubChannel
            homeViewModel.combinedMatches?.conversations?.messages?.get(index)?.let {
                homeViewModel.combinedMatches?.conversations?.messages?.get(index)?.has_sent_last_message = false
                homeViewModel.combinedMatches?.conversations?.messages?.removeAt(index)
                homeViewModel.combinedMatches?.conversations?.messages?.add(0, it)
            }
        }
    }

    /**
     * Reuses the injected bottom sheet and replaces all three callbacks on each call. Report and
     * Block both log chat_report_block.
     */
    private fun showActionDialog() {
        actionBottomDialog.apply {
            setFirstActionText("Unmatch")
            setFirstCallback {
                if (isActive) {
                    eventLogger.logEvent("chat_unmatch")
                    showUnmatchDialog()
                }
            }
            setSecondActionText("Report")
            setSecondCallback {
                if (isActive) {
                    eventLogger.logEvent("chat_report_block")
                    reportUser()
                }
            }
            setThirdActionText("Block")
            setThirdCallback {
                if (isActive) {
                    eventLogger.logEvent("chat_report_block")
                    showBlockDialog()
                }
            }
        }
        AppUtils.showDialogSafely(actionBottomDialog, childFragmentManager, "ReplaceDialog")
    }

    /**
     * Confirming sends the conversation id; the outcome arrives through unmatchResult in
     * observeViewModels.
     */
    private fun showUnmatchDialog() {
        genericTwoButtonDialog.apply {
            message = "You can unmatch someone if you don't want to contact each other and see each other's profile again."
            rightButtonText = "Unmatch Now"
            leftButtonText = "Cancel"
            rightAction = {
                if (isActive) {
                    val map = HashMap<String, Any>().apply {
                        put("conversation_id", navArgs.conversationId)
                    }
                    chatViewModel.unmatchUser(map)
                }
            }
            leftAction = {
            }
        }
        AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Unmatch Dialog")
    }

    fun onBackClicked() {
        updateConversationLastMessage()
    }

    /**
     * Updates the cached conversation preview only when the last row is a client_message with
     * content. has_sent_last_message is true when the other user sent it. Navigation up happens
     * whether or not the cache was touched.
     */
    private fun updateConversationLastMessage() {
        if (messages.isNotEmpty()) {
            if (messages.last().type == "client_message" || messages.last().message_type == "client_message") {
                messages.last().content?.let {
                    val index =
                        homeViewModel.combinedMatches?.conversations?.messages?.indexOfFirst { conversation ->
                            conversation.pubnub_channel == navArgs.pubnubChannel
                        }
                    if (index == -1) {
                        homeViewModel.combinedMatches = null
                    } else if (index != null) {
                            homeViewModel.combinedMatches?.conversations?.messages?.get(index)
                                ?.message = messages.last().content.toString()
                            homeViewModel.combinedMatches?.conversations?.messages?.get(index)
                                ?.has_sent_last_message = messages.last().sender_ref_id == navArgs.otherRefId
                            homeViewModel.combinedMatches?.conversations?.messages?.get(index)
                                ?.no_message_sent = messages.size == 0
                            homeViewModel.combinedMatches?.conversations?.messages?.get(index)
                                ?.date = messages.last().created_at.toString()
                            println(
                                "Combined Message ${
                                homeViewModel.combinedMatches?.conversations?.messages?.get(
                                    index
                                )
                            }")
                    }
                }
            }
        }
        navController.navigateUp()
    }

    /**
     * Requests one backend page older than oldestDate, sending the cursor as normalised GMT text
     * when it parses, otherwise as given. Success reverses the returned rows, places them before
     * combinedMessages and merges. Error merges combinedMessages alone, so the PubNub page still
     * shows and fetchInProgress is cleared.
     */
    private fun fetchOlderMessages(
        combinedMessages: ArrayList<FirebaseMessage>,
        isLatestMessage: Boolean,
        oldestDate: String
    ) {
        fetchInProgress = true
        val map = HashMap<String, Any>()
        map["created_at"] = toGmtDateString(oldestDate) ?: oldestDate
        map["page"] = page
        map["conversation_id"] = navArgs.conversationId
        chatViewModel.getChatMessages(map).observe(viewLifecycleOwner) {
            when (it) {
                is ApiResponse.Error -> {
                    binding.layoutProgressBar.visibility = View.GONE
                    updateMessageList(combinedMessages, isLatestMessage)
                }

                is ApiResponse.Loading -> {
                    binding.layoutProgressBar.visibility = View.VISIBLE
                    fetchInProgress = true
                }

                is ApiResponse.Success -> {
                    binding.layoutProgressBar.visibility = View.GONE
                    page += 1
                    // A page with fewer than 10 rows is taken as the last one; for example, 7 rows
                    // set pageEnded and stop further backend fetches.
                    if (it.data.isEmpty() || it.data.size < 10) {
                        pageEnded = true
                    }
                    val finalList = ArrayList<FirebaseMessage>()
                    finalList.addAll(it.data.reversed())
                    finalList.addAll(combinedMessages)
                    updateMessageList(finalList, isLatestMessage)
                }
            }
        }
    }

    /**
     * The non-null assertion on pubnubChannelGroup needs observePubnubToken to have stored a list
     * first.
     */
    private fun fetchConversation(channelId: String) {
        val userId = homeViewModel.userId.toString()
        println("User id $userId")
        PubnubHelper.init(
            channelId,
            userId, homeViewModel.pubnubChannelGroup!!,
            homeViewModel.usePubnub, true
        )
    }


    /**
     * Keeps isActive in step with homeViewModel.boolLiveData for this view's lifetime.
     */
    private fun observeConnectionState() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            isActive = it
        }
    }

    private fun sendChatMessage(message : FirebaseMessage) {
        println("Chat Message sent $message")
        // Publishing needs a channel and a non-null fcmToken. The backend copy is posted only
        // from the publish callback, once the message key is known.
        if (!navArgs.pubnubChannel.isNullOrEmpty()) {
            PubnubHelper.publishPushMessage(
                navArgs.pubnubChannel,
                message, homeViewModel.fcmToken!!
            ) { sent, _, _ ->
                if (!sent) return@publishPushMessage
                // An empty key makes postMessage leave out firebase_message_id.
                val messageKey = message.messageKey.orEmpty()
                clearReplyState()
                // The third argument is true when the message is a reply, which makes postMessage
                // add the timetoken and reply fields.
                postMessage(
                    message.content.toString(),
                    messageKey,
                    message.reply_firebase_message_id != null,
                    message.messageTimeToken.toString(),
                    message.actionTimeToken.toString(),
                    message.reply_firebase_message_id.toString(),
                    message.previous_message
                )
            }
        }

    }

    /**
     * Clears homeViewModel.selectedProfile before opening the partner's profile.
     */
    private fun navigateToProfile() {
        homeViewModel.selectedProfile = null
        val directions = ChatFragmentDirections.actionChatToMatchProfile(
            false,
            false,
            true,
            navArgs.otherRefId,
            navArgs.conversationId,
            false,
            false,
            false,
            false,
            isFromNotification = false,
            notificationId = 0
        )
        navController.navigate(directions)
    }

    /**
     * Opens the partner's profile with report mode on and "Chat" as the source label.
     */
    private fun reportUser() {
        val directions = ChatFragmentDirections.actionChatToProfile(
            navArgs.otherRefId,
            true,
            "Chat"
        )
        navController.navigate(directions)
    }

    /**
     * Uses the adapter's row count. If reading it throws, for example because the lateinit adapter
     * is not set yet, it falls back to the size of messages.
     */
    private fun scrollToLatest() {
        try {
            if (chatAdapter.itemCount > 0) {
                binding.recyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
            }
        } catch (e: Exception) {
            if (messages.size > 0) {
                binding.recyclerView.smoothScrollToPosition(messages.size - 1)
            }
        }
    }

    /**
     * Trimmed blank text is ignored. The message gets a GMT timestamp and the reply fields while
     * the reply bar is visible. It is not added to messages here; the list changes only through
     * the listener callbacks. The input is cleared straight after the hand-off, before the publish
     * result is known.
     */
    private fun sendTextMessage() {
        val text = binding.editText.text.toString().trim()
        if (!text.isBlank()) {
            val tempDate = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val date = sdf.format(tempDate.time)
            val firebaseMessage = FirebaseMessage()
            firebaseMessage.apply {
                content = text
                created_at = date
                sender_ref_id = navArgs.senderRefId
                sender_name = navArgs.senderName
                has_receiver_liked = false
                has_sender_liked = false
                type = "client_message"
                server_time = System.currentTimeMillis()

                if (binding.layoutReply.visibility == View.VISIBLE) {
                    previous_message = binding.tvReplyMessage.text.toString()
                    own_message = replyMessage?.sender_ref_id == navArgs.senderRefId
                    reply_firebase_message_id = replyMessage!!.messageKey
                }

                sendChatMessage(firebaseMessage)

            }
            binding.editText.setText("")
        }

    }

    /**
     * Builds the backend copy of a sent message. ref and text are always included, the timetoken
     * and reply fields only when isReaction is true, and firebase_message_id only for a non-empty
     * key. Errors are shown the same way as in observeViewModels.
     */
    internal fun postMessage(
        text: String,
        messageKey: String,
        isReaction: Boolean,
        messageTimeToken: String,
        actionTimeToken: String,
        reply_firebase_message_id: String,
        previous_message: String?
    ) {
        val map = HashMap<String, String>()
        map.apply {
            put("ref", navArgs.otherRefId)
            if (isReaction) {
                put("action_time_token", actionTimeToken)
                put("message_time_token", messageTimeToken)
                put("reply_firebase_message_id", reply_firebase_message_id)
                if (!previous_message.isNullOrEmpty()) {
                    put("previous_message", previous_message)
                }
            }
            put("text", text)
            if (messageKey.isNotEmpty()) {
                put("firebase_message_id", messageKey)
            }
            chatViewModel.sendMessage(map)
                .observe(viewLifecycleOwner) {
                    when (it) {
                        is ApiResponse.Error -> {
                            if (!it.errorResponse.is_backend_error || it.errorResponse.message.isNullOrEmpty()) {
                                AppUtils.showTemporaryMessage(
                                    requireContext(), binding.root,
                                    getResources().getString(R.string.something_went_wrong)
                                )
                            } else {
                                AppUtils.showTemporaryMessage(
                                    requireContext(),
                                    binding.root,
                                    it.errorResponse.message
                                )
                            }
                        }

                        is ApiResponse.Loading -> {

                        }

                        is ApiResponse.Success -> {

                        }
                    }
                }
        }
    }

    /**
     * Tries each pattern in order and formats the first successful parse in UTC as
     * yyyy-MM-dd'T'HH:mm:ss'Z'. Patterns without a zone are read in the device's default time
     * zone. SimpleDateFormat is lenient by default, so an earlier pattern that parses wins even
     * when a later one fits better. Returns null when none parse.
     */
    fun toGmtDateString(inputDate: String): String? {
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss",
            "MM-dd-yyyy HH:mm:ss",
            "dd-MM-yyyy HH:mm:ss"
        )

        formats.forEach { format ->
            try {
                val sdfInput = SimpleDateFormat(format, Locale.getDefault())
                val sdfOutput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                sdfOutput.timeZone = TimeZone.getTimeZone("UTC")
                sdfInput.parse(inputDate)?.let {
                    return sdfOutput.format(it)
                }
            } catch (e: Exception) {
                // Continue trying other formats
            }
        }

        return null // Return null if no format matched
    }
}

/**
 * These private getters give the ChatFragmentArgs fields the names used throughout this file; each
 * one only returns the named argument.
 */
private val ChatFragmentArgs.conversationId get() = convoId
private val ChatFragmentArgs.otherSenderName get() = partnerName
private val ChatFragmentArgs.senderName get() = ownName
private val ChatFragmentArgs.otherRefId get() = partnerRef
private val ChatFragmentArgs.pubnubChannel get() = channelId
private val ChatFragmentArgs.senderRefId get() = ownRef
private val ChatFragmentArgs.otherImage get() = partnerAvatar
private val ChatFragmentArgs.senderImage get() = ownAvatar
private val ChatFragmentArgs.otherFlag get() = isInitiator
private val ChatFragmentArgs.conversationLabel get() = connectionType
