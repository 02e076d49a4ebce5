/*
 * Feeds a ViewPager one page per IntroQuestion: instantiateItem builds each page as a single
 * inflated text row, and destroyItem removes it. The row itself is the page key, so
 * isViewFromObject compares by identity. The scroll listener is only held here, in a public field,
 * for the owner to use.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dalvonex.app.models.entities.IntroQuestion;

import java.util.List;

import app.binding.TextRowBinding;

/**
 * A profile's philosophy answers, one page each, as "first choice than second choice" (the legacy
 * counterpart of IntroPagerAdapter).
 */
public class PreferencePagerAdapter extends PagerAdapter {
    /** The pager's scroll, as its owner follows it (position, offset, offset in pixels). */
    public interface PageScrollListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    private final List<IntroQuestion> preferences;
    private final Context context;
    public final PageScrollListener scrollListener;

    public PreferencePagerAdapter(List<IntroQuestion> preferences, Context context, PageScrollListener scrollListener) {
        this.preferences = preferences;
        this.context = context;
        this.scrollListener = scrollListener;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager shows nothing instead of failing.
        return preferences == null ? 0 : preferences.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The row is inflated unattached (false) because the pager needs it added explicitly
        // below. For a question whose first choice is X and second choice is Y, the label reads "X
        // than Y".
        TextRowBinding binding = TextRowBinding.inflate(LayoutInflater.from(context), collection, false);
        IntroQuestion preference = preferences.get(position);
        binding.label.setText(preference.getFirst_choice() + " than " + preference.getSecond_choice());
        collection.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }
}
