/*
 * Lets the user edit one account's postal address. newInstance stores the account in the arguments
 * bundle and onCreate reads it back. onCreateView inflates the binding, and onViewCreated, which
 * needs both, fills the region spinner, sets the click listeners and ties each text input to the
 * view model. Every text change and region selection goes to the form validator, and the view
 * model's update-enable output comes back through a binder; all subscriptions go into disposeBag.
 */
package com.belvavex.clp_revamp.modules.notification.screen

import accountsearch.BuildingNameConsumer
import accountsearch.DistrictConsumer
import accountsearch.EstateVillageConsumer
import accountsearch.FloorLevelConsumer
import accountsearch.FormValidator
import accountsearch.HouseConsumer
import accountsearch.PhaseConsumer
import accountsearch.RecipientNameConsumer
import accountsearch.RoomUnitConsumer
import accountsearch.StreetConsumer
import accountsearch.UpdatePostalAddressViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.notification.EditPostalAddressBinding
import app.notification.callbacks.EditPostalAddressBinder
import app.notification.callbacks.PostalAddressChangeListener
import app.notification.callbacks.PostalAddressClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

/**
 * Edits the postal address of one account (MainRoute.EditPostalAddress): effective date, region and
 * the address fields; submit validates them and sends the update.
 */
class EditPostalAddressScreen : BaseScreen() {

    lateinit var binding: EditPostalAddressBinding
    lateinit var selectAccount: CasItem
    /**
     * Resolved by Koin on first access, not at construction.
     */
    val viewModel: UpdatePostalAddressViewModel by inject()

    companion object ScreenCompanion {
        fun newInstance(selectAccount: CasItem): EditPostalAddressScreen {
            val screen = EditPostalAddressScreen()
            // The bundle key is the one onCreate reads; the two must match.
            screen.arguments = Bundle().apply { putSerializable("notification_select_account", selectAccount) }
            return screen
        }
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSerializable(String) is deprecated on newer APIs. A missing or non-CasItem value
        // falls back to an empty CasItem rather than failing.
        @Suppress("DEPRECATION")
        selectAccount = arguments?.getSerializable("notification_select_account") as? CasItem ?: CasItem()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditPostalAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three entries, in this order; the spinner's selection positions follow it.
        binding.regionSpinner.setItems(
            listOf(LanguageStrings.getString(2131759229), LanguageStrings.getString(2131759230), LanguageStrings.getString(2131759231))
        )
        binding.regionSpinner.setOnSpinnerItemSelectedListener(PostalAddressChangeListener(this))
        binding.hintText.setOnClickListener(PostalAddressClickListener(this, 1))
        binding.submitButton.setOnClickListener(PostalAddressClickListener(this, 0))

        // Each field feeds its form value; every change re-checks whether update can be enabled.
        val validator = FormValidator(viewModel)
        // Which view-model consumer a field feeds is set only by this pairing, not by the field's
        // name.
        val fields: List<Pair<EditText, (String) -> Unit>> = listOf(
            binding.stateEdit to RecipientNameConsumer(viewModel),
            binding.emailEdit to DistrictConsumer(viewModel),
            binding.notesEdit to StreetConsumer(viewModel),
            binding.cityEdit to HouseConsumer(viewModel),
            binding.phoneEdit to EstateVillageConsumer(viewModel),
            binding.zipEdit to PhaseConsumer(viewModel),
            binding.nameEdit to BuildingNameConsumer(viewModel),
            binding.addressEdit to FloorLevelConsumer(viewModel),
            binding.countryEdit to RoomUnitConsumer(viewModel)
        )
        // textChanges emits the field's current text on subscribe, so each consumer and the
        // validator run once per field as soon as this loop runs, before any typing.
        fields.forEach { (field, consumer) ->
            field.textChanges().map { it.toString() }
                .subscribe { consumer(it); validator(it) }
                .addTo(disposeBag)
        }
        viewModel.output.selectRegion.subscribe { validator(it) }.addTo(disposeBag)
        // Each emitted enable value is handed to the binder built on this screen.
        viewModel.output.updateBtnEnable.subscribe { EditPostalAddressBinder(this, 1)(it) }.addTo(disposeBag)
    }
}
