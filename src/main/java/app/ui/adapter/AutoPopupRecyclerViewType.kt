package app.ui.adapter

/**
 * Each list may be null, which is separate from an empty list.
 */
data class AutoPopupRecyclerViewType(
    val viewType: Int,
    val traitsList: List<String>?,
    val interestsList: List<String>?,
    val philosophyList: List<String>?
)
