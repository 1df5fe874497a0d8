/*
 * Builds the data query for printing a bill. For the ca in the shared bill print model, it zips an
 * account info request with a balance history request from that model's fromDate to toDate. The
 * pair is returned materialized, so errors arrive as notifications. The Int trigger is ignored.
 */
package app.billing.flow

import app.rx.RxUtils

class BalanceQueryLambda(private val owner: PrintBillModel) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        val userInfoService = owner.userInfoService
        val de = userInfoService.billPrintModel
        // A null ca becomes empty. With no matching cas item, type and status are empty and
        // isGroup is false.
        val ca = de.ca ?: let { "" }
        val casIte = userInfoService.findCasItem(ca)
        val type = if (casIte != null) casIte.type else ""
        val status = casIte?.let { it.status ?: "" } ?: ""
        val isGroup = casIte?.let { it.isGroup } ?: false

        val fetchAccountInfo = RxUtils.wrap(
            owner.clpServiceV2
                .fetchAccountInfo(
                    ca,
                    type,
                    status,
                    isGroup,
                    userInfoService.currentUserId(),
                    false
                )
        )

        val fetchBalanceHistory = RxUtils.wrap(
            owner.clpServiceV2
                .fetchBalanceHistory(ca, de.fromDate, de.toDate)
        )

        return RxUtils.zip(fetchAccountInfo, fetchBalanceHistory)
            .materialize()
    }
}
