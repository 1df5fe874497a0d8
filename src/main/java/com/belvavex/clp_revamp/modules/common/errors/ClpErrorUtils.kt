package com.belvavex.clp_revamp.modules.common.errors

/**
 * Codes are compared as whole strings in isClpError. "272" appears in two lists.
 */
class ClpErrorUtils {
    companion object {
        val secondaryAssociationValidateErrors = listOf("151", "233", "235", "266", "158", "159")
        val secondaryAssociationValidateNoEmailCodes = listOf("156")

        val checkPasswordNotExistCodes = listOf("153")

        //获取数据失败 没有数据
        val getAlertNoRecordCodes = listOf("272")

        //没有数据
        val consumptionNoDataCodes = listOf("289", "272", "CA_NOT_IN_GET_ADJ_BILLS")

        val projectedConsumption12MonthsCodes = listOf("282")

        /* OTP */
        val otpMaxAttemptReached = listOf("300")
    }


}
