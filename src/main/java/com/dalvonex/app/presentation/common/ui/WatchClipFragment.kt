/*
 * Plays one clip, chosen by navigation arguments, in a looping ExoPlayer view, with taps to pause,
 * resume, mute or go back. The clip URL comes from the shared activity view model, where a
 * verification flag and a selfie flag pick among three fields. preparePlayer builds the player on
 * start or resume, and releasePlayer tears it down on pause or stop. Before release it saves
 * position, item index and play-when-ready so the next build picks up there, while the mute fields
 * keep a rebuilt player silent.
 */
package com.dalvonex.app.presentation.common.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import app.binding.VideoPlayerBinding2
import app.util.disableViewTemporarily
import navargs.WatchClipFragmentArgs

class WatchClipFragment : InjectableFragment(R.layout.video_player_2) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; getBinding throws outside that window.
     */
    private var binding: VideoPlayerBinding2? = null
    private lateinit var navController: NavController
    /**
     * Volume held just before the last mute, restored on unmute.
     */
    private var savedVolume: Float = 0f
    private var isMuted = false

    private var player: ExoPlayer? = null

    /**
     * These three are written by releasePlayer and fed back into setMediaItems, so a rebuilt
     * player resumes where the old one stopped.
     */
    private var playbackPosition = 0L
    private var mediaItemIndex = 0
    private var playWhenReady = true

    private val viewModel: SharedViewModel by activityViewModels()

    private val navArgs: WatchClipFragmentArgs by navArgs()

    private fun getBinding() = binding!!

    private fun configureWindow() {
        WindowInsetsControllerCompat(requireActivity().window, binding!!.root).isAppearanceLightStatusBars =
            false;
        requireActivity().window.statusBarColor = ResourcesCompat.getColor(resources, R.color.black_100, null);
    }

    private var controlsVisible = true

    private fun preparePlayer() {
        // Skip playback when the selected clip URL is empty
        if (!navArgs.isVerification) {
            if (viewModel.videoInformation?.aisle_concierge.isNullOrEmpty()) {
                return
            }
        } else {
            // The selfie flag only matters when verification is set.
            if (navArgs.isSelfie) {
                if (viewModel.videoInformation?.selfie_verification.isNullOrEmpty()) {
                    return
                }
            } else {
                if (viewModel.videoInformation?.five_points_someone.isNullOrEmpty()) {
                    return
                }
            }
        }

        // An early return above leaves player null, so onResume tries again.
        player = ExoPlayer.Builder(requireContext())
            .build()
        // Re-applies mute to a rebuilt player; the volume icon keeps its last state.
        if (isMuted) player?.volume = 0f

        binding!!.playerView.visibility = View.VISIBLE
        binding!!.playerView.player = player

        // The guard has already returned when the chosen field is null or empty, so each !! here
        // reads a value.
        val mediaItem =
            MediaItem.fromUri(if (navArgs.isVerification) if (navArgs.isSelfie) viewModel.videoInformation?.selfie_verification!! else viewModel.videoInformation?.five_points_someone!! else viewModel.videoInformation?.aisle_concierge!!)
        val listOfMediaItem = ArrayList<MediaItem>()
        listOfMediaItem.add(mediaItem)
        player?.let { exoPlayer ->
            exoPlayer.setMediaItems(listOfMediaItem, mediaItemIndex, playbackPosition)
            exoPlayer.playWhenReady = playWhenReady
            // Loops the single clip.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer.prepare()

            // The play/pause overlay shows while paused and hides while playing.
            val fullScreenButton = getBinding().playerView.findViewById<ImageView>(R.id.exo_play_pause)

            getBinding().playerView.setOnClickListener {
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                    fullScreenButton.visibility = View.VISIBLE
                } else {
                    exoPlayer.play()
                    fullScreenButton.visibility = View.GONE
                }
            }

            fullScreenButton.setOnClickListener {
                exoPlayer.play()
                fullScreenButton.visibility = View.GONE
            }
        }
    }

    private fun observeControlsVisibility() {
        viewModel.readyState.observe(viewLifecycleOwner) {
            controlsVisible = it!!
        }
    }

    private fun releasePlayer() {
        player?.let { exoPlayer ->
            playbackPosition = exoPlayer.currentPosition
            mediaItemIndex = exoPlayer.currentMediaItemIndex
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.release()
        }
        player = null
        // Stays hidden until preparePlayer shows it again.
        getBinding().playerView.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()

        // onStart has usually built a player already; this covers a pause followed by resume
        // without a stop, where onPause released it.
        if (player == null) {
            preparePlayer()
        }
    }

    override fun onStart() {
        super.onStart()

        preparePlayer()
    }

    override fun onStop() {
        super.onStop()

        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = VideoPlayerBinding2.bind(view)
        navController = findNavController()

        configureWindow()
        observeControlsVisibility()

        getBinding().thumbnailImage.setOnClickListener { onBackClicked(it) }
        getBinding().fullscreenButton.setOnClickListener { onVolumeClicked(it) }
    }

    private fun onVolumeClicked(view: View) {
        view.disableViewTemporarily()

        // A volume of 0 means the player is muted, so this tap unmutes; with no player the tap
        // does nothing.
        val isUnMute = (player ?: return).volume == 0f
        isMuted = !isUnMute

        val drawableRes: Int
        if (isUnMute) {
            // Example: at volume 1.0 a tap saves 1.0 and sets 0; the next tap restores 1.0.
            player!!.volume = savedVolume
            drawableRes = R.drawable.ic_volume_on
        } else {
            savedVolume = player!!.volume
            player!!.volume = 0f
            drawableRes = R.drawable.ic_volume_off
        }
        getBinding().fullscreenButton.setImageDrawable(ResourcesCompat.getDrawable(resources, drawableRes, null))

    }

    private fun onBackClicked(view: View) {
        // The thumbnail tap leaves this screen; onPause and onStop then release the player.
        navController.navigateUp()
    }
}
