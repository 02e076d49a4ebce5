/*
 * Runs the screen for hiding contacts, showing each step as a fragment in one container. On
 * creation it reads the IMPORT_CONTACTS extra and checks the contacts permissions. If both are
 * granted it opens the contacts list directly; otherwise it opens an intro, and finishing the
 * intro opens the list. Choosing contacts in the list stacks an un-hide screen on top. Back
 * presses go to whichever of those two fragments is showing before the default handling.
 */
package com.dalvonex.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dalvonex.app.R;
import com.dalvonex.app.fragments.hidecontacts.ContactsFragment;
import com.dalvonex.app.fragments.hidecontacts.HideContactsIntroFragment;
import com.dalvonex.app.fragments.hidecontacts.UnHideFragment;
import com.dalvonex.app.models.responses.ContactListInfo;

import java.util.List;

import app.util.AppUtils;
import unnamed.LocaleContextWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;

public class HideContactsActivity extends AppCompatActivity {

  @BindView(R.id.hide_contacts_layout)
  public FrameLayout frameLayout;

  /**
   * Filled from the intent in onCreate before any fragment is shown; putBoolean unboxes it, so it
   * must not be null when showContactsFragment runs.
   */
  public Boolean importContacts;

  /**
   * isComingIntro is true when reached from the intro and false at startup with permissions
   * already granted; it goes under IMPORT_CONTACTS, while the activity's own extra goes under
   * IMPORT_CONTACTS_ACTIVITY.
   */
  private void showContactsFragment(Boolean isComingIntro){
    Bundle bundle = new Bundle();
    bundle.putBoolean("IMPORT_CONTACTS_ACTIVITY", importContacts);
    bundle.putBoolean("IMPORT_CONTACTS", isComingIntro);
    ContactsFragment contactsFragment = new ContactsFragment();
    contactsFragment.setArguments(bundle);
    // The list reports the chosen contacts back through this callback, which opens the un-hide
    // screen.
    contactsFragment.setShowHiddenContactsListener(this::onContactsChosen);
    // Replace the container with the contacts list and keep it on the back stack
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    fragmentTransaction.replace(R.id.hide_contacts_layout, contactsFragment, "ContactsFragment");
    fragmentTransaction.addToBackStack("ContactsFragment");
    // commitAllowingStateLoss lets the change go through even after the activity saved its state,
    // at the risk of the change being missing after a restore.
    fragmentTransaction.commitAllowingStateLoss();
  }

  private void showIntroFragment(){
    HideContactsIntroFragment hideContactsIntroFragment = new HideContactsIntroFragment();
    hideContactsIntroFragment.setListener(this::onIntroFinished);
    // Replace the container with the intro, without a back stack entry
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    fragmentTransaction.replace(R.id.hide_contacts_layout, hideContactsIntroFragment, "HideContactsIntroFragment");
    fragmentTransaction.commitAllowingStateLoss();
  }

  private void showUnHideFragment(List<ContactListInfo> contactList){
    UnHideFragment unHideFragment = new UnHideFragment();
    unHideFragment.setContactList(contactList);
    // Add the un-hide screen on top of the current one and keep it on the back stack
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    // Adding instead of replacing keeps the contacts list alive underneath, so popping this entry
    // shows the list as it was left.
    fragmentTransaction.add(R.id.hide_contacts_layout, unHideFragment, "UnHideFragment");
    fragmentTransaction.addToBackStack("UnHideFragment");
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * Both READ_CONTACTS and WRITE_CONTACTS must be granted; if either is missing, onCreate shows
   * the intro instead.
   */
  private boolean hasContactsPermissions() {
    return ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
  }

  // Callbacks

  private void onContactsChosen(List list) {
    // The raw list is passed through unchecked as ContactListInfo entries.
    showUnHideFragment(list);
  }

  private void onIntroFinished(Boolean permissionNotGranted) {
    // The flag is ignored: finishing the intro always opens the contacts list with isComingIntro
    // set to true.
    showContactsFragment(true);
  }


  // Overrides

  @Override
  public void attachBaseContext(Context newBase) {
    // Wrapping the base context here applies the app's locale to the resources this activity
    // loads.
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
  }

  @Override
  public void onBackPressed(){
    // Handle Back press in own way
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.hide_contacts_layout);

    if (fragment instanceof ContactsFragment) {
      ((ContactsFragment) fragment).onBackPress();
    }else if (fragment instanceof UnHideFragment){
      ((UnHideFragment) fragment).onBackPress();
    } else {
      // Reached for the intro or an empty container, where the default back handling applies.
      super.onBackPressed();
    }
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    AppUtils.prepareActivity(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hide_contacts);
    getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    // Defaults to false when the extra is absent, which keeps the field non-null.
    importContacts = getIntent().getBooleanExtra("IMPORT_CONTACTS", false);
    if (hasContactsPermissions()){
      showContactsFragment(false);
    }else{
      showIntroFragment();
    }
  }


}
