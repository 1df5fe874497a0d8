/*
 * Pushes a CheckBpIdStatusResponse into the bpIdStatus relay of the host's output.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.CheckBpIdStatusResponse

class BpIdStatusHandler(
    val host: MoveInAddressViewModel
) : (CheckBpIdStatusResponse) -> Unit {
    override fun invoke(response: CheckBpIdStatusResponse) {
        // Any code other than 200 sends null instead of the response.
        val result = if (response.code == 200) response else null
        val b = host
        b.output.bpIdStatus.accept(result)
    }
}
