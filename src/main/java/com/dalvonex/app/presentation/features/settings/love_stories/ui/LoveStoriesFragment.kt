/*
 * Shows the user's success stories, taken from the activity-scoped shared view model, in a
 * vertically swiping pager, and leaves at once when there are none. onViewCreated binds the
 * layout, looks up the nav controller, makes the window draw behind a transparent status bar and
 * wires the image tap to pop the back stack. onDestroyView restores a white status bar with light
 * icons, so the fullscreen look lasts only while this view exists.
 */
package com.dalvonex.app.presentation.features.settings.love_stories.ui

import com.dalvonex.app.ui.BaseFragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.SuccessStories
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import app.binding.ImagePagerBinding
import stories.StoryPagerAdapter
import androidx.navigation.NavController

class LoveStoriesFragment : BaseFragment(R.layout.image_pager) {

    private lateinit var binding: ImagePagerBinding
    /**
     * Scoped to the activity, so it holds the ownInfo set by other screens of the same activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    lateinit var navController: NavController

    private fun navigateBack() {
        navController.popBackStack()
    }

    private fun onBackClicked(view: View) {
        navigateBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val window: Window? = requireActivity().window
        window?.apply {
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ImagePagerBinding.bind(view)
        // Must be set before navigateBack runs, since both the empty-list branch and the tap
        // listener pop through it.
        navController = NavHostFragment.findNavController(this)

        // Draw the content behind a transparent status bar
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.statusBarColor = Color.TRANSPARENT

        val stories: List<SuccessStories>? = sharedViewModel.ownInfo?.success_stories

        // A null ownInfo, a null list and an empty list all lead straight back.
        if (stories.isNullOrEmpty()) {
            navigateBack()
        } else {
            // toMutableList gives the adapter its own copy of the stories.
            val adapter = StoryPagerAdapter(this, stories.toMutableList())
            binding.viewPager.adapter = adapter
            binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        }

        // The image acts as the back button.
        binding.imageView.setOnClickListener { view ->
            onBackClicked(view)
        }
    }
}
