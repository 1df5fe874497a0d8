package app.billing.callbacks

import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel
import io.reactivex.functions.Consumer

// Forwards each emitted item to the screen callback selected by pass
class ScreenEventConsumer(
    @JvmField val lambda: Function<*>,
    @JvmField val pass: Int
) : Consumer<Any> {
    override fun accept(data: Any) {
        // Pass 27 only type-checks the event; every other pass hands the item to the callback.
        if (pass == 27) {
            data as TriggerEventCommonModel<*>
            return
        }
        @Suppress("UNCHECKED_CAST")
        (lambda as (Any) -> Any?).invoke(data)
    }
}
