/*
 * Survey type names, each given as a pair of constants with _EN and _ZH suffixes. The pair for a
 * flow differs only in its suffix, so the right one is picked by the current language. Both values
 * of each pair are English text.
 */
package com.belvavex.clp_revamp.modules.common

object SurveyTypeFields {
    /**
     * Each value is the flow's display name followed by the language suffix, for example "Pay Bill
     * Success" plus "_EN".
     */
    const val PAY_BILL_SUCCESS_EN: String = "Pay Bill Success_EN"
    const val PAY_BILL_SUCCESS_ZH: String = "Pay Bill Success_ZH"

    const val AUTO_PAY_BILL_APPLICATION_EN: String = "Auto-pay Bill Application_EN"
    const val AUTO_PAY_BILL_APPLICATION_ZH: String = "Auto-pay Bill Application_ZH"

    const val PAY_BILL_FAIL_EN: String = "Pay Bill Fail_EN"
    const val PAY_BILL_FAIL_ZH: String = "Pay Bill Fail_ZH"

    const val VIEW_BILL_DETAILS_EN: String = "View Bill Details_EN"
    const val VIEW_BILL_DETAILS_ZH: String = "View Bill Details_ZH"

    const val ADD_SERVICE_EN: String = "Add Service_EN"
    const val ADD_SERVICE_ZH: String = "Add Service_ZH"

    const val PROFILE_UPDATE_EN: String = "Profile Update_EN"
    const val PROFILE_UPDATE_ZH: String = "Profile Update_ZH"

    const val MOVE_IN_APPLICATION_EN: String = "Move-in Application_EN"
    const val MOVE_IN_APPLICATION_ZH: String = "Move-in Application_ZH"

    const val MOVE_OUT_APPLICATION_EN: String = "Move-out Application_EN"
    const val MOVE_OUT_APPLICATION_ZH: String = "Move-out Application_ZH"

    const val ALRAVO_APPLICATION_EN: String = "Alravo Application_EN"
    const val ALRAVO_APPLICATION_ZH: String = "Alravo Application_ZH"

    const val NRT_PROFILE_CREATION_EN: String = "NRT Profile Creation_EN"
    const val NRT_PROFILE_CREATION_ZH: String = "NRT Profile Creation_ZH"

    /**
     * The value keeps the mixed-case "FiT", and matching is exact, so the casing matters.
     */
    const val FIT_Application_EN: String = "FiT Application_EN"
    const val FIT_Application_ZH: String = "FiT Application_ZH"

    /**
     * The value says "REC Purchase Application", which is longer than the constant name.
     */
    const val REC_Application_EN: String = "REC Purchase Application_EN"
    const val REC_Application_ZH: String = "REC Purchase Application_ZH"

    const val EEUS_Application_EN: String = "EEUS Application_EN"
    const val EEUS_Application_ZH: String = "EEUS Application_ZH"
}
