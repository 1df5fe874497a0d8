/*
 * Holds the display texts of a purchase form, decoded by kotlinx.serialization from an object
 * whose keys are set by each @SerialName. Every constructor parameter is a required String with no
 * default, so decoding fails when a key is missing. The getters after the constructor only forward
 * to those fields, giving several names for the same value. Because they have no backing field,
 * they are not part of the serialized form.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
) {
    // Names the REC form, summary and form updater read the texts under
    val title: String get() = recpurchaseformtitle
    // Each pair of aliases shares one field; for example, title and purchaseFormTitle both return
    // recpurchaseformtitle.
    val purchaseFormTitle: String get() = recpurchaseformtitle
    // description returns the purchase-information text, not the summary, which has its own getter
    // below.
    val description: String get() = recpurchaseinformation
    val purchaseInformationSummary: String get() = recpurchaseinformationsummary
    val purchaseNote: String get() = recPurcRelatedInfo
    val purchaseRelatedInformation: String get() = recPurcRelatedInfo
    val unitsTitle: String get() = recpurchasequantity
    val purchaseQuantity: String get() = recpurchasequantity
    val purchaseTypeTitle: String get() = rectermsofpurchase
    val termsOfPurchase: String get() = rectermsofpurchase
    val oneTimeTitle: String get() = reconeoffpurchase
    val noOfMonthTitle: String get() = recnoofmonth
    val noOfMonth: String get() = recnoofmonth
    val optionTitle: String get() = reccertificatelanguage
    val certificateLanguage: String get() = reccertificatelanguage
    // remark returns the recrate text, not a separate remark field.
    val remark: String get() = recrate
    val accountNumber: String get() = recAcctNumber
    val totalPrice: String get() = rectotalprice
    val cardDescription: String get() = reccreditcarddetails
    // cardNote and paymentMethod both return the payment-method text; the credit-card details text
    // comes from cardDescription instead.
    val cardNote: String get() = recpaymentmethod
    val paymentMethod: String get() = recpaymentmethod
    val cardNumberTitle: String get() = reccardnumber
    val cardNumber: String get() = reccardnumber
    val cardTypeTitle: String get() = reccreditcardtype
    val creditCardType: String get() = reccreditcardtype
    val cardHolderTitle: String get() = reccardholdername
    val cardHolderName: String get() = reccardholdername
    val expiryDateTitle: String get() = recexpirydate
    val expiryDate: String get() = recexpirydate
    val contactDescription: String get() = reccustomerinformation
    val customerInformation: String get() = reccustomerinformation
    val contactNameTitle: String get() = reccontactperson
    val contactPerson: String get() = reccontactperson
    val mobileTitle: String get() = recmobilephone
    val mobilePhone: String get() = recmobilephone
    val emailTitle: String get() = recemailaddress
    val emailAddress: String get() = recemailaddress
    // termsTitle returns the important-notes text, not the terms-of-purchase text that
    // purchaseTypeTitle and termsOfPurchase return.
    val confirmEmailTitle: String get() = recconfirmemailaddress
    val termsTitle: String get() = recimportantnotes
}
