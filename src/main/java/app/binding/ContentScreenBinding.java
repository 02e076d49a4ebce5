/*
 * Wraps an already inflated screen layout so that each of its child views is available as a typed,
 * final field, built once by the static bind method. bind looks up every required child by id in a
 * fixed order, casts it to its view class and, for the four card ids, wraps the found view in an
 * IncludedRowBinding. It then hands all the views to the private constructor. If any id has no
 * matching child, no object is built and a NullPointerException names the first missing id. Many
 * public field names differ from the ids they come from, so the constructor's assignments are the
 * place to check which layout view a field holds.
 */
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
 * An instance only exists after every lookup in bind has succeeded, so no field is ever null once
 * an instance exists.
 */
public final class ContentScreenBinding implements ViewBinding {
    /**
     * The same view passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The three Lottie animation fields are filled from R.id.animationFirst, animationSecond and
     * animationThird, in that order, so plusBanner holds the animationFirst view.
     */
    @NonNull
    public final LottieAnimationView plusBanner;

    @NonNull
    public final LottieAnimationView premiumBanner;

    @NonNull
    public final LottieAnimationView conciergeBanner;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    /**
     * Filled from the child with id R.id.layoutFirst.
     */
    @NonNull
    public final ConstraintLayout planBackground;

    @NonNull
    public final LinearLayout linearFifth;

    /**
     * Filled from R.id.linearFirst. purchaseFooter comes from linearFourth, memberContainer from
     * linearSecond and purchaseContainer from linearThird, while linearFifth and linearSixth keep
     * their id names.
     */
    @NonNull
    public final LinearLayout planOptionsContainer;

    @NonNull
    public final LinearLayout purchaseFooter;

    @NonNull
    public final LinearLayout memberContainer;

    @NonNull
    public final LinearLayout linearSixth;

    @NonNull
    public final LinearLayout purchaseContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from R.id.listFirst, and memberPerksList from R.id.listSecond.
     */
    @NonNull
    public final RecyclerView perksList;

    @NonNull
    public final RecyclerView memberPerksList;

    /**
     * Filled from R.id.scrollView.
     */
    @NonNull
    public final HorizontalScrollView planOptionsScroll;

    /**
     * Filled from R.id.imageFirst. The ids are not in field order: memberLogo is imageFourth,
     * closeButton is imageSecond and memberBadge is imageThird.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView memberLogo;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView memberBadge;

    /**
     * Filled from R.id.imageShapeable.
     */
    @NonNull
    public final ShapeableImageView profileImage;

    /**
     * These four fields hold the IncludedRowBinding objects built from the views with ids
     * cardFirst to cardFourth, not the raw views. Reach the included layout's children through
     * them.
     */
    @NonNull
    public final IncludedRowBinding firstPlanOption;

    @NonNull
    public final IncludedRowBinding secondPlanOption;

    @NonNull
    public final IncludedRowBinding thirdPlanOption;

    @NonNull
    public final IncludedRowBinding fourthPlanOption;

    /**
     * Filled from R.id.textFifth. premiumTab is textFourth, termsText is textSeventh,
     * purchaseButton is textSixth (a TextView, not a Button) and plusTab is textThird.
     */
    @NonNull
    public final TextView conciergeTab;

    @NonNull
    public final TextView premiumTab;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView purchaseButton;

    @NonNull
    public final TextView plusTab;

    /**
     * Filled from R.id.titleFirst, and memberSubtitle from R.id.titleSecond.
     */
    @NonNull
    public final TextView memberTitle;

    @NonNull
    public final TextView memberSubtitle;

    /**
     * Parameters are named after the layout ids and grouped by view type, while the fields use
     * other names. bind passes arguments by position, so swapping two parameters of the same type
     * would still compile but bind the wrong views.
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
        // Each assignment maps an id-named parameter onto its field name, for example
        // animationFirst onto plusBanner. This is the single place where that mapping is defined.
        this.rootView = rootView;
        this.plusBanner = animationFirst;
        this.premiumBanner = animationSecond;
        this.conciergeBanner = animationThird;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.planBackground = layoutFirst;
        this.linearFifth = linearFifth;
        this.planOptionsContainer = linearFirst;
        this.purchaseFooter = linearFourth;
        this.memberContainer = linearSecond;
        this.linearSixth = linearSixth;
        this.purchaseContainer = linearThird;
        this.progressBar = progressBar;
        this.perksList = listFirst;
        this.memberPerksList = listSecond;
        this.planOptionsScroll = scrollView;
        this.backButton = imageFirst;
        this.memberLogo = imageFourth;
        this.closeButton = imageSecond;
        this.memberBadge = imageThird;
        this.profileImage = imageShapeable;
        this.firstPlanOption = cardFirst;
        this.secondPlanOption = cardSecond;
        this.thirdPlanOption = cardThird;
        this.fourthPlanOption = cardFourth;
        this.conciergeTab = textFifth;
        this.premiumTab = textFourth;
        this.termsText = textSeventh;
        this.purchaseButton = textSixth;
        this.plusTab = textThird;
        this.memberTitle = titleFirst;
        this.memberSubtitle = titleSecond;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the children of rootView one id at a time in the order below and stops at the first
     * that is absent. The order therefore decides which id is reported when several are missing.
     * Each found view is cast to its field type, so a child of another class fails with
     * ClassCastException rather than the missing-id message. rootView itself must be a
     * RelativeLayout, but that cast happens only at the return, after every lookup has passed.
     */
    @NonNull
    public static ContentScreenBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Every break out of this labeled block jumps straight to the error code below it. The
        // only normal way out of the block is the return statement at its end.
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

            // Each card is fetched as a plain View, checked for null and wrapped in
            // IncludedRowBinding right away, before the next id is looked up.
            id = R.id.cardFirst;
            View cardFirst = ViewBindings.findChildViewById(rootView, id);
            if (cardFirst == null) {
                break missingId;
            }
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

            id = R.id.scrollView;
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. The second one,
            // animationFirst, becomes plusBanner, and binding_cardFirst becomes firstPlanOption.
            return new ContentScreenBinding((RelativeLayout) rootView, animationFirst,
                    animationSecond, animationThird, frameFirst, frameSecond, layoutFirst,
                    linearFifth, linearFirst, linearFourth, linearSecond, linearSixth, linearThird,
                    progressBar, listFirst, listSecond, scrollView, imageFirst, imageFourth,
                    imageSecond, imageThird, imageShapeable, binding_cardFirst, binding_cardSecond,
                    binding_cardThird, binding_cardFourth, textFifth, textFourth, textSeventh,
                    textSixth, textThird, titleFirst, titleSecond);
        }
        // id still holds the value set just before the failed lookup. For example, if imageFirst
        // and imageSecond are found but titleFirst is not, id is R.id.titleFirst and the message
        // ends with that resource's full name, in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
