/*
 * Bundles several profile-screen steps into one function, with the step chosen by the
 * constructor's mode. Modes 0 and 3 and the default build API streams. Modes 1, 2 and 4 react to
 * errors or results and return Unit, and mode 5 acquires the activity indicator. Each instance
 * serves one step, so the argument must match its mode, or the cast throws ClassCastException.
 */
package app.profile

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.ConsolidateCheckResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckAutoPayAppliedReq
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Notification

class AutoPayCheckHandler(
    private val viewModel: ProfileViewModel,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (mode) {
            // Mode 0 is not materialized, so a failed check reaches the subscriber's error path
            // rather than arriving as a value.
            0 -> viewModel.apiServiceV2.checkAutoPayApplied(CheckAutoPayAppliedReq(p1 as String)).applySchedulers()
            1 -> {
                (p1 as Throwable?)?.let { throwable ->
                    throwable.getErrorCode(AutoPayEligibilityHandler(viewModel))
                }
                Unit
            }
            2 -> {
                val response = p1 as ConsolidateCheckResponse
                if (response.data == true) {
                    // The consolidate call is fire-and-forget: its result and error are both
                    // ignored, and the session is cleared without waiting for it.
                    viewModel.apiServiceV2.doConsolidate(Bodys.DoConsolidateBody()).applySchedulers().subscribe({ }, { })
                    viewModel.clearSession()
                }
                Unit
            }
            // Mode 3 and the default are materialized, so errors come back as Notification values
            // instead of ending the stream.
            3 -> viewModel.apiServiceV2.getMaskedCaList().applySchedulers().materialize()
            4 -> {
                val notification = p1 as Notification<*>
                // Only an error notification acts here, and it resets the contract account list
                // through EmptyListResetHandler.
                notification.error?.let {
                    it.getErrorCode(EmptyListResetHandler(viewModel))
                }
                Unit
            }
            5 -> {
                p1 as Unit
                // Mode 5 returns whatever acquire() returns, and its Unit argument is only cast.
                viewModel.activityIndicator.acquire()
            }

            else -> viewModel.apiServiceV2.getProfileInfo().applySchedulers().materialize()
        }
    }
}
