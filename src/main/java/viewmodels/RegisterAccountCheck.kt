package viewmodels

import app.profile.RegisterAccountViewModel
import app.profile.RegisterIdValidatedHandler
import com.belvavex.clp_revamp.modules.profile.models.RegisterValidateIDResponse
import io.reactivex.Notification
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// RegisterAccountVerifyScreen's account check (validateRegisterId): its materialized response is
// routed for errors (RegisterErrorRouter, identity-status mode) and, on success, leads on to the customer info.

/** The check's error routing. */
typealias AccountCheckResultHandler = app.profile.RegisterErrorRouter

/** The check's request as an Rx flatMap mapper; kind is the dispatcher index the screen passes. */
class RegisterFunctionAdapter(private val target: Any, private val kind: Int) : Function<Any, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> = (target as (Any?) -> Any?).invoke(value) as ObservableSource<Any>
}

/** A handler as an Rx consumer; kind is the dispatcher index the screen passes. */
class RegisterConsumerAdapter(private val target: Any, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (target as (Any?) -> Any?).invoke(value)
    }
}

/** A passed check opens the customer info form with the account number, name and method. */
class AccountCheckSuccessHandler(
    private val viewModel: RegisterAccountViewModel,
    private val accountNumber: String,
    private val customerName: String,
    private val accountType: String
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val response = (value as? Notification<*>)?.value as? RegisterValidateIDResponse ?: return
        RegisterIdValidatedHandler(viewModel, accountNumber, customerName, accountType).invoke(response)
    }
}
