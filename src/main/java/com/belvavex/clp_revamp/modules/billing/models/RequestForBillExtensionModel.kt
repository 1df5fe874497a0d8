/*
 * Holds one contract account's bill-extension request details; callers may omit bannerCategory.
 */
package com.belvavex.clp_revamp.modules.billing.models

data class RequestForBillExtensionModel(
    val caNumber: String,
    val caAddress: String,
    val dueDate: String,
    val showAutoPay: Boolean,
    val bannerCategory: String = "",
)
