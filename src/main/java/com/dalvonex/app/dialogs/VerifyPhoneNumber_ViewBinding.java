package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * An implementation of {@link Unbinder} for <code>VerifyPhoneNumber</code>.
 */
public class VerifyPhoneNumber_ViewBinding implements Unbinder {
    /**
     * A reference to the target object.
     */
    public VerifyPhoneNumber target;

    /**
     * The view whose click listener is cleared on unbind.
     */
    public View verifyButtonView;

    /**
     * Creates a new binding to the target <code>target</code> with the source view <code>source</code>.
     *
     * @param target the object to bind to
     * @param source the view in which the bound views are looked up
     */
    public VerifyPhoneNumber_ViewBinding(final VerifyPhoneNumber target, View source) {
        this.target = target;

        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'locationTextView'", TextView.class);
        // Looked up once as a plain View so the same instance fills verifyButton, is kept for
        // unbind and gets the click listener.
        View view = Utils.findRequiredView(source, R.id.button, "field 'verifyButton' and method 'locationButton'");
        target.verifyButton = Utils.castView(view, R.id.button, "field 'verifyButton'", Button.class);
        verifyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.locationButton();
            }
        });
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        VerifyPhoneNumber target = this.target;
        // Unbinding works only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationTextView = null;
        target.verifyButton = null;
        target.imageView = null;

        // Clears the listener so the button no longer reaches the fragment through it.
        verifyButtonView.setOnClickListener(null);
        verifyButtonView = null;
    }
}
