package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Request bodies for kotlinx.serialization. Nullable fields default to "", so callers may omit
 * them. CheckEmailReq.email has no default, so it must always be supplied and decoding without it
 * fails.
 */
object Bodys {

    /**
     * 檢查 BP 狀況 API 的請求 Body
     */
    @Serializable
    data class CheckBpStatusRequest(
        val accountType: String? = "",
        val idName: String? = "",               // 申請人姓名
        val idNumber: String? = "",             // 申請人證件號碼
        val submitChannel: String? = "",
        val sign: String? = "",
        val ranStr: String? = ""
    )

    /**
     * 檢查聯絡資料 API 的請求 Body
     */
    @Serializable
    data class CheckContactInfoRequest(
        val submitChannel: String? = "",
        val entryPoint: String? = "",
        val idNumber: String? = "",                  // 申請人證件號碼
        val idName: String? = "",                    // 申請人姓名
        val contactType: String? = "",
        val contactInfo: String? = "",
        val sessionId: String? = ""
    )

    /**
     * 檢查電郵狀態 API 的請求 Body
     */
    @Serializable
    data class CheckEmailReq(
        val email: String
    )
}
