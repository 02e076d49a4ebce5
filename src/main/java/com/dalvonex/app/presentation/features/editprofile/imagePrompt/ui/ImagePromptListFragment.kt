/*
 * Lists image prompts for one profile photo, marks the photo's current prompt as selected and lets
 * the user pick another. onViewCreated copies the profile through Gson, moves the photo's prompt
 * near the front of the shared prompt list, pairs each prompt with a selected flag and hands the
 * pairs to an anonymous ListBindingAdapter. A click selects one prompt, writes its id and text
 * onto the photo at navArgs.position in the view model's profile, may notify a listener, then pops
 * back. Prompts and profile live in the activity-scoped SharedViewModel, so these edits reach the
 * screen underneath.
 */
package com.dalvonex.app.presentation.features.editprofile.imagePrompt.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import args.ImagePromptListArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.edit_profile.ImagePrompts
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.google.gson.Gson
import databinding.PromptItemBinding
import app.binding.RecyclerLayoutBinding
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
class ImagePromptListFragment : Fragment(R.layout.recycler_layout) {
    private lateinit var binding: RecyclerLayoutBinding
    private val viewModel: SharedViewModel by activityViewModels()
    private val navArgs by navArgs<ImagePromptListArgs>()
    private var visible = true
    private var profileResponse: ProfileResponse? = null
    lateinit var navController: NavController

    private fun observeData() {
        // Observing with viewLifecycleOwner ends the subscription when this view is destroyed.
        viewModel.viewActiveState.observe(viewLifecycleOwner) {
            visible = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RecyclerLayoutBinding.bind(view)
        navController = findNavController()
        observeData()
        binding.ivTitle.setOnClickListener { navController.popBackStack() }

        // Initialize profile data if needed
        if (profileResponse == null) {
            // The JSON round trip builds a separate ProfileResponse, so reading from it here never
            // touches viewModel.profileResponse; the click handler writes to the view model's
            // object instead.
            val jsonProfile = Gson().toJson(viewModel.profileResponse)
            profileResponse = Gson().fromJson(jsonProfile, ProfileResponse::class.java)
        }

        // Get the current photo at the specified position
        val currentPhoto = profileResponse?.user?.photos?.get(navArgs.position)

        // Add the current prompt if it exists
        currentPhoto?.prompt_id?.let { promptId ->
            currentPhoto.prompt?.let { promptText ->
                val currentPrompt = ImagePrompts(null, "", false, promptId, promptText)

                // Remove the prompt with the same ID and insert the current one at index 1
                val existingIndex = viewModel.imagePrompts?.indexOfFirst {
                    it.prompt_id == currentPhoto.prompt_id
                }
                // -1 means no entry shares the id; otherwise the old entry is dropped so the
                // prompt appears once. Example: [A, B, C] with the photo on C becomes [A, B], then
                // [A, C, B] after the insert.
                if (existingIndex != -1) {
                    viewModel.imagePrompts?.removeAt(existingIndex!!)
                }
                // Index 1 keeps the first entry in front; an empty list takes the prompt at
                // index 0 instead.
                viewModel.imagePrompts?.let { it.add(minOf(1, it.size), currentPrompt) }
            }
        }

        // Convert prompts to pairs with selection state
        val promptItems = mutableListOf<Pair<ImagePrompts, Boolean>>()
        // Each flag is true where the prompt id equals the photo's current prompt id, so the
        // current prompt starts out selected.
        promptItems.apply {
            viewModel.imagePrompts?.forEach { prompt ->
                add(Pair(prompt, prompt.prompt_id == currentPhoto?.prompt_id))
            }
        }

        binding.recyList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                // Returns the same mutable list the click handler rewrites, so its edits are what
                // the next bind shows.
                override val items get() = promptItems

                override val binding get() =
                    PromptItemBinding.inflate(layoutInflater)

                private fun bindItem(holder: ViewHolder, position: Int) {
                    val binding = holder.binding as PromptItemBinding

                    val dataItem = items[position]
                    println("Image Prompt $dataItem")
                    binding.titleView.text = dataItem.first.prompt
                    binding.titleView.isSelected = dataItem.second

                    // The position captured here stays valid because clicks only replace pairs in
                    // place, never reorder the list.
                    binding.root.setOnClickListener { view ->
                        onPromptClicked(position, view)
                    }
                }

                private fun onPromptClicked(position: Int, view: View) {
                    view.disableViewTemporarily()

                    // Update selection state
                    items.indices.forEach { index ->
                        items[index] = Pair(items[index].first, false)
                    }
                    // Every flag was just cleared, so this always sets the tapped item to true,
                    // even when it was already selected.
                    items[position] = Pair(items[position].first, !items[position].second)

                    notifyDataSetChanged()

                    // Update profile data
                    viewModel.profileResponse?.user?.photos?.get(navArgs.position)?.apply {
                        // Writes to the view model's photo rather than the local copy, so the
                        // earlier screen sees the new prompt.
                        prompt_id = items[position].first.prompt_id
                        prompt = items[position].first.prompt
                    }

                    // Notify listener
                    if (navArgs.isSelectionMode) {
                        // Only selection mode reports the choice; otherwise the profile edit above
                        // is the only effect.
                        viewModel.promptSelectionListener?.onPromptSelected(
                            items[position].first.prompt_id,
                            items[position].first.prompt
                        )
                    }

                    navController.popBackStack()
                }

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    bindItem(holder, position)
                }
            }
        }
    }
}
