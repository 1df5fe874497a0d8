/*
 * Stores a successful service-availability payload on the user info service, or reports the
 * failure.
 */
package app.account.link

import com.belvavex.clp_revamp.language.getErrorString
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableResponse
import kotlin.jvm.internal.Lambda

class ServiceAvailableLambda(private val viewModel: DiscoverMenuViewModel) :
    Lambda<Unit>(1), Function1<ServiceAvailableResponse, Unit> {
    override fun invoke(response: ServiceAvailableResponse) {
        // Only code 200 counts as success; code 500, for example, sends getErrorString(500) to
        // errorCode and leaves serviceAvailable unchanged.
        if (response.code == 200) viewModel.userInfoService.serviceAvailable = response.data else viewModel.streams.errorCode.accept(
            getErrorString(response.code)
        )
    }
}
