package app.util

import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.domain.model.PaymentInfoModel

/** Where the payment menu sends the user: a store purchase of one plan, or the plan list of a card. */
sealed class NavigationEvent {
    data class MenuTab(val menuTitle: String, val plans: List<PaymentInfoModel>, val currentTab: PaymentInfoModel, val tabPos: Int) : NavigationEvent()
    data class AisleTab(val menuTitle: String, val plans: List<PaymentInfoModel>, val currentTab: PaymentInfoModel, val tabPos: Int) : NavigationEvent()
    data class PlanList(val plans: List<PaymentInfoModel>, val isPlusPremiumPlan: Boolean, val cardType: String) : NavigationEvent()
}

/** A payment answer handed to the payment menu. */
sealed class PaymentEvent {
    data class BoostResult(val response: BooleanResponse) : PaymentEvent()
}
