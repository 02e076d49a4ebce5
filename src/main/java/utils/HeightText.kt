package utils

/** Total inches as the height picker writes them, e.g. 67 -> 5'7". */
fun formatHeight(totalInches: Int): String = "${totalInches / 12}'${totalInches % 12}\""

/** Total inches of a height picker label, e.g. 5'7" (170 cm) -> 67. */
fun parseHeightInches(label: String): Int {
    val (feet, inches) = Regex("(\\d+)'(\\d+)\"").find(label)!!.destructured
    return feet.toInt() * 12 + inches.toInt()
}
