/*
 * Stops the splash flow with an OutageError when the model reports a maintenance period with one
 * of three outage statuses.
 */
package app.splash

import com.belvavex.clp_revamp.modules.splash.errors.SplashErrors
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckOutageModel

/**
 * Lambda method to perform for outage check
 */
internal class OutageCheck(private val splashFlow: SplashViewModel) : (ClpCheckOutageModel) -> Unit {

    override fun invoke(outageModel: ClpCheckOutageModel) {
        // Both parts must hold: "T" with "WAO" throws, while "T" with any other status, or "SO"
        // outside a maintenance period, passes.
        if (outageModel.isMaintenancePeriod == "T" && (outageModel.outageStatus == "SO" || outageModel.outageStatus == "WAO" || outageModel.outageStatus == "FU"))
            throw SplashErrors.OutageError(outageModel)
    }
}
