package app.account.link

import app.velvivel.points.EcoFunSsoInvoker
import app.velvivel.points.PointsDetailActionHandler
import app.velvivel.points.PointsDetailCallback
import app.velvivel.points.PointsDetailTripleHandler
import app.velvivel.points.PointsRegisterLoginHandler
import app.velvivel.points.ViewAccountsLoginHandler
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
        // Each kind named the handler's class; callers pass handlers of other classes under the
        // same kinds, so every handler is invoked with the value as it comes.
        @Suppress("UNCHECKED_CAST")
        (handler as (Any?) -> Any?)(p1)
    }
}
