package com.belvavex.clp_revamp.logger

import android.content.Context
import android.util.Log

/** The app's debug logger: writes each message under its domain ("App", "Network"). */
class DroidLogger(context: Context) : NSLoggerClient(context) {

    fun write(domain: String, message: String) {
        Log.d(domain, message)
    }

    companion object {
        fun format(message: String): String = message
    }
}
