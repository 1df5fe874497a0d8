package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

/**
 * One move-in application as getHistoryByRefId returns it: the customer (business partner) it was
 * made for, the supply address and the documents uploaded.
 */
@Serializable
data class MoveInHistoryNewModel(
    val partner: String? = null,
    val bpIdNum: String = "",
    val bpNameEng: String = "",
    val supplyAddr: String = "",
    val docUrl2: String = "",
    /** The premise prefix the address is validated with. */
    val vstElle: String = ""
) : java.io.Serializable
