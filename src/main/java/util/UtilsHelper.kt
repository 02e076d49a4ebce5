package util

/** Held by SharedViewModel as utilsHelper. */
class UtilsHelper
