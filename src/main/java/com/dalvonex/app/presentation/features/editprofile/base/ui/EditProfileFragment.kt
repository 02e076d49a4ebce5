/*
 * onViewCreated links each section row to its editor. It then fills the shared view model from
 * three view-model streams: the profile, the application fields and the intro questions. The last
 * two are requested only when the activity does not already hold them. A profile already held is
 * shown at once and then replaced by a fresh load keyed by REF_ID. A successful sharing toggle
 * triggers the same reload.
 */
package com.dalvonex.app.presentation.features.editprofile.base.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.SwitchRowBinding
import app.photo.upload.PhotoUploadFragment
import app.navigation.NavDirections.Factory as Nav
import app.util.EventLogger
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestionResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.base.viewmodel.EditProfileViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.toDirections

/**
 * The edit-profile screen the profile tab opens (openProfileDetails). It loads the own profile from
 * the server into the shared state, shows the photos' grid and each section's saved value and opens that section's
 * editor; the sharing row switches profile sharing on the server.
 */
class EditProfileFragment : EditProfileFragmentBase(R.layout.fragment_edit_profile_sections) {

    /**
     * Read for REF_ID, which each profile load passes to loadUserDetails.
     */
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var eventLogger: EventLogger

    private val viewModel: EditProfileViewModel by viewModels()
    /**
     * Scoped to the activity, so the editors opened from here read and update the same profile,
     * fields and prompts.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var navController: NavController
    private lateinit var sharingRow: SwitchRowBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        sharingRow = SwitchRowBinding.bind(view.findViewById(R.id.sharing_row))
        // Maps each row id to the action its tap runs. Interests and traits share one destination
        // and differ only by the true or false argument.
        val sections = mapOf(
            R.id.about_row to { navController.navigate(R.id.openAboutFragment) },
            R.id.work_row to { navController.navigate(R.id.openWorkEducationFragment) },
            R.id.interests_row to { navController.navigate(Nav.openInterestsTraits(true).toDirections()) },
            R.id.traits_row to { navController.navigate(Nav.openInterestsTraits(false).toDirections()) },
            R.id.philosophy_row to { navController.navigate(Nav.openPhilosophy(false).toDirections()) },
            R.id.goal_row to { navController.navigate(Nav.openRelationshipGoals().toDirections()) },
            R.id.icebreakers_row to { navController.navigate(Nav.openIcebreakersList(false).toDirections()) },
            R.id.image_prompts_row to { navController.navigate(Nav.startImagePromptSelection(0, false).toDirections()) },
            R.id.voice_prompt_row to { openVoicePrompt() },
            R.id.verification_row to { navController.navigate(Nav.startVerification("edit_profile", false).toDirections()) },
        )
        // Each id here must exist in the inflated layout, because a missing view makes
        // findViewById return null and the listener call fails.
        sections.forEach { (id, open) ->
            view.findViewById<View>(id).setOnClickListener {
                disableViewTemporarily(it)
                open()
            }
        }
        view.findViewById<View>(R.id.back_button).setOnClickListener { navController.popBackStack() }
        sharingRow.toggleSwitch.setOnClickListener {
            // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch { ProfileSharingToggleAction(sharingRow) }
        }
        // Values that are not a ProfileResponse are skipped, so the rows keep what they showed
        // last. A valid profile is stored in the shared state before it is drawn.
        viewModel.userDetailsLiveData.observe(viewLifecycleOwner) { response ->
            (response as? ProfileResponse)?.let {
                sharedViewModel.profileResponse = it
                showProfile(it)
            }
        }
        // The section editors list their choices from the application fields.
        viewModel.applicationFieldsLiveData.observe(viewLifecycleOwner) { fields ->
            (fields as? ApplicationFields)?.let { sharedViewModel.applicationFields = it }
        }
        // Checked against the activity's copy, so coming back to this screen does not fetch the
        // fields again.
        if (sharedViewModel.applicationFields == null) viewModel.loadApplicationFields()
        // The image prompt list offers the prompts the intro questions carry.
        viewModel.introQuestionsLiveData.observe(viewLifecycleOwner) { questions ->
            (questions as? IntroQuestionResponse)?.let { sharedViewModel.imagePrompts = it.image_prompts.toMutableList() }
        }
        if (sharedViewModel.imagePrompts == null) viewModel.loadIntroQuestions()
        // Draws a profile the shared state already holds, such as one an editor just updated,
        // before the server reload below replaces it.
        sharedViewModel.profileResponse?.let { showProfile(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadUserDetails(dataStore.getValue(DataStore.REF_ID, ""))
        }
    }

    /** The voice prompt opens on the question already answered, else on the first audio question. */
    private fun openVoicePrompt() {
        // The id and the text fall back separately. With no audio prompt and a first intro
        // question of id 7, the editor opens on 7 with that question's text; with neither, it
        // opens on 0 with an empty text.
        val prompt = sharedViewModel.profileResponse?.user?.audio_prompt
        val question = sharedViewModel.profileResponse?.intro_questions?.firstOrNull()
        navController.navigate(
            Nav.editVoicePrompt(prompt?.question_id ?: question?.question_id ?: 0, prompt?.question ?: question?.question ?: "")
                .toDirections()
        )
    }

