package app.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A navigation destination, and the command the router hands to the navigator: it builds either an
 * activity intent or a fragment, and its navAction says how FragmentNavigator shows it.
 */
abstract class Screen {
    open val screenKey: String
        get() = javaClass.name

    open val fragmentAnimation: NavAnimations?
        get() = null

    open val navAction: NavAction
        get() = NavAction.Push

    open fun getFragment(): Fragment? = null

    open fun getActivityIntent(context: Context?): Intent? = null
}
