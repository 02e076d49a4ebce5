/*
 * Shows a full-screen dialog with a transparent background, a liked user's photo and name, and two
 * buttons that run the caller's cancel and sendMessage lambdas. The image and user name are saved
 * in onSaveInstanceState and read back in onCreateView, so a recreated dialog still shows them,
 * while the lambdas fall back to their empty defaults. binding lives from onViewCreated to
 * onDestroyView, and b throws outside that span.
 */
package app.ui.dialog

import com.dalvonex.app.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.LikeDialogBinding
import app.util.logException
import app.util.disableViewTemporarily
import com.squareup.picasso.Picasso

class LikeNotifyDialog(
    var image: String = "",
    var userName: String = "",
    var cancel: () -> Unit = {},
    var sendMessage: () -> Unit = {}
) : HiltFragmentBaseA() {

    // The binding is only valid between onViewCreated and onDestroyView
    private var binding: LikeDialogBinding? = null

    private val b get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        savedInstanceState?.let {
            // These are restored here so the values are in place before onViewCreated reads them.
            image = savedInstanceState.getString("image", "")
            userName = savedInstanceState.getString("userName", "")
        }

        return inflater.inflate(R.layout.like_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("userName", userName)
        outState.putString("image", image)

    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            attributes = attributes.apply {
                windowAnimations = R.style.DialogBackAnimation
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = LikeDialogBinding.bind(view)

        try {
            // Errors raised while building the request are logged instead of crashing the dialog;
            // centerCrop(Gravity.TOP) keeps the top of the photo when cropping.
            Picasso.get()
                .load(image)
                .centerCrop(Gravity.TOP)
                .fit()
                .into(b.image)
        } catch (e: Exception) {
            logException(e)
        }

        b.userName.text = "$userName  likes you too!"
        b.cancel.setOnClickListener(::onCancelClicked)
        b.sendMessage.setOnClickListener(::onSendClicked)

    }

    private fun onCancelClicked(view: View) {
        disableViewTemporarily(view)
        // Neither handler dismisses the dialog; closing it is left to the lambdas.
        cancel()
    }

    private fun onSendClicked(view: View) {
        disableViewTemporarily(view)
        sendMessage()
    }

}
