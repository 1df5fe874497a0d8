/*
 * Looks up a URL by key through clpCommonInteractor, returning whatever getClpUrl gives, null
 * included.
 */
package app.profile

internal class UrlLookupLambda(
    private val owner: ProfileViewModel
) : (String) -> String? {
    override fun invoke(key: String): String? {
        return owner.clpCommonInteractor.getClpUrl(key)
    }
}
