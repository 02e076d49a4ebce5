/*
 * Shows a screen that asks for permission to read and write contacts and then opens the contact
 * import destination, or lets the user leave. The enable button checks both permissions. If either
 * is missing, it launches a combined request, and the result callback navigates only when both
 * come back granted. If both are already held, it navigates at once. Both paths pass true and
 * ownInfo's can_import_contact, so ownInfo must be non-null by then or the !! throws. The launcher
 * is created as a property initializer so that it is registered before the fragment starts, which
 * the Activity Result API requires.
 */
package com.dalvonex.app.ui.menu.HideContacts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.viewmodels.HomeViewModel
import databinding.HideContactsBinding
import navigation.AppDestinations
import androidx.fragment.app.Fragment
import app.util.disableViewTemporarily

class HideContactsFragment : Fragment(R.layout.hide_contacts) {

    private lateinit var binding: HideContactsBinding
    lateinit var navController: NavController
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Stays true until boolLiveData delivers its first value.
     */
    private var hideContacts = true

    // Register Activity Result Launcher for permissions request
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions[Manifest.permission.READ_CONTACTS] == true &&
                permissions[Manifest.permission.WRITE_CONTACTS] == true) {
                // Both permissions granted
                val action = AppDestinations.importContacts(true, viewModel.ownInfo!!.can_import_contact)
                // If either permission is denied, the callback does nothing and the user stays on
                // this screen.
                navController.navigate(action)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HideContactsBinding.bind(view)
        // The click handlers and the permission callback both navigate through this controller, so
        // it must be assigned before any of them can run.
        navController = findNavController()

        observeHideContacts()

        // Enable Contacts Click
        binding.enableContactsButton.setOnClickListener {
            it.disableViewTemporarily()
            // Navigation happens from the permission callback, or directly from this click when
            // both permissions are already held.
            if (!hasContactsPermission()) {
                // The user's answer is delivered to the permissionLauncher callback, not returned
                // here.
                requestContactsPermission()
            } else {
                navController.navigate(AppDestinations.importContacts(true, viewModel.ownInfo!!.can_import_contact))
            }
        }

        // Skip Button
        binding.skipButton.setOnClickListener {
            it.disableViewTemporarily()
            // Pops back to the previous destination without importing anything.
            navController.navigateUp()
        }
    }

    // Observe hide_contacts LiveData
    private fun observeHideContacts() {
        // Because the observer is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed and attached again on each onViewCreated.
        viewModel.boolLiveData.observe(viewLifecycleOwner) { value ->
            hideContacts = value
        }
    }

    // Check for Contacts permissions (READ and WRITE)
    private fun hasContactsPermission(): Boolean {
        // Both permissions must be granted for this to return true. For example, READ granted but
        // WRITE denied gives false, and the click then requests both again.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    // Request Contacts permissions using Activity Result API
    private fun requestContactsPermission() {
        // The result map is keyed by permission name, so the order of this array does not affect
        // the check in the callback.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
            )
        )
    }
}
