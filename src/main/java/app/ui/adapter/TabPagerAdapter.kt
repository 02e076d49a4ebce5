/*
 * Supplies the five pages of a ViewPager2 tab bar, creating a new fragment per position: discover,
 * concierge, invites, matches, then profile.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import concierge.ConciergeFragment
import app.discover.DiscoverFragment
import app.invites.ui.InvitesFragment
import app.ui.matches.MatchesFragment
import app.profile.ProfileFragment

class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 5
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DiscoverFragment()
            1 -> ConciergeFragment()
            2 -> InvitesFragment()
            3 -> MatchesFragment()
            // Positions outside 0 to 4 also get a profile page.
            4 -> ProfileFragment()
            else -> ProfileFragment()
        }
    }
}
