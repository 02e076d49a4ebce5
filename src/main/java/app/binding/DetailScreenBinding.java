/*
 * Collects typed references to the views of an inflated detail screen so callers reach each one
 * through a final field instead of repeated lookups. The static bind method is the only way in: it
 * searches the given root for a fixed sequence of resource ids, casts each hit to its expected
 * class, wraps thirteen included rows in SwitchRowBinding objects and one included item in a
 * ThumbnailItemBinding, and hands them all to the private constructor. If any id is absent it
 * throws instead of returning, so every binding that exists has all its fields filled. getRoot
 * returns the same root that bind received.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.dalvonex.app.R;
import pl.droidsonroids.gif.GifImageView;


/**
 * Implements ViewBinding, whose contract is the single getRoot method; the non-null annotations on
 * the public fields hold because the constructor is only called from bind, after every lookup has
 * passed its null check.
 */
public final class DetailScreenBinding implements ViewBinding {
    /**
     * The root handed to bind, narrowed to ConstraintLayout; bind passes the same object for
     * rootLayout, so the two fields hold one reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final LinearLayout buttonPanel;

    @NonNull
    public final TextView countText;

    /**
     * Binding of the included row under R.id.contentRow rather than a view; its eight views were
     * already resolved by SwitchRowBinding.bind, so they are reached as contentRow.titleText and
     * so on. The other fields ending in Row work the same way.
     */
    @NonNull
    public final SwitchRowBinding contentRow;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final SwitchRowBinding descriptionRow;

    @NonNull
    public final SwitchRowBinding extraRow;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final SwitchRowBinding footerRow;

    /**
     * Only the container reference is held here; this class adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LinearLayout galleryContainer;

    @NonNull
    public final SwitchRowBinding headerRow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * A GifImageView from the android-gif-drawable library, an ImageView subclass that can also
     * play animated GIF drawables.
     */
    @NonNull
    public final GifImageView loadingGif;

    @NonNull
    public final SwitchRowBinding locationRow;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout priceLayout;

    @NonNull
    public final SwitchRowBinding priceRow;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final SwitchRowBinding promoRow;

    @NonNull
    public final SwitchRowBinding ratingRow;

    @NonNull
    public final ConstraintLayout reviewLayout;

    /**
     * Same object as rootView, set from the explicit cast of the bound root; it is public, while
     * rootView is private and reachable only through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwitchRowBinding sellerRow;

    @NonNull
    public final SwitchRowBinding shippingRow;

    @NonNull
    public final SwitchRowBinding sizeRow;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final SwitchRowBinding stockRow;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Holds a ThumbnailItemBinding, not a TextView, built from the included item with id
     * R.id.titleText6; its views are reached through that binding.
     */
    @NonNull
    public final ThumbnailItemBinding titleText;

