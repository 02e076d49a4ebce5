package app.discover

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import android.net.Uri
import android.os.CountDownTimer
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import app.ui.dialog.ActionSheet
import app.ui.dialog.DiscoverTabDialog
import app.ui.dialog.LikeNotifyDialog
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.PaintBarDialogFragment
import app.ui.dialog.ThreeButtonDialog
import navigation.PhotoDirections
import app.util.showTemporaryMessage
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import kotlinx.coroutines.launch

class DiscoverFragment : BaseFragment() {
    private var permissionLauncher: ActivityResultLauncher<*>? = null
    private var adapter: ProfileAdapter? = null
    private var secondLayout: ForYouAdapter? = null
    private var tab = 0
    private var skipFetching = false
    private var attempts = 0
    private var client: CountDownTimer? = null
    lateinit var connectedDialog: ActionSheet
    lateinit var bottomsheetUnmatch: MessageDialogFragment2
    lateinit var eventLogger: EventLogger
    lateinit var dialogUnmatch: ThreeButtonDialog
    lateinit var connectedDialogOld: LikeNotifyDialog
    lateinit var profilePassedDialog: DiscoverTabDialog
    lateinit var firstLayout: PaintBarDialogFragment
    private var topProfile: TopProfileResponse? = null
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val discoverViewModel: DiscoverViewModel by viewModels()
    private var isMoveHandling = false
    private var currentLead = 0
    private var projectId = 0
    private var pair: Pair<*, *>? = null
    private var adExposureCount = false
    private var items: ArrayList<*>? = null
    private var isUndoRunning = false

    companion object

