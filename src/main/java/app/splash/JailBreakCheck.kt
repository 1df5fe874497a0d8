package app.splash

import com.belvavex.clp_revamp.modules.splash.errors.SplashErrors

/**
 * Lambda class to perform jailbreak check
 */
internal object JailBreakCheck : (Boolean) -> Unit {

    /**
     * A true status throws, which stops the splash chain with a jailbreak error.
     */
    override fun invoke(status: Boolean) {
        if (status) throw SplashErrors.JailBreakErrors()
    }
}
