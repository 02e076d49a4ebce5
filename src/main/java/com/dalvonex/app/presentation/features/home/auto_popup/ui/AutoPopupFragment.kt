/*
 * Loads auto popup data through AutoPopupViewModel and shows it as a horizontal, page-snapping
 * list whose pages follow the order the response gives. Each page reports its answer through an
 * adapter callback, which stores it in one of the fragment's selection fields and then scrolls to
 * the next page, or sends every stored answer when the last page is reached. All four selection
 * fields are sent together as one map, so pages not yet answered go out as empty lists or a
 * PartialWork of empty strings. The icon, when readyState allows clicks, sends the current answers
 * and pops the back stack.
 */
package com.dalvonex.app.presentation.features.home.auto_popup.ui

import app.util.EventLogger

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.ui.adapter.ApplicationFieldsAdapter
import app.ui.adapter.AutoPopupRecyclerViewType
import com.dalvonex.app.R
import com.dalvonex.app.data.response.autoPopup.AutoPopupResponse
import com.dalvonex.app.domain.model.applicationFields.Interests
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.domain.model.applicationFields.Preferences
import com.dalvonex.app.domain.model.applicationFields.Traits
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.auto_popup.viewmodel.AutoPopupViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RecyclerLoadingBinding
import javax.inject.Inject
import app.util.AppUtils
import app.util.PageIndicatorDecoration

@AndroidEntryPoint
class AutoPopupFragment : HiltAutoPopupFragment(R.layout.recycler_loading) {

    /**
     * Assigned in onViewCreated; every observer and callback below reads it, so none may run
     * before that assignment.
     */
    private lateinit var binding: RecyclerLoadingBinding

    @Inject
    lateinit var factory: EventLogger

    /**
     * Scoped to the host activity, so readyState here is the same instance other fragments of that
     * activity see.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val autoPopupViewModel: AutoPopupViewModel by viewModels()

    lateinit var autoPopupAdapter: ApplicationFieldsAdapter

    lateinit var navController: NavController

    /**
     * Gates the icon click; it starts true and then follows readyState.
     */
    private var clickEnabled: Boolean = true

    /**
     * Rebuilt on every buildSections call; its size decides whether a save scrolls onward or
     * submits.
     */
    val sections = ArrayList<AutoPopupRecyclerViewType>()
    var autoAdvancing: Boolean = true

    /**
     * Together with the two lists and partialWork below, this holds the latest answer per page.
     * Each save replaces the previous contents rather than appending.
     */
    val traitsSelected = ArrayList<Traits>()
    val interestsSelected = ArrayList<Interests>()
    val preferencesSelected = ArrayList<Preferences>()
    var partialWork = PartialWork("", "", "", "", "", "")

