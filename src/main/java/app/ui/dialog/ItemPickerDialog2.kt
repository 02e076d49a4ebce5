/*
 * Shows a full-screen list of selectable values in wrapping rows, with a title, an icon and an
 * optional clickable hint line, and reports the tapped value to a caller-supplied callback. Its
 * settings live in mutable constructor properties that onViewCreated reads when the view is built,
 * so they must be set before the dialog is shown. reset restores those properties so the same
 * instance can be reused. Each tap rewrites the shared items list so exactly one entry is
 * selected, refreshes the rows, calls onItemClick and dismisses after a short delay.
 */
package app.ui.dialog

import com.dalvonex.app.R
import app.binding.ArticleListBinding
import app.binding.HeaderRowBinding
import app.navigation.MainGraphDirections
import app.util.CustomTypefaceSpan
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily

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

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.google.android.flexbox.FlexboxLayoutManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each pair in items holds a value and its selected flag. The adapter reads and writes this list
 * directly, so changes to it show up in the rows.
 */
class ItemPickerDialog2(
    var showMbtiLink: Boolean = false,
    var title: String = "",
    var iconRes: Int = 0,
    var items: MutableList<Pair<ItemValues, Boolean>> = mutableListOf(),
    var onItemClick: (ItemValues) -> Unit = { _ -> }
) : DialogFragment(R.layout.article_list)
{

    private lateinit var binding: ArticleListBinding

    // Assigned in onViewCreated. The link span's click handler navigates through it, so it must
    // not be used earlier.
    lateinit var navController: NavController

    private fun onCloseButtonClick(v: View)
    {
        dismiss()
    }

    private fun onSkipButtonClick(v: View)
    {
        dismiss()
    }

    // Restores every constructor property to its default. The binding and navController are left
    // as they are.
    fun reset()
    {
        showMbtiLink = false
        title = ""
        iconRes = 0
        items = mutableListOf()
        onItemClick = { _ -> }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The superclass inflates the layout given to the DialogFragment constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart()
    {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window

        val layoutParams = window?.attributes

        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        binding = ArticleListBinding.bind(view)
        navController = findNavController()

        binding.root.setOnClickListener { onCloseButtonClick(it) }

        binding.root.setOnClickListener { onSkipButtonClick(it) }

        binding.footerText.setText(title)
        binding.thumbnail.setImageResource(iconRes)

        if (showMbtiLink){
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium)
            val input = "Make meaningful connections by adding MBTI-based personality type to your profile. Tap here to find your personality type"
            val mbtiAttributeString = SpannableString(input)
            // indexOf finds where the link phrase starts in the sentence, and end = start + 8
            // covers exactly the eight characters of that phrase.
            val start = input.indexOf("Tap here")
            val end = start + 8
            // Clicks on this span only register because LinkMovementMethod is set on the text view
            // further down.
            mbtiAttributeString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val args: NavDirections =
                        MainGraphDirections.factory.actionOpenUrl("https://www.16personalities.com/")
                    navController.navigate(args)
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The font and the first color span run from the phrase start to the end of the text.
            // A second color span, added last, covers only the phrase's own characters.
            mbtiAttributeString.setSpan(typeface?.let { CustomTypefaceSpan("", it) }, start, input.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mbtiAttributeString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c_EAECF0)), start, input.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mbtiAttributeString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c_0298DB)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.titleText.text = mbtiAttributeString
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()

        }
        // Visibility follows the flag even when no text was set above.
        binding.titleText.isVisible = showMbtiLink

        binding.recyclerList.run {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter()
            {
                // Read through a getter so the adapter always sees the dialog's current list,
                // including a new list assigned by reset.
                override val items get() = this@ItemPickerDialog2.items
                // A new row binding is inflated each time this property is read.
                override val binding get() = HeaderRowBinding.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int)
                {
                    val item = items[position]

                    (holder.binding as HeaderRowBinding).run {
                        captionText.setText(item.first.name)
                        // The pair's flag drives the badge's selected state.
                        badgeLayout.isSelected = item.second

                        root.setOnClickListener { view ->

                            // Clear every selection, then toggle the tapped item
                            items.forEachIndexed { index, _ ->
                                view.disableViewTemporarily()
                                items[index] = items[index].run {copy(second = false)}
                            }

                            // The loop has just set this flag to false, so the negation always
                            // yields true. Tapping an already selected value therefore keeps it
                            // selected rather than clearing it.
                            items[position] = items[position].run { copy(second = !items[position].second) }

                            // A full refresh is used because every row's flag may have changed.
                            notifyDataSetChanged()

                            // The callback receives the tapped value before the dialog closes.
                            onItemClick.invoke(items[position].first)

                            // Close shortly after the choice so the new selection is seen
                            this@ItemPickerDialog2.lifecycleScope.launch {
                                // dismissAllowingStateLoss is used because the delay can end after
                                // the host has saved its state, and a plain dismiss would throw in
                                // that case. lifecycleScope cancels this coroutine if the dialog
                                // is destroyed first.
                                delay(100)
                                dismissAllowingStateLoss()
                            }


                        }

                    }
                }
            }
        }
    }
}
