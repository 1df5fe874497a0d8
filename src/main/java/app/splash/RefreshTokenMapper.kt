/*
 * Builds a pair from a refresh-token response: the stored username (empty if absent) and a token
 * model made from the response data. expiresIn fills both the second and fourth model fields, and
 * the last two fields are always empty strings.
 */
package app.splash

import app.keychain.KeychainStorageModel
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenModel
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse

class RefreshTokenMapper(private val session: KeychainStorageModel, private val variant: Int) : (RefreshTokenResponse) -> Pair<String, RefreshTokenModel> {
    override fun invoke(p1: RefreshTokenResponse): Pair<String, RefreshTokenModel> {
        // Variant 0 turns missing fields into empty strings; the others keep their string form ("null" when missing).
        return when (variant) {
            0 -> {
                val data = p1.data
                Pair(session.username ?: "", RefreshTokenModel(data?.accessToken?: "", data?.expiresIn?: "", data?.refreshToken?: "", data?.expiresIn?: "", "", ""))
            }
            else -> {
                val data = p1.data
                // With null data, the first four fields become the text "null".
                Pair(session.username ?: "", RefreshTokenModel(data?.accessToken.toString(), data?.expiresIn.toString(), data?.refreshToken.toString(), data?.expiresIn.toString(), "", ""))
            }
        }
    }
}
