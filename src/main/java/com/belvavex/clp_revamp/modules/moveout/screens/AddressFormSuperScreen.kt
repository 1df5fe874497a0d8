package com.belvavex.clp_revamp.modules.moveout.screens

import app.api.UserInfoService2
import app.movein.callbacks.FormTextWatcher
import app.moveout.refund.AddressFieldWatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import org.koin.android.ext.android.inject

/**
 * Base of the move-out steps that take an address (refund cheque address, final-bill address):
 * the typed address fields, whether each is valid, and the move request they end up in.
 */
abstract class AddressFormSuperScreen : BaseScreen() {
    @get:JvmName("userInfoServiceV2Property")
    val userInfoServiceV2: UserInfoService2 by inject()

    fun getUserInfoServiceV2(): UserInfoService2 = userInfoServiceV2

    val moveInRequest: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    val moveRequest: MoveInRequestModel
        get() = moveInRequest

    /** The screen's name in analytics. */
    var screenName = ""
    /** Refund or FinalBill: which address this form takes. */
    var refundType = ""
    val billFlow: String
        get() = refundType

    /** The region picked in the form's spinner (Hong Kong Island, Kowloon, New Territories). */
    var region = ""
    var district = ""
    var street = ""
    var houseStreet = ""
    var estate = ""
    var phase = ""
    var block = ""
    var floor = ""
    var room = ""
    var districtValid = true
    var streetValid = true
    var houseStreetValid = true
    var estateValid = true
    var phaseValid = true
    var blockValid = true
    var floorValid = true
    var roomValid = true

    var blockText: String
        get() = block
        set(value) { block = value }
    var isBlockValid: Boolean
        get() = blockValid
        @JvmName("setIsBlockValid") set(value) { blockValid = value }

    val isDistrictValid: Boolean get() = districtValid
    val isStreetValid: Boolean get() = streetValid
    val isHouseStreetValid: Boolean get() = houseStreetValid
    val isEstateValid: Boolean get() = estateValid
    val isPhaseValid: Boolean get() = phaseValid
    val isFloorValid: Boolean get() = floorValid
    val isRoomValid: Boolean get() = roomValid
    val addressDistrict: String get() = district
    val addressStreet: String get() = street
    val addressBuilding: String get() = block
    val addressRoom: String get() = room

    /** The regions the district spinner offers: Hong Kong Island, Kowloon, New Territories. */
    val districtOptions: List<String>
        get() = listOf(LanguageStrings.getString(R.string.hk), LanguageStrings.getString(R.string.kl), LanguageStrings.getString(R.string.nt))

    /** Puts the regions into the form's district spinner and follows its fields; the screens give their form. */
    open fun setupAddressForm() {}

    /** The screen's views; the address form's watchers (AddressFieldWatcher) show their errors in its addressBlock. */
    abstract fun viewBinding(): AddressBlockHost
    /** The same views, by the name the block field's watcher (FormTextWatcher mode 3) uses. */
    open fun binding(): AddressBlockHost = viewBinding()

    /**
     * Fills the form's region spinner and keeps the typed address parts, with their validity, in the
     * fields above (AddressFieldWatcher modes 0-6, FormTextWatcher mode 3 for the block); onChange runs
     * after each change but the block's.
     */
    fun watchAddressForm(form: RefundNewBinding.AddressForm, onChange: () -> Unit) {
        form.districtSpinner.setItems(districtOptions)
        if (region.isNotEmpty()) form.districtSpinner.text = region
        listOf(form.districtEt, form.streetEt, form.houseStreetEt, form.estateEt, form.phaseEt, form.floorEt, form.roomEt)
            .forEachIndexed { mode, field -> field.addTextChangedListener(AddressFieldWatcher(this, onChange, mode)) }
        form.blockEt.addTextChangedListener(FormTextWatcher(this, 3))
    }
}

/** A screen binding that holds the address form (RefundNewBinding.AddressForm) as addressBlock. */
interface AddressBlockHost {
    val addressBlock: RefundNewBinding.AddressForm
}
