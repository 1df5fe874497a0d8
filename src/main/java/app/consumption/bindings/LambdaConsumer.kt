/*
 * Adapts one of several Kotlin lambda handlers to an RxJava Consumer, choosing from actionType the
 * concrete handler type to cast to. The cast is unchecked, so the handler passed in must match the
 * type used for that actionType, or accept throws ClassCastException. Several codes share a type:
 * 0, 3, 4 and 6 to 8 use FetchBillingAction; 10 to 12, 15 and 16 use ComponentBindingLambda; 14,
 * 17 and 18 use ProfileActionFunction. Codes 25 to 28, and any value outside 0 to 28, go to
 * EBillingEditHandler.
 */
package app.consumption.bindings

import app.billing.callbacks.ComponentBindingLambda
import app.profile.callbacks.AppSettingsActionHandler
import app.profile.callbacks.BiometricTncLambda
import app.profile.callbacks.BiometricTncNavigator
import app.profile.callbacks.BiometricTncRouteAction
import app.profile.callbacks.ChangePasswordHandler
import app.profile.callbacks.ChangePasswordLambda
import app.profile.callbacks.EBillingEditHandler
import app.profile.callbacks.NavigateToManageAccounts
import app.profile.callbacks.ProfileActionFunction
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * The handler is typed as the generic Lambda so one class can hold any of these handlers;
 * actionType alone selects the cast.
 */
class LambdaConsumer(private val handler: Lambda<*>, private val actionType: Int) : Consumer<Any?> {
    /**
     * Each branch passes the emitted value unchanged to the handler's invoke, and nothing is
     * returned.
     */
    override fun accept(input: Any?) {
        val h = handler;
        // For example, a Consumer built with actionType 9 casts its handler to
        // NavigateToManageAccounts and forwards the value to it.
        if (actionType == 0) {
            (h as FetchBillingAction).invoke(input);
        } else if (actionType == 1) {
            (h as AutoPayErrorHandler).invoke(input);
        } else if (actionType == 2) {
            (h as AccountListUpdater).invoke(input);
        } else if (actionType == 3) {
            (h as FetchBillingAction).invoke(input);
        } else if (actionType == 4) {
            (h as FetchBillingAction).invoke(input);
        } else if (actionType == 5) {
            // The handler's body does nothing with the value.
            h as CountHandler;
            // Even though the value is unused, this cast still fails on null or non-Boolean input,
            // just as the handler cast fails on a wrong handler type.
            input as Boolean;
        } else if (actionType == 6) {
            (h as FetchBillingAction).invoke(input);
        } else if (actionType == 7) {
            (h as FetchBillingAction).invoke(input);
        } else if (actionType == 8) {
            (h as FetchBillingAction).invoke(input);
        } else if (actionType == 9) {
            (h as NavigateToManageAccounts).invoke(input);
        } else if (actionType == 10) {
            (h as ComponentBindingLambda).invoke(input);
        } else if (actionType == 11) {
            (h as ComponentBindingLambda).invoke(input);
        } else if (actionType == 12) {
            (h as ComponentBindingLambda).invoke(input);
        } else if (actionType == 13) {
            (h as AppSettingsActionHandler).invoke(input);
        } else if (actionType == 14) {
            (h as ProfileActionFunction).invoke(input);
        } else if (actionType == 15) {
            (h as ComponentBindingLambda).invoke(input);
        } else if (actionType == 16) {
            (h as ComponentBindingLambda).invoke(input);
        } else if (actionType == 17) {
            (h as ProfileActionFunction).invoke(input);
        } else if (actionType == 18) {
            (h as ProfileActionFunction).invoke(input);
        } else if (actionType == 19) {
            (h as BiometricTncLambda).invoke(input);
        } else if (actionType == 20) {
            (h as BiometricTncRouteAction).invoke(input);
        } else if (actionType == 21) {
            (h as BiometricTncNavigator).invoke(input);
        } else if (actionType == 22) {
            (h as BiometricTncLambda).invoke(input);
        } else if (actionType == 23) {
            (h as ChangePasswordHandler).invoke(input);
        } else if (actionType == 24) {
            (h as ChangePasswordLambda).invoke(input);
        } else if (actionType == 25) {
            (h as EBillingEditHandler).invoke(input);
        } else if (actionType == 26) {
            (h as EBillingEditHandler).invoke(input);
        } else if (actionType == 27) {
            (h as EBillingEditHandler).invoke(input);
        } else if (actionType == 28) {
            (h as EBillingEditHandler).invoke(input);
        } else {
            (h as EBillingEditHandler).invoke(input);
        }
    }
}