    private fun showProfile(response: ProfileResponse) {
        val user = response.user
        val info = user.general_information
        val view = requireView()
        // A null or empty value shows the not_selected string instead.
        fun show(id: Int, value: String?) {
            view.findViewById<TextView>(id).text = value?.takeIf { it.isNotEmpty() } ?: getString(R.string.not_selected)
        }
        // Only the non-null names are joined, so with just kid and diet set the row shows those
        // two names; with all four null it shows not_selected.
        show(R.id.about_value, listOfNotNull(info.kid?.name, info.politics?.name, info.diet?.name, info.pet?.name).joinToString(", "))
        // Empty strings are filtered out as well, so a blank title with an industry shows only the
        // industry, with no leading comma.
        show(R.id.work_value, listOfNotNull(user.partial_work?.work_title, user.partial_work?.industry).filter { it.isNotEmpty() }.joinToString(", "))
        show(R.id.interests_value, user.user_interests_v2?.joinToString(", ") { it.name })
        show(R.id.traits_value, user.user_traits?.joinToString(", ") { it.name })
        // Shows a count, not the answers: three preferences show "3", and an empty list shows "0"
        // rather than not_selected.
        show(R.id.philosophy_value, user.preferences?.size?.let { "$it" })
        show(R.id.goal_value, user.relationship_goal?.name)
        show(R.id.icebreakers_value, user.icebreakers?.joinToString("\n") { it.answer })
        show(R.id.image_prompts_value, user.photos.mapNotNull { it.prompt }.joinToString(", "))
        show(R.id.voice_prompt_value, user.audio_prompt?.question)
        show(R.id.verification_value, user.verification_status?.replace("_", " ")?.replaceFirstChar { it.uppercase() }) // "not_verified" reads "Not verified"
        // Setting isChecked here does not run the click listener, so drawing the profile never
        // starts a toggle.
        sharingRow.toggleSwitch.isChecked = user.profile_sharing_enabled
        // The photos, in the grid the photo screens share: a photo the curators gave feedback on shows its tips there
        childFragmentManager.beginTransaction().replace(R.id.photos_grid, PhotoUploadFragment().apply { photos = user.photos.toMutableList() }).commit()
    }

    /**
     * Both directions make the same call, which passes no wanted state to the view model.
     */
    fun onProfileSharingEnabled() = toggleSharing()

    fun onProfileSharingDisabled() = toggleSharing()

    /** The switch shows the server's state after the toggle, read back with the profile. */
    private fun toggleSharing() {
        // Observes a new LiveData on each call. Only a Success logs the event and reloads; any
        // other answer leaves the screen unchanged.
        viewModel.toggleSharing().observe(viewLifecycleOwner) { response ->
            if (response is ApiResponse.Success) {
                eventLogger.logEvent("profile_sharing_toggled")
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.loadUserDetails(dataStore.getValue(DataStore.REF_ID, ""))
                }
            }
        }
    }
}
