/*
 * Adapts many screen callbacks into one RxJava Function, so a single class can serve as a map or
 * flatMap operator across the notification and billing streams. The constructor stores a callback
 * object and a kind number. apply casts the callback to the type that kind expects, calls it with
 * the incoming value and casts the result to the type the stream expects. A mismatch between kind
 * and callback type surfaces as a ClassCastException when apply runs, not at construction. The
 * private extension at the bottom lets the Function1 handlers be called with an untyped value.
 */
package app.notification.callbacks

import app.billing.flow.AutoPaySubmitLambda
import app.billing.flow.CompletedTransactionHandler
import app.billing.flow.PpsRequestSource
import app.textinput.TextFieldHolder
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.notification.screen.EditPostalAddressScreen
import com.belvavex.clp_revamp.modules.notification.screen.EditPrimaryEmailScreen
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingSelectAccountScreen
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda
import movein.flow.LinkCipRequestAction

/**
 * source must fit kind. Kinds 0 to 7 need a TextFieldReader and kind 8 a PrimaryEmailUiUpdater.
 * Kinds 9 to 22 need a NotificationSettingScreen handler, 23 a FetchBillingAction and 24 an
 * AutoPaySubmitHandler. Kinds 25 and up need the request types named below.
 */
class ScreenFunctionMapper(val source: Any, val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val lambda = source
        when (kind) {
            0 -> {
                val companion: EditPostalAddressScreen.ScreenCompanion = EditPostalAddressScreen
                // Kinds 0 through 7 read text the same way. The value must be a TextFieldHolder,
                // and the result is the text of its EditText.
                val reader = lambda as TextFieldReader
                return reader.invoke(value as TextFieldHolder) as String
            }
            1 -> {
                val companion: EditPostalAddressScreen.ScreenCompanion = EditPostalAddressScreen
                val reader = lambda as TextFieldReader
                return reader.invoke(value as TextFieldHolder) as String
            }
            2 -> {
                val companion: EditPostalAddressScreen.ScreenCompanion = EditPostalAddressScreen
                val reader = lambda as TextFieldReader
                return reader.invoke(value as TextFieldHolder) as String
            }
            3 -> {
                val companion: EditPostalAddressScreen.ScreenCompanion = EditPostalAddressScreen
                val reader = lambda as TextFieldReader
                return reader.invoke(value as TextFieldHolder) as String
            }
            4 -> {
                val companion: EditPostalAddressScreen.ScreenCompanion = EditPostalAddressScreen
                val reader = lambda as TextFieldReader
                return reader.invoke(value as TextFieldHolder) as String
            }
            5 -> {
                val companion: EditPostalAddressScreen.ScreenCompanion = EditPostalAddressScreen
                val reader = lambda as TextFieldReader
                return reader.invoke(value as TextFieldHolder) as String
            }
            6 -> {
                val companion: EditPostalAddressScreen.ScreenCompanion = EditPostalAddressScreen
                val reader = lambda as TextFieldReader
                return reader.invoke(value as TextFieldHolder) as String
            }
            7 -> {
                val companion: EditPrimaryEmailScreen.Companion = EditPrimaryEmailScreen
                val reader = lambda as TextFieldReader
                return reader.invoke(value as TextFieldHolder) as String
            }
            8 -> {
                val companion: EditPrimaryEmailScreen.Companion = EditPrimaryEmailScreen
                // Kind 8 passes the raw value and requires a String back. Of
                // PrimaryEmailUiUpdater's kinds, only the fallback returns one; kinds 0 and 1
                // return Unit and would fail this cast.
                val updater = lambda as PrimaryEmailUiUpdater
                return updater.invoke(value) as String
            }
            9 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                // For kinds 9 to 22, the cast on the result (Pair, Triple, String or CasItem)
                // fixes the item type the next operator sees. It throws if the handler returns
                // anything else.
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            10 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            11 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                // Kind 11 calls a Function1 alias through the unchecked extension, so a wrong
                // input type fails inside the handler rather than here.
                val events = lambda as AutoPayEvents
                return events.invoke(value) as Triple<*, *, *>
            }
            12 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            13 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            14 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as String
            }
            15 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            16 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            17 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            18 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            19 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                // Kind 19 also goes through the unchecked Function1 extension and must yield a
                // CasItem.
                val listener = lambda as BillPeriodLayoutListener
                return listener.invoke(value) as CasItem
            }
            20 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Triple<*, *, *>
            }
            21 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as CasItem
            }
            22 -> {
                val companion: NotificationSettingScreen.ScreenFactory = NotificationSettingScreen
                val listener = lambda as NotificationSettingScreenLambda
                return listener.invoke(value) as Pair<*, *>
            }
            23 -> {
                val companion: NotificationSettingSelectAccountScreen.Companion = NotificationSettingSelectAccountScreen
                val listener = lambda as FetchBillingAction
                // Kind 23 requires a List result of any element type; an empty list passes the
                // cast.
                return listener.invoke(value) as List<*>
            }
            24 -> {
                val companion: NotificationSettingSelectAccountScreen.Companion = NotificationSettingSelectAccountScreen
                val listener = lambda as AutoPaySubmitHandler
                // Kind 24 ignores the incoming value and returns the handler's searchText(), so
                // the item depends only on the handler's state when apply runs.
                return listener.searchText()
            }
            25 -> {
                val listener = lambda as AutoPaySubmitLambda
                // Kinds 25 to 28 and the default return an ObservableSource, which flatMap-style
                // operators subscribe to and merge into the stream.
                return listener.invoke(value) as ObservableSource<*>
            }
            26 -> {
                val listener = lambda as LinkCipRequestAction
                return listener.invoke(value) as ObservableSource<*>
            }
            27 -> {
                val listener = lambda as PpsRequestSource
                return listener.invoke(value) as ObservableSource<*>
            }
            28 -> {
                val listener = lambda as CompletedTransactionHandler
                return listener.invoke(value) as ObservableSource<*>
            }
            else -> {
                // Any kind above 28, and any negative kind, falls through to the same
                // PpsRequestSource call as kind 27.
                val listener = lambda as PpsRequestSource
                return listener.invoke(value) as ObservableSource<*>
            }
        }
    }
}

// NotificationSettingScreen's mappers for kinds 11 and 19 are plain functions of one argument.
private typealias AutoPayEvents = Function1<*, *>
private typealias BillPeriodLayoutListener = Function1<*, *>

// Each handler takes its own type; the mapper hands the value on unchecked.
private operator fun Function1<*, *>.invoke(value: Any?): Any? = (this as Function1<Any?, Any?>).invoke(value)
