/*
 * Collects the onboarding basics (first name, email, a three-part date of birth, a gender choice
 * from a radio group and an optional device location) and writes them into the shared profile.
 * Each field's listener recomputes isFormComplete and swaps the next button's image; a tap on next
 * leads to showAgeConfirmation, whose confirm action runs submitGeneralInfo, which picks the
 * application stage from the age and hands the profile to OnboardingViewModel. The location path
 * runs from the field's click through the permission check, requestLocation, the settings check,
 * startLocationUpdates and resolveAddress. A countdown timer hides the field when no address
 * arrives in time, and a hidden field no longer counts towards completeness. The shared
 * submitEnabled flag, fed by HomeViewModel, gates both the next button and the dialog's confirm
 * action.
 */
package com.dalvonex.app.ui.onBoarding

import com.dalvonex.app.ui.BaseFragment

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.util.EventLogger
import app.util.AppUtils
import app.util.logException
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.discover.GeneralInformation
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.OnboardingViewModel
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
import java.util.Calendar
import java.util.regex.Pattern
import app.ui.dialog.AlertDialogFragment as CustomDialog
import w4.BasicInfoFragmentBinding

/**
 * The layout is handed to BaseFragment's constructor, and the view is bound again in onViewCreated
 * so the generated binding can be used.
 */
class BasicInfoFragment : BaseFragment(R.layout.basic_info_fragment) {
    /**
     * Nothing in this class assigns dataStore, eventLogger or the dialog, so they must be set
     * before next is tapped; otherwise the lateinit access throws.
     */
    lateinit var dataStore: DataStore
    lateinit var eventLogger: EventLogger
    /**
     * This one dialog instance is reconfigured with new title, texts and action on every
     * showAgeConfirmation call.
     */
    lateinit var geneicTwoBottonDialog: CustomDialog


    private var _binding: BasicInfoFragmentBinding? = null
    /**
     * Throws between onDestroyView and the next onViewCreated, so the asynchronous paths
     * (hideLocationField, the countdown's onFinish) test _binding before touching views.
     */
    private val binding get() = _binding!!

    private lateinit var mLocationRequest: LocationRequest
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Non-null only while location updates are registered or about to be; stopLocationUpdates and
     * resolveAddress both reset it, so at most one callback is ever live.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * Decides whether a tap on the location field goes straight to requestLocation or first
     * through requestLocationPermission.
     */
    private var hasLocationPermission = false
    /**
     * Holds the text of the checked radio button and is sent as the gender; it stays null until
     * the first selection, which keeps isFormComplete false.
     */
    private var selectedOption: String? = null
    /**
     * Set only when an address lookup succeeds, so a profile gets coordinates only if a formatted
     * address was also shown.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    private var datePickerDialog: DatePickerDialog? = null
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val onboardingViewModel: OnboardingViewModel by viewModels()
    /**
     * Rebuilt on every date field change as month field, day field and year field joined by "/".
     * After any date edit it is at least "//", never empty again.
     */
    private var dateOfBirth = ""
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar.get(Calendar.YEAR)
    private var locationCountdownTimer: CountDownTimer? = null

    /**
     * Countdown length in milliseconds; the default applies until the Firebase value arrives and a
     * new timer is built.
     */
    var locationTimeoutMillis: Long = 5000L

    /**
     * Mirrors HomeViewModel.boolLiveData through observeAllowSubmit; it starts true so submission
     * works before the first emission.
     */
    private var submitEnabled = true

