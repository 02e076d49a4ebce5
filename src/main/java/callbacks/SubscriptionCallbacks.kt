package callbacks

/** Told by the older payment screens when the user's subscription changed; held by HomeViewModel. */
interface SubscriptionCallbacks {
    fun onSubscriptionUpdated()
}
