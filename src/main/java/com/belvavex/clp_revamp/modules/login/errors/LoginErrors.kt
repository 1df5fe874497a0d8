/*
 * Declares a closed set of login failure exceptions, each with an empty message, so callers tell
 * failures apart by subclass.
 */
package com.belvavex.clp_revamp.modules.login.errors

sealed class LoginErrors(message: String?): Exception(message) {
    class FirstLevelAuthError : LoginErrors("")
    class OtpValidateError : LoginErrors("")
    class BindContactError : LoginErrors("")
    class ThirdLevelAuthError : LoginErrors("")
    class GroupError : LoginErrors("")
    class NrtError : LoginErrors("")
}
