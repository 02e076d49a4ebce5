/*
 * Lets the user answer five two-option questions drawn from a pool of preference items, prefilled
 * from the stored profile, and saves the answers. onViewCreated loads the pool from homeViewModel
 * (ownInfo in edit mode, otherwise applicationFields), then loadSelections fills two parallel
 * per-row lists and bindRow wires each of the five rows. Row position r links selectedIndices[r]
 * (an index into items) with answers[r] (0, 1, or -1 for unanswered), and every handler reads and
 * writes both by that position. Saving turns the pairs into Preferences and sends them through
 * philosophyViewModel, whose result updates homeViewModel and returns to the home screen.
 */
package com.dalvonex.app.ui.edit

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.Preferences
import app.ui.dialog.MessageDialogFragment as GenericOneButtonDialog
import args.PhilosophyArgs as PhilosophyFragmentArgs
import com.dalvonex.app.ui.BaseLayoutFragment
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.PhilosophyViewModel
import databinding.PhilosophyFragmentBinding
import java.util.Random
import javax.inject.Inject
import app.util.EventLogger
import app.util.AppUtils

class PhilosophyFragment : BaseLayoutFragment(R.layout.philosophy_fragment) {

    lateinit var navController: NavController

    private lateinit var binding: PhilosophyFragmentBinding

    private val homeViewModel: HomeViewModel by activityViewModels()
    private val philosophyViewModel: PhilosophyViewModel by viewModels()

    /**
     * Row position to index into items; kept in step with answers by position and filled to five
     * entries by loadSelections.
     */
    private var selectedIndices = mutableListOf<Int>()
    /**
     * Per-row choice: 0 for the first option, 1 for the second, -1 when the row has no answer yet.
     */
    private var answers = mutableListOf(-1,-1,-1,-1,-1)
    private var items = mutableListOf<ItemValues>()
    /**
     * Mirrors the latest boolLiveData value from homeViewModel through observeCanSave.
     */
    private var canSave = true

    private val args: PhilosophyFragmentArgs by navArgs()

    @Inject lateinit var eventLogger: EventLogger


    @Inject lateinit var incompleteDialog: GenericOneButtonDialog



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PhilosophyFragmentBinding.bind(view)

        navController = findNavController()

        observeCanSave()
        observeViewModel()

        // The !! throws if the chosen source has no preferences list, so the screen needs that
        // data loaded before it opens.
        items = if(args.editMode){
            homeViewModel.ownInfo?.preferences
        }
        else{
            homeViewModel.applicationFields?.preferences
        }!!.toMutableList()

        // Must run after items is set, because pickRandomIndex and bindRow both index into items.
        loadSelections()

        if (!allAnswered()) {
            binding.saveButtonDisabled.visibility = View.VISIBLE
            binding.saveButton.visibility = View.GONE
        } else {
            binding.saveButtonDisabled.visibility = View.GONE
            binding.saveButton.visibility = View.VISIBLE
        }


