/*
 * Holds the print-bill screen's services and router together with its output relays, which the
 * view subscribes to. PrintBillInput carries the back and download click streams, and
 * PrintBillOutput groups the error, download, data and print relays. Equality, hashing and text
 * for both nested classes are written by hand over their constructor properties only.
 */
package app.billing.flow

import app.api.AccountApi
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class PrintBillModel(val apiService : AccountApi,
                     val userInfoService: UserInfoService2,
                     val router: MainRouter,
                     val clpServiceV2 : ApiService,
                     val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {

    /**
     * errors is a PublishRelay, so an error reaches only current subscribers, while download and
     * data are BehaviorRelays that replay their latest value to a new subscriber.
     */
    val output = PrintBillOutput(PublishRelay.create(),
                                 BehaviorRelay.create(),
                                 BehaviorRelay.create())
    /**
     * Both streams default to Observable.empty(), so an unbound click completes at once without
     * emitting.
     */
    class PrintBillInput (
            var clickPrintBillBack : Observable<Unit> = Observable.empty(),
            var clickPrintBillDownload : Observable<Unit> = Observable.empty()) {
        override fun equals(other : Any?) : Boolean {
            if (this === other) return true
            if (other !is PrintBillInput) return false
            if (clickPrintBillBack != other.clickPrintBillBack) return false
            if (clickPrintBillDownload != other.clickPrintBillDownload) return false
            return true
        }
        override fun hashCode() : Int {
            var result = clickPrintBillBack.hashCode()
            result = (result * 31) + clickPrintBillDownload.hashCode()
            return result
        }
        override fun toString() : String {
            return "Input(clickPrintBillBack=" + clickPrintBillBack + ", clickPrintBillDownload=" + clickPrintBillDownload + ")"
        }
    }

    class PrintBillOutput (
            val errors : PublishRelay<Throwable>,
            val download : BehaviorRelay<String>,
            val data : BehaviorRelay<String>) {
        /** Download tapped: print the page (printSuccess); the statement data is ready (printFailure = billPrint, the screen's name). */
        val printSuccess: PublishRelay<Any> = PublishRelay.create()
        /**
         * A getter, not a separate relay: printFailure and billPrint are the same BehaviorRelay
         * object.
         */
        val printFailure get() = billPrint
        val billPrint: BehaviorRelay<Any> = BehaviorRelay.create()
        /** The print step finished (EmitUnitLambda). */
        val done: PublishRelay<Unit> = PublishRelay.create()
        override fun equals(other : Any?) : Boolean {
            if (this === other) return true
            if (other !is PrintBillOutput) return false
            if (errors != other.errors) return false
            if (download != other.download) return false
            if (data != other.data) return false
            return true
        }
        /**
         * Combines with the usual 31 multiplier, e.g. hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026;
         * printSuccess, billPrint and done are left out here, as they are from equals.
         */
        override fun hashCode() : Int {
            var result = errors.hashCode()
            result = (result * 31) + download.hashCode()
            result = (result * 31) + data.hashCode()
            return result
        }
        override fun toString() : String {
            return "Output(errors=" + errors + ", download=" + download + ", data=" + data + ")"
        }
    }
}