    private fun observeSharedViewModel() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            clickEnabled = it
        }
    }

    private fun buildSections(response: AutoPopupResponse) {
        sections.clear()
        // If the data is null, sections stays empty and the adapter below is still built with no
        // pages.
        if (response.auto_pop_up_data != null) {

            // Maps each order string to a view type code: work 0, interests 1, traits 2,
            // philosophy 3. Unknown strings add no page, and a repeated string adds a second page.
            // For example, ["traits", "work", "x"] gives two pages: type 2 carrying traits, then
            // type 0.
            response.auto_pop_up_data.auto_pop_up_order.forEach {
                when (it) {
                    "work" -> {
                        sections.add(
                            AutoPopupRecyclerViewType(
                                0,
                                null,
                                null,
                                null
                            )
                        )
                    }

                    "traits" -> {
                        val traits = response.auto_pop_up_data.traits
                        sections.add(
                            AutoPopupRecyclerViewType(
                                2,
                                traits,
                                null,
                                null
                            )
                        )
                    }

                    "interests" -> {
                        val interests = response.auto_pop_up_data.interests
                        sections.add(
                            AutoPopupRecyclerViewType(
                                1,
                                null,
                                interests,
                                null
                            )
                        )
                    }

                    "philosophy" -> {
                        // Philosophy data goes in the fourth constructor slot, where the other
                        // branches pass null.
                        val philosophy = response.auto_pop_up_data.philosophy
                        sections.add(
                            AutoPopupRecyclerViewType(
                                3,
                                null,
                                null,
                                philosophy
                            )
                        )
                    }
                }
            }
        }

        // A new adapter is created on each call, so a second response replaces all pages and the
        // adapter's earlier state.
        binding.recyclerView.apply {
            autoPopupAdapter =
                ApplicationFieldsAdapter(context,
                                         sections,
                                         object : ApplicationFieldsAdapter.AdapterCallback {
                                             override fun saveTraits(
                                                 traitsList: List<Traits>,
                                                 position: Int
                                             ) {
                                                 // Copies each item field by field into new Traits
                                                 // objects in place of the previous traits answer.
                                                 traitsSelected.clear()
                                                 traitsList.forEach {
                                                     traitsSelected.add(Traits(it.name,
                                                                               it.order,
                                                                               it.trait_id,
                                                                               it.id))
                                                 }

                                                 // Advance rule shared by all four save callbacks.
                                                 // With 3 sections, a save at position 1 scrolls to
                                                 // position 2. A save at position 2 gives 3, which is
                                                 // not less than 3, so the answers are submitted.
                                                 if ((position + 1) < sections.size) {
                                                     autoAdvancing = false
                                                     binding.recyclerView.smoothScrollToPosition(position + 1)
                                                 } else {
                                                     submitAnswers()
                                                 }
                                             }

                                             override fun saveInterests(
                                                 interestsList: List<Interests>,
                                                 position: Int
                                             ) {
                                                 // Same replace-and-copy step as for traits, keeping
                                                 // name, value, interest_id, id and order.
                                                 interestsSelected.clear()
                                                 interestsList.forEach {
                                                     interestsSelected.add(Interests(it.name,
                                                                                     it.value,
                                                                                     it.interest_id,
                                                                                     it.id,
                                                                                     it.order))
                                                 }

                                                 if ((position + 1) < sections.size) {
                                                     autoAdvancing = false
                                                     binding.recyclerView.smoothScrollToPosition(position + 1)
                                                 } else {
                                                     submitAnswers()
                                                 }
                                             }

                                             override fun savePreferences(
                                                 preferencesList: List<Preferences>,
                                                 position: Int
                                             ) {
                                                 preferencesSelected.clear()
                                                 preferencesList.forEach {
                                                     preferencesSelected.add(Preferences(it.id,
                                                                                         it.value))
                                                 }

                                                 if ((position + 1) < sections.size) {
                                                     autoAdvancing = false
                                                     binding.recyclerView.smoothScrollToPosition(position + 1)
                                                 } else {
                                                     submitAnswers()
                                                 }
                                             }

                                             override fun savePartialWork(
                                                 work_v1: PartialWork,
                                                 position: Int
                                             ) {
                                                 // Only the first four fields are taken from the
                                                 // page; the last two are always set to empty
                                                 // strings.
                                                 val workValue = PartialWork(
                                                     work_v1.work_title,
                                                     work_v1.industry,
                                                     work_v1.college,
                                                     work_v1.graduation_year,
                                                     "",
                                                     ""
                                                 )
                                                 // The qualified this writes the fragment's field
                                                 // from inside the anonymous callback object.
                                                 this@AutoPopupFragment.partialWork =
                                                     workValue

                                                 if ((position + 1) < sections.size) {
                                                     autoAdvancing = false
                                                     binding.recyclerView.smoothScrollToPosition(position + 1)
                                                 } else {
                                                     submitAnswers()
                                                 }
                                             }

                                             // Adapter-reported errors are shown as a toast.
                                             override fun showError(message: String) {
                                                 AppUtils.showToast(
                                                     requireContext(),
                                                     message
                                                 )
                                             }
                                         })
            adapter = autoPopupAdapter
            // Horizontal layout, so each section is a side-by-side page.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Detach any snap helper already attached before adding a new one
            (onFlingListener as? SnapHelper)?.attachToRecyclerView(null)
            // With a single section there is no page indicator and PagerSnapHelper is not attached.
            if (sections.size > 1) {
                // Added only when the list has no decoration yet, so rebuilding does not stack
                // page indicators; 40 dp is converted to pixels for the current display.
                if (itemDecorationCount == 0) addItemDecoration(
                    PageIndicatorDecoration(
                        context,
                        AppUtils.dpToPixels(40, context).toFloat()
                    )
                )
                // attachToRecyclerView throws IllegalStateException if the list already has an
                // OnFlingListener. The exception is swallowed so setup continues without a new
                // snap helper.
                try {
                    PagerSnapHelper().attachToRecyclerView(this)
                } catch (_: IllegalStateException) {
                }
            }
        }
    }

    /**
     * Sends the four current selections under fixed keys in one call, whether or not each page was
     * answered.
     */
    private fun submitAnswers() {
        val autoPopParams = hashMapOf<String, Any>(
            "user_traits" to traitsSelected,
            "user_interests_v2" to interestsSelected,
            "preferences" to preferencesSelected,
            "partial_work" to partialWork
        )
        autoPopupViewModel.saveAutoPopupParams(autoPopParams)
    }

    private fun observeViewModel() {
        autoPopupViewModel.error.observe(viewLifecycleOwner) {
            if (it != null) {
                // Shows the error's own message only when it is a backend error with a non-empty
                // message; otherwise it shows the generic error string.
                AppUtils.showTemporaryMessage(
                    requireContext(),
                    binding.root,
                    if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message else resources.getString(
                        R.string.generic_error
                    )
                )
            }
        }
        // The loading bar is removed from layout (GONE) rather than just hidden when not loading.
        autoPopupViewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        autoPopupViewModel.autoPopupData.observe(viewLifecycleOwner) {
            // Both the response and its auto_pop_up_data must be non-null before pages are
            // rebuilt, so a null response leaves the current pages in place.
            if (it != null && it.auto_pop_up_data != null) {
                buildSections(it)
            }
        }
        autoPopupViewModel.saveList.observe(viewLifecycleOwner) {
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Binding must come first because the observers registered next read it.
        binding = RecyclerLoadingBinding.bind(view)

        navController = findNavController()

        observeSharedViewModel()
        // Observers are registered before the load call so the load's loading, error and data
        // values reach them.
        observeViewModel()
        autoPopupViewModel.loadAutoPopup()

        // Clicks are ignored while readyState is false. The view is also disabled for a while to
        // stop repeated taps from submitting twice.
        binding.iconView.setOnClickListener {
            if (clickEnabled) {
                AppUtils.disableViewTemporarily(it)
                submitAndNavigateBack()
            }
        }
    }

    /**
     * Submits and pops right away, without waiting for the save's outcome.
     */
    fun submitAndNavigateBack() {
        submitAnswers()
        navController.popBackStack()
    }
}
