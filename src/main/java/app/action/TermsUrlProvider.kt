/*
 * Returns a fixed terms-and-conditions URL template with its {language} token unfilled. The
 * companion keeps a single shared instance.
 */
package app.action

class TermsUrlProvider : (Unit) -> String {
    public override operator fun invoke(it: Unit): String {
        return "https://www.power-company.example/{language}/mobile-app/terms-conditions.html"
    }

    companion object {
        val instance = TermsUrlProvider()
    }
}
