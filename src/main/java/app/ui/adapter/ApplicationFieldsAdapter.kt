/*
 * Builds a RecyclerView adapter whose rows are four kinds of application forms, chosen by each
 * entry's viewType: free-text work details (0), interests (1), traits (2) and two-option
 * preference questions (3). onCreateViewHolder inflates the layout for the type, and
 * onBindViewHolder hands the matching list to that holder's bind. Each holder keeps the user's
 * choices in its own state and shows or styles its action button from that state. When a row is
 * complete, its holder converts the choices into domain models and passes them with the row's
 * bindingAdapterPosition to the AdapterCallback, which owns saving and error display.
 */
package app.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonListBinding
import app.binding.ChoiceGroupBinding
import app.binding.FormBinding
import app.binding.RecyclerListBinding
import app.binding.StatGridBinding
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.Interests
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.domain.model.applicationFields.Preferences
import com.dalvonex.app.domain.model.applicationFields.Traits
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.Random

/**
 * The list supplies one row per entry and is read on every getItemCount, getItemViewType and bind;
 * autoPopupAdapterInterface receives every save result and the preferences error message.
 */
class ApplicationFieldsAdapter(
    private val context: Context,
    private val list: List<AutoPopupRecyclerViewType>,
    private val autoPopupAdapterInterface: AdapterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * Shows traits as wrapping chips in a nested SelectableItemAdapter and lets the user pick up
     * to five before saving them through saveTraits.
     */
    inner class TraitsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ButtonListBinding.bind(itemView)

        /**
         * A new chip adapter and a new selection list are built on each bind. The listener, the
         * save button and the click lambda all share that one MutableList, so a save always sends
         * the chips chosen since the last bind.
         */
        fun bind(traitsList: List<ItemValues>) {

            // Each bind starts from the traits already flagged is_selected, so the Save button matches the chips.
            val selectedTraits = traitsList.filter { it.is_selected == true }.toMutableList()

            // Inside apply, this is the new SelectableItemAdapter, so the listener can redraw the
            // very adapter that reported the click.
            val selectableItemAdapter = SelectableItemAdapter().apply {

                setListener(TraitSelectionListener(selectedTraits, traitsList, this, this@TraitsViewHolder))
            }

            val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            binding.recyclerView.layoutManager = layoutManager

            binding.recyclerView.adapter = selectableItemAdapter
            selectableItemAdapter.setItems(traitsList, true)

            updateSaveButton(selectedTraits)

            // The lambda captures the mutable selectedTraits rather than a copy, so it sends
            // whatever the listener has added or removed by the time of the click.
            binding.actionButton.setOnClickListener { view -> onSaveClicked(selectedTraits, view) }
        }

        fun refreshSaveButton(selectedTraits: List<ItemValues>) {

            updateSaveButton(selectedTraits)
        }

        /**
         * With an empty selection the click does nothing. The position sent is
         * bindingAdapterPosition, which RecyclerView reports as NO_POSITION when the holder is not
         * bound.
         */
        private fun onSaveClicked(selectedTraits: List<ItemValues>, view: View) {

            if (selectedTraits.isNotEmpty()) {

                autoPopupAdapterInterface.saveTraits(toTraits(selectedTraits), bindingAdapterPosition)
            }
        }

        /**
         * Copies only name, order, trait_id and id into each Traits, keeping the selection order,
         * so is_selected is not carried into the saved model.
         */
        private fun toTraits(selectedTraits: List<ItemValues>): List<Traits> {

            val traitsList = mutableListOf<Traits>()

            selectedTraits.forEach { traits ->

                traitsList.add(
                    Traits(
                        name = traits.name,
                        order = traits.order,
                        trait_id = traits.trait_id,
                        id = traits.id
                    )
                )
            }

            return traitsList
        }

        /**
         * The button is hidden while nothing is chosen. Otherwise it shows the count against the
         * cap of five, for example three chosen traits give "Save (3/5)".
         */
        private fun updateSaveButton(selectedTraits: List<ItemValues>) {

            if (selectedTraits.isNotEmpty()) {

                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.setBackgroundResource(R.drawable.sunset_btn_background)
                binding.actionButton.setTextColor(ContextCompat.getColor(context, R.color.slate_white))
                binding.actionButton.text = "Save (${selectedTraits.size}/5)"

            } else {

                binding.actionButton.visibility = View.GONE
            }
        }

        /**
         * Toggles a clicked chip in the shared selection and writes the same state back into the
         * item's is_selected flag, so the flags and the list stay in step.
         */
        inner class TraitSelectionListener (

            private val selectedTraits: MutableList<ItemValues>,
            private val traitsList: List<ItemValues>,
            private val adapter: SelectableItemAdapter,
            private val holder: TraitsViewHolder
        ) : SelectableItemAdapter.OnItemClickListener {

            /**
             * An item counts as selected when some entry has the same trait_id and name. Such an
             * item is removed and unflagged; otherwise it is added only while fewer than five are
             * chosen. For example, with five selected, a click on a sixth trait changes nothing,
             * and the chips are redrawn unchanged.
             */
            override fun onItemClick(traits: ItemValues, position: Int) {

                if (selectedTraits.isNotEmpty()) {

                    var alreadySelected = false

                    for (j in selectedTraits.indices) {

                        if ((selectedTraits[j].trait_id == traits.trait_id) && (selectedTraits[j].name == traits.name)) {

                            selectedTraits.remove(traits)
                            traitsList[position].is_selected = false
                            alreadySelected = true
                            break
                        }
                    }

                    // Not selected yet: add it while fewer than five are chosen
                    if (!alreadySelected && selectedTraits.size < 5) {

                        selectedTraits.add(traits)
                        traitsList[position].is_selected = true
                    }

                } else {

                    selectedTraits.add(traits)
                    traitsList[position].is_selected = true
                }

                // The chips are redrawn from the updated flags before the button count is
                // refreshed, so both show the same selection after each click.
                adapter.setItems(traitsList, true)
                holder.refreshSaveButton(selectedTraits)
            }
        }
    }

    /**
     * Works the same way as the traits row for interests, matching by interest_id and name. It
     * uses retryButton as its save button and sends the result to saveInterests.
     */
    inner class InterestsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RecyclerListBinding.bind(itemView)

        fun bind(interestsList: List<ItemValues>) {

            val selectedInterests = interestsList.filter { it.is_selected == true }.toMutableList()

            val selectableItemAdapter = SelectableItemAdapter().apply {
                setListener(InterestSelectionListener(
                    selectedInterests,
                    interestsList,
                    this,
                    this@InterestsViewHolder
                ))
            }

            val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            binding.recyclerView.layoutManager = layoutManager

            binding.recyclerView.adapter = selectableItemAdapter
            selectableItemAdapter.setItems(interestsList, true)

            updateSaveButton(selectedInterests)

            binding.retryButton.setOnClickListener { view -> onSaveClicked(selectedInterests, view) }
        }

        fun refreshSaveButton(selectedInterests: List<ItemValues>) {
            updateSaveButton(selectedInterests)
        }

        private fun onSaveClicked(selectedInterest: List<ItemValues>, view: View) {

            if (selectedInterest.isNotEmpty()) {

                autoPopupAdapterInterface.saveInterests(toInterests(selectedInterest), bindingAdapterPosition)
            }
        }

        /**
         * Carries name, value, interest_id, id and order into each Interests, in selection order.
         */
        private fun toInterests(selectedInterest: List<ItemValues>): List<Interests> {

            val interestsList = mutableListOf<Interests>()

            selectedInterest.forEach { interest ->

                interestsList.add(
                    Interests(
                        name = interest.name,
                        value = interest.value,
                        interest_id = interest.interest_id,
                        id = interest.id,
                        order = interest.order
                    )
                )
            }

            return interestsList
        }

        private fun updateSaveButton(selectedInterests: List<ItemValues>) {

            if (selectedInterests.isNotEmpty()) {
                binding.retryButton.visibility = View.VISIBLE
                binding.retryButton.setBackgroundResource(R.drawable.sunset_btn_background)
                binding.retryButton.setTextColor(ContextCompat.getColor(context, R.color.slate_white))
                binding.retryButton.text = "Save (${selectedInterests.size}/5)"
            } else {
                binding.retryButton.visibility = View.GONE
            }
        }

        inner class InterestSelectionListener(

            private val selectedInterests: MutableList<ItemValues>,
            private val interestsList: List<ItemValues>,
            private val adapter: SelectableItemAdapter,
            private val holder: InterestsViewHolder
        ) : SelectableItemAdapter.OnItemClickListener {

            /**
             * An interest is already chosen when an entry has the same interest_id and name; it is
             * then removed and unflagged. Otherwise it is added while fewer than five are chosen,
             * then the chips and the "Save (n/5)" label are refreshed.
             */
            override fun onItemClick(interest: ItemValues, position: Int) {

                if (selectedInterests.isNotEmpty()) {

                    var alreadySelected = false

                    for (j in selectedInterests.indices) {

                        if ((selectedInterests[j].interest_id == interest.interest_id) && (selectedInterests[j].name == interest.name)) {

                            selectedInterests.remove(interest)
                            interestsList[position].is_selected = false
                            alreadySelected = true
                            break
                        }
                    }

                    // Not selected yet: add it while fewer than five are chosen
                    if (!alreadySelected && selectedInterests.size < 5) {

                        selectedInterests.add(interest)
                        interestsList[position].is_selected = true
                    }

                } else {

                    selectedInterests.add(interest)
                    interestsList[position].is_selected = true
                }

                adapter.setItems(interestsList, true)
                holder.refreshSaveButton(selectedInterests)
            }
        }
    }

    /**
     * Shows five randomly chosen preference questions, each with two radio options. It sends their
     * ids and answers to savePreferences only once every row is answered.
     */
    inner class PreferencesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var preferenceItems = listOf<ItemValues>()
        /**
         * selectedIndices holds, per row slot 0 to 4, the index into preferenceItems of the
         * question shown there.
         */
        private val selectedIndices = mutableListOf<Int>()
        /**
         * selectedAnswers holds one answer per slot: 0 for optionOne, 1 for optionTwo and -1 for
         * unanswered. isComplete depends on every slot being 0 or 1.
         */
        private var selectedAnswers = mutableListOf(-1, -1, -1, -1, -1)

        private val binding = StatGridBinding.bind(itemView)

        /**
         * Each bind draws a fresh set of questions and clears all answers, so answers given
         * earlier in this row are lost when it is rebound.
         */
        fun bind(preferencesList: List<ItemValues>) {

            preferenceItems = preferencesList.toMutableList()

            selectedIndices.clear()
            selectedAnswers = mutableListOf(-1, -1, -1, -1, -1)

            for (j in 0..4) {

                // The loop runs five times, once per slot, and each draw avoids indices already in
                // selectedIndices while unused ones remain.
                selectedIndices.add(pickRandomIndex(preferencesList))
            }

            bindRow(0, binding.firstStat, binding.closeButton)
            bindRow(1, binding.secondStat, binding.closeButton)
            bindRow(2, binding.thirdStat, binding.closeButton)
            bindRow(3, binding.fourthStat, binding.closeButton)
            bindRow(4, binding.fifthStat, binding.closeButton)

            // The close button acts as the Next action for this row.
            binding.closeButton.setOnClickListener { view -> onNextClicked(preferencesList, view) }
        }

        /**
         * Builds one Preferences per slot from the question's id and its answer. For example, if
         * slot 2 shows item 7 and optionTwo is checked, the entry is item 7's id with answer 1. If
         * any slot is unanswered, showError is called instead.
         */
        private fun onNextClicked(preferencesList: List<ItemValues>, view: View) {

            if (isComplete()) {

                val preferencesListModel = mutableListOf<Preferences>()

                for (j in selectedIndices.indices) {

                    preferencesListModel.add(
                        Preferences(
                            preferencesList[selectedIndices[j]].id,
                            selectedAnswers[j]
                        )
                    )
                }

                autoPopupAdapterInterface.savePreferences(preferencesListModel, bindingAdapterPosition)
            } else {

                autoPopupAdapterInterface.showError("All fields are mandatory")
            }
        }

        /**
         * Returns false when there are fewer than five answers or any answer is still -1.
         */
        private fun isComplete(): Boolean {

            var performAction = true

            if (selectedAnswers.size < 5) return false

            for (k in selectedAnswers.indices) {

                if (selectedAnswers[k] == -1) {

                    performAction = false
                    break
                }
            }

            return performAction
        }

        // Picks a random index that no other row is showing yet, while such an index is left
        private fun pickRandomIndex(list: List<ItemValues>): Int {

            return try {
                var random: Int

                // The loop redraws while the number is already in use and fewer indices are taken
                // than the list holds. With eight items and four taken, it keeps drawing until it
                // gets one of the four free indices. With three items and three taken, the first
                // draw is returned even if it repeats. Exceptions from nextInt are caught and
                // replaced by an index from Math.random.
                val values: Int = list.size
                val generator = Random()

                do {

                    random = generator.nextInt(values)
                } while (selectedIndices.contains(random) && selectedIndices.size < values)

                random
            } catch (e: Exception) {

                e.printStackTrace()
                (Math.random() * (list.size - 1)).toInt()
            }
        }

        /**
         * Fills one question row from selectedIndices[slotIndex] and restores its radio state from
         * selectedAnswers. Each question item must have at least two answers.
         */
        private fun bindRow(
            slotIndex: Int,
            binding: ChoiceGroupBinding,
            finalBinding: Button
        ) {

            // The slot is stored as the RadioGroup's tag because onAnswerChecked reads the slot
            // back from the group, not from a captured value.
            binding.optionGroup.tag = slotIndex

            val questionIndex = selectedIndices[slotIndex]

            // The listener is attached before the saved check state is restored. Restoring
            // therefore runs onAnswerChecked, which writes the same answer back and recolours the
            // Next button.
            binding.optionGroup.setOnCheckedChangeListener { radioGroup, optionId ->
                onAnswerChecked(binding, finalBinding, radioGroup, optionId)
            }

            binding.optionOne.text = preferenceItems[questionIndex].answers[0]
            binding.optionTwo.text = preferenceItems[questionIndex].answers[1]

            if (selectedAnswers.isNotEmpty()) {

                if (selectedAnswers[slotIndex] == 0) {

                    binding.optionOne.isChecked = true

                } else {

                    if (selectedAnswers[slotIndex] == 1) {

                        binding.optionTwo.isChecked = true

                    } else {

                        binding.optionGroup.clearCheck()
                    }
                }
            }

            binding.frameContainer.setOnClickListener { view ->
                onRowReshuffled(slotIndex, binding, finalBinding, view)
            }
        }

        /**
         * Maps the checked option id to 0 or 1, and any other id, such as the -1 RadioGroup passes
         * after clearCheck, to unanswered. It then styles the Next button as active only when all
         * five slots are answered.
         */
        private fun onAnswerChecked(
            binding: ChoiceGroupBinding,
            finalBinding: Button,
            radioGroup: RadioGroup,
            optionId: Int
        ) {

            val slotIndex = radioGroup.tag as Int

            if (optionId == binding.optionOne.id) {

                selectedAnswers[slotIndex] = 0

            } else {

                if (optionId == binding.optionTwo.id) {

                    selectedAnswers[slotIndex] = 1

                } else {

                    selectedAnswers[slotIndex] = -1
                }
            }

            finalBinding.setBackgroundResource(
                if (isComplete()) R.drawable.sunset_btn_background
                else R.drawable.shadow_btn
            )

            finalBinding.setTextColor(
                if (isComplete()) ContextCompat.getColor(context, R.color.slate_white)
                else ContextCompat.getColor(context, R.color.slate_grey)
            )
        }

        /**
         * Clicking a row's frame swaps in another question for that slot only. It clears the
         * slot's answer and rebinds the row, while the other four slots keep their questions and
         * answers.
         */
        private fun onRowReshuffled(
            slotIndex: Int,
            finalBinding: ChoiceGroupBinding,
            radioButtonView: Button,
            view: View
        ) {

            selectedAnswers[slotIndex] = -1
            // Picked before the old index is removed, so with more than five items the new
            // question also differs from the one this row just showed.
            val randomIndex = pickRandomIndex(preferenceItems)
            selectedIndices.removeAt(slotIndex)
            // The slot is replaced in place with removeAt and add at the same index, so the other
            // slots keep their positions.
            selectedIndices.add(slotIndex, randomIndex)
            bindRow(slotIndex, finalBinding, radioButtonView)
        }
    }

    /**
     * Collects up to four text inputs and sends them as PartialWork through savePartialWork once
     * any of them holds input.
     */
    inner class PartialWorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = FormBinding.bind(itemView)

        private var inputWatcher: TextWatcher? = null

        /**
         * Styles the button from the current inputs when bound, then keeps it updated as
         * fourthInput changes.
         */
        fun bind() {

            binding.submitButton.text = "Save & Close"

            binding.submitButton.setBackgroundResource(
                if (hasInput()) R.drawable.sunset_btn_background
                else R.drawable.shadow_btn
            )

            binding.submitButton.setTextColor(
                if (hasInput()) ContextCompat.getColor(context, R.color.slate_white)
                else ContextCompat.getColor(context, R.color.slate_grey)
            )

            // A recycled holder would otherwise gather one more watcher on each bind. Removing the
            // stored watcher first leaves exactly one attached.
            inputWatcher?.let { binding.fourthInput.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                    // Each keystroke in fourthInput re-checks all inputs through isFormValid and
                    // switches between the active and greyed button styles.
                    binding.submitButton.setBackgroundResource(if (isFormValid()) R.drawable.sunset_btn_background else R.drawable.shadow_btn)
                    binding.submitButton.setTextColor(
                        if (isFormValid()) ContextCompat.getColor(
                            context,
                            R.color.slate_white
                        ) else ContextCompat.getColor(context, R.color.slate_grey)
                    )
                }

                override fun afterTextChanged(editable: Editable?) {}
            }
            binding.fourthInput.addTextChangedListener(watcher)
            inputWatcher = watcher

            binding.submitButton.setOnClickListener { view -> onSaveClicked(view) }
        }

        fun isFormValid(): Boolean {

            return hasInput()
        }

        /**
         * Returns true when the fourth, third or first input is non-empty, or when secondInput
         * holds exactly four characters. For example, an empty form with "2021" in secondInput
         * counts as input, while "202" alone does not.
         */
        private fun hasInput(): Boolean {

            var detectedInput = false

            if ((binding.fourthInput.text.toString().length > 0) ||
                (binding.thirdInput.text.toString().length > 0) ||
                (binding.firstInput.text.toString().length > 0) ||
                (binding.secondInput.text.length == 4)
            ) {

                detectedInput = true
            }

            return detectedInput
        }

        /**
         * Sends nothing when no input is present. Otherwise the inputs are passed in the order
         * fourth, third, first, second, followed by two empty strings.
         */
        private fun onSaveClicked(view: View) {

            if (isFormValid()) {

                val partialWork = PartialWork(
                    binding.fourthInput.text.toString(),
                    binding.thirdInput.text.toString(),
                    binding.firstInput.text.toString(),
                    binding.secondInput.text.toString(),
                    "",
                    ""
                )

                autoPopupAdapterInterface.savePartialWork(partialWork, bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {

        return list.size
    }

    override fun getItemViewType(position: Int): Int {

        // The row type comes straight from the entry's viewType, so onCreateViewHolder and
        // onBindViewHolder must agree on the numbers 0 to 3.
        return list[position].viewType
    }

    /**
     * Each type casts to its own holder class and reads the matching list with !!. An entry of
     * type 1, 2 or 3 whose interestsList, traitsList or philosophyList is null throws here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {

            0 -> {
                (holder as PartialWorkViewHolder).bind()
            }

            1 -> {

                (holder as InterestsViewHolder).bind(list[position].interestsList!!)
            }

            2 -> {

                (holder as TraitsViewHolder).bind(list[position].traitsList!!)
            }

            3 -> {

                (holder as PreferencesViewHolder).bind(list[position].philosophyList!!)
            }
        }
    }

    /**
     * Types 0 to 3 inflate form, recycler_list, button_list and stat_grid. Any other viewType
     * throws IllegalArgumentException, so it never reaches binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(context)

        return when (viewType) {

            0 -> {

                val view = inflater.inflate(R.layout.form, parent, false)
                PartialWorkViewHolder(view)
            }

            1 -> {

                val view = inflater.inflate(R.layout.recycler_list, parent, false)
                InterestsViewHolder(view)
            }

            2 -> {

                val view = inflater.inflate(R.layout.button_list, parent, false)
                TraitsViewHolder(view)
            }

            3 -> {

                val view = inflater.inflate(R.layout.stat_grid, parent, false)
                PreferencesViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    /**
     * Implemented by the adapter's owner: each save method receives the converted models and the
     * row position that produced them, and showError receives validation messages from the
     * preferences row.
     */
    interface AdapterCallback {

        fun savePartialWork(partialWork: PartialWork, position: Int)

        fun saveInterests(interestsList: List<Interests>, position: Int)

        fun saveTraits(traitsList: List<Traits>, position: Int)

        fun savePreferences(answers: List<Preferences>, position: Int)

        fun showError(error: String)
    }
}
