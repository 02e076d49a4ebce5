/*
 * Binds the recorder screen layout into eighteen typed view references plus the root. The static
 * bind method resolves each required child by id under the root, in the same order the private
 * constructor takes them. The one exception is container, which it takes by casting the root to
 * ConstraintLayout. The first lookup that returns null stops the sequence, and binding fails with
 * a NullPointerException naming that id, so no instance is built while a view is missing. After
 * construction, the object only exposes the stored references and the root.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecorderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Chronometer chronTimer;

    /**
     * Is the same object as root, because bind fills it by casting the root view rather than by
     * looking up an id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout controlLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    /**
     * The four pitch inputs come from the ids pitch11Input through pitch14Input. bind looks them
     * up in that order and passes them to consecutive EditText parameters, so any swap among them
     * compiles unnoticed.
     */
    @NonNull
    public final EditText pitch11Input;

    @NonNull
    public final EditText pitch12Input;

    @NonNull
    public final EditText pitch13Input;

    @NonNull
    public final EditText pitch14Input;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Takes nineteen views whose order differs from the field declarations. Long runs of the same
     * type, such as LinearLayout and TextView, mean bind can misplace an argument without a
     * compile error, so both sides must change together.
     */
    private RecorderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout controlLayout,
            @NonNull Button submitButton,
            @NonNull EditText pitch11Input,
            @NonNull EditText pitch12Input,
            @NonNull EditText pitch13Input,
            @NonNull EditText pitch14Input,
            @NonNull LinearLayout footerLayout,
            @NonNull Chronometer chronTimer,
            @NonNull ConstraintLayout container,
            @NonNull LinearLayout recordLayout,
            @NonNull TextView label1,
            @NonNull TextView label2,
            @NonNull LinearLayout titleLayout,
            @NonNull LinearLayout topLayout,
            @NonNull TextView label3,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = rootView;
        this.bottomLayout = bottomLayout;
        this.controlLayout = controlLayout;
        this.submitButton = submitButton;
        this.pitch11Input = pitch11Input;
        this.pitch12Input = pitch12Input;
        this.pitch13Input = pitch13Input;
        this.pitch14Input = pitch14Input;
        this.footerLayout = footerLayout;
        this.chronTimer = chronTimer;
        this.container = container;
        this.recordLayout = recordLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.titleLayout = titleLayout;
        this.topLayout = topLayout;
        this.label3 = label3;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * If several views are missing, the earliest in this sequence is reported. For example, if
     * label1 and titleText are both absent, the message names label1, because the sequence stops
     * there.
     */
    @NonNull
    public static RecorderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.controlLayout;
            LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlLayout == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.pitch11Input;
            EditText pitch11Input = ViewBindings.findChildViewById(rootView, id);
            if (pitch11Input == null) {
                break missingId;
            }

            id = R.id.pitch12Input;
            EditText pitch12Input = ViewBindings.findChildViewById(rootView, id);
            if (pitch12Input == null) {
                break missingId;
            }

            id = R.id.pitch13Input;
            EditText pitch13Input = ViewBindings.findChildViewById(rootView, id);
            if (pitch13Input == null) {
                break missingId;
            }

            id = R.id.pitch14Input;
            EditText pitch14Input = ViewBindings.findChildViewById(rootView, id);
            if (pitch14Input == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.chronTimer;
            // Chronometer is a TextView subclass, but the local is declared as Chronometer, so a
            // plain TextView under this id makes the assignment throw ClassCastException.
            Chronometer chronTimer = ViewBindings.findChildViewById(rootView, id);
            if (chronTimer == null) {
                break missingId;
            }

            // The cast comes after nine successful lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, and id is left at chronTimer.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.recordLayout;
            LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The first argument and container are two casts of the same rootView, so root and
            // container refer to one object.
            return new RecorderBinding((ConstraintLayout) rootView, bottomLayout, controlLayout, submitButton, pitch11Input, pitch12Input, pitch13Input, pitch14Input, footerLayout, chronTimer, container, recordLayout, label1, label2, titleLayout, topLayout, label3, titleText, subtitleText);
        }
        // id still holds the failed lookup. For example, a missing label2 yields "Missing required
        // view with ID: <package>:id/label2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
