/*
 * Shows a full-screen dialog that lists listData in a RecyclerView, stacked vertically when
 * useLinearLayout is true and wrapped in a flexbox otherwise. The constructor values are read
 * once, in onViewCreated, to set the title, the icon and the adapter. Tapping an item highlights
 * it, passes its position to onItemSelected and dismisses the dialog 100 ms later. Tapping the
 * root dismisses it at once. The binding exists only between onViewCreated and onDestroyView.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PickerDialogBinding
import app.binding.TitledPanelBinding
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The layout id passed to DialogFragment is what super.onCreateView inflates. selectedIndex is
 * read only in flexbox mode, and -1 matches no position, so no item starts highlighted.
 */
class ListDialogFragment(
    val useSplitText: Boolean = false,
    var listData: List<String> = emptyList(),
    var iconRes: Int = R.drawable.ic_cross,
    var title: String = "",
    var onItemSelected: ((   Int) -> Unit)? = null,
    var useLinearLayout: Boolean = true,
    var selectedIndex : Int = -1,
) : DialogFragment(R.layout.picker_dialog) {

    private var binding: PickerDialogBinding? = null
    /**
     * Non-null access to binding; throws NullPointerException if used before onViewCreated or
     * after onDestroyView.
     */
    private val b get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is set, so this runs ahead of the
        // inflation in super.onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width  = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // Reassigning attributes applies the MATCH_PARENT width and height to the window, so
            // the dialog fills the screen.
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PickerDialogBinding.bind(view)


        b.nameText.text = title
        b.iconImage.setImageResource(iconRes)

        val recyclerView = b.dialogList

        // The layout choice is read only here, so changing useLinearLayout later does not change a
        // list already shown.
        if (useLinearLayout) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = object : ListBindingAdapter() {
                // Each read of this getter inflates a fresh TitledPanelBinding, and each read of
                // items returns whatever list listData holds at that moment.
                override val binding: TitledPanelBinding get() = TitledPanelBinding.inflate(layoutInflater)
                override val items: List<String> get() = listData
                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val textView = (holder.binding as TitledPanelBinding).titleText

                    if(useSplitText){
                        // Drops the first '@' and keeps both sides, so "Rome@ (IT)" becomes "Rome
                        // (IT)". With no '@', substringBefore returns the whole string and
                        // substringAfter returns "", so the text is unchanged. Unlike the flexbox
                        // branch, no colour span is added.
                        val result =  listData[position].substringBefore('@') + "" + listData[position].substringAfter('@', "")
                        textView.text = SpannableString(result)
                    }else{
                        textView.text = listData[position]
                    }
                    // Each bind sets a new listener that captures this position and replaces the
                    // listener from the holder's earlier use.
                    textView.setOnClickListener { view ->
                        view.disableViewTemporarily()
                        textView.isSelected = true
                        textView.setTextColor(ResourcesCompat.getColor(textView.resources,R.color.black, null))
                        holder.binding.bodyPanel.setBackgroundResource(R.drawable.round_corners_with_border)

                        // The callback runs synchronously, before the delayed dismiss is launched.
                        onItemSelected?.invoke(position)

                        // The 100 ms delay keeps the selected styling on screen before dismiss().
                        // lifecycleScope belongs to the fragment, so the launch is cancelled if
                        // the fragment is destroyed first.
                        lifecycleScope.launch {
                            delay(100)
                            dismissAllowingStateLoss()
                        }

                    }
                }
            }
        } else {

            recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context)

            recyclerView.adapter = object : ListBindingAdapter() {
                override val binding: TitledPanelBinding get() = TitledPanelBinding.inflate(layoutInflater)
                override val items: List<String> get() = listData
                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val textView = (holder.binding as TitledPanelBinding).titleText
                    if(useSplitText){
                        // Same split as in the linear branch; the parts are kept apart so the span
                        // can start where the second part begins.
                        val firstPart = listData[position].substringBefore('@')
                        val secondPart = listData[position].substringAfter('@', "")
                        val fullText = "$firstPart$secondPart"

                        val spannable = SpannableString(fullText)
                        // Greys the text after the removed '@'. For "Rome@ (IT)", firstPart has
                        // length 4 and fullText has length 9, so " (IT)" at 4..9 is grey. Without
                        // an '@', start equals end and the span covers nothing.
                        spannable.setSpan(
                            ForegroundColorSpan(Color.GRAY),
                            firstPart.length,   // start index
                            fullText.length,    // end index
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textView.text = spannable
                    }else{
                        textView.text = listData[position]
                    }

                    // Pre-highlights the entry at selectedIndex with the same styling a tap
                    // applies; an index outside the list highlights nothing.
                    if(position == selectedIndex){
                        textView.isSelected = true
                        textView.setTextColor(ResourcesCompat.getColor(textView.resources,R.color.black, null))
                        holder.binding.bodyPanel.setBackgroundResource(R.drawable.round_corners_with_border)
                    }

                    textView.setOnClickListener { view ->
                        view.disableViewTemporarily()
                        textView.isSelected = true
                        textView.setTextColor(ResourcesCompat.getColor(textView.resources,R.color.black, null))
                        holder.binding.bodyPanel.setBackgroundResource(R.drawable.round_corners_with_border)

                        onItemSelected?.invoke(position)

                        lifecycleScope.launch {
                            delay(100)
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }

        // Dismiss on content click
        b.dialogRoot.setOnClickListener { view ->
            view.disableViewTemporarily()
            // Closes at once with dismiss(), unlike the item taps, which wait 100 ms and use
            // dismissAllowingStateLoss().
            dismiss()
        }


    }

}
