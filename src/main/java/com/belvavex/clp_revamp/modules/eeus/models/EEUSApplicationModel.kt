/*
 * Holds one application's account, name, rebate, option, product, document and contact fields, all
 * nullable, for kotlinx.serialization and Java serialization.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so partial input still decodes; only totalClaimRebate can be
 * reassigned in place, and other changes need copy().
 */
@Serializable
data class EEUSApplicationModel(
    val accountNumber: String? = null,
    val registeredEnglishName: String? = null,
    val registeredChineseName: String? = null,
    var totalClaimRebate: String? = null,
    val remainQuota: String? = null,
    val paymentMethod: EEUSApplicationOptionModel? = null,
    val natureBusiness: EEUSApplicationOptionModel? = null,
    val institutionExempt: Boolean? = null,
    val purchaseFrom: EEUSApplicationOptionModel? = null,
    val supplyAddress: String? = null,
    val addProducts: List<EEUSAddProductsModel>? = null,
    val documentList: Set<FileUploadDocModel>? = null,
    val contactName: String? = null,
    val contactMobile: String? = null,
    val contactEmail: String? = null,
    val preferredContact: EEUSApplicationOptionModel? = null
): java.io.Serializable