    /**
     * Stopping location updates here keeps the fused client from calling back into a fragment
     * whose views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        datePickerDialog?.dismiss()
        stopLocationUpdates()

    }


    /**
     * The result map is ignored; the current grant state is read instead. Either fine or coarse
     * access is enough to start locating, and any other outcome hides the location field.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED -> {
                    hasLocationPermission = true
                    requestLocation()
                }

                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED -> {
                    hasLocationPermission = true
                    requestLocation()
                }

                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_DENIED -> {
                    hasLocationPermission = false
                    hideLocationField()
                }

                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_DENIED -> {
                    hasLocationPermission = false
                    hideLocationField()
                }

                else -> {
                    hasLocationPermission = false
                    hideLocationField()
                }
            }
        }

    /**
     * Receives the answer to the system dialog that asks to turn on location; anything but
     * RESULT_OK hides the field rather than retrying.
     */
    private val resolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                startLocationUpdates()
            } else {
                hideLocationField()
            }
        }

    /**
     * observeAllowSubmit runs first so submitEnabled tracks the view model before any click
     * handler can read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = BasicInfoFragmentBinding.bind(view)
        observeAllowSubmit()
        with(binding) {
            dateOfBirthMonth.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // For example, month "07", day "14" and year "1995" give "07/14/1995"; empty
                    // fields leave empty segments, such as "07//".
                    dateOfBirth = "${dateOfBirthMonth.text.toString().trim()}/${
                        dateOfBirthDay.text.toString().trim()
                    }/${dateOfBirthYear.text.toString().trim()}"
                    // Two characters fill the month, so focus moves on to the day field.
                    if (s.length == 2) {
                        dateOfBirthDay.requestFocus()
                    }

                    if (isFormComplete()) {
                        next.setImageResource(R.drawable.next_button)
                    } else {
                        next.setImageResource(R.drawable.grey_next_button)
                    }

                }

                override fun afterTextChanged(s: Editable) {

                }
            })

            dateOfBirthDay.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    dateOfBirth = "${dateOfBirthMonth.text.toString().trim()}/${
                        dateOfBirthDay.text.toString().trim()
                    }/${dateOfBirthYear.text.toString().trim()}"
                    // A full day moves focus forward to the year, and clearing the day moves it
                    // back to the month, so backspacing walks through the fields in reverse.
                    if (s.length == 2) {
                        dateOfBirthYear.requestFocus()
                    } else if (s.toString().isEmpty()) {
                        dateOfBirthMonth.requestFocus()
                    }

                    if (isFormComplete()) {
                        next.setImageResource(R.drawable.next_button)
                    } else {
                        next.setImageResource(R.drawable.grey_next_button)
                    }

                }

                override fun afterTextChanged(s: Editable) {

                }
            })

            dateOfBirthYear.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    dateOfBirth = "${dateOfBirthMonth.text.toString().trim()}/${
                        dateOfBirthDay.text.toString().trim()
                    }/${dateOfBirthYear.text.toString().trim()}"
                    // Only the backward move exists here, since the year is the last date field.
                    if (s.toString().isEmpty()) {
                        dateOfBirthDay.requestFocus()
                    }
                    if (isFormComplete()) {
                        next.setImageResource(R.drawable.next_button)
                    } else {
                        next.setImageResource(R.drawable.grey_next_button)
                    }

                }

                override fun afterTextChanged(s: Editable) {

                }
            })

            // disableViewTemporarily guards against repeated taps while a permission or settings
            // dialog is opening.
            location.setOnClickListener {
                disableViewTemporarily(it)


                hideKeyboard(requireContext(), location)

                if (getLocationText().isNotEmpty()) return@setOnClickListener //disable editing of location text

                // Permission already known means the location request can start at once; otherwise
                // the grant is checked or asked for first.
                if (hasLocationPermission) {
                    requestLocation()
                } else {
                    requestLocationPermission()
                }
            }

            radioGroup.setOnCheckedChangeListener { _, _ ->
                val selectedId =
                    radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)

                // The checked state maps to white text and every other state to black; the list is
                // set on the newly checked button each time the selection changes.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        Color.WHITE,
                        Color.BLACK
                    )
                )

                selectedOption = selectedId.text.toString()
                selectedId.setTextColor(colorStateList)

                val selectedValue = "SelectedValue:-" + selectedId.text
                println(selectedValue)
                if (isFormComplete()) {
                    next.setImageResource(R.drawable.next_button)
                } else {
                    next.setImageResource(R.drawable.grey_next_button)
                }
            }

            email.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (isFormComplete()) {
                        next.setImageResource(R.drawable.next_button)
                    } else {
                        next.setImageResource(R.drawable.grey_next_button)
                    }

                }

                override fun afterTextChanged(s: Editable) {

                }
            })

            firstName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (isFormComplete()) {
                        next.setImageResource(R.drawable.next_button)

                    } else {
                        next.setImageResource(R.drawable.grey_next_button)

                    }

                }

                override fun afterTextChanged(s: Editable) {

                }
            })

            next.setOnClickListener {
                // When submitEnabled is false, taps are ignored entirely and no validation message
                // appears.
                if (submitEnabled) {
                    disableViewTemporarily(it)
                    // isFormComplete runs the same checks as validateForm but without messages;
                    // only an incomplete form falls through to validateForm, which names the first
                    // failing rule.
                    if (isFormComplete()) {
                        eventLogger.logEvent("user_details_filled")
                        showAgeConfirmation()

                    } else {
                        validateForm()
                    }
                }
            }
        }

        // Built now with the default length so a timer exists even if the user asks for location
        // before Firebase answers.
        createLocationCountdown()

        // Fetch the countdown limit from Firebase and rebuild the countdown
        FirebaseDatabase.getInstance().reference.root
            .child("low_application").child("locationCountdownLimit")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing node gives null, which falls back to 5000 ms; a value such as 8000
                    // yields an eight-second timer on the next requestLocation.
                    locationTimeoutMillis = snapshot.getValue(Long::class.java) ?: 5000L
                    createLocationCountdown()
                }

                // On cancellation the timer built with the current length is kept.
                override fun onCancelled(error: DatabaseError) {}
            })

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is ever shown
     * per tap.
     */
    private fun validateForm() {
        with(binding) {
            if (getFirstName().isEmpty()) {
                requireContext().showTemporaryMessage(root, getString(R.string.alert_all_fields))
                return
            }
            if (getFirstName().length < 3) {
                requireContext().showTemporaryMessage(root, "Please enter your complete first name.")
                return
            }
            if (getEmail().isEmpty()) {
                requireContext().showTemporaryMessage(root, getString(R.string.alert_all_fields))
                return
            }
            // Because dateOfBirth holds slashes after any date edit, this only catches a date that
            // was never touched; malformed dates are caught by isValidDate below.
            if (dateOfBirth.isEmpty()) {
                requireContext().showTemporaryMessage(root, getString(R.string.alert_all_fields))
                return
            }
            // A hidden location field (denied permission, settings refused, timeout, lookup error)
            // is not required.
            if (location.isVisible && getLocationText().isEmpty()) {
                requireContext().showTemporaryMessage(root, getString(R.string.alert_all_fields))
                return
            }


            if (selectedOption.isNullOrEmpty()) {
                requireContext().showTemporaryMessage(root, getString(R.string.alert_all_fields))
                return
            }

            if (!Regex("[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}[A-Za-z]{2,8}")
                    .matches(getEmail())
            ) {
                requireContext().showTemporaryMessage(root, getString(R.string.alert_invalid_email))
                return
            }
            if (!isValidDate(dateOfBirth)) {
                requireContext().showTemporaryMessage(root, "Please enter valid date.")
                return
            }
        }
    }

    /**
     * Reached only after isFormComplete passed, so the three fields hold digits and the toInt
     * calls cannot fail on this path.
     */
    private fun showAgeConfirmation() {
        val day = binding.dateOfBirthMonth.text.toString().trim()
        val month = binding.dateOfBirthDay.text.toString().trim()
        val year = binding.dateOfBirthYear.text.toString().trim()
        // The month field's text goes in as the first argument, the day field's as the second and
        // the year's as the third.
        val age = AppUtils.calculateAge(day.toInt(), month.toInt(), year.toInt())
        val dialog = geneicTwoBottonDialog
        dialog.title = "Are you $age years old?"
        dialog.subtitle = "Make sure the age you entered is correct. This cannot be changed later."
        dialog.rightButtonText = "Confirm"
        dialog.leftButtonText = "Cancel"
        // submitEnabled is checked again here because it may change while the dialog is open; the
        // age shown in the title is the one stored.
        dialog.rightAction = {
            if (submitEnabled) {
                dataStore.setValue(DataStore.USER_AGE_CHECK, age)
                submitGeneralInfo()
            }
        }
        showDialogSafely(
            dialog, childFragmentManager, "Confirm Age"
        )
    }

    private fun submitGeneralInfo() {
        // An invalid date gives an age of 0, which takes the underage branch.
        val formattedUserAge = if (isValidDate(dateOfBirth)) {
            AppUtils.calculateAge(binding.dateOfBirthMonth.text.toString().trim().toInt(), binding.dateOfBirthDay.text.toString().trim().toInt(), binding.dateOfBirthYear.text.toString().toInt())
        } else 0

        // Any age under 18 ends onboarding at the "underage" stage, and nothing is sent through
        // updateProfile.
        if (formattedUserAge < 18) {
            dataStore.setValue(DataStore.APPLICATION_STAGE, "underage")
            homeViewModel.setApplicationStage("underage")
            // Reassigning the same value re-notifies profileLiveData observers so they react to
            // the new stage.
            homeViewModel.profileLiveData.value = homeViewModel.profileLiveData.value!!
        } else {
            val generalInformation = GeneralInformation(
                date_of_birth = dateOfBirth,
                first_name = getFirstName(),
                gender = selectedOption,
                email = getEmail()
            )


            // The profile object held in the LiveData is changed in place and then assigned back
            // to notify observers.
            var updateGeneralInformation =
                homeViewModel.profileLiveData.value!!

            // Coordinates are written only if both were resolved; otherwise whatever the profile
            // already held stays.
            if (latitude != null && longitude != null) {
                updateGeneralInformation.latitude = latitude
                updateGeneralInformation.longitude = longitude
            }


            updateGeneralInformation.general_information = generalInformation
            // Photos are cleared to an empty list with every submission from this step.
            updateGeneralInformation.photos = listOf()

            homeViewModel.profileLiveData.value = updateGeneralInformation



            // The update is sent with profileDataLiveData's value, which must be non-null here or
            // the !! throws.
            onboardingViewModel.updateProfile(
                homeViewModel.profileDataLiveData.value!!
            )

            // The stage below advances once the server has saved the profile; a failed update
            // leaves it, and the member on this step.
            onboardingViewModel.registration.observe(viewLifecycleOwner) {
                // isStage2Enabled picks the next step; the same stage name is written both to
                // DataStore and to the view model so they agree.
                if (homeViewModel.isStage2Enabled()) {
                    dataStore.setValue(
                        DataStore.APPLICATION_STAGE,
                        "general_information_stage_2"
                    )
                    homeViewModel.setApplicationStage("general_information_stage_2")
                } else {
                    dataStore.setValue(DataStore.APPLICATION_STAGE, "photos")
                    homeViewModel.setApplicationStage("photos")
                }
            }
        }
    }

    /**
     * Any failure while hiding the keyboard is only logged, so the location click carries on.
     */
    private fun hideKeyboard(context: Context, view: View) {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: java.lang.Exception) {
            logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Updates are stopped even when the view is gone; only the view work is skipped once the
     * binding is null.
     */
    private fun hideLocationField() {
        stopLocationUpdates()
        if (_binding == null) return
        // Cancelling the countdown stops a later onFinish from acting on a field that is already
        // hidden.
        locationCountdownTimer?.cancel()
        binding.location.isVisible = false
    }

    /**
     * Safe to call repeatedly: with no registered callback it does nothing.
     */
    private fun stopLocationUpdates() {
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = null
    }

    /**
     * Cancel then start restarts the countdown from its full length on every location attempt, so
     * a retry gets a fresh window.
     */
    private fun requestLocation() {
        locationCountdownTimer?.cancel()
        locationCountdownTimer?.start()
        // Two-second interval, one-second fastest interval, low-power priority; the same request
        // is later used for the settings check and the update registration.
        mLocationRequest = LocationRequest.create()
            .setInterval(2000)
            .setFastestInterval(1000)
            .setPriority(LocationRequest.PRIORITY_LOW_POWER)

        // Any earlier callback is removed before the client is fetched again, so repeated taps do
        // not stack callbacks.
        stopLocationUpdates()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // On Android 6.0 and later the settings client decides; older versions only ask AppUtils
        // whether location is on and hide the field if not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationSettings()
        } else {
            if (AppUtils.isLocationEnabled(requireContext())) {
                startLocationUpdates()
            } else {
                hideLocationField()
            }
        }
    }

    private fun requestLocationSettings() {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
            .setAlwaysShow(true)

        val settingsClient = LocationServices.getSettingsClient(requireContext())
        val task = settingsClient.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            startLocationUpdates()
        }.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    resolutionLauncher.launch(
                        IntentSenderRequest.Builder(exception.resolution.intentSender).build()
                    )
                } catch (sendException: Exception) {
                    logException(sendException)
                    hideLocationField()
                    Log.e("Location Error", sendException.message.toString())
                }
            } else {
                hideLocationField()
            }
        }
    }

    private fun requestLocationPermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                hasLocationPermission = true
                requestLocation()
            }

            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                hasLocationPermission = true
                requestLocation()
            }

            else -> {
                hasLocationPermission = false
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }

    /**
     * The callback is built before the permission check, so an early return leaves
     * locationCallback set but unregistered; the next stopLocationUpdates call removes it again.
     */
    private fun startLocationUpdates() {
        locationCallback = object : LocationCallback() {

            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first reported fix is used; an empty result is treated as a failure and
                // hides the field.
                if (locationResult.locations.isNotEmpty()) {
                    val location = locationResult.locations.firstOrNull()
                    location?.let { resolveAddress(it) }
                } else {
                    hideLocationField()
                }
            }
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        locationCallback?.let {
            // Callbacks are delivered on the main looper, so resolveAddress and its view updates
            // run on the UI thread.
            fusedLocationClient.requestLocationUpdates(
                mLocationRequest,
                it,
                Looper.getMainLooper()
            )
        }
    }

    /**
     * Updates are removed before the lookup starts, so one fix leads to one address request even
     * though the request interval would keep producing fixes.
     */
    fun resolveAddress(location: Location) {
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback!!)
            locationCallback = null
        }
        try {
            // Any exception from reading the view lifecycle owner or from the lookup call is
            // logged rather than thrown.
            val owner = viewLifecycleOwner
            onboardingViewModel.getFormattedAddress(location).observe(owner) { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        binding.progress.isVisible = false
                        hideLocationField()
                    }

                    is ApiResponse.Loading -> {
                        binding.progress.isVisible = true
                    }

                    is ApiResponse.Success -> {
                        binding.progress.isVisible = false
                        // Once this text is set, later taps on the field return early, so the
                        // address is effectively read-only.
                        binding.location.text = response.data!!.formatted_address
                        latitude = location.latitude
                        longitude = location.longitude
                    }
                }
            }

        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()

        }
    }

    /**
     * Returns the same verdict as validateForm without showing messages, so listeners can call it
     * on every keystroke to choose the next button image.
     */
    private fun isFormComplete(): Boolean {
        if (binding.firstName.text.toString().isEmpty()) return false
        if (binding.firstName.text.toString().length < 3) return false
        if (getEmail().isEmpty()) return false
        if (!Regex("[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}[A-Za-z]{2,8}")
                .matches(getEmail())
        ) return false
        if (!isValidDate(dateOfBirth)) return false
        // The location field counts only while it is visible.
        if (binding.location.isVisible && binding.location.text.toString().isEmpty()) return false

        if (selectedOption.isNullOrEmpty()) return false

        return true
    }

    private fun getFirstName(): String {
        return binding.firstName.text.toString().trim()

    }

    private fun getEmail(): String {
        return binding.email.text.toString().trim()
    }

    private fun getLocationText(): String {
        return binding.location.text.toString().trim()

    }

    /**
     * Expects exactly ten characters laid out as two digits, separator, two digits, separator and
     * a 19xx or 20xx year; the first number is read as day (1 to 31) and the second as month (1 to
     * 12). "05/12/1990" passes, "5/12/1990" fails on length.
     */
    private fun isValidDate(date: String): Boolean {
        val pattern =
            Pattern.compile("(0?[1-9]|[12][0-9]|3[01])[/.-](0?[1-9]|1[012])[/.-]((19|20)\\d\\d)")
        val matcher = pattern.matcher(date)
        val valid: Boolean
        if (date.length == 10 && matcher.matches()) {
            // matches() has already consumed the input; reset lets find() run again so the groups
            // can be read.
            matcher.reset()
            valid = if (matcher.find()) {
                val day = matcher.group(1)
                val month = matcher.group(2)
                val year = matcher.group(3).toInt()
                // Day 31 is refused for months 4, 6, 9 and 11 in both one- and two-digit forms, so
                // "31/04/2000" returns false.
                if (day == "31" &&
                    (month == "4" || month == "6" || month == "9" ||
                            month == "11" || month == "04" || month == "06" || month == "09")
                ) {
                    false // only 1,3,5,7,8,10,12 has 31 days
                } else if (month == "2" || month == "02") {
                    //leap year
                    if (year % 4 == 0) {
                        // For February, a year divisible by 4 allows day 29 but not 30 or 31, so
                        // "29/02/2000" is valid and "29/02/2001" is not.
                        !(day == "30" || day == "31")
                    } else {
                        !(day == "29" || day == "30" || day == "31")
                    }
                } else {
                    true
                }
            } else {
                false
            }
        } else {
            valid = false
        }
        return valid
    }

    /**
     * Observed with the view lifecycle, so the flag stops updating once the view is destroyed.
     */
    private fun observeAllowSubmit() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            submitEnabled = it
        }
    }

    /**
     * Only assigns a new timer; it is started by requestLocation, so the Firebase callback changes
     * the length used by later attempts.
     */
    private fun createLocationCountdown() {
        locationCountdownTimer =
            object : CountDownTimer(locationTimeoutMillis, 1000) {
                // One-second ticks with no action; only the finish matters.
                override fun onTick(millisUntilFinished: Long) {
                }

                // Hide the location field if no address arrived in time
                override fun onFinish() {
                    // The field is hidden only if the view still exists, the field is still shown
                    // and no address text arrived, so a resolved address survives the timeout.
                    if (_binding != null && binding.location.isVisible &&
                        getLocationText().isBlank()
                    ) {
                        hideLocationField()
                    }
                }
            }
    }
}
