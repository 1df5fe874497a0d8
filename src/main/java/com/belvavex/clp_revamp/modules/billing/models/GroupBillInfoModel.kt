/*
 * Holds one group billing account's contact and delivery details as mutable, nullable strings,
 * decodable with kotlinx.serialization and also passable through Java object serialization.
 */
package com.belvavex.clp_revamp.modules.billing.models

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializableAnnotation

/**
 * Every field is a nullable String, including the child account count, so callers must parse that
 * count and handle nulls themselves.
 */
@KSerializableAnnotation
data class GroupBillInfoModel(
    var ca: String?,
    var customerName: String?,
    var postalAddr: String?,
    var mobile: String?,
    var landline: String?,
    var email: String?,
    var loginId: String?,
    var emailEService: String?,
    var type: String?,
    var recipient: String?,
    var billLanguage: String?,
    var totalChildAccountNumber: String?
):Serializable
