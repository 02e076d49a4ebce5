/*
 * Shows a safety tips screen: a header and a list of tips loaded through SafetyTipsViewModel, plus
 * an optional looping video whose address comes from the activity-scoped SharedViewModel.
 * onViewCreated binds the layout, starts observing the tips, error and loading LiveData, sets the
 * status bar color and then requests loading; the observers fill the list, show a message, or swap
 * the loading view for the content. The player is built in onResume only when SharedViewModel
 * allows playback and no player exists yet. It is released on pause and stop, and its position,
 * item index, play-when-ready flag and volume are kept in fields so the next build resumes from
 * them.
 */
package com.dalvonex.app.presentation.features.settings.safety_tips.ui

import app.util.EventLogger

import app.ui.adapter.SafetyTipAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.SafetyTipResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.safety_tips.viewmodel.SafetyTipsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSafetyTipsBinding
import javax.inject.Inject
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.showTemporaryMessage
import com.dalvonex.app.models.responses.ErrorResponse
@AndroidEntryPoint
class SafetyTipsFragment : HiltSafetyTipsFragment(R.layout.fragment_safety_tips) {

    /**
     * Scoped to the host activity, so the ready state, video information and player permission
     * flag are set outside this screen.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private var isReadyToShow: Boolean = true

    /**
     * Assigned in onViewCreated; every handler and observer reads it, so none of them may run
     * before that call.
     */
    private lateinit var binding: FragmentSafetyTipsBinding

    lateinit var navController: NavController

    @Inject
    lateinit var navigationHelper: EventLogger

    private val safetyTipsViewModel by viewModels<SafetyTipsViewModel>()
    /**
     * Null until setupPlayer builds a player, after releasePlayer, and whenever there is no video
     * address.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Resume state: releasePlayer writes these fields and setupPlayer reads them, starting from
     * position 0 of the first item.
     */
    private var playbackPosition: Long = 0
    private var playWhenReady = true
    private var currentWindow: Int = 0
    /**
     * Volume held while muted; written when muting and restored when unmuting.
     */
    private var savedVolume: Float = 0f
    // Player volume kept across release and rebuild
    private var playerVolume: Float = 1f

    private fun observeReadyState() {
        // Only copies the latest value into isReadyToShow; the observation is tied to the view
        // lifecycle.
        sharedViewModel.readyState.observe(viewLifecycleOwner) { ready ->
            isReadyToShow = ready
        }
    }


    private fun onBackClicked(v: View) {
        v.disableViewTemporarily()
        findNavController().navigateUp()
    }

    // Shows the scroll-to-top button once the content is scrolled past the threshold
    private fun onScrollChanged(scrollThreshold: Int, view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // If the threshold is 168 px, a scrollY of 200 shows the button and 100 hides it;
        // INVISIBLE keeps the button's layout space.
        if (scrollY > scrollThreshold) {
            binding.scrollToTopButton.visibility = View.VISIBLE
        } else {
            binding.scrollToTopButton.visibility = View.INVISIBLE
        }
    }

    private fun onScrollToTopClicked(v: View) {
        binding.contentScrollView.smoothScrollTo(0, 0)
    }

