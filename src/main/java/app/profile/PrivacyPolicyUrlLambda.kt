/*
 * Returns a fixed privacy-policy URL template with its {language} placeholder left unfilled.
 */
package app.profile

internal object PrivacyPolicyUrlLambda : (Unit) -> String? {
    override fun invoke(p1: Unit): String? {
        return "https://www.utility.example/{language}/privacy-policy-and-statement.html"
    }
}
