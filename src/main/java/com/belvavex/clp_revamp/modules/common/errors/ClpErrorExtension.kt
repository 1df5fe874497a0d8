/*
 * Reads the JSON error body of a Retrofit HttpException to pull out its "code" field. Each helper
 * reads a clone of the body's Okio buffer, so reading does not drain the original and the helpers
 * can run several times on one error, as ClpErrorHandler does. The callback form reports code and
 * message for codes other than "200". The String form returns the code or an empty string, and
 * isClpError matches the code against a list. Any other Throwable, or a body without a parsable
 * "code", gives no callback, "" or false.
 */
package com.belvavex.clp_revamp.modules.common.errors

import config.DebugConfig
import app.log.Logger2
import org.json.JSONObject
import retrofit2.HttpException

/**
 * The callback never fires for non-HTTP errors, for bodies without "code", or when parsing fails.
 * For example, {"code":"404","message":"x"} calls call("404","x"), while {"code":200} calls
 * nothing.
 */
fun Throwable.getErrorCode(call: (code: String, msg: String?) -> Unit) {
    if (this is HttpException) {
        this.response()?.errorBody()?.source()?.buffer?.clone()?.apply {
            val buffer = String(this.readByteArray(this.size))
            try {
                val obj = JSONObject(buffer)
                if (obj.has("code")) {
                    val code = obj.get("code")
                    // A missing, null or non-String "message" yields a null msg; call is still invoked.
                    val msg = obj.opt("message") as? String
                    // The code goes through toString(), so a numeric 200 and a string "200" are
                    // both treated as success.
                    if (code.toString() != "200") {
                        //error message and description
                        call.invoke(code.toString(), msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Returns the body's "code" as text, or "" in every other case, so callers can compare the result
 * without null checks.
 */
fun Throwable.getErrorCode(): String {
    if (this is HttpException) {
        this.response()?.errorBody()?.source()?.buffer?.clone()?.apply {
            val buffer = String(this.readByteArray(this.size))
            try {
                val obj = JSONObject(buffer)
                if (obj.has("code")) {
                    return obj.get("code").toString()
                }
            } catch (e: Exception) {
                // Parse failures are logged only in debug builds and otherwise vanish into the ""
                // result.
                if (DebugConfig.isDebug) {
                    Logger2.logException(e, "")
                }
                return ""
            }
        }
    }

    // Reached for non-HTTP errors, a null body or buffer, and valid JSON that lacks "code".
    return ""
}


/**
 * Java callers see this overload as isClpErrorArray and the single-code one as isClpErrorString.
 */
@JvmName("isClpErrorArray")
fun Throwable.isClpError(codeToCheck: List<String>): Boolean {
    if (this is HttpException) {
        this.response()?.errorBody()?.source()?.buffer?.clone()?.apply {
            val buffer = String(this.readByteArray(this.size))
            try {
                val obj = JSONObject(buffer)
                if (obj.has("code")) {
                    val code = obj.get("code")

                    // Returns true on the first matching entry; an empty list always gives false.
                    for (clpCode in codeToCheck) {
                        // This is an exact match, so "300" does not match a code such as "1300".
                        if (code.toString() == clpCode) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    return false;
}

@JvmName("isClpErrorString")
fun Throwable.isClpError(code: String): Boolean {
    // Delegates to the list overload, so isClpError("300") behaves exactly like
    // isClpError(listOf("300")).
    return this.isClpError(listOf(code))
}
