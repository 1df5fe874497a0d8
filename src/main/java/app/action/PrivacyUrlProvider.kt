/*
 * Returns a fixed privacy-policy URL template whose {language} token is left unfilled here. The
 * companion holds one shared instance.
 */
package app.action

class PrivacyUrlProvider : (Unit) -> String {
    override operator fun invoke(it: Unit): String {
        return "https://www.power-company.example/{language}/privacy-policy-and-statement.html"
    }

    companion object {
        val instance = PrivacyUrlProvider()
    }
}
