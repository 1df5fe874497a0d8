package app.billing.callbacks

import com.jakewharton.rxrelay2.BehaviorRelay
import com.belvavex.clp_revamp.modules.common.utils.enoughBankAccountNumber

/** The handlers read relay values as Optionals (`relay.value.get()`, `relay.current.get()`): an empty one throws, as Optional.get() does. */
internal fun <T> T?.get(): T & Any = this!!

internal val <T : Any> BehaviorRelay<T>.current: T? get() = value

internal fun String.isEnglishNameOnBankStatement() = com.belvavex.clp_revamp.modules.common.isEnglishNameOnBankStatement(this)

internal fun enoughBankAccountNumber(number: String) = number.enoughBankAccountNumber()

/** Hands a copy of the account rows to the callback (ApiResponseAction kind 0 takes the list). */
internal fun files.FileOperator.process(list: List<*>, callback: (Any?) -> Unit) = callback(ArrayList(list))

internal fun files.FileOperator.subscribe(source: List<*>, callback: (Any?) -> Unit) = process(source, callback)

/** The validators' result read as a call (`result.isValid()`). */
internal fun com.belvavex.clp_revamp.modules.common.utils.ValidationResult.isValid() = isValid

// The validators in the receiver form the group bill form calls them in.
/** The history cell's event with a modifier: the event bean has no modifier field, so it goes by name. */
internal fun analytics.event.BillingEventSender.Companion.sendEvent(eventName: String, modifier: String) = sendEvent(eventName)

internal fun String.isEmail() = com.belvavex.clp_revamp.modules.common.utils.isEmail(this)
internal fun String.isValidMobile(isDigitalService: Boolean) = com.belvavex.clp_revamp.modules.common.utils.isValidMobile(this, isDigitalService)
internal fun String.isValidLandline(isDigitalService: Boolean) = com.belvavex.clp_revamp.modules.common.utils.isValidLandline(this, isDigitalService)
