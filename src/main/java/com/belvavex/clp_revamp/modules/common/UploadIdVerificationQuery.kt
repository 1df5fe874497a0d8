/*
 * Query keys and values used when uploading ID verification, grouped as a key followed by its
 * allowed values.
 */
package com.belvavex.clp_revamp.modules.common

object UploadIdVerificationQuery {
    const val UPLOAD_TYPE_MOVEOUT: String = "MOVEOUT"
    const val EXCEEDED_FAILED: String = "EXCEEDED_FAILED"

    /**
     * ENTRY_POINT_KEY takes one of the ENTRY_POINT_* values below.
     */
    const val ENTRY_POINT_KEY: String = "entryPoint"
    const val ENTRY_POINT_ELECTRICITY_SERVICE: String = "ELECTRICITY_SERVICE"
    const val ENTRY_POINT_MOVE_IN: String = "MOVE_IN"
    const val ENTRY_POINT_MOVE_OUT: String = "MOVE_OUT"
    const val ENTRY_POINT_PROFILE_DETAILS: String = "PROFILE_DETAILS"
    const val ENTRY_POINT_HOME_PROMPT: String = "HOME_PROMPT"
    /**
     * This holds the same string as ENTRY_POINT_ELECTRICITY_SERVICE.
     */
    const val ELECTRICITY_SERVICE: String = "ELECTRICITY_SERVICE"

    /**
     * SUBMIT_CHANNEL_KEY is paired with SUBMIT_CHANNEL_APP.
     */
    const val SUBMIT_CHANNEL_KEY: String = "submitChannel"
    const val SUBMIT_CHANNEL_APP: String = "App"
}
