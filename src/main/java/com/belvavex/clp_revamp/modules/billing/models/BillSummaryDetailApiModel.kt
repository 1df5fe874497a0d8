package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails if the JSON lacks any of these
 * keys or holds null for one. Amounts and dates stay as text and are not parsed here.
 */
@Serializable
data class BillSummaryDetailApiModel(
    @SerialName("MessageType") val messageType: String,              // Response message type
    @SerialName("ValidFrom") val validFrom: String,                 // Date from which the bill data is valid
    @SerialName("ValidTo") val validTo: String,                     // Date until which the bill data is valid
    @SerialName("LastBillNumber") val lastBillNumber: String,       // Latest bill number
    @SerialName("LastBillAmount") val lastBillAmount: String,       // Total amount of the last bill
    @SerialName("NextDueDate") val nextDueDate: String,             // Next payment due date
    @SerialName("PaymentMethod") val paymentMethod: String,         // Payment method associated with the account
    @SerialName("BankName") val bankName: String,                   // Bank name associated with payment
    @SerialName("DunningAmount") val dunningAmount: String,         // Outstanding amount if any
    @SerialName("OverDue_Indicator") val overdueIndicator: Boolean, // Indicator for overdue payments
    @SerialName("PayButton_Indicator") val payButtonIndicator: Boolean, // Indicator for enabling the pay button
    @SerialName("QR_Code") val qrCode: String,                      // QR code for payment
    @SerialName("TotalDeposit") val totalDeposit: String,           // Total deposit amount
    @SerialName("DepositDueDate") val depositDueDate: String,       // Due date for the deposit payment
    @SerialName("FirstBillDate") val firstBillDate: String          // Date of the first bill
) {
    companion object {
        /**
         * Each call builds a new instance with every text field empty and both indicators false.
         * Data class equality compares all fields, so any two such instances are equal.
         */
        fun newInstance() =
            BillSummaryDetailApiModel(
                messageType = "",
                validFrom = "",
                validTo = "",
                lastBillNumber = "",
                lastBillAmount = "",
                nextDueDate = "",
                paymentMethod = "",
                bankName = "",
                dunningAmount = "",
                overdueIndicator = false,
                payButtonIndicator = false,
                qrCode = "",
                totalDeposit = "",
                depositDueDate = "",
                firstBillDate = ""
            )
    }
}
