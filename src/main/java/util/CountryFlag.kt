package util

/** The flag emoji of a two-letter country code, e.g. "IN". */
fun countryCodeToFlag(countryCode: String): String =
    countryCode.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
