/*
 * Plays one looping clip whose URL comes from the shared HomeViewModel, choosing among three URLs
 * by the isVerification and isSelfie navigation arguments. preparePlayer builds the ExoPlayer.
 * releasePlayer tears it down after copying position, item index, play-when-ready and mute state
 * into fields, so the next preparePlayer resumes where playback stopped. onStart and onResume
 * build the player, and onPause and onStop release it. Both player methods read the binding, so
 * they must run between onViewCreated and onDestroyView.
 */
package com.dalvonex.app.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.viewmodels.HomeViewModel
import databinding.WatchClipFragmentBinding
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import navargs.WatchClipFragmentArgs
import app.util.AppUtils
import androidx.media3.exoplayer.ExoPlayer

class WatchClipFragment : BaseFragment(R.layout.watch_clip_fragment) {

    private val navArgs: WatchClipFragmentArgs by navArgs()
    private var _binding: WatchClipFragmentBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: HomeViewModel by activityViewModels()

    private var ready = true
    private lateinit var navController: NavController
    private var player: ExoPlayer? = null
    /**
     * Volume restored on unmute; as a fragment field it outlives each released player.
     */
    private var savedVolume = 0f
    private var muted = false

    /**
     * Captured by releasePlayer and handed back to setMediaItems and setPlayWhenReady when a new
     * player is built.
     */
    private var savedPosition: Long = 0
    private var savedWindowIndex: Int = 0
    private var playWhenReady = true

    private fun setReady(ready: Boolean) {
        this.ready = ready
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = WatchClipFragmentBinding.bind(view)
        navController = findNavController()
        setupWindow()
        observeReady()

        binding.backButton.setOnClickListener { navigateBack(it) }
        binding.muteButton.setOnClickListener { toggleMute(it) }
    }

    private fun setupWindow() {
        WindowInsetsControllerCompat(requireActivity().window, binding.root).apply {
            isAppearanceLightStatusBars = false
        }
        requireActivity().window.statusBarColor =
            ResourcesCompat.getColor(resources, R.color.transparent, null)
    }

    private fun preparePlayer() {
        val isVerification = navArgs.isVerification
        // Nothing to play when the selected clip URL is empty
        if (isVerification) {
            if (navArgs.isSelfie) {
                // Because of ?. before let, a null videoInformation makes it null, and
                // isNullOrEmpty returns true, so this return covers both a missing info object and
                // an empty URL.
                viewModel.videoInformation?.selfie_verification.let {
                    if (it.isNullOrEmpty()) return
                }
            } else {
                viewModel.videoInformation?.five_points_someone.let {
                    if (it.isNullOrEmpty()) return
                }
            }
        } else {
            if (viewModel.videoInformation == null) return
            viewModel.videoInformation?.aisle_concierge.let {
                if (it.isNullOrEmpty()) return
            }
        }
        // The early returns above have excluded null and empty URLs, which the !! reads below rely
        // on.
        player = ExoPlayer.Builder(requireContext()).build()
        binding.videoView.visibility = View.VISIBLE
        binding.videoView.player = player

        val uri =
            if (isVerification) {
                if (navArgs.isSelfie) {
                    viewModel.videoInformation?.selfie_verification!!
                } else {
                    viewModel.videoInformation?.five_points_someone!!
                }
            } else {
                viewModel.videoInformation?.aisle_concierge!!
            }

        val mediaItem = MediaItem.fromUri(uri)
        val arr = arrayListOf<MediaItem>()
        arr.add(mediaItem)
        player?.apply {
            // The list holds one item, so the saved index is normally 0; savedPosition is in
            // milliseconds, e.g. 12000 resumes the clip 12 seconds in.
            setMediaItems(arr, savedWindowIndex, savedPosition)
            setPlayWhenReady(playWhenReady)
            setRepeatMode(Player.REPEAT_MODE_ALL)
            // Reapplies a mute captured by releasePlayer, since a newly built player starts at
            // full volume.
            if (muted) volume = 0f

            prepare()
            // exo_play sits inside the player view's layout; it is shown while paused and hidden
            // while playing.
            val playOnClickImage = binding.videoView.findViewById<ImageView>(R.id.exo_play)

            binding.videoView.setOnClickListener {
                if (isPlaying()) {
                    pause()
                    playOnClickImage.visibility = View.VISIBLE
                } else {
                    play()
                    playOnClickImage.visibility = View.GONE
                }
            }
            playOnClickImage.setOnClickListener {
                play()
                playOnClickImage.visibility = View.GONE
            }
        }
    }

    private fun observeReady() {
        viewModel.boolLiveData.observe(viewLifecycleOwner) {
            setReady(it)
        }
    }

    private fun navigateBack(view: View) {
        navController.navigateUp()
    }

    private fun toggleMute(view: View) {
        AppUtils.disableViewTemporarily(view)
        val player = player ?: return
        var drawableId: Int
        // Mute is judged by zero volume. At volume 1.0, a tap stores 1.0 in savedVolume and mutes;
        // the next tap sets 1.0 back.
        if (player.volume != 0f) {
            savedVolume = player.volume
            player.volume = 0f
            drawableId = R.drawable.watch_clip_mute
        } else {
            player.volume = savedVolume
            drawableId = R.drawable.watch_clip_unmute
        }
        binding.muteButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources, drawableId, null
            )
        )
    }

    private fun releasePlayer() {
        player?.let { exoPlayer ->
            savedPosition = exoPlayer.currentPosition
            savedWindowIndex = exoPlayer.currentMediaItemIndex
            playWhenReady = exoPlayer.playWhenReady
            muted = exoPlayer.volume == 0f

            exoPlayer.release()
        }
        player = null
        binding.videoView.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // onStart has already built a player, so this rebuilds only after onPause released one
        // without onStop.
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
        // The player was usually released in onPause, so this mostly just hides the video view.
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
