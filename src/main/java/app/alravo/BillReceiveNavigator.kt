/*
 * Wraps one navigation step as a no-argument function, so it can be passed wherever a () -> Unit
 * callback is expected.
 */
package app.alravo

import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * 跳转到 "BillTypeNoReceiving" 页面。
 */
internal class BillReceiveNavigator(private val owner: MoveOutRefundPresenter) : () -> Unit {
    override fun invoke() {
        owner.mainRouter.navigateTo(MainRoute.BillReceive("BillTypeNoReceiving"))
    }
}
