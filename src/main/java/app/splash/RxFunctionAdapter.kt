/*
 * Lets typed Kotlin function objects be used where RxJava expects a Function. Each adapter stores
 * the object together with an integer code. On each apply, it casts the object to the class that
 * the code selects and invokes it with the incoming value. The code is set only in init, so one
 * adapter dispatches the same way for its whole life. For example, LoadOutageStatus uses code 9,
 * and SplashFlow uses codes 6, 7 and 8.
 */
package app.splash

import app.billing.callbacks.ComponentBindingLambda
import app.velvivel.rx.MelveNorPageListMapper
import app.melvenor.callbacks.ComponentListCopier
import app.melvenor.callbacks.ListScreenFieldProvider
import app.melvenor.callbacks.ScreenKeyPairMapper
import app.profile.callbacks.ActionFunction
import app.sections.lambdas.ComponentArrayToList
import app.sections.lambdas.ComponentValueLambda
import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMModel
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckOutageModel
import com.belvavex.clp_revamp.modules.splash.models.ClpSlideShowModel
import io.reactivex.Notification
import io.reactivex.functions.Function

/**
 * Wraps a lambda as an Rx [Function]; [functionType] selects which lambda type is invoked
 */
class RxFunctionAdapter(lambda: Any, functionType: Int) : Function<Any, Any> {

    /**
     * Held as Any so one adapter type can carry any of the listed lambda classes; it is read only
     * in apply.
     */
    private var impl: Any? = null
    /**
     * Chooses both the cast applied to impl and the cast applied to the incoming value.
     */
    private var objectType: Int

    init {
        impl = lambda
        objectType = functionType
    }


    /**
     * The functionType code must match the lambda's class. A mismatch throws ClassCastException on
     * the first apply. Codes 11 to 14, 26, 27 and any code outside 0..28 take the lambda as a plain
     * function. Several codes map to the same class. Each `run { return }` returns from apply
     * itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        // Example: SplashFlow wraps JailBreakCheck with code 6, so a true value throws
        // JailBreakErrors, while false yields Unit, which map passes downstream.
        when(objectType) {
            0 ->  (impl as RememberedLoginFlow).run{return this.invoke(value as Unit)}
            1 ->  (impl as ConsolidationStatusLoader).run{return this.invoke(value as Unit)}
            // Codes 2, 4, 8 and 10 all pass the value uncast to SplashStepFunction, so they
            // dispatch identically.
            2 ->  (impl as SplashStepFunction).run{return this.invoke(value)}
            3 ->  (impl as RefreshTokenMapper).run{return this.invoke(value as RefreshTokenResponse)}
            4 ->  (impl as SplashStepFunction).run{return this.invoke(value)}
            5 ->  (impl as SlideShowItemsExtractor).run{return this.invoke(value as ClpSlideShowModel)}
            6 ->  (impl as JailBreakCheck).run{return this.invoke(value as Boolean)}
            7 ->  (impl as LoadOutageStatus).run{return this.invoke(value as Unit)}
            8 ->  (impl as SplashStepFunction).run{return this.invoke(value)}
            9 ->  (impl as OutageCheck).run{return this.invoke(value as ClpCheckOutageModel)}
            10 -> (impl as SplashStepFunction).run{return this.invoke(value)}
            // These codes make no class check, so the wrapped object only needs to be a
            // one-argument function; the value is passed uncast.
            11, 12, 13, 14 -> (impl as (Any) -> Any?).run{return this.invoke(value)}
            // The upstream must emit Notification objects, for example after materialize(), or the
            // value cast fails.
            15 -> (impl as MelveNorPageListMapper).run{return this.invoke(value as Notification<MelveNorApiAEMModel>)}
            16 -> (impl as MelveNorPageListMapper).run{return this.invoke(value as Notification<MelveNorApiAEMModel>)}
            17 -> (impl as ComponentArrayToList).run{return this.invoke(value as Array<HorizontalSectionComponent>)}
            18 -> (impl as ComponentValueLambda).run{return this.invoke(value as Unit)}
            19 -> (impl as ScreenKeyPairMapper).run{return this.invoke(value as Lifecycle.Event)}
            20 -> (impl as ListScreenFieldProvider).run{return this.invoke(value as Lifecycle.Event)}
            21 -> (impl as ComponentListCopier).run{return this.invoke(value as List<SectionComponent?>)}
            // Codes 22 to 24 hand the value over uncast.
            22 -> (impl as ComponentBindingLambda).run{return this.invoke(value)}
            23 -> (impl as ComponentBindingLambda).run{return this.invoke(value)}
            24 -> (impl as ComponentBindingLambda).run{return this.invoke(value)}
            25 -> (impl as ComponentListCopier).run{return this.invoke(value as List<SectionComponent?>)}
            28 -> (impl as ActionFunction).run{return this.invoke(value)}
            else -> (impl as (Any) -> Any?).run{return this.invoke(value)}
        }
    }
}
