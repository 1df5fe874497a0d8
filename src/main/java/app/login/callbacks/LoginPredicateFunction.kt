/*
 * Packs eleven small login callbacks into one class, with the branch picked by the integer kind
 * fixed at construction; the companion object holds one shared instance for each kind from 0 to
 * 10. A branch returns a constant, tests a Pair, tracks an analytics event or maps a session to a
 * pair. Input and output are typed Any, so callers must pass the expected type and cast the
 * result.
 */
package app.login.callbacks

import app.analytics.events.ProfileLoginClickEvent
import app.analytics.events.LoginIdPasswordEvent
import session.AppSession
import analytics.event.Tracking

/**
 * kind selects the branch; any value above 9 falls into the session-mapping branch.
 */
class LoginPredicateFunction(private val kind: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        when (kind) {
            0 -> return false
            1 -> return false
            2 -> return true
            // The tracking branches have no return of their own and reach the final return of
            // Unit.
            3 -> {
                val event = ProfileLoginClickEvent("send_reset_pw_email", "QKEF9P", "Submit", "EDsPgY", "profile_login_forgot_id")
                Tracking.track(event)
            }
            4 -> {
                // first is false and the code is neither 7 nor 10
                return !(it as Pair<Boolean, Int>).first && it.second != 7 && it.second != 10
            }
            5 -> {
                return (it as Pair<Boolean, *>).first
            }
            6 -> {
                val event = ProfileLoginClickEvent("register_click", "evK2gO", "Register", "zP29bt", "profile_login_business_landing")
                Tracking.track(event)
            }
            7 -> {
                return (it as Pair<Boolean, *>).first
            }
            8 -> {
                val event = LoginIdPasswordEvent("login_with_id_and_password", "x9MokK", "Log in")
                Tracking.track(event)
            }
            9 -> {
                return Unit
            }
            else -> {
                // Throws ClassCastException unless the input is an AppSession; the result is the
                // pair (userId, sessionToken).
                val session = it as AppSession
                return session.userId to session.sessionToken
            }
        }
        return Unit
    }

    companion object {
        val returnFalse = LoginPredicateFunction(0)
        val returnFalseSecond = LoginPredicateFunction(1)
        val returnTrue = LoginPredicateFunction(2)
        val sendResetEmail = LoginPredicateFunction(3)
        val isEligiblePair = LoginPredicateFunction(4)
        val firstOfPair = LoginPredicateFunction(5)
        val registerClick = LoginPredicateFunction(6)
        val isFirstTrue = LoginPredicateFunction(7)
        val loginClick = LoginPredicateFunction(8)
        val ignoreError = LoginPredicateFunction(9)
        val pairOf = LoginPredicateFunction(10)
    }
}
