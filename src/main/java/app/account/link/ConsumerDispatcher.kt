package app.account.link

import app.velvivel.points.EcoFunSsoInvoker
import app.velvivel.points.PointsDetailActionHandler
import app.velvivel.points.PointsDetailCallback
import app.velvivel.points.PointsDetailTripleHandler
import app.velvivel.points.PointsRegisterLoginHandler
import app.velvivel.points.ViewAccountsLoginHandler
import app.velvivel.rx.DoOnNextFunction
import app.profile.callbacks.ActionFunction
import app.splash.ApplyAppConfig
import app.splash.BooleanForwarder
import app.splash.ErrorForwarder
import app.splash.ForceUpdateRequiredConsumer
import app.splash.LoginButtonConfigurer
import app.splash.MessageForwarder
import app.splash.OnErrorConsumer
import app.splash.RouteNavigator
import app.splash.SplashCompletedHandler
import app.splash.StoreRsaKey
import app.splash.TutorialCompletedSaver
import velvivel.listeners.EcoFunSsoLauncher
import io.reactivex.functions.Consumer
import splash.handlers.MainAppTokenSetter
import splash.handlers.SplashActionLambda

// Forwards each value to the handler whose kind is selected by idx.
class ConsumerDispatcher(private val handler: Function1<*, *>, private val idx: Int) : Consumer<Any> {
    override fun accept(p1: Any) {
        // The casts are unchecked: a handler whose type does not match its idx fails with
        // ClassCastException, at the cast or inside the call.
        @Suppress("UNCHECKED_CAST")
        when (idx) {
            0 -> (handler as EventConsumer)(p1)
            1 -> (handler as LoginLandingRelay)(p1)
            2 -> (handler as ClickConsumer)(p1)
            3 -> (handler as EcoFunSsoLauncher)(p1)
            // 4, 5, 7, 8 and 9 share one handler type, while 6 in that range does not.
            4, 5, 7, 8, 9 -> (handler as SplashActionLambda)(p1)
            6 -> (handler as MainAppTokenSetter)(p1)
            10 -> (handler as EcoFunSsoInvoker)(p1)
            // 11 and 12 both expect a PointsDetailCallback.
            11, 12 -> (handler as PointsDetailCallback)(p1)
            13 -> (handler as PointsDetailActionHandler)(p1)
            14 -> (handler as PointsDetailTripleHandler)(p1)
            15 -> (handler as PointsRegisterLoginHandler)(p1)
            16 -> (handler as ViewAccountsLoginHandler)(p1)
            17 -> (handler as TutorialCompletedSaver)(p1)
            18 -> (handler as RouteNavigator)(p1)
            19 -> (handler as MessageForwarder)(p1)
            20 -> (handler as LoginButtonConfigurer)(p1)
            21 -> (handler as BooleanForwarder)(p1)
            22 -> (handler as StoreRsaKey)(p1)
            23 -> (handler as SplashCompletedHandler)(p1)
            24 -> (handler as ErrorForwarder)(p1)
            25 -> (handler as OnErrorConsumer)(p1)
            26 -> (handler as ForceUpdateRequiredConsumer)(p1)
            27 -> (handler as ActionFunction)(p1)
            28 -> (handler as ApplyAppConfig)(p1)
            else -> (handler as DoOnNextFunction)(p1)
        }
    }
}
