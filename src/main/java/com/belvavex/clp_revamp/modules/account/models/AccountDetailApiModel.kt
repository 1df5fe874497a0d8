/*
 * Holds one account's detail record from a JSON payload, mapping each capitalised JSON key to a
 * Kotlin property through kotlinx.serialization's SerialName annotations.
 */
package com.belvavex.clp_revamp.modules.account.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property without a default, including the nullable moveOutDate and parentCANo, must appear
 * in the input or decoding throws; the five ID and email flags and accountType fall back to an
 * empty string when their keys are absent. displayName is the only var, so it can be reassigned
 * after decoding, and because this is a data class that change also alters equals and hashCode.
 */
@Serializable
data class AccountDetailApiModel(
    @SerialName( "ContractAccount")
    val contractAccount: String,
    @SerialName("MoveOutDate")
    val moveOutDate: String?,
    @SerialName( "BillingClass")
    val billingClass: String,
    @SerialName("DisableCode")
    val disableCode: String,
    @SerialName( "BP_Category")
    val bpCategory: String,
    @SerialName( "BP_Dispatch")
    val bpDispatch: String,
    @SerialName( "Email")
    val email: String,
    @SerialName( "Language")
    val language: String,
    @SerialName( "Mobile")
    val mobile: String,
    @SerialName( "BP_Number")
    val bpNumber: String,
    @SerialName( "PremiseFunction")
    val premiseFunction: String,
    @SerialName( "ChineseName")
    val chineseName: String,
    @SerialName( "EnglishName")
    val englishName: String,
    @SerialName("RateCategory")
    val rateCategory: String,
    @SerialName("Telephone")
    val telephone: String,
    @SerialName("Title")
    val title: String,
    @SerialName("TradeCategory")
    val tradeCategory: String,
    @SerialName("TradeClass")
    val tradeClass: String,
    @SerialName("AltPortion")
    val altPortion: String,
    @SerialName("MultiContractFlag")
    val multiContractFlag: String,
    @SerialName("ParentCANo")
    val parentCANo: String?,
    @SerialName("GroupCA")
    val groupCA:String,
    @SerialName("DisplayName")
    var displayName:String,
    @SerialName("EP360_Email")
    val epEmail :String,
    @SerialName("CA_Email")
    val caEmail :String? = "",
    @SerialName("FacebookID_Exist")
    val facebookIDExist:String? = "",
    @SerialName("WeChatID_Exist")
    val weChatIDExist:String? = "",
    @SerialName("AppleID_Exist")
    val appleIDExist:String? = "",
    @SerialName("IAMSmartID_Exist")
    val iAmSmartIDExist:String? = "",
    @SerialName("AccountType")
    val accountType : String = ""
)
