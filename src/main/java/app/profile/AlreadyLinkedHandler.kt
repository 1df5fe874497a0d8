/*
 * Reacts to an error code and message pair from a third-party auth call; only the already-linked
 * code refreshes the published list and signals the screen.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.ErrorCode

internal class AlreadyLinkedHandler(
    private val viewModel: ThirdPartyAuthViewModel,
) : Function2<String, String, Unit> {
    public override fun invoke(p1: String, p2: String) {
        if (p1 == ErrorCode.ACCOUNT_IS_ALREADY_LINKED.code) {
            viewModel.publishThirdPartyAuthList()
            viewModel.output.alreadyLinked.accept(Unit)
        }
    }
}