    /**
     * Typed as a ConstraintLayout, so only layout and View methods apply through this field; it is
     * not a Toolbar widget.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Only stores each argument into its field. The argument order must match the call at the end
     * of bind exactly: thirteen parameters are SwitchRowBinding and eight are TextView, so a
     * swapped pair would still compile and quietly attach a field to the wrong view.
     */
    private DetailScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull RelativeLayout bottomBar,
            @NonNull LinearLayout buttonPanel,
            @NonNull TextView countText,
            @NonNull SwitchRowBinding contentRow,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView dateText,
            @NonNull SwitchRowBinding descriptionRow,
            @NonNull SwitchRowBinding extraRow,
            @NonNull TextView footnoteText,
            @NonNull SwitchRowBinding footerRow,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull LinearLayout galleryContainer,
            @NonNull SwitchRowBinding headerRow,
            @NonNull ImageView iconImage,
            @NonNull ProgressBar loadingBar,
            @NonNull GifImageView loadingGif,
            @NonNull SwitchRowBinding locationRow,
            @NonNull TextView locationText,
            @NonNull TextView nameText,
            @NonNull ConstraintLayout priceLayout,
            @NonNull SwitchRowBinding priceRow,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout progressLayout,
            @NonNull SwitchRowBinding promoRow,
            @NonNull SwitchRowBinding ratingRow,
            @NonNull ConstraintLayout reviewLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull SwitchRowBinding sellerRow,
            @NonNull SwitchRowBinding shippingRow,
            @NonNull SwitchRowBinding sizeRow,
            @NonNull TextView statusText,
            @NonNull SwitchRowBinding stockRow,
            @NonNull TextView stockText,
            @NonNull TextView subtitleText,
            @NonNull ThumbnailItemBinding titleText,
            @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bottomBar = bottomBar;
        this.buttonPanel = buttonPanel;
        this.countText = countText;
        this.contentRow = contentRow;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.descriptionRow = descriptionRow;
        this.extraRow = extraRow;
        this.footnoteText = footnoteText;
        this.footerRow = footerRow;
        this.fragmentContainer = fragmentContainer;
        this.galleryContainer = galleryContainer;
        this.headerRow = headerRow;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.loadingGif = loadingGif;
        this.locationRow = locationRow;
        this.locationText = locationText;
        this.nameText = nameText;
        this.priceLayout = priceLayout;
        this.priceRow = priceRow;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.promoRow = promoRow;
        this.ratingRow = ratingRow;
        this.reviewLayout = reviewLayout;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.sellerRow = sellerRow;
        this.shippingRow = shippingRow;
        this.sizeRow = sizeRow;
        this.statusText = statusText;
        this.stockRow = stockRow;
        this.stockText = stockText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root given to bind, identical to rootLayout, which is the view to pass to
     * setContentView or return from a fragment's onCreateView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a root whose subtree holds every id below; it does no inflation itself. Each lookup
     * searches the descendants of rootView, and a null result stops the method and leads to a
     * NullPointerException naming that id. A view that exists but has another class fails its cast
     * with ClassCastException instead, and an included row lacking one of its own views makes the
     * nested bind throw with the inner id. The root is cast to ConstraintLayout right after the
     * locationRow lookup, so a root of another class is reported only once all earlier views were
     * found.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and overwritten before each lookup, so after a break
        // it still holds the id that came back null.
        int id;
        // Labeled block used as a single failure exit: any failed lookup breaks out, skipping the
        // return, and lands on the exception code after the block; getting through every lookup
        // returns from inside.
        missingId: {
            // Order sets which id is reported when several are missing: with contentRow and
            // stockRow both absent, the first check breaks at contentRow, the message names it,
            // and stockRow is never looked at.
            id = R.id.contentRow;
            View contentRow = ViewBindings.findChildViewById(rootView, id);
            if (contentRow == null) {
                break missingId;
            }
            // The row was found as a plain View; SwitchRowBinding.bind then searches only inside
            // that row for its own views, and throws from there if one is missing.
            SwitchRowBinding binding_contentRow = SwitchRowBinding.bind(contentRow);

            id = R.id.countText;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.loadingGif;
            GifImageView loadingGif = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingGif == null) {
                break missingId;
            }

