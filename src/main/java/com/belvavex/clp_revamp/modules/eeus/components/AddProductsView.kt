/*
 * A LinearLayout form for one equipment item that shows a different set of inputs for each value
 * of type, chosen by the enum ordinal through three setup*Layout helpers plus per-case tweaks. In
 * init, text watchers and spinner handlers are attached, each constructed with this view, and the
 * fixed picker lists are filled. fillFromModel writes a stored model into the widgets and then
 * calls notifyValidity. notifyValidity judges equipmentModel against the current ordinal's rule
 * and hands the result to validCallback, while validate checks the visible widgets themselves and
 * shows error labels. equipmentModel is shared state that the type setter replaces with a fresh
 * instance, so type has to be set before fillFromModel or the brand and model it copies are lost.
 */
package com.belvavex.clp_revamp.modules.eeus.components

import app.ui.adapter.EeusItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.notZeroCheck
import com.belvavex.clp_revamp.modules.eeus.models.CategoryOfAC
import com.belvavex.clp_revamp.modules.eeus.models.CoolingType
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.belvavex.clp_revamp.modules.eeus.models.LengthType
import com.belvavex.clp_revamp.modules.eeus.models.SubCategoryOfAC
import com.belvavex.clp_revamp.modules.eeus.models.TypeOfEquipment
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsViewBinding as TextInputFormBinding
import eeus.listeners.AcItemSelectHandler
import com.belvavex.clp_revamp.modules.eeus.components.EquipmentViewType as ActionClickListener
import eeus.listeners.AnnualHoursWatcher
import eeus.listeners.BrandModelSelectHandler
import eeus.listeners.BrandTextWatcher
import eeus.listeners.BulbQuantityWatcher
import eeus.listeners.CoolingCapacityWatcher
import eeus.listeners.DatePickerListener
import eeus.listeners.InstalledLocationsWatcher
import eeus.listeners.LoadFactorWatcher
import eeus.listeners.ModelTextWatcher
import eeus.listeners.OutputCapacityWatcher
import eeus.listeners.RatedPowerWatcher
import eeus.listeners.RetroQuantityWatcher
import eeus.listeners.SpinnerDismissHandler
import eeus.listeners.UnitPriceWatcher
import app.relay.ErrorRelay
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsViewStyleable as PaginationIndicatorStyleable

/**
 * This is the two-argument constructor that layout inflation calls. attrs may be null, and the
 * type attribute read in init then falls back to its default of 0.
 */
class AddProductsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The binding is inflated with attachToParent true, so the form's views become children of
     * this LinearLayout itself. Because it is declared above init, it already exists when init
     * runs the type setter.
     */
    val binding: TextInputFormBinding = TextInputFormBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The initializer assigns Normal without running the setter. The setter first runs when init
     * assigns the attribute value, and any later assignment rebuilds the layout again.
     */
    var type: ActionClickListener = ActionClickListener.Normal
        set(value) {
            field = value
            // A fresh model is created on every assignment, even of the same value, so anything
            // written into equipmentModel before is dropped. Widget text is not cleared here and
            // stays as it was.
            equipmentModel = EEUSAddProductsEquipmentModel()

            // Form layout for each type, chosen by ordinal
            when (value.ordinal) {
                // Ordinal 0 uses the bulb layout with the same power title as ordinals 1, 2 and 5
                // to 11. The title is set after setupBulbLayout because that helper never sets it.
                0 -> {
                    setupBulbLayout()
                    with(binding) {
                        ratedInputPower.title = LanguageStrings.text(2131756978)
                    }
                }
                // Ordinals 1 and 2 share the air-conditioner layout and differ only in heading
                // text and in whether retroDetailQuantity and unitPrice show.
                // setupAirConditionerLayout leaves those two fields alone, so each case sets them
                // itself; otherwise they would keep the previous type's visibility.
                1 -> {

                    with(binding) {
                        titleTv.visibility = VISIBLE
                        titleTv.text = LanguageStrings.text(2131757063)
                    }
                    setupAirConditionerLayout()
                    with(binding) {
                        retroDetailQuantity.visibility = GONE
                        unitPrice.visibility = GONE
                    }
                }
                2 -> {


                    with(binding) {
                        titleTv.visibility = VISIBLE
                        titleTv.text = LanguageStrings.text(2131757062)
                    }
                    setupAirConditionerLayout()
                    with(binding) {
                        retroDetailQuantity.visibility = VISIBLE
                        unitPrice.visibility = VISIBLE
                    }
                }
                // This is the same as ordinal 0 but with the other power title, which validate
                // maps to a different error message.
                3 -> {
                    setupBulbLayout()
                    with(binding) {
                        ratedInputPower.title = LanguageStrings.text(2131756979)
                    }
                }
                // Ordinal 4 is laid out inline rather than through a helper: brand and model as
                // text fields, no air-conditioner pickers, an editable power field, and the length
                // layout shown. No other ordinal shows the length layout, matching the length rule
                // that notifyValidity applies only here.
                4 -> {
                    with(binding) {
                        titleTv.visibility = GONE
                        brand.visibility = VISIBLE
                        model.visibility = VISIBLE
                        brandLLayout.visibility = GONE
                        modelLLayout.visibility = GONE
                        outputCapacity.visibility = GONE
                        bulbDetailQuantity.visibility = GONE
                        categoryOfAirConditionSystemLLayout.visibility = GONE
                        typeLLayout.visibility = GONE
                        subTypeLLayout.visibility = GONE
                        coolingCapacity.visibility = GONE
                        annualOperationHours.visibility = VISIBLE
                        averageAnnualLoadFactor.visibility = VISIBLE
                        lengthLLayout.visibility = VISIBLE
                        installedLocations.visibility = GONE
                        ratedInputPower.visibility = VISIBLE
                        ratedInputPower.title = LanguageStrings.text(2131756979)
                        ratedInputPower.textField.isEnabled = true
                        retroDetailQuantity.visibility = VISIBLE
                        unitPrice.visibility = VISIBLE
                    }
                }
                // Ordinals 5 to 11 all use the retro layout and differ only in the heading. 5, 7
                // and 9 take one title text and 6, 8 and 10 the other. 11 shows descTv instead and
                // leaves titleTv as the previous type set it, since setupRetroLayout does not
                // touch titleTv.
                5, 7, 9 -> {
                    with(binding) {
                        titleTv.visibility = VISIBLE
                        titleTv.text = LanguageStrings.text(2131757063)
                    }
                    setupRetroLayout()
                }
                6 -> {
                    with(binding) {
                        titleTv.visibility = VISIBLE
                        titleTv.text = LanguageStrings.text(2131757062)
                        brand.visibility = VISIBLE
                        model.visibility = VISIBLE
                        brandLLayout.visibility = GONE
                        modelLLayout.visibility = GONE
                    }
                    setupRetroLayout()
                }
                8, 10 -> {
                    with(binding) {
                        titleTv.visibility = VISIBLE
                        titleTv.text = LanguageStrings.text(2131757062)
                    }
                    setupRetroLayout()
                }
                11 -> {
                    with(binding) {
                        descTv.visibility = VISIBLE
                        descTv.text = LanguageStrings.text(2131757031)
                    }
                    setupRetroLayout()
                }
            }
        }

    /**
     * Shows brand and model as text fields, the category, type and sub-type pickers, cooling
     * capacity and installed locations. It hides output capacity, bulb quantity and length, and
     * re-enables the power field that setupBulbLayout disables. It leaves titleTv,
     * retroDetailQuantity and unitPrice to the caller.
     */
    fun setupAirConditionerLayout() {
        with(binding) {
            brand.visibility = VISIBLE
            with(binding) {
                brandLLayout.visibility = GONE
            }
            model.visibility = VISIBLE
            with(binding) {
                modelLLayout.visibility = GONE
            }
            outputCapacity.visibility = GONE
            bulbDetailQuantity.visibility = GONE
            with(binding) {
                categoryOfAirConditionSystemLLayout.visibility = VISIBLE
            }
            with(binding) {
                typeLLayout.visibility = VISIBLE
            }
            with(binding) {
                subTypeLLayout.visibility = VISIBLE
            }
            coolingCapacity.visibility = VISIBLE
            annualOperationHours.visibility = VISIBLE
            averageAnnualLoadFactor.visibility = VISIBLE
            with(binding) {
                lengthLLayout.visibility = GONE
            }
            installedLocations.visibility = VISIBLE
            ratedInputPower.visibility = VISIBLE
            ratedInputPower.title = LanguageStrings.text(2131756978)
            ratedInputPower.textField.isEnabled = true
        }
    }

    /**
     * Shows the brand and model picker layouts instead of the text fields and hides every
     * air-conditioner input and length. It also hides titleTv, so ordinals 0 and 3 show no
     * heading.
     */
    fun setupBulbLayout() {
        with(binding) {
            titleTv.visibility = GONE
            brand.visibility = GONE
            with(binding) {
                brandLLayout.visibility = VISIBLE
            }
            model.visibility = GONE
            with(binding) {
                modelLLayout.visibility = VISIBLE
            }
            outputCapacity.visibility = GONE
            bulbDetailQuantity.visibility = GONE
            with(binding) {
                categoryOfAirConditionSystemLLayout.visibility = GONE
            }
            with(binding) {
                typeLLayout.visibility = GONE
            }
            with(binding) {
                subTypeLLayout.visibility = GONE
            }
            coolingCapacity.visibility = GONE
            annualOperationHours.visibility = VISIBLE
            averageAnnualLoadFactor.visibility = VISIBLE
            with(binding) {
                lengthLLayout.visibility = GONE
            }
            installedLocations.visibility = GONE
            ratedInputPower.visibility = VISIBLE
            // The power field is disabled so it cannot be typed into. In this class only
            // setSelectRatedInputPower and fillFromModel write it.
            ratedInputPower.textField.isEnabled = false
        }
        // Unlike setupAirConditionerLayout, this helper sets retroDetailQuantity and unitPrice
        // itself, so both bulb ordinals show them.
        with(binding) {
            retroDetailQuantity.visibility = VISIBLE
            unitPrice.visibility = VISIBLE
        }
    }

    /**
     * Checks the widgets as they are on screen, not equipmentModel. Each input counts only while
     * visible, and a failing text field gets needErrorFrame false and its text reset to empty. The
     * field results fold into six groups that are combined at the end, and spinner and picker
     * error labels are shown or hidden along the way.
     */
    fun validate(): Boolean {
        // The stored rate category is reapplied first because every layout helper sets the hours
        // and load-factor fields VISIBLE. Only after this call are they hidden again for a
        // category outside rateCategories, and the checks below then let them pass.
        setRateCategory(rateCategory)

        var isBrandRelatedValid = false
        var isBrandValid = false
        var isModelValid = false
        var isRetroQuantityValid = false
        var isOCValid = false
        var isCOCValid = false
        var isLengthValid = false
        var isAverageValid = false
        var isAnnualHourValid = false
        var isOperationValid = false
        var isCoolingCapacityValid = false
        var isTypeValid = false
        var isSubTypeValid = false
        var isPowerValid = false
        var isInstalledLocationValid = false
        var isAirConditionValid = false
        var isQuantityValid = false
        var isPriceValid = false

        with(binding) {
            brandErrorLabel.text = LanguageStrings.text(2131756882)
            // A spinner passes when it is visible with text that is neither empty nor emptyValue,
            // or when it is not visible. For example, a visible brandSpinner showing "-" fails and
            // brandErrorLabel is shown.
            isBrandValid = brandSpinner.visibility == VISIBLE && brandSpinner.text.isNotEmpty() && brandSpinner.text != emptyValue
            isBrandValid = isBrandValid || brandSpinner.visibility != VISIBLE
            brandErrorLabel.visibility = if (isBrandValid) GONE else VISIBLE
            // When the brand text field is visible, its content replaces the spinner result
            // outright, so a failed spinner check no longer counts. brandErrorLabel keeps whatever
            // the spinner check set.
            if (brand.visibility == VISIBLE) {
                isBrandValid = brand.textField.text.isNotEmpty()
                if (!isBrandValid) {
                    brand.needErrorFrame = false
                    brand.textField.setText("")
                }
            }

            modelErrorLabel.text = LanguageStrings.text(2131756920)
            // Model follows the same two steps as brand: the spinner check first, then the model
            // text field's content wins when that field is visible.
            isModelValid = modelSpinner.visibility == VISIBLE && modelSpinner.text.isNotEmpty() && modelSpinner.text != emptyValue
            isModelValid = isModelValid || modelSpinner.visibility != VISIBLE
            modelErrorLabel.visibility = if (isModelValid) GONE else VISIBLE
            if (model.visibility == VISIBLE) {
                isModelValid = !model.textField.text.isNullOrEmpty()
                if (!isModelValid) {
                    model.needErrorFrame = false
                    model.textField.setText("")
                }
            }

            // The title decides the error message. For ordinals 0 to 11, the type setter gives 3
            // and 4 the title tested first and every other ordinal the second one, so the message
            // follows the type. A title matching neither leaves errorMessage as it was.
            if (ratedInputPower.title == LanguageStrings.text(2131756979)) {
                ratedInputPower.errorMessage =
                    LanguageStrings.text(2131756980)
            } else if (ratedInputPower.title == LanguageStrings.text(2131756978)) {
                ratedInputPower.errorMessage =
                    LanguageStrings.text(2131756883)
            }

            // Every plain text field from here on follows one pattern: it passes if it holds any
            // text or is not visible. Only presence is checked and the content is not parsed.
            isRetroQuantityValid = retroDetailQuantity.textField.text.isNotEmpty()
            isRetroQuantityValid = isRetroQuantityValid || retroDetailQuantity.visibility != VISIBLE
            if (!isRetroQuantityValid) {
                retroDetailQuantity.needErrorFrame = false
                retroDetailQuantity.textField.setText("")
            }

            isPriceValid = unitPrice.textField.text.isNotEmpty()
            isPriceValid = isPriceValid || unitPrice.visibility != VISIBLE
            if (!isPriceValid) {
                unitPrice.needErrorFrame = false
                unitPrice.textField.setText("")
            }

            isPowerValid = ratedInputPower.textField.text.isNotEmpty()
            isPowerValid = isPowerValid || ratedInputPower.visibility != VISIBLE
            if (!isPowerValid) {
                ratedInputPower.needErrorFrame = false
                ratedInputPower.textField.setText("")
            }
            // In this method only the power field's error label is driven directly; the other text
            // fields change only their needErrorFrame and text.
            ratedInputPower.errorLabelIsVisible = !isPowerValid

            isOCValid = outputCapacity.textField.text.isNotEmpty()
            isOCValid = isOCValid || outputCapacity.visibility != VISIBLE
            if (!isOCValid) {
                outputCapacity.needErrorFrame = false
                outputCapacity.textField.setText("")
            }

            // Four text-field results fold into one group. The retro layout hides
            // retroDetailQuantity and unitPrice, so for ordinals 5 to 11 this group hinges on
            // power and output capacity.
            isBrandRelatedValid = isRetroQuantityValid && isPriceValid && isPowerValid && isOCValid

            // Picker groups are judged by their layout's visibility, and a hidden layout passes
            // whatever the spinner shows. The length, category, type and sub-type checks test only
            // for empty text, not emptyValue.
            isLengthValid = lengthLLayout.visibility != VISIBLE
            if (lengthLLayout.visibility == VISIBLE) {
                isLengthValid = lengthSpinner.text.isNotEmpty()
                lengthErrorLabel.text = LanguageStrings.text(2131757009)
                lengthErrorLabel.visibility = if (isLengthValid) GONE else VISIBLE
            }

            isAnnualHourValid = annualOperationHours.textField.text.isNotEmpty()
            isAnnualHourValid = isAnnualHourValid || annualOperationHours.visibility != VISIBLE
            if (!isAnnualHourValid) {
                annualOperationHours.needErrorFrame = false
                annualOperationHours.textField.setText("")
            }

            isAverageValid = averageAnnualLoadFactor.textField.text.isNotEmpty()
            isAverageValid = isAverageValid || averageAnnualLoadFactor.visibility != VISIBLE
            if (!isAverageValid) {
                averageAnnualLoadFactor.needErrorFrame = false
                averageAnnualLoadFactor.textField.setText("")
            }

            // Example: with rateCategory BULK and an empty hours field, isAnnualHourValid is
            // false, so isOperationValid and the final result are false. With a category not in
            // the list, setRateCategory hid the field and it passes.
            isOperationValid = isAnnualHourValid && isAverageValid && isLengthValid

            isCOCValid = categoryOfAirConditionSystemLLayout.visibility != VISIBLE
            if (categoryOfAirConditionSystemLLayout.visibility == VISIBLE) {
                isCOCValid = categorySpinner.text.isNotEmpty()
                categoryOfAirConditionSystemErrorLabel.visibility = if (isCOCValid) GONE else VISIBLE
                categoryOfAirConditionSystemErrorLabel.text =
                    LanguageStrings.text(2131756916)
            }

            isTypeValid = typeLLayout.visibility != VISIBLE
            if (typeLLayout.visibility == VISIBLE) {
                isTypeValid = coolingTypeSpinner.text.isNotEmpty()
                typeErrorLabel.visibility = if (isTypeValid) GONE else VISIBLE
                typeErrorLabel.text = LanguageStrings.text(2131756950)
            }

            isSubTypeValid = subTypeLLayout.visibility != VISIBLE
            if (subTypeLLayout.visibility == VISIBLE) {
                isSubTypeValid = subCategorySpinner.text.isNotEmpty()
                subTypeErrorLabel.visibility = if (isSubTypeValid) GONE else VISIBLE
                subTypeErrorLabel.text = LanguageStrings.text(2131756906)
            }

            isCoolingCapacityValid = coolingCapacity.textField.text.isNotEmpty()
            isCoolingCapacityValid = isCoolingCapacityValid || coolingCapacity.visibility != VISIBLE
            if (!isCoolingCapacityValid) {
                coolingCapacity.needErrorFrame = false
                coolingCapacity.textField.setText("")
            }

            isInstalledLocationValid = installedLocations.textField.text.isNotEmpty()
            isInstalledLocationValid =
                isInstalledLocationValid || installedLocations.visibility != VISIBLE
            if (!isInstalledLocationValid) {
                installedLocations.needErrorFrame = false
                installedLocations.textField.setText("")
            }

            // Category, type, sub-type and cooling capacity are hidden outside ordinals 1 and 2
            // and pass there. The retro layout also shows installedLocations, so for ordinals 5 to
            // 11 an empty installedLocations field fails this group.
            isAirConditionValid =
                isCOCValid && isTypeValid && isSubTypeValid && isCoolingCapacityValid && isInstalledLocationValid

            isQuantityValid = bulbDetailQuantity.textField.text.isNotEmpty()
            isQuantityValid = isQuantityValid || bulbDetailQuantity.visibility != VISIBLE
            if (!isQuantityValid) {
                bulbDetailQuantity.needErrorFrame = false
                bulbDetailQuantity.textField.setText("")
            }

            // Worked case for ordinal 5: brand, model, quantity, hours, load factor, power and
            // installed locations are filled but output capacity is empty. isOCValid is false,
            // which makes isBrandRelatedValid false, and validate returns false although the other
            // five entries are true.
            val validation = arrayListOf(
                isBrandValid,
                isModelValid,
                isBrandRelatedValid,
                isOperationValid,
                isAirConditionValid,
                isQuantityValid
            )

            // all is true only if every group passed. The groups are computed in full before this
            // point, so every visible field is checked and marked even after an earlier one fails.
            return validation.all { it }
        }
    }

    /**
     * Calls f on the brand, model, cooling-type, sub-category and length spinners; categorySpinner
     * is not among them.
     */
    fun dismissSpinners() {
        with(binding) {
            brandSpinner.f()
            modelSpinner.f()
            coolingTypeSpinner.f()
            subCategorySpinner.f()
            lengthSpinner.f()
        }
    }

    /**
     * This is the counterpart of dismissSpinners over the same five spinners, calling g on each.
     */
    fun showSpinners() {
        with(binding) {
            brandSpinner.g()
            modelSpinner.g()
            coolingTypeSpinner.g()
            subCategorySpinner.g()
            lengthSpinner.g()
        }
    }

    /**
     * Hides the error labels without changing field text, needErrorFrame or equipmentModel, so a
     * later validate call can show them again.
     */
    fun clearErrorLabels() {
        binding.brandErrorLabel.visibility = GONE
        binding.modelErrorLabel.visibility = GONE
        binding.brand.errorLabelIsVisible = false
        binding.model.errorLabelIsVisible = false
        binding.ratedInputPower.errorLabelIsVisible = false
        binding.retroDetailQuantity.errorLabelIsVisible = false
        binding.unitPrice.errorLabelIsVisible = false
        binding.outputCapacity.errorLabelIsVisible = false
        binding.annualOperationHours.errorLabelIsVisible = false
        binding.averageAnnualLoadFactor.errorLabelIsVisible = false
        binding.lengthErrorLabel.visibility = GONE
        binding.categoryOfAirConditionSystemErrorLabel.visibility = GONE
        binding.typeErrorLabel.visibility = GONE
        binding.subTypeErrorLabel.visibility = GONE
        binding.coolingCapacity.errorLabelIsVisible = false
        binding.installedLocations.errorLabelIsVisible = false
        // installedLocations is the only field whose background is also reset here, through
        // setTextFieldBack with a drawable resource id.
        binding.installedLocations.setTextFieldBack(2131231498)
    }


    /**
     * These are the values notifyValidity judges and hands to validCallback. In this class
     * fillFromModel writes brand and model here, and the type setter replaces the whole object.
     */
    var equipmentModel = EEUSAddProductsEquipmentModel()

    val spinnerItems = ArrayList<EEUSItemModel>()
    val coolingTypeItems = ArrayList<EEUSItemModel>()
    private val lengthItems = ArrayList<EEUSItemModel>()
    /**
     * The getter returns lengthItems itself typed as List, not a copy, so callers cannot add to it
     * but do see its contents.
     */
    val lengths: List<EEUSItemModel>
        get() = lengthItems
    val categoryItems = ArrayList<EEUSItemModel>()

    /**
     * Holds the model last passed to fillFromModel and stays null until that method receives a
     * non-null model.
     */
    var initialModel: EEUSAddProductsEquipmentModel? = null
    /**
     * Receives every notifyValidity result, true or false, together with equipmentModel. When
     * null, the result is computed and dropped.
     */
    var validCallback: DatePickerListener? = null

    var brandControlObservable: ErrorRelay<String> = ErrorRelay.create()
    var modelControlObservable: ErrorRelay<String> = ErrorRelay.create()
    /**
     * The last value given to setRateCategory. validate reapplies it so field visibility follows
     * it even after a type change.
     */
    private var rateCategory = ""
    /**
     * Rate categories for which annualOperationHours and averageAnnualLoadFactor are shown.
     * List.contains compares with equals, so matching is exact and case-sensitive.
     */
    private val rateCategories = listOf("BULK", "LPT", "LPT_HVSDR", "LPT_OSSR", "MBULK", "MLPT", "MLPT_HVSDR")
    /**
     * validate treats this spinner text the same as no brand or model selection.
     */
    private val emptyValue = "-"

    /**
     * This block runs after every property initializer declared above it. When the type setter
     * replaces equipmentModel here, the equipmentModel initializer does not run afterwards and
     * overwrite it; moving this block above those declarations would change that.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, PaginationIndicatorStyleable.addProductsView, 0, 0)
        try {
            val typeValue = typedArray.getInt(0, 0)
            // The attribute is matched against each constant's value, not its ordinal, and an
            // unknown number falls back to Normal. Assigning type here runs the setter and builds
            // the first layout.
            type = ActionClickListener.values().firstOrNull { it.value == typeValue } ?: ActionClickListener.Normal
        } finally {
            typedArray.recycle()
        }

        // Listeners are attached after the first layout is built, and each receives this view.
        // Later setText calls, including those in validate and fillFromModel, reach them.
        binding.brand.textField.addTextChangedListener(BrandTextWatcher(this))
        binding.model.textField.addTextChangedListener(ModelTextWatcher(this))
        binding.outputCapacity.textField.addTextChangedListener(OutputCapacityWatcher(this))
        // Each quantity watcher stores the text while the other quantity field is hidden and sets its own
        // field's error: RetroQuantityWatcher's body is the bulb field's, BulbQuantityWatcher's the retro field's.
        binding.bulbDetailQuantity.textField.addTextChangedListener(RetroQuantityWatcher(this))

        // Each picker gets its own adapter and a select handler built with this view, the spinner
        // and a distinct index from 0 to 3.
        val categorySpinner = binding.categorySpinner
        categorySpinner.setSpinnerAdapter(EeusItemAdapter(categorySpinner))
        categorySpinner.setOnSpinnerItemSelectedListener(AcItemSelectHandler(this, categorySpinner, 0))
        val coolingTypeSpinner = binding.coolingTypeSpinner
        coolingTypeSpinner.setSpinnerAdapter(EeusItemAdapter(coolingTypeSpinner))
        coolingTypeSpinner.setOnSpinnerItemSelectedListener(AcItemSelectHandler(this, coolingTypeSpinner, 1))
        val subCategorySpinner = binding.subCategorySpinner
        subCategorySpinner.setSpinnerAdapter(EeusItemAdapter(subCategorySpinner))
        subCategorySpinner.setOnSpinnerItemSelectedListener(AcItemSelectHandler(this, subCategorySpinner, 2))
        val lengthSpinner = binding.lengthSpinner
        lengthSpinner.setSpinnerAdapter(EeusItemAdapter(lengthSpinner))
        lengthSpinner.setOnSpinnerItemSelectedListener(AcItemSelectHandler(this, lengthSpinner, 3))

        binding.brandSpinner.setOnSpinnerOutsideTouchListener(SpinnerDismissHandler(this, 1))
        binding.brandSpinner.setOnSpinnerItemSelectedListener(BrandModelSelectHandler(this, 0))
        binding.modelSpinner.setOnSpinnerOutsideTouchListener(SpinnerDismissHandler(this, 0))
        binding.modelSpinner.setOnSpinnerItemSelectedListener(BrandModelSelectHandler(this, 1))

        binding.coolingCapacity.textField.addTextChangedListener(CoolingCapacityWatcher(this))
        binding.annualOperationHours.textField.addTextChangedListener(AnnualHoursWatcher(this))
        binding.averageAnnualLoadFactor.textField.addTextChangedListener(LoadFactorWatcher(this))
        binding.ratedInputPower.textField.addTextChangedListener(RatedPowerWatcher(this))
        binding.installedLocations.textField.addTextChangedListener(InstalledLocationsWatcher(this))
        binding.retroDetailQuantity.textField.addTextChangedListener(BulbQuantityWatcher(this))
        binding.unitPrice.textField.addTextChangedListener(UnitPriceWatcher(this))

        // The order of coolingTypeItems, lengthItems and categoryItems must stay in step with the
        // indexes fillFromModel passes to i for each value: B0 and B1 at 0 and 1, ONE to TWENTYONE
        // at 0 to 20, and categories ONE, TWO and THREE at 0, 1 and 2. The sub-category spinner
        // gets no items here.
        coolingTypeItems.add(EEUSItemModel(LanguageStrings.text(2131756951), CoolingType.B0.value))
        coolingTypeItems.add(EEUSItemModel(LanguageStrings.text(2131756952), CoolingType.B1.value))
        binding.coolingTypeSpinner.setItems(coolingTypeItems)

        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756998), LengthType.ONE.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757008), LengthType.TWO.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757005), LengthType.THREE.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756994), LengthType.FOUR.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756993), LengthType.FIVE.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757001), LengthType.SIX.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756999), LengthType.SEVEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756989), LengthType.EIGHT.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756996), LengthType.NINE.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757003), LengthType.TEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756991), LengthType.ELEVEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757006), LengthType.TEELVE.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757004), LengthType.THIRTEEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756995), LengthType.FOURTEEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756992), LengthType.FIFTEEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757002), LengthType.SIXTEEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757000), LengthType.SEVENTEEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756990), LengthType.EIGHTEEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131756997), LengthType.NINETEEN.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757007), LengthType.TWENTY.value))
        lengthItems.add(EEUSItemModel(LanguageStrings.text(2131757011), LengthType.TWENTYONE.value))
        binding.lengthSpinner.setItems(lengthItems)

        categoryItems.add(EEUSItemModel(LanguageStrings.text(2131756917), CategoryOfAC.ONE.key))
        categoryItems.add(EEUSItemModel(LanguageStrings.text(2131756919), CategoryOfAC.TWO.key))
        categoryItems.add(EEUSItemModel(LanguageStrings.text(2131756918), CategoryOfAC.THREE.key))
        binding.categorySpinner.setItems(categoryItems)
    }

    /**
     * Stores the category and shows the hours and load-factor fields only when it is in
     * rateCategories; for example, LPT or MBULK shows both, and any other string hides both.
     * Because the layout helpers make both fields visible again, validate calls this before
     * checking.
     */
    fun setRateCategory(rateCategory: String) {
        this.rateCategory = rateCategory

        with(binding) {
            annualOperationHours.visibility = if (rateCategories.contains(rateCategory)) VISIBLE else GONE
            averageAnnualLoadFactor.visibility = if (rateCategories.contains(rateCategory)) VISIBLE else GONE
        }
    }

    /**
     * Shows brand and model as text fields plus output capacity, bulb quantity, installed
     * locations and an editable power field. It hides the air-conditioner pickers and length, and
     * unlike setupAirConditionerLayout it also hides retroDetailQuantity and unitPrice itself.
     */
    fun setupRetroLayout() {
        with(binding) {
            brand.visibility = VISIBLE
            with(binding) {
                brandLLayout.visibility = GONE
            }
            model.visibility = VISIBLE
            with(binding) {
                modelLLayout.visibility = GONE
            }
            outputCapacity.visibility = VISIBLE
            bulbDetailQuantity.visibility = VISIBLE
            with(binding) {
                categoryOfAirConditionSystemLLayout.visibility = GONE
            }
            with(binding) {
                typeLLayout.visibility = GONE
            }
            with(binding) {
                subTypeLLayout.visibility = GONE
            }
            coolingCapacity.visibility = GONE
            annualOperationHours.visibility = VISIBLE
            averageAnnualLoadFactor.visibility = VISIBLE
            with(binding) {
                lengthLLayout.visibility = GONE
            }
            installedLocations.visibility = VISIBLE
            ratedInputPower.visibility = VISIBLE
            ratedInputPower.title = LanguageStrings.text(2131756978)
            ratedInputPower.textField.isEnabled = true
            with(binding) {
                retroDetailQuantity.visibility = GONE
                unitPrice.visibility = GONE
            }
        }
    }

    /**
     * Inside this method, type is the parameter, compared with TypeOfEquipment values, not the
     * view's type property. model is also the parameter, so the model text field has to be reached
     * as binding.model below.
     */
    fun fillFromModel(type: String?, model: EEUSAddProductsEquipmentModel?) {
        // A null model returns before anything is written, so initialModel and all fields keep
        // their current values.
        if (model == null) return
        initialModel = model

        with(binding) {
            outputCapacity.textField.setText(model.outputCapacity)
            // Quantity is written to both quantity fields, so whichever one the current type shows
            // holds it.
            bulbDetailQuantity.textField.setText(model.quantity)
            retroDetailQuantity.textField.setText(model.quantity)
            // A value that matches none of the branches leaves that spinner untouched. The same
            // holds for the cooling-type, sub-category and length blocks below.
            when {
                model.categoryofAC == CategoryOfAC.ONE.key -> {
                    categorySpinner.i(0)
                }
                model.categoryofAC == CategoryOfAC.TWO.key -> {
                    categorySpinner.i(1)
                }
                model.categoryofAC == CategoryOfAC.THREE.key -> {
                    categorySpinner.i(2)
                }
            }
            when {
                model.coolingType == CoolingType.B0.value -> {
                    coolingTypeSpinner.i(0)
                }
                model.coolingType == CoolingType.B1.value -> {
                    coolingTypeSpinner.i(1)
                }
            }
            when {
                model.subCategoryofAC == SubCategoryOfAC.C1.key -> {
                    subCategorySpinner.i(0)
                }
                model.subCategoryofAC == SubCategoryOfAC.C2.key -> {
                    subCategorySpinner.i(1)
                }
                model.subCategoryofAC == SubCategoryOfAC.C3.key -> {
                    subCategorySpinner.i(2)
                }
                model.subCategoryofAC == SubCategoryOfAC.C4.key -> {
                    subCategorySpinner.i(3)
                }
                model.subCategoryofAC == SubCategoryOfAC.C5.key -> {
                    subCategorySpinner.i(4)
                }
                model.subCategoryofAC == SubCategoryOfAC.C6.key -> {
                    subCategorySpinner.i(5)
                }
                model.subCategoryofAC == SubCategoryOfAC.C7.key -> {
                    subCategorySpinner.i(0)
                }
                model.subCategoryofAC == SubCategoryOfAC.C8.key -> {
                    subCategorySpinner.i(1)
                }
            }
            coolingCapacity.textField.setText(model.coolingCapacity)
            annualOperationHours.textField.setText(model.annualOperationHours)
            averageAnnualLoadFactor.textField.setText(model.averageAnnualLoadFactor)
            when {
                model.length == LengthType.ONE.value -> {
                    lengthSpinner.i(0)
                }
                model.length == LengthType.TWO.value -> {
                    lengthSpinner.i(1)
                }
                model.length == LengthType.THREE.value -> {
                    lengthSpinner.i(2)
                }
                model.length == LengthType.FOUR.value -> {
                    lengthSpinner.i(3)
                }
                model.length == LengthType.FIVE.value -> {
                    lengthSpinner.i(4)
                }
                model.length == LengthType.SIX.value -> {
                    lengthSpinner.i(5)
                }
                model.length == LengthType.SEVEN.value -> {
                    lengthSpinner.i(6)
                }
                model.length == LengthType.EIGHT.value -> {
                    lengthSpinner.i(7)
                }
                model.length == LengthType.NINE.value -> {
                    lengthSpinner.i(8)
                }
                model.length == LengthType.TEN.value -> {
                    lengthSpinner.i(9)
                }
                model.length == LengthType.ELEVEN.value -> {
                    lengthSpinner.i(10)
                }
                model.length == LengthType.TEELVE.value -> {
                    lengthSpinner.i(11)
                }
                model.length == LengthType.THIRTEEN.value -> {
                    lengthSpinner.i(12)
                }
                model.length == LengthType.FOURTEEN.value -> {
                    lengthSpinner.i(13)
                }
                model.length == LengthType.FIFTEEN.value -> {
                    lengthSpinner.i(14)
                }
                model.length == LengthType.SIXTEEN.value -> {
                    lengthSpinner.i(15)
                }
                model.length == LengthType.SEVENTEEN.value -> {
                    lengthSpinner.i(16)
                }
                model.length == LengthType.EIGHTEEN.value -> {
                    lengthSpinner.i(17)
                }
                model.length == LengthType.NINETEEN.value -> {
                    lengthSpinner.i(18)
                }
                model.length == LengthType.TWENTY.value -> {
                    lengthSpinner.i(19)
                }
                model.length == LengthType.TWENTYONE.value -> {
                    lengthSpinner.i(20)
                }
            }
            installedLocations.textField.setText(model.installedLocations)
            ratedInputPower.textField.setText(model.ratedInputPower)
            unitPrice.textField.setText(model.unitPrice)
            // Only EEUS_AC and EEUS_LTBULB put brand and model into the spinners' text; any other
            // type string, null included, uses the text fields. Both branches also assign
            // equipmentModel.brand and model directly.
            if (type == TypeOfEquipment.EEUS_AC.value || type == TypeOfEquipment.EEUS_LTBULB.value) {
                brandSpinner.text = model.brand
                modelSpinner.text = model.model
                equipmentModel.brand = model.brand
                equipmentModel.model = model.model
                model.brand
                model.model
            } else {
                brand.textField.setText(model.brand)
                binding.model.textField.setText(model.model)
                equipmentModel.brand = model.brand
                equipmentModel.model = model.model
                model.brand
                model.model
            }
            // The watchers were already invoked by the setText calls above, but this call runs
            // only once every field has been written, so the reported result covers the whole
            // model.
            notifyValidity()
        }

    }

    /**
     * Replaces the brand picker's items. This method itself does not touch equipmentModel.
     */
    fun setBrandList(brandList: List<String>) {
        binding.brandSpinner.setItems(brandList)
    }

    fun setModelList(modelList: List<String>) {
        binding.modelSpinner.setItems(modelList)
    }

    /**
     * Writes into the power field, which the bulb layout disables for typing. TextView treats a
     * null argument as empty text.
     */
    fun setSelectRatedInputPower(ratedInputPower: String?) {
        binding.ratedInputPower.textField.setText(ratedInputPower)
    }

    /**
     * isVisible false sets GONE, not INVISIBLE, and validate then lets the hidden field pass.
     */
    fun setOutputCapacityVisible(isVisible: Boolean) {
        binding.outputCapacity.isVisible = isVisible
    }

    /**
     * The return inside let leaves the whole function, and the elvis return true runs only when
     * categoryofAC is null. Categories 01 and 03 need a non-empty subCategoryofAC: 03 with a null
     * or empty sub-category gives false, while 02 or any other value gives true.
     */
    fun isSubCategoryValid(): Boolean {
        equipmentModel.categoryofAC?.let { category ->
            return when (category) {
                "03",
                "01" -> equipmentModel.subCategoryofAC?.isNotEmpty() ?: false
                else -> true
            }
        } ?: return true
    }

    /**
     * Judges equipmentModel, not the widgets, against the rule for the current type ordinal and
     * reports the result through validCallback. Any required string that is null makes its chain
     * fall to false, and an ordinal past 11 throws NoWhenBranchMatchedException.
     */
    fun notifyValidity() {

        val isValidated = when (type.ordinal) {

            // Ordinals 0 and 3 need brand, model and power non-empty, plus quantity and unitPrice
            // passing notZeroCheck.
            0, 3 -> {
                equipmentModel.brand?.let { brand ->
                    equipmentModel.model?.let { model ->
                        equipmentModel.ratedInputPower?.let { power ->
                            brand.isNotEmpty() && model.isNotEmpty() && power.isNotEmpty()
                                    && equipmentModel.quantity.notZeroCheck() && equipmentModel.unitPrice.notZeroCheck()
                        } ?: false
                    } ?: false
                } ?: false
            }

            // Ordinal 1 needs categoryofAC and coolingType non-null and non-empty, the
            // sub-category via isSubCategoryValid, and cooling capacity, hours and load factor via
            // notZeroCheck. Inside this chain the lambda parameter named type is the cooling type
            // and shadows the view's type property.
            1 -> {
                equipmentModel.brand?.let { brand ->
                    equipmentModel.model?.let { model ->
                        equipmentModel.categoryofAC?.let { OC ->
                            equipmentModel.coolingType?.let { type ->
                                equipmentModel.ratedInputPower?.let { power ->
                                    brand.isNotEmpty() && model.isNotEmpty() && OC.isNotEmpty() && type.isNotEmpty()
                                            && isSubCategoryValid() && equipmentModel.coolingCapacity.notZeroCheck()
                                            && equipmentModel.annualOperationHours.notZeroCheck()
                                            && equipmentModel.averageAnnualLoadFactor.notZeroCheck()
                                            && power.isNotEmpty()
                                } ?: false
                            } ?: false
                        } ?: false
                    } ?: false
                } ?: false
            }

            // Ordinal 2 requires everything ordinal 1 does plus quantity and unitPrice, the two
            // fields the type setter shows only for ordinal 2.
            2 -> {
                equipmentModel.brand?.let { brand ->
                    equipmentModel.model?.let { model ->
                        equipmentModel.categoryofAC?.let { OC ->
                            equipmentModel.coolingType?.let { type ->
                                equipmentModel.ratedInputPower?.let { power ->
                                    brand.isNotEmpty() && model.isNotEmpty() && OC.isNotEmpty() && type.isNotEmpty()
                                            && isSubCategoryValid() && equipmentModel.coolingCapacity.notZeroCheck()
                                            && equipmentModel.annualOperationHours.notZeroCheck()
                                            && equipmentModel.averageAnnualLoadFactor.notZeroCheck()
                                            && power.isNotEmpty() &&
                                            equipmentModel.quantity.notZeroCheck() && equipmentModel.unitPrice.notZeroCheck()
                                } ?: false
                            } ?: false
                        } ?: false
                    } ?: false
                } ?: false
            }

            // Ordinal 4 is like ordinals 0 and 3 plus a length that passes notZeroCheck; it is the
            // only rule that uses length.
            4 -> {
                equipmentModel.brand?.let { brand ->
                    equipmentModel.model?.let { model ->
                        equipmentModel.ratedInputPower?.let { power ->
                            brand.isNotEmpty() && model.isNotEmpty() && power.isNotEmpty()
                                    && equipmentModel.length.notZeroCheck()
                                    && equipmentModel.quantity.notZeroCheck()
                                    && equipmentModel.unitPrice.notZeroCheck()
                        } ?: false
                    } ?: false
                } ?: false
            }

            // For the retro ordinals, the four numeric checks come before power and &&
            // short-circuits on the first failure. A null power still yields false through the
            // elvis.
            5, 6, 7, 8, 9, 10, 11 -> {
                equipmentModel.brand?.let { brand ->
                    equipmentModel.model?.let { model ->
                        equipmentModel.quantity.notZeroCheck() &&
                                equipmentModel.annualOperationHours.notZeroCheck() &&
                                equipmentModel.averageAnnualLoadFactor.notZeroCheck() &&
                                equipmentModel.outputCapacity.notZeroCheck() &&
                                equipmentModel.ratedInputPower?.let { power ->
                                    brand.isNotEmpty() && model.isNotEmpty() && power.isNotEmpty()
                                } ?: false

                    } ?: false
                } ?: false
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // The callback is called on every evaluation, whether true or false. The listener receives
        // the same equipmentModel instance this view keeps changing, not a copy.
        validCallback?.onValidityChanged(isValidated, equipmentModel)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
