/*
 * Lists the hidden contacts held by the shared home view model, lets the user pick some and send
 * an unhide request for them, or disconnect all contacts through a bottom sheet and a confirmation
 * dialog. Picks arrive through the adapter callback onContactHideChanged and the select-all
 * checkbox. Both set each contact's isHide flag, keep homeViewModel.selectedContacts() in step and
 * relabel the action button. Requests go through HideContactsViewModel, whose LiveData results
 * come back to the handle* observers; on success these update the shared lists and leave the
 * screen. The import, unhide and select-all clicks are ignored while actionsEnabled is false.
 */
package com.dalvonex.app.ui.menu.HideContacts

import app.ui.adapter.ContactHideAdapter as ContactsAdapter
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
import com.dalvonex.app.R
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.contacts.ContactListInfo
import com.dalvonex.app.data.response.home.BooleanResponse
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import app.ui.dialog.ActionSheetFragment as SingleBottomSheetDialog
import com.dalvonex.app.viewmodels.HideContactsViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import databinding.FragmentHiddenContactsListBinding
import app.listener.HideContactsListener as ContactSelectionListener
import app.util.EventLogger
import app.util.AppUtils
import java.util.ArrayList
import java.util.HashMap

class HiddenContactsListFragment : Fragment(R.layout.fragment_hidden_contacts_list),
    ContactSelectionListener {
    private val hideContactsViewModel: HideContactsViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    // Gates the click actions; updated from the home view model
    private var actionsEnabled = true
    private val args by navArgs<ContactsListFragmentArgs>()

    /**
     * Bound in onViewCreated; every handler and click listener reads it, so none may run before
     * that.
     */
    private lateinit var binding: FragmentHiddenContactsListBinding
    private var contactsAdapter: ContactsAdapter? = null

    lateinit var navController: NavController
    lateinit var utils: EventLogger

    /**
     * Both dialogs are lateinit and are only read in onImportClicked and showDisconnectDialog, so
     * they must be assigned before the options button is tapped or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var genericTwoButtonDialog: GenericTwoButtonDialog
    lateinit var singleBottomSheetDialog: SingleBottomSheetDialog

    /**
     * Builds one searchable string from all of a contact's numbers; the ", " separator is added
     * only once the builder already holds text, so it falls between entries, never before the
     * first.
     */
    private fun joinPhoneNumbers(list: List<String>): String {
        val builder = StringBuilder()
        for (phone in list) {
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append("")
                .append(phone)
                .append("")
        }
        return builder.toString()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHiddenContactsListBinding.bind(view)

        navController = findNavController()

        // Observers use viewLifecycleOwner, so they are dropped with the view and registered again
        // each time the view is recreated.
        observeViewModel()
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.btnOptions.setOnClickListener { onImportClicked(it) }

        // The fragment itself is the listener, so each row toggle in the adapter lands in
        // onContactHideChanged.
        contactsAdapter = ContactsAdapter(
            requireContext(),
            this,
            false
        )

        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        with(binding.rvContacts) {
            addItemDecoration(
                DividerItemDecoration(
                    binding.rvContacts.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            layoutManager = linearLayoutManager
            adapter = contactsAdapter
        }

        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                // A non-empty query filters; an empty one shows the full hidden list again.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        if (s.isNotEmpty()) {
                            filterContacts(s.toString())
                        } else {
                            contactsAdapter!!.updateContacts(homeViewModel.hiddenContacts())
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // No-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null) {
                        // Select-all works only while the query is empty, so it always acts on the
                        // full hidden list rather than the filtered rows.
                        binding.cbSelectAll.isEnabled = s.isEmpty()
                        if (s.isNotEmpty()) {
                            binding.ivClear.visibility = View.VISIBLE
                        } else {
                            binding.ivClear.visibility = View.GONE

                            binding.tvNoResults.visibility =
                                View.GONE
                        }
                    }
                }
            }
        )

        binding.ivClear.setOnClickListener {
            onClearSearchClicked(binding, it)
        }

        binding.btnHide.setOnClickListener {
            onHideClicked(it)
        }

        binding.cbSelectAll.setOnClickListener {
            onSelectAllClicked(binding, it)
        }

        // Sorts the hidden list in place by ascending id before the adapter first receives it.
        homeViewModel.hiddenContacts().sortWith { first, second -> first.id.compareTo(second.id) }
        contactsAdapter!!.updateContacts(homeViewModel.hiddenContacts())
        // With no hidden contacts, the empty text shows and the unhide button is styled as
        // disabled; the click itself is still refused in onHideClicked because the selection is
        // empty.
        if (homeViewModel.hiddenContacts().size == 0) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.btnHide.setBackgroundResource(
                R.drawable.contacts_button_disable
            )
            binding.btnHide.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
        } else {
            binding.tvEmpty.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        // Results of disconnectAllContacts arrive here; unhide results go to handleUnhideResult.
        hideContactsViewModel.disconnectResult.observe(viewLifecycleOwner, ::handleHideResult)
        hideContactsViewModel.unhideResult.observe(viewLifecycleOwner, ::handleUnhideResult)
        hideContactsViewModel.loading
            .observe(viewLifecycleOwner, ::handleVisibility)
        hideContactsViewModel.errors.observe(viewLifecycleOwner, ::handleError)
        homeViewModel.boolLiveData.observe(viewLifecycleOwner, ::handleSelection)
    }

    private fun handleSelection(isEnabled: Boolean) {
        actionsEnabled = isEnabled
    }

    /**
     * A null response or a false status leaves the screen as it is. On success, the stack pops
     * back until helpCenter is on top, keeping helpCenter itself because inclusive is false.
     */
    private fun handleHideResult(booleanResponse: BooleanResponse?) {
        booleanResponse?.let {
            if (it.status) {
                hideContactsViewModel.clearResults()
                navController.popBackStack(R.id.helpCenter, false)
            }
        }
    }

    /**
     * On success, clears the flag on every selected contact and drops it from the view model's
     * hidden_contacts. It then moves the selection into the visible list and empties the selection
     * before navigating up. addAll must come before clear, or nothing would be moved.
     */
    private fun handleUnhideResult(booleanResponse: BooleanResponse?) {
        booleanResponse?.let {
            if (it.status) {
                homeViewModel.selectedContacts().forEach { data ->
                    if (data.isHide) {
                        data.isHide = false
                        homeViewModel.contactList!!.hidden_contacts.remove(data)
                    }
                }

                homeViewModel.visibleContacts().addAll(homeViewModel.selectedContacts())
                homeViewModel.selectedContacts().clear()
                hideContactsViewModel.clearResults()
                navigateBack()
            }
        }
    }

    private fun handleVisibility(visibility: Boolean) {
        binding.layoutProgress.visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * The backend's own message is shown only when it is flagged as a backend error and has text;
     * every other error shows the generic string.
     */
    private fun handleError(error: ErrorResponse?) {
        error?.let {
            if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                AppUtils.showTemporaryMessage(requireContext(), binding.root, it.message)
            } else {
                AppUtils.showTemporaryMessage(
                    requireContext(),
                    binding.root,
                    getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * The bottom sheet's action opens the confirmation dialog with type true, which is what makes
     * its left button trigger the disconnect.
     */
    private fun onImportClicked(view: View) {
        if (!actionsEnabled) return

        singleBottomSheetDialog.setOnActionCallback {
            showDisconnectDialog(
                true,
                singleBottomSheetDialog.getString(R.string.import_contacts_message),
                "Disconnect",
                "Cancel"
            )
        }
        AppUtils.showDialogSafely(
            singleBottomSheetDialog,
            childFragmentManager,
            "single bottom sheet dialog"
        )
    }

    private fun onBackClicked(view: View) {
        AppUtils.hideKeyboard(view)
        navigateBack()
    }

    /**
     * Clearing the text fires the TextWatcher, which restores the full hidden list, hides the
     * clear icon and re-enables select-all.
     */
    private fun onClearSearchClicked(binding: FragmentHiddenContactsListBinding, view: View) {
        binding.tvNoResults.visibility = View.GONE
        binding.etSearch.text.clear()
    }

    /**
     * Despite its name, this sends the unhide request. The selected ids are copied in selection
     * order into an IntArray under the "contact_ids" key, e.g. selected ids 7 and 3 give [7, 3].
     * Nothing is sent when actions are disabled or no contact is selected.
     */
    private fun onHideClicked(view: View) {
        if (!actionsEnabled || homeViewModel.selectedContacts().isEmpty()) return
        val array = IntArray(homeViewModel.selectedContacts().size)
        var i = 0
        homeViewModel.selectedContacts().forEach { data ->
            array[i] = data.id
            i++
        }
        val contacts = HashMap<String, Any>()
        contacts["contact_ids"] = array
        hideContactsViewModel.sendUnHideContacts(contacts)
    }

    private fun onSelectAllClicked(binding: FragmentHiddenContactsListBinding, view: View) {
        if (!actionsEnabled) return

        // Select-all only applies with more than one hidden contact; otherwise the checkbox is
        // forced back to unchecked. The selection is cleared first, so checking fills it with
        // every hidden contact and unchecking leaves it empty.
        if (homeViewModel.hiddenContacts().size > 1) {
            homeViewModel.selectedContacts().clear()
            homeViewModel.contactList!!.hidden_contacts.forEach { ContactListInfo ->
                ContactListInfo.isHide = binding.cbSelectAll.isChecked
                if (ContactListInfo.isHide) {
                    homeViewModel.selectedContacts().add(ContactListInfo)
                } else {
                    homeViewModel.selectedContacts().remove(ContactListInfo)
                }
            }

            // Redraws the list so each row shows its new isHide flag. Unlike onContactHideChanged,
            // the label here stays plural, e.g. 3 hidden contacts checked gives "Unhide Contacts
            // (3)".
            contactsAdapter!!.updateContacts(homeViewModel.hiddenContacts())
            if (homeViewModel.selectedContacts().size > 0) {
                binding.btnHide.text = "Unhide Contacts (${homeViewModel.selectedContacts().size})"
                binding.btnHide.setBackgroundResource(
                    R.drawable.background_wine_radius_10
                )
                binding.btnHide.setTextColor(requireActivity().resources.getColor(R.color.white))
            } else {
                binding.btnHide.text = getString(R.string.unhide_contacts)
                binding.btnHide.setBackgroundResource(
                    R.drawable.contacts_button_disable
                )
                binding.btnHide.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
            }
        } else {
            binding.cbSelectAll.isChecked = false
        }
    }

    /**
     * The left button starts the disconnect only when type is true, and the right button navigates
     * up only when type is false. With the true passed from onImportClicked, the right button does
     * neither.
     */
    private fun showDisconnectDialog(
        type: Boolean,
        message: String,
        confirms: String,
        cancels: String
    ) {
        genericTwoButtonDialog.apply {
            this.message = message
            leftButtonText = confirms
            rightButtonText = cancels
            rightAction = {
                if (!type) {
                    navController.navigateUp()
                }
            }
            leftAction = {
                if (type) {
                    hideContactsViewModel.disconnectAllContacts()
                }
            }
        }
        AppUtils.showDialogSafely(
            genericTwoButtonDialog,
            childFragmentManager,
            "Disconnect Contacts Dialog"
        )
    }

    fun navigateBack() {
        navController.navigateUp()
    }

    /**
     * Matches a contact when its lowercased name contains the lowercased query, or its joined
     * numbers contain the query as typed. For example, "AN" matches "Dana", and a query with no
     * matches shows "No results found for ‘AN’".
     */
    fun filterContacts(query: String) {
        val filterList: MutableList<ContactListInfo> = ArrayList()
        for (contact in homeViewModel.hiddenContacts()) {
            val text = contact.name.lowercase()
            if (text.contains(query.lowercase()) || joinPhoneNumbers(contact.phone_numbers).contains(query)
            ) {
                filterList.add(contact)
            }
        }

        contactsAdapter!!.updateContacts(filterList)
        if (filterList.size > 0) {
            binding.tvNoResults.visibility = View.GONE
        } else {
            binding.tvNoResults.visibility = View.VISIBLE
            binding.tvNoResults.text = "No results found for \u2018$query\u2019"
        }
    }

    /**
     * isHide doubles as the selection mark for unhiding, so the flag decides whether the contact
     * joins or leaves the shared selection. The label is singular only for exactly one pick, e.g.
     * 1 gives "Unhide Contact (1)" and 2 gives "Unhide Contacts (2)".
     */
    override fun onContactHideChanged(contactInfo: ContactListInfo) {
        if (contactInfo.isHide) {
            homeViewModel.selectedContacts().add(contactInfo)
        } else {
            homeViewModel.selectedContacts().remove(contactInfo)
        }
        if (homeViewModel.selectedContacts().size > 0) {
            binding.btnHide.text =
                "Unhide ${if (homeViewModel.selectedContacts().size == 1) "Contact" else "Contacts"} (${homeViewModel.selectedContacts().size})"
            binding.btnHide.setTextColor(requireActivity().resources.getColor(R.color.white))
            binding.btnHide.setBackgroundResource(
                R.drawable.background_wine_radius_10
            )
        } else {
            binding.btnHide.text = getString(R.string.unhide_contacts)
            binding.btnHide.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
            binding.btnHide.setBackgroundResource(
                R.drawable.contacts_button_disable
            )
        }

        // Compares sizes only: the box is checked once the selection count equals the hidden
        // count, e.g. 4 of 4.
        binding.cbSelectAll.isChecked =
            homeViewModel.hiddenContacts().size == homeViewModel.selectedContacts().size
    }
}
