/*
 * Runs the form for adding or editing one product entry: equipment category, subcategory,
 * installation type, equipment details, purchase date and invoice number. onCreate reads the
 * fragment arguments to choose edit or add mode and the model it fills. onCreateView builds the
 * binding, and onViewCreated prefills an edited entry before wiring the relays and view streams
 * into EeusEquipmentViewModel's ViewInput. It also subscribes the view model's outputs to
 * AddProductsUpdater instances, and every subscription is added to disposeBag. The relays are
 * PublishRelays, which deliver only to current subscribers, so edit mode accepts the stored
 * category a second time once the subscriptions exist.
 */
package com.belvavex.clp_revamp.modules.eeus.screen

import app.ui.adapter.EeusItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.cytador.callbacks.AddProductsCallbacks
import app.cytador.callbacks.AddProductsUpdater
import app.cytador.callbacks.DescriptionWatcher
import app.cytador.callbacks.EquipmentSelectionLambda
import app.cytador.callbacks.InputTextMapper
import app.cytador.callbacks.InvoiceNumberWatcher
import app.cytador.callbacks.PurchaseDateWatcher
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.belvavex.clp_revamp.modules.eeus.models.EnumInstallationType
import com.belvavex.clp_revamp.modules.eeus.models.TypeOfEquipment
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.jakewharton.rxrelay2.PublishRelay
import com.skydoves.powerspinner.PowerSpinnerView
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreenBinding as ScrollFormBinding
import app.analytics.UiHelpers
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.moveout.refund.CheckedChangeDispatcher
import org.koin.android.ext.android.inject
import dimensions.DimensionUtils
import app.cytador.AddProductResultHandler
import app.cytador.EeusEquipmentViewModel
import app.cytador.EeusItemSelectAction
import app.cytador.EeusItemSelector
import app.cytador.EmitEquipmentTypes
import app.cytador.EquipmentTypeLoader
import app.cytador.ModelInputHandler
import app.cytador.ProductRatedPowerLookup
import com.belvavex.clp_revamp.modules.eeus.components.EquipmentViewType as ActionClickListener
import com.belvavex.clp_revamp.modules.eeus.components.f
import com.belvavex.clp_revamp.modules.eeus.components.g
import com.belvavex.clp_revamp.modules.eeus.components.getBrandControlObservable
import com.belvavex.clp_revamp.modules.eeus.components.getModelControlObservable
import java.util.Date

/**
 * Screen state lives in productModel, editing and rateCategory; the helper methods below only
 * toggle visibility and error text on the bound views, except validateDescription, which also
 * writes into productModel.
 */
class AddProductsScreen : BaseScreen() {

    /**
     * Assigned only in onCreateView, so onViewCreated, onPause and the helper methods all depend
     * on the view having been created first.
     */
    lateinit var binding: ScrollFormBinding

    /**
     * Set in onCreate: in edit mode it is the entry stored in addedProducts, otherwise a fresh
     * EEUSAddProductsModel.
     */
    var productModel: EEUSAddProductsModel? = null
    /**
     * True only when a non-negative index arrived in the arguments; updateInstallationVisibility
     * also uses it to decide whether the invoice, date and baseline views start visible.
     */
    var editing = false

    /**
     * Resolved lazily by Koin on first access, which is in onCreate for edit mode.
     */
    val viewModel: EeusEquipmentViewModel by inject()

    /**
     * Feeds productsTypeSelectionAction; values accepted before onViewCreated subscribes are
     * dropped, because a PublishRelay does not replay.
     */
    val equipmentSubject: PublishRelay<EEUSItemModel> =
        PublishRelay.create()
    /**
     * Feeds subCategoryTypeSelectionAction, which is handled by EeusItemSelector.
     */
    val productSubject: PublishRelay<EEUSItemModel> =
        PublishRelay.create()
    /**
     * Feeds installationTypeSelectionAction, which is handled by ModelInputHandler.
     */
    val submitSubject: PublishRelay<String> =
        PublishRelay.create()

    /**
     * Day, month and four-digit year separated by slashes, computed once when the instance is
     * built, so a screen left open past midnight still shows the earlier day.
     */
    val todayDate: String = DateUtils.dateToString(Date(), "dd/MM/yyyy")
    /**
     * Filled from the arguments in onCreate; it stays empty when the key is absent or its value is
     * null.
     */
    var rateCategory: String = ""
    /**
     * Converts 45 dp to pixels once, and both spinners use this value for their item height.
     */
    val spinnerItemHeight = DimensionUtils.dpToPx(45)