    private fun onMuteClicked(v: View) {
        v.disableViewTemporarily()
        // Does nothing if there is no player, for example when no video address was given or
        // after release.
        exoPlayer?.apply {
            // A volume of 0 counts as muted. Muting first stores the current volume, so a player
            // at 0.6 goes to 0 and then back to 0.6.
            if (volume == 0f) {
                volume = savedVolume
                binding.muteButton.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_not_muted,
                        null
                    )
                )
            } else {
                savedVolume = volume
                volume = 0f
                binding.muteButton.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_muted,
                        null
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        requireActivity().window?.let { window ->
            window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.darkPurple)
        }
    }

    private fun setupPlayer() {
        // Returns without a player when the video information is null or its safety_tips address
        // is null or empty, leaving the player view's visibility unchanged.
        if (sharedViewModel.videoInformation != null) {
            // Nothing to play without a video address
            if (sharedViewModel.videoInformation?.safety_tips == null || sharedViewModel.videoInformation?.safety_tips!!.isEmpty()) {
                return
            } else {
                exoPlayer = ExoPlayer.Builder(requireContext()).build()
                binding.playerView.visibility = View.VISIBLE
                binding.playerView.player = exoPlayer
                val safetyTipsUriRaw = sharedViewModel.videoInformation?.safety_tips!!
                // A single media item; setMediaItems starts at the stored index and position, so a
                // rebuilt player continues where the released one stopped, and REPEAT_MODE_ALL
                // loops the video.
                val mediaItems = mutableListOf<MediaItem>(MediaItem.fromUri(safetyTipsUriRaw))
                exoPlayer?.let { player ->
                    player.setMediaItems(mediaItems, currentWindow, playbackPosition)
                    player.playWhenReady = playWhenReady
                    player.volume = playerVolume
                    player.repeatMode = Player.REPEAT_MODE_ALL
                    player.prepare()

                    // The play button is found inside the player view. Tapping the video toggles
                    // playback and shows the button while paused; tapping the button only starts
                    // playback.
                    val playButton = binding.playerView.findViewById<ImageView>(R.id.exoPlayButton)

                    binding.playerView.setOnClickListener {
                        togglePlayback(player, playButton, it)
                    }

                    playButton.setOnClickListener {
                        startPlayback(player, playButton, it)
                    }
                }
            }
        }
    }

    /**
     * Decides by isPlaying: a playing video is paused and the play button shown, otherwise
     * playback starts and the button is hidden.
     */
    private fun togglePlayback(player: ExoPlayer, playButton: ImageView, it: View) {
        if (player.isPlaying) {
            player.pause()
            playButton.visibility = View.VISIBLE
        } else {
            player.play()
            playButton.visibility = View.GONE
        }
    }

    private fun startPlayback(player: ExoPlayer, playButton: ImageView, it: View) {
        player.play()
        playButton.visibility = View.GONE
    }

    private fun releasePlayer() {
        // State is copied out before release because a released player is discarded. The qualified
        // this writes the fragment's field, not the player's property of the same name.
        exoPlayer?.apply {
            playbackPosition = currentPosition
            currentWindow = currentMediaItemIndex
            this@SafetyTipsFragment.playWhenReady = playWhenReady
            playerVolume = volume
            release()
        }

        // With no player, only this assignment and hiding the view take effect.
        exoPlayer = null
        binding.playerView.visibility = View.GONE
    }

    /**
     * Sets a new layout manager and adapter each time tips arrive, so every response rebuilds the
     * list.
     */
    private fun bindSafetyTips(response: SafetyTipResponse) {
        binding.headerText.text = response.header

        // Set up RecyclerView
        binding.safetyTipsRecyclerView.layoutManager = LinearLayoutManager(binding.safetyTipsRecyclerView.context)
        val adapter = SafetyTipAdapter(requireContext(), response.message_list)
        binding.safetyTipsRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // A null tips value is ignored.
        safetyTipsViewModel.tips.observe(viewLifecycleOwner) { response ->
            response?.let { bindSafetyTips(response as SafetyTipResponse) }
        }
        safetyTipsViewModel.error.observe(viewLifecycleOwner) { error ->
            (error as ErrorResponse?)?.let {
                // Shows the server's message only when is_backend_error is true and the message is
                // non-empty; otherwise it shows the generic something_went_wrong text.
                showTemporaryMessage(requireContext(), binding.root, if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message else getString(R.string.something_went_wrong))
            }
        }
        // The loading view and the content scroll view are always shown one at a time.
        safetyTipsViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.loadingView.visibility = View.VISIBLE
                binding.contentScrollView.visibility = View.GONE
            } else {
                binding.loadingView.visibility = View.GONE
                binding.contentScrollView.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onStop calls releasePlayer again; by then exoPlayer is null, so that call only hides the
        // player view.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Comparing to true makes a null flag count as not allowed. A player is built only if none
        // exists yet.
        if (sharedViewModel.isPlayerAllowed == true) {
            if (exoPlayer == null) {
                setupPlayer()
            }
        } else {
            binding.playerView.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("On View Created")
        // Binds to the view already inflated from the layout passed to the constructor.
        binding = FragmentSafetyTipsBinding.bind(view)
        navController = findNavController()
        observeReadyState()
        observeViewModel()

        requireActivity().window?.let { window ->
            window.statusBarColor =
                ContextCompat.getColor(requireContext(), R.color.darkPurple)
        }

        // Loading is requested after the observers are registered, so they receive the loading,
        // tips and error updates.
        safetyTipsViewModel.loadSafetyTips()

        binding.backButton.setOnClickListener(::onBackClicked)
        // The 56 dp threshold is converted to pixels once and reused by every scroll callback.
        val scrollThreshold = dpToPixels(56, requireContext())
        binding.contentScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(scrollThreshold, view, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        binding.scrollToTopButton.setOnClickListener(::onScrollToTopClicked)
        binding.muteButton.setOnClickListener(::onMuteClicked)
    }
}
