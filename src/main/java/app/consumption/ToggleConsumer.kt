/*
 * Rx consumer that acquires the view model's activity indicator on each event while its field flag
 * is true. Both direction branches do the same thing, and the event value is ignored.
 */
package app.consumption

import io.reactivex.functions.Consumer

class ToggleConsumer(val receiver: ConsumptionHistoryViewModel, val direction: Int) // consumer mapping to observable event
    : Consumer<Any?> {

    override fun accept(t: Any?) {
        when(direction) {
            0 -> {
                if (receiver.field) {
                    receiver.activityIndicator.acquire()
                }
            }

            else -> {
                if (receiver.field) {
                    receiver.activityIndicator.acquire()
                }
            }
        }
    }

}
