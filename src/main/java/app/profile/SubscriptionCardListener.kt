package app.profile

/** Told which subscription card of the pager was tapped. */
interface SubscriptionCardListener {
    fun onTabSelected(position: Int)
}
