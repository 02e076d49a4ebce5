/*
 * Binds the tag list layout into typed view references, either from an existing LinearLayout root
 * through bind or by inflating the layout first through the inflate overloads. inflate creates the
 * tree detached, optionally adds it to the parent by hand, and then calls bind. bind resolves the
 * header text, the FlowLayout, the RecyclerView and noneText by id in that order. Every field
 * except root comes from an id lookup, and the first missing id ends with a NullPointerException
 * naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;

public final class TagListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView noneText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Declared as the library's FlowLayout, so the layout must use that class under the tagLayout
     * id, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FlowLayout tagLayout;

    /**
     * Parameters follow lookup order. headerText and noneText are both TextViews, so swapping them
     * compiles but binds each field to the other view.
     */
    private TagListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView headerText,
            @NonNull FlowLayout tagLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView noneText) {
        this.root = rootView;
        this.headerText = headerText;
        this.tagLayout = tagLayout;
        this.recyclerView = recyclerView;
        this.noneText = noneText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TagListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // The header field is resolved from the id tagHeaderText, not from headerText.
            id = R.id.tagHeaderText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.tagLayout;
            FlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.noneText;
            TextView noneText = ViewBindings.findChildViewById(rootView, id);
            if (noneText == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed. A non-LinearLayout root
            // therefore fails here with ClassCastException rather than with the missing-view
            // exception.
            return new TagListBinding((LinearLayout) rootView, headerText, tagLayout, recyclerView,
                    noneText);
        }
        // Only a break leads here. For example, a missing recyclerView gives a message ending in
        // ":id/recyclerView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TagListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unresolved, and the view is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater. Attachment happens below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_tag_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
