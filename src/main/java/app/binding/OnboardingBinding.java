/*
 * Holds the skip and next buttons, the dots row, the bottom layout, an image and the pager of a
 * screen whose root is a ConstraintLayout. There is no inflate method, so callers pass an already
 * inflated root to bind. bind looks up six ids in order and casts the root only after all succeed;
 * otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.dalvonex.app.utils.WrapContentViewPager;

public final class OnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Both buttons are typed as Button, found by the ids skipButton and nextButton.
     */
    @NonNull
    public final Button skipButton;

    @NonNull
    public final Button nextButton;

    /**
     * A LinearLayout found by the id dotsLayout.
     */
    @NonNull
    public final LinearLayout dotsLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Found under view_pager; the lookup requires a WrapContentViewPager there, so a view of
     * another class under that id fails with ClassCastException.
     */
    @NonNull
    public final WrapContentViewPager pager;

    private OnboardingBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull Button skipButton,
                              @NonNull Button nextButton,
                              @NonNull LinearLayout dotsLayout,
                              @NonNull ConstraintLayout bottomLayout,
                              @NonNull ImageView imageView,
                              @NonNull WrapContentViewPager pager) {
        this.rootLayout = rootLayout;
        this.skipButton = skipButton;
        this.nextButton = nextButton;
        this.dotsLayout = dotsLayout;
        this.bottomLayout = bottomLayout;
        this.imageView = imageView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The order of the checks decides which id is reported: with no skipButton present, the
     * message names skipButton regardless of the other views.
     */
    @NonNull
    public static OnboardingBinding bind(@NonNull View view) {
        int id = R.id.skipButton;
        Button skipButton = ViewBindings.findChildViewById(view, id);
        if (skipButton != null) {
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(view, id);
            if (nextButton != null) {
                id = R.id.dotsLayout;
                LinearLayout dotsLayout = ViewBindings.findChildViewById(view, id);
                if (dotsLayout != null) {
                    id = R.id.bottomLayout;
                    ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                    if (bottomLayout != null) {
                        // The id here is plain imageView, looked up as an ImageView.
                        id = R.id.imageView;
                        ImageView imageView = ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.view_pager;
                            WrapContentViewPager pager = ViewBindings.findChildViewById(view, id);
                            if (pager != null) {
                                return new OnboardingBinding((ConstraintLayout) view,
                                        skipButton,
                                        nextButton,
                                        dotsLayout,
                                        bottomLayout,
                                        imageView,
                                        pager);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName on the last id tried gives the full resource name used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
