package app.splash

import app.billing.callbacks.ComponentBindingLambda
import app.velvivel.rx.CheckPointsSource
import app.velvivel.rx.DoOnNextFunction
import app.velvivel.rx.MelveNorPageListMapper
import app.velvivel.rx.ItemMapper
import app.melvenor.callbacks.ComponentListCopier
import app.melvenor.callbacks.ListScreenFieldProvider
import app.melvenor.callbacks.ScreenKeyPairMapper
import app.profile.callbacks.ActionFunction
import app.sections.lambdas.ComponentArrayToList
import app.sections.lambdas.ComponentValueLambda
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckOutageModel
import melvenor.VelvivelDealsLoader
import melvenor.LocaleDataLoader
import melvenor.PageSlugLoader
import io.reactivex.functions.Function
import movein.flow.ActionLambda

/**
 * Wraps a lambda as an Rx [Function]; [functionType] selects which lambda type is invoked
 */
class RxFunctionAdapter(lambda: Any, functionType: Int) : Function<Any, Any> {

    /**
     * Holds the lambda passed in. The cast in apply must match objectType.
     */
    private var impl: Any? = null
    private var objectType: Int

    init {
        impl = lambda
        objectType = functionType
    }


    /**
     * The functionType code must match the lambda's class. A mismatch throws ClassCastException on
     * the first apply. Any code outside 0..28 is treated as a LocaleDataLoader. Several codes map
     * to the same class. Each `run { return }` returns from apply itself.
     */
    override fun apply(value: Any): Any? {
        when(objectType) {
            0 ->  (impl as RememberedLoginFlow).run{return this.invoke(value)}
            1 ->  (impl as ConsolidationStatusLoader).run{return this.invoke(value)}
            2 ->  (impl as SplashStepFunction).run{return this.invoke(value)}
            3 ->  (impl as RefreshTokenMapper).run{return this.invoke(value)}
            4 ->  (impl as SplashStepFunction).run{return this.invoke(value)}
            5 ->  (impl as SlideShowItemsExtractor).run{return this.invoke(value)}
            // Codes 6, 7 and 9 also cast the incoming value. An upstream item of another type
            // throws here, so the error goes down the stream.
            6 ->  (impl as JailBreakCheck).run{return this.invoke(value as Boolean)}
            7 ->  (impl as LoadOutageStatus).run{return this.invoke(value as Unit)}
            8 ->  (impl as SplashStepFunction).run{return this.invoke(value)}
            9 ->  (impl as OutageCheck).run{return this.invoke(value as ClpCheckOutageModel)}
            10 -> (impl as SplashStepFunction).run{return this.invoke(value)}
            11 -> (impl as ActionLambda).run{return this.invoke(value)}
            12 -> (impl as DoOnNextFunction).run{return this.invoke(value)}
            13 -> (impl as CheckPointsSource).run{return this.invoke(value)}
            14 -> (impl as ItemMapper).run{return this.invoke(value)}
            15 -> (impl as MelveNorPageListMapper).run{return this.invoke(value)}
            16 -> (impl as MelveNorPageListMapper).run{return this.invoke(value)}
            17 -> (impl as ComponentArrayToList).run{return this.invoke(value)}
            18 -> (impl as ComponentValueLambda).run{return this.invoke(value)}
            19 -> (impl as ScreenKeyPairMapper).run{return this.invoke(value)}
            20 -> (impl as ListScreenFieldProvider).run{return this.invoke(value)}
            21 -> (impl as ComponentListCopier).run{return this.invoke(value)}
            22 -> (impl as ComponentBindingLambda).run{return this.invoke(value)}
            23 -> (impl as ComponentBindingLambda).run{return this.invoke(value)}
            24 -> (impl as ComponentBindingLambda).run{return this.invoke(value)}
            25 -> (impl as ComponentListCopier).run{return this.invoke(value)}
            26 -> (impl as VelvivelDealsLoader).run{return this.invoke(value)}
            27 -> (impl as PageSlugLoader).run{return this.invoke(value)}
            28 -> (impl as ActionFunction).run{return this.invoke(value)}
            else -> (impl as LocaleDataLoader).run{return this.invoke(value)}
        }
    }
}
