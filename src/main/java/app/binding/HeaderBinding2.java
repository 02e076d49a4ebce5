/*
 * Binds the header layout into typed view references, either from an existing root through bind or
 * by inflating it first through the inflate overloads. inflate always builds the view tree without
 * attaching it, optionally adds it to the parent itself, and then delegates to bind. bind casts
 * the root to LinearLayout for one field and looks up the two remaining children by id. The first
 * missing child ends the call with a NullPointerException naming that id.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Is the same object as root, because bind fills it by casting the root view rather than by an
     * id lookup.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headerText;

    private HeaderBinding2(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView headerText,
            @NonNull LinearLayout headerLayout) {
        this.root = rootView;
        this.footerLayout = footerLayout;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HeaderBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // This cast comes before any id is assigned, but no break can happen before the first
            // assignment, so id is always set when the code after the block reads it. A root of
            // the wrong class throws ClassCastException here.
            LinearLayout footerLayout = (LinearLayout) rootView;

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            return new HeaderBinding2((LinearLayout) rootView, footerLayout, headerText,
                    headerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes from the XML have no parent to be
        // resolved against, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params; attachment is
        // done by hand afterwards. attachToParent true therefore needs a non-null parent, or
        // addView fails.
        View root = inflater.inflate(R.layout.layout_header_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
