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

import pl.droidsonroids.gif.GifImageView;


public final class DetailScreenBinding implements ViewBinding {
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

    @NonNull
    public final ThumbnailItemBinding titleText;

    @NonNull
    public final ConstraintLayout toolbar;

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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361813;
            View contentRow = ViewBindings.findChildViewById(rootView, id);
            if (contentRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_contentRow = SwitchRowBinding.bind(contentRow);

            id = 2131361887;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131361930;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362101;
            GifImageView loadingGif = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingGif == null) {
                break missingId;
            }

            id = 2131362166;
            View descriptionRow = ViewBindings.findChildViewById(rootView, id);
            if (descriptionRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_descriptionRow = SwitchRowBinding.bind(descriptionRow);

            id = 2131362185;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131362413;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131362446;
            View titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            ThumbnailItemBinding binding_titleText = ThumbnailItemBinding.bind(titleText);

            id = 2131362481;
            View extraRow = ViewBindings.findChildViewById(rootView, id);
            if (extraRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_extraRow = SwitchRowBinding.bind(extraRow);

            id = 2131362492;
            View footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_footerRow = SwitchRowBinding.bind(footerRow);

            id = 2131362533;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362578;
            View headerRow = ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_headerRow = SwitchRowBinding.bind(headerRow);

            id = 2131362654;
            ConstraintLayout priceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = 2131362728;
            ConstraintLayout reviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (reviewLayout == null) {
                break missingId;
            }

            id = 2131362891;
            View locationRow = ViewBindings.findChildViewById(rootView, id);
            if (locationRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_locationRow = SwitchRowBinding.bind(locationRow);

            // The root layout is also exposed as a field of its own.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = 2131363044;
            View priceRow = ViewBindings.findChildViewById(rootView, id);
            if (priceRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_priceRow = SwitchRowBinding.bind(priceRow);

            id = 2131363100;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131363106;
            View promoRow = ViewBindings.findChildViewById(rootView, id);
            if (promoRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_promoRow = SwitchRowBinding.bind(promoRow);

            id = 2131363108;
            TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            id = 2131363109;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = 2131363120;
            View ratingRow = ViewBindings.findChildViewById(rootView, id);
            if (ratingRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_ratingRow = SwitchRowBinding.bind(ratingRow);

            id = 2131363126;
            LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }

            id = 2131363130;
            RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = 2131363232;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363274;
            View sellerRow = ViewBindings.findChildViewById(rootView, id);
            if (sellerRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_sellerRow = SwitchRowBinding.bind(sellerRow);

            id = 2131363288;
            LinearLayout galleryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (galleryContainer == null) {
                break missingId;
            }

            id = 2131363513;
            TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = 2131363591;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131363592;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131363593;
            LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = 2131363589;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131363603;
            View shippingRow = ViewBindings.findChildViewById(rootView, id);
            if (shippingRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_shippingRow = SwitchRowBinding.bind(shippingRow);

            id = 2131363644;
            TextView stockText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stockText == null) {
                break missingId;
            }

            id = 2131363741;
            View sizeRow = ViewBindings.findChildViewById(rootView, id);
            if (sizeRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_sizeRow = SwitchRowBinding.bind(sizeRow);

            id = 2131363742;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363743;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363764;
            View stockRow = ViewBindings.findChildViewById(rootView, id);
            if (stockRow == null) {
                break missingId;
            }
            SwitchRowBinding binding_stockRow = SwitchRowBinding.bind(stockRow);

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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
