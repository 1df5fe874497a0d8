/*
 * Lets the user choose a trade category, a trade class within it and a premise function from three
 * dropdown spinners, then go on with the power type this screen was created with. Both option
 * lists come from JSON files bundled in the app's assets, and each label is shown in English or
 * Chinese depending on the current app language. The three selected-index fields are state shared
 * with the spinner listener objects, which receive this screen, and the Next button is enabled
 * only while all three indices are non-negative. A Next click first runs TradeClazzSubmitAction,
 * then passes the power type to TradeClazzViewModel.next. onCreate must store the power type, and
 * onCreateView must set binding, before onViewCreated reads either.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import com.skydoves.powerspinner.DefaultSpinnerAdapter as TextSpinnerAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.models.PremiseFunctionModel
import com.belvavex.clp_revamp.modules.movein.models.PremiseFunction
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.movein.models.TradeCategoryModel
import com.belvavex.clp_revamp.modules.movein.models.TradeClazzModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.jakewharton.rxbinding3.view.clicks
import com.skydoves.powerspinner.PowerSpinnerView

import app.ui.binding.ImageTextBinding2
import app.movein.ui.NrtTradeClazzBinding as PageVariantBinding

import io.reactivex.rxkotlin.addTo as disposedBy

import app.movein.ui.NrtTradeClazzBinding.Panel as MultiHolder

import io.reactivex.rxkotlin.subscribeBy

import java.io.BufferedReader
import java.io.InputStreamReader

import app.json.JsonConverter

import org.koin.android.ext.android.inject

import movein.MoveInViewModel

import app.analytics.AnalyticsReporter.Companion as Tracker

import movein.flow.TradeClazzViewModel
import app.movein.callbacks.TradeClazzSubmitAction
import app.movein.callbacks.NrtSpinnerChangeHandler
import app.movein.callbacks.NrtTradeSelectionLambda
import app.movein.callbacks.NrtTradeOptionLambda
import app.movein.callbacks.NrtHelpWebviewAction
import app.movein.callbacks.NrtTradeSpinnerLambda

class NRTTradeClazzScreen : BaseScreen() {

    /**
     * Built lazily, so the router and the injected move-in model are first used when Next is
     * clicked, not when the screen is constructed.
     */
    private val tradeClazzViewModel by lazy { TradeClazzViewModel(router, moveInModel.userInfoServiceV2) }
    internal val moveInModel: MoveInViewModel by inject()
    fun getMoveInModel() = moveInModel
    lateinit var binding: PageVariantBinding

    companion object {
         /**
          * The power type goes into the arguments bundle under the same key that onCreate reads,
          * so it survives the system recreating the fragment.
          */
         fun newInstance(powerType: String): NRTTradeClazzScreen =
            NRTTradeClazzScreen().apply {
                arguments = Bundle().apply { putString("MOVE_IN_POWER_TYPE", powerType) }
            }
    }

    /**
     * Kept as full models so that a spinner position can be mapped back to its category and to
     * that category's child trade classes.
     */
    var tradeCategories: List<TradeCategoryModel> = emptyList()
    /**
     * -1 means nothing is chosen; this field and the two index fields below are the three
     * conditions checked by updateNextButtonState.
     */
    var selectedCategoryIndex: Int = -1
    var selectedClassIndex: Int = -1
    var premiseFunction: PremiseFunctionModel = PremiseFunctionModel(emptyList())
    var selectedPremiseIndex: Int = -1

    var powerType: String = ""

    override fun rightBarType(): RightBarType = RightBarType.None

    override fun leftBarType(): LeftBarType = LeftBarType.None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves powerType empty rather than null.
        arguments?.let { args ->
            powerType = args.getString("MOVE_IN_POWER_TYPE") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        val v = inflater.inflate(R.layout.screen_movein_nrt_trade_clazz, container, false)
        // Each required child is looked up in turn; the first one missing is reported by its resource name
        var missingId = 2131362062
        val panel = ViewBindings.findChildViewById<View>(v, 2131362062)
        if (panel != null) {
            val panelBinding = MultiHolder.bind(panel)
            missingId = 2131362159
            if (ViewBindings.findChildViewById<View>(v, 2131362159) != null) {
                missingId = 2131363081
                val header = ViewBindings.findChildViewById<View>(v, 2131363081)
                if (header != null) {
                    val headerBinding = ImageTextBinding2.bind(header)
                    missingId = 2131363608
                    val needHelpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(v, 2131363608)
                    if (needHelpText != null) {
                        missingId = 2131363621
                        val nextButton = ViewBindings.findChildViewById<Button>(v, 2131363621)
                        if (nextButton != null) {
                            missingId = 2131363872
                            val premiseSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(v, 2131363872)
                            if (premiseSpinner != null) {
                                missingId = 2131363873
                                if (ViewBindings.findChildViewById<TextView>(v, 2131363873) != null) {
                                    missingId = 2131364464
                                    if (ViewBindings.findChildViewById<TextView>(v, 2131364464) != null) {
                                        missingId = 2131364523
                                        val tradeCategorySpinner =
                                            ViewBindings.findChildViewById<PowerSpinnerView>(v, 2131364523)
                                        if (tradeCategorySpinner != null) {
                                            missingId = 2131364524
                                            if (ViewBindings.findChildViewById<TextView>(v, 2131364524) != null) {
                                                missingId = 2131364526
                                                val tradeClassSpinner =
                                                    ViewBindings.findChildViewById<PowerSpinnerView>(v, 2131364526)
                                                if (tradeClassSpinner != null) {
                                                    missingId = 2131364527
                                                    if (ViewBindings.findChildViewById<TextView>(v, 2131364527)
                                                        != null
                                                    ) {
                                                        // Reached only when every lookup succeeded; the root
                                                        // must be a LinearLayout or this cast throws.
                                                        val root = v as LinearLayout
                                                        binding = PageVariantBinding(
                                                            root,
                                                            panelBinding,
                                                            headerBinding,
                                                            needHelpText,
                                                            nextButton,
                                                            premiseSpinner,
                                                            tradeCategorySpinner,
                                                            tradeClassSpinner
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID set just before the failed lookup. For example, if the header
        // lookup returns null, it still holds the header's ID, and the exception names that
        // resource.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports the screen view to analytics each time the view is created.
        Tracker.trackScreen("KK38H1")

        binding.headerView.leftIconImage.isVisible = true
        binding.headerView.titleText.text = resources.getString(R.string.move_in_nrt_step2_page_title)

        // Each of the three spinners gets the same setup: a plain text adapter, the view's
        // lifecycle owner, its own selection listener built around this screen, and a rule that a
        // touch outside the dropdown closes it. This spinner lists trade categories.
        binding.buttonView.setSpinnerAdapter(TextSpinnerAdapter(binding.buttonView))
        binding.buttonView.setLifecycleOwner(viewLifecycleOwner)
        binding.buttonView.setOnSpinnerItemSelectedListener<String>(NrtSpinnerChangeHandler(this))
        binding.buttonView.setOnSpinnerOutsideTouchListener { _, _ ->
            binding.buttonView.dismiss()
        }

        // Lists the trade classes of the chosen category.
        binding.contentView.setSpinnerAdapter(TextSpinnerAdapter(binding.contentView))
        binding.contentView.setLifecycleOwner(viewLifecycleOwner)
        binding.contentView.setOnSpinnerItemSelectedListener<String>(NrtTradeSelectionLambda(this))
        binding.contentView.setOnSpinnerOutsideTouchListener { _, _ ->
            binding.contentView.dismiss()
        }
        // Lists premise functions.
        binding.footerView.setSpinnerAdapter(TextSpinnerAdapter(binding.footerView))
        binding.footerView.setLifecycleOwner(viewLifecycleOwner)
        binding.footerView.setOnSpinnerItemSelectedListener<String>(NrtTradeOptionLambda(this))
        binding.footerView.setOnSpinnerOutsideTouchListener { _, _ ->
            binding.footerView.dismiss()
        }

        val input = TradeClazzViewModel.Input().apply {
            // On each click the submit action runs before the power type is emitted; share() lets
            // any number of subscribers use a single click subscription.
            nextBtnClick = binding.actionView.clicks().doOnNext { TradeClazzSubmitAction(this@NRTTradeClazzScreen)(Unit) }.map { powerType }.share()
        }

        binding.bodyView.applyDefaultHyperLink(NrtHelpWebviewAction(this))

        // Added to disposeBag so the subscription ends with the screen's cleanup.
        input.nextBtnClick.subscribeBy(onNext = { tradeClazzViewModel.next(it) }).disposedBy(disposeBag)

        // The header's left icon closes the whole activity, while the panel's layout goes back
        // only one fragment.
        binding.headerView.leftIconImage.setOnClickListener { requireActivity().finish() }
        binding.panelView.layout.setOnClickListener { parentFragmentManager.popBackStack() }

        // Stores the models before passing on their labels, so tradeCategories and the spinner
        // items stay aligned by index.
        val loadTradeCategory: (List<TradeCategoryModel>) -> Unit = { model ->
            tradeCategories = model
            populateTradeCategories(ArrayList(model.map { tradeCategoryModel ->
                tradeCategoryModel.description ?: ""
            }))
        }

        // The asset is read line by line and joined without line breaks, which JSON tolerates. Any
        // failure, such as a missing file or unparsable text, falls back to an empty list, which
        // leaves the category spinner empty and Next disabled.
        try {
            val inputStream = requireActivity().assets.open("trade_clazz.json")
                val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
                val bufferedReader = BufferedReader(inputStreamReader)
                var line: String? = null
                val jsonText = StringBuilder()
                bufferedReader.forEachLine {
                    line = it
                    jsonText.append(line)
                }
                bufferedReader.close()
                inputStreamReader.close()
                val tradeClazzModel = JsonConverter().fromJson(TradeClazzModel::class.java, jsonText.toString())
                loadTradeCategory(tradeClazzModel.tradeCategory)
        } catch (e: Exception) {
            loadTradeCategory(emptyList())
        }

        val loadPremiseFunctions: (PremiseFunctionModel) -> Unit = { model ->
            premiseFunction = model
            populatePremiseFunctions(
                ArrayList(model.premiseFunctionList.map { it.description ?: "" })
            )
        }

        try {
            val inputStream = requireActivity().assets.open("premise_function.json")
            val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String? = null
            val jsonText = StringBuilder()
            bufferedReader.forEachLine {
                line = it
                jsonText.append(line)
            }
            bufferedReader.close()
            inputStreamReader.close()
            // The !! turns a null parse result into an exception, which is caught below and
            // replaced by an empty model.
            val data = JsonConverter().fromJson(
                PremiseFunctionModel::class.java,
                jsonText.toString()
            )!!
            loadPremiseFunctions(data)
        } catch (e: Exception) {
            loadPremiseFunctions(PremiseFunctionModel(emptyList()))
        }

        // Runs after both lists are loaded. On a first visit all indices are -1, so Next starts
        // disabled. The index fields outlive the view, though, so a recreated view can start with
        // Next enabled.
        updateNextButtonState()
    }

    /**
     * Refills the category spinner and, when a category was already chosen, restores it together
     * with the trade class. The class index is found by matching the request model's trade class
     * code against the chosen category's children, and the last match wins. For example, with
     * category 1 chosen and a stored code equal to child 2's code, selectedClassIndex becomes 2
     * and the class spinner selects position 2.
     */
    fun populateTradeCategories(categories: List<String>) {
        binding.buttonView.setItems(categories)
        if (selectedCategoryIndex != -1) {
            binding.buttonView.selectItemByIndex(selectedCategoryIndex)

            val currentTradeClass = moveInModel.moveInRequestModel.tradeClass
            if (currentTradeClass != null && currentTradeClass.isNotEmpty()) {
                val tradeClasses = tradeCategories[selectedCategoryIndex].child
                tradeClasses?.forEachIndexed { index, tradeClass ->
                    if (tradeClass.code == moveInModel.moveInRequestModel.tradeClass) {
                        selectedClassIndex = index
                    }
                }
            }
        }
        // Skipped while no trade class is known, so the class spinner is left untouched.
        if (selectedClassIndex != -1) {
            ClpUtils.switchLanguageAction(languageManager, NrtTradeSpinnerLambda(this, 0), NrtTradeSpinnerLambda(this, 1))
            binding.contentView.selectItemByIndex(selectedClassIndex)
        }
    }

    /**
     * Refills the premise spinner and reselects the earlier choice, if there is one.
     */
    fun populatePremiseFunctions(premiseFunctions: List<String?>) {
        binding.footerView.setItems(premiseFunctions)
        if (selectedPremiseIndex != -1) {
            binding.footerView.selectItemByIndex(selectedPremiseIndex)
        }
    }

    /**
     * For example, indices 0, 2 and -1 leave Next disabled until a premise function is chosen.
     */
    fun updateNextButtonState() {
        val isEnabled = selectedCategoryIndex >= 0 && selectedClassIndex >= 0 && selectedPremiseIndex >= 0
        binding.actionView.isEnabled = isEnabled
    }
}

// The labels of the trade lists in the app's language.
private val TradeCategoryModel.description: String
    get() = if (LocaleManager.currentLanguage == "en") en else zh
/**
 * Any language code other than "en" gets the Chinese label.
 */
private val PremiseFunction.description: String
    get() = if (LocaleManager.currentLanguage == "en") en else zh
/**
 * Read-only alias for the model's premiseFunction list.
 */
private val PremiseFunctionModel.premiseFunctionList: List<PremiseFunction>
    get() = premiseFunction

/**
 * Forwards the event name to the analytics reporter's send.
 */
internal fun Tracker.trackScreen(eventName: String) = send(eventName)

/**
 * Lets callers pass the view lifecycle owner through a function; null is accepted.
 */
internal fun PowerSpinnerView.setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner?) {
    lifecycleOwner = owner
}