            id = R.id.descriptionRow;
            View descriptionRow = ViewBindings.findChildViewById(rootView, id);
            if (descriptionRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_descriptionRow = SwitchRowBinding.bind(descriptionRow);

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The id and field differ here: R.id.titleText6 is the included thumbnail item, stored
            // as titleText.
            id = R.id.titleText6;
            View titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            ThumbnailItemBinding binding_titleText = ThumbnailItemBinding.bind(titleText);

            id = R.id.extraRow;
            View extraRow = ViewBindings.findChildViewById(rootView, id);
            if (extraRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_extraRow = SwitchRowBinding.bind(extraRow);

            id = R.id.footerRow;
            View footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_footerRow = SwitchRowBinding.bind(footerRow);

            // R.id.navigationToolbarLayout, not an id named contentLayout, fills the contentLayout
            // field.
            id = R.id.navigationToolbarLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.headerRow;
            View headerRow = ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_headerRow = SwitchRowBinding.bind(headerRow);

            id = R.id.priceLayout;
            ConstraintLayout priceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.reviewLayout;
            ConstraintLayout reviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (reviewLayout == null) {
                break missingId;
            }

            id = R.id.locationRow;
            View locationRow = ViewBindings.findChildViewById(rootView, id);
            if (locationRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_locationRow = SwitchRowBinding.bind(locationRow);

            // The root layout is also exposed as a field of its own.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.priceRow;
            View priceRow = ViewBindings.findChildViewById(rootView, id);
            if (priceRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_priceRow = SwitchRowBinding.bind(priceRow);

            // Field dateText comes from R.id.dateText2.
            id = R.id.dateText2;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.promoRow;
            View promoRow = ViewBindings.findChildViewById(rootView, id);
            if (promoRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_promoRow = SwitchRowBinding.bind(promoRow);

            id = R.id.footnoteText;
            TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            // Field loadingBar comes from R.id.refreshLoadingBar, a separate view from progressBar
            // below.
            id = R.id.refreshLoadingBar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.ratingRow;
            View ratingRow = ViewBindings.findChildViewById(rootView, id);
            if (ratingRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_ratingRow = SwitchRowBinding.bind(ratingRow);

            id = R.id.buttonPanel;
            LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // Field scrollView comes from R.id.scrollContainer.
            id = R.id.scrollContainer;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sellerRow;
            View sellerRow = ViewBindings.findChildViewById(rootView, id);
            if (sellerRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_sellerRow = SwitchRowBinding.bind(sellerRow);

            id = R.id.galleryContainer;
            LinearLayout galleryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (galleryContainer == null) {
                break missingId;
            }

            id = R.id.locationText;
            TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            // Field nameText comes from R.id.nameText2.
            id = R.id.nameText2;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Field progressBar comes from R.id.progressBar2.
            id = R.id.progressBar2;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // Field statusText comes from R.id.statusText4.
            id = R.id.statusText4;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.shippingRow;
            View shippingRow = ViewBindings.findChildViewById(rootView, id);
            if (shippingRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_shippingRow = SwitchRowBinding.bind(shippingRow);

            id = R.id.stockText;
            TextView stockText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stockText == null) {
                break missingId;
            }

            id = R.id.sizeRow;
            View sizeRow = ViewBindings.findChildViewById(rootView, id);
            if (sizeRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_sizeRow = SwitchRowBinding.bind(sizeRow);

            // Field subtitleText comes from R.id.subtitleText3.
            id = R.id.subtitleText3;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.stockRow;
            View stockRow = ViewBindings.findChildViewById(rootView, id);
            if (stockRow == null) {
                break missingId;
            }
            // Last lookup; control reaches the constructor only after this row has also been
            // bound.
            SwitchRowBinding binding_stockRow = SwitchRowBinding.bind(stockRow);

            // rootLayout is passed twice, once as the root and once for the rootLayout field, so
            // getRoot() and rootLayout return the same object; the remaining arguments follow the
            // constructor's parameter order, not the lookup order above.
            return new DetailScreenBinding(rootLayout, bottomLayout, bottomBar,
                    buttonPanel, countText, binding_contentRow, contentLayout, dateText,
                    binding_descriptionRow, binding_extraRow, footnoteText, binding_footerRow,
                    fragmentContainer, galleryContainer, binding_headerRow, iconImage, loadingBar,
                    loadingGif, binding_locationRow, locationText, nameText, priceLayout,
                    binding_priceRow, progressBar, progressLayout, binding_promoRow,
                    binding_ratingRow, reviewLayout, rootLayout, scrollView, binding_sellerRow,
                    binding_shippingRow, binding_sizeRow, statusText, binding_stockRow,
                    stockText, subtitleText, binding_titleText, toolbar);
        }
        // Reached only by a break. getResourceName turns the int id into its package:type/entry
        // form, so the message names a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Being unchecked, the exception leaves bind unless the caller catches it; no partially
        // filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
