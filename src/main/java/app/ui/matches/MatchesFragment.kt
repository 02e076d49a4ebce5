/*
 * Shows the user's matched conversations as a paged list inside a scroll view, and keeps the
 * loaded data in the activity-scoped SharedViewModel so it outlives the view. onResume either
 * fetches page 1 through MatchesViewModel.loadMatches when nothing is cached, or redraws from the
 * cache. When the response's PubNub grant enables chat, startPubnub connects PubNubChatClient with
 * this fragment as listener, and the list is only built in onSubscribed; onChannelsUpdated then
 * registers push channels with the FCM token. Incoming messages move their conversation to the top
 * and trigger an unread recount, while pull-to-refresh, connection errors and restarts reset the
 * page and the cache and then reload.
 */
package app.ui.matches

import app.util.EventLogger
import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.MessageAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.chat.Message
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.domain.model.chat.PubnubMessageObject
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.matches.viewmodel.MatchesViewModel
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.MatchesDirections
import app.util.AppUtils
import app.util.ChatEventListener
import app.util.Logger
import app.util.PubNubChatClient

class MatchesFragment : BaseFragment(R.layout.refresh_list), ChatEventListener {

    private lateinit var binding: RefreshListBinding

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var dataStore: DataStore

    lateinit var navController: NavController

    private var matchesAdapter: MessageAdapter? = null
    /**
     * Assigned in registerScrollListener during onViewCreated and removed in onDestroyView, so
     * onDestroyView depends on onViewCreated having run first.
     */
    private lateinit var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val matchesViewModel: MatchesViewModel by viewModels()

    /**
     * Last page loaded. Every full reload resets it to 1; it is raised before a load-more request
     * and lowered again if that request fails, so the next scroll asks for the same page.
     */
    private var page = 1
    /**
     * Mirrors sharedViewModel.viewActiveState. While false, error messages are not shown and list
     * item clicks do nothing; it stays true until the LiveData delivers a value.
     */
    private var active = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RefreshListBinding.bind(view)

        navController = findNavController()

        observeActiveState()

        registerScrollListener()

        setupRefreshListener()

        binding.footerLayout.setOnClickListener { }

