/*
 * Handles the stages of the print-bill stream, chosen by op. 0 shows the activity indicator, and 1
 * passes a notification's error to getErrorCode with a WrapperIndicatorRouter. Any other op fills
 * the bill print model held by userInfoService from the zipped account and transaction responses
 * and emits it on the billPrint relay. The model is changed in place, so the emitted object is the
 * same instance userInfoService holds.
 */
package app.billing.flow

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryData
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryResponse
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.common.keepTwoDigits
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import io.reactivex.Notification

class BillPrintLambda(
        private val owner: PrintBillModel,
        private val op : Int ) : (Any?)  -> Unit {
    override fun invoke(p1: Any?) {
        when(op) {
            0 -> {
                // The cast requires an Int trigger; a value of any other type throws
                // ClassCastException before the indicator is shown.
                val show = p1 as Int
                owner.activityIndicator.show()
            }
            1 -> {
                // A null notification, or one without an error, leads to no call here.
                val hide = p1 as Notification<*>?
                hide?.error?.getErrorCode(WrapperIndicatorRouter(owner,hide))
            }
            else -> {
                // The unchecked cast expects account info as the first element and transaction
                // history as the second.
                val twoResponse =p1 as Pair<BillingOutstandingBalanceInfoWithCaResponse, TransactionHistoryResponse>
                val response = twoResponse.first
                response.code?.toInt()

                owner.userInfoService.billPrintModel.fullName = response.data?.englishName

                val transactionResponse = twoResponse.second
                transactionResponse.code?.toInt()
                // Missing transaction data is replaced by a default TransactionHistoryData(0,
                // null), so the fields read below come from that object and do not fail on null.
                val transactionData = transactionResponse.data ?: TransactionHistoryData(0, null)

                val releaseData = owner.userInfoService.billPrintModel

                releaseData.apply {
                    title = LanguageStrings.getString(R.string.statement_bill_cycle)
                    subTitle = LanguageStrings.getString(R.string.statement_print_time)
                    accountTitle = LanguageStrings.getString(R.string.account_balance)
                    historyTitle = LanguageStrings.getString(R.string.statement_transaction_history)
                    dateTitle = LanguageStrings.getString(R.string.billing_date)
                    paymentTitle = LanguageStrings.getString(R.string.payment_method)
                    amountTitle = LanguageStrings.getString(R.string.amount)
                    address = transactionData.address

                    val caTitle = LanguageStrings.getString(R.string.ca_no)
                    // mobile combines the localized ca label with the ca. A ca of 123 gives
                    // "<label>: 123"; a null ca leaves only the label and colon.
                    mobile = "$caTitle: ${this.ca ?: ""}"

                    val da = transactionData.outstandingAmount
                    dunningAmount = if (da.isNullOrEmpty()) {LanguageStrings.getString(R.string.no_due)
                    }else{da?.toDollarString()}

                }

                val transactionList = transactionData.transactions ?: emptyList()
                for (transactionModel in transactionList) {
                    // Each transaction is rewritten in place: the date becomes a day-month string,
                    // the total goes through keepTwoDigits, and the label is set by type.
                    transactionModel.dayMonth = DateUtils.timeStampToMonthSingleDateString(transactionModel.tranDate)
                    transactionModel.total = transactionModel.total?.keepTwoDigits()
                    // Other types keep their existing label
                    when (transactionModel.type) {
                        "bill" -> {
                            transactionModel.typeLabel = LanguageStrings.getString(R.string.bill)
                        }
                        "payment" -> {
                            // Payment labels join the localized method word with the payment
                            // method; a null method leaves nothing after the colon.
                            transactionModel.typeLabel = "${LanguageStrings.getString(R.string.method)}: ${transactionModel.method ?: ""}"

                        }
                    }
                }

                // A mutable copy of the processed list replaces the model's transactions before
                // the model is emitted.
                releaseData.transactions = transactionList.toMutableList()

                owner.output.billPrint.accept(releaseData)
            }
        }
    }
}
