/*
 * Turns a transaction-history response into outputs for the owner. A failed response clears the
 * transaction list. Otherwise, when data is present, it emits the date span of the transactions
 * together with the list, then the list alone.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryResponse
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import kotlin.jvm.internal.Lambda

class TransactionHistoryHandler(val owner: AccountListPresenter) : Lambda<Unit>(1), Function1<TransactionHistoryResponse, Unit> {
    override fun invoke(it: TransactionHistoryResponse) {
        // The inner expression is null both for code 200 and for a missing code, so only a
        // present, non-200 code takes the empty-list branch.
        if ((if (it.code?.toInt()==200)null else it.code) != null) {
            owner.output.transactions.accept(ArrayList())
        } else {

            val transactionHistoryData = it.data

            if (transactionHistoryData != null) {
                // Zero marks a bound as unset, so the first dated transaction sets each bound and
                // later ones only widen it.
                var minLong: Long = 0
                var maxLong: Long = 0

                // Earliest and latest transaction dates, skipping entries without a date
                transactionHistoryData.transactions?.filter {
                    !it.tranDate.isNullOrEmpty()
                }?.forEach { transaction ->
                    if (minLong == 0L) {
                        minLong = transaction.tranDate?.toLong() ?: 0
                    } else {
                        transaction.tranDate?.toLong()?.takeIf { it < minLong }?.let { minLong = it }
                    }
                    if (maxLong == 0L) {
                        maxLong = transaction.tranDate?.toLong() ?: 0
                    } else {
                        transaction.tranDate?.toLong()?.takeIf { it > maxLong }?.let { maxLong = it }
                    }
                }

                // With no dated transactions, tomorrow's and today's dates in yyyyMMddHHmmss form
                // become the start and end.
                if (minLong == 0L) {
                    minLong = DateUtils.getTomorrowDate("yyyyMMddHHmmss")
                }
                if (maxLong == 0L) {
                    maxLong = DateUtils.getCurrentDate("yyyyMMddHHmmss")
                }

                owner.output.dateRange.accept(
                    Triple(
                        minLong,
                        maxLong,
                        transactionHistoryData.transactions ?: ArrayList()
                    )
                )
                owner.output.transactions.accept(transactionHistoryData.transactions)
            }
        }
    }

}
