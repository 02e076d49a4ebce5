/*
 * Lists the hidden contacts held by the activity-scoped SharedViewModel, lets the user search them
 * by name or phone number, and lets them tick contacts to unhide, one row at a time or all at
 * once. sharedViewModel.filterData holds the ticked contacts; the select-all checkbox, the per-row
 * callback and the action button's label all read or rewrite it. The unhide button sends the
 * ticked ids to HideContactsViewModel, and its observer then moves those contacts from the hidden
 * lists to visibleContacts and navigates back. Disconnect-all goes through a bottom sheet and a
 * confirm dialog. All actions except back wait on sharedViewModel.readyState through
 * isInteractionEnabled.
 */
package com.dalvonex.app.presentation.features.settings.hide_contacts.ui

import app.util.EventLogger

import navargs.HiddenContactsListArgs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ScreenDetailBinding
import app.ui.adapter.ContactHideAdapter
import app.ui.dialog.ActionSheetFragment
import app.ui.dialog.MessageDialogFragment2
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import com.dalvonex.app.R
import com.dalvonex.app.data.response.contacts.ContactListInfo
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.hide_contacts.viewmodel.HideContactsViewModel

import app.listener.HideContactsListener

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HiddenContactsListFragment : HiddenContactsListFragmentBase(R.layout.screen_detail), HideContactsListener {

    /**
     * Assigned in onViewCreated before observeViewModels runs, because the observers and dialog
     * actions pop the back stack through it.
     */
    lateinit var navController: NavController
    @Inject lateinit var analyticsHelper: EventLogger
    /**
     * Both injected dialogs are configured just before each show, in onDisconnectAllClicked and
     * showDisconnectDialog.
     */
    @Inject lateinit var singleBottomSheetDialog: ActionSheetFragment
    @Inject lateinit var genericTwoButtonDialog: MessageDialogFragment2

    /**
     * Both view models are scoped to the activity, so hiddenContacts, filterData and
     * visibleContacts outlive this fragment and are shared with other screens.
     */
    private val hideContactsViewModel: HideContactsViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val navArgs: HiddenContactsListArgs by navArgs()
    private lateinit var binding: ScreenDetailBinding
    /**
     * Created in onViewCreated; the later !! uses rely on that having run.
     */
    private var contactsAdapter: ContactHideAdapter? = null
    /**
     * Mirrors sharedViewModel.readyState and stays true until the first value arrives.
     */
    private var isInteractionEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ScreenDetailBinding.bind(view)
        navController = findNavController()
        observeViewModels()
        binding.iconImage.setOnClickListener { onBackClicked(it)}
        binding.thumbnailImage.setOnClickListener { onDisconnectAllClicked(it)}
        contactsAdapter = ContactHideAdapter(requireContext(), this,false)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.itemsList.addItemDecoration(DividerItemDecoration(binding.itemsList.context, DividerItemDecoration.VERTICAL))
        binding.itemsList.layoutManager = layoutManager
        binding.itemsList.adapter = contactsAdapter
        /*Search text filter code*/
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let{
                    binding.enabledCheckBox.isEnabled = it.isEmpty()
                    if (it.isNotEmpty()) {
                        binding.photoImage.visibility = View.VISIBLE
                    } else {
                        binding.photoImage.visibility = View.GONE
                        binding.statusText.visibility = View.GONE
                    }
                }
            }
            // A non-empty query filters the list; an empty one restores the full hiddenContacts
            // list.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isNotEmpty()) {
                        filterContacts(it.toString())
                    } else {
                        contactsAdapter?.updateContacts(sharedViewModel.hiddenContacts)
                    }
                }
            }
        })
        // Clearing the text fires the watcher above, which hides the clear icon and restores the
        // full list.
        binding.photoImage.setOnClickListener{onClearSearchClicked(binding)}
        binding.actionButton.setOnClickListener { onHideSelectedClicked(it) }
        binding.enabledCheckBox.setOnClickListener {
            onSelectAllClicked(binding, it)
        }
        // Sorts the shared list in place by ascending id, for example ids 7, 3, 5 become 3, 5, 7,
        // so other screens using it see the new order.
        sharedViewModel.hiddenContacts.sortWith { contact1, contact2 -> contact1.id.compareTo(contact2.id) }
        contactsAdapter!!.updateContacts(sharedViewModel.hiddenContacts)
        // With no hidden contacts, countText is shown and the action button is styled as disabled.
        if (sharedViewModel.hiddenContacts.size ==0) {
            binding.countText.visibility = View.VISIBLE
            binding.actionButton.setBackgroundResource(R.drawable.drawable_rounded_bordered_button_disabled)
            binding.actionButton.setTextColor(requireActivity().resources.getColor(R.color.color_text_disbaled))
        } else {
            binding.countText.visibility = View.GONE
        }
    }

    private fun observeViewModels() {
        // On a successful delete, this returns to the help center and keeps it on the stack.
        hideContactsViewModel.deleteDataValue.observe(viewLifecycleOwner) { result ->
            if (result?.status?:false) {
                hideContactsViewModel.clearResults()
                navController.popBackStack(R.id.helpCenterFragment, false)
            }
        }

        // In this screen isHide marks a contact as ticked for unhide. On success each ticked
        // contact is unflagged and removed from both hidden lists. For example, filterData [A, B]
        // means A and B leave hiddenContacts and contactList.hidden_contacts, join
        // visibleContacts, and filterData is emptied before going back.
        hideContactsViewModel.unhideDataValue.observe(viewLifecycleOwner) { result ->
            if (result?.status == true) {
                sharedViewModel.filterData.forEach { contact ->
                    if (contact.isHide) {
                        contact.isHide = false
                        sharedViewModel.contactList!!.hidden_contacts.remove(contact)
                        sharedViewModel.hiddenContacts.remove(contact)
                    }
                }
                sharedViewModel.visibleContacts.addAll(sharedViewModel.filterData)
                sharedViewModel.filterData.clear()
                hideContactsViewModel.clearResults()
                navController.popBackStack()
            }
        }

        // toolbarLayout is visible only while a request is loading.
        hideContactsViewModel.loadingDataValue.observe(viewLifecycleOwner) { isLoading ->
            binding.toolbarLayout.visibility = if (isLoading!!) View.VISIBLE else View.GONE
        }

        // A backend error with a message shows that message. Any other non-null error shows the
        // generic request-failed text, and null is ignored.
        hideContactsViewModel.errorDataValue.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                if (error.is_backend_error && !error.message.isNullOrEmpty()) {
                    requireContext().showTemporaryMessage(
                        binding.root,
                        error.message,
                        )
                } else {
                    requireContext().showTemporaryMessage(
                        binding.root,
                        resources.getString(R.string.error_request_failed),
                    )
                }
            } 
        }
        // This value gates disconnect-all, unhide and select-all.
        sharedViewModel.readyState.observe(viewLifecycleOwner){
            isInteractionEnabled = it!!
        }
    }
    /**
     * Back is not gated by isInteractionEnabled.
     */
    private fun onBackClicked(view: View) {
        view.disableViewTemporarily()
        navigateBack()
    }

    /**
     * Disconnect-all takes two steps: the bottom sheet's action opens the confirm dialog with
     * disconnectAll = true. Only its left "Disconnect" button calls deleteAllContacts, and
     * "Cancel" does nothing.
     */
    private fun onDisconnectAllClicked(view: View) {
        if (isInteractionEnabled) {
            singleBottomSheetDialog.apply {
                setOnActionCallback {
                    val message =this@apply.getString(R.string.message_disconnect_contacts)
                    showDisconnectDialog(true, message, "Disconnect", "Cancel")
                }
            }.also {
                it.showDialogSafely(childFragmentManager, "single bottom sheet dialog")
            }
        }
    }
    fun navigateBack() {
        navController.popBackStack()
    }

    /**
     * When disconnectAll is false, only the right button acts, popping the back stack, and the
     * left does nothing. The only caller passes true.
     */
    private fun showDisconnectDialog(disconnectAll: Boolean, message: String, info1: String, info2: String){
        genericTwoButtonDialog.apply {
            this.message = message
            leftButtonText = info1
            rightButtonText = info2
            rightAction = {
                if(!disconnectAll){
                    navController.popBackStack()
                }
            }
            leftAction = {
                if(disconnectAll){
                    hideContactsViewModel.deleteAllContacts()
                }
            }
        }.also {
            it.showDialogSafely(childFragmentManager,"Disconnect Contacts Dialog")
        }
    }

    /**
     * Copies the ticked ids in list order under "contact_ids", for example contacts with ids 4 and
     * 9 give [4, 9]. Nothing is sent when nothing is ticked.
     */
    private fun onHideSelectedClicked(view: View) {
        if (isInteractionEnabled) {
            if (sharedViewModel.filterData.isNotEmpty()) {
                val contactIds = IntArray(sharedViewModel.filterData.size)
                var index = 0
                sharedViewModel.filterData.forEach { contact ->
                    contactIds[index] = contact.id
                    index += 1
                }
                hideContactsViewModel.unhideContacts(HashMap<String, Any>().apply {
                    put("contact_ids", contactIds)
                })
            }
        }
    }

    /**
     * Works only with more than one hidden contact; with zero or one, the checkbox is forced back
     * to unchecked. It rebuilds filterData from contactList.hidden_contacts. Checking flags every
     * contact and adds it, while unchecking clears every flag and leaves filterData empty. The
     * button label and style then follow the new count.
     */
    private fun onSelectAllClicked(
        binding: ScreenDetailBinding,
        view: View,
    ) {
        if (isInteractionEnabled) {
            if((sharedViewModel.hiddenContacts.size)>1) {
                sharedViewModel.filterData.clear()
                sharedViewModel.contactList!!.hidden_contacts.forEach { contact ->
                    contact.isHide = binding.enabledCheckBox.isChecked
                    if (!contact.isHide) {
                        sharedViewModel.filterData.remove(contact)
                    } else {
                        sharedViewModel.filterData.add(contact)
                    }
                }
                contactsAdapter!!.updateContacts(sharedViewModel.hiddenContacts)
                if (sharedViewModel.filterData.size > 0) {
                    binding.actionButton.text = "Unhide Contacts (${sharedViewModel.filterData.size})"
                    binding.actionButton.setBackgroundResource(R.drawable.drawable_rounded_bordered_button)
                    binding.actionButton.setTextColor(requireActivity().resources.getColor(R.color.color_bg_light))
                } else {
                    binding.actionButton.text = getString(R.string.action_unhide_contacts)
                    binding.actionButton.setBackgroundResource(R.drawable.drawable_rounded_bordered_button_disabled)
                    binding.actionButton.setTextColor(requireActivity().resources.getColor(R.color.color_text_disbaled))

                }
            }else{
                binding.enabledCheckBox.isChecked = false
            }
        }
    }

     /**
      * Clearing the text triggers the watcher, which restores the full list and hides the clear
      * icon.
      */
     private fun onClearSearchClicked(binding: ScreenDetailBinding) {
        binding.statusText.visibility = View.GONE
        binding.inputEdit.text.clear()
    }

    /**
     * Joins the numbers with ", ", for example ["555", "777"] gives "555, 777"; an empty list
     * gives "".
     */
    private fun joinPhoneNumbers(phoneNumbers: List<String>): String {
        val builder = StringBuilder()
        for (phone in phoneNumbers) {
            if (builder.length > 0) {
                builder.append(", ")
            }
            builder.append("")
            builder.append(phone)
            builder.append("")
        }
        return builder.toString()
    }

    /**
     * Names are matched case-insensitively, while phone numbers are matched as typed against the
     * joined string, so "5, 7" matches "555, 777". Filtering leaves filterData untouched, so ticks
     * survive a change of query.
     */
    fun filterContacts(query: String) {
        val filteredData =
            sharedViewModel.hiddenContacts.filter { contact ->
                contact.name.lowercase().contains(query.lowercase()) ||
                    joinPhoneNumbers(contact.phone_numbers).contains(query)
            }
        contactsAdapter!!.updateContacts(filteredData)
        if (filteredData.isNotEmpty()) {
            binding.statusText.visibility = View.GONE
        } else {
            binding.statusText.visibility = View.VISIBLE
            // The query is shown between curly single quotes.
            binding.statusText.setText("No results found for \u2018$query\u2019")
        }
    }

    /**
     * Adds or removes the contact from filterData according to its flag, then relabels the button.
     * One ticked contact gives "Unhide Contact (1)" and three give "Unhide Contacts (3)"; with
     * none ticked the button uses the disabled style and the default label.
     */
    override fun onContactHideChanged(contactInfo: ContactListInfo) {
        if(contactInfo.isHide){
            sharedViewModel.filterData.add(contactInfo)
        }else{
            sharedViewModel.filterData.remove(contactInfo)
        }
        if (sharedViewModel.filterData.size > 0) {
            val text = if(sharedViewModel.filterData.size == 1){
                "Unhide Contact ("
            }else{
                "Unhide Contacts ("
            }
            binding.actionButton.text = "$text${sharedViewModel.filterData.size})"
            binding.actionButton.setTextColor(requireActivity().resources.getColor(R.color.color_bg_light))
            binding.actionButton.setBackgroundResource(R.drawable.drawable_rounded_bordered_button)
        } else {
            binding.actionButton.text = getString(R.string.action_unhide_contacts)
            binding.actionButton.setTextColor(requireActivity().resources.getColor(R.color.color_text_disbaled))
            binding.actionButton.setBackgroundResource(R.drawable.drawable_rounded_bordered_button_disabled)
        }

        // The select-all checkbox is checked only when the ticked count equals the number of
        // hidden contacts, for example 3 of 3.
        if (sharedViewModel.hiddenContacts.size == sharedViewModel.filterData.size) {
            binding.enabledCheckBox.isChecked = true
        } else {
            binding.enabledCheckBox.isChecked = false
        }

    }

}
