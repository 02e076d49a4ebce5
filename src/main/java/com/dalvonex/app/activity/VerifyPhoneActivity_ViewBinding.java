/*
 * Binds VerifyPhoneActivity's phone-number, OTP and account-choice views to fields by resource id,
 * and attaches two click handlers. Each lookup goes through ButterKnife's Utils, which fails with
 * a message naming the field if the id is missing or the view has another type. The support view
 * is both a field and a click target, while cancel_choosing is only a click target. This class
 * keeps both views so it can detach their listeners later. unbind nulls every bound field and
 * removes both listeners, and it throws if the bindings were already cleared.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class VerifyPhoneActivity_ViewBinding implements Unbinder {
    public VerifyPhoneActivity target;

    /**
     * Kept only so unbind can clear the listeners set in the constructor; the activity has no
     * field for cancel_choosing.
     */
    public View supportView;
    public View cancelChoosingButton;

    /**
     * The window's decor view is the search root, so the activity's layout must already be set.
     */
    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
        this.target = target;

        target.phoneNumberContainer = Utils.findRequiredViewAsType(source, R.id.phone_number_container, "field 'phoneNumberContainer'", LinearLayout.class);
        target.countryCodeEditView = Utils.findRequiredViewAsType(source, R.id.edit_country_code, "field 'countryCodeEditView'", TextView.class);
        target.phoneNumberEditView = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'phoneNumberEditView'", EditText.class);
        target.phoneNumberContinueButton = Utils.findRequiredViewAsType(source, R.id.phone_number_continue_button, "field 'phoneNumberContinueButton'", Button.class);
        target.otpContainer = Utils.findRequiredViewAsType(source, R.id.otp_container, "field 'otpContainer'", LinearLayout.class);
        target.wrongOtpCode = Utils.findRequiredViewAsType(source, R.id.wrong_otp_code, "field 'wrongOtpCode'", TextView.class);
        // Found once as a plain View so the same instance can be cast into supportTextView and
        // also receive the click listener.
        View view = Utils.findRequiredView(source, R.id.support, "field 'supportTextView' and method 'goToMailApp'");
        target.supportTextView = Utils.castView(view, R.id.support, "field 'supportTextView'", TextView.class);

        supportView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // burst of taps opens the mail app once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToMailApp();
            }
        });
        target.phoneNumberLabel = Utils.findRequiredViewAsType(source, R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        target.resendOtpButton = Utils.findRequiredViewAsType(source, R.id.resend_otp_button, "field 'resendOtpButton'", TextView.class);
        target.otpEditView = Utils.findRequiredViewAsType(source, R.id.otp_edit, "field 'otpEditView'", EditText.class);
        target.otpContinueButton = Utils.findRequiredViewAsType(source, R.id.otp_continue_button, "field 'otpContinueButton'", Button.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
        target.cancelChoosingView = Utils.findRequiredViewAsType(source, R.id.choose_account_bottom, "field 'cancelChoosingView'", LinearLayout.class);
        target.createNewAccount = Utils.findRequiredViewAsType(source, R.id.create_new_account, "field 'createNewAccount'", TextView.class);
        target.chooseAccountView = Utils.findRequiredViewAsType(source, R.id.choose_account, "field 'chooseAccountView'", LinearLayout.class);
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImageView'", ImageView.class);
        target.submissionDateView = Utils.findRequiredViewAsType(source, R.id.submission_date, "field 'submissionDateView'", TextView.class);
        target.newAccountButton = Utils.findRequiredViewAsType(source, R.id.new_account, "field 'newAccountButton'", Button.class);
        target.oldAccountButton = Utils.findRequiredViewAsType(source, R.id.old_account, "field 'oldAccountButton'", Button.class);
        target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layoutInternet, "field 'layoutInternet'", ConstraintLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", RelativeLayout.class);
        target.otp_button_layout = Utils.findRequiredViewAsType(source, R.id.otp_buttons_layout, "field 'otp_button_layout'", LinearLayout.class);
        
        // The view variable is reused for the cancel button; only the method is bound, because no
        // field stores this view.
        view = Utils.findRequiredView(source, R.id.cancel_choosing, "method 'onEditPhoneNumberClick'");

        cancelChoosingButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through to onEditPhoneNumberClick.
                target.onEditPhoneNumberClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyPhoneActivity target = this.target;
        // A second call finds target null and throws, so unbind can only be used once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumberContainer = null;
        target.countryCodeEditView = null;
        target.phoneNumberEditView = null;
        target.phoneNumberContinueButton = null;
        target.otpContainer = null;
        target.wrongOtpCode = null;
        target.supportTextView = null;
        target.phoneNumberLabel = null;
        target.resendOtpButton = null;
        target.otpEditView = null;
        target.otpContinueButton = null;
        target.parentView = null;
        target.cancelChoosingView = null;
        target.createNewAccount = null;
        target.chooseAccountView = null;
        target.userImageView = null;
        target.submissionDateView = null;
        target.newAccountButton = null;
        target.oldAccountButton = null;
        target.layoutInternet = null;
        target.rootLayout = null;
        target.otp_button_layout = null;

        // Clearing the listeners stops the views from holding the target through the anonymous
        // handlers.
        supportView.setOnClickListener(null);
        supportView = null;

        cancelChoosingButton.setOnClickListener(null);
        cancelChoosingButton = null;

    }
}
