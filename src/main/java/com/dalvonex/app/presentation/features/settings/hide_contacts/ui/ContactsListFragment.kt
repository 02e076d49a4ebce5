/*
 * Shows the user's still-visible contacts and lets them tick contacts one by one or all at once,
 * search them by name or number, and send the ticked ids to be hidden. Results from
 * HideContactsViewModel's LiveData are copied into SharedViewModel's visibleContacts and
 * hiddenContacts lists. The fragment then changes those lists and pushes them to
 * ContactHideAdapter through updateContacts. The adapter reports each row toggle back through
 * onContactHideChanged, which keeps selectedContacts, the hide button label and the select-all box
 * in step. Observers that use contactAdapter with !! rely on the adapter being built later in
 * onViewCreated, before the view lifecycle reaches STARTED, which is when LiveData first delivers.
 */
package com.dalvonex.app.presentation.features.settings.hide_contacts.ui

import app.util.EventLogger

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import databinding.FragmentContactsListBinding
import navigation.ContactsDirections
import app.ui.adapter.ContactHideAdapter
import app.ui.dialog.ActionSheetFragment
import app.ui.dialog.MessageDialogFragment2
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import com.dalvonex.app.R
import com.dalvonex.app.data.response.contacts.ContactListInfo
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.hide_contacts.viewmodel.HideContactsViewModel
import navargs.ContactsListFragmentArgs
import app.listener.HideContactsListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Acts as the adapter's HideContactsListener, because the adapter is built with this fragment as
 * its listener argument. Hilt supplies the logger and both dialog instances.
 */
@AndroidEntryPoint
class ContactsListFragment : ContactsListFragmentBase(R.layout.fragment_contacts_list), HideContactsListener {

    // Using View Binding for Fragment
    private lateinit var binding: FragmentContactsListBinding
    /**
     * Assigned in onViewCreated and then used by the observers, the back flow and the dialog
     * callbacks, so none of them may run before the view exists.
     */
    lateinit var navController: NavController

    /**
     * Records an event each time a non-null contacts result arrives.
     */
    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * One injected sheet instance is reused, and its action callback is replaced on every tap of
     * the more-options button.
     */
    @Inject
    lateinit var singleBottomSheetDialog: ActionSheetFragment

    /**
     * The same dialog instance serves both the disconnect and the exit confirmation, and
     * showConfirmDialog overwrites its text and actions each time.
     */
    @Inject
    lateinit var genericTwoButtonDialog: MessageDialogFragment2

    /**
     * Stays null until onViewCreated builds it, which is why onResume checks it before use.
     */
    private var contactAdapter: ContactHideAdapter? = null
    /**
     * Scoped to the activity, so its LiveData results outlive this fragment's view and can be
     * redelivered when the view is recreated.
     */
    private val hideContactsViewModel: HideContactsViewModel by activityViewModels()
    /**
     * Also activity-scoped, so the visible, hidden and selected lists survive navigating away and
     * back within the same activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Mirrors sharedViewModel.readyState. It gates more options, import, hide and select all,
     * while back, next and search stay usable.
     */
    private var canInteract = true

    // ✅ Use `navArgs` to receive arguments
    private val args: ContactsListFragmentArgs by navArgs()

    /**
     * Joins numbers with ", " so a search can match across them, e.g. ["555", "123"] gives "555,
     * 123", which contains "5, 1".
     */
    private fun phoneNumbersToString(phoneNumbers: List<String>): String {
        return phoneNumbers.joinToString(", ") { "$it" } // Format numbers properly
    }



