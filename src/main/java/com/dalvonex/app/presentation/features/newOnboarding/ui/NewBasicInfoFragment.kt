/*
 * Collects the onboarding basics (first name, a day/month/year birth date, gender and an optional
 * device location) and keeps the next button's image in step with isFormValid. On submit it
 * confirms the computed age before writing the profile. Location runs as a chain: field click,
 * permission check or request, a settings check with an optional resolution launcher, a
 * main-looper update request that stops after the first fix, and a view-model address lookup that
 * fills the field. A countdown timer, whose length can come from Firebase, hides the location
 * field if it is still blank when time runs out, which also drops it from the required fields.
 * submitProfile either marks the applicant underage or fills the shared profile, DataStore and
 * shared view model, then notifies generalInformationListener.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import app.util.EventLogger

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.discover.GeneralInformation
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.newOnboarding.viewmodel.NewOnBoardingViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNewBasicInfoBinding
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import app.util.AppUtils
import app.util.Logger

@AndroidEntryPoint
class NewBasicInfoFragment : NewBasicInfoFragmentBase(R.layout.fragment_new_basic_info) {
    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var dataStore: DataStore
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists;
     * asynchronous callbacks check it before touching views.
     */
    private var binding: FragmentNewBasicInfoBinding? = null

    /**
     * One injected dialog instance is reused; showAgeConfirmation overwrites its message, button
     * texts and leftAction each time it is shown.
     */
    @Inject
    lateinit var geneicTwoBottonDialog: GenericTwoButtonDialog
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationRequest: LocationRequest
    private var locationCallback: LocationCallback? = null
    /**
     * Cached so a later tap on the location field can skip straight to requestLocation; set by
     * both permission paths.
     */
    private var hasLocationPermission = false
    private var gender: String? = null
    /**
     * Set only after a successful address lookup; submitProfile copies them onto the profile only
     * when both are non-null.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Rebuilt by createLocationTimer, restarted by each requestLocation and cancelled by
     * hideLocationView.
     */
    private var locationTimer: CountDownTimer? = null

    /**
     * Kept so onDestroyView can detach the Firebase listener added in onViewCreated.
     */
    private var locationLimitRef: DatabaseReference? = null
    private var locationLimitListener: ValueEventListener? = null

    private val viewModel: NewOnBoardingViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Rebuilt by the three date watchers as "day/month/year" from the trimmed inputs; it stays an
     * empty string only until one of them first changes.
     */
    private var birthDate: String = ""
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar.get(Calendar.YEAR)
    /**
     * Milliseconds; 5000 until the Firebase value arrives. It is read only when
     * createLocationTimer builds a timer, so a new value affects the next timer, not one already
     * running.
     */
    var locationTimeout = 5000L

    // Hides the location field when no location has been filled in before the timeout
    private fun createLocationTimer() {
        // Ticks every second, but only onFinish does anything.
        locationTimer = object : CountDownTimer(locationTimeout, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The timer can finish after onDestroyView, when the binding is null.
                if (binding != null) {
                    if (requireBinding().location.isVisible && locationInput.isBlank()) {
                        hideLocationView()
                    }
                }
            }
        }
    }

    /**
     * Entry point once permission is known: it restarts the timeout, builds a balanced-power
     * request every 2 s (fastest 1 s) and the client that later code uses, then hands over to the
     * settings check.
     */
    private fun requestLocation() {
        // Cancel then start makes each request count the full timeout from now rather than
        // continuing an earlier countdown.
        locationTimer?.cancel()
        locationTimer?.start()
        // Create the location request
        mLocationRequest = LocationRequest.create()
            .setInterval(2000) // Update interval in milliseconds
            .setFastestInterval(1000) // Fastest interval
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

        // Initialize the fused location client
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        checkLocationSettings()
    }

    /**
     * Shows a message for the first failing rule only, checked in order: name empty, name shorter
     * than 3 characters, empty date, visible but blank location, no gender, invalid date.
     */
    private fun validateInputs() {

        if (firstName.isEmpty()) {
            AppUtils.showTemporaryMessage(requireContext(), requireBinding().root, getString(R.string.error_message))
            return
        } else if (firstName.length < 3) {
            AppUtils.showTemporaryMessage(
                requireContext(), requireBinding().root, "Please enter your complete first name."
            )
            return
        }

        // Only true before any date field has been edited; after that birthDate always holds the
        // slashes, so an incomplete date is caught by the isValidDate check further down.
        if (birthDate.isEmpty()) {
            AppUtils.showTemporaryMessage(requireContext(), requireBinding().root, getString(R.string.error_message))
            return
        }

        if (requireBinding().location.isVisible && locationInput.isEmpty()) {
            AppUtils.showTemporaryMessage(requireContext(), requireBinding().root, getString(R.string.error_message))
            return
        }

        if (gender.isNullOrEmpty()) {
            AppUtils.showTemporaryMessage(requireContext(), requireBinding().root, getString(R.string.error_message))
            return
        }

        // Last check, so nothing follows it and no early return is needed.
        if (!isValidDate(birthDate)) {
            AppUtils.showTemporaryMessage(requireContext(), requireBinding().root, "Please enter a valid date.")
        }
    }

    /**
     * Subscribes to location updates; the first non-empty result is passed to onLocationReceived,
     * which unsubscribes.
     */
    private fun requestLocationUpdates() {
        // Dropping any earlier callback keeps a repeated request from leaving two subscriptions
        // active.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.isNotEmpty()) {
                    locationResult.locations.firstOrNull()?.let {
                        this@NewBasicInfoFragment.onLocationReceived(
                            it
                        )
                    }
                } else {
                    // A result with no locations ends the attempt by hiding the field.
                    hideLocationView()
                }
            }
        }

        // Permission is checked again because requestLocationUpdates requires fine or coarse
        // permission; without either, no request is made and the timer is what eventually hides
        // the field.
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Updates are delivered on the main looper, so the callback may touch views directly.
            locationCallback?.let {
                fusedLocationClient.requestLocationUpdates(
                    mLocationRequest, it, Looper.getMainLooper()
                )
            }
        }
    }

    /**
     * Checks a "day/month/year" string with separators /, . or - and a year from 1900 to 2099. Day
     * ranges by month are handled below, and every year divisible by 4 is treated as a leap year.
     */
    private fun isValidDate(inDate: String): Boolean {

        val p = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])[/.-](0?[1-9]|1[012])[/.-]((19|20)\\d\\d)")
        val m: Matcher = p.matcher(inDate)

        // Requires exactly 10 characters, so "7/3/1995" (8) or "07/3/1995" (9) fail even though
        // the pattern alone would match them; only "07/03/1995"-style input passes.
        if (inDate.length != 10 || !m.matches()) return false

        // Clears the state left by matches() so that find() scans again from the start and fills
        // the groups read below.
        m.reset()
        if (m.find()) {
            val day = m.group(1)
            val month = m.group(2)
            val year = m.group(3).toInt()

            // Rejects day 31 in April, June, September and November, e.g. "31/04/1990" returns
            // false.
            if (day == "31" && (month == "4" || month == "6" || month == "9" || month == "11" || month == "04" || month == "06" || month == "09")) return false
            else if (month == "2" || month == "02") {
                // February: "29/02/2000" passes because 2000 % 4 == 0, while "29/02/2001" fails;
                // day 30 or 31 always fails.
                if (year % 4 == 0) {
                    return !(day == "30" || day == "31")
                } else return !(day == "29" || day == "30" || day == "31")
            }
            else return true
        }
        return false
    }

    /**
     * Uses the same rules as validateInputs but silently; it drives the next button's image and
     * decides whether a tap submits or explains.
     */
    private fun isFormValid(): Boolean {
        if (firstName.isEmpty() || firstName.length < 3
        ) return false
        else if(!isValidDate(birthDate)) return false
        else if (requireBinding().location.isVisible && requireBinding().location.text.toString()
                .isEmpty()
        ) {
            return false
        } else if (gender.isNullOrEmpty()) return false
        return true
    }

    private fun showAgeConfirmation() {

        // Only reached after isFormValid passed, so the date is ten characters of digits and
        // separators and each field parses as an Int.
        val day = requireBinding().dayInput.text.toString().trim { it <= ' ' }.toInt()

        val month = requireBinding().monthInput.text.toString().trim { it <= ' ' }.toInt()

        val year = requireBinding().yearInput.text.toString().trim { it <= ' ' }.toInt()

        val age = AppUtils.calculateAge(day, month, year)

        // The age is shown for confirmation; choosing the left ("Yes") button stores it under
        // USER_AGE_CHECK and submits.
        geneicTwoBottonDialog.apply {
            message = "Are you $age years old?\nMake sure the age you entered is correct. This cannot be changed later."
            leftButtonText = "Yes"
            rightButtonText = "No"
            leftAction = {
                if (formEnabled) {
                    dataStore.setValue(DataStore.USER_AGE_CHECK, age)
                    submitProfile()
                }
            }
        }

        AppUtils.showDialogSafely(geneicTwoBottonDialog, childFragmentManager, "Confirm Age")

    }

    // Non-null access to the binding while the view exists
    private fun requireBinding(): FragmentNewBasicInfoBinding {
        // Throws if called while no view exists, which is why the timer and hideLocationView check
        // binding first.
        return binding!!
    }

    /**
     * Trimmed, so "  Al " gives "Al" (length 2) and fails the three-character minimum.
     */
    private val firstName
        get(): String {
            return requireBinding().firstNameInput.text.trim().toString()
        }

    private val locationInput
        get(): String {
            return requireBinding().location.text.trim().toString()
        }

    // Checks the device location settings and asks to enable them if needed
    private fun checkLocationSettings() {
        // setAlwaysShow asks Play services to show the enable-location prompt when the settings
        // are not satisfied.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
            .setAlwaysShow(true) // alwaysShow = true to show the dialog if needed
        val task = LocationServices.getSettingsClient(requireContext())
            .checkLocationSettings(builder.build())

        // Satisfied settings go straight to the update request; a resolvable failure launches the
        // system prompt, whose answer comes back through onLocationSettingsResult.
        task.addOnSuccessListener {
            // Location settings are satisfied
            requestLocationUpdates()
        }.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // If the resolution cannot be launched, the field is hidden so the form does not
                // wait on a location that will not come.
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution.intentSender)
                        .build()
                    locationSettingsLauncher.launch(intentSenderRequest)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    hideLocationView()
                    Logger.logError(e.message.toString(), e, "Location Error")
                }
            } else {
                // An unresolvable settings failure also hides the field.
                hideLocationView()
            }
        }
    }

    /**
     * Runs after the age is confirmed. The age is recomputed here from the inputs rather than
     * reused from the dialog.
     */
    private fun submitProfile() {
        // An invalid date gives an age of 0 and so routes to the underage stage.
        val age = if (isValidDate(birthDate)) {
            AppUtils.calculateAge(requireBinding().dayInput.text.toString().trim { it <= ' ' }.toInt(), requireBinding().monthInput.text.toString().trim { it <= ' ' }.toInt(), requireBinding().yearInput.text.toString().toInt())
        } else {
            0
        }

        // Under 18, nothing about the profile is written: the stage is stored in both DataStore
        // and the shared view model, and the listener gets null info with the flag set.
        if (age < 18) {
            dataStore.setValue(DataStore.APPLICATION_STAGE, "underage")
            sharedViewModel.applicationStage = "underage"




            // A null listener means the result is simply not delivered, but the underage stage is
            // still stored.
            sharedViewModel.generalInformationListener?.onInfo(null, true)
            return
        }
        val generalInformation = GeneralInformation(
            date_of_birth = birthDate, first_name = firstName, gender = gender
        )

        // Requires the shared profile to be loaded already; a null value throws here. The profile
        // object is changed in place.
        val currentProfile = sharedViewModel.profileLiveData.value!!

        // Coordinates are written only as a pair, so a failed or skipped lookup leaves any earlier
        // values on the profile.
        if (latitude != null && longitude != null) {
            currentProfile.latitude = latitude
            currentProfile.longitude = longitude
        }
        sharedViewModel.gender = gender




        currentProfile.general_information = generalInformation
        // Photos are reset to an empty list at this stage.
        currentProfile.photos = emptyList()

        dataStore.setValue(DataStore.USER_NAME, firstName)
        dataStore.setValue(DataStore.USER_AGE, birthDate)
        // A null gender is stored as "Male"; isFormValid requires a gender before submission can
        // start.
        dataStore.setValue(DataStore.USER_GENDER, gender ?: "Male")

        sharedViewModel.firstName = firstName
        sharedViewModel.gender = gender
        // The listener gets the new info with the flag false, in contrast to the underage call
        // above.
        sharedViewModel.generalInformationListener?.onInfo(generalInformation, false)
    }

    // Launcher for requesting location permissions
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionResult(permissions)
    }

    // Launcher for enabling location settings
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        onLocationSettingsResult(result)
    }

    /**
     * Mirrors sharedViewModel.readyState; while false, the next button and the dialog's confirm
     * action do nothing.
     */
    private var formEnabled = true

    /**
     * Failures while closing the keyboard are logged and swallowed so that a location tap still
     * continues.
     */
    private fun hideKeyboard(context: Context, view: View) {
        try {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Cancelling the timer stops a pending onFinish. Once the field is GONE, the isVisible checks
     * in isFormValid and validateInputs no longer require a location.
     */
    private fun hideLocationView() {
        if (binding != null) {
            locationTimer?.cancel()
            requireBinding().location.visibility = View.GONE
            requireBinding().locationLabel.visibility = View.GONE
        }

    }

    /**
     * Clears the binding first, so callbacks arriving later see null and skip their view work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        datePickerDialog?.dismiss()
        // locationCallback is only non-null after requestLocation has initialised
        // fusedLocationClient, so the lateinit client is set whenever this line uses it.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = null
        // Detaching stops Firebase from calling onDataChange, and so createLocationTimer, after
        // the view is gone.
        locationLimitListener?.let { locationLimitRef?.removeEventListener(it) }
        locationLimitListener = null
        locationLimitRef = null
    }

    /**
     * Ignores the returned map and reads the current permission state directly: fine or coarse
     * permission starts requestLocation, otherwise the field is hidden.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            hasLocationPermission = true
            requestLocation()
        } else {

            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                hasLocationPermission = true
                requestLocation()
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // Both remaining branches do the same thing: they record no permission and hide
                // the field.
                hasLocationPermission = false
                hideLocationView()
            } else {
                hasLocationPermission = false
                hideLocationView()
            }
        }
    }

    /**
     * RESULT_OK means the user enabled location in the prompt, so updates are requested; any other
     * result hides the field.
     */
    private fun onLocationSettingsResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            requestLocationUpdates()
        } else {
            hideLocationView()
        }
    }

    /**
     * Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
     */
    private fun observeFormEnabled() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) { enable ->
            formEnabled = enable
        }
    }

    /**
     * Requests both permissions at once only when neither is granted already; the answer arrives
     * in onPermissionResult.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            hasLocationPermission = true
            requestLocation()
        } else if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            hasLocationPermission = true
            requestLocation()
        } else {
            hasLocationPermission = false
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    /**
     * Handles the first fix: it stops updates so only one lookup runs, then observes the view
     * model's address lookup for that location.
     */
    fun onLocationReceived(location: Location) {
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback!!)
            locationCallback = null
        }

        try {
            // Loading shows the spinner, Error hides the spinner and the field, and Success fills
            // the address and stores the coordinates.
            viewModel.formatLocation(location).observe(viewLifecycleOwner) { res ->
                when (res) {
                    is ApiResponse.Error -> {
                        requireBinding().locationProgress.visibility = View.GONE
                        hideLocationView()
                    }

                    is ApiResponse.Loading -> {
                        requireBinding().locationProgress.visibility = View.VISIBLE
                    }

                    is ApiResponse.Success -> {
                        requireBinding().locationProgress.visibility = View.GONE

                        requireBinding().location.text = res.data.formatted_address

                        latitude = location.latitude
                        longitude = location.longitude

                        // A filled location can complete the form, so the button image is
                        // refreshed here as well as in the input watchers.
                        requireBinding().nextButton.setImageResource(if (isFormValid()) R.drawable.ic_cta_nxt_active else R.drawable.ic_cta_nxt_disabled)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must exist before any listener below calls requireBinding.
        binding = FragmentNewBasicInfoBinding.bind(view)
        observeFormEnabled()

        requireBinding().apply {

            dayInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // Each date watcher rebuilds the whole string from all three fields, e.g. day
                    // "07", month "03", year "1995" gives "07/03/1995".
                    birthDate = "${dayInput.text.toString().trim { it <= ' ' }}/${monthInput.text.toString().trim { it <= ' ' }}/${
                        yearInput.text.toString().trim { it <= ' ' }
                    }"

                    // Two digits in the day field move focus to the month.
                    if (charSequence.length == 2) {
                        monthInput.requestFocus()
                    }

                    nextButton.setImageResource(if (isFormValid()) R.drawable.ic_cta_nxt_active else R.drawable.ic_cta_nxt_disabled)
                }

                override fun afterTextChanged(editable: Editable) {}

            })

            monthInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    birthDate = "${dayInput.text.toString().trim { it <= ' ' }}/${monthInput.text.toString().trim { it <= ' ' }}/${
                        yearInput.text.toString().trim { it <= ' ' }
                    }"

                    // Two digits move focus on to the year; clearing the month moves focus back to
                    // the day, which allows stepping back with backspace.
                    if (charSequence.length == 2) {
                        yearInput.requestFocus()
                    } else if (charSequence.toString().isEmpty()) {
                        dayInput.requestFocus()
                    }

                    nextButton.setImageResource(if (isFormValid()) R.drawable.ic_cta_nxt_active else R.drawable.ic_cta_nxt_disabled)
                }

                override fun afterTextChanged(editable: Editable) {}

            })

            yearInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    birthDate = "${dayInput.text.toString().trim { it <= ' ' }}/${monthInput.text.toString().trim { it <= ' ' }}/${
                        yearInput.text.toString().trim { it <= ' ' }
                    }"

                    // Clearing the year moves focus back to the month.
                    if (charSequence.toString().isEmpty()) {
                        monthInput.requestFocus()

                    }

                    nextButton.setImageResource(if (isFormValid()) R.drawable.ic_cta_nxt_active else R.drawable.ic_cta_nxt_disabled)
                }

                override fun afterTextChanged(editable: Editable) {}

            })


            // Tapping the field starts the location chain; the view is briefly disabled to absorb
            // repeat taps.
            location.setOnClickListener {
                AppUtils.disableViewTemporarily(it)
                hideKeyboard(requireContext(), location)
                // An address is already filled, so no new lookup starts.
                if (locationInput.isNotEmpty()) {
                    return@setOnClickListener
                }

                if (hasLocationPermission) {
                    requestLocation()
                } else {
                    requestLocationPermission()
                }
            }

            // Every child is first reset to the unselected style, then the checked one is
            // restyled; this assumes every child of the group is a RadioButton.
            genderGroup.setOnCheckedChangeListener { group, checkedId ->
                for (i in 0 until group.childCount) {
                    val radioButton = group.getChildAt(i) as RadioButton
                    // Reset text color to default (or any specific color)
                    radioButton.setTextColor(Color.BLACK) // default text color
                    radioButton.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.round_shape)
                }

                // Get the RadioButton that was checked
                val selectedRadioButton: RadioButton? = group.findViewById(group.checkedRadioButtonId)

                // Apply the selected style to the checked button
                selectedRadioButton?.let {
                    // The button's visible text becomes the gender value stored and submitted
                    // later.
                    gender = selectedRadioButton.text.toString()
                    selectedRadioButton.setTextColor(Color.WHITE)
                    // Change background for the selected radio button
                    selectedRadioButton.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.round_shape_selected)

                    // The CONFIRM haptic constant exists only from API 30 (R), hence the version
                    // check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        selectedRadioButton.performHapticFeedback(HapticFeedbackConstants.CONFIRM) // Haptic feedback
                    }

                    val selectedText = selectedRadioButton.text.toString()
                    println("SelectedValue: $selectedText") // Console output

                    nextButton.setImageResource(if (isFormValid()) R.drawable.ic_cta_nxt_active else R.drawable.ic_cta_nxt_disabled)

                }
            }

            firstNameInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    nextButton.setImageResource(if (isFormValid()) R.drawable.ic_cta_nxt_active else R.drawable.ic_cta_nxt_disabled)
                }

                override fun afterTextChanged(editable: Editable) {}

            })


            // Taps are ignored while formEnabled is false. A valid form logs an event and opens
            // the age dialog; otherwise validateInputs explains the first problem.
            nextButton.setOnClickListener {
                if (formEnabled) {
                    AppUtils.disableViewTemporarily(it)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    }

                    if (isFormValid()) {
                        eventLogger.trackEvent("user_details_filled")

                        showAgeConfirmation()

                    } else {
                        validateInputs()
                    }
                }
            }
        }

        // Builds the first timer with the default timeout so that a location request made before
        // Firebase answers still has one.
        createLocationTimer()


        // Initialize DatabaseReference
        val database = FirebaseDatabase.getInstance()
        // The timeout is read live from the low_application/locationCountdownLimit node.
        val myRef = database.reference.root.child("low_application").child("locationCountdownLimit")

        locationLimitRef = myRef
        // addValueEventListener returns the listener, which is kept with its reference for removal
        // in onDestroyView.
        locationLimitListener = myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Retrieve the value as a Long
                val value = snapshot.getValue(Long::class.javaPrimitiveType) ?: 5000L

                // A missing value falls back to 5000 ms.
                locationTimeout = value

                // Replaces the timer so the next requestLocation counts down with the new timeout.
                createLocationTimer()
            }

            // On cancellation the previous timeout stays in effect.
            override fun onCancelled(error: DatabaseError) {
            }
        })
    }
}
