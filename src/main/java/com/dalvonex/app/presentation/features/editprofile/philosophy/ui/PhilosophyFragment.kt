/*
 * Lets the user answer five randomly drawn two-option items and saves the answers as the profile's
 * preferences. The items come from the shared view model, and saved answers are restored when
 * every saved id matches one of them. Each row's radio group writes its choice into answers, and
 * tapping a row's container swaps in another unused item. The play button sends the id and answer
 * pairs to PhilosophyViewModel, whose result updates the shared profile data and closes the
 * screen.
 */
package com.dalvonex.app.presentation.features.editprofile.philosophy.ui

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.DownloadProgressBinding
import com.dalvonex.app.R
import app.ui.dialog.MessageDialog2
import app.util.AppUtils.hideKeyboard
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.Preferences
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.philosophy.viewmodel.PhilosophyViewModel
import args.PhilosophyArgs
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.Random
import javax.inject.Inject

/**
 * Items are read from the activity-scoped SharedViewModel, so its state must be filled before this
 * screen opens.
 */
@AndroidEntryPoint
class PhilosophyFragment : BaseFragment(R.layout.fragment_philosophy) {
    private lateinit var binding: DownloadProgressBinding
    lateinit var navController: NavController
    private val sharedViewModel: SharedViewModel by activityViewModels()

    @Inject
    lateinit var eventLogger: EventLogger
    private val philosophyViewModel: PhilosophyViewModel by viewModels()

    @Inject
    lateinit var incompleteDialog: MessageDialog2
    private val args: PhilosophyArgs by navArgs()
    /**
     * Row position to position in itemValues, e.g. [2, 5, 0, 7, 3] means row 1 shows
     * itemValues[5].
     */
    private var selectedIndexes = ArrayList<Int>()
    /**
     * Replaced in loadPreferences before any row is bound.
     */
    private var answers = ArrayList<Int>(arrayListOf(-1, -1, -1, -1, -1)) // -1 means no selection
    /**
     * The full item pool that rows draw from; stays empty when the chosen source has no
     * preferences.
     */
    private var itemValues: MutableList<ItemValues> = ArrayList()
    /**
     * Holds the latest readyState value from the shared view model.
     */
    private var enabled = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DownloadProgressBinding.bind(view)
        navController = findNavController()
        observeEnabled()
        observeViewModel()

        itemValues = arrayListOf()

        // In edit mode the pool comes from ownInfo, otherwise from applicationFields.
        if (args.editMode) {
            sharedViewModel.ownInfo?.preferences?.let {
                itemValues = it.toMutableList()
            }
        } else {
            sharedViewModel.applicationFields?.preferences?.let {
                itemValues = it.toMutableList()
            }
        }


