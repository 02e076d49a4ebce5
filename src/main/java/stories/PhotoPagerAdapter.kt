/*
 * Supplies one pager page per photo URL. instantiateItem inflates an ImageView, starts a Picasso
 * load sized to fill and crop it, adds it to the container and returns the view itself as the page
 * key. isViewFromObject compares against that key, and destroyItem removes the view.
 */
package stories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.dalvonex.app.R
import com.squareup.picasso.Picasso

// Adapter for displaying photos in a pager.
class PhotoPagerAdapter(private val context: Context, private val photos: MutableList<String>): PagerAdapter() {

    override fun getCount(): Int = photos.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = obj == view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with no parent, so the view is attached only by the addView call below.
        val imageView =
            LayoutInflater.from(context).inflate(R.layout.item_photo, null) as ImageView
        try {
            Picasso.get()
                .load(photos[position])
                .fit()
                .centerCrop()
                .into(imageView)
        } catch (e: Exception) {
            // Image load failures are ignored
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
