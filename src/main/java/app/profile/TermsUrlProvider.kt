package app.profile

/**
 * Maps a signal to the static Terms & Conditions URL.
 */
object TermsUrlProvider : (Unit) -> String {
    /**
     * The {language} placeholder is returned unfilled, and the incoming signal is ignored.
     */
    override fun invoke(p1: Unit): String = "https://www.utility.example/{language}/mobile-app/terms-conditions.html"
}
