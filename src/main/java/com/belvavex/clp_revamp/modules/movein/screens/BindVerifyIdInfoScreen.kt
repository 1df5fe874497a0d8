/*
 * Runs the identity-entry step of a move-in flow. The user picks an ID type and types an ID number
 * and a name; the screen checks both, shows or hides error labels, enables the continue button and
 * reports analytics events. The ID entry lives in VerifyIdentitySupperScreen, and the many alias
 * members here only read or write its idName, idNumber, idTypeIndex, idType and userInfoService,
 * so moveFlowViewModel(), validator(), actionHub() and verifyIdViewModel() all return this same
 * screen. The status model comes in through newInstance's arguments and is restored in onCreate,
 * after which onViewCreated attaches a layout listener. ID errors go through showValidationError
 * into onErrorReceived for reporting, and screenErrorHandler turns server error codes into
 * navigation or inline errors.
 */
package com.belvavex.clp_revamp.modules.movein.screens
import movein.report

import app.analytics.AnalyticsReporter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import app.movein.callbacks.HkidTipsSpan
import app.movein.callbacks.ScreenLayoutListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.utils.isBusinessNumber
import com.belvavex.clp_revamp.modules.common.utils.isEnglishAndMoreSymbol
import com.belvavex.clp_revamp.modules.common.utils.isEnglishAndNumber
import com.belvavex.clp_revamp.modules.common.utils.isHKIDWithChecksum
import com.belvavex.clp_revamp.modules.common.utils.isNotChinese
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.Form as DetailFormBinding
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.jakewharton.rxrelay2.PublishRelay
import java.io.Serializable

class BindVerifyIdInfoScreen : VerifyIdentitySupperScreen() {
    /**
     * Created in onViewCreated with kind 0 and attached to the form's sectionView as a global
     * layout listener; being lateinit, reading it before onViewCreated throws.
     */
    lateinit var screenListener: ScreenLayoutListener
    /**
     * Set from the "SERVICE_MODEL" argument in onCreate; it stays null when newInstance got null
     * or the screen has no arguments.
     */
    var serviceModel: IdentityStatusData? = null
    /**
     * Read-only views of the superclass's idTypeIndex and idName; every when block below branches
     * on this index (0 to 3), not on the idType string.
     */
    val selectedIdTypeIndex: Int get() = idTypeIndex
    val nameText: String get() = idName
    /**
     * updateValidationState enables the continue button only when both flags are true, and
     * isValid() needs isNameValid together with a fresh silent ID number check.
     */
    var isIdNumberValid = false
    var isNameValid = false
    /** The step titles of the flow in progress. */
    val pages = mutableListOf<String>()
    /** The move flow in progress is the move-in request (moveFlowViewModel().moveFlow). */
    fun moveFlowViewModel() = this
    /**
     * Read from userInfoService on each access, so a model stored later by saveIdentity is seen at
     * once; moveInRequest and identityModel return the same object.
     */
    val moveFlow: MoveInRequestModel get() = userInfoService.moveInRequest
    fun isBusinessAccount() = userInfoService.isBusinessUser()
    /**
     * Exact, case-sensitive match; any other tariffType, including null, counts as non-residential
     * and picks the N78V9D key in updateValidationState.
     */
    fun isResidentialFlow() = moveFlow.tariffType == "residential"
    fun accountType(): String = idType
    /** The identity status relay of the flow, cleared once a status is handled. */
    class StatusSubject { val relay: PublishRelay<String> = PublishRelay.create() }
    /**
     * screenErrorHandler pushes an empty string through this relay before acting; a PublishRelay
     * keeps no value and only reaches subscribers present at that moment.
     */
    val statusSubject = StatusSubject()
    fun actionHub() = this
    // VerifyIdInfoHandler's names: the name typed (idNo) and the ID number (addressRptTxt).
    val idNo: String get() = idName
    val addressRptTxt: String get() = idNumber
    // The names of the layout pass (ScreenLayoutListener kind 0).
    val moveInRequest: MoveInRequestModel get() = userInfoService.moveInRequest
    /**
     * Writable aliases: assigning bpName or selectedIndex changes idName or idTypeIndex in the
     * superclass, and so also what nameText and selectedIdTypeIndex return.
     */
    var bpName: String
        get() = idName
        set(value) { idName = value }
    var selectedIndex: Int
        get() = idTypeIndex
        set(value) { idTypeIndex = value }
    fun loginViewModel() = userInfoService
    val addressViewModel get() = moveInAddressViewModel
    // The names of the continue check (BindVerifyIdContinueAction): the ID number and the name both pass.
    fun validator() = this
    /**
     * Uses validateIdNumber(false), so this check neither shows a label nor reports analytics;
     * isNameValid is only read here, not recomputed.
     */
    fun isValid() = validateIdNumber(false) && isNameValid
    val userSession get() = userInfoService
    fun controlAccType(): String = idType
    fun currentIdType(): String = idType
    /** The identity given is kept in the move-in request (BindVerifyIdResponseHandler). */
    val identityModel: MoveInRequestModel get() = userInfoService.moveInRequest
    fun verifyIdViewModel() = this
    /**
     * Replaces the whole move-in request held by userInfoService; moveFlow, moveInRequest and
     * identityModel all return the new model afterwards.
     */
    fun saveIdentity(model: MoveInRequestModel) {
        userInfoService.moveInRequest = model
    }

