/*
 * Collects onboarding basics (first name, email, a date of birth typed into three numeric fields,
 * gender and an optional location) and hands them to the activity-scoped SharedViewModel. Every
 * text change and gender pick re-runs isFormValid to swap the next-button icon. A tap on that
 * button either shows an age confirmation dialog whose confirm action calls submitProfile, or runs
 * validateInputs to show the first failing rule. Tapping the location prompt runs a permission
 * request, a location-settings check, one fused location fix and a view-model lookup that writes
 * an address into the prompt. A countdown, whose length is read once from Firebase, hides the
 * prompt if no address arrives in time, and a hidden prompt drops the address requirement.
 */
package com.dalvonex.app.presentation.features.onBoarding.ui

import app.util.EventLogger

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.discover.GeneralInformation
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.onBoarding.viewmodel.OnboardingViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import dagger.hilt.android.AndroidEntryPoint

import app.binding.EditTextFormBinding

import app.ui.dialog.AlertDialogFragment

import app.util.Logger
import app.util.AppUtils.calculateAge
import app.util.disableViewTemporarily as disableClickTemporarily
import app.util.logException
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class BasicInfoFragment : Hilt_BasicInfoFragment(R.layout.edit_text_form) {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView; callbacks that can fire
     * after the view is gone check this field instead of binding.
     */
    private var _binding: EditTextFormBinding? = null
    /**
     * Throws a NullPointerException if read while no view exists, so use it only from code that
     * runs while the view is alive.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var geneicTwoBottonDialog: AlertDialogFragment
    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * Fragment-scoped; it supplies the address lookup for a fix in onLocationReceived.
     */
    private val onboardingViewModel: OnboardingViewModel by viewModels()

    /**
     * Activity-scoped, so the profile, readyState and generalInformationListener are shared with
     * the host and other onboarding screens.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Not a date picker value: each of the three numeric field watchers rebuilds it as
     * "day/month/year" from the trimmed field texts, e.g. "05/07/1999". It stays empty until one
     * of those fields changes.
     */
    private var dateOfBirth: String = ""
    /**
     * Label text of the checked radio button; stays null until the user picks one, which keeps the
     * form invalid.
     */
    private var gender: String? = null
    private val calendar: Calendar = Calendar.getInstance()
    private val currentYear: Int = calendar[Calendar.YEAR]

    private var datePickerDialog: DatePickerDialog? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var locationCallback: LocationCallback? = null
    private lateinit var mLocationRequest: LocationRequest
    /**
     * Cached grant state set by the permission paths; onConfirmClick trusts it to skip the
     * permission request.
     */
    private var locationPermissionGranted = false

    /**
     * Set only when an address lookup succeeds, and copied to the profile only when both
     * coordinates are present.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * Replaced by the Firebase value in onViewCreated; it only affects timers built after it
     * changes.
     */
    var locationTimeoutMillis: Long = 5000 // default

    /**
     * Mirrors sharedViewModel.readyState; while false, the next button and the dialog's confirm
     * action do nothing.
     */
    private var enabled = true

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The rest of the teardown stops timer and location callbacks that would otherwise run
        // against a view that no longer exists.
        datePickerDialog?.dismiss()
        locationTimer?.cancel()
        // locationCallback is only non-null after startLocationUpdates has initialised
        // fusedLocationClient, so the lateinit client is never read uninitialised here.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = null
    }

    /**
     * Activity-result launchers must be registered before the fragment starts, which is why both
     * are property initialisers rather than being created on click.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        onPermissionsResult(permissions)
    }

    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The user accepted the location-settings change, so the fix can now be requested.
            requestLocation()
        } else {
            hideLocationPrompt()
        }
    }

    private var locationTimer: CountDownTimer? = null

    private fun startLocationTimer() {
        // Builds the timer without starting it; startLocationUpdates starts it. With the default
        // 5000 ms it fires onFinish about five seconds after a location request begins.
        locationTimer = object : CountDownTimer(locationTimeoutMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // The timer can outlive the view, so it reads _binding rather than binding.
                _binding?.let { b ->
                    if (b.messageText.isVisible && getAddress().isEmpty()) {
                        // No address came back in time, so the prompt is hidden; once hidden,
                        // neither validator requires an address.
                        hideLocationPrompt()
                    }
                }
            }
        }
    }

    private fun startLocationUpdates() {
        // cancel followed by start restarts the countdown from its full length on every tap that
        // reaches here.
        locationTimer?.cancel()
        locationTimer?.start()
        // Fixes every 2000 ms (no faster than 1000 ms) at low-power accuracy, but the callback is
        // removed after the first fix, so in practice only one is used.
        mLocationRequest = LocationRequest.create()
            .setInterval(2000)
            .setFastestInterval(1000)
            .setPriority(LocationRequest.PRIORITY_LOW_POWER)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // The client and request must exist before this call, because both the settings check and
        // requestLocation read them.
        checkLocationSettings()
    }

    fun onLocationReceived(location: Location) {
        // Unregisters right away so later fixes do not start more address lookups.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = null

        try {
            // viewLifecycleOwner throws once the view is destroyed; the surrounding catch absorbs
            // that for a late fix.
            val owner = viewLifecycleOwner
            // The observer runs only while the view lifecycle is active, so binding is safe inside
            // it.
            onboardingViewModel.formattedLocation(location).observe(owner) { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        binding.progressBar.isVisible = false
                        // Filling the prompt with the address is what makes getAddress non-empty,
                        // which satisfies both validators and stops the timer from hiding the
                        // prompt.
                        binding.messageText.text = response.data.formatted_address
                        latitude = location.latitude
                        longitude = location.longitude
                    }
                    is ApiResponse.Loading -> {
                        binding.progressBar.isVisible = true
                    }
                    is ApiResponse.Error -> {
                        binding.progressBar.isVisible = false
                        // A failed lookup hides the prompt, so the address becomes optional and
                        // the coordinates stay unset.
                        hideLocationPrompt()
                    }
                }
            }
        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()
        }
    }

    private fun requestLocation() {
        // Removes any earlier callback so repeated taps never leave two registrations alive.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Uses the first location in the batch; an empty batch gives up and hides the
                // prompt.
                if (locationResult.locations.isNotEmpty()) {
                    locationResult.locations.firstOrNull()
                        ?.let { onLocationReceived(it) }
                } else hideLocationPrompt()
            }
        }
        // The permission is checked again because requestLocationUpdates needs it granted; if
        // neither fine nor coarse is granted, the callback is built but never registered.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationCallback?.let {
                // Callbacks are delivered on the main thread, so onLocationReceived can touch
                // views directly.
                fusedLocationClient.requestLocationUpdates(mLocationRequest, it, Looper.getMainLooper())
            }
        }
    }

    private fun isValidDate(date: String): Boolean {
        // Day 1–31 and month 1–12, each with an optional leading zero, then a year from 1900 to
        // 2099, separated by "/", "." or "-".
        val regex = "(0?[1-9]|[12][0-9]|3[01])[/.-](0?[1-9]|1[012])[/.-]((19|20)\\d\\d)"
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(date)
        // The length of 10 forces two-digit day and month: "5/7/1999" matches the pattern but is
        // rejected, while "05/07/1999" passes.
        if (date.length != 10 || !matcher.matches()) return false
        // matches() has already consumed the input, so the matcher is reset before find() re-reads
        // the groups.
        matcher.reset()
        if (matcher.find()) {
            val day = matcher.group(1)
            val month = matcher.group(2)
            val year = matcher.group(3).toInt()
            // The month group may keep its leading zero, so both spellings are compared;
            // "31/04/2000" returns false.
            if (day == "31" && (month == "4" || month == "6" || month == "9" || month == "11" || month == "04" || month == "06" || month == "09")) return false
            if (month == "2" || month == "02") {
                // Years divisible by 4 allow 29 February: "29/02/2024" passes, "30/02/2024" fails,
                // and "29/02/2023" is rejected on the next line.
                if (year % 4==0) return day != "30" && day != "31"
                if (day == "29" || day == "30" || day == "31") return false
            }
            return true
        }
        return false
    }

    private fun isFormValid(): Boolean {
        // First name is read from notesInput and must be at least 3 characters; these checks use
        // the untrimmed text, unlike validateInputs.
        if (binding.notesInput.text.toString().isEmpty() || binding.notesInput.text.toString().length < 3) return false
        if (binding.nameInput.text.toString().isEmpty()) return false

        // The email is read from nameInput.
        val email = binding.nameInput.text.toString()
        if (!email.matches(Regex("[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}[A-Za-z]{2,8}"))) return false

        if (!isValidDate(dateOfBirth)) return false
        // The address counts only while the prompt is visible; after the timer or a failure hides
        // it, the form can be valid without one.
        if (binding.messageText.visibility== View.VISIBLE) {
            if(binding.messageText.text.toString().isEmpty()) return false
        }

        return gender.isNullOrEmpty().not()
    }

    /**
     * Called only when isFormValid failed; it shows one message for the first rule that fails, in
     * this order, and then stops.
     */
    private fun validateInputs() {
        if (getFirstName().isEmpty()) return showTemporaryMessage(requireContext(), binding.root, getString(R.string.this_field_is_required))

        if (getFirstName().length < 3) {
            val msg = "Please enter your complete first name."
            return showTemporaryMessage(requireContext(), binding.root, msg)
        }

        if (getEmail().isEmpty()) return showTemporaryMessage(requireContext(), binding.root, getString(R.string.this_field_is_required))

        // dateOfBirth becomes "//" once the three date fields have been edited and then cleared,
        // so this check passes and the later date-validity message appears instead.
        if (dateOfBirth.isEmpty()) return showTemporaryMessage(requireContext(), binding.root, getString(R.string.this_field_is_required))

        if (binding.messageText.visibility == View.VISIBLE && getAddress().isEmpty()) return showTemporaryMessage(requireContext(), binding.root, getString(R.string.this_field_is_required))

        // Gender is checked before the email pattern, so a missing gender is reported even when
        // the email is also malformed.
        if (gender.isNullOrEmpty()) return showTemporaryMessage(requireContext(), binding.root, getString(R.string.this_field_is_required))

        val email = getEmail()
        if (!email.matches(Regex("[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}[A-Za-z]{2,8}"))) {
            return showTemporaryMessage(requireContext(), binding.root, getString(R.string.email_address_is_invalid))
        }
        if (!isValidDate(dateOfBirth)) {
            return showTemporaryMessage(requireContext(), binding.root, "Please enter valid date.")
        }
    }

    private fun hideLocationPrompt() {
        // Also called from timer, settings and location callbacks that can arrive after
        // onDestroyView.
        if (_binding != null) {
            locationTimer?.cancel()
            binding.messageText.visibility = View.GONE
        }
    }

    /**
     * The returned map is ignored; the actual grant state is queried again, with fine tried before
     * coarse, so a coarse-only grant still starts location updates.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        when {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                locationPermissionGranted = true
                startLocationUpdates()
            }
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                locationPermissionGranted = true
                startLocationUpdates()
            }
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED -> {
                locationPermissionGranted = false
                hideLocationPrompt()
            }
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED -> {
                locationPermissionGranted = false
                hideLocationPrompt()
            }
            else -> {
                // No location access granted.
                locationPermissionGranted = false
                // Without any location grant the prompt is hidden, so the form no longer needs an
                // address.
                hideLocationPrompt()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is bound to the view the constructor layout inflated, and it is stored
        // before observeEnabled and the listeners below use it.
        val binding = EditTextFormBinding.bind(view)
        this._binding = binding
        observeEnabled()

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val sb = StringBuilder()
                // All three date watchers rebuild the same string from the current field contents,
                // so the order in which fields are edited does not matter.
                sb.append(binding.emailInput.text.toString().trim { it <= ' ' })
                    .append("/")
                    .append(binding.phoneInput.text.toString().trim { it <= ' ' })
                    .append("/")
                    .append(binding.addressInput.text.toString().trim { it <= ' ' })

                dateOfBirth = sb.toString()
                // Two characters in the day field move focus to the month field.
                if(s.length==2){binding.phoneInput.requestFocus()}
                binding.photoImage.setImageResource(if (isFormValid()) R.drawable.ic_forward else R.drawable.ic_forward_inactive)
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val sb = StringBuilder()
                sb.append(binding.emailInput.text.toString().trim { it <= ' ' })
                    .append("/")
                    .append(binding.phoneInput.text.toString().trim { it <= ' ' })
                    .append("/")
                    .append(binding.addressInput.text.toString().trim { it <= ' ' })

                dateOfBirth = sb.toString()
                // Two characters in the month field move focus to the year; clearing it moves
                // focus back to the day.
                if(s.length==2){binding.addressInput.requestFocus()} else if(s.toString().isEmpty()){binding.emailInput.requestFocus()}
                binding.photoImage.setImageResource(if (isFormValid()) R.drawable.ic_forward else R.drawable.ic_forward_inactive)
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.addressInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val sb = StringBuilder()
                sb.append(binding.emailInput.text.toString().trim { it <= ' ' })
                    .append("/")
                    .append(binding.phoneInput.text.toString().trim { it <= ' ' })
                    .append("/")
                    .append(binding.addressInput.text.toString().trim { it <= ' ' })

                dateOfBirth = sb.toString()
                // Clearing the year field moves focus back to the month.
                if(s.toString().isEmpty()){binding.phoneInput.requestFocus()}
                binding.photoImage.setImageResource(if (isFormValid()) R.drawable.ic_forward else R.drawable.ic_forward_inactive)
            }
            override fun afterTextChanged(s: Editable) {}
        })


        // The location prompt itself is the button that starts the location flow.
        binding.messageText.setOnClickListener { onConfirmClick(binding, it) }

        binding.optionGroup.setOnCheckedChangeListener { group, checkedId -> onGenderChecked(binding, group, checkedId) }

        binding.notesInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.photoImage.setImageResource(if (isFormValid()) R.drawable.ic_forward else R.drawable.ic_forward_inactive)
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.photoImage.setImageResource(if (isFormValid()) R.drawable.ic_forward else R.drawable.ic_forward_inactive)
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.photoImage.setOnClickListener { onNextClick(it) }

        // Builds a timer with the default timeout so one exists even if the Firebase read never
        // returns.
        startLocationTimer()
        // One-time read of a Long at low_application/locationCountdownLimit; a missing value falls
        // back to 5000 ms and a cancelled read keeps the default timer.
        FirebaseDatabase.getInstance().reference.root.child("low_application").child("locationCountdownLimit")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    locationTimeoutMillis = snapshot.getValue(Long::class.java) ?: 5000
                    // Builds a new timer with the fetched timeout; it runs only once
                    // startLocationUpdates starts it.
                    startLocationTimer()
                }

                override fun onCancelled(error: DatabaseError) {}
            })
    }

    private fun onNextClick(view: View) {
        if (enabled) {
            // The button is disabled briefly before any checks run, so quick double taps do not
            // open two dialogs.
            disableClickTemporarily(view)
            if (isFormValid()) {
                // The event is logged only when the form passes every check, just before the age
                // dialog.
                eventLogger.trackEvent("user_details_filled")
                showAgeConfirmation()
            }
            else validateInputs()
        }
    }

    private fun observeEnabled() {
        // Observed with the view lifecycle so the observer is removed together with the view.
        sharedViewModel.readyState.observe(viewLifecycleOwner) { enabled = it }
    }

    private fun showAgeConfirmation() {
        // Parses the day, month and year fields in that order; isFormValid has already matched
        // their joined string against the date pattern, so each part is digits.
        val age = calculateAge(binding.emailInput.text.toString().trim { it <= ' ' }.toInt(),binding.phoneInput.text.toString().trim { it <= ' ' }.toInt(),binding.addressInput.text.toString().trim { it <= ' ' }.toInt())

        // The dialog is an injected instance that is reconfigured on each call; only the left
        // button gets an action here.
        geneicTwoBottonDialog.apply {
            subtitle = "Are you $age years old?"
            title = "Make sure the age you entered is correct. This cannot be changed later."
            leftButtonText = "Confirm"
            rightButtonText = "Cancel"
            leftAction = {
                if(enabled) {
                    // Stores the computed age before submitProfile recalculates it and decides
                    // whether the user is old enough.
                    dataStore.setValue(DataStore.USER_AGE_CHECK,age)
                    submitProfile()
                }
            }
        }.also { showDialogSafely(it, childFragmentManager, "Confirm Age") }
    }

    private fun onConfirmClick(binding: EditTextFormBinding, view: View) {
        disableClickTemporarily(view)
        hideKeyboard(requireContext(), binding.messageText)
        // An address is already shown, so a second tap does not look up location again.
        if (getAddress().isNotEmpty()) return
        if (locationPermissionGranted) startLocationUpdates()
        else {
            requestLocationPermissions()
        }
    }

    private fun onGenderChecked(binding: EditTextFormBinding, group: RadioGroup, checkedId: Int) {
        // Reads the group's current checked id rather than the checkedId argument.
        val checkedRadioButton = group.findViewById<RadioButton>(group.checkedRadioButtonId)
        // Text turns white while the button is checked and black otherwise; the list is reapplied
        // on each pick.
        val colorStateList =
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),  // checked
                    intArrayOf() // default
                ),
                intArrayOf(
                    Color.WHITE,
                    Color.BLACK
                )
            )
        // The button's visible label becomes the stored gender value.
        gender = checkedRadioButton.text.toString()
        checkedRadioButton.setTextColor(colorStateList)
        println("SelectedValue:-" + "${checkedRadioButton.text}")
        binding.photoImage.setImageResource(if (isFormValid()) R.drawable.ic_forward else R.drawable.ic_forward_inactive)
    }

    private fun getEmail() = binding.nameInput.text.toString().trim()
    private fun getFirstName() = binding.notesInput.text.toString().trim()
    private fun getAddress() = binding.messageText.text.toString().trim()
    private fun checkLocationSettings() {
        // setAlwaysShow(true) asks for the settings dialog to be shown when location settings need
        // changing.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).setAlwaysShow(true)
        val client = LocationServices.getSettingsClient(requireContext())
        client.checkLocationSettings(builder.build())
            .addOnSuccessListener { requestLocation() }
            .addOnFailureListener { e -> onLocationSettingsFailure(e) }
    }

    private fun onLocationSettingsFailure(exception: Exception) {
        // Only a resolvable failure can be fixed by the user through the system dialog; any other
        // failure hides the prompt.
        if (exception is ResolvableApiException) {
            try {
                // The result comes back to settingsLauncher, which either requests the fix or
                // hides the prompt.
                settingsLauncher.launch(
                    IntentSenderRequest.Builder(exception.resolution.intentSender).build()
                )
            } catch (e: Exception) {
                logException(e)
                hideLocationPrompt()
                Logger.logError( e.message.toString(),e,"Location Error")
            }
        } else hideLocationPrompt()
    }

    private fun requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true
            startLocationUpdates()
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true
            startLocationUpdates()
        } else {
            locationPermissionGranted = false

            // Asks for both fine and coarse location together; the answer goes to
            // onPermissionsResult.
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    private fun submitProfile() {
        // An invalid date gives an age of zero
        val age = if (isValidDate(dateOfBirth)) calculateAge(binding.emailInput.text.toString().trim { it <= ' ' }.toInt(),binding.phoneInput.text.toString().trim { it <= ' ' }.toInt(),binding.addressInput.text.toString().trim { it <= ' ' }.toInt()) else 0

        if (age < 18) {
            // A null payload with true tells the listener the user is under 18; the profile is not
            // changed.
            sharedViewModel.generalInformationListener?.onInfo(null, true)
        } else {
            // Prepare the profile data
            getFirstName().let { firstName ->
                getEmail().let { email ->
                    val generalInformation = GeneralInformation(
                        first_name = firstName,
                        gender = gender,
                        date_of_birth = dateOfBirth,
                        email = email
                    )

                    // Populate the shared profile with the location and general information
                    val profile: Profile = sharedViewModel.profileLiveData.value!!
                    val lat = latitude
                    val long = longitude
                    if (lat != null && long != null) {
                        profile.latitude = lat
                        profile.longitude = long
                    }
                    profile.general_information = generalInformation
                    // Any photos already on the profile are replaced with an empty list.
                    profile.photos = listOf()

                    // Store user data in DataStore
                    dataStore.setValue(DataStore.USER_NAME, getFirstName())
                    // USER_AGE receives the "day/month/year" string, not the number; the computed
                    // age went to USER_AGE_CHECK in the dialog.
                    dataStore.setValue(DataStore.USER_AGE, dateOfBirth)
                    // Gender is always set once the form is valid; "Male" is the stored fallback
                    // if it is null.
                    dataStore.setValue(DataStore.USER_GENDER, gender ?: "Male")

                    sharedViewModel.firstName = getFirstName()
                    sharedViewModel.gender = gender




                    // The listener receives the information last, after the profile, DataStore and
                    // shared fields have been updated.
                    sharedViewModel.generalInformationListener?.onInfo(generalInformation, false)
                }
            }
        }
    }

    private fun hideKeyboard(context: Context, view: View) {
        try {
            // Any failure while hiding the keyboard is logged and swallowed so the location flow
            // still continues.
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()
        }
    }
}
