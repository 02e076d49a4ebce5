/*
 * Runs the screen for choosing contacts to hide: it shows the visible contacts, filters them by
 * search text, and sends the ids of the selected contacts to the presenter. Three lists make up
 * the state. allContacts holds what the adapter shows when there is no query, selectedContacts
 * holds contacts whose hide flag is set, and hiddenContacts receives contacts once the presenter
 * reports a successful hide. Views are bound in onCreateView, and onViewCreated then creates the
 * presenter and adapter, so presenter callbacks depend on both. Confirm dialogs, a menu bottom
 * sheet and a stacked UnHideFragment handle exit, disconnect and restoring hidden contacts.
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

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.ContactsDialogListener;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.ContactsPresenter;
import unnamed.MenuBottomSheet;
import unnamed.ProgressDialogFragment;
import androidx.fragment.app.FragmentTransaction;

public class ContactsFragment extends Fragment implements ContactsPresenter.View, ContactsDialogListener {

  /**
   * Callback type that receives a contact list; an instance is stored through
   * setShowHiddenContactsListener.
   */
  public interface ShowHiddenContactsInterface {
    void onContactsChanged(List<ContactListInfo> contactListInfos);
  }

  @BindView(R.id.parent_layout)
  public ConstraintLayout rootlayout;
  @BindView(R.id.contact_list_title)
  public TextView tvTitle;
  @BindView(R.id.editTextSearch)
  public EditText etSearch;
  @BindView(R.id.clear_text)
  public ImageView imClearText;
  @BindView(R.id.recycler_view_contacts)
  public RecyclerView recyclerViewContacts;
  @BindView(R.id.cbSelectionAll)
  public CheckBox cbSelectAll;
  @BindView(R.id.button_import_contacts)
  public Button btImportContacts;
  @BindView(R.id.button_hide_contacts)
  public Button btHideContacts;
  @BindView(R.id.textviewSearchNotFound)
  public TextView tvSearchNotFound;
  @BindView(R.id.textviewMessage)
  public TextView tvMessage;

  @BindView(R.id.show_hidden_list)
  public TextView tvShowHiddenList;

  @BindView(R.id.layout_toolbar)
  public ConstraintLayout layoutToolbar;
  @BindView(R.id.layout_hideContactSearch)
  public ConstraintLayout layoutContactSearch;
  @BindView(R.id.layout_hideContacts)
  public ConstraintLayout layoutContacts;
  @BindView(R.id.shimmer_view)
  public ConstraintLayout layoutShimmer;

  /**
   * Contacts still visible; the adapter shows this list whenever the search field is empty.
   */
  public List<ContactListInfo> allContacts = new ArrayList<>();
  /**
   * Receives each contact moved out of allContacts after a successful hide, and is handed to
   * UnHideFragment.
   */
  public List<ContactListInfo> hiddenContacts = new ArrayList<>();
  /**
   * Contacts whose hide flag is set, in selection order; their size drives the hide button label
   * and the select-all box.
   */
  public List<ContactListInfo> selectedContacts = new ArrayList<ContactListInfo>();
  /**
   * Current progress dialog, kept so that updateSearchFragment can dismiss it.
   */
  public ProgressDialogFragment searchFragment;
  public ShowHiddenContactsInterface showHiddenContactsListener;


  public ContactListAdapter contactListAdapter;
  public ContactsPresenter presenter;

  /**
   * Set from fragment arguments; if either flag is true, an import starts as soon as the view is
   * created.
   */
  public Boolean importContactsActivity = false;
  public Boolean importContacts = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_contacts, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  /**
   * Joins numbers with ", " so a search can match them as one string, e.g. {"123","456"} gives
   * "123, 456" and an empty array gives "".
   */
  private String joinPhoneNumbers(String[] array) {
    StringBuilder stringBuilder = new StringBuilder();
    for (String str : array) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append(", ");
      }
      stringBuilder.append("");
      stringBuilder.append(str);
      stringBuilder.append("");
    }
    return stringBuilder.toString();
  }

  private void onClearSearchClick(View view) {
    // Clearing the text also fires the search TextWatcher, which restores the full list.
    tvSearchNotFound.setVisibility(View.GONE);
    etSearch.setText("");
  }

  private void confirmExit() {
    // With a pending selection, the dialog is built with disconnectOnConfirm false, so only its
    // cancel path finishes the activity.
    if (selectedContacts.size() > 0) {
      showConfirmDialog(false, "You haven\u2019t hidden the selected contacts. Are you sure you want to exit the page?",
              "Close", "Proceed");
    } else {
      requireActivity().finish();
    }
  }

  private void showDisconnectConfirmation() {
    showConfirmDialog(true, getString(R.string.import_contacts_message),
            "Disconnect", "Cancel");
  }

  /**
   * Copies the selected ids in selection order, e.g. ids 7 then 3 give [7, 3], and sends them
   * under "contact_ids"; an empty selection sends nothing.
   */
  private void onHideContactsClick(View view) {
    if (selectedContacts.size() > 0) {
      int hideContacts[] = new int[selectedContacts.size()];
      int i = 0;
      for (ContactListInfo info : selectedContacts) {
        hideContacts[i] = info.getId();
        i++;
      }

      HashMap<String, Object> params = new HashMap<>();
      params.put("contact_ids", hideContacts);
      presenter.hideContacts(params);

    }
  }

  private void onImportContactsClick(View view) {
    presenter.importContacts();
  }

  /**
   * Any exception while dismissing is swallowed, so calling this with no dialog or a detached one
   * has no effect.
   */
  public void updateSearchFragment() {
    try {
      // Dismiss the progress dialog if it is currently shown
      if ((searchFragment != null) && (searchFragment.isAdded())) {
        searchFragment.dismissDialog();
      }
    } catch (Exception e) {

    }
  }

  @Override
  public void onContactsLoaded(List<ContactListInfo> contacts) {
    // Keeps the presenter's list object itself, so later hides add to that same list.
    hiddenContacts = contacts;
  }

  /**
   * Replaces the visible list and logs "contacts_imported" on every call, whether or not
   * importCalled is set.
   */
  @Override
  public void onContactsUpdated(List<ContactListInfo> response, Boolean importCalled) {
    allContacts = response;
    contactListAdapter.replaceContacts(allContacts);
    AppApplication.instance.eventLogger.logEvent("contacts_imported", null);

    // Without an import, only the message and import button show; after an import, the hide button
    // and hidden-list link take their place.
    if (!importCalled) {
      tvMessage.setVisibility(View.VISIBLE);
      btHideContacts.setVisibility(View.INVISIBLE);
      btImportContacts.setVisibility(View.VISIBLE);
      tvShowHiddenList.setVisibility(View.INVISIBLE);

    } else {
      tvMessage.setVisibility(View.GONE);
      btHideContacts.setVisibility(View.VISIBLE);
      btImportContacts.setVisibility(View.GONE);
      tvShowHiddenList.setVisibility(View.VISIBLE);

    }

    // An import that returns no visible contacts means every contact is already hidden, so the
    // message says so and the hide button stays grey.
    if (importCalled && response.isEmpty()) {

      tvMessage.setText("All contacts have been hidden. To manage \nhidden contacts, go to the hidden list.");
      tvMessage.setVisibility(View.VISIBLE);
      tvSearchNotFound.setVisibility(View.GONE);
      btHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
      btHideContacts.setTextColor(requireContext().getResources().getColor(R.color.edit_text_baseline_grey));
    }
  }

  @Override
  public void showMessage(String message) {
    AppUtils.showTemporaryMessage(null, rootlayout, message);
  }

  public void setShowHiddenContactsListener(ShowHiddenContactsInterface showHiddenListener) {
    this.showHiddenContactsListener = showHiddenListener;
  }

  /**
   * A false status leaves the lists, the selection and the button unchanged, so the user can retry
   * the same hide.
   */
  @Override
  public void onStatusChanged(Boolean status) {
    if (status) {
      // Move the hidden contacts from the visible list to the hidden list
      for (ContactListInfo info : selectedContacts) {
        if (info.getHide()) {
          info.setHide(false);
          allContacts.remove(info);
          hiddenContacts.add(info);
        }
      }

      contactListAdapter.replaceContacts(allContacts);
      btHideContacts.setText(getString(R.string.hide_contacts));
      btHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
      btHideContacts.setTextColor(requireContext().getResources().getColor(R.color.edit_text_baseline_grey));
      // The selection is emptied only after the move, since the loop reads it.
      selectedContacts.clear();

      // A checked select-all means the whole list was hidden, so the message and unchecked box
      // apply even before allContacts is checked for emptiness.
      if (cbSelectAll.isChecked() || allContacts.isEmpty()) {
        tvMessage.setText("All contacts have been hidden. To manage \nhidden contacts, go to the hidden list.");
        tvMessage.setVisibility(View.VISIBLE);
        btHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
        btHideContacts.setTextColor(requireContext().getResources().getColor(R.color.edit_text_baseline_grey));

        cbSelectAll.setChecked(false);
        tvSearchNotFound.setVisibility(View.GONE);
      }

      // Clearing the query makes afterTextChanged restore the full list, which the adapter
      // already holds from the replace above.
      etSearch.setText("");
    }
  }

  @Override
  public void onUnhideConfirmed(Boolean result) {

  }

  /**
   * A true result finishes the host activity; false leaves the screen open.
   */
  @Override
  public void onUnhideResult(Boolean result) {
    if (result) {
      requireActivity().finish();
    }
  }

  /**
   * The flag picks which button acts: when true, confirming calls disconnectContacts and
   * cancelling does nothing; when false, cancelling finishes the activity and confirming does
   * nothing here.
   */
  public void showConfirmDialog(final Boolean disconnectOnConfirm, String body
          , String positive, String negative) {
    ConfirmDialog confirmDialog = new ConfirmDialog();
    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void onConfirm(Boolean result) {
        if (disconnectOnConfirm) {
          presenter.disconnectContacts();
        }
      }

      @Override
      public void onCancel(Boolean result) {
        if (!disconnectOnConfirm) {
          requireActivity().finish();
        }
      }
    });
    confirmDialog.setCancelable(true);
    confirmDialog.setContent(body, positive, negative);

    // If showing the dialog fails, the stack trace is printed and the screen stays as it was, with
    // no dialog.
    try {
      confirmDialog.show(getParentFragmentManager(), "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Restores the content: toolbar and search are enabled again and the list replaces the shimmer
   * placeholder.
   */
  @Override
  public void onDialogClosed() {
    layoutToolbar.setEnabled(true);
    layoutContactSearch.setEnabled(true);
    layoutContacts.setVisibility(View.VISIBLE);
    layoutShimmer.setVisibility(View.GONE);
  }

  @Override
  public void onDialogDismissed() {
    updateSearchFragment();
  }

  /**
   * Disables the toolbar and search and swaps the list for the shimmer placeholder, until
   * onDialogClosed reverses it.
   */
  @Override
  public void onSheetClosed() {
    layoutToolbar.setEnabled(false);
    layoutContactSearch.setEnabled(false);
    layoutContacts.setVisibility(View.GONE);
    layoutShimmer.setVisibility(View.VISIBLE);

  }

  /**
   * Dismisses any earlier progress dialog first, so the field only ever refers to the dialog just
   * shown; it cannot be cancelled by the user, and failures to show are ignored.
   */
  public void showImportProgress() {
    updateSearchFragment();
    searchFragment = new ProgressDialogFragment();
    try {
      searchFragment.setCancelable(false);
      searchFragment.show(getActivity().getSupportFragmentManager(), "");
    } catch (Exception e) {
    }
  }

  @Override
  public void onLoadingRequested() {
    showImportProgress();
  }

  /**
   * Both back paths go through confirmExit, so a pending selection always asks before leaving.
   */
  public void onBackPress() {
    confirmExit();
  }

  @OnClick
  public void onBackPressClicked() {
    confirmExit();
  }

  /**
   * The sheet's disconnect action leads to a second confirmation rather than disconnecting at
   * once.
   */
  @OnClick
  public void onMenuClick() {
    MenuBottomSheet menuBottomSheet = new MenuBottomSheet();
    menuBottomSheet.setOnDisconnectClick(() -> {
      showDisconnectConfirmation();
    });

    try {
      menuBottomSheet.show(requireActivity().getSupportFragmentManager(), "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    presenter = new ContactsPresenter(this, requireContext());
    Bundle arguments = getArguments();

    // Without arguments, both flags keep their false defaults and the current list is fetched.
    if (arguments != null) {
      importContactsActivity = arguments.getBoolean("IMPORT_CONTACTS_ACTIVITY", false);
      importContacts = arguments.getBoolean("IMPORT_CONTACTS", false);
    }

    // Import right away when opened for importing, otherwise load the current list
    if (importContactsActivity || importContacts) {
      presenter.importContacts();
    } else {
      presenter.fetchContacts();
    }

    contactListAdapter = new ContactListAdapter(this, false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);

    recyclerViewContacts.addItemDecoration(new DividerItemDecoration(recyclerViewContacts.getContext()
            , RecyclerView.VERTICAL));
    recyclerViewContacts.setLayoutManager(layoutManager);
    recyclerViewContacts.setAdapter(contactListAdapter);

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Select-all works only on the full list, so it is disabled while a query is present.
        cbSelectAll.setEnabled(s.length() == 0);

        if (s.length() == 0) {
          imClearText.setVisibility(ImageView.GONE);
          tvSearchNotFound.setVisibility(View.GONE);
        } else {
          imClearText.setVisibility(ImageView.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only non-empty text filters. Empty text restores the full list.
        if (s.length() > 0) {
          filterContacts(s.toString());
        } else {
          // Restores the full list; a filtered list is only ever passed to the adapter, never
          // stored in allContacts.
          contactListAdapter.replaceContacts(allContacts);
        }
      }
    });
    btHideContacts.setOnClickListener(view1 -> onHideContactsClick(view1));
    btImportContacts.setOnClickListener((view1) -> onImportContactsClick(view1));
    imClearText.setOnClickListener(view1 -> onClearSearchClick(view1));
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before the bound views are released by super.onDestroyView.
    presenter.detach();
    super.onDestroyView();
  }

  @OnClick
  public void selectAllContacts() {
    // Needs more than one contact; with one or none, the box is forced back to unchecked and
    // nothing is selected.
    if (allContacts.size() > 1) {
      // The selection is rebuilt from scratch, so unchecking leaves it empty; the remove call then
      // acts on an empty list.
      selectedContacts.clear();
      for (ContactListInfo info : allContacts) {
        info.setHide(cbSelectAll.isChecked());
        if (!info.getHide()) {
          selectedContacts.remove(info);
        } else {
          selectedContacts.add(info);
        }
      }
      contactListAdapter.replaceContacts(allContacts);
      if (selectedContacts.size() > 0) {
        // Always plural here, e.g. 5 contacts checked gives "Hide Contacts (5)".
        btHideContacts.setText("Hide Contacts (" + selectedContacts.size() + ")");
        btHideContacts.setBackgroundResource(R.drawable.background_wine_radius_10);
        btHideContacts.setTextColor(requireContext().getResources().getColor(R.color.white));
      } else {
        btHideContacts.setText(getString(R.string.hide_contacts));
        btHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
        btHideContacts.setTextColor(requireContext().getResources().getColor(R.color.edit_text_baseline_grey));
      }
    } else {
      cbSelectAll.setChecked(false);
    }
  }

  @OnClick
  public void showHiddenContacts() {
    UnHideFragment unHideFragment = new UnHideFragment();
    // Passes the hidden list object itself, not a copy, to the unhide screen.
    unHideFragment.setContactList(hiddenContacts);
    unHideFragment.setCallback(new UnHideFragment.ContactsCallback() {
      @Override
      public void onContactsSelected(List<ContactListInfo> contacts) {
        allContacts.addAll(contacts);
        // Restored contacts are merged and sorted by ascending id, e.g. ids [2, 5] plus [3] become
        // [2, 3, 5].
        Collections.sort(allContacts, (contact, t1) -> contact.getId().compareTo(t1.getId()));
        contactListAdapter.replaceContacts(allContacts);

        // Once any contact is visible again, the all-hidden message is hidden; the button is
        // greyed because nothing is selected.
        if(allContacts.size() > 0){
          tvMessage.setText("All contacts have been hidden. To manage \nhidden contacts, go to the hidden list.");
          tvMessage.setVisibility(View.GONE);
          btHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
          btHideContacts.setTextColor(requireContext().getResources().getColor(R.color.edit_text_baseline_grey));
        }
      }
    });
    FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    // Added over the hide_contacts_layout container and put on the back stack, so back returns
    // here; commitAllowingStateLoss lets the commit proceed even after state is saved.
    fragmentTransaction.add(R.id.hide_contacts_layout, unHideFragment, "UnHideFragment");
    fragmentTransaction.addToBackStack("UnHideFragment");
    fragmentTransaction.commitAllowingStateLoss();
  }

  @Override
  public void onContactToggled(ContactListInfo contactInfo) {

    // Relies on the contact's hide flag already holding its new value; a set flag adds it to the
    // selection, a cleared flag removes it.
    if (contactInfo.getHide()) {
      selectedContacts.add(contactInfo);
    } else {
      selectedContacts.remove(contactInfo);
    }

    if (selectedContacts.size() > 0) {
      // One contact gives "Hide Contact (1)" and two give "Hide Contacts (2)".
      String hideText = (selectedContacts.size() == 1) ? "Hide Contact (" : "Hide Contacts (";
      btHideContacts.setText(hideText + selectedContacts.size() + ")");
      btHideContacts.setTextColor(requireContext().getResources().getColor(R.color.white));
      btHideContacts.setBackgroundResource(R.drawable.background_wine_radius_10);
    } else {
      btHideContacts.setText(getString(R.string.hide_contacts));
      btHideContacts.setTextColor(requireContext().getResources().getColor(R.color.edit_text_baseline_grey));
      btHideContacts.setBackgroundResource(R.drawable.contacts_button_disable);
    }

    // The box follows the counts, e.g. 3 visible contacts all selected checks it, and deselecting
    // one unchecks it.
    if (allContacts.size() == selectedContacts.size()) {
      cbSelectAll.setChecked(true);
    } else {
      cbSelectAll.setChecked(false);
    }
  }

  public void filterContacts(String query) {
    List<ContactListInfo> filteredList = new ArrayList<>();

    for (ContactListInfo info : allContacts) {
      // Names match regardless of case, but phone numbers match exactly against the joined string,
      // so "3, 4" matches {"123","456"} across two numbers.
      if (info.getName().toLowerCase().contains(query.toLowerCase()) || joinPhoneNumbers(info.getPhoneNumber()).contains(query)) {
        filteredList.add(info);
      }
    }

    contactListAdapter.replaceContacts(filteredList);
    if (filteredList.size() > 0) {
      tvSearchNotFound.setVisibility(View.GONE);
    } else {
      // The empty-result text quotes the raw query in curly quotes, e.g. "No results found for
      // ‘ann’".
      tvSearchNotFound.setVisibility(View.VISIBLE);
      tvSearchNotFound.setText("No results found for \u2018" + query + "\u2019");
    }
  }
}
