package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds 32 views under a RelativeLayout root. Four of them, cardFirst to cardFourth, are wrapped
 * as IncludedRowBinding rather than kept as plain views.
 */
public final class ContentScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationFirst;

    @NonNull
    public final LottieAnimationView animationSecond;

    @NonNull
    public final LottieAnimationView animationThird;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final ConstraintLayout layoutFirst;

    @NonNull
    public final LinearLayout linearFifth;

    @NonNull
    public final LinearLayout linearFirst;

    @NonNull
    public final LinearLayout linearFourth;

    @NonNull
    public final LinearLayout linearSecond;

    @NonNull
    public final LinearLayout linearSixth;

    @NonNull
    public final LinearLayout linearThird;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView listFirst;

    @NonNull
    public final RecyclerView listSecond;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageFourth;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ShapeableImageView imageShapeable;

    @NonNull
    public final IncludedRowBinding cardFirst;

    @NonNull
    public final IncludedRowBinding cardSecond;

    @NonNull
    public final IncludedRowBinding cardThird;

    @NonNull
    public final IncludedRowBinding cardFourth;

    @NonNull
    public final TextView textFifth;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textSeventh;

    @NonNull
    public final TextView textSixth;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView titleFirst;

    @NonNull
    public final TextView titleSecond;

    /**
     * Parameters follow field order, not the lookup order in bind(). Several share a type: seven
     * TextViews, six LinearLayouts and four ImageViews. Swapping two of the same type still
     * compiles and silently crosses the views.
     */
    private ContentScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView animationFirst,
            @NonNull LottieAnimationView animationSecond,
            @NonNull LottieAnimationView animationThird, @NonNull FrameLayout frameFirst,
            @NonNull FrameLayout frameSecond, @NonNull ConstraintLayout layoutFirst,
            @NonNull LinearLayout linearFifth, @NonNull LinearLayout linearFirst,
            @NonNull LinearLayout linearFourth, @NonNull LinearLayout linearSecond,
            @NonNull LinearLayout linearSixth, @NonNull LinearLayout linearThird,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView listFirst,
            @NonNull RecyclerView listSecond, @NonNull HorizontalScrollView scrollView,
            @NonNull ImageView imageFirst, @NonNull ImageView imageFourth,
            @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
            @NonNull ShapeableImageView imageShapeable, @NonNull IncludedRowBinding cardFirst,
            @NonNull IncludedRowBinding cardSecond, @NonNull IncludedRowBinding cardThird,
            @NonNull IncludedRowBinding cardFourth, @NonNull TextView textFifth,
            @NonNull TextView textFourth, @NonNull TextView textSeventh,
            @NonNull TextView textSixth, @NonNull TextView textThird, @NonNull TextView titleFirst,
            @NonNull TextView titleSecond) {
        this.rootView = rootView;
        this.animationFirst = animationFirst;
        this.animationSecond = animationSecond;
        this.animationThird = animationThird;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.layoutFirst = layoutFirst;
        this.linearFifth = linearFifth;
        this.linearFirst = linearFirst;
        this.linearFourth = linearFourth;
        this.linearSecond = linearSecond;
        this.linearSixth = linearSixth;
        this.linearThird = linearThird;
        this.progressBar = progressBar;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.scrollView = scrollView;
        this.imageFirst = imageFirst;
        this.imageFourth = imageFourth;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageShapeable = imageShapeable;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.textFifth = textFifth;
        this.textFourth = textFourth;
        this.textSeventh = textSeventh;
        this.textSixth = textSixth;
        this.textThird = textThird;
        this.titleFirst = titleFirst;
        this.titleSecond = titleSecond;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentScreenBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Lookups run top to bottom and stop at the first null. id then still holds that view's
        // resource, so when several views are absent only the first one in this order is named.
        missingId: {
            id = R.id.imageFirst;
            ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.imageSecond;
            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.titleFirst;
            TextView titleFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleFirst == null) {
                break missingId;
            }

            id = R.id.titleSecond;
            TextView titleSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleSecond == null) {
                break missingId;
            }

            id = R.id.imageThird;
            ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.animationFirst;
            LottieAnimationView animationFirst = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationFirst == null) {
                break missingId;
            }

            id = R.id.layoutFirst;
            ConstraintLayout layoutFirst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = R.id.frameFirst;
            FrameLayout frameFirst = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameFirst == null) {
                break missingId;
            }

            // Each card is looked up as a plain View with no cast, so the root of the included
            // layout may be of any type. All four cards need their own distinct id here.
            id = R.id.cardFirst;
            View cardFirst = ViewBindings.findChildViewById(rootView, id);
            if (cardFirst == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found. Anything
            // IncludedRowBinding.bind throws therefore surfaces before the views further down are
            // checked.
            IncludedRowBinding binding_cardFirst = IncludedRowBinding.bind(cardFirst);

            id = R.id.cardSecond;
            View cardSecond = ViewBindings.findChildViewById(rootView, id);
            if (cardSecond == null) {
                break missingId;
            }
            IncludedRowBinding binding_cardSecond = IncludedRowBinding.bind(cardSecond);

            id = R.id.cardThird;
            View cardThird = ViewBindings.findChildViewById(rootView, id);
            if (cardThird == null) {
                break missingId;
            }
            IncludedRowBinding binding_cardThird = IncludedRowBinding.bind(cardThird);

            id = R.id.cardFourth;
            View cardFourth = ViewBindings.findChildViewById(rootView, id);
            if (cardFourth == null) {
                break missingId;
            }
            IncludedRowBinding binding_cardFourth = IncludedRowBinding.bind(cardFourth);

            id = R.id.linearFirst;
            LinearLayout linearFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearFirst == null) {
                break missingId;
            }

            id = R.id.linearSecond;
            LinearLayout linearSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearSecond == null) {
                break missingId;
            }

            id = R.id.listFirst;
            RecyclerView listFirst = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listFirst == null) {
                break missingId;
            }

            id = R.id.listSecond;
            RecyclerView listSecond = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listSecond == null) {
                break missingId;
            }

            id = R.id.animationSecond;
            LottieAnimationView animationSecond = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationSecond == null) {
                break missingId;
            }

            id = R.id.animationThird;
            LottieAnimationView animationThird = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationThird == null) {
                break missingId;
            }

            id = R.id.linearThird;
            LinearLayout linearThird = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearThird == null) {
                break missingId;
            }

            id = R.id.linearFourth;
            LinearLayout linearFourth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearFourth == null) {
                break missingId;
            }

            id = R.id.imageFourth;
            ImageView imageFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.imageShapeable;
            ShapeableImageView imageShapeable = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageShapeable == null) {
                break missingId;
            }

            id = R.id.frameSecond;
            FrameLayout frameSecond = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameSecond == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.linearFifth;
            LinearLayout linearFifth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearFifth == null) {
                break missingId;
            }

            id = R.id.linearSixth;
            LinearLayout linearSixth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearSixth == null) {
                break missingId;
            }

            id = R.id.textThird;
            TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = R.id.textFourth;
            TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = R.id.textFifth;
            TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            id = R.id.textSixth;
            TextView textSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSixth == null) {
                break missingId;
            }

            id = R.id.textSeventh;
            TextView textSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSeventh == null) {
                break missingId;
            }

            // scrollView is looked up last, so its absence is reported only once every view above
            // is present.
            id = R.id.scrollView;
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Argument order must match the constructor, which differs from the lookup order
            // above. The RelativeLayout cast of the root runs only here, after every lookup has
            // passed.
            return new ContentScreenBinding((RelativeLayout) rootView, animationFirst,
                    animationSecond, animationThird, frameFirst, frameSecond, layoutFirst,
                    linearFifth, linearFirst, linearFourth, linearSecond, linearSixth, linearThird,
                    progressBar, listFirst, listSecond, scrollView, imageFirst, imageFourth,
                    imageSecond, imageThird, imageShapeable, binding_cardFirst, binding_cardSecond,
                    binding_cardThird, binding_cardFourth, textFifth, textFourth, textSeventh,
                    textSixth, textThird, titleFirst, titleSecond);
        }
        // getResourceName gives the package:type/entry form of the id for the message. An id
        // unknown to these resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see an absent view as a NullPointerException, with the resource name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