    companion object {

        // Pass -1 (or any negative index) for add mode, or the position of an existing entry in
        // addedProducts for edit mode; the bundle keys must match the ones onCreate reads.
        fun newInstance(editProductModelIndex: Int, rateCategory: String): AddProductsScreen {
            val screen = AddProductsScreen()
            val dataArgs = Bundle()
            dataArgs.putInt("editProductModel", editProductModelIndex)
            dataArgs.putString("rateCategory", rateCategory)
            screen.arguments = dataArgs
            return screen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to -1, so a bundle without an index opens in add mode.
            val modelIndex = it.getInt("editProductModel", -1)
            if (modelIndex > -1) {
                editing = true
                // The index is used directly against addedProducts, and the cast throws
                // ClassCastException if that element is not an EEUSAddProductsModel.
                productModel = viewModel.userInfoService.addedProducts[modelIndex] as EEUSAddProductsModel
            } else {
                editing = false
                productModel = EEUSAddProductsModel()
            }

            // Bundle.getString may return null, and the elvis operator turns that into an empty
            // category.
            rateCategory = it.getString("rateCategory") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(2131558726, container, false)

        // fails on the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up by its id, and the first one absent from the layout
        // makes missingView throw with that id's resource name.
        val baselineEquipment = ViewBindings.findChildViewById<AddProductsView>(view, 2131362106)
            ?: missingView(2131362106)
        val dateOfPurchase = ViewBindings.findChildViewById<CLPTextInput>(view, 2131362577)
            ?: missingView(2131362577)
        val equipmentTypeSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(view, 2131362778)
            ?: missingView(2131362778)
        val grayLine1 = ViewBindings.findChildViewById<View>(view, 2131363036)
            ?: missingView(2131363036)
        val grayLine2 = ViewBindings.findChildViewById<View>(view, 2131363037)
            ?: missingView(2131363037)
        val invoiceOrReceiptNumber = ViewBindings.findChildViewById<CLPTextInput>(view, 2131363221)
            ?: missingView(2131363221)
        val newInstalledEquipment = ViewBindings.findChildViewById<AddProductsView>(view, 2131363616)
            ?: missingView(2131363616)
        val nextBtn = ViewBindings.findChildViewById<Button>(view, 2131363621)
            ?: missingView(2131363621)
        val oldEquipment = ViewBindings.findChildViewById<AddProductsView>(view, 2131363689)
            ?: missingView(2131363689)
        val installationTypeNewInstallation = ViewBindings.findChildViewById<RadioButton>(view, 2131363938)
            ?: missingView(2131363938)
        val installationTypeRetrofit = ViewBindings.findChildViewById<RadioButton>(view, 2131363940)
            ?: missingView(2131363940)
        val rgInstallationType = ViewBindings.findChildViewById<RadioGroup>(view, 2131364065)
            ?: missingView(2131364065)
        val titleInstallationType = ViewBindings.findChildViewById<TextView>(view, 2131364452)
            ?: missingView(2131364452)
        val titleInvoiceTv = ViewBindings.findChildViewById<TextView>(view, 2131364453)
            ?: missingView(2131364453)
        val tvQuestionMesView = ViewBindings.findChildViewById<TextView>(view, 2131364458)
            ?: missingView(2131364458)
        val titleSubCategory = ViewBindings.findChildViewById<TextView>(view, 2131364460)
            ?: missingView(2131364460)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, 2131364464)
            ?: missingView(2131364464)
        val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, 2131364752)
            ?: missingView(2131364752)
        val typeOfEquipment = ViewBindings.findChildViewById<CLPTextInput>(view, 2131364868)
            ?: missingView(2131364868)
        val typeofEquipmentPSV = ViewBindings.findChildViewById<PowerSpinnerView>(view, 2131364870)
            ?: missingView(2131364870)

