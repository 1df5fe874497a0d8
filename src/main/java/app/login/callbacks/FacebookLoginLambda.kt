package app.login.callbacks

import auth.session.AuthService
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import io.reactivex.Observable
import app.movein.callbacks.MultiDispatchListener

// Resets the current login session and starts sign-in asking for the email and public profile permissions
class FacebookLoginLambda(private val screen: SocialLoginScreen) : Function1<Unit, Any> {
    override fun invoke(ignored: Unit): Any {
        val activity = screen.requireActivity()
        val permissions = listOf("email", "public_profile")
        // The reset happens at once, while the sign-in itself starts only when the returned
        // observable is subscribed.
        AuthService.factory.getInstance().reset()
        val observable = Observable.create(MultiDispatchListener(16, activity, permissions))
        return observable.map(MappingFunction(LoginLambdas.facebookResultMapper, 29))
    }
}
