package app.payment.menu

/** A purchase result for the menu: a count, its label (" Boost"/" Boosts") and a count as text (extra invites). */
data class ResultMessage(val count: Int, val label: String, val text: String)
