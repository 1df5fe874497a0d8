package app.login.callbacks

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.social.auth.SocialAuthSession
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import io.reactivex.Observable

// Resets the current login session and starts sign-in asking for the email and public profile permissions
class FacebookLoginLambda(private val screen: SocialLoginScreen) : Function1<Unit, Any> {
    override fun invoke(ignored: Unit): Any {
        val activity = screen.requireActivity()
        val permissions = listOf("email", "public_profile")
        // The reset happens at once, while the sign-in itself starts only when the returned
        // observable is subscribed.
        LoginManager.getInstance().logOut()
        val observable = Observable.create<LoginResult> { emitter ->
            // The activities hand their results to this callback manager (SocialAuthSession).
            val callbackManager = CallbackManager.Factory.create()
            SocialAuthSession.pendingRequest = callbackManager
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    emitter.onNext(result)
                    emitter.onComplete()
                }

                override fun onCancel() {
                    emitter.onComplete()
                }

                override fun onError(error: FacebookException) {
                    emitter.tryOnError(error)
                }
            })
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions)
        }
        // The access token logs in through the "facebook" provider.
        return observable.map { Pair("facebook", it.accessToken.token) }
    }
}
