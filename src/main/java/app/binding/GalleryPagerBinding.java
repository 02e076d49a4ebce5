/*
 * Gives typed access to the views of gallery_layout: a header, a card, five images, an indicator
 * layout, a caption, a footer and a pager. inflate creates the layout and passes its root to bind.
 * bind looks up twelve required descendants in a fixed order, and only when all are found does it
 * cast the root and build the object. A missing view ends the chain with a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.dalvonex.app.utils.WrapContentViewPager;

/**
 * The references are final, so a binding stays tied to the views it was built from; a newly
 * inflated layout needs a new call to bind or inflate.
 */
public final class GalleryPagerBinding implements ViewBinding {
    /**
     * Unlike the views below, the root is not looked up; bind casts the view it was given, so
     * getRoot returns exactly the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView headerText;

    /**
     * Found by the id cardLayout; it is distinct from the root and from thumbLayout and
     * footerLayout.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * imageOne through imageFive map to ids image1 through image5, and bind checks them in that
     * order, so with image3 absent the message names image3 even if image4 and image5 are also
     * absent.
     */
    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    /**
     * Found under the id indicator and typed as a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout thumbLayout;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView footerText;

    /**
     * Found under view_pager3; the variable's type makes the lookup demand a WrapContentViewPager
     * there.
     */
    @NonNull
    public final WrapContentViewPager viewPager;

    /**
     * Stores what bind passes, with no checks of its own.
     */
    private GalleryPagerBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull TextView headerText,
                                @NonNull ConstraintLayout cardLayout,
                                @NonNull ImageView imageOne,
                                @NonNull ImageView imageTwo,
                                @NonNull ImageView imageThree,
                                @NonNull ImageView imageFour,
                                @NonNull ImageView imageFive,
                                @NonNull ConstraintLayout thumbLayout,
                                @NonNull TextView captionText,
                                @NonNull ConstraintLayout footerLayout,
                                @NonNull TextView footerText,
                                @NonNull WrapContentViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.cardLayout = cardLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.thumbLayout = thumbLayout;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies layout parameters for the root,
     * and nothing is attached.
     */
    @NonNull
    public static GalleryPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at parent.addView before bind runs.
     */
    @NonNull
    public static GalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so that root is the inflated layout's own top view, not parent,
        // which bind's cast depends on.
        View root = inflater.inflate(R.layout.gallery_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a view inflated from gallery_layout, or one with the same ids and types; on success
     * every field is non-null.
     */
    @NonNull
    public static GalleryPagerBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // came back null.
        int id = R.id.textHead17;
        TextView headerText = ViewBindings.findChildViewById(view, id);
        if (headerText != null) {
            id = R.id.cardLayout;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(view, id);
            if (cardLayout != null) {
                id = R.id.image1;
                ImageView imageOne = ViewBindings.findChildViewById(view, id);
                if (imageOne != null) {
                    id = R.id.image2;
                    ImageView imageTwo = ViewBindings.findChildViewById(view, id);
                    if (imageTwo != null) {
                        id = R.id.image3;
                        ImageView imageThree = ViewBindings.findChildViewById(view, id);
                        if (imageThree != null) {
                            id = R.id.image4;
                            ImageView imageFour = ViewBindings.findChildViewById(view, id);
                            if (imageFour != null) {
                                id = R.id.image5;
                                ImageView imageFive = ViewBindings.findChildViewById(view, id);
                                if (imageFive != null) {
                                    id = R.id.indicator;
                                    ConstraintLayout thumbLayout = ViewBindings.findChildViewById(view, id);
                                    if (thumbLayout != null) {
                                        id = R.id.caption;
                                        TextView captionText = ViewBindings.findChildViewById(view, id);
                                        if (captionText != null) {
                                            id = R.id.footerConstraint8;
                                            ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                            if (footerLayout != null) {
                                                id = R.id.footerText25;
                                                TextView footerText = ViewBindings.findChildViewById(view, id);
                                                if (footerText != null) {
                                                    id = R.id.view_pager3;
                                                    WrapContentViewPager viewPager = ViewBindings.findChildViewById(view, id);
                                                    if (viewPager != null) {
                                                        // The root cast comes last, after all twelve
                                                        // lookups, so a root of another class surfaces as
                                                        // ClassCastException only once every child has been
                                                        // found.
                                                        return new GalleryPagerBinding((ConstraintLayout) view,
                                                                headerText,
                                                                cardLayout,
                                                                imageOne,
                                                                imageTwo,
                                                                imageThree,
                                                                imageFour,
                                                                imageFive,
                                                                thumbLayout,
                                                                captionText,
                                                                footerLayout,
                                                                footerText,
                                                                viewPager);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first eight views are found but caption is not, getResourceName
        // yields a name ending in id/caption.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
