/*
 * Shows the contacts that are still visible and lets the user pick some to hide, then sends their
 * ids to the server and moves them to the hidden list once the server confirms. The contact lists
 * and the current selection live in the activity-scoped HomeViewModel, so this screen and the
 * adapter share them. Network calls go through HideContactsViewModel, and its LiveData results
 * update the lists and the buttons in observeViewModels. onViewCreated starts the first fetch,
 * registers the observers and then builds the adapter. Search, select-all and per-row toggles all
 * change the same selection set, and the hide button reads it when tapped.
 */
package com.dalvonex.app.ui.menu.HideContacts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navargs.ContactsListFragmentArgs
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ContactHideAdapter as ContactsAdapter
import app.util.EventLogger
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.data.response.contacts.ContactListInfo
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import app.ui.dialog.ActionSheetFragment as SingleBottomSheetDialog
import com.dalvonex.app.viewmodels.HideContactsViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import navigation.ContactsDirections
import databinding.FragmentContactsListBinding
import app.listener.HideContactsListener as ContactSelectionListener
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class ContactsListFragment: Fragment(R.layout.fragment_contacts_list), ContactSelectionListener {
    private lateinit var binding: FragmentContactsListBinding
    lateinit var navController: NavController
    lateinit var eventLogger : EventLogger
    lateinit var singleBottomSheetDialog: SingleBottomSheetDialog
    lateinit var genericTwoButtonDialog : GenericTwoButtonDialog
    /**
     * Stays null until onViewCreated builds it, and the !! calls below depend on that having
     * happened.
     */
    private var contactsAdapter: ContactsAdapter? = null
    /**
     * Both view models are scoped to the activity, so the lists and the selection outlive this
     * fragment's view and are shared with other screens of the same activity.
     */
    private val hideContactsViewModel: HideContactsViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Starts true and then follows homeViewModel.boolLiveData. While it is false, the next,
     * import, hide and select-all handlers do nothing, but back, skip and search still work.
     */
    private var actionEnabled : Boolean = true
     private val navArgs: ContactsListFragmentArgs by navArgs()

    /**
     * Sorts the shared list in place by id, so every other holder of visibleContacts() sees the new
     * order. This runs only after the view has built the adapter and the list is non-empty.
     */
    override fun onResume() {
        super.onResume()
        if(contactsAdapter != null && homeViewModel.visibleContacts().isNotEmpty()){
            homeViewModel.visibleContacts().sortBy {
                it.id
            }
            contactsAdapter!!.updateContacts(homeViewModel.visibleContacts())
            if(homeViewModel.visibleContacts().size > 0) {
                binding.txtNoData.text = "All contacts have been hidden. To manage \nhidden contacts, go to the hidden list."
                binding.txtNoData.visibility = View.GONE
                if (homeViewModel.getContactsToHide().isEmpty()) {
                    binding.btnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable)
                    binding.btnHideContacts.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
                }
            }
        }
    }

    private fun observeViewModels() {
        // Copies the fetched response into homeViewModel and redraws from visibleContacts(). If
        // is_contact_imported is false, the import prompt replaces the hide and skip buttons. If
        // it is true, the reverse happens.
        hideContactsViewModel.fetchContactList.observe(viewLifecycleOwner) { pendingContactsListed ->
            if (pendingContactsListed != null) {
                homeViewModel.contactList = pendingContactsListed
                homeViewModel.setHiddenContacts(
                    pendingContactsListed.hidden_contacts
                )
                homeViewModel.setVisibleContacts(
                    pendingContactsListed.visible_contacts
                )
                contactsAdapter!!.updateContacts(homeViewModel.visibleContacts())
                eventLogger.logEvent("contacts_imported")

                val isContactsImported = pendingContactsListed.is_contact_imported
                if (!isContactsImported) {
                    binding.txtNoData.visibility = View.VISIBLE
                    binding.btnHideContacts.visibility = View.INVISIBLE
                    binding.importContactContainer.visibility = View.VISIBLE
                    binding.btnSkip.visibility = View.INVISIBLE
                } else {
                    binding.txtNoData.visibility = View.GONE
                    binding.btnHideContacts.visibility = View.VISIBLE
                    binding.importContactContainer.visibility = View.GONE
                    binding.btnSkip.visibility = View.VISIBLE
                }
                // When opened from onboarding with every contact hidden, the empty-state text
                // is shown and the hide button keeps its disabled look.
                if (navArgs.fromOnboarding && pendingContactsListed.hidden_contacts.isNotEmpty() && pendingContactsListed.visible_contacts.isEmpty()) {
                    binding.txtNoData.text =
                        "All contacts have been hidden. To manage \nhidden contacts, go to the hidden list."
                    binding.txtNoData.visibility = View.VISIBLE
                    binding.txtNoResults.visibility = View.GONE
                    binding.btnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable)
                    binding.btnHideContacts.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
                }

            }
        }
        // A successful disconnect clears this view model's results and leaves the screen. A failed
        // status does nothing here.
        hideContactsViewModel.disconnectResult.observe(viewLifecycleOwner) { profileResponse ->
            if (profileResponse != null) {
                if (profileResponse.status) {
                    // clearResults() is called before navController.navigateUp(), so this screen's view model
                    // state is reset when the disconnect succeeds.
                    hideContactsViewModel.clearResults()
                    navController.navigateUp()
                }
            }
        }
        // The server reply to sendHideContacts arrives here. Nothing changes locally unless status
        // is true.
        hideContactsViewModel.hideResult.observe(viewLifecycleOwner) {
            it?.let { response ->
                if (response.status) {
                    // Each selected contact has its flag reset, is removed from the visible list
                    // and is added to hiddenContacts(). Contacts left unflagged in
                    // getContactsToHide() are only dropped by the clear() below.
                    for (contactsInfo in homeViewModel.getContactsToHide()) if (contactsInfo.isHide) {
                        contactsInfo.isHide = false
                        homeViewModel.visibleContacts().remove(contactsInfo)
                        homeViewModel.hiddenContacts().add(contactsInfo)
                    }
                    contactsAdapter!!.updateContacts(homeViewModel.visibleContacts())
                    binding.btnHideContacts.text = getString(R.string.hide_contacts)
                    binding.btnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable)
                    binding.btnHideContacts.setTextColor(requireContext().resources.getColor(R.color.edit_text_baseline_grey))
                    homeViewModel.getContactsToHide().clear()
                    // Once nothing visible is left, or select-all was used for this hide, the
                    // empty-state text replaces the list and select-all is unchecked again.
                    if(binding.selectAll.isChecked || homeViewModel.visibleContacts().isEmpty()){
                        binding.txtNoData.text = "All contacts have been hidden. To manage \nhidden contacts, go to the hidden list."
                        binding.txtNoData.visibility = View.VISIBLE
                        binding.btnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable)
                        binding.btnHideContacts.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
                            binding.selectAll.setChecked(false)
                        binding.txtNoResults.visibility = View.GONE
                    }
                    // Clearing the search fires afterTextChanged with empty text, which puts the
                    // full visible list back in the adapter.
                    binding.etSearch.setText("") }
            }
        }
        hideContactsViewModel.loading.observe(viewLifecycleOwner) { isShown ->
            binding.progressBar.visibility = if (isShown) View.VISIBLE else View.GONE
        }
        // The server's own message is shown only when the error is flagged as a backend error and
        // has text. Every other error shows the generic string.
        hideContactsViewModel.errors.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                if (error.is_backend_error && !error.message.isNullOrEmpty()) { AppUtils.showTemporaryMessage(requireContext(), binding.root, error.message) }
                else {  AppUtils.showTemporaryMessage(requireContext(), binding.root, resources.getString(R.string.something_went_wrong)) }
            }
        }
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            actionEnabled = it
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentContactsListBinding.bind(view)
        navController = findNavController()
        // Contacts are fetched only when pendingAction is null. A plain visit calls
        // fetchContactsList(). Opening the hidden list or arriving by hide redirection calls
        // loadContacts(requireContext()) instead.
        if (homeViewModel.pendingAction == null) {
            if (!navArgs.fromOnboarding && !navArgs.fromNotification)
                hideContactsViewModel.fetchContactsList()
            else {
                hideContactsViewModel.loadContacts(requireContext())
            }

        }
        // Observers are registered before contactsAdapter is assigned. LiveData delivers values
        // only once the view lifecycle is started, and by then the adapter has been set a few
        // lines below.
        observeViewModels()

        binding.backButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            onExitRequested()
        }

        // The bottom sheet's callback is set again on each tap. Its action opens the confirm
        // dialog in disconnect mode, and that dialog's "Disconnect" button leads to
        // disconnectAllContacts() and then to the disconnectResult observer.
        binding.btnNext.setOnClickListener {
            if (!actionEnabled) return@setOnClickListener
            singleBottomSheetDialog.setOnActionCallback {
                showConfirmDialog(true, singleBottomSheetDialog.getString(R.string.import_contacts_message),
                    "Disconnect", "Cancel")
            }
            AppUtils.showDialogSafely(singleBottomSheetDialog, childFragmentManager, "single bottom sheet dialog")
        }


        // The fragment passes itself as the listener, so row toggles in the adapter come back
        // through onContactHideChanged.
        contactsAdapter = ContactsAdapter(requireContext(), this, false )
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding.rvContacts.apply {
            addItemDecoration(
                DividerItemDecoration(
                    binding.rvContacts.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            this.layoutManager = layoutManager
            adapter = contactsAdapter
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Select-all is enabled only while the query is empty, because it works on the
                // whole visibleContacts() list, not on the filtered rows.
                if (s == null) return
                binding.selectAll.isEnabled = s.length == 0
                if (s.isNotEmpty()) binding.clearText.visibility = View.VISIBLE else {
                    binding.clearText.visibility = View.GONE
                    binding.txtNoResults.visibility = View.GONE
                }
            }

            // A non-empty query is filtered against visibleContacts() on each change. An empty one
            // shows the full list again.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (s.isNotEmpty()) {
                    filterContacts(s.toString())
                } else {
                    contactsAdapter!!.updateContacts(homeViewModel.visibleContacts())
                }
            }
        })
        binding.clearText.setOnClickListener {
            binding.txtNoResults.visibility = View.GONE
            binding.etSearch.text.clear()
        }
        binding.importContactContainer.setOnClickListener {
            if (actionEnabled) {
                hideContactsViewModel.loadContacts(requireContext())
            }
        }
        // The selection is sent only when it is non-empty and actions are enabled, so tapping the
        // greyed button does nothing. For three selected contacts with ids 4, 9 and 12, the body
        // is {"contact_ids": [4, 9, 12]}, in the set's iteration order.
        binding.btnHideContacts.setOnClickListener {
            if (!actionEnabled || homeViewModel.getContactsToHide().isEmpty()){
                return@setOnClickListener
            }
            val selectedChatIDs = IntArray(homeViewModel.getContactsToHide().size)
            var index = 0
            for (contact in homeViewModel.getContactsToHide()) {
                selectedChatIDs[index] = contact.id
                index++
            }
            val requestBody = HashMap<String, Any>()
            requestBody["contact_ids"] = selectedChatIDs
            hideContactsViewModel.sendHideContacts(requestBody)
        }
        // Skip navigates to the contacts home whatever actionEnabled is and whether or not
        // anything is selected.
        binding.btnSkip.setOnClickListener {
            val action = ContactsDirections.toContactsHome()
            navController.navigate(action)
        }

        // Select-all acts only when more than one contact is visible. With zero or one, the box is
        // simply unchecked again. The selection is cleared first, so a checked box adds every
        // visible contact, while an unchecked box leaves the set empty and remove is a no-op. For
        // example, with five visible contacts and the box checked, the set holds five and the
        // button reads "Hide Contacts (5)".
        binding.selectAll.setOnClickListener {
            if (!actionEnabled) return@setOnClickListener
            if (homeViewModel.visibleContacts().size > 1) {
                homeViewModel.getContactsToHide().clear()
                for (contact in homeViewModel.visibleContacts()) {
                    contact.isHide = binding.selectAll.isChecked
                    if (!contact.isHide) { homeViewModel.getContactsToHide().remove(contact) }
                    else { homeViewModel.getContactsToHide().add(contact) }
                }
                contactsAdapter!!.updateContacts(homeViewModel.visibleContacts())

                //======change the button text and color
                if (homeViewModel.getContactsToHide().size > 0) {
                    // This label always uses the plural "Contacts". onContactHideChanged
                    // switches to "Contact" for a count of 1.
                    binding.btnHideContacts.text =
                        "Hide Contacts (" + homeViewModel.getContactsToHide().size + ")"
                    binding.btnHideContacts.setBackgroundResource(R.drawable.background_wine_radius_10)
                    binding.btnHideContacts.setTextColor(requireActivity().resources.getColor(R.color.white))
                } else {
                    binding.btnHideContacts.text = getString(R.string.hide_contacts)
                    binding.btnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable)
                    binding.btnHideContacts.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
                }
            } else binding.selectAll.isChecked = false
        }

    }

    fun  onExitRequested() {

        // Leaving with a pending selection asks for confirmation first. Its right button,
        // "Proceed", calls navController.navigateUp().
        if (!homeViewModel.getContactsToHide().isEmpty()) {
            showConfirmDialog(false,
                "You haven’t hidden the selected contacts. Are you sure you want to exit the page?", "Close", "Proceed")
        } else {navController.navigateUp()  }

    }

    /**
     * The contact's current isHide flag decides whether it joins or leaves the shared selection.
     * The label then counts the set: a count of 1 gives "Hide Contact (1)" and a count of 2 gives
     * "Hide Contacts (2)". A count of 0 restores the default text and the disabled look.
     */
    override fun onContactHideChanged(contact: ContactListInfo) {

        //======Add or remove contact in list
        if (contact.isHide) homeViewModel.getContactsToHide().add(contact)
        else homeViewModel.getContactsToHide().remove(contact)

        //=====change the button text and color
        if (homeViewModel.getContactsToHide().size > 0) {
            binding.btnHideContacts.text = (
                    "Hide " + (if (homeViewModel.getContactsToHide().size ==  1) "Contact (" else "Contacts (" ) +
                    homeViewModel.getContactsToHide().size + ")")
            binding.btnHideContacts.setTextColor(requireActivity().resources.getColor(R.color.white))
            binding.btnHideContacts.setBackgroundResource(R.drawable.background_wine_radius_10)
        } else {
            binding.btnHideContacts.text = getString(R.string.hide_contacts)
            binding.btnHideContacts.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
            binding.btnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable)
        }
        // Only the counts are compared. With three visible contacts and three selected, select-all
        // is checked. If both lists are empty, the counts also match and the box is checked.
        if (homeViewModel.visibleContacts().size == homeViewModel.getContactsToHide().size)
            binding.selectAll.isChecked = true
        else binding.selectAll.isChecked = false
    }

    /**
     * One dialog instance serves both uses. For disconnect, the left button calls
     * disconnectAllContacts(). For exit, the right button calls navController.navigateUp(). The other button
     * attaches no action here.
     */
    private fun showConfirmDialog(
        isDisconnectDialog: Boolean, message: String,
        leftButton: String, rightButton: String,
    ) {
        genericTwoButtonDialog.message = message
        genericTwoButtonDialog.leftButtonText = leftButton
        genericTwoButtonDialog.rightButtonText = rightButton
        // Both actions are replaced on every call, so the dialog runs whatever the most recent
        // call set up.
        genericTwoButtonDialog.rightAction = {
            if (!isDisconnectDialog) navController.navigateUp()
        }

        genericTwoButtonDialog.leftAction = {
            if (isDisconnectDialog) {
                hideContactsViewModel.disconnectAllContacts()
            }
        }
        AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Disconnect Contacts Dialog"
        )
    }

    /**
     * The name check lowercases both sides with Locale.ROOT, so "an" matches "Anna". The phone
     * check runs the query as typed against the comma-joined numbers. A contact is listed when
     * either check matches. An empty result shows the no-results text that quotes the query.
     */
    fun filterContacts(query: String) {
        val filteredList: MutableList<ContactListInfo> = ArrayList()
        for (contact in homeViewModel.visibleContacts()) {
            val contactName = contact.name.lowercase(
                Locale.ROOT
            )
            if (contactName.contains(query.lowercase(Locale.ROOT)) ||
                joinPhoneNumbers(contact.phone_numbers).contains(query)) {
                filteredList.add(contact)
            }
        }
        contactsAdapter!!.updateContacts(filteredList)
        if (filteredList.size > 0) { binding.txtNoResults.visibility = View.GONE }
        else {
            binding.txtNoResults.visibility = View.VISIBLE
            binding.txtNoResults.text = "No results found for ‘$query’"
        }
    }
    /**
     * Joins the numbers with ", " between them and nothing at the ends. For example, ["123",
     * "456"] gives "123, 456", and an empty list gives an empty string.
     */
    private fun joinPhoneNumbers(phoneNumbers: List<String>): String {
        val joinedString = StringBuilder()
        for (phoneNumber in phoneNumbers) {
            if (joinedString.isNotEmpty()) {
                joinedString.append(", ")
            }
            joinedString.append("").append(phoneNumber).append("")
        }
        return joinedString.toString()
    }


}
