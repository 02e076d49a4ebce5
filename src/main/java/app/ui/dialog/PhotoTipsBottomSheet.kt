/*
 * Bottom sheet that walks through photo tips in a ViewPager, with a row of dot indicators marking
 * the current page. onViewCreated builds one dot per entry of primaryItems, uses the male image
 * set only when gender is exactly "Male" (the female set for any other value, including null), and
 * passes both text lists to ImagePagerAdapter. skipButton steps through the pages and loops back,
 * calling onNextListener on every tap. nextButton returns to the first page and calls
 * onDoneListener.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.OnboardingBinding
import app.ui.adapter.ImagePagerAdapter
import com.dalvonex.app.R

class PhotoTipsBottomSheet(
    var button1_text: String = "",
    var button2_text: String = "",
    var onNextListener: (() -> Unit)? = null,
    var onDoneListener: (() -> Unit)? = null,
    var primaryItems: List<String>? = null,
    var secondaryItems: List<String>? = null,
    var gender: String? = null
) : BottomSheetDialogFragment() {

    private lateinit var binding: OnboardingBinding
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.onboarding, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            // Animation
            layoutParams.windowAnimations = R.style.Dialog_Slide
            attributes = layoutParams
        }

        // design_bottom_sheet is the Material sheet container. A peek height of 0 with
        // STATE_EXPANDED opens the sheet at full height instead of a partial peek.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val  behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = 0 // setting zero height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = OnboardingBinding.bind(view)
        // findNavController throws if this fragment is not inside a navigation host.
        navController = NavHostFragment.findNavController(this)
        // primaryItems must be set before the view is created, because the !! throws on null.
        // dotViews is cleared together with the layout, so a recreated view does not keep dots
        // from the previous one.
        val dotsCount = primaryItems!!.count()
        binding.dotsLayout.removeAllViews() // Clear previous dots
        dotViews.clear()
        
        // Create dots and add them to the dotsLayout container
        for (i in 0 until dotsCount) {
            val dot = ImageView(requireContext())
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Every dot except the last gets a 5 px right margin, so four dots have three gaps.
            if (i != dotsCount - 1) {
                params.setMargins(0, 0, 5, 0)
            }
            else {
                params.setMargins(0, 0, 0, 0)
            }

            dot.layoutParams = params
            dotViews.add(dot)
            binding.dotsLayout.addView(dot) // This adds the dot as a child
        }

        // Image arrays
        val maleImageFaces = listOf(
            R.drawable.male_tips_face_1,
            R.drawable.male_tips_face_2,
            R.drawable.male_tips_face_3,
            R.drawable.male_tips_face_4
        )

        val maleImageBodies = listOf(
            R.drawable.male_tips_body_1,
            R.drawable.male_tips_body_2,
            R.drawable.male_tips_body_3,
            R.drawable.male_tips_body_4
        )

        val femaleImageFaces = listOf(
            R.drawable.female_tips_face_1,
            R.drawable.female_tips_face_2,
            R.drawable.female_tips_face_3,
            R.drawable.female_tips_face_4
        )

        val femaleImageBodies = listOf(
            R.drawable.female_tips_body_1,
            R.drawable.female_tips_body_2,
            R.drawable.female_tips_body_3,
            R.drawable.female_tips_body_4
        )

        val adapter = if (gender == "Male") {
            ImagePagerAdapter(maleImageFaces, maleImageBodies, primaryItems ?: listOf(), secondaryItems ?: listOf(),requireContext())
        } else {
            ImagePagerAdapter(femaleImageFaces, femaleImageBodies, primaryItems ?: listOf(), secondaryItems ?:listOf(), requireContext())
        }

        // Runs once before the pager has an adapter, while currentItem is 0, so the first dot
        // starts selected. After that, onPageSelected keeps the dots in step.
        updateDots()

        binding.pager.setSwipeEnabled(false)
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateDots()
            }
        })

        // Set the button text and click listeners
        binding.skipButton.text = button1_text
        binding.nextButton.text = button2_text

        // The thresholds use maleImageFaces.size, which is 4, for both genders. Pages 0 and 1 move
        // forward, page 2 moves to 3 and relabels the button "Show tips again", and page 3 returns
        // to 0 and relabels it "Next".
        binding.skipButton.setOnClickListener {
            onNextListener?.invoke()
            val currentItem = binding.pager.currentItem
            if (currentItem < maleImageFaces.size - 2)
            {
                binding.pager.setCurrentItem(currentItem + 1, true) }

            else if (currentItem == maleImageFaces.size - 2){
                binding.pager.setCurrentItem(currentItem + 1, true)

                binding.skipButton.text = "Show tips again"
            }

            else
                {
                    binding.pager.setCurrentItem(0, true)
                    binding.skipButton.text = "Next"
                }
        }

        // The pager is back at page 0 before onDoneListener runs.
        binding.nextButton.setOnClickListener {
            binding.pager.currentItem = 0
            onDoneListener?.invoke()
        }
    }

    /**
     * Only the dot whose index equals the pager's currentItem gets dot_selected, and every other
     * dot gets dot_unselected.
     */
    private fun updateDots() {
        val currentIndex = binding.pager.currentItem
        for (i in 0 until dotViews.size) {
            val dot = dotViews[i]
            val dotDrawable = if (i == currentIndex) {
                R.drawable.dot_selected // Selected dot drawable
            } else {
                R.drawable.dot_unselected // Unselected dot drawable
            }
            dot.setImageResource(dotDrawable)
        }
    }

    // Keep track of the dot views for easy updating
    private val dotViews = mutableListOf<ImageView>()
}
