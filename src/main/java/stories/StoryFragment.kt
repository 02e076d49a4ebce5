/*
 * Shows one story: its photos in a pager with an indicator, its date and message text in one of
 * two bottom layouts, and two link texts that open a blog page. onViewCreated reads the story back
 * from the arguments before binding views. A click reaches openBlog, which fetches Remote Config
 * and navigates in the completion listener through navController. Clicks therefore rely on
 * onViewCreated having set navController.
 */
package stories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.IndicatorPagerBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.SuccessStories
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.navigation.AppDirections

/**
 * setStory must run before the view is created; until then storyItem is an empty SuccessStories.
 * It also keeps the story in the arguments, so a page the system makes again shows it too.
 */
class StoryFragment : Fragment(R.layout.indicator_pager) {

    private lateinit var binding: IndicatorPagerBinding
    private lateinit var loveStoryImageViewPager: PhotoPagerAdapter
    lateinit var navController: NavController

    private var isLastStory: Boolean = false
    private var storyItem: SuccessStories = SuccessStories()

    private fun fetchBlogLink() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A zero minimum interval lets each click ask the server again instead of reusing a
        // recently fetched value.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task -> onBlogLinkFetched(mFirebaseRemoteConfig, task) }
    }

    private fun onBlogLinkFetched(
        mFirebaseRemoteConfig: FirebaseRemoteConfig,
        task: Task<*>
    ) {
        if (task.isSuccessful) {
            val blogLink = mFirebaseRemoteConfig.getString("blog_link")
            navigateToUrl(blogLink)
        } else {
            // When the fetch or activation fails, a fixed blog address is used, so the click still
            // navigates.
            navigateToUrl("https://blog.example/")
        }
    }

    private fun openBlog() {
        fetchBlogLink()
    }

    private fun onFirstLinkClick(view: View) {
        openBlog()
    }

    private fun onSecondLinkClick(view: View) {
        openBlog()
    }

    private fun navigateToUrl(url: String) {
        // The url goes into the generated openPreferences directions, and navigation uses the
        // controller found in onViewCreated.
        AppDirections.openPreferences(url).let { navDirections ->
            navController.navigate(navDirections)
        }
    }

    fun setStory(storyItem: SuccessStories, isLastStory: Boolean) {
        this.storyItem = storyItem
        this.isLastStory = isLastStory
        arguments = Bundle().apply { putSerializable("story", storyItem); putBoolean("isLastStory", isLastStory) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values in the arguments replace the fields; with no arguments the fields keep what
        // setStory set, or their defaults.
        arguments?.let { storyItem = it.getSerializable("story") as SuccessStories; isLastStory = it.getBoolean("isLastStory") }
        binding = IndicatorPagerBinding.bind(view)
        navController = NavHostFragment.findNavController(this)

        loveStoryImageViewPager = PhotoPagerAdapter(requireContext(), storyItem.photos.toMutableList())
        binding.pager.adapter = loveStoryImageViewPager
        binding.indicator.setViewPager(binding.pager)
        // The indicator shows only for more than one photo: with one photo, size 1 fails the check
        // and the indicator is hidden.
        binding.indicator.visibility =
            if (storyItem.photos != null && storyItem.photos.size > 1) View.VISIBLE else View.GONE

        // A date picks the left layout, which also carries the swipe hint and the top message;
        // without a date, the top message goes to the right layout instead.
        if (storyItem.date_text != null) {
            binding.bottomLeftLayout.visibility = View.VISIBLE
            binding.bottomRightLayout.visibility = View.GONE
            binding.firstText.text = storyItem.date_text
            binding.secondText.text = if (isLastStory) "For more stories " else "Swipe up or "
            binding.seventhText.text = storyItem.top_message ?: ""
        } else {
            binding.sixthText.text = storyItem.top_message ?: ""
            binding.bottomLeftLayout.visibility = View.GONE
            binding.bottomRightLayout.visibility = View.VISIBLE
        }
        // Both link texts lead to the same blog fetch.
        binding.fourthText.setOnClickListener { onFirstLinkClick(it) }
        binding.fifthText.setOnClickListener { onSecondLinkClick(it) }
    }
}