        binding.backButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            navController.navigateUp()
        }



        binding.saveButtonDisabled.setOnClickListener {
            showIncompleteDialog()
        }

        binding.saveButton.setOnClickListener {
            if(!allAnswered()){
                showIncompleteDialog()
            }
            else{
                val preferences = mutableListOf<Preferences>()
                // Pairs each row's item id with that row's answer, e.g. selectedIndices [3, 7, …]
                // and answers [1, 0, …] give Preferences(items[3].id, 1), Preferences(items[7].id,
                // 0), and so on.
                for (j in selectedIndices.indices) {
                    preferences.add(
                        Preferences(
                            items.get(
                                selectedIndices.get(
                                    j
                                )
                            ).id, answers.get(j)))
                }

                // The request body holds a single "preferences" key with the list built above.
                val params = hashMapOf<String,Any>().apply {
                    put("preferences",preferences)
                }
                philosophyViewModel.updatePhilosophy(params)
                eventLogger.logEvent("added_philosophy")
            }
        }




    }


    // True once all five rows have an answer (-1 marks an unanswered row)
    private fun allAnswered():Boolean{
        return answers.size>=5 && answers.any { it == -1 }.not()
    }

    /**
     * For each stored preference, adds the position of every item with a matching id and copies
     * the stored value into answers at the same index. If no stored id matched, all five rows get
     * random questions and are unanswered. Otherwise the lists are padded to five. For example,
     * two matches give selectedIndices of size 2, then answers[2..4] become -1 and three random
     * indices are added.
     */
    private fun loadSelections() {
        selectedIndices = mutableListOf<Int>()
        answers = mutableListOf(0,0,0,0,0)
        if(homeViewModel.profileResponse?.user?.preferences.isNullOrEmpty().not()){
            val list = homeViewModel.profileResponse?.user?.preferences!!
            for(i in 0 ..< list.size){
                val id = list[i].id
                for(j in 0 ..< items.size){
                    if(items[j].id==id){
                        selectedIndices.add(j)
                    }
                }
                answers[i] = list[i].value
            }
            if(selectedIndices.size==0){
                answers = mutableListOf(-1,-1,-1,-1,-1)
                for (i in 0..<5) {
                    selectedIndices.add(pickRandomIndex())
                }
            }
            else{
                while(selectedIndices.size<5){
                    answers[selectedIndices.size] = -1
                    selectedIndices.add(pickRandomIndex())
                }
            }
        }
        else{
            answers = mutableListOf(-1,-1,-1,-1,-1)
            for (i in 0..<5) {
                selectedIndices.add(pickRandomIndex())
            }
        }
        // Binds all five rows only after both lists are complete, since bindRow reads
        // selectedIndices and answers for its row.
        bindRow(0)
        bindRow(1)
        bindRow(2)
        bindRow(3)
        bindRow(4)


    }

    // Picks a random question index that is not already shown in another row
    private fun pickRandomIndex(): Int {
        // Draws an index in 0..items.size-1 and draws again while it is already taken. The loop
        // ends only when items has an index not yet in selectedIndices.
        var idx: Int
        try {
            val min = 0
            val max = items.size - 1
            val random = Random()
            do {
                idx = random.nextInt((max - min) + 1) + min
            } while (selectedIndices.contains(idx))
        } catch (e: Exception) {
            // With an empty items list, nextInt(0) throws and this branch runs: Math.random() * -1
            // lies in (-1, 0], so toInt() gives 0.
            e.printStackTrace()
            val max = items.size - 1
            val min = 0
            idx = (Math.random() * (max - min)).toInt()
        }
        return idx
    }


    /**
     * The row index is stored as the tag on the radio group and the refresh button, so the
     * listeners find their row position through the view.
     */
    private fun bindRow(rowIndex: Int) {
        val questionIndex: Int = selectedIndices.get(rowIndex)
        println("Preference List $items")

        // Keeps the enabled and disabled save buttons in line with the current answers every time
        // a row is bound.
        if (!allAnswered()) {
            binding.saveButtonDisabled.visibility = View.VISIBLE
            binding.saveButton.visibility = View.GONE
        } else {
            binding.saveButtonDisabled.visibility = View.GONE
            binding.saveButton.visibility = View.VISIBLE
        }


        val rowBinding = when (rowIndex) {
            0 -> binding.row1
            1 -> binding.row2
            2 -> binding.row3
            3 -> binding.row4
            4 -> binding.row5
            else -> null
        }
        if (rowBinding != null) {
            rowBinding!!.radioGroup.setTag(rowIndex)
            rowBinding!!.radioGroup.setTag(rowIndex)
            // Turns the checked button into 0 or 1. Any other id, including the -1 that clearCheck
            // reports, marks the row unanswered, and the save buttons are updated right away.
            rowBinding.radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
                val idx = group.tag as Int
                if (answers == null) {
                    answers = mutableListOf(-1,-1,-1,-1,-1)
                }
                if (checkedId == rowBinding.optionOne.id) {
                    answers[idx] = 0
                } else if (checkedId == rowBinding.optionTwo.id) {
                    answers[idx] = 1
                } else {
                    answers[idx] = -1
                }

                if (!allAnswered()) {
                    binding.saveButtonDisabled.visibility = View.VISIBLE
                    binding.saveButton.visibility = View.GONE
                } else {
                    binding.saveButtonDisabled.visibility = View.GONE
                    binding.saveButton.visibility = View.VISIBLE
                }
            })
            // Each item needs at least two entries in answers, or these lookups throw.
            rowBinding.optionOne.text = items.get(questionIndex).answers.get(0)
            rowBinding.optionTwo.text = items.get(questionIndex).answers.get(1)
            // The check-change listener is already attached, so setChecked or clearCheck runs it
            // and writes the same value back into answers.
            if (answers != null) {
                if (answers[rowIndex] == 0) {
                    rowBinding.optionOne.setChecked(true)
                } else if (answers[rowIndex] == 1) {
                    rowBinding.optionTwo.setChecked(true)
                } else {
                    rowBinding.radioGroup.clearCheck()
                }
            }
            rowBinding.refreshButton.setTag(rowIndex)
            rowBinding.refreshButton.setOnClickListener { view: View? ->
                refreshRow(
                    view!!
                )
            }
        }
    }

    /**
     * Reads the row from the button's tag, marks that row unanswered, swaps in a new question at
     * the same position and rebinds only that row.
     */
    private fun refreshRow(view: View) {
        val idx = view.getTag() as Int
        answers[idx] = -1
        // The new index is drawn while the old one is still in selectedIndices, so the replacement
        // is never the question being dropped.
        var newIdx = pickRandomIndex()
        selectedIndices.removeAt(idx)
        selectedIndices.add(idx, newIdx)

        bindRow(idx)
    }

    /**
     * The same injected dialog instance is set up again on each call before it is shown.
     */
    private fun showIncompleteDialog() {
        incompleteDialog.messagetext = "All fields are mandatory.";
        incompleteDialog.buttonText = "Okay"
        incompleteDialog.onButtonClick = {
            incompleteDialog.dismiss()
        }
        AppUtils.showDialogSafely(incompleteDialog,childFragmentManager,"Imcomplete Dialog")
    }

    private fun observeCanSave() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            canSave = it
        }
    }

    private fun observeViewModel() {

        // Any error hides the progress bar. A backend error with a non-empty message shows that
        // message; all other errors show the generic string resource.
        philosophyViewModel.errorState.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            if (it != null) {
                if (it.is_backend_error && it.message.isNullOrEmpty().not()) {
                    AppUtils.showTemporaryMessage(requireContext(), binding.root, it.message)
                } else {
                    AppUtils.showTemporaryMessage(requireContext(),binding.root, resources.getString(R.string.something_went_wrong))
                }
            }
        }

        philosophyViewModel.loadingState.observe(viewLifecycleOwner
        ) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // has_philosophy follows whether the returned user has preferences. The returned user is
        // copied into profileResponse, so the next loadSelections reads the saved answers. The
        // back stack then pops to homeFragment and keeps it.
        philosophyViewModel.saveResultState.observe(viewLifecycleOwner) {
            if(it!!.user.preferences == null){
                homeViewModel.ownInfo?.has_philosophy = false
            }
            else{
                homeViewModel.ownInfo?.has_philosophy = true
            }
            homeViewModel.profileResponse?.let { res ->
                res.user = it.user
                res.user.percentage_profile_complete = it.user.percentage_profile_complete
                res.user.profile_complete_without_selfie = it.user.profile_complete_without_selfie
            }
            navController.popBackStack(R.id.homeFragment,false)
        }
    }

}
