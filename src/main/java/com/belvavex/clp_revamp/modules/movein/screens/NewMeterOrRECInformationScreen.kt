/*
 * Collects the REC details for a meter edge case and enables Next only when they are complete.
 * Watchers and check listeners, which receive this screen, update the fields and call
 * onInputChanged, which re-evaluates canCall through updateNextButton. Exactly one of the two
 * option boxes stays checked; its choice is kept as "Y" or "N" in electricityDemand. Next maps
 * each tap to a NewMeterOrRecInoutData built by lambda index 4 and passes it to
 * PreferencesSubmitAction with the routing view model.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.movein.callbacks.FormTextWatcher
import app.movein.callbacks.MeterMobileTextWatcher
import app.movein.callbacks.MeterRecCheckListener
import app.movein.callbacks.MeterRecClickListener
import app.movein.callbacks.ScreenActionLambda
import app.movein.callbacks.TotalLoadingTextWatcher
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.jakewharton.rxbinding3.view.clicks
import movein.flow.MoveInRoutingViewModel
import movein.flow.NewMeterOrRecInoutData
import movein.flow.PreferencesSubmitAction
import org.koin.android.ext.android.inject

/**
 * Edge case of a move in where the premises has no meter or a long-disconnected one: the customer
 * says whether the meter has service and names the registered electrical contractor (REC), the
 * contractor's mobile and the total loading required.
 */
class NewMeterOrRECInformationScreen : BaseScreen() {
    companion object {
        /**
         * The edge code is read back in onCreate into powerType.
         */
        fun newInstance(edgeCode: String, hasMiDateDone: Boolean) = NewMeterOrRECInformationScreen().apply {
            arguments = Bundle().apply {
                putString("NEW_METER_EDGE_CODE", edgeCode)
                putBoolean("NEW_METER_HAS_MI_DATE_DONE", hasMiDateDone)
            }
        }

        /**
         * For example a valid name and a mobile of "9" still leave Next disabled while
         * isTotalLoadingInvalid is true.
         */
        fun updateNextButton(screen: NewMeterOrRECInformationScreen) {
            screen.binding.nextButton.isEnabled = screen.canCall
        }
    }

    class NewMeterBinding(
        val root: View,
        val firstOptionCheckBox: CheckBox,
        val secondOptionCheckBox: CheckBox,
        val nameField: EditText,
        val nameErrorTip: TextView,
        val mobileField: EditText,
        val mobileErrorTip: TextView,
        val totalLoadingField: EditText,
        val totalLoadingRequiredErrorTip: TextView,
        val nextButton: Button,
    )

    lateinit var binding: NewMeterBinding
    fun binding(): NewMeterBinding = binding
    fun requireBinding(): NewMeterBinding = binding

    private val routingViewModel: MoveInRoutingViewModel by inject()

    var powerType = ""
    var hasMiDateDone = false
    var nameText = ""
    var isNameValid = false
    var mobileNumber = ""
    var totalLoadingRequired = ""
    /**
     * Starts invalid, like isNameValid starts false, so Next is disabled until the watchers report
     * valid input.
     */
    var isTotalLoadingInvalid = true
    /**
     * Defaults to "Y" to match the first option, which onViewCreated checks.
     */
    var electricityDemand = "Y"

    val recEngName: String
        get() = nameText
    val recMobile: String
        get() = mobileNumber
    /**
     * The mobile is checked here only for being non-empty; any further check lies with its
     * watcher.
     */
    val canCall: Boolean
        get() = isNameValid && mobileNumber.isNotEmpty() && !isTotalLoadingInvalid

    /**
     * Returns true so the default back handling is skipped; listener index 0 decides the next
     * step.
     */
    override fun onBackPressed(): Boolean {
        MeterRecClickListener(this, 0).onClick(null)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            powerType = it.getString("NEW_METER_EDGE_CODE").orEmpty()
            hasMiDateDone = it.getBoolean("NEW_METER_HAS_MI_DATE_DONE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_new_meter_or_rec_information, container, false)
        binding = NewMeterBinding(root, root.requireViewById(R.id.newMeterFirstOption), root.requireViewById(R.id.newMeterSecondOption),
            root.requireViewById(R.id.newMeterName), root.requireViewById(R.id.newMeterNameErrorTip),
            root.requireViewById(R.id.newMeterMobile), root.requireViewById(R.id.newMeterMobileErrorTip),
            root.requireViewById(R.id.newMeterTotalLoading), root.requireViewById(R.id.newMeterTotalLoadingErrorTip),
            root.requireViewById(R.id.newMeterNext))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstOptionCheckBox.setOnCheckedChangeListener(MeterRecCheckListener(this, 0))
        binding.secondOptionCheckBox.setOnCheckedChangeListener(MeterRecCheckListener(this, 1))
        // The listener is already attached, so it receives this change if the box was unchecked.
        binding.firstOptionCheckBox.isChecked = true
        binding.nameField.addTextChangedListener(FormTextWatcher(this, 2))
        binding.mobileField.addTextChangedListener(MeterMobileTextWatcher(this))
        binding.totalLoadingField.addTextChangedListener(TotalLoadingTextWatcher(this))

        val input = MoveInRoutingViewModel.Input()
        // The lambda's result is cast on every tap; a result of any other type throws
        // ClassCastException inside the stream.
        input.nextBtnAction = binding.nextButton.clicks().map { ScreenActionLambda(this, 4).invoke(Unit) as NewMeterOrRecInoutData }
        RxUtils.addTo(input.nextBtnAction.subscribe(PreferencesSubmitAction(routingViewModel, disposeBag)::invoke), disposeBag)
    }

    /** Only one of the two options is checked at a time. */
    fun onOptionChecked(isMeterWithService: Boolean) {
        electricityDemand = if (isMeterWithService) "Y" else "N"
        if (isMeterWithService) binding.secondOptionCheckBox.isChecked = false else binding.firstOptionCheckBox.isChecked = false
        onInputChanged()
    }

    /**
     * Every input change passes through here, so the Next button state stays in step with canCall.
     */
    fun onInputChanged() {
        updateNextButton(this)
    }
}
