package app.profile

import com.belvavex.clp_revamp.modules.login.models.GetCaListResponse

/**
 * Publishes the CA list of a successful response.
 */
class CaListResponseHandler(
    private val viewModel: ProfileViewModel,
) : (GetCaListResponse) -> Unit {
    /**
     * Any code but 200 publishes nothing. A 200 without data publishes an empty list.
     */
    override fun invoke(result: GetCaListResponse) {
        result.code
            .takeIf { it == 200 }
            ?.let { viewModel.output.caList.accept(result.data?.caList ?: emptyList()) }
    }
}
