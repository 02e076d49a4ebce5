package autopopup

/**
 * What a saved auto-popup changed on the own profile. The server's answer to the save carries no
 * body the repository keeps, so the settings are read from the fields that were sent.
 */
class AutoPopupSettings(
    private val traits: Boolean,
    private val interests: Boolean,
    private val philosophy: Boolean
) {
    fun hasTraits() = traits
    fun hasInterests() = interests
    fun hasPhilosophy() = philosophy
    fun hasUpdate() = traits || interests || philosophy

    companion object {
        /** The settings of a successful save of [params] (the keys AutoPopupFragment sends). */
        fun of(params: Map<String, Any>) = AutoPopupSettings(
            (params["user_traits"] as? Collection<*>)?.isNotEmpty() == true,
            (params["user_interests_v2"] as? Collection<*>)?.isNotEmpty() == true,
            (params["preferences"] as? Collection<*>)?.isNotEmpty() == true
        )
    }
}
