/*
 * Shows a searchable list of contacts that the user can tick, one by one or all at once, and hands
 * the ticked ones back for unhiding. The adapter reports each tick through onContactSelected,
 * which keeps selectedContacts and the button label in step with every contact's hide flag. The
 * unhide button sends the selected ids to the presenter. When onUnhideConfirmed is called with
 * true, the selected contacts are cleared and dropped from the list, passed to the callback, and
 * the fragment is popped. The search box only swaps what the adapter displays; contactList keeps
 * the full set for select-all and for restoring the list.
 */
package com.dalvonex.app.fragments.hidecontacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.adapter.ContactListAdapter;
import com.dalvonex.app.models.responses.ContactListInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.ContactsPresenter;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.MenuBottomSheet;
import unnamed.ProgressDialogFragment;
import unnamed.UnHideView;

public class UnHideFragment extends Fragment implements ContactsPresenter.View, UnHideView {

    @BindView(R.id.recycler_view_contacts)
    public RecyclerView recyclerViewContacts;

    @BindView(R.id.editTextSearch)
    public EditText etSearch;

    @BindView(R.id.clear_text)
    public ImageView imClearText;

    @BindView(R.id.textviewMessage)
    public TextView tvMessage;

    @BindView(R.id.textviewSearchNotFound)
    public TextView tvSearchNotFound;

    @BindView(R.id.button_unhide_contacts)
    public Button btUnHideContacts;

    @BindView(R.id.cbSelectionAll)
    public CheckBox cbSelectAll;

    @BindView(R.id.layout_toolbar)
    public ConstraintLayout layoutToolbar;

    @BindView(R.id.layout_hideContacts)
    public ConstraintLayout layoutContacts;

    @BindView(R.id.shimmer_view)
    public ConstraintLayout layoutShimmer;

    @BindView(R.id.parent_layout)
    public ConstraintLayout rootLayout;

    public ContactsPresenter presenter;

    public ContactListAdapter contactAdapter;

    public ProgressDialogFragment loadingDialog;

    public ContactsCallback callback;

    /**
     * Full list behind the screen; filtering never changes it, it only changes what the adapter
     * receives.
     */
    public List<ContactListInfo> contactList = new ArrayList<>();
    /**
     * Contacts whose hide flag is currently true; the button's count and the select-all box are
     * derived from its size.
     */
    public List<ContactListInfo> selectedContacts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_hide, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Joins the numbers with ", ", and the empty appends add nothing, so {"123", "456"} becomes
     * "123, 456" and an empty array gives "".
     */
    private String phoneNumberToString(String[] numbers) {
        StringBuilder sb = new StringBuilder();

        for (String number : numbers) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append("").append(number).append("");
        }

