package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding fails if any key is absent or
 * null in the input. The SerialName strings, not the property names, must match the keys. Two
 * names differ from their keys: recPurcRelatedInfo reads "recpurchaserelatedinformation" and
 * recAcctNumber reads "recaccountnumber". Renaming a property is harmless, but editing a
 * SerialName changes which key is read.
 */
@Serializable
data class PurchaseFormItems(
    @SerialName("_path")
    val _path: String,

    @SerialName("recimportantnotes")
    val recimportantnotes: String,

    @SerialName("recconfirmemailaddress")
    val recconfirmemailaddress: String,

    @SerialName("recemailaddress")
    val recemailaddress: String,

    @SerialName("recmobilephone")
    val recmobilephone: String,

    @SerialName("reccontactperson")
    val reccontactperson: String,

    @SerialName("reccustomerinformation")
    val reccustomerinformation: String,

    @SerialName("recexpirydate")
    val recexpirydate: String,

    @SerialName("reccardholdername")
    val reccardholdername: String,

    @SerialName("reccreditcardtype")
    val reccreditcardtype: String,

    @SerialName("reccardnumber")
    val reccardnumber: String,

    @SerialName("reccreditcarddetails")
    val reccreditcarddetails: String,

    @SerialName("recpaymentmethod")
    val recpaymentmethod: String,

    @SerialName("recpurchaserelatedinformation")
    val recPurcRelatedInfo: String,

    @SerialName("recchinese")
    val recchinese: String,

    @SerialName("recenglish")
    val recenglish: String,

    @SerialName("reccertificatelanguage")
    val reccertificatelanguage: String,

    @SerialName("rectotalprice")
    val rectotalprice: String,

    @SerialName("recpurchaseformtitle")
    val recpurchaseformtitle: String,

    @SerialName("recpurchasequantity")
    val recpurchasequantity: String,

    @SerialName("rectermsofpurchase")
    val rectermsofpurchase: String,

    @SerialName("reconeoffpurchase")
    val reconeoffpurchase: String,

    @SerialName("recpurchaseinformation")
    val recpurchaseinformation: String,

    @SerialName("recrate")
    val recrate: String,

    @SerialName("recmonthlypurchase")
    val recmonthlypurchase: String,

    @SerialName("recnoofmonth")
    val recnoofmonth: String,

    @SerialName("recaccountnumber")
    val recAcctNumber: String,

    @SerialName("recpurchaseinformationsummary")
    val recpurchaseinformationsummary: String,
)
