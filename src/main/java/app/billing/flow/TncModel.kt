/*
 * Holds the terms-and-conditions screen's API service and progress overlay alongside its outputs.
 * The content relay starts with an empty string so that a subscriber gets a value at once, while
 * errors reach only current subscribers.
 */
package app.billing.flow

import api.ApiService
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class TncModel(val clpServiceV2 : ApiService,
               val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {

    val output = TncOutput(PublishRelay.create(),
                           BehaviorRelay.createDefault(""))

    /**
     * The tnc stream defaults to Observable.empty(), so an input left unset completes without
     * emitting.
     */
    class TncInput (
            var tnc : Observable<String> = Observable.empty()) {
        override fun equals(other : Any?) : Boolean {
            if (this === other) return true
            if (other !is TncInput) return false
            if (tnc != other.tnc) return false
            return true
        }
        override fun hashCode() : Int {
            // With a single property, the hash is just that of tnc.
            var result = tnc.hashCode()
            return result
        }
        override fun toString() : String {
            return "Input(tnc=" + tnc + ")"
        }
    }

    class TncOutput (
            val errors : PublishRelay<Throwable>,
            val tncContent : BehaviorRelay<String>) {
        /**
         * Created per output instance and excluded from equals, hashCode and toString, so two
         * outputs sharing errors and tncContent compare equal regardless of it.
         */
        val showErrorHandler: PublishRelay<Any> = PublishRelay.create()
        override fun equals(other : Any?) : Boolean {
            if (this === other) return true
            if (other !is TncOutput) return false
            if (errors != other.errors) return false
            if (tncContent != other.tncContent) return false
            return true
        }
        override fun hashCode() : Int {
            var result = errors.hashCode()
            result = (result * 31) + tncContent.hashCode()
            return result
        }
        override fun toString() : String {
            return "Output(errors=" + errors + ", tncContent=" + tncContent + ")"
        }
    }
}
