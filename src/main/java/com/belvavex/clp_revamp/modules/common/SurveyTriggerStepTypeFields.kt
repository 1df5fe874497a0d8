/*
 * Step labels that mark where in a flow a survey is triggered. Several constants share the value
 * "Submission Page", so a value cannot be mapped back to a single constant.
 */
package com.belvavex.clp_revamp.modules.common

object SurveyTriggerStepTypeFields {
    const val PAY_BILL_SUCCESS: String = "Submission Page"

    const val AUTO_PAY_BILL_APPLICATION: String = "Submission Page"

    const val PAY_BILL_FAIL: String = "Submission Page"

    const val VIEW_BILL_DETAILS: String = "Back To Home"

    const val ADD_SERVICE: String = "Thank You Page"

    const val THANK_YOU_PAGE_EN: String = "Thank You Page"
    /**
     * This is the Chinese-text counterpart of THANK_YOU_PAGE_EN.
     */
    const val THANK_YOU_PAGE_ZH: String = "謝謝頁面"

    const val PROFILE_UPDATE: String = "Submission Completed"

    const val MOVE_IN_APPLICATION: String = "Submission Page"

    const val MOVE_OUT_APPLICATION: String = "Submission Page"

    const val ALRAVO_APPLICATION: String = "Submission Page"

    const val NRT_PROFILE_CREATION: String = "Completion Page"
}
