/*
 * Binds a layout whose root is a ConstraintLayout, exposing its image views, list, progress bar,
 * title and container layouts as final fields. The static bind method finds each child by id,
 * stops at the first missing one and throws a NullPointerException naming it. Otherwise it passes
 * all the views to the private constructor. Several fields come from ids with a gallery prefix, so
 * a field name does not always equal its id.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two ConstraintLayout fields play different roles. layoutFirst is a child found by id, while
 * layoutSecond is the root itself, the same object getRoot() returns.
 */
public final class GalleryBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.galleryLayoutFirst.
     */
    @NonNull
    public final ConstraintLayout layoutFirst;

    @NonNull
    public final ConstraintLayout layoutSecond;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * imageFifth, imageFirst, imageHeader and imageSixth come from ids with the same names.
     * imageSecond, imageThird and imageFourth come from galleryImageSecond, galleryImageThird and
     * galleryImageFourth.
     */
    @NonNull
    public final ImageView imageFifth;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageFourth;

    @NonNull
    public final ImageView imageHeader;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageSixth;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Filled from R.id.galleryProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from R.id.recyclerList.
     */
    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Filled from R.id.galleryTextTitle.
     */
    @NonNull
    public final TextView textTitle;

    /**
     * There are seven ImageView parameters and three ConstraintLayout parameters, and bind fills
     * them by position. Swapping two of the same type would compile but attach the wrong views.
     */
    private GalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutFirst, @NonNull ConstraintLayout layoutSecond,
            @NonNull FrameLayout frameLayout, @NonNull ImageView imageFifth,
            @NonNull ImageView imageFirst, @NonNull ImageView imageFourth,
            @NonNull ImageView imageHeader, @NonNull ImageView imageSecond,
            @NonNull ImageView imageSixth, @NonNull ImageView imageThird,
            @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerList, @NonNull RelativeLayout relativeLayout,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.frameLayout = frameLayout;
        this.imageFifth = imageFifth;
        this.imageFirst = imageFirst;
        this.imageFourth = imageFourth;
        this.imageHeader = imageHeader;
        this.imageSecond = imageSecond;
        this.imageSixth = imageSixth;
        this.imageThird = imageThird;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.recyclerList = recyclerList;
        this.relativeLayout = relativeLayout;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the children in the fixed order below, so the first absent id is the one reported.
     * A found view of a different class fails its cast with ClassCastException. The root must be a
     * ConstraintLayout, and it is cast twice: once for layoutSecond midway through, and again at
     * the return.
     */
    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Any break jumps past the return to the code that builds the error message.
        missingId: {
            id = R.id.imageHeader;
            ImageView imageHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageHeader == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.galleryImageSecond;
            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.imageFirst;
            ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            // Right after this lookup succeeds, the root is cast to ConstraintLayout for
            // layoutSecond. That cast changes nothing in id, so a root of the wrong class fails
            // there with ClassCastException, before the remaining lookups run.
            id = R.id.galleryLayoutFirst;
            ConstraintLayout layoutFirst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            // The root view itself is exposed as the second layout
            ConstraintLayout layoutSecond = (ConstraintLayout) rootView;

            id = R.id.galleryImageThird;
            ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.galleryImageFourth;
            ImageView imageFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.imageFifth;
            ImageView imageFifth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFifth == null) {
                break missingId;
            }

            id = R.id.recyclerList;
            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.galleryProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.galleryTextTitle;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.imageSixth;
            ImageView imageSixth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSixth == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as layoutSecond, so getRoot() ==
            // layoutSecond for every instance.
            return new GalleryBinding((ConstraintLayout) rootView, layoutFirst, layoutSecond,
                    frameLayout, imageFifth, imageFirst, imageFourth, imageHeader, imageSecond,
                    imageSixth, imageThird, linearLayout, progressBar, recyclerList, relativeLayout,
                    textTitle);
        }
        // id holds the last id looked up. For example, if the first five lookups pass and
        // galleryImageThird is absent, the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
