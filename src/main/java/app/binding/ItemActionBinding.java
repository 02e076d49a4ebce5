/*
 * Binds a LinearLayout row holding a title, an icon, a button and a subtitle. bind checks four ids
 * in order and reuses the root itself as actionLayout. It throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

public final class ItemActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under the id button2 but typed as TextView; a Button there would also satisfy it,
     * since Button extends TextView.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconView;

    /**
     * The same object as the root returned by getRoot, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView subtitleText;

    private ItemActionBinding(@NonNull LinearLayout rootLayout,
                              @NonNull TextView titleText,
                              @NonNull ImageView iconView,
                              @NonNull LinearLayout actionLayout,
                              @NonNull Button actionButton,
                              @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.actionLayout = actionLayout;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View view) {
        int id = R.id.button2;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.imageView9;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                // The root is cast after the title and icon lookups, so a root that is not a
                // LinearLayout is only detected once those two exist.
                LinearLayout actionLayout = (LinearLayout) view;
                // The button is found under the id shareProgressButton.
                id = R.id.shareProgressButton;
                Button actionButton = ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = R.id.textView29;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        return new ItemActionBinding(actionLayout,
                                titleText,
                                iconView,
                                actionLayout,
                                actionButton,
                                subtitleText);
                    }
                }
            }
        }
        // Names the id that failed, for example textView29 when the first three views are present.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
