/*
 * Read-only bundle of the auto-pay form entries plus a validity flag, which AutoPayConfirmHandler
 * copies onto the request after turning the integer idType and idTypeHolder into labels through
 * AutoPayPresenter.idTypeLabel.
 */
package app.billing.flow

class AutoPayForm(val contactName:String, val contactCountryCode:String, val contactMobile:String,
                       val bankCodeAndName:String, val bankCode:String, val branchNumber:String, val bankAccountNumber:String,
                       val engNameOfStatement:String,
                       val idTypeValue:String, val hkid:String, val idType:Int, val bankAccountType:String,
                       val idTypeHolder:Int,val idTypeHolderValue:String,
                       val hkidHolder:String, val holderEnglishNameOfStatement:String,
                       val isValid:Boolean
)
