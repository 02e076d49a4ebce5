package app.navigation2

/** Receives the languages picked on the onboarding language step. */
interface LanguageListener {
    fun onLanguages(index: Int, languageList: ArrayList<String>)
}
