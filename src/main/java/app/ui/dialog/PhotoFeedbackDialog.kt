/*
 * Shows a full-screen, transparent-backed dialog that lays out a list of photos as a two-column
 * grid, with a title and description above it. The caller passes the photos and both texts through
 * the constructor, and they are read once the view is created. A photo is only drawn when it has a
 * feedback prompt, whose issue name becomes the card caption. Taps on the root, the list or any
 * card all close the dialog. Card margins are picked by adapter position to frame a 2x2 layout.
 */
package app.ui.dialog

import com.dalvonex.app.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.binding.ListScreenBinding
import app.util.dpToPixels
import app.util.logException
import com.dalvonex.app.domain.model.profile.Photo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
class PhotoFeedbackDialog(
    var photos: MutableList<Photo> = mutableListOf<Photo>(),
    var tooltipTitle: String = "",
    var tooltipDescription: String = "",
) : DialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated and by the adapter, so it must not be touched
     * before the view exists.
     */
    lateinit var binding: ListScreenBinding

    override fun getTheme(): Int {
        return R.style.bottom_sheet_rounded_top
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The window is stretched to fill the screen here; the transparent background set in
     * onViewCreated lets only the layout's own drawing show.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // transparent dialog background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.root.setOnClickListener {
            dialog?.dismiss()
        }
        binding.mainList.setOnClickListener { dismiss() }
        binding.timestampText.text = tooltipTitle
        binding.subtitleText.text = tooltipDescription
        // Set up a GridLayoutManager with 2 columns
        binding.mainList.layoutManager = GridLayoutManager(binding.mainList.context, 2)
        // The anonymous adapter reads the photos field directly, so the grid follows that list as
        // it stands at each bind.
        binding.mainList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun getItemCount(): Int {
                return photos.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // This local binding shadows the dialog's binding only inside this method;
                // onBindViewHolder's binding.mainList refers to the dialog's list.
                val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context))
                return BindingViewHolder(binding)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val viewHolder = holder as BindingViewHolder
                val itemDetail = photos[position]
                viewHolder.binding.root.setOnClickListener { dismiss() }
                // A photo without a prompt still takes a grid cell but is made fully transparent,
                // so the cell stays empty and the grid does not shift.
                if (itemDetail.feedback_prompt_v3 == null) {
                    // Recycled holders keep the text and image of their last photo, and alpha 0 is
                    // what hides that stale content.
                    viewHolder.binding.root.alpha = 0f
                } else {
                    // Alpha is set back to 1 because a reused holder may have been hidden by an
                    // earlier bind.
                    viewHolder.binding.root.alpha = 1f
                    viewHolder.binding.root.setBackgroundColor(binding.mainList.resources.getColor(R.color.Black40))
                    // Only the first character is title-cased, so "lighting" becomes "Lighting"
                    // and an already capitalised name is left unchanged.
                    viewHolder.binding.dateText.text =
                        itemDetail.feedback_prompt_v3!!.issue.icon_name.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                    // Errors thrown while building the image request are logged and printed, and
                    // the card keeps its caption.
                    try {
                        Glide.with(binding.mainList.context).load(itemDetail.photo).transform(
                            CenterCrop(),
                            RoundedCorners(dpToPixels(10, binding.mainList.context))
                        ).placeholder(R.drawable.broken_image_icon_white).into(viewHolder.binding.photoImage)
                    } catch (e: Exception) {
                        logException(e)
                        e.printStackTrace()
                    }
                }


                // Margins depend on the card's position in the 2x2 grid
                val params: ViewGroup.MarginLayoutParams =
                    viewHolder.binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
                // All four margins start at 0, so any position from 4 upward gets no margin at
                // all.
                var topMarginDp = 0
                var bottomMarginDp = 0
                var leftMarginDp = 0
                var rightMarginDp = 0
                // Outer edges get 20 dp and the gap between columns is 8 dp on each side, 16 dp in
                // total. For example, position 1 gets left 8, right 20, top 20 and bottom 0,
                // converted to pixels.
                when (position) {
                    0 -> {
                        //top left
                        leftMarginDp = dpToPixels(20, binding.mainList.context)
                        rightMarginDp = dpToPixels(8, binding.mainList.context)
                        topMarginDp = dpToPixels(20, binding.mainList.context)
                        bottomMarginDp = dpToPixels(0, binding.mainList.context)
                    }
                    1 -> {
                        //top right
                        leftMarginDp = dpToPixels(8, binding.mainList.context)
                        rightMarginDp = dpToPixels(20, binding.mainList.context)
                        topMarginDp = dpToPixels(20, binding.mainList.context)
                        bottomMarginDp = dpToPixels(0, binding.mainList.context)
                    }
                    2 -> {
                        //bottom left
                        leftMarginDp = dpToPixels(20, binding.mainList.context)
                        rightMarginDp = dpToPixels(8, binding.mainList.context)
                        topMarginDp = dpToPixels(16, binding.mainList.context)
                        bottomMarginDp = dpToPixels(20, binding.mainList.context)
                    }
                    3 -> {
                        //bottom right
                        leftMarginDp = dpToPixels(8, binding.mainList.context)
                        rightMarginDp = dpToPixels(20, binding.mainList.context)
                        topMarginDp = dpToPixels(16, binding.mainList.context)
                        bottomMarginDp = dpToPixels(20, binding.mainList.context)
                    }
                }
                // The card's existing layout params object is changed in place; no new params are
                // assigned.
                params.setMargins(
                    leftMarginDp,
                    topMarginDp,
                    rightMarginDp,
                    bottomMarginDp
                )

            }
        }
    }
}
