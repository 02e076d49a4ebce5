package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.dalvonex.app.utils.WrapContentViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds a ConstraintLayout root holding a CircleIndicator and a WrapContentViewPager. There is no
 * inflate method, so callers pass an already inflated view.
 */
public final class PagerIndicatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final WrapContentViewPager viewPager;

    private PagerIndicatorBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull CircleIndicator indicator,
                                  @NonNull WrapContentViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The indicator is checked first, so when both views are missing the message names
     * R.id.indicator. A root of another type fails with ClassCastException only after both
     * children are found.
     */
    @NonNull
    public static PagerIndicatorBinding bind(@NonNull View view) {
        int id = R.id.indicator;
        CircleIndicator indicator = ViewBindings.findChildViewById(view, id);
        if (indicator != null) {
            id = R.id.view_pager;
            WrapContentViewPager viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                return new PagerIndicatorBinding((ConstraintLayout) view,
                        indicator,
                        viewPager);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
