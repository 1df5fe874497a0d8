/*
 * Chooses between restarting identity verification and opening the personal information step after
 * a summary action. It first marks the shared move-in request as coming from the summary and
 * writes it back. A PendingIdUpload pending type always restarts verification. Otherwise the
 * Boolean in the pair's first slot decides: true pops back to identity verification aimed at the
 * personal information screen, and false restarts verification. The private start extension below
 * only forwards its disposables to checkIdentityStatus.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.disposables.CompositeDisposable

class IdentityCheckAction(
    private val viewModel: MoveInViewModel,
    private val disposables: CompositeDisposable
) : Function1<Pair<*, *>, Unit> {

    override fun invoke(p1: Pair<*, *>) {
        val model = viewModel.userInfoServiceV2.moveInRequest

        model.isFromSummary = true
        viewModel.userInfoServiceV2.moveInRequest = model
        val hasIdPending =
            model.moveInPendingType == "PendingIdUpload"

        val upload =
            if (hasIdPending) model.moveInPendingType else null

        val forceIdentity = viewModel.verifyIdentityViewModel

        if (upload != null) {

            // The disposables passed to this action are handed on, so the status check's
            // subscriptions live in the caller's bag.
            forceIdentity.start(disposables)

        } else {

            // Only a verified identity goes on to the personal information step
            val isIdentityVerified =
                (p1.first as Boolean).takeIf { it }

            if (isIdentityVerified != null) {

                // A newly constructed IdentityStatusData with default values is sent along with
                // the route.
                val dataModel = IdentityStatusData()

                viewModel.router.navigateTo(
                    MainRoute.PopTo(
                        MainRoute.OnlyVerifyIdentity(
                            "PersonalInformationScreen",
                            dataModel
                        )
                    )
                )

            } else {

                forceIdentity.start(disposables)
            }
        }
    }
}

/** Identity verification starts again: the identity status is checked. */
private fun app.login.flow.MoveInAddressViewModel.start(disposeBag: io.reactivex.disposables.CompositeDisposable) = checkIdentityStatus(disposeBag)
