/*
 * A full-screen bottom-sheet dialog lists items as wrapping chips, lets the user mark one, and on
 * a tap of the subtitle view passes the marked item to onItemClick and closes itself. Callers set
 * the constructor properties before the view is created, because onViewCreated reads title,
 * iconRes and showDescription only once. The chip adapter reads items through a getter, and chip
 * taps rewrite that same list in place. Confirm then scans the list for the marked entry.
 */
package app.ui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.HeaderBinding2
import app.binding.RecyclerListBinding2
import app.navigation.AppDirections
import app.util.CustomTypefaceSpan
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each entry in items pairs a value with its selected flag; onItemClick receives only the value of
 * a selected entry.
 */
class ItemSelectionDialog(
    var showDescription: Boolean = false,
    var dismissible: Boolean = false,
    var title: String = "",
    var iconRes: Int = 0,
    var items: MutableList<Pair<ItemValues, Boolean>> = ArrayList(),
    var onItemClick: (ItemValues) -> Unit = { }
) : HiltBottomSheetBaseA() {
    private lateinit var binding: RecyclerListBinding2
    lateinit var navController: NavController

    // Puts every property back to its default. Items gets a fresh list rather than being cleared,
    // so a list a caller passed in keeps its contents.
    fun reset() {
        showDescription = false
        dismissible = false
        title = ""
        iconRes = 0
        items = ArrayList()
        onItemClick = { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature has to be requested before content is added, so this runs before the
        // layout is inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.recycler_list_2, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The copy is assigned back to attributes so the window applies the new size and
            // animation.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.AppBottomSheetAnimation
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RecyclerListBinding2.bind(view)
        navController = findNavController()

        // The subtitle view acts as the confirm button.
        binding.subtitle.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.footer.text = title
        binding.icon.setImageResource(iconRes)

        if (showDescription) {
            val description =
                "Make meaningful connections by adding MBTI-based personality type to your profile. Tap here to find your personality type"
            val tapHere = "Tap here"
            val ss = SpannableString(description)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    navController.navigate(AppDirections.openUrl("https://www.16personalities.com/"))
                }
            }

            // "Tap here" is the link; the styling runs from there to the end of the text
            ss.setSpan(
                clickableSpan, description.indexOf(tapHere),
                description.indexOf(tapHere) + tapHere.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins)

            ss.setSpan(
                typeface?.let { CustomTypefaceSpan("", it) }, description.indexOf(tapHere),
                description.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.aisle_grey
                    )
                ), description.indexOf(tapHere), description.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // This span is added after the grey one over the same "Tap here" range, so those words
            // take blue while the rest stays grey.
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.aisle_blue
                    )
                ), description.indexOf(tapHere),
                description.indexOf(tapHere) + tapHere.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.title.text = ss
            // Without LinkMovementMethod the ClickableSpan never receives the tap.
            binding.title.movementMethod = LinkMovementMethod.getInstance()
        }


        // With showDescription off, the text is hidden and no spans are built.
        binding.title.isVisible = showDescription

        binding.list.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter() {

                // The getter means a later reassignment of the dialog's items, for example by
                // reset, is seen by the adapter.
                override val items get() = this@ItemSelectionDialog.items

                // Each access inflates a new binding.
                override val binding: HeaderBinding2 get() = HeaderBinding2.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ListBindingAdapter.ViewHolder, position: Int) {
                    val item = items[position]
                    val binding = holder.binding as HeaderBinding2
                    binding.headerText.text = item.first.name
                    // The selected look comes from the footer layout's selected state.
                    binding.footerLayout.isSelected = item.second

                    binding.root.setOnClickListener { view ->
                        // Single selection: clear every item, then flip the tapped one
                        items.forEachIndexed { index, _ ->
                            view.disableViewTemporarily()
                            items[index] = items[index].first to false
                        }
                        // The flip reads the flag after clearing, so the tapped item always ends
                        // up selected. With A true and B false, tapping A clears both and then
                        // sets A back to true. Tapping B leaves only B true.
                        items[position] = items[position].first to !items[position].second
                        // The whole list is redrawn because both the old and the new selected rows
                        // change.
                        notifyDataSetChanged()
                    }
                }

            }
        }
    }

    // Reports the first selected entry. If nothing is selected, the callback is skipped but the
    // dialog still closes.
    private fun onConfirmClicked(view: View) {
        view.disableViewTemporarily()

        items.firstOrNull { it.second }?.first?.let { onItemClick(it) }

        lifecycleScope.launch {
            // The dismissal runs in lifecycleScope after 100 ms, so it is cancelled if the
            // fragment is destroyed first. Because state loss is allowed, it works even after the
            // state has been saved.
            delay(100)
            dismissAllowingStateLoss()
        }
    }
}
