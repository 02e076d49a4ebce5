package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.S1;

public final class ItemHeaderBinding implements S1.a_2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerView;

    private ItemHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull ImageView thumbnailImage,
            @NonNull TextView timeText,
            @NonNull TextView titleText,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout b() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361946;
            ImageView iconImage = (ImageView) S1.b_2.a(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362845;
            ConstraintLayout bodyLayout = (ConstraintLayout) S1.b_2.a(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = 2131362848;
            TextView subtitleText = (TextView) S1.b_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362894;
            TextView timeText = (TextView) S1.b_2.a(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131363116;
            ImageView thumbnailImage = (ImageView) S1.b_2.a(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = 2131363614;
            TextView titleText = (TextView) S1.b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363713;
            View dividerView = S1.b_2.a(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new ItemHeaderBinding((LinearLayout) rootView, bodyLayout, iconImage,
                    subtitleText, thumbnailImage, timeText, titleText, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
