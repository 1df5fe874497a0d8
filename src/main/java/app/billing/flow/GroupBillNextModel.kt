/*
 * Immutable value holding the group bill contact, email, account and remark details plus a canCall
 * flag, with data class equality and copying.
 */
package app.billing.flow

data class GroupBillNextModel(
val cutOffDate: String,
val contractPerson: String,
val contractMobile: String,
val contractLandline: String,
val emailOfRegistered: String,
val primaryEmail: String,
val otherEmail: String,
val eBillEmailList: List<String>,
val customerAccount: String,
val customerAccountList: List<String>,
val remarks: String,
val canCall: Boolean
)
