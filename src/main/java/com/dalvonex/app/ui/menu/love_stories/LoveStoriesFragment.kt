/*
 * Shows the success_stories from ownInfo in a vertically oriented list, or navigates back straight
 * away when there are none. Both the empty case and the back button go through goBack, which calls
 * navigateUp on the controller set in onViewCreated.
 */
package com.dalvonex.app.ui.menu.love_stories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.dalvonex.app.viewmodels.HomeViewModel
import databinding.LoveStoriesBinding
import androidx.fragment.app.Fragment
import stories.StoryPagerAdapter as LoveStoriesAdapter

class LoveStoriesFragment : Fragment(R.layout.love_stories) {
    private lateinit var binding: LoveStoriesBinding
    lateinit var navController: NavController
    private val viewModel: HomeViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoveStoriesBinding.bind(view)
        navController = findNavController()

        setupViews()
    }

    private fun setupViews() {
        System.out.println("Love stories ${viewModel.ownInfo?.success_stories}")

        // Set up the stories list, or leave when there are none
        val successStories = viewModel.ownInfo?.success_stories
        // isNullOrEmpty covers a null ownInfo, a null list and an empty list alike. Kotlin then
        // smart-casts successStories to non-null inside this branch.
        if (!successStories.isNullOrEmpty()) {
            // toMutableList hands the adapter a new list, separate from the one held on ownInfo.
            binding.loveStoriesView.adapter = LoveStoriesAdapter(this, successStories.toMutableList())
            binding.loveStoriesView.orientation = RecyclerView.VERTICAL
        } else {
            // The back button listener below is still attached even though this screen is already
            // being left.
            goBack()
        }

        // Back Button
        binding.backButton.setOnClickListener {
            goBack()
        }
    }

    private fun goBack() {
        navController.navigateUp()
    }
}
