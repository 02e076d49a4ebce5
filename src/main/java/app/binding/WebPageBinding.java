/*
 * Binds a web page layout: bind looks up two images, a content ConstraintLayout, a ProgressBar and
 * a WebView under the given root, casts each, and builds the binding, or throws a
 * NullPointerException naming the first id that is missing.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalvonex.app.R;


public final class WebPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Only the WebView reference is held; no settings, client or URL are applied by this class.
     */
    @NonNull
    public final WebView webView;

    private WebPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backImage,
            @NonNull ImageView closeImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ProgressBar loadingBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field backImage comes from R.id.iconImage and closeImage below from R.id.imageView4;
            // the field names come only from this mapping.
            id = R.id.iconImage;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // R.id.contentLayout must be a ConstraintLayout in this layout, because the result is
            // cast to ConstraintLayout.
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast runs after all five lookups, so a root of another class fails with
            // ClassCastException rather than the missing-id message.
            return new WebPageBinding((ConstraintLayout) rootView, backImage, closeImage,
                    contentLayout, loadingBar, webView);
        }
        // Only reached through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
