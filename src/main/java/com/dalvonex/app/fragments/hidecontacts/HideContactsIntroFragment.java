/*
 * Asks for the contacts permissions before contacts are imported. The import button checks that
 * both READ_CONTACTS and WRITE_CONTACTS are granted; if so it reports success to the listener at
 * once, otherwise it requests both and checks again in onRequestPermissionsResult. A denial leads
 * to a dialog pointing the user to this app's settings page. setListener must be called before the
 * button is tapped, since both success paths call the listener.
 */
package com.dalvonex.app.fragments.hidecontacts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;

import androidx.core.content.ContextCompat;
import unnamed.MessageDialog;

public class HideContactsIntroFragment extends Fragment {

  public interface HideContactsIntroInterface {
    void onPermissionResult(Boolean permissionStatus);
  }

  @BindView(R.id.button_import_contacts)
  public Button buttonImportContacts;

  /**
   * Receives true once both permissions are held; no path in this class reports false.
   */
  public HideContactsIntroInterface listener;


  /**
   * Confirming finishes this screen's activity and opens the app's details page in system
   * settings, addressed by its package name. The second button text is empty and dismissing does
   * nothing.
   */
  private void showSettingsPrompt() {
    MessageDialog messageDialog = new MessageDialog();
    messageDialog.setListener(new MessageDialog.MessageDialogListener() {
      @Override
      public void onPositiveClick(String result) {
        requireActivity().finish();
        if (Build.VERSION.SDK_INT >= 23) {
          Intent intent = new Intent();
          intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
          intent.setData(uri);
          startActivity(intent);

        } else {
          startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
      }

      @Override
      public void dismissClicked() {
      }
    });

    messageDialog.setContent("To import contacts, please enable access to Contacts in Settings.", "Go to Settings", "");

    try {
      messageDialog.show(requireActivity().getSupportFragmentManager(), "");

    } catch (Exception e) {
    }
  }

  /**
   * True only when both are granted; one missing permission is enough to request both again.
   */
  private boolean hasContactPermissions() {
    return (ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.WRITE_CONTACTS)
            == PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.READ_CONTACTS)
            == PackageManager.PERMISSION_GRANTED);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_hide_contacts_intro, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  public void setListener(HideContactsIntroInterface listener) {
    this.listener = listener;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    buttonImportContacts.setOnClickListener((view1) -> onImportClick(view1));
  }

  /**
   * When both permissions are already held, a tap goes on as a grant does.
   */
  private void onImportClick(View view) {
    if (!hasContactPermissions()) {
      requestContactPermissions();
    } else {
      listener.onPermissionResult(true);
    }
  }

  /**
   * Rechecks the granted state instead of reading grantResults, so granting only one of the two
   * still ends at the settings prompt. The case value must match the code passed in
   * requestContactPermissions.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      case 12121: {
        if (hasContactPermissions()) {
          listener.onPermissionResult(true);
        } else {
          showSettingsPrompt();
        }
      }
    }
  }

  private void requestContactPermissions() {
    requestPermissions(new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS}, 12121);
  }

  /**
   * Wired to the back button by the generated binding; closes the host activity without asking.
   */
  @OnClick
  public void onBackPress(){
    requireActivity().finish();
  }
}
