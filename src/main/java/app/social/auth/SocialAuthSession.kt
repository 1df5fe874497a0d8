package app.social.auth

import android.content.Intent
import com.facebook.CallbackManager

/**
 * The social sign-in waiting for an activity result: the Facebook flow sets its callback manager
 * here and the activities forward onActivityResult to it.
 */
object SocialAuthSession {
    var pendingRequest: CallbackManager? = null
}

fun CallbackManager.handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
    onActivityResult(requestCode, resultCode, data)