    /** Shows [message] under the ID number when [showError] (isValidateSucc true = the check failed). */
    fun showValidationError(message: String, isValidateSucc: Boolean, showError: Boolean, errorCode: String) {
        // With showError false nothing is shown and onErrorReceived is not called, so a silent
        // check produces no error event.
        if (!showError) return
        (viewBinding().binding as DetailFormBinding).hkidErrorTv.text = message
        (viewBinding().binding as DetailFormBinding).hkidErrorTv.isVisible = isValidateSucc
        // Sends every displayed ID error into the analytics branching of onErrorReceived;
        // validateIdNumber always passes the code "0".
        onErrorReceived(errorCode)
    }
    companion object {
        @JvmStatic
        fun newInstance(serviceModel: IdentityStatusData?): BindVerifyIdInfoScreen =
            BindVerifyIdInfoScreen().apply {
                arguments = Bundle().apply {
                    // The key must match the one read back in onCreate.
                    putSerializable("SERVICE_MODEL", serviceModel)
                }
            }
    }

    override fun trackScreenView() {
        super.trackScreenView()
        // Reports this screen's own view event after the base class's tracking has run.
        AnalyticsReporter.report("25NFD9")
    }

    override fun onIdTypeSelected(idType: String) {
        super.onIdTypeSelected(idType)
        // Type-specific events go out only in the MOVE_FLOW_MOVE_IN flow and only for indexes 0
        // and 3; the index is read after the super call has returned.
        if (moveFlowViewModel().moveFlow.moveFlowType.orEmpty() == "MOVE_FLOW_MOVE_IN") {
            when (selectedIdTypeIndex) {
                0 -> {
                    AnalyticsReporter.report("9TGSIL")
                    AnalyticsReporter.report("3LTP1Z", content = idType)
                }

                3 -> {
                    AnalyticsReporter.report("E2U81V")
                    AnalyticsReporter.report("5C00RR", content = idType)
                }
            }
        }
    }

    override fun onErrorReceived(errorCode: String) {
        super.onErrorReceived(errorCode)
        // Agent flows report only for index 3. Every other flow always reports one of three
        // events, checked in order: last page title match, then the three in-progress codes, then
        // the fallback. Each event carries the totalView text.
        if (moveFlowViewModel().moveFlow.flowType == "agent") {
            when (selectedIdTypeIndex) {
                3 -> {
                    AnalyticsReporter.report("L0HLIR", errorCode, (viewBinding().binding as DetailFormBinding).totalView.text.toString())
                }
            }
        } else {
            // The isNotEmpty check guards last(), which throws on an empty list.
            if (pages.isNotEmpty() && pages.last() == LanguageStrings.get(2131760326)) {
                AnalyticsReporter.report("AGO8L7", errorCode, (viewBinding().binding as DetailFormBinding).totalView.text.toString())
            } else if (errorCode == ErrorCode.ExistOtherOnlineCAUnderSameBp.code
                ||  errorCode ==ErrorCode.InProcessOfAddElectricityService.code
                ||  errorCode ==ErrorCode.InProcessOfMoveIn.code) {
                AnalyticsReporter.report("FU3D0C", errorCode, (viewBinding().binding as DetailFormBinding).totalView.text.toString())

            }  else {
                AnalyticsReporter.report("JG8MG9", errorCode, (viewBinding().binding as DetailFormBinding).totalView.text.toString())
            }
        }
    }