        // Must run after itemValues is filled, because pickRandomIndex and bindRow both index into
        // it.
        loadPreferences()
        // Only one of the two buttons is ever visible: cancel while any row is unanswered, play
        // once all five are answered.
        if (!hasAllAnswers()) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.playButton.visibility = View.GONE
        } else {
            binding.cancelButton.visibility = View.GONE
            binding.playButton.visibility = View.VISIBLE
        }
        binding.iconImage.setOnClickListener {
            hideKeyboard(it)
            navController.navigateUp()
        }
        binding.cancelButton.setOnClickListener {
            showIncompleteDialog()
        }
        // The cancel button and this check both lead to the same dialog, so an incomplete form is
        // never sent.
        binding.playButton.setOnClickListener {
            if (!hasAllAnswers()) {
                showIncompleteDialog()
                return@setOnClickListener
            }
            val data = arrayListOf<Preferences>()
            // Row i pairs the id of the item it shows with its answer, so the list keeps row
            // order.
            for (i in selectedIndexes.indices) {
                data.add(
                    Preferences(
                        itemValues[selectedIndexes[i]].id,
                        answers[i]
                    )
                )
            }
            // Sent as a map whose key "preferences" holds the list of pairs.
            val body = HashMap<String, Any?>()
            body["preferences"] = data
            philosophyViewModel.updatePhilosophy(body)
            eventLogger.trackEvent(
                "added_philosophy",
            )
        }
    }

    /**
     * For example, answers [0, 1, -1, 0, 1] gives false because row 2 has no choice.
     */
    private fun hasAllAnswers(): Boolean {
        if (answers.size < 5) return false
        for (i in answers.indices) {
            if (answers[i] == -1) return false
        }
        return true
    }

    /**
     * Draws indexes until one is found that no row uses yet; once every index is taken it returns
     * any index, which may repeat a row.
     */
    private fun pickRandomIndex(): Int {
        return try {
            val listSize = itemValues.size
            val random = Random() // Random class can provide a random non-negative integer

            var randomIndex: Int
            // Stops the do-while below from looping forever when no unused index remains.
            if (selectedIndexes.containsAll((0 until listSize).toList())) return random.nextInt(listSize)

            do {
                // Generate a random index between 0 (inclusive) and listSize - 1 (inclusive)
                randomIndex = random.nextInt(listSize)
            } while (selectedIndexes.contains(randomIndex)) // Loop until the generated index is NOT found in selectedIndexes

            randomIndex // The first index found to be not in the set
        } catch (e: Exception) {
            // On an empty pool nextInt(0) throws, and the fallback below gives (Math.random() *
            // -1).toInt(), which is 0.
            e.printStackTrace()
            // Fallback if there's an issue with list generation or random index (e.g., empty list)
            (Math.random() * (itemValues.size - 1)).toInt() // Generate a random index between 0 (inclusive) and size - 1 (exclusive)


        }
    }

    /**
     * Saved preference i is matched by id to a pool position and its value goes to answers[i].
     */
    private fun loadPreferences() {
        selectedIndexes = arrayListOf()
        answers = arrayListOf(0, 0, 0, 0, 0)

        if (!sharedViewModel.profileResponse?.user?.preferences.isNullOrEmpty()) {
            // Each saved entry is checked against the whole pool, so an id that is not found adds
            // no index.
            sharedViewModel.profileResponse?.user?.preferences!!.forEachIndexed { index, prefItem ->
                for (i in 0 until itemValues.size) {
                    if (itemValues[i].id == prefItem.id) {
                        selectedIndexes.add(i)
                    }
                }
                answers[index] = prefItem.value
            }
            // Not every row's saved id matched the current item list, so start over with five random
            // items and no answers.
            if (selectedIndexes.size < 5) {
                selectedIndexes.clear()
                answers = arrayListOf(-1, -1, -1, -1, -1)
                for (i in 0 until 5) {
                    selectedIndexes.add(pickRandomIndex())
                }
            }
        } else {
            answers = arrayListOf(-1, -1, -1, -1, -1)
            for (i in 0 until 5) {
                selectedIndexes.add(pickRandomIndex())
            }
        }
        // With an empty pool there is nothing to show, so no row is bound.
        if (itemValues.isEmpty()) return
        bindRow(0)
        bindRow(1)
        bindRow(2)
        bindRow(3)
        bindRow(4)
    }

    /**
     * Binds one row from selectedIndexes and answers and refreshes the button visibility, which
     * also covers rebinds after resetRow.
     */
    private fun bindRow(rowIndex: Int) {
        val valueIndex = selectedIndexes[rowIndex]
        println("Preference List $itemValues")
        if (!hasAllAnswers()) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.playButton.visibility = View.GONE
        } else {
            binding.cancelButton.visibility = View.GONE
            binding.playButton.visibility = View.VISIBLE
        }
        val layout = when (rowIndex) {
            0 -> {
                binding.itemOne
            }

            1 -> {
                binding.itemTwo
            }

            2 -> {
                binding.itemThree
            }

            3 -> {
                binding.itemFour
            }

            4 -> {
                binding.itemFive
            }

            else -> {
                null
            }
        }
        if (layout != null) {
            layout.optionGroup.tag = rowIndex
            layout.optionGroup.tag = rowIndex
            // The listener is set before the check state below, so restoring a saved choice writes
            // that same value back into answers.
            layout.optionGroup.setOnCheckedChangeListener { group, checkedId ->
                val rowIndex = group.tag as Int
                // Clearing the group reports no checked id, so the row's answer falls back to -1.
                answers[rowIndex] = when (checkedId) {
                    layout.optionOne.id -> 0
                    layout.optionTwo.id -> 1
                    else -> -1
                }
                if (!hasAllAnswers()) {
                    binding.cancelButton.visibility = View.VISIBLE
                    binding.playButton.visibility = View.GONE
                } else {
                    binding.cancelButton.visibility = View.GONE
                    binding.playButton.visibility = View.VISIBLE
                }
            }

            // Each item is expected to offer at least two answer texts.
            layout.optionOne.text = itemValues[valueIndex].answers[0]
            layout.optionTwo.text = itemValues[valueIndex].answers[1]
            // Answer 0 checks the first option, 1 the second, and anything else leaves both clear.
            when (answers[rowIndex]) {
                0 -> layout.optionOne.isChecked = true
                1 -> layout.optionTwo.isChecked = true
                else -> layout.optionGroup.clearCheck()
            }
            layout.frameContainer.tag = rowIndex
            // The container's tag carries the row number to resetRow.
            layout.frameContainer.setOnClickListener {
                resetRow(it)
            }
        }
    }

    /**
     * Example: pool of 8, selectedIndexes [2, 5, 0, 7, 3]; resetting row 1 draws from 1, 4 or 6,
     * say 4, giving [2, 4, 0, 7, 3] with that row unanswered.
     */
    private fun resetRow(view: View) {
        val rowIndex = view.tag as Int
        answers[rowIndex] = -1
        // The new index is drawn before the old one is removed, so the item being replaced is
        // still in selectedIndexes and cannot be drawn again for this row while an unused item remains.
        val randomUniqueIndex = pickRandomIndex()
        // Removing and then inserting at the same position keeps the other rows in place.
        selectedIndexes.removeAt(rowIndex) // Remove the old selection at this position
        selectedIndexes.add(rowIndex, randomUniqueIndex)
        bindRow(rowIndex)
    }

    private fun observeEnabled() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            enabled = it
        }
    }

    /**
     * The dialog is an injected instance, so its text and callback are set again each time it is
     * shown.
     */
    private fun showIncompleteDialog() {
        incompleteDialog.message = "All fields are mandatory."
        incompleteDialog.buttonText = "Okay"
        incompleteDialog.onConfirm = {
            incompleteDialog.dismiss()
        }
        incompleteDialog.showDialogSafely(
            childFragmentManager,
            "Imcomplete Dialog"
        )
    }

    private fun observeViewModel() {
        philosophyViewModel.errors.observe(viewLifecycleOwner) { error ->
            binding.progressBar.visibility = View.GONE
            if (error != null) {
                // The backend's own message is shown only when it flags a backend error and has
                // text; other errors show a generic string.
                if (error.is_backend_error && !error.message.isNullOrEmpty()) {
                    requireContext().showTemporaryMessage(binding.root, error.message)
                } else {
                    val message = resources.getString(R.string.something_went_wrong)
                    requireContext().showTemporaryMessage(binding.root, message)
                }
            }
        }

        philosophyViewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Runs after a successful update.
        philosophyViewModel.philosophy.observe(viewLifecycleOwner) {

            // has_philosophy follows whether the returned user has preferences.
            if (it.user.preferences == null) {
                sharedViewModel.ownInfo?.has_philosophy = false
            } else {
                sharedViewModel.ownInfo?.has_philosophy = true
            }

            sharedViewModel.profileResponse?.let { ownProfile ->
                ownProfile.user = it.user
                ownProfile.user.percentage_profile_complete =
                    it.user.percentage_profile_complete
                // The returned user is copied into the cached profile, then the cache reference is
                // cleared.
                sharedViewModel.profileResponse = null
            }
            // Returns to the previous screen only after the shared state above is updated.
            navController.navigateUp()
        }
    }
}
