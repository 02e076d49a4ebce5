/*
 * Shows a safety-tips screen: a list of tips fetched through a fragment-scoped view model, plus an
 * optional looping video whose URL comes from a view model shared with the activity. onViewCreated
 * binds the views, starts observing LiveData, triggers the fetch and wires the back, scroll-to-top
 * and mute buttons. The player is built in onResume and released in onPause and onStop. On
 * release, the position, item index, play-when-ready flag and volume are copied into fields that
 * the next build reads back, so playback resumes where it stopped.
 */
package com.dalvonex.app.ui.menu

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.dalvonex.app.ui.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.SafetyTipAdapter as SafetyTipsAdapter
import app.util.EventLogger
import app.util.AppUtils
import com.dalvonex.app.data.response.home.SafetyTipResponse
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.SafetyTipsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.SafetyTipsBinding
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

@AndroidEntryPoint
class SafetyTipsFragment : BaseFragment(com.dalvonex.app.R.layout.safety_tips) {

    lateinit var sessionHelper: EventLogger
    private lateinit var binding: SafetyTipsBinding

    // Shared with the activity
    private val homeViewModel: HomeViewModel by activityViewModels()

    // Scoped to this fragment
    private val safetyTipsViewModel: SafetyTipsViewModel by viewModels()

    private var exoPlayer: ExoPlayer? = null
    private var videoEnabled = true

    lateinit var navController: NavController

    // Player state persistence
    private var playWhenReady = true
    /**
     * Start item and position passed to setMediaItems on the next build; both are zero before any
     * release, so the first build starts at the beginning.
     */
    private var startWindowIndex = 0
    private var startPositionMs = 0L

    // Volume before muting
    private var savedVolume = 0f

    // Player volume kept across release and rebuild
    private var playerVolume = 1f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        System.out.println("On View Created")

        binding = SafetyTipsBinding.bind(view)

        navController = findNavController()

        // ---------------- CLIP ----------------
        observeVideoEnabled()

        // ---------------- SAFETY ----------------
        observeSafetyTips()
        // Called after the observers are registered, so loading, result and error emissions all
        // reach the views.
        safetyTipsViewModel.fetchSafetyTips()

        // ---------------- BACK ----------------
        binding.backButton.setOnClickListener { v: View ->
            AppUtils.disableViewTemporarily(v)
            findNavController().navigateUp()
        }

