package config

/** Flags that outlive one screen of the login and biometric flows. */
object AppFlags {
    /** The "remember me" box of the last login form. */
    @JvmField
    var rememberLogin: Boolean = false

    var rememberMe: Boolean
        get() = rememberLogin
        set(value) { rememberLogin = value }

    var rememberMeLoggedIn: Boolean
        get() = rememberLogin
        set(value) { rememberLogin = value }

    /** Biometric login was switched on and still has to be bound to the account. */
    @JvmField
    var bindingPending: Boolean = false

    var biometricEnabled: Boolean
        get() = bindingPending
        set(value) { bindingPending = value }

    var biometricPromptShown: Boolean
        get() = bindingPending
        set(value) { bindingPending = value }

    /** Set while the biometric terms are being accepted. */
    @JvmField
    var enabled: Boolean = false

    /** The login page was reached from the forgotten-password flow. */
    @JvmField
    var comeFromForgetPasswd: Boolean = false

    fun setComeFromForgetPasswdFlag(value: Boolean) {
        comeFromForgetPasswd = value
    }
}
