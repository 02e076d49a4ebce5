/*
 * Builds the subscription cards to show for a plan name and, for a recognized plan, sets that
 * plan's flag on the shared view model. Each card pairs an icon resource, a subtitle and a
 * background drawable loaded from the given context. getCardsForPlan is the only public entry
 * point, and it matches plan names case-insensitively.
 */
package app.profile

import android.content.Context
import androidx.core.content.ContextCompat
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.SubscriptionCardData
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel

class SubscriptionCardProvider(private val viewModel: SharedViewModel) {

    private fun createLoveCard(context: Context): SubscriptionCardData {
        // The non-null assertion throws if getDrawable returns null.
        val loveCard = ContextCompat.getDrawable(
            context,
            R.drawable.aisle_pro_card_love
        )!!
        return SubscriptionCardData(
            R.drawable.pink_logo,
            "Let love find you, twice as fast",
            loveCard
        )
    }

    private fun createPossibilitiesCard(context: Context): SubscriptionCardData {
        val possibilitiesCard = ContextCompat.getDrawable(
            context,
            R.drawable.aisle_pro_card_posibilities
        )!!
        return SubscriptionCardData(
            R.drawable.airplane_icon,
            "Unlock new possibilities",
            possibilitiesCard
        )
    }

    private fun createChoicesCard(context: Context): SubscriptionCardData {
        val choicesCard = ContextCompat.getDrawable(
            context,
            R.drawable.aisle_pro_card_choices
        )!!
        return SubscriptionCardData(
            R.drawable.play_arrow_svgrepo_com_1,
            "Get more choices and control",
            choicesCard
        )
    }

    /**
     * The order is love, choices, possibilities, the same order used for aisle_plus.
     */
    private fun createDefaultCards(context: Context): List<SubscriptionCardData> {
        return listOf(
            createLoveCard(context),
            createChoicesCard(context),
            createPossibilitiesCard(context)
        )
    }

    /**
     * For example, "PREMIUM" matches premium ignoring case, so it sets hasPremiumSubscription and
     * returns two cards, love then choices. Null, "" or an unmatched name such as "gold" returns
     * the three default cards and sets no flag.
     */
    fun getCardsForPlan(context: Context, subscriptionPlan: String?): List<SubscriptionCardData> {
        val cards = mutableListOf<SubscriptionCardData>()

        when {
            subscriptionPlan.isNullOrEmpty() -> {
                // No plan - show default cards
                cards.addAll(createDefaultCards(context))
            }
            // Each branch only sets its own flag to true, and the other plan flags are left as
            // they were.
            subscriptionPlan.equals("aisle_plus", ignoreCase = true) -> {
                // Aisle Plus - flag the plan and show all three cards
                viewModel.hasPlusSubscription = true
                cards.addAll(
                    listOf(
                        createLoveCard(context),
                        createChoicesCard(context),
                        createPossibilitiesCard(context)
                    )
                )
            }
            subscriptionPlan.equals("premium", ignoreCase = true) -> {
                // Premium - flag the plan and show the love and choices cards
                viewModel.hasPremiumSubscription = true
                cards.addAll(
                    listOf(
                        createLoveCard(context),
                        createChoicesCard(context)
                    )
                )
            }
            subscriptionPlan.equals("concierge", ignoreCase = true) -> {
                // Concierge - flag the plan and show only the love card
                viewModel.hasConciergeSubscription = true
                cards.add(createLoveCard(context))
            }
            else -> {
                // Unknown plan - show default cards
                cards.addAll(createDefaultCards(context))
            }
        }

        // Each call returns a new list with freshly loaded drawables.
        return cards
    }
}
