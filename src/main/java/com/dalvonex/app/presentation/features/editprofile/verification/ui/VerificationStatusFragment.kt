/*
 * Shows the result of a selfie verification as one of three screens, picked from the status nav
 * argument, by refilling the same contact card layout for each case. The activity-scoped
 * SharedViewModel carries data both ways: it supplies the failure texts, tips and attempts count,
 * and it receives the retry callback and the verified flag. onViewCreated must bind the views and
 * fetch the NavController before any show or click method runs, since they all use those lateinit
 * fields. Every button and the avatar end by navigating up.
 */
package com.dalvonex.app.presentation.features.editprofile.verification.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import verification.VerificationStatusFragmentArgs
import app.binding.ContactCardBinding
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.squareup.picasso.Picasso
import app.util.MirrorTransformation

class VerificationStatusFragment : HiltVerificationStatusFragment(R.layout.contact_card) {

    private lateinit var binding: ContactCardBinding
    lateinit var navController: NavController

    private val sharedViewModel: SharedViewModel by activityViewModels()

    val args: VerificationStatusFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ContactCardBinding.bind(view)
        navController = findNavController()

        val imageUrl = args.imageUrl
        // The cover is only loaded when a URL is passed; the user drawable shows only while
        // Picasso is loading.
        if (imageUrl != null) {
            Picasso
                .get()
                .load(imageUrl)
                .transform(MirrorTransformation())
                .placeholder(R.drawable.user).into(binding.cover)
        }

        // Tapping the avatar acts as a back button.
        binding.avatar.setOnClickListener(::onBackClick)

        showVerificationState()
    }

    private fun showVerificationState() {
        // Only the exact strings "verified" and "failed" choose those screens; any other value
        // falls through to the out-of-tries screen.
        if (args.status == "verified") {
            showVerifiedState()
        } else if (args.status == "failed") {
            showFailedState()
        } else {
            showOutOfTriesState()
        }
    }

    private fun showVerifiedState() {
        binding.logo.visibility = View.VISIBLE
        binding.logo.setImageResource(R.drawable.verified_selfie)

        binding.phoneText.text = "Congrats!\nYou’re verified"
        binding.roleText.text = "Thank you for participating in building a more authentic community"

        // Hiding bottomRow keeps any tips from the failed screen out of view.
        binding.bottomRow.visibility = View.GONE

        binding.actionButton.text = "Okay, Got it"

        binding.nameText.visibility = View.GONE

        binding.actionButton.setOnClickListener(::onVerifiedOkayClick)
    }

    private fun onVerifiedOkayClick(v: View) {
        navController.navigateUp()
        // The flag is set after navigating up; since the view model is scoped to the activity, the
        // value stays available after this fragment is gone.
        if (args.isFromFreeForFemaleClaimVerification) {
            sharedViewModel.verifiedFlag.value = true
        }
    }


    private fun showFailedState() {
        binding.logo.visibility = View.VISIBLE
        binding.logo.setImageResource(R.drawable.face_blur_solid)

        // Each text falls back to a fixed default when verificationFailure or that field is null,
        // so the screen still renders without server details.
        binding.phoneText.text = sharedViewModel.verificationFailure?.title ?: "Failed!"
        binding.roleText.text = sharedViewModel.verificationFailure?.description
            ?: "Sorry, we couldn't verify you. Try again and make sure that"

        binding.bottomRow.visibility = View.VISIBLE

        showTips(
            sharedViewModel.verificationFailure?.tips ?: listOf(
                "Your face is clearly visible",
                "Your face matches the photos uploaded"
            )
        )

        binding.actionButton.text = sharedViewModel.verificationFailure?.button_text ?: "Retake My Photo"

        binding.actionButton.setOnClickListener { v -> onRetryClick(v) }

        binding.nameText.visibility = View.VISIBLE
        // attemptsLeft is shown as is, so a value of 2 reads "Attempts left: 2".
        binding.nameText.text = "Attempts left: ${sharedViewModel.attemptsLeft}"
    }

    private fun onRetryClick(v: View) {
        // forward the click to the listener
        sharedViewModel.retryListener?.onRetry()
        // The retry callback runs before navigating up; with no listener set, the call is skipped
        // and the screen just closes.
        navController.navigateUp()
    }

    private fun onBackClick(v: View) {
        navController.navigateUp()
    }

    private fun showOutOfTriesState() {
        binding.logo.visibility = View.GONE
        binding.logo.setImageResource(R.drawable.face_blur_solid)

        binding.phoneText.text = "Oops!\nYou are out of tries."
        binding.roleText.text = "You are out of tries to verify your profile today. Try again tomorrow."

        binding.bottomRow.visibility = View.GONE

        binding.actionButton.text = "Okay, Got it"

        binding.actionButton.setOnClickListener { v -> onOutOfTriesOkayClick(v) }

        binding.nameText.visibility = View.GONE
    }

    private fun onOutOfTriesOkayClick(v: View) {
        navController.navigateUp()
    }

    private fun showTips(tips: List<String>) {
        // Clearing first keeps tips from piling up if the failed screen is filled again.
        binding.bottomRow.removeAllViews()

        tips.forEachIndexed { index, tip ->
            val tipLayout = layoutInflater.inflate(R.layout.tip_layout, null)
            val tipText = tipLayout.findViewById<TextView>(R.id.message)
            tipText.text = tip

            // Apply top margin to all except the first tip
            if (index != 0) {
                // With the two default tips, only the second gets the dimen_12 top margin; the
                // first keeps whatever parameters addView gives it.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_12)
                }
                tipLayout.layoutParams = params
            }

            binding.bottomRow.addView(tipLayout)
        }
    }
}