        // The layout's root must be a ScrollView, or this cast throws.
        val root = view as ScrollView
        // Arguments are positional, so their order has to match the binding constructor exactly.
        binding = ScrollFormBinding(
            root,
            baselineEquipment, dateOfPurchase, equipmentTypeSpinner, grayLine1, grayLine2,
            invoiceOrReceiptNumber, newInstalledEquipment, nextBtn, oldEquipment, installationTypeNewInstallation,
            installationTypeRetrofit, rgInstallationType, titleInstallationType, titleInvoiceTv, tvQuestionMesView,
            titleSubCategory, tvTitle, tvSubtitle, typeOfEquipment, typeofEquipmentPSV
        )
        return root
    }

    /**
     * Calls on the two spinners and the three equipment sections each time the fragment pauses,
     * and needs binding to be initialised already.
     */
    override fun onPause() {
        super.onPause()
        binding.typeofEquipmentPSV.g()
        binding.equipmentTypeSpinner.g()
        binding.oldEquipment.showSpinners()
        binding.newInstalledEquipment.showSpinners()
        binding.baselineEquipment.showSpinners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Today's date is the default; in edit mode it is overwritten further down by the stored
        // purchase date.
        binding.dateOfPurchase.textField.setText(todayDate)
        // Each callback gets this screen and its own integer, which tells apart the four sources
        // (date input and three sections) that share the AddProductsCallbacks class.
        binding.dateOfPurchase.callback = AddProductsCallbacks(this, 0)
        // The listener is attached before the edit prefill, so checking a radio button in edit
        // mode goes through CheckedChangeDispatcher as well.
        binding.rgInstallationType.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 4))
        binding.oldEquipment.validCallback = AddProductsCallbacks(this, 1)
        binding.newInstalledEquipment.validCallback = AddProductsCallbacks(this, 2)
        binding.baselineEquipment.validCallback = AddProductsCallbacks(this, 3)
        // The watchers are added after today's date is set, so that first setText does not reach
        // PurchaseDateWatcher, while the edit-mode setText calls later do.
        binding.dateOfPurchase.textField.addTextChangedListener(PurchaseDateWatcher(this))
        binding.invoiceOrReceiptNumber.textField.addTextChangedListener(InvoiceNumberWatcher(this))
        binding.typeOfEquipment.textField.addTextChangedListener(DescriptionWatcher(this))

        // Prefixes the question text with an asterisk.
        UiHelpers.setTextWithPrefix(2131757087, "*", binding.tvQuestionMesView)

        // The edit prefill runs in this order: category, subcategory, description, installation
        // area, then section contents. showEquipmentTypeSelection hides the installation area, and
        // updateInstallationVisibility(true) shows it again before the stored installation type is
        // re-checked.
        if (editing) {
            val btnTitleText: String = LanguageStrings.getString(2131756886)
            binding.tvTitle.text = btnTitleText

            // Edit mode requires the stored entry to have eeusEquipment and typeofEquipment, since
            // the !! operator throws if either is null.
            viewModel.output.selectedEeusEquipment.accept(productModel?.eeusEquipment!!)
            binding.equipmentTypeSpinner.text = productModel?.eeusEquipment?.label
            // No subscriber exists yet at this point, so this value is dropped; the same value is
            // accepted again at the end of this method.
            equipmentSubject.accept(productModel?.eeusEquipment!!)
            showEquipmentTypeSelection()

            viewModel.output.selectedTypeOfEquipment.accept(productModel?.typeofEquipment!!)
            binding.typeofEquipmentPSV.text = productModel?.typeofEquipment?.label

            // The description input is revealed only when the stored description is non-empty.
            productModel?.description?.takeIf { it.isNotEmpty() }?.let { description ->
                binding.typeOfEquipment.visibility = View.VISIBLE
                binding.typeOfEquipment.textField.setText(description)
            }

            updateInstallationVisibility(true)

            binding.dateOfPurchase.textField.setText(productModel?.dateOfPurchase)
            binding.invoiceOrReceiptNumber.textField.setText(productModel?.invoiceReceiptNumber)
            // Retrofit (R) passes true, which shows the old-equipment section, and new
            // installation (N) passes false, which for multi-section types shows the baseline
            // section instead; any other stored value leaves no radio button checked.
            when (productModel?.installationType) {
                EnumInstallationType.R.value -> {
                    binding.installationTypeRetrofit.isChecked = true
                    updateEquipmentViews(true)
                }
                EnumInstallationType.N.value -> {
                    binding.installationTypeNewInstallation.isChecked = true
                    updateEquipmentViews(false)
                }
            }

            // Every section is filled from the stored entry, including sections the installation
            // type keeps hidden.
            binding.oldEquipment.fillFromModel(
                productModel?.typeofEquipment?.value,
                productModel?.oldEquipment
            )
            binding.newInstalledEquipment.fillFromModel(
                productModel?.typeofEquipment?.value,
                productModel?.newEquipment
            )
            binding.baselineEquipment.fillFromModel(
                productModel?.typeofEquipment?.value,
                productModel?.baselineEquipment
            )

            // Only edit mode sets the button's label and makes it visible and enabled here.
            binding.nextBtn.text = LanguageStrings.getString(2131756892)
            binding.nextBtn.visibility = View.VISIBLE
            binding.nextBtn.isEnabled = true

            val value = productModel?.typeofEquipment
            val value2 = value?.value

            // Product details are looked up only for the AC and light bulb types: first with an
            // empty brand, then again with the old equipment's brand when it is non-null.
            if (value != null && (value2 == TypeOfEquipment.EEUS_AC.value || value2 == TypeOfEquipment.EEUS_LTBULB.value)) {
                viewModel.searchProductDetail(productModel?.eeusEquipment?.value, "", disposeBag)

                val productData = productModel?.oldEquipment
                productData?.brand?.let {
                    viewModel.searchProductDetail(productModel?.eeusEquipment?.value, productData.brand, disposeBag)
                }
            }
        }

        //// setup view model data bindings
        // input:
        val viewModelInput = EeusEquipmentViewModel.ViewInput().apply {
            // Observable.just emits a single Unit as soon as it is subscribed, which triggers
            // EmitEquipmentTypes once per view creation.
            this.initDataAction = Observable.just(Unit)
            // share() lets every subscriber use one subscription to the button clicks, and each
            // click is mapped through the updater with index 6 before it reaches
            // AddProductResultHandler.
            this.addProductsAction = UiHelpers.clicks(binding.nextBtn, "nextBtn", binding.nextBtn).map(AddProductsUpdater(this@AddProductsScreen, 6)).share()
            this.productsTypeSelectionAction = equipmentSubject.share()
            this.subCategoryTypeSelectionAction = productSubject.share()
            this.installationTypeSelectionAction = submitSubject.share()
            // Brand and model streams come only from the old-equipment section, not from the
            // new-installation or baseline sections.
            this.brandSelectionAction = binding.oldEquipment.getBrandControlObservable().map(AddProductsUpdater(this@AddProductsScreen, 7)).share()
            this.modelSelectionAction = binding.oldEquipment.getModelControlObservable().map(InputTextMapper.INSTANCE).share()
        }

        // updations:
        binding.equipmentTypeSpinner.apply {
            spinnerItemHeight = this@AddProductsScreen.spinnerItemHeight
            setSpinnerAdapter(EeusItemAdapter(this))
            setOnSpinnerItemSelectedListener(EquipmentSelectionLambda(this@AddProductsScreen, 0))
        }

        binding.typeofEquipmentPSV.apply {
            spinnerItemHeight = this@AddProductsScreen.spinnerItemHeight
            setSpinnerAdapter(EeusItemAdapter(this))
            setOnSpinnerItemSelectedListener(EquipmentSelectionLambda(this@AddProductsScreen, 1))
        }

        // output:
        binding.equipmentTypeSpinner.apply {
            // Ties each spinner to this screen's view lifecycle before its items start arriving.
            lifecycleOwner = viewLifecycleOwner
            // Category items go to the updater with index 0; outputs 1 to 5 are routed to their
            // own indices, and index 2 receives the add result.
            viewModel.output.eeusEquipmentItems.subscribeBy(onNext = AddProductsUpdater(this@AddProductsScreen, 0)).addTo(disposeBag)
        }

        binding.typeofEquipmentPSV.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel.output.typeOfEquipmentItems.subscribeBy(onNext = AddProductsUpdater(this@AddProductsScreen, 1)).addTo(disposeBag)
        }

        viewModel.output.brandList.subscribeBy(onNext = AddProductsUpdater(this, 3)).addTo(disposeBag)
        viewModel.output.modelList.subscribeBy(onNext = AddProductsUpdater(this, 4)).addTo(disposeBag)
        viewModel.output.productDetail.subscribeBy(onNext = AddProductsUpdater(this, 5)).addTo(disposeBag)
        viewModel.output.addProductResult.subscribeBy(onNext = AddProductsUpdater(this, 2)).addTo(disposeBag)

        // These subscriptions start the input flows, and subscribing to initDataAction emits
        // immediately, so the category list is requested here.
        viewModelInput.initDataAction.subscribeBy(onNext = EmitEquipmentTypes(viewModel)).addTo(disposeBag)
        viewModelInput.brandSelectionAction.subscribeBy(onNext = EeusItemSelectAction(viewModel, disposeBag)).addTo(disposeBag)
        viewModelInput.modelSelectionAction.subscribeBy(onNext = ProductRatedPowerLookup(viewModel)).addTo(disposeBag)
        viewModelInput.productsTypeSelectionAction.subscribeBy(onNext = EquipmentTypeLoader(viewModel)).addTo(disposeBag)
        viewModelInput.subCategoryTypeSelectionAction.subscribeBy(onNext = EeusItemSelector(viewModel)).addTo(disposeBag)
        viewModelInput.installationTypeSelectionAction.subscribeBy(onNext = ModelInputHandler(viewModel)).addTo(disposeBag)
        viewModelInput.addProductsAction.subscribeBy(onNext = AddProductResultHandler(viewModel)).addTo(disposeBag)

        // Now that EquipmentTypeLoader is subscribed, the stored category is accepted again so
        // that it receives it.
        if (editing) {
            equipmentSubject.accept(productModel?.eeusEquipment!!)
        }
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /**
     * The close button simply pops this screen off the router, without saving anything.
     */
    override fun rightBarAction(barType: RightBarType) {
        getRouter().pop()
    }

    /**
     * Reads the subcategory currently selected in the view model, so that value must be set before
     * calling. Single-section types ignore the flag. Example for the air compressor with false:
     * old section and first line are hidden, the new section shows, and the second line and
     * baseline show. With true, the old section and first line show, and the second line and
     * baseline are hidden. An unmatched or null type leaves visibility unchanged.
     */
    fun updateEquipmentViews(visibleNewEquipment: Boolean) {
        viewModel.output.selectedTypeOfEquipment.value.let { type ->
            if (type?.value == TypeOfEquipment.EEUS_AC.value) {
                binding.oldEquipment.visibility = View.VISIBLE
                binding.oldEquipment.type = ActionClickListener.Normal
                binding.grayLine1.visibility = View.GONE
                binding.newInstalledEquipment.visibility = View.GONE
                binding.baselineEquipment.visibility = View.GONE
            } else if (type?.value == TypeOfEquipment.EEUS_AC_N_MEELS.value) {
                binding.oldEquipment.visibility =
                    if (visibleNewEquipment) View.VISIBLE else View.GONE
                binding.oldEquipment.type =
                    ActionClickListener.AirConditionOldEquipment
                binding.grayLine1.visibility =
                    if (visibleNewEquipment) View.VISIBLE else View.GONE
                binding.newInstalledEquipment.visibility = View.VISIBLE
                binding.newInstalledEquipment.type =
                    ActionClickListener.AirConditionNewEquipment
                binding.baselineEquipment.visibility = View.GONE
            } else if (type?.value == TypeOfEquipment.EEUS_LTBULB.value) {
                binding.oldEquipment.visibility = View.VISIBLE
                binding.oldEquipment.type = ActionClickListener.Light
                binding.grayLine1.visibility = View.GONE
                binding.newInstalledEquipment.visibility = View.GONE
                binding.baselineEquipment.visibility = View.GONE
            } else if (type?.value == TypeOfEquipment.EEUS_LTTUBE_T5.value ||
                    type?.value == TypeOfEquipment.EEUS_LTTUBE_T8.value) {
                binding.oldEquipment.visibility = View.VISIBLE
                binding.oldEquipment.type =
                    ActionClickListener.LightT8OrT5
                binding.grayLine1.visibility = View.GONE
                binding.newInstalledEquipment.visibility = View.GONE
                binding.baselineEquipment.visibility = View.GONE
            } else if (type?.value == TypeOfEquipment.EEUS_AIRCOMPRESSOR.value) {
                binding.oldEquipment.visibility =
                    if (visibleNewEquipment) View.VISIBLE else View.GONE
                binding.oldEquipment.type =
                    ActionClickListener.OtherAirCompressorOldEquipment
                binding.grayLine1.visibility =
                    if (visibleNewEquipment) View.VISIBLE else View.GONE
                binding.newInstalledEquipment.visibility = View.VISIBLE
                binding.newInstalledEquipment.type =
                    ActionClickListener.OtherAirCompressorNewEquipment
                binding.grayLine2.visibility =
                    if (visibleNewEquipment) View.GONE else View.VISIBLE
                binding.baselineEquipment.visibility =
                    if (visibleNewEquipment) View.GONE else View.VISIBLE
                binding.baselineEquipment.type =
                    ActionClickListener.BaselineEquipment
            } else if (type?.value == TypeOfEquipment.EEUS_REFRIGERATOR.value) {
                binding.oldEquipment.visibility =
                    if (visibleNewEquipment) View.VISIBLE else View.GONE
                binding.oldEquipment.type =
                    ActionClickListener.OtherRefrigeratorOldEquipment
                binding.grayLine1.visibility =
                    if (visibleNewEquipment) View.VISIBLE else View.GONE
                binding.newInstalledEquipment.visibility = View.VISIBLE
                binding.newInstalledEquipment.type =
                    ActionClickListener.OtherRefrigeratorNewEquipment
                binding.grayLine2.visibility =
                    if (visibleNewEquipment) View.GONE else View.VISIBLE
                binding.baselineEquipment.visibility =
                    if (visibleNewEquipment) View.GONE else View.VISIBLE
                binding.baselineEquipment.type =
                    ActionClickListener.BaselineEquipment
            } else if (type?.value == TypeOfEquipment.EEUS_OTHERS.value) {
                binding.oldEquipment.visibility =
                    if (visibleNewEquipment) View.VISIBLE else View.GONE
                binding.oldEquipment.type =
                    ActionClickListener.OtherOldEquipment
                binding.grayLine1.visibility =
                    if (visibleNewEquipment) View.VISIBLE else View.GONE
                binding.newInstalledEquipment.visibility = View.VISIBLE
                binding.newInstalledEquipment.type =
                    ActionClickListener.OtherNewEquipment
                binding.grayLine2.visibility =
                    if (visibleNewEquipment) View.GONE else View.VISIBLE
                binding.baselineEquipment.visibility =
                    if (visibleNewEquipment) View.GONE else View.VISIBLE
                binding.baselineEquipment.type =
                    ActionClickListener.BaselineEquipment
            }
        }
        // clear error labels when changed
        binding.oldEquipment.clearErrorLabels()
        binding.newInstalledEquipment.clearErrorLabels()
    }

    /**
     * Reveals the subcategory title and spinner, then resets the installation area to hidden, so
     * choosing a category always hides any installation choice and sections shown earlier.
     */
    fun showEquipmentTypeSelection() {
        binding.typeofEquipmentPSV.f()
        binding.titleSubCategory.visibility = View.VISIBLE
        binding.typeofEquipmentPSV.visibility = View.VISIBLE
        updateInstallationVisibility(false)
    }

    /**
     * clearCheck runs first, so the radio group's listener may see the cleared state before any
     * re-check. The two lines and the old and new sections are always hidden. The invoice, date
     * and baseline views follow editing rather than show.
     */
    fun updateInstallationVisibility(show: Boolean) {
        binding.rgInstallationType.clearCheck()
        binding.titleInstallationType.visibility = if (show) View.VISIBLE else View.GONE
        binding.rgInstallationType.visibility =
            if (show) View.VISIBLE else View.GONE
        binding.grayLine1.visibility = View.GONE
        binding.grayLine2.visibility = View.GONE
        binding.oldEquipment.visibility = View.GONE
        binding.newInstalledEquipment.visibility = View.GONE
        binding.titleInvoiceTv.visibility = if (editing) View.VISIBLE else View.GONE
        binding.dateOfPurchase.visibility = if (editing) View.VISIBLE else View.GONE
        binding.invoiceOrReceiptNumber.visibility = if (editing) View.VISIBLE else View.GONE
        binding.baselineEquipment.visibility = if (editing) View.VISIBLE else View.GONE
    }

    /**
     * Writes the current text into productModel even when it is empty, so an empty input clears
     * the stored description.
     */
    fun validateDescription() {
        val description = binding.typeOfEquipment.textField.editableText?.toString()
        productModel?.description = description
        // A null or empty text gets the error message from the language strings, and any other
        // text clears the error by setting it to an empty string.
        if (description.isNullOrEmpty()) {
            binding.typeOfEquipment.errorMessage = LanguageStrings.getString(2131757078)
        } else {
            binding.typeOfEquipment.errorMessage = ""
        }
    }
}