    /**
     * Appends two spaces to text, bolds the first occurrence of normalFont in it, and with
     * showTips puts an information icon on the final space. Example: text "ID No." with normalFont
     * "No." gives "ID No.  " (length 8), bold over indexes 3 to 6, and the icon at index 7. If
     * normalFont does not occur, indexOf gives -1 and no bold is set.
     */
    fun buildHintText(text: String, normalFont: String, showTips: Boolean): SpannableString {
        val normalTextWithSpace = "$text  " // 添加两个空格
        val spannable = SpannableString(normalTextWithSpace) // 包含空格的文本
        val normalFontStart =
            normalTextWithSpace.indexOf(normalFont) // 获取常规字体在包含空格的文本中的起始位置
        val normalFontEnd = normalFontStart + normalFont.length // 获取常规字体在包含空格的文本中的结束位置

        if (normalFontStart > -1) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), normalFontStart, normalFontEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (showTips) {
            val imageSpan = ImageSpan(requireContext(), R.drawable.ic_information)
            // Only the last of the two spaces is replaced, so one space stays as a gap before the
            // icon; HkidTipsSpan covers the same character, and taxView gets LinkMovementMethod
            // only for index 0, the only case passing showTips true.
            spannable.setSpan(imageSpan, normalTextWithSpace.length - 1, normalTextWithSpace.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(HkidTipsSpan(this), normalTextWithSpace.length - 1, normalTextWithSpace.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }
    /**
     * Checks idNumber by type index: 0 with isHKIDWithChecksum, 1 and 2 with isEnglishAndNumber, 3
     * with isBusinessNumber; any other index passes. Example: index 0, a number failing the
     * checksum and showError true shows the message, makes hkidErrorTv visible, reports code "0"
     * and returns false.
     */
    fun validateIdNumber(showError: Boolean): Boolean {
        var isValidateSucc = true
        when (selectedIdTypeIndex) {
            0 -> {
                val rst = idNumber.isHKIDWithChecksum()
                if (!rst) {
                    showValidationError(
                        LanguageStrings.get(2131760300),
                        isValidateSucc = !rst,
                        showError,
                        "0"
                    )
                }
                isValidateSucc = rst
            }

            1 -> {
                val rst = idNumber.isEnglishAndNumber() //支持大小写字母和数字类型
                if (!rst) {

                    showValidationError(
                        LanguageStrings.get(2131760302),
                        isValidateSucc = !rst,
                        showError,
                        "0"
                    )
                }
                isValidateSucc = rst
            }

            2 -> {
                val rst = idNumber.isEnglishAndNumber() //支持大小写字母和数字类型
                if (!rst) {

                    showValidationError(
                        LanguageStrings.get(2131760301),
                        isValidateSucc = !rst,
                        showError,
                        "0"
                    )
                }
                isValidateSucc = rst
            }
            3 -> {
                val rst = idNumber.isBusinessNumber()
                if (!rst) {
                    showValidationError(LanguageStrings.get(2131756036), isValidateSucc = !rst, showError, "0")
                }
                isValidateSucc = rst
            }

            else ->{}
        }
        // Hides an earlier error only when errors are being shown, so a silent check that passes
        // leaves the label as it was; an unknown index also passes and hides it.
        if (showError && isValidateSucc) (viewBinding().binding as DetailFormBinding).hkidErrorTv.isVisible = false
        return isValidateSucc
    }


    /**
     * Runs the visible ID check if asked, then the name check for the current type, then always
     * recomputes the continue button; updateValidationState(false, false) only refreshes the
     * button.
     */
    fun updateValidationState(validateIdNumber: Boolean, validateName: Boolean) {
        if (validateIdNumber) {
            validateIdNumber(true)
        }

        if (validateName) {
            when (selectedIdTypeIndex) {
                // Indexes 2 and 3 need a name passing isNotChinese, the others
                // isEnglishAndMoreSymbol(true); for any index a name of zero or one character is
                // an error, so "A" always shows the label.
                2, 3 -> (viewBinding().binding as DetailFormBinding).nameErrorTv.isVisible =
                    nameText.length <= 1 || !nameText.isNotChinese()

                else -> (viewBinding().binding as DetailFormBinding).nameErrorTv.isVisible =
                    nameText.length <= 1 || !nameText.isEnglishAndMoreSymbol(true)
            }
            // The label's visibility set just above is the name check's result.
            val errorShow = (viewBinding().binding as DetailFormBinding).nameErrorTv.isVisible
            if (errorShow) {
                // The Business Register type gets its own message and the O080YU key. Any other
                // type gets the general message, with O080YU for a residential tariff and N78V9D
                // otherwise. Either way a report goes out only in MOVE_FLOW_MOVE_IN.
                accountType().takeIf { it == "Business Register" }?.let {
                    (viewBinding().binding as DetailFormBinding).nameErrorTv.text = LanguageStrings.get(2131756037)
                    if (moveFlowViewModel().moveFlow.moveFlowType.orEmpty() == "MOVE_FLOW_MOVE_IN")
                        AnalyticsReporter.report(
                            "O080YU",
                            "0",
                            (viewBinding().binding as DetailFormBinding).nameErrorTv.text.toString()
                        )
                } ?: run {
                    (viewBinding().binding as DetailFormBinding).nameErrorTv.text = LanguageStrings.get(2131759726)

                    if (moveFlowViewModel().moveFlow.moveFlowType.orEmpty() == "MOVE_FLOW_MOVE_IN") {
                        val specificKey = if (moveFlowViewModel().isResidentialFlow())  "O080YU" else  "N78V9D"
                        AnalyticsReporter.report(
                            specificKey,
                            "0",
                            (viewBinding().binding as DetailFormBinding).nameErrorTv.text.toString()
                        )
                    }

                }
            }

        }

        viewBinding().submitButton.isEnabled = isIdNumberValid && isNameValid
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 (TIRAMISU) the typed getSerializable is used, earlier versions use the
        // untyped call with a safe cast; either way a missing key gives null.
        arguments?.let {
            val serviceModel: Serializable? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("SERVICE_MODEL", IdentityStatusData::class.java)
                } else {
                    it.getSerializable("SERVICE_MODEL") as? IdentityStatusData
                }
            this.serviceModel = serviceModel as IdentityStatusData?
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here because it needs the created view; the listener stays on sectionView's view
        // tree observer.
        screenListener = ScreenLayoutListener(this, 0)
        (viewBinding().binding as DetailFormBinding).sectionView.viewTreeObserver.addOnGlobalLayoutListener(screenListener)
    }

    /**
     * Resets the shared widgets first (prompt icon hidden, empty input hint, default name
     * description) so each case sets only what differs; without the reset, settings from the
     * previously selected type would stay.
     */
    override fun updateIdTypeUi(idType: Int) {
        (viewBinding().binding as DetailFormBinding).numberPromptIv.isVisible = false
        (viewBinding().binding as DetailFormBinding).inputThree.hint = ""
        (viewBinding().binding as DetailFormBinding).nameDescTv.isVisible = true
        (viewBinding().binding as DetailFormBinding).nameDescTv.text = LanguageStrings.get(2131760328)
        when (idType) {
            // Only index 0 shows the prompt icon and the tips icon; the transparent highlight
            // keeps a tap from tinting the hint text.
            0 -> {
                (viewBinding().binding as DetailFormBinding).numberPromptIv.isVisible = true
                (viewBinding().binding as DetailFormBinding).taxView.movementMethod =
                    LinkMovementMethod.getInstance()//让文本响应点击事件
                (viewBinding().binding as DetailFormBinding).taxView.highlightColor = resources.getColor(android.R.color.transparent, null)
                (viewBinding().binding as DetailFormBinding).taxView.text = buildHintText(
                    text = LanguageStrings.get(2131755405),
                    normalFont = LanguageStrings.get(2131755010),
                    showTips = true
                )

                (viewBinding().binding as DetailFormBinding).inputThree.hint = LanguageStrings.get(2131755407)
                (viewBinding().binding as DetailFormBinding).inputThree.setHintTextColor(resources.getColor(R.color.hit_color, null))
            }

            1, 2 -> {
                (viewBinding().binding as DetailFormBinding).taxView.text = buildHintText(
                    text = LanguageStrings.get(2131755405),
                    normalFont = LanguageStrings.get(2131755010),
                    showTips = false
                )
            }

            3 -> {
                val totalStep = pages.size
                // With more than four step titles, index 3 uses the default hint. Otherwise a
                // business user or a Business Register type gets the tax-number hint and the
                // business name description. Example: five pages give the default hint even for a
                // business user.
                if (totalStep > 4){
                    (viewBinding().binding as DetailFormBinding).taxView.text = buildHintText(
                        text = LanguageStrings.get(2131755405),
                        normalFont = LanguageStrings.get(2131755010),
                        showTips = false
                    )
                } else {
                    var showTaxNo = true
                    if (moveFlowViewModel().isBusinessAccount() || accountType() == "Business Register")
                        showTaxNo =
                            true else showTaxNo = false
                    if (showTaxNo) {
                        (viewBinding().binding as DetailFormBinding).taxView.text = buildHintText(
                            text = LanguageStrings.get(2131760324),
                            normalFont = LanguageStrings.get(2131755010),
                            showTips = false
                        )
                        (viewBinding().binding as DetailFormBinding).nameDescTv.text = LanguageStrings.get(2131760332)

                    } else {
                        (viewBinding().binding as DetailFormBinding).taxView.text = buildHintText(
                            text = LanguageStrings.get(2131755405),
                            normalFont = LanguageStrings.get(2131755010),
                            showTips = false
                        )
                    }
                }

            }

            else ->{
                // An unknown index changes taxView only for a business user; otherwise taxView
                // keeps its earlier text.
                if (moveFlowViewModel().isBusinessAccount())
                (viewBinding().binding as DetailFormBinding).taxView.text = buildHintText(
                    text = LanguageStrings.get(2131760324),
                    normalFont = LanguageStrings.get(2131755010),
                    showTips = false
                )
            }
        }

    }


    /**
     * Clears the status relay before acting. AddElectricityService navigates to the account status
     * check with "MOVE_IN". The three in-progress codes show an inline message on hkidErrorTv and
     * report through onErrorReceived. Other codes do nothing, and an exception in either branch
     * falls back to showFullErrorAlert with the same code.
     */
    override fun screenErrorHandler(errorCode: String) {
         try {
             if (errorCode ==ErrorCode.AddElectricityService.code) {
                 actionHub().statusSubject.relay.accept("")
                 getRouter().navigate(MainRoute.CIAMAccountStatusCheck("MOVE_IN"))
             }
             if (errorCode== ErrorCode.ExistOtherOnlineCAUnderSameBp.code
                 ||  errorCode==ErrorCode.InProcessOfAddElectricityService.code
                 ||  errorCode==ErrorCode.InProcessOfMoveIn.code) {
                 actionHub().statusSubject.relay.accept("")
                 showValidationError(LanguageStrings.get(2131755489), isValidateSucc = true, showError = true, errorCode)
             }
         } catch (e:Exception) {
             showFullErrorAlert(errorCode)
         }
    }
}

private fun BindVerifyIdInfoScreen.viewBinding() = binding
/**
 * The form is typed as Any, so every caller casts it to the Form binding before touching its
 * views.
 */
private val VerifyIdentityBinding.binding: Any get() = detailForm
/**
 * The continue button that updateValidationState enables or disables.
 */
private val VerifyIdentityBinding.submitButton get() = continueButton