        // The top button appears once the scroll offset passes 50 + 6 dp, converted to pixels. At
        // or below that offset it is INVISIBLE, so it keeps its layout space.
        val showThresholdPx = AppUtils.dpToPixels(50 + 6, requireContext())
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > showThresholdPx) {
                binding.scrollTopButton.setVisibility(View.VISIBLE)
            } else {
                binding.scrollTopButton.setVisibility(View.INVISIBLE)
            }
        })

        binding.scrollTopButton.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, 0)
        }
        binding.muteButton.setOnClickListener { v: View ->
            AppUtils.disableViewTemporarily(v)
            // With no player (video off or already released), a tap on mute does nothing.
            val player: Player = exoPlayer ?: return@setOnClickListener
            val drawable: Drawable?
            if (player.volume != 0f) {
                savedVolume = player.volume
                player.volume = 0f
                drawable = ResourcesCompat.getDrawable(
                    resources,
                    com.dalvonex.app.R.drawable.watch_clip_mute,
                    null
                )
            } else {
                player.volume = savedVolume
                drawable = ResourcesCompat.getDrawable(
                    resources,
                    com.dalvonex.app.R.drawable.watch_clip_unmute,
                    null
                )
            }
            binding.muteButton.setImageDrawable(drawable)
        }
    }

    // --------------------------
    // CLIP: observe & init player
    // --------------------------
    private fun observeVideoEnabled() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) { enabled ->
            videoEnabled = enabled
        }
    }


    /**
     * Builds a player only when the shared model has video information with a non-empty
     * safety_tips URL; otherwise it returns with exoPlayer still null.
     */
    private fun initPlayer() {

        // Nothing to play without video information
        if (homeViewModel.videoInformation == null) {
            return
        }


        val information = homeViewModel.videoInformation
        val videoUrl = information?.safety_tips

        if (videoUrl.isNullOrEmpty()){
            return
        }

        // The player is created only after both checks pass, so the early returns never leave a
        // half-built player behind.
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.videoView.setVisibility(View.VISIBLE)
        binding.videoView.setPlayer(exoPlayer)

        val mediaItem = MediaItem.fromUri(homeViewModel.videoInformation?.safety_tips!!)
        val mediaItems = ArrayList<MediaItem>()
        mediaItems.add(mediaItem)
        // exoPlayer was just assigned, so this yields the new player and the return is not taken.
        val player = exoPlayer ?: return
        player.setMediaItems(
            mediaItems,
            startWindowIndex,
            startPositionMs
        )
        player.playWhenReady = playWhenReady
        player.volume = playerVolume
        // 2 is Player.REPEAT_MODE_ALL; with a single media item, the clip loops.
        player.repeatMode = 2
        player.prepare()

        // The play button from the player view's controller layout; both listeners below capture
        // it together with the local player.
        val playButton = binding.videoView.findViewById<ImageView>(com.dalvonex.app.R.id.exo_play)

        // Tapping the video toggles playback, and the play button is shown only while playback is
        // paused.
        binding.videoView.setOnClickListener {
            if (player.isPlaying) {
                player.pause()
                playButton.visibility = View.VISIBLE
            } else {
                player.play()
                playButton.visibility = View.GONE
            }
        }

        playButton.setOnClickListener {
            player.play()
            playButton.visibility = View.GONE
        }
    }


    /**
     * Saves the playback state before releasing. Because onPause and onStop both call this, the
     * second call finds exoPlayer null and only hides the video view.
     */
    private fun releasePlayer() {
        exoPlayer?.let { player ->
            startPositionMs = player.currentPosition
            startWindowIndex = player.currentMediaItemIndex
            playWhenReady = player.playWhenReady
            playerVolume = player.volume
            player.release()
        }
        exoPlayer = null
        binding.videoView.setVisibility(View.GONE)
    }

    // --------------------------
    // SAFETY: render
    // --------------------------
    private fun showSafetyTips(response: SafetyTipResponse) {
        // Each emission builds a new adapter, which replaces the previous list in the
        // RecyclerView.
        binding.headerText.setText(response.header)

        val adapter = SafetyTipsAdapter(
            requireContext(),
            response.message_list
        )
        binding.tipsRecyclerView.setLayoutManager(LinearLayoutManager(binding.tipsRecyclerView.context))
        binding.tipsRecyclerView.setAdapter(adapter)
    }

    // --------------------------
    // SAFETY: observe
    // --------------------------
    private fun observeSafetyTips() {
        safetyTipsViewModel.getTips().observe(viewLifecycleOwner) { result ->
            result?.let { showSafetyTips(it) }
        }
        safetyTipsViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // The server's message is shown only for a backend error with a non-empty message;
                // every other error shows the generic string.
                AppUtils.showTemporaryMessage(requireContext(), binding.root, if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message else getString(com.dalvonex.app.R.string.something_went_wrong))
            }
        }

        // While loading, the progress bar replaces the scroll view; when loading ends, the scroll
        // view returns.
        safetyTipsViewModel.getLoading().observe(viewLifecycleOwner) { result ->
            if (result) {
                binding.progressBar.setVisibility(View.VISIBLE)
                binding.scrollView.setVisibility(View.GONE)
            } else {
                binding.progressBar.setVisibility(View.GONE)
                binding.scrollView.setVisibility(View.VISIBLE)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // A null showVideo is treated as false, which hides the video.
        if (homeViewModel.showVideo == true) {
            // The null check keeps the fragment from holding more than one player at a time.
            if (exoPlayer == null) {
                initPlayer()
            }
        } else {
            binding.videoView.setVisibility(View.GONE)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing on pause stores the position, so the next onResume rebuilds the player from
        // that point.
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }
}
