/*
 * Feeds a ViewPager one centred text page per plan model, built when the pager asks for it and
 * removed when the pager drops it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalvonex.app.models.entities.MenuPaymentModel;

import java.util.List;

/** The menu's plan cards, one page each (title and description); a tap hands the card's plan on. */
public class PaymentPagerAdapter extends PagerAdapter {
    public interface OnPaymentClickListener {
        void onPaymentClicked(MenuPaymentModel model);
    }

    private final List<MenuPaymentModel> models;
    private final Context context;
    private final OnPaymentClickListener listener;

    public PaymentPagerAdapter(List<MenuPaymentModel> models, Context context, OnPaymentClickListener listener) {
        this.models = models;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() { return models.size(); }

    /**
     * instantiateItem returns the page view itself as the key object, so identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MenuPaymentModel model = models.get(position);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        // An image id of 0 means no drawable; otherwise the resource is placed above the text.
        if (model.getImage_id() != 0) page.setCompoundDrawablesWithIntrinsicBounds(0, model.getImage_id(), 0, 0);
        // Puts the title above the description, joined by a newline; a null title or description
        // shows as the text "null".
        page.setText(model.getTitle() + "\n" + model.getDescription());
        // The listener is called without a null check, so the constructor must be given one.
        page.setOnClickListener(v -> listener.onPaymentClicked(model));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
