package app.action

import app.dialog.QuadTuple
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class RequestExtensionNavigator(var presenter: BillBreakdownViewModel) : (QuadTuple) -> Unit {
    override operator fun invoke(quadTuple: QuadTuple) {
        // Elements are cast in order to String, String, Boolean and String; nulls and other
        // types throw.
        presenter!!.router!!.navigateTo(
            MainRoute.RequestForbillExtension(
                quadTuple.first as String,
                quadTuple.second as String,
                quadTuple.third as Boolean,
                quadTuple.fourth as String,
            )
        )
    }
}
