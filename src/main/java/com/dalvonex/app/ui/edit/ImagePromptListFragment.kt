/*
 * Shows a selectable list of image prompts for one profile photo and writes the chosen prompt back
 * into the shared HomeViewModel profile. When the view is created, it copies the view model's
 * profile, moves the photo's current prompt to the second row of viewModel.imagePrompts, and pairs
 * every prompt with a selected flag. A click clears all flags and selects the clicked row. It then
 * stores that row's id and text on the photo in viewModel.profileResponse, calls
 * viewModel.promptCallback when navArgs.isSelectionMode is set, and navigates up. The view model
 * is activity scoped, so these edits reach other fragments of the same activity.
 */
package com.dalvonex.app.ui.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import common.BaseBindingAdapter as BaseAdapter
import args.ImagePromptListArgs as ImagePromptListFragmentArgs
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.edit_profile.ImagePrompts
import com.dalvonex.app.viewmodels.HomeViewModel
import databinding.FragmentImagePromptListBinding
import databinding.ImagePromptItemBinding
import com.google.gson.Gson

/**
 * Lists image prompts for the photo at navArgs.position, with that photo's current prompt marked
 * as selected.
 */
class ImagePromptListFragment : Fragment(R.layout.fragment_image_prompt_list) {

    private lateinit var binding: FragmentImagePromptListBinding
    lateinit var navController: NavController
    private val viewModel: HomeViewModel by activityViewModels()
    private val navArgs: ImagePromptListFragmentArgs by navArgs()
    private var isEditable = true
    private var profileResponse: ProfileResponse? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentImagePromptListBinding.bind(view)
        navController = findNavController()
        observeLoading()

        // Close button navigation
        binding.closeButton.setOnClickListener {
            navController.navigateUp()
        }

        // The JSON round trip gives a separate copy of the profile, so edits made through
        // viewModel.profileResponse further down leave this copy as it was.
        if (profileResponse == null) {
            val json = Gson().toJson(viewModel.profileResponse)
            profileResponse =
                Gson().fromJson(json, ProfileResponse::class.java)
        }

        // navArgs.position must be a valid index into photos; a null anywhere along the chain
        // leaves photo null and skips the block below.
        val photo: Photo? = profileResponse?.user?.photos?.get(navArgs.position)

        // The existing entry with the photo's prompt_id is removed, and a new entry built from the
        // photo is inserted at index 1, so the current prompt shows second without a duplicate.
        // For example, [A, B, C] with the photo on C becomes [A, C, B]. Inserting at index 1 needs
        // at least one element left in the list.
        if (photo?.prompt != null && photo?.prompt_id != null) {
            val imagePrompt = ImagePrompts(null, "", false, photo?.prompt_id, photo?.prompt!!)

            val index =
                viewModel.imagePrompts?.indexOfFirst { it.prompt_id == photo?.prompt_id }
            if (index != -1) {
                val removedItem = viewModel.imagePrompts?.removeAt(index!!)
            }
            viewModel.imagePrompts?.add(1, imagePrompt)
        }

        // Initialize imagePromptList state
        val imagePromptList = viewModel.imagePrompts?.map {
            it to (it.prompt_id == photo?.prompt_id)
        }!!.toMutableList()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : BaseAdapter<Pair<ImagePrompts, Boolean>, ImagePromptItemBinding>() {
                // Returns the same mutable list the click handler rewrites, so
                // notifyDataSetChanged redraws from the updated flags.
                override fun getItems(): List<Pair<ImagePrompts, Boolean>> = imagePromptList

                override fun createViewBinding() =
                    ImagePromptItemBinding.inflate(layoutInflater)

                override fun onBindViewHolder(
                    holder: BaseAdapter.BindingHolder<ImagePromptItemBinding>, position: Int
                ) {
                    val itemBinding = holder.getBinding()
                    val item = imagePromptList[position]
                    println("Image Prompt ${item}")
                    itemBinding.promptText.text = item.first.prompt
                    itemBinding.promptText.isSelected = item.second

                    itemBinding.root.setOnClickListener { view -> onPromptClicked(position, view) }
                }

                private fun onPromptClicked(position: Int, view: View) {
                    view.disableViewTemporarily()

                    // Reset all items to unselected
                    imagePromptList.forEachIndexed { index, pair ->
                        imagePromptList[index] = pair.first to false
                    }

                    // Set the clicked item as selected
                    imagePromptList[position] =
                        imagePromptList[position].first to !(imagePromptList[position].second)
                    notifyDataSetChanged()

                    // This writes to viewModel.profileResponse, not to the local copy, which keeps
                    // the photo's earlier prompt.
                    viewModel.profileResponse?.user?.photos?.get(navArgs.position)
                        ?.apply {
                            this.prompt_id = imagePromptList[position].first.prompt_id
                            this.prompt = imagePromptList[position].first.prompt
                        }
                    // Handle selection callback if selectable
                    if (navArgs.isSelectionMode) {
                        viewModel.promptCallback
                            ?.onSelected(
                                imagePromptList[position].first.prompt_id,
                                imagePromptList[position].first.prompt
                            )
                    }
                    navController.navigateUp()
                }
            }
        }
    }

    private fun observeLoading() {
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed;
        // each emitted value replaces isEditable.
        viewModel.boolLiveData.observe(viewLifecycleOwner) { isEditable = it }
    }

}