    private fun observeViewModels() {
        // A null result is ignored. Otherwise the lists are copied into new ArrayLists, so later
        // add and remove calls change only SharedViewModel's copies and not the response object.
        hideContactsViewModel.contactsDataValue.observe(viewLifecycleOwner) { result ->

            result?.let {

                sharedViewModel.contactList = result
                sharedViewModel.hiddenContacts = ArrayList(result.hidden_contacts)
                sharedViewModel.visibleContacts = ArrayList(result.visible_contacts)




                // The adapter only ever shows visible contacts. The event fires for every non-null
                // result, including those from fetchContacts.
                contactAdapter!!.updateContacts(sharedViewModel.visibleContacts)
                eventLogger.trackEvent("contacts_imported")


                // Update UI based on `is_contact_imported`
                if (!result.is_contact_imported) {
                    binding.importPromptText.visibility = View.VISIBLE
                    binding.hideButton.visibility = View.INVISIBLE
                    binding.importButton.visibility = View.VISIBLE
                    binding.nextButton.visibility = View.INVISIBLE
                } else {
                    binding.importPromptText.visibility = View.GONE
                    binding.hideButton.visibility = View.VISIBLE
                    binding.importButton.visibility = View.GONE
                    binding.nextButton.visibility = View.VISIBLE
                }

                // Handle `fromOnboarding` when every contact is hidden
                if (args.fromOnboarding && result.hidden_contacts.isNotEmpty() && result.visible_contacts.isEmpty()) {
                    binding.importPromptText.text =
                        "All contacts have been hidden. To manage \nhidden contacts, go to the " +
                                "hidden list."
                    binding.importPromptText.visibility = View.VISIBLE
                    binding.noResultsText.visibility = View.GONE

                    binding.hideButton.setBackgroundResource(R.drawable.bg_btn_gray_enabled)
                    binding.hideButton.setTextColor(requireActivity().resources.getColor(
                        R.color.greyButtonText))
                }
            }
        }


        // After a successful disconnect, results are cleared before leaving, so a stale status is
        // not acted on again when the screen is next opened.
        hideContactsViewModel.deleteDataValue.observe(viewLifecycleOwner) {
            it?.let {
                if (it.status) {
                    hideContactsViewModel.clearResults()
                    navController.navigateUp()

                }
            }
        }

        // On a successful hide, every selected contact still flagged isHide is moved from visible
        // to hidden and its flag is reset, so the row is not checked if it is shown again.
        hideContactsViewModel.hideDataValue.observe(viewLifecycleOwner) {

            it?.let {
                if (it.status) {

                    sharedViewModel.selectedContacts.forEach { contact ->
                        if (contact.isHide) {
                            contact.isHide = false
                            sharedViewModel.visibleContacts.remove(contact)
                            sharedViewModel.hiddenContacts.add(contact)
                        }
                    }

                    // The button returns to its grey default state because the selection is
                    // emptied just below.
                    contactAdapter!!.updateContacts(sharedViewModel.visibleContacts)
                    binding.hideButton.text = getString(R.string.hide_contacts)
                    binding.hideButton.setBackgroundResource(R.drawable.bg_btn_gray_enabled)
                    binding.hideButton.setTextColor(requireContext().resources.getColor(R.color.greyButtonText))
                    sharedViewModel.selectedContacts.clear()

                    // If select all was used, or nothing visible remains, the all-hidden prompt is
                    // shown and the box is unticked so it does not stay checked over an empty
                    // list.
                    if (binding.selectAllCheckBox.isChecked || sharedViewModel.visibleContacts.isEmpty()) {
                        binding.importPromptText.text =
                            "All contacts have been hidden. To manage \nhidden contacts, go to the hidden list."
                        binding.importPromptText.visibility = View.VISIBLE

                        binding.hideButton.setBackgroundResource(R.drawable.bg_btn_gray_enabled)
                        binding.hideButton.setTextColor(requireActivity().resources.getColor(
                            R.color.greyButtonText))

                        binding.selectAllCheckBox.isChecked = false
                        binding.noResultsText.visibility = View.GONE
                    }
                    // Clearing the query makes afterTextChanged push the full remaining visible
                    // list back to the adapter.
                    binding.searchEditText.setText("")

                }
            }
        }

        // The overlay follows the loading flag directly, shown for true and gone for false.
        hideContactsViewModel.loadingDataValue.observe(viewLifecycleOwner) {
            binding.loadingOverlay.visibility = if (it) View.VISIBLE else View.GONE
        }

        hideContactsViewModel.errorDataValue.observe(viewLifecycleOwner){
            it?.let {
                // The server's own message is shown only when it is flagged as a backend error and
                // is non-empty. Every other error shows the generic err_server string.
                if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        it.message
                    )
                } else {
                    showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        resources.getString(R.string.err_server)
                    )
                }
            }
        }

        sharedViewModel.readyState.observe(viewLifecycleOwner){
            canInteract = it
        }

    }

    /**
     * On return, with the adapter built and visible contacts present, the shared list is sorted in
     * place by ascending id before being redisplayed. The prompt is hidden, and the hide button is
     * greyed when nothing is selected.
     */
    override fun onResume() {
        super.onResume()

        // Refresh UI when the fragment is resumed
        if (contactAdapter != null && sharedViewModel.visibleContacts.isNotEmpty()) {

            // Sort the list to ensure it's in the desired order
            sharedViewModel.visibleContacts.sortBy { it.id }

            // Update the RecyclerView with the sorted list
            contactAdapter?.updateContacts(sharedViewModel.visibleContacts)

            if ((sharedViewModel.visibleContacts.size) > 0) {
                binding.importPromptText.text =
                    "All contacts have been hidden. To manage \nhidden contacts, go to the hidden list."
                binding.importPromptText.visibility = View.GONE

                if (sharedViewModel.selectedContacts.isEmpty()) {
                    binding.hideButton.setBackgroundResource(R.drawable.bg_btn_gray_enabled)
                    binding.hideButton.setTextColor(requireActivity().resources.getColor(R.color.greyButtonText))
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize ViewBinding
        binding = FragmentContactsListBinding.bind(view)
        navController = findNavController()

        // Loading happens only while pendingAction is null. The normal entry path calls
        // fetchContacts, while onboarding or notification entry reads device contacts through
        // loadDeviceContacts.
        if(sharedViewModel.pendingAction == null) {
            if(!args.fromOnboarding && !args.fromNotification) {
                hideContactsViewModel.fetchContacts()
            } else {
                hideContactsViewModel.loadDeviceContacts(requireContext())
            }
        }

        observeViewModels()

        // Back button
        binding.backButton.setOnClickListener {
            // The button is briefly disabled so a double tap cannot start two back flows.
            it.disableViewTemporarily()
            onBackPressed()
        }

        // The sheet's action opens the confirm dialog with desconnect set to true, so its left
        // "Disconnect" button calls deleteAllContacts.
        binding.moreOptionsButton.setOnClickListener {
            if (canInteract) {
                singleBottomSheetDialog.apply {
                    setOnActionCallback {
                        val message = getString(R.string.disconnect_contact_message)
                        showConfirmDialog(true, message, "Disconnect", "Cancel")
                    }
                }.run {
                    showDialogSafely(this, this@ContactsListFragment.childFragmentManager, "single bottom sheet dialog")
                }
            }
        }

        // Initialize the RecyclerView and Adapter
        contactAdapter =
            ContactHideAdapter(requireContext(), this, false)
        binding.contactsRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(binding.contactsRecyclerView.context,
                DividerItemDecoration.VERTICAL))
            adapter = contactAdapter
        }

        // Search functionality
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Select all is enabled only while the query is empty, so it always acts on the full
            // visible list and never on a filtered subset.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { search ->
                    binding.selectAllCheckBox.isEnabled = search.isEmpty()
                    if (search.isNotEmpty()) {
                        binding.clearSearchButton.visibility = View.VISIBLE
                    } else {
                        binding.clearSearchButton.visibility = View.GONE
                        binding.noResultsText.visibility = View.GONE
                    }
                }
            }

            // A null Editable is skipped altogether.
            override fun afterTextChanged(s: Editable?) {
                // An empty query never calls filterContacts. Clearing the text restores the full
                // visible list in the adapter instead.
                s?.let {
                    if (it.isNotEmpty()) {
                        filterContacts(it.toString())
                    } else {
                        contactAdapter?.updateContacts(sharedViewModel.visibleContacts)
                    }
                }
            }
        })

        // Clear search button
        binding.clearSearchButton.setOnClickListener {
            binding.noResultsText.visibility = View.GONE
            binding.searchEditText.text.clear()
        }

        // Import Button
        binding.importButton.setOnClickListener {
            if (canInteract) {
                hideContactsViewModel.loadDeviceContacts(requireContext())
            }
        }

        // Hide Button
        binding.hideButton.setOnClickListener {
            // Does nothing when selectedContacts is empty. Otherwise it sends the ids in selection
            // order, e.g. selected ids 4 and 9 give [4, 9] under "contact_ids".
            if (canInteract && sharedViewModel.selectedContacts.isNotEmpty()) {
                val ids =
                    IntArray(sharedViewModel.selectedContacts.size) { index -> sharedViewModel.selectedContacts[index].id }
                val params = HashMap<String, Any>().apply { put("contact_ids", ids) }
                hideContactsViewModel.hideContacts(params)
            }
        }

        // Next Button
        binding.nextButton.setOnClickListener {
            // Goes forward whether or not any contacts were hidden.
            val action =  ContactsDirections.toContactsHome()
            navController.navigate(action)
        }

        // Select All Checkbox
        binding.selectAllCheckBox.setOnClickListener {
            if (canInteract) {
                if (sharedViewModel.visibleContacts.size > 1) {
                    // The selection is rebuilt from scratch to match the box. For example, 5
                    // visible contacts with the box ticked gives 5 selected and "Hide Contacts
                    // (5)", while unticking empties the selection and greys the button.
                    sharedViewModel.selectedContacts.clear()
                    sharedViewModel.visibleContacts.forEach { contact ->
                        contact.isHide = binding.selectAllCheckBox.isChecked
                        if (!contact.isHide) {
                            sharedViewModel.selectedContacts.remove(contact)
                        } else {
                            sharedViewModel.selectedContacts.add(contact)
                        }
                    }
                    contactAdapter!!.updateContacts(sharedViewModel.visibleContacts)
                    if (sharedViewModel.selectedContacts.size > 0) {
                        binding.hideButton.text = "Hide Contacts (${sharedViewModel.selectedContacts.size})"
                        binding.hideButton.setBackgroundResource(R.drawable.bg_btn_purple_enabled)
                        binding.hideButton.setTextColor(requireActivity().resources.getColor(R.color.whiteColor))
                    } else {
                        binding.hideButton.text = getString(R.string.hide_contacts)
                        binding.hideButton.setBackgroundResource(R.drawable.bg_btn_gray_enabled)
                        binding.hideButton.setTextColor(requireActivity().resources.getColor(R.color.greyButtonText))
                    }
                } else {
                    binding.selectAllCheckBox.isChecked = false
                }
            }
        }
    }

    /**
     * Called by the back button. With an unsaved selection it asks first, and only "Proceed" (the
     * right button) leaves the screen.
     */
    fun onBackPressed() {
        if (sharedViewModel.selectedContacts.isNotEmpty()) {
            val message =
                "You haven’t hidden the selected contacts. Are you sure you want to exit the page?"
            showConfirmDialog(false, message, "Close", "Proceed")
        } else {
            navController.navigateUp()
        }
    }


    /**
     * When desconnect is true, only the left button acts, by deleting all contacts. When it is
     * false, only the right button acts, by navigating up.
     */
    private fun showConfirmDialog(desconnect: Boolean, message: String, negativeText: String, positiveText : String) {
        genericTwoButtonDialog.apply {
            this.message = message
            leftButtonText = negativeText
            rightButtonText = positiveText
            rightAction = {
                if (!desconnect) {
                    navController.navigateUp()
                }
            }
            leftAction = {
                if (desconnect) {
                    hideContactsViewModel.deleteAllContacts()
                }
            }
        }.run {
            showDialogSafely(
                this,
                this@ContactsListFragment.childFragmentManager,
                "Disconnect Contacts Dialog"
            )
        }
    }

    /**
     * Searches only visibleContacts. Names match case-insensitively, e.g. "ann" matches "Anna",
     * while numbers match as a plain substring of the joined number string.
     */
    fun filterContacts(query: String) {
        val filteredList = ArrayList<ContactListInfo>()

        // Search by name or phone number
        sharedViewModel.visibleContacts.forEach { contact ->
            val name = contact.name.lowercase()
            val phoneNumbers = phoneNumbersToString(contact.phone_numbers) // Get all formatted numbers

            if (name.contains(query.lowercase()) || phoneNumbers.contains(query)) {
                filteredList.add(contact)
            }
        }

        // Update the adapter with the filtered list
        contactAdapter!!.updateContacts(filteredList)

        // Show no results message if filtered list is empty
        if (filteredList.isNotEmpty()) {
            binding.noResultsText.visibility = View.GONE
        } else {
            binding.noResultsText.visibility = View.VISIBLE
            // The query is echoed in curly quotes only when nothing matched. Otherwise the
            // no-results text is hidden.
            binding.noResultsText.text = "No results found for ‘$query’"
        }
    }

    /**
     * Called by the adapter when a row is toggled. The contact's isHide flag decides whether it
     * joins or leaves the shared selection.
     */
    override fun onContactHideChanged(contactInfo: ContactListInfo) {
        if (contactInfo.isHide) {
            sharedViewModel.selectedContacts.add(contactInfo)
        } else {
            sharedViewModel.selectedContacts.remove(contactInfo)
        }

        if (sharedViewModel.selectedContacts.isNotEmpty()) {
            // A selection of exactly one uses the singular label "Hide Contact (1)", and larger
            // selections use the plural, e.g. "Hide Contacts (3)".
            val s = if (sharedViewModel.selectedContacts.size == 1) "Hide Contact (${sharedViewModel.selectedContacts.size})" else "Hide Contacts (${sharedViewModel.selectedContacts.size})"
            binding.hideButton.text = s
            binding.hideButton.setTextColor(requireActivity().resources.getColor(R.color.whiteColor))
            binding.hideButton.setBackgroundResource(R.drawable.bg_btn_purple_enabled)
        } else {
            binding.hideButton.text = getString(R.string.hide_contacts)
            binding.hideButton.setTextColor(requireActivity().resources.getColor(R.color.greyButtonText))
            binding.hideButton.setBackgroundResource(R.drawable.bg_btn_gray_enabled)
        }

        // Compares counts only, e.g. 3 visible and 3 selected ticks the box, while 3 visible and 2
        // selected unticks it.
        if (sharedViewModel.visibleContacts.size == sharedViewModel.selectedContacts.size) {
            binding.selectAllCheckBox.isChecked = true
        } else {
            binding.selectAllCheckBox.isChecked = false
        }
    }

}
