/*
 * Builds each ViewPager page in code as a centred TextView that shows an option's text and
 * duration on two lines. The page view itself serves as the pager's key object, so
 * isViewFromObject compares by identity and destroyItem removes that view directly.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalvonex.app.data.response.home.ExclusivityOptions;

import java.util.List;

/** One page per exclusivity option: its text and its duration. */
public class ExclusivityPagerAdapter extends PagerAdapter {
    private final List<ExclusivityOptions> options;
    private final Context context;

    public ExclusivityPagerAdapter(List<ExclusivityOptions> options, Context context) {
        this.options = options;
        this.context = context;
    }

    @Override
    public int getCount() { return options == null ? 0 : options.size(); }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        // String concatenation prints a null text or duration as "null". For example, text "Gold"
        // and duration 30 give "Gold" on one line and "30" on the next.
        page.setText(options.get(position).getText() + "\n" + options.get(position).getDuration());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
