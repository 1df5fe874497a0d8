/*
 * Routes throwables to an optional CustomErrorHandler, also as an RxJava Consumer usable as a
 * subscribe error callback, and remembers the screen the errors relate to.
 */
package com.belvavex.clp_revamp.errors

import android.content.Context
import com.belvavex.clp_revamp.baseClass.BaseScreen
import errorhandler.CustomErrorHandler
import io.reactivex.functions.Consumer

open class BaseErrorHandler(
    val context: Context
) {

    val handleError: Consumer<Throwable> = Consumer {
        handleError(it)
    }

    var customErrorHandler: CustomErrorHandler? = null

    var currentScreen: BaseScreen? = null

    /**
     * Pass the view to which the error(s) might be linked to
     */
    open fun setScreen(screen: BaseScreen) {
        currentScreen = screen
    }

    open fun handleError(error: Throwable): Boolean {
        // False when no custom handler is set.
        return customErrorHandler?.handleError(error) ?: false
    }
}
