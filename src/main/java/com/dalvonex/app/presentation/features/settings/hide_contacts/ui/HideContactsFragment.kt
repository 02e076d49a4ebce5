/*
 * Shows a screen whose action button opens the contacts destination and whose icon button pops
 * back. An import click checks both READ_CONTACTS and WRITE_CONTACTS. If both are granted it
 * navigates at once; otherwise it requests both, and the launcher callback navigates only when
 * both come back granted. Both routes pass true and the own info's can_import_contact flag from
 * the activity-scoped SharedViewModel.
 */
package com.dalvonex.app.presentation.features.settings.hide_contacts.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import databinding.ProfileBinding
import navigation.NavGraphDirections
import app.util.disableViewTemporarily
class HideContactsFragment : HideContactsFragmentBase(R.layout.profile) {

    /**
     * Scoped to the host activity, so ownInfo is the same instance other fragments of that
     * activity see.
     */
    private val viewModelDelegate by activityViewModels<SharedViewModel>()
    private val sharedViewModel: SharedViewModel get() = viewModelDelegate

    lateinit var navController: NavController
    private lateinit var binding: ProfileBinding

    private var contactsImportEnabled: Boolean = true

    /**
     * Registered in a property initializer so it exists before the fragment is created, as the
     * result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val readGranted = result[Manifest.permission.READ_CONTACTS] == true
            val writeGranted = result[Manifest.permission.WRITE_CONTACTS] == true

            // If only one permission is granted, for example read but not write, nothing happens
            // and the user stays here.
            if (readGranted && writeGranted) {
                // ownInfo must already be set; if it is null, !! throws.
                val info = sharedViewModel.ownInfo!!
                val dir = NavGraphDirections.startContacts(
                    true,
                    info.can_import_contact
                )
                navController.navigate(dir)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileBinding.bind(view)
        navController = findNavController()

        observeImportState()
        binding.actionButton.setOnClickListener { onImportClick(it) }
        binding.iconImage.setOnClickListener { onCancelClick(it) }
    }

    private fun observeImportState() {
        sharedViewModel.readyState
            .observe(viewLifecycleOwner) { enabled -> contactsImportEnabled = enabled }
    }

    private fun onImportClick(v: View) {
        v.disableViewTemporarily()
        if (!hasContactsPermission()) {
            requestContactsPermission()
        } else {
            val info = sharedViewModel.ownInfo!!
            navController.navigate(NavGraphDirections.startContacts(true, info.can_import_contact))
        }
    }

    private fun onCancelClick(v: View) {
        v.disableViewTemporarily()
        navController.popBackStack()
    }

    /**
     * && short-circuits, so READ_CONTACTS is checked only when WRITE_CONTACTS is granted.
     */
    private fun hasContactsPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED

    private fun requestContactsPermission() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
            )
        )
    }
}
