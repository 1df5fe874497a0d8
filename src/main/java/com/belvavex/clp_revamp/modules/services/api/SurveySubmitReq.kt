package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Survey提交数据接口请求参数
@Serializable
@SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.SurveySubmitReq")
data class SurveySubmitReq(
    val templateId: Int? = -1,
    var applicationNumber: String? = "",
    var ca: String? = "",
    var ciamId: String? = "",
    var triggerStep: String? = "",
    val answerList: List<Answer>? = listOf(),
    var extraData: List<ExtraData>? = listOf()
)
