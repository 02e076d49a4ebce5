/*
 * A ViewPager adapter that creates one full-size ImageView for each photo URL as the pager
 * instantiates a page, and removes that view when the page is destroyed. The object handed back to
 * the pager is the view itself, which is why isViewFromObject compares the two by identity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

/** The photos of one story, one full-size image a page. */
public class StoryItemPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> pages;

    public StoryItemPagerAdapter(Context context, List<String> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A null or empty URL leaves the page blank instead of passing it to Picasso. The image
        // fills the page and is center-cropped, keeping its aspect ratio.
        if (pages.get(position) != null && !pages.get(position).isEmpty()) Picasso.get().load(pages.get(position)).into(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