        return sb.toString();
    }

    /**
     * The name test ignores case but the phone test does not, and it runs on the joined string, so
     * the query "3, 4" matches a contact with numbers "123" and "456".
     */
    public void filterContacts(String query) {
        List<ContactListInfo> filteredContacts = new ArrayList<>();
        for (ContactListInfo contactInfo : this.contactList) {
            if (contactInfo.getName().toLowerCase().contains(query.toLowerCase()) ||
                    phoneNumberToString(contactInfo.getPhoneNumber()).contains(query)) {
                filteredContacts.add(contactInfo);
            }
        }
        contactAdapter.replaceContacts(filteredContacts);

        // An empty result shows the not-found text quoting the query; any match hides it again.
        if (filteredContacts.size() > 0) {
            tvSearchNotFound.setVisibility(View.GONE);
        } else {
            tvSearchNotFound.setVisibility(View.VISIBLE);
            tvSearchNotFound.setText("No results found for ‘" + query + "’");
        }
    }

    /**
     * Only the reference is stored; onViewCreated sorts and shows this same list object, so it
     * must be set before the view is created to appear without a later onContactsLoaded.
     */
    public void setContactList(List<ContactListInfo> contactList) {
        this.contactList = contactList;
    }

    public void setCallback(ContactsCallback callbacks) {
        this.callback = callbacks;
    }

    public interface ContactsCallback {
        void onContactsSelected(List<ContactListInfo> contactInfo);
    }

    /**
     * Copies the ids in selection order into an int array sent under "contact_ids"; with nothing
     * selected no request is made.
     */
    private void onUnHideClick(View view) {
        if (selectedContacts.size() > 0) {
            int[] ids = new int[selectedContacts.size()];
            int i = 0;
            for (ContactListInfo contactInfo : this.selectedContacts) {
                ids[i] = (contactInfo.getId());
                i++;
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("contact_ids", ids);
            presenter.unhideContacts(map);
        }
    }

    private void popFragment() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Confirming this dialog reloads contacts through the presenter, because isReloadRequired is
     * passed as true.
     */
    private void showDisconnectDialog() {
        showConfirmDialog(true,
                getString(R.string.import_contacts_message), "Disconnect", "Cancel");
    }

    /**
     * Emptying the field fires the TextWatcher, whose empty branch puts the full contactList back
     * into the adapter.
     */
    private void onClearTextClick(View view) {
        tvSearchNotFound.setVisibility(View.GONE);
        etSearch.setText("");
    }

    @OnClick(R.id.back_button)
    public void onBackPressClicked() {
        popFragment();
    }

    @OnClick(R.id.menu_layout)
    public void onMenuClick() {
        MenuBottomSheet menuBottomSheet = new MenuBottomSheet();
        // The sheet's unhide option opens the confirmation dialog instead of acting right away.
        menuBottomSheet.setOnUnhideClickListener(this::showDisconnectDialog);
        try {
            menuBottomSheet.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is made for each view and detached in onDestroyView before the view is
        // torn down.
        presenter = new ContactsPresenter(this, requireContext());

        // Initialize contact list adapter
        contactAdapter = new ContactListAdapter(this, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(),
                RecyclerView.VERTICAL, false);
        recyclerViewContacts.addItemDecoration(new DividerItemDecoration(recyclerViewContacts.getContext(),
                RecyclerView.VERTICAL));
        recyclerViewContacts.setLayoutManager(layoutManager);
        recyclerViewContacts.setAdapter(contactAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Select-all is allowed only while the search is empty, since selectAllContacts
                // works on the whole contactList rather than the filtered rows on screen.
                cbSelectAll.setEnabled(s.length() == 0);
                if (s.length() != 0) {
                    imClearText.setVisibility(View.VISIBLE);
                } else {
                    imClearText.setVisibility(View.GONE);
                    tvSearchNotFound.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs only for non-empty text; clearing the box shows the full list
                // again.
                if (s.length() > 0) {
                    filterContacts(s.toString());
                } else {
                    contactAdapter.replaceContacts(contactList);
                }
            }
        });
        btUnHideContacts.setOnClickListener(this::onUnHideClick);

        // Sorts the shared list in place by ascending id, so ids 7, 3, 5 are shown as 3, 5, 7.
        Collections.sort(contactList, (o1, o2) -> o1.getId().compareTo(o2.getId()));
        contactAdapter.replaceContacts(contactList);
        // With no contacts the button is given its disabled look and grey text.
        if (contactList.size() == 0) {
            tvMessage.setVisibility(View.VISIBLE);
            btUnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
            btUnHideContacts.setTextColor(this.requireContext().getResources().getColor(R.color.edit_text_baseline_grey));

        } else {
            tvMessage.setVisibility(View.GONE);
        }
        imClearText.setOnClickListener(this::onClearTextClick);
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    @OnClick(R.id.cbSelectionAll)
    public void selectAllContacts() {
        // Needs at least two contacts; with one or none the box is simply unticked again. The
        // selection is rebuilt from empty, so afterwards it holds either every contact or none,
        // and the remove branch never finds anything to remove.
        if (contactList.size() > 1) {
            selectedContacts.clear();
            for (ContactListInfo contactInfo : contactList) {
                contactInfo.setHide(cbSelectAll.isChecked());
                if (!contactInfo.getHide()) {
                    selectedContacts.remove(contactInfo);
                } else {
                    selectedContacts.add(contactInfo);
                }
            }
            contactAdapter.replaceContacts(contactList);

            // Every contact is selected here and there are at least two, so the plural label
            // always fits.
            if (selectedContacts.size() > 0) {
                this.btUnHideContacts.setBackgroundResource(R.drawable.background_wine_radius_10);
                this.btUnHideContacts.setText("Unhide Contacts (" + selectedContacts.size() + ")");
                this.btUnHideContacts.setTextColor(this.requireContext().getResources().getColor(R.color.white));
            } else {
                this.btUnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
                this.btUnHideContacts.setTextColor(this.requireContext().getResources().getColor(R.color.edit_text_baseline_grey));
                this.btUnHideContacts.setText(getString(R.string.unhide_contacts));
            }
        } else cbSelectAll.setChecked(false);
    }

    @Override
    public void onDialogClosed() {

    }

    @Override
    public void onSheetClosed() {

    }

    @Override
    public void onContactsUpdated(List<ContactListInfo> contactsUpdated, Boolean showDailog) {

    }

    @Override
    public void onContactsLoaded(List<ContactListInfo> contactListInfoList) {
        // Replaces the list without sorting it and without touching selectedContacts.
        contactList = contactListInfoList;
        contactAdapter.replaceContacts(contactListInfoList);
        if (contactListInfoList.size() == 0) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStatusChanged(Boolean isActive) {

    }

    @Override
    public void onDialogDismissed() {
        dismissLoading();
    }

    /**
     * The contact's current hide flag decides whether it joins or leaves the selection; adding
     * does not check for duplicates.
     */
    @Override
    public void onContactSelected(ContactListInfo contactInfo) {

        if (contactInfo.getHide()) {
            selectedContacts.add(contactInfo);
        } else {
            this.selectedContacts.remove(contactInfo);
        }
        if (selectedContacts.size() > 0) {
            // One selection gives "Unhide Contact (1)", three give "Unhide Contacts (3)".
            String contactText = selectedContacts.size() == 1 ?
                    "Unhide Contact (" + selectedContacts.size() + ")" : "Unhide Contacts (" + selectedContacts.size() + ")";
            this.btUnHideContacts.setBackgroundResource(R.drawable.background_wine_radius_10);
            this.btUnHideContacts.setTextColor(this.requireContext().getResources().getColor(R.color.white));
            this.btUnHideContacts.setText(contactText);
        } else {
            this.btUnHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
            this.btUnHideContacts.setText(getString(R.string.unhide_contacts));
            this.btUnHideContacts.setTextColor(this.requireContext().getResources().getColor(R.color.edit_text_baseline_grey));
        }
        // The box is ticked whenever both sizes match, which also holds when both lists are empty.
        if (contactList.size() == selectedContacts.size()) {
            cbSelectAll.setChecked(true);
        } else
            cbSelectAll.setChecked(false);
    }


    @Override
    public void onUnhideConfirmed(Boolean confirmed) {
        // Only contacts still flagged hidden are cleared and removed from contactList. setCallback
        // must have been called first. The callback receives selectedContacts itself, which is
        // emptied right after, so a receiver that keeps the list has to copy it.
        if (confirmed) {
            for (ContactListInfo info : selectedContacts) {
                if (info.getHide()) {
                    info.setHide(false);
                    contactList.remove(info);
                }
            }
            callback.onContactsSelected(selectedContacts);
            selectedContacts.clear();
            popFragment();
        }
    }

    @Override
    public void onUnhideResult(Boolean success) {
        // Success closes the whole hosting activity, not only this fragment.
        if (success) {
            requireActivity().finish();
        }
    }

    @Override
    public void showMessage(String message) {
        // The message is shown against the root layout, with null passed as the first argument.
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    public void showLoading() {
        // Any earlier dialog is dismissed first so only one spinner is up at a time. It cannot be
        // cancelled, and a failure in show is ignored.
        dismissLoading();
        loadingDialog = new ProgressDialogFragment();
        try {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    public void dismissLoading() {
        try {
            // The isAdded check skips dialogs that were never shown or are already gone; other
            // exceptions from dismiss are ignored.
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * isReloadRequired only matters on confirm; cancelling does nothing.
     */
    public void showConfirmDialog(Boolean isReloadRequired, String message, String buttonText, String buttonClose) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        ConfirmDialog.ConfirmDialogListener listener = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel(Boolean confirmed) {

            }

            @Override
            public void onConfirm(Boolean confirmed) {
                if (isReloadRequired) {
                    presenter.reloadContacts();
                }
            }
        };

        confirmDialog.setListener(listener);
        confirmDialog.setCancelable(true);
        confirmDialog.setContent(message, buttonText, buttonClose);
        try {
            confirmDialog.show(getParentFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingRequested() {
        showLoading();
    }

    public void onBackPress() {
        popFragment();
    }
}