        // The listener is held by the shared view model so it can be triggered from outside this
        // fragment; onDestroyView clears it so it no longer reaches a destroyed binding.
        sharedViewModel.connectionListener = object : SharedViewModel.ConnectionListener {
            override fun onConnected(isPubnub: Boolean) {
            }

            override fun onRestartActivity() {
                binding.scrollView.smoothScrollTo(0, 0)
            }

            // Drops the cache, resets paging and, when PubNub is in use, marks it disconnected and
            // disconnects on an IO coroutine before refetching; observeMatches then decides again
            // whether PubNub must be started.
            override fun onRestartChat() {
                page = 1
                sharedViewModel.combinedMatches = null
                if (sharedViewModel.usePubnub) {
                    sharedViewModel.isPubnubConnected = false
                    sharedViewModel.chatReady = false
                    lifecycleScope.launch(Dispatchers.IO){
                        PubNubChatClient.disconnect()
                    }
                }
                observeMatches()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A null cache means nothing is loaded yet or the cache was reset; any PubNub session is
        // torn down first so the fetch can start a new one.
        if (sharedViewModel.combinedMatches == null) {
            page = 1
            if (sharedViewModel.usePubnub) {
                sharedViewModel.chatReady = false
                sharedViewModel.isPubnubConnected = false
                lifecycleScope.launch(Dispatchers.IO) {
                    PubNubChatClient.disconnect()
                }
            }
            observeMatches()
        } else {
            // With cached data only the listener is re-attached, because onPause cleared it, and
            // showConversations rebuilds the list for the current view.
            if(sharedViewModel.usePubnub){
                PubNubChatClient.setListener(this)
            }
            showConversations()
        }
    }

    override fun onPause() {
        super.onPause()
        println("On pause")
        // Stops chat callbacks from reaching the fragment while it is paused; onResume registers
        // it again.
        PubNubChatClient.clearListener()
    }

    override fun onDestroyView() {
        // Removed before the view goes away, otherwise the view tree observer would keep calling a
        // lambda that reads binding.
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        sharedViewModel.connectionListener = null
        super.onDestroyView()
    }

    /** Observe if the fragment should function actively **/
    private fun observeActiveState() {
        sharedViewModel.viewActiveState.observe(viewLifecycleOwner) { isActive ->
            active = isActive
        }
    }

    /** Register scroll listener for infinite scrolling **/
    private fun registerScrollListener() {
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            // Scroll events can still arrive after the fragment's view is gone.
            if (!isAdded || view == null) return@OnScrollChangedListener
            sharedViewModel.combinedMatches?.let { matches ->
                if (page < matches.conversations.totalPages) {
                    binding.scrollView.takeIf { isScrolledToBottom(it) }?.run {
                        // The counter is raised before the call so the request carries the next
                        // page number; the Error branch undoes it.
                        page += 1
                        matchesViewModel.loadMoreMessages(page).observe(viewLifecycleOwner) { response ->
                            when (response) {
                                is ApiResponse.Success -> {
                                    if (view != null) {
                                        binding.footerLayout.visibility = View.GONE
                                        // The new page is appended to the cached list that
                                        // showMatchesList handed to the adapter, so a full redraw
                                        // shows the added rows.
                                        response.data?.conversations?.messages?.let { messages ->
                                            sharedViewModel.combinedMatches?.conversations?.messages?.addAll(
                                                messages
                                            )
                                            if (matchesAdapter != null && view != null) {
                                                matchesAdapter?.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }

                                is ApiResponse.Error -> {
                                    page -= 1
                                    if (view != null) {
                                        binding.footerLayout.visibility = View.GONE
                                        if (active) {
                                            AppUtils.showTemporaryMessage(
                                                requireContext(), binding.root,
                                                response.errorResponse.message
                                            )
                                        }
                                    }
                                }

                                is ApiResponse.Loading -> {
                                    if (view != null) {
                                        binding.footerLayout.visibility =
                                            View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Unit
        }
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    /** Setup refresh layout listener **/
    private fun setupRefreshListener() {
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh runs the same restart path as the shared connection listener, only
            // when that listener is set; the spinner is hidden at once and the footer shows
            // progress instead.
            sharedViewModel.connectionListener?.onRestartChat()
            binding.refreshLayout.isRefreshing = false
        }
    }

    /** Check if the scroll view is scrolled to the bottom **/
    private fun isScrolledToBottom(scrollView: NestedScrollView): Boolean {
        // Uses the scroll view's last child: the bottom is reached when that child's bottom equals
        // visible height plus scroll offset, e.g. bottom 2400, height 1800, scrollY 600 gives diff
        // 0 and true, while scrollY 599 gives 1 and false.
        val view = scrollView.getChildAt(scrollView.childCount - 1)
        val diff = view.bottom - (scrollView.height + scrollView.scrollY)
        return diff == 0
    }

    /** Observe matches from API **/
    private fun observeMatches() {
        // Callers include callbacks posted to the main looper; without a view, viewLifecycleOwner
        // would throw.
        if (view == null) return
        matchesViewModel.loadMatches().observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    hideLoading()
                    // Success replaces the whole cache and restarts paging before the PubNub grant
                    // is read.
                    sharedViewModel.combinedMatches = response.data
                    page = 1

                    // The grant values are stored on the shared view model, where startPubnub
                    // reads the token and channel group.
                    response.data.conversations.grant_token_pubnub?.let { data ->
                        sharedViewModel.pubnubToken = data.token
                        sharedViewModel.usePubnub = data.use_pubnub
                        // An empty or null list is replaced by a new empty list.
                        if (data.pubnub_channel_groups.isNullOrEmpty()) {
                            sharedViewModel.pubnubChannelGroup = emptyList()
                        } else {
                            sharedViewModel.pubnubChannelGroup = data.pubnub_channel_groups
                        }
                    }
                    showConversations()
                }

                is ApiResponse.Error -> {
                    hideLoading()
                    if (active) {
                        // Only backend errors that carry a non-empty message are shown, and only
                        // while active; every error hides the footer.
                        if (response.errorResponse.is_backend_error && response.errorResponse.message?.isNotEmpty() == true)
                            AppUtils.showTemporaryMessage(
                                requireContext(),
                                binding.root,
                                response.errorResponse.message ?: ""
                            )
                    }
                }

                is ApiResponse.Loading -> showLoading()
            }
        }
    }

    /**
     * Picks one of three outcomes: the empty state when there are no messages, PubNub startup when
     * the cached grant enables it and no start is under way, otherwise the list right away.
     * Nothing happens when the cache is null.
     */
    private fun showConversations() {
        sharedViewModel.combinedMatches?.let { response ->
            if (response.conversations.messages.isNullOrEmpty()) {
                showEmptyState()
            } else {
                // isPubnubStarting stops a second init while one is already running. When chat
                // starts, the list is shown later, from onSubscribed.
                if (response.conversations.grant_token_pubnub?.use_pubnub == true && !sharedViewModel.hasPubnubConnectionStarted) {
                    startPubnub()
                } else {
                    showMatchesList()
                }
            }
        }
    }

    /** Show empty state UI **/
    private fun showEmptyState() {
        binding.cardLayout.visibility = View.VISIBLE
    }

    /** Show loading indicator **/
    private fun showLoading() {
        binding.footerLayout.visibility = View.VISIBLE
    }

    /** Hide loading indicator **/
    private fun hideLoading() {
        binding.footerLayout.visibility = View.GONE
    }

    /** Setup RecyclerView adapter and item click listeners **/
    private fun showMatchesList() {
        val messages = sharedViewModel.combinedMatches?.conversations?.messages
        if (messages == null) {
            Logger.d("Messages list or context is null!", null, "MatchesFragment")
            return
        }

        // Clicking an unread row clears its flag locally, lowers the shared unread count by one,
        // reports the read through markMessageRead and redraws only that row before navigating.
        matchesAdapter = MessageAdapter(messages, requireContext()) { user, position ->
            if (active) {
                eventLogger.trackEvent("opened_chat")
                if (user.unread) {
                    user.unread = false
                    sharedViewModel.unreadCount = sharedViewModel.unreadCount - 1
                    matchesViewModel.markMessageRead(user.ref)
                    matchesAdapter?.notifyItemChanged(position)
                }
                // With hideFirstName set, only the first character is passed, e.g. "Sam" becomes
                // "S"; otherwise the full first name is passed.
                val initials = if (sharedViewModel.hideFirstName) {
                    sharedViewModel.firstName!![0].toString()
                } else {
                    sharedViewModel.firstName
                }
                // Navigation arguments come from the clicked conversation and the current user on
                // the shared view model; missing optional strings become empty strings through
                // orEmpty.
                val action = MatchesDirections.openChat(
                    conversationId = user.conversation_id,
                    otherPersonName = user.first_name,
                    initials = initials.orEmpty(),
                    referenceId = user.ref,
                    otherPersonPubnubChannel = user.pubnub_channel,
                    currentUserPubnubChannel = sharedViewModel.ref.orEmpty(),
                    otherPersonAvtarImageUrl = user.avatar.orEmpty(),
                    currentUserAvtarImageUrl = sharedViewModel.avatar.orEmpty(),
                    isInitiator = user.is_initiator,
                    linkType = user.link_type.orEmpty(),
                    showOldMessages = user.older_messages_present
                )
                navController.navigate(action)
            }
        }

        // A fresh layout manager and adapter are attached each time the list is shown, such as
        // after a resume or a PubNub subscribe.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = matchesAdapter
        }
    }

    /** Initialize Pubnub **/
    private fun startPubnub() {
        // The footer stays visible until onSubscribed or onLogEvent hides it.
        showLoading()
        PubNubChatClient.setListener(this)
        // Connects with the token, the user id as a string and the channel group that
        // observeMatches stored from the grant.
        PubNubChatClient.init(
            sharedViewModel.pubnubToken!!,
            sharedViewModel.userId.toString(),
            sharedViewModel.pubnubChannelGroup!!,
            sharedViewModel.pubnubOptions,
            true
        )
        // The initializing flag stays true until onConnect clears it.
        sharedViewModel.hasPubnubConnectionStarted = true
    }

    /** Handle chat messages **/
    override fun onReactionAdded(
        id: Long,
        token: Long,
        chatMessage: FirebaseMessage
    ) {
    }

    /** Handle Pubnub connection events **/
    override fun onConnect() {
        // Chat callbacks are posted to the main looper before they touch the view model or views.
        Handler(Looper.getMainLooper()).post {
            System.out.println("Connected")
            // Records that the connection is up.
            sharedViewModel.isPubnubConnected = true
            sharedViewModel.connectionStatus = true
            sharedViewModel.hasPubnubConnectionStarted = false
        }
    }

    /** Handle Pubnub connection events **/
    override fun onSubscribed() {
        Handler(Looper.getMainLooper()).post {
            // On the PubNub path the list is built only here, once the subscription is ready.
            sharedViewModel.chatReady = true
            hideLoading()
            showMatchesList()
        }
    }

    /** Handle Pubnub connection events **/
    override fun onNoMessages(status: Boolean) {
    }

    /** Handle Pubnub connection events **/
    override fun onDisconnect() {
        // Unlike the other callbacks, this one updates the state on whatever thread calls it.
        println("Disconnected")
        sharedViewModel.isPubnubConnected = false
        sharedViewModel.connectionStatus = false
    }

    override fun onConnectionError(
        eventName: String,
        errorMessage: String
    ) {
        // Resets every connection flag, logs the error event, disconnects on IO and then
        // refetches, so showConversations can try to start PubNub again.
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.isPubnubConnected = false
            sharedViewModel.chatReady = false
            sharedViewModel.connectionStatus = false
            sharedViewModel.hasPubnubConnectionStarted = false
            eventLogger.trackEvent(eventName, error = errorMessage)
            lifecycleScope.launch(Dispatchers.IO) {
                PubNubChatClient.disconnect()
            }
            observeMatches()
        }
    }

    /** Handle error messages **/
    override fun onLogEvent(eventName: String, errorMessage: String) {
        // Logged events also hide the footer, so a reported failure during startup clears the
        // loading indicator.
        Handler(Looper.getMainLooper()).post {
            eventLogger.trackEvent(eventName, error = errorMessage)
            hideLoading()
        }
    }

    /**
     * Fetched history is not used by this screen; the body is empty.
     */
    override fun onMessagesFetched(
        messages: List<PubnubMessageObject>,
        token: Long?,
        event_found: Boolean,
        false_event_fetch: Boolean
    ) {

    }

    /** Handle the fetched channel list, then fetch the FCM token **/
    override fun onChannelsUpdated(list: List<String>) {
        Handler(Looper.getMainLooper()).post {
            // The channel list is replaced before the FCM token is fetched, so push registration
            // uses the channels just received.
            sharedViewModel.channelList = emptyList()
            sharedViewModel.channelList = list
            fetchFcmToken()
        }
    }

    /** Fetch FCM token **/
    private fun fetchFcmToken() {
        lifecycleScope.launch {
            // The stored token is read with an empty default; a null or empty result triggers a
            // request to Firebase.
            val result = dataStore.getValue(DataStore.GCM_TOKEN, "")
            println("FCM TOKEN : " + if (result.isNullOrEmpty()) "empty" else "present")
            if (result == null || result.isEmpty()) {
                // On success the token is saved, cached on the view model, used to register push
                // channels and passed for uninstall tracking; a failure only logs an event and
                // registers no push channels.
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener { token ->
                        dataStore.setValue(DataStore.GCM_TOKEN, token)
                        sharedViewModel.fcmToken = token
                        PubNubChatClient.addPushChannels(sharedViewModel.channelList, token)
                        eventLogger.updateUninstallToken(token)
                    }
                    .addOnFailureListener {
                        eventLogger.trackEvent("FCM_TOKEN_ERROR")
                    }
            } else {
                // A stored token is reused directly with no Firebase call.
                sharedViewModel.fcmToken = result
                PubNubChatClient.addPushChannels(sharedViewModel.channelList, result)
            }
        }
    }

    /** Handle channel messages **/
    override fun onMessageReceived(
        message: FirebaseMessage,
        channel: String
    ) {
        println("On message Received")
        Handler(Looper.getMainLooper()).post {
            // -1 means the message belongs to a conversation missing from the list, so the cache
            // is dropped and reloaded; null means nothing is cached and the message is ignored.
            val index = sharedViewModel.combinedMatches?.conversations?.messages?.indexOfFirst { it.pubnub_channel == channel }
            if (index == -1) {
                sharedViewModel.combinedMatches = null
                observeMatches()
            } else if (index != null) {
                // A message on the channel at index 3 updates that row's text, unread flag and
                // date, removes it from index 3 and inserts it at 0, so the most recent
                // conversation comes first; then the list is redrawn and the unread count
                // recomputed.
                sharedViewModel.combinedMatches?.conversations?.messages?.get(index)?.run {
                    this.message = message.content.toString()
                    this.unread = true
                    this.has_sent_last_message = true
                    this.no_message_sent = false
                    this.date = message.created_at.toString()
                    sharedViewModel.combinedMatches?.conversations?.messages?.removeAt(index)
                    sharedViewModel.combinedMatches?.conversations?.messages?.add(0, this)
                }
                matchesAdapter?.notifyDataSetChanged()
                updateUnreadCount()
            }
        }
    }

    /** Update unread count **/
    private fun updateUnreadCount() {
        // Recounts the unread flags across the whole cached list rather than adjusting by one,
        // giving 0 when nothing is cached, then notifies the action listener.
        sharedViewModel.unreadCount = sharedViewModel.combinedMatches?.conversations?.messages?.count { it.unread } ?: 0
        sharedViewModel.actionListener?.onUnreadCountChanged()
    }

    /** Handle incoming events **/
    override fun onReactionEvent(id: Long, eventName: String) {}
    /**
     * Reaction callbacks are accepted but ignored on this screen.
     */
    override fun onReactionRemoved(message: FirebaseMessage) {}
}