    /**
     * Every observer is bound to the view lifecycle owner, so it stops when the view is destroyed
     * and does not deliver to a dead binding.
     */
    private fun observeViewModels() {
        System.out.println("Observer Subscribed")
        val feedVisibilityData = sharedViewModel.getFeedVisibility()
        val feedVisibilityOwner = getViewLifecycleOwner()
        // The visibility flag is stored before acting on it, so adExposureCount always matches the
        // last emitted value. Visible refreshes the feed and hidden reloads matches.
        feedVisibilityData.observe(feedVisibilityOwner) { isVisible ->
            val fragment = this
            fragment.adExposureCount = isVisible
            if (isVisible) {
                refreshFeed(this)
            } else {
                reloadMatches(this)
            }
        }
        val discoverProfilesData = discoverViewModel.getDiscoverProfilesLiveData()
        val discoverProfilesOwner = getViewLifecycleOwner()
        discoverProfilesData.observe(discoverProfilesOwner) { response ->
            if (response != null) {
                val fragment = this
                sharedViewModel.setDiscoverResponse(response)
                sharedViewModel.setOwnInfo(response.own_info)
                sharedViewModel.setShowCompleteProfilePopup(response.own_info.show_complete_profile_popup)
                // The list is cleared first, so each discover response replaces the previous cards
                // instead of appending to them.
                sharedViewModel.getIncognitoModeCards().clear()
                val list = sharedViewModel.getIncognitoModeCards()
                val incognito_mode_cards = response.incognito_mode_cards
                // When the response has no incognito cards, the shared list is refilled with the
                // fixed pair 5 and 30 rather than left empty.
                list.addAll(incognito_mode_cards ?: listOf(5, 30))
                sharedViewModel.setSettings(response.settings)
                val has_recommendation = response.has_recommendation
                if (has_recommendation != null) {
                    // With show_profile set, the recommended profile is placed at the top of the
                    // matches. Otherwise its popup is shown, if one exists. With neither, nothing
                    // changes.
                    if (has_recommendation.show_profile) {
                        // Move the recommended profile to the top of the matches list
                        has_recommendation.profile_details.is_recommended_profile = true
                        has_recommendation.profile_details.recommended_avatar = has_recommendation.recommender_avatar
                        has_recommendation.profile_details.recommened_text = has_recommendation.header_text
                        val ref_id = has_recommendation.profile_details.general_information.ref_id
                        val currentResponse = sharedViewModel.getDiscoverResponse()
                        var existingIndex: Int? = null
                        val matches_list = currentResponse?.matches_list
                        val users_list = matches_list?.users_list
                        if (currentResponse != null && matches_list != null && users_list != null) {
                            // A hand-rolled indexOf by ref_id that leaves -1 when no user matches.
                            // existingIndex stays null if the response, matches list or user list
                            // is null.
                            val iterator = users_list.iterator()
                            var index = 0
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1
                                    break
                                }
                                if (iterator.next().general_information.ref_id == ref_id) {
                                    break
                                }
                                index++
                            }
                            existingIndex = index
                        }
                        // existingIndex is -1 only when the shared list was searched and the
                        // ref_id was not found. In that case nothing is removed and the profile is
                        // only inserted, so the list grows by one.
                        if (existingIndex == null || existingIndex != -1) {
                            val logMessage = "Profile Removed " + existingIndex
                            System.out.println(logMessage)
                            val responseToTrim = sharedViewModel.getDiscoverResponse()
                            if (responseToTrim != null) {
                                val trimMatches = responseToTrim.matches_list
                                if (trimMatches != null) {
                                    val trimUsers = trimMatches.users_list
                                    if (trimUsers != null) {
                                        // Dropping the existing entry before the insert at 0 keeps
                                        // a single copy. For example, with the ref_id at index 3
                                        // of 10 users, index 3 is removed and the profile goes in
                                        // at 0, leaving 10 users.
                                        val profile = trimUsers.removeAt(existingIndex!!)
                                    }
                                }
                            }
                        }
                        val responseToUpdate = sharedViewModel.getDiscoverResponse()
                        if (responseToUpdate != null) {
                            val updateMatches = responseToUpdate.matches_list
                            if (updateMatches != null) {
                                val updateUsers = updateMatches.users_list
                                if (updateUsers != null) {
                                    // The insert reads the shared response again, so it edits the
                                    // same list that was trimmed above, not a copy taken before
                                    // the removal.
                                    updateUsers.add(0, has_recommendation.profile_details)
                                }
                            }
                        }
                    } else if (has_recommendation.popup_details != null) {
                        showPopupDetails(fragment, has_recommendation.popup_details)
                    }
                }
                // lifecycleScope starts on the main thread right away. Any part of
                // onDiscoverResponse after its first suspension runs after the lines below and is
                // cancelled if the lifecycle ends.
                fragment.lifecycleScope.launch {
                    onDiscoverResponse(response)
                }
                // This re-reads the shared response after the recommendation edits, so the matches
                // handed on include the profile moved to the top.
                val latestResponse = sharedViewModel.getDiscoverResponse()
                val matches_list = latestResponse?.matches_list
                if (matches_list != null) {
                    onMatchesUserHash(fragment, matches_list)
                }
                val finalResponse = sharedViewModel.getDiscoverResponse()
                setSelfieInProgress(fragment, finalResponse!!.show_foryou_animation)
            }
        }
        val matchesData = discoverViewModel.getDiscoverProfilesData()
        val matchesOwner = getViewLifecycleOwner()
        matchesData.observe(matchesOwner) { hash ->
            if (hash != null) {
                val fragment = this
                // If handling the emitted matches throws, the exception is dropped and a fresh
                // fetch is made. The fetch uses the current search query when it is non-empty,
                // otherwise an empty query.
                try {
                    onMatchesUserHash(fragment, hash)
                } catch (e: Exception) {
                    if (sharedViewModel.hasSearchQuery()) {
                        val sequence = sharedViewModel.getSearchQuery()
                        if (sequence != null && sequence.length != 0) {
                            val model = discoverViewModel
                            val searchQuery = sharedViewModel.getSearchQuery()
                            model.getDiscoverProfiles2(searchQuery!!)
                            return@observe
                        }
                    }
                    discoverViewModel.getDiscoverProfiles2("")
                }
            }
        }
        val audioData = discoverViewModel.getAudioLiveData()
        val audioOwner = getViewLifecycleOwner()
        audioData.observe(audioOwner) { response ->
            if (response != null) {
                val fragment = this
                // Only a successful status updates the profile state and clears the pending popup.
                // A failed response is ignored.
                if (response.status) {
                    sharedViewModel.setProfileState(response.profile_state)
                    onPromptDismissed(fragment)
                    discoverViewModel.clearPopupDetails()
                }
            }
        }
        val passProfileData = discoverViewModel.getPassProfileLiveData()
        val passProfileOwner = getViewLifecycleOwner()
        // For the profile named by getRefId, this clears the top-profile state and its touch
        // helper when that profile appears there. It also removes the profile from the concierge
        // list and marks that list updated. This cleanup runs even when the emitted value is null.
        // Only the analytics event depends on it.
        passProfileData.observe(passProfileOwner) { profile ->
            val response = topProfile
            var conciergeIndex = 0
            if (response != null) {
                val fragment = this
                val users = response.users
                if (users != null && !users.isEmpty()) {
                    val iterator = response.users.iterator()
                    var topIndex = 0
                    // The while/continue loop counts up to the matching ref_id and sets -1 when
                    // the iterator runs out. The body after the if runs once, then breaks.
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().general_information.ref_id != getRefId(fragment)) {
                                topIndex++
                                continue
                            }
                        } else {
                            topIndex = -1
                        }
                        if (topIndex != -1) {
                            fragment.topProfile = null
                            sharedViewModel.setTopProfileState(null)
                            val touchHelper = getTouchHelper()
                            if (touchHelper != null) {
                                touchHelper.clear()
                            }
                        }
                        break
                    }
                }
            }
            val conciergeList = sharedViewModel.getConciergeList()
            if (conciergeList != null) {
                val fragment = this
                val users = conciergeList.users
                if (users != null && !users.isEmpty()) {
                    val iterator = conciergeList.users.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().general_information.ref_id != getRefId(fragment)) {
                                conciergeIndex++
                                continue
                            }
                        } else {
                            conciergeIndex = -1
                        }
                        if (conciergeIndex != -1) {
                            sharedViewModel.setConciergeUpdated(true)
                            val updatedList = sharedViewModel.getConciergeList()
                            // conciergeIndex is a position in the list read at 218. The list is
                            // fetched again here, and removal assumes both reads return the same
                            // list.
                            updatedList!!.users.removeAt(conciergeIndex)
                        }
                        break
                    }
                }
            }
            if (profile != null) {
                eventLogger.logEvent("profile_pass")
            }
        }
        val popupDetailsData = discoverViewModel.getPopupDetailsLiveData()
        val popupDetailsOwner = getViewLifecycleOwner()
        // This does the same top-profile and concierge cleanup as the pass observer, for a liked
        // profile. Only the event name differs.
        popupDetailsData.observe(popupDetailsOwner) { response ->
            val topProfileResponse = topProfile
            var conciergeIndex = 0
            if (topProfileResponse != null) {
                val fragment = this
                val users = topProfileResponse.users
                if (users != null && !users.isEmpty()) {
                    val iterator = topProfileResponse.users.iterator()
                    var topIndex = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().general_information.ref_id != getRefId(fragment)) {
                                topIndex++
                                continue
                            }
                        } else {
                            topIndex = -1
                        }
                        if (topIndex != -1) {
                            fragment.topProfile = null
                            sharedViewModel.setTopProfileState(null)
                            val touchHelper = getTouchHelper()
                            if (touchHelper != null) {
                                touchHelper.clear()
                            }
                        }
                        break
                    }
                }
            }
            val conciergeList = sharedViewModel.getConciergeList()
            if (conciergeList != null) {
                val fragment = this
                val users = conciergeList.users
                if (users != null && !users.isEmpty()) {
                    val iterator = conciergeList.users.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().general_information.ref_id != getRefId(fragment)) {
                                conciergeIndex++
                                continue
                            }
                        } else {
                            conciergeIndex = -1
                        }
                        if (conciergeIndex != -1) {
                            sharedViewModel.setConciergeUpdated(true)
                            val updatedList = sharedViewModel.getConciergeList()
                            updatedList!!.users.removeAt(conciergeIndex)
                        }
                        break
                    }
                }
            }
            if (response != null) {
                eventLogger.logEvent("profile_like")
            }
        }
        val curatorFeedbackData = discoverViewModel.getCuratorFeedbackLiveData()
        // The top profile is stored both here and in shared state. The pass and like observers
        // clear both when the shown profile leaves.
        val curatorFeedbackOwner = getViewLifecycleOwner()
        curatorFeedbackData.observe(curatorFeedbackOwner) { response ->
            if (response != null) {
                val fragment = this
                eventLogger.logEvent("opened_for_you")
                sharedViewModel.setTopProfileState(response)
                fragment.topProfile = response
                onTopProfileResponse(fragment, response)
            }
        }
        val inviteData = discoverViewModel.getInviteLiveData()
        val inviteOwner = getViewLifecycleOwner()
        inviteData.observe(inviteOwner) { invite ->
            if (invite) {
                onInviteTriggered(this)
            }
        }
        val paginateData = discoverViewModel.getPaginateLiveData()
        val paginateOwner = getViewLifecycleOwner()
        paginateData.observe(paginateOwner) { isLoading ->
            val view = getBinding().paginationProgress
            // 0 and 8 are View.VISIBLE and View.GONE, so the spinner takes up no space while
            // hidden.
            view.visibility = if (isLoading) 0 else 8
        }
        val preferencesData = discoverViewModel.getPreferencesLiveData()
        val preferencesOwner = getViewLifecycleOwner()
        preferencesData.observe(preferencesOwner) { shouldReset ->
            if (shouldReset) {
                resetDiscoverCards(this)
            }
        }
        val connectData = discoverViewModel.getConnectLiveData()
        val connectOwner = getViewLifecycleOwner()
        connectData.observe(connectOwner) { response ->
            if (response != null) {
                val fragment = this
                // A backend message is shown as is only when the error is flagged as a backend
                // error and the text is non-empty. Every other case falls back to the fixed string
                // resource.
                if (response.is_backend_error) {
                    val message = response.message
                    if (message != null && message.length != 0) {
                        val context = fragment.requireContext()
                        val layout = getBinding().root
                        showTemporaryMessage(context, layout, message)
                        return@observe
                    }
                }
                val context = fragment.requireContext()
                val layout = getBinding().root
                val string = fragment.resources.getString(2132017638)
                showTemporaryMessage(context, layout, string)
            }
        }
    }

    /**
     * Any failure while building or sending the event is printed and swallowed, so tracking can
     * never throw into the caller.
     */
    private fun trackPrivateModeCheck(source: String) {
        try {
            val map = HashMap<String, Any?>()
            map.put("source", source)
            map.put("session_id", sharedViewModel.getSessionId())
            trackEvent("private_mode_check_it_out", map)
            return
        } catch (e: Exception) {
            System.out.println(e)
            return
        }
    }

    private fun uploadSelfie(uri: Uri, livenessResponse: Any?) {
        val model = discoverViewModel
        val context = requireContext()
        val uploadData = model.uploadImage(context, uri, sharedViewModel.isVerificationRequired())
        val owner = getViewLifecycleOwner()
        // Each call creates and observes its own upload LiveData. Loading shows the progress bar,
        // and both error and success hide it.
        uploadData.observe(owner) { response ->
            if (response is ApiResponse.Error) {
                getBinding().uploadProgress.visibility = 8
                if (isDiscoverVisible(this)) {
                    val error = response as ApiResponse.Error
                    val message = error.errorResponse.message
                    if (error.errorResponse.is_backend_error && message != null && message.length != 0) {
                        val messageContext = requireContext()
                        val layout = getBinding().root
                        showTemporaryMessage(messageContext, layout, message)
                    } else {
                        val messageContext = requireContext()
                        val layout = getBinding().root
                        showTemporaryMessage(messageContext, layout, "Something went wrong")
                    }
                }
                // Navigation back happens on every error, even when the fragment is not visible
                // and no message is shown.
                getNavController().navigateUp()
                return@observe
            }
            if (response is ApiResponse.Loading) {
                getBinding().uploadProgress.visibility = 0
                return@observe
            }
            if (response is ApiResponse.Success) {
                getBinding().uploadProgress.visibility = 8
                val success = response as ApiResponse.Success
                val payload = success.data!!
                val logMessage = "image upload success:-" + payload
                System.out.println(logMessage)
                // The presence of a "message" key, whatever its value, selects the out-of-tries
                // path. Both paths expect the payload to be a HashMap whose "photo" entry is a
                // String.
                if ((success.data as HashMap<*, *>).containsKey("message")) {
                    val photo = (success.data as HashMap<*, *>)["photo"]
                    val photoUrl = photo as String
                    val directions = PhotoDirections.photoDirections("out_of_tries", photoUrl)
                    getNavController().navigate(directions)
                    return@observe
                }
                val map = HashMap<String, Any?>()
                val photo = (success.data as HashMap<*, *>)["photo"]
                val photoUrl = photo as String
                map.put("selfie_url", photoUrl)
                map.put("liveness_response", livenessResponse)
                // The liveness response is passed through unchanged, including null, next to the
                // uploaded selfie URL.
                logEventWithMap(this, map, photoUrl)
            }
        }
    }
}
