/*
 * Runs the screen where the user picks the date power is turned on in a move flow, and it is also
 * the base for TurnOffDateScreen. onCreate reads the history model and previous screen name from
 * the arguments built by newInstance. onViewCreated then reads the shared request from
 * userInfoServiceV2, logs flow analytics, may start premise fetches, binds the views and
 * subscribes to the view model outputs. Handler and listener classes fill the millisecond fields,
 * and proceedToNextScreen or navigateToSummary later turns them into miDate and picks the next
 * route. Both methods depend on onViewCreated and the handlers having run first.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.movein.callbacks.CloseDialogAction
import app.billing.callbacks.ScreenEventConsumer
import app.movein.callbacks.TurnOnDateClickListener
import app.movein.callbacks.TurnOnDateErrorHandler
import app.movein.callbacks.TurnOnDateHandler
import app.movein.callbacks.TurnOnHelpAction
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.movein.ui.TurnOnDateBinding as SixVariantBinding
import io.reactivex.rxkotlin.addTo as collectIn
import java.util.Date
import org.koin.android.ext.android.inject
import analytics.event.BackPageEvent
import analytics.event.PageEventEntity
import app.keychain.KeychainModule as MovePrefs
import app.analytics.AnalyticsReporter
import app.analytics.MovePageEvent
import app.api.UserInfoService2
import movein.MoveInViewModel
import analytics.event.Tracking

open class TurnOnDateScreen : BaseScreen() {
    
    /**
     * Fallback date, used as miDate whenever selectedDateMillis is still 0.
     */
    var defaultDateMillis: Long = 0L
    var minDateMillis: Long = 0L
    /**
     * Compared with the chosen date in proceedToNextScreen to decide acceptLastRead.
     */
    var lastReadDateMillis: Long = 0L
    /**
     * 0 means the user has picked no date, so the default is taken instead.
     */
    var selectedDateMillis: Long = 0L
    var scheduledDateMillis: Long = 0L
    var endDateMillis: Long = 0L
    
    lateinit var binding: SixVariantBinding
    
    val preferences: MovePrefs by inject()
    val userInfoServiceV2: UserInfoService2 by inject()
    val premiseService: MoveInViewModel by inject()
    /** The move-in view model (TurnOnDateHandler reads its userInfoService). */
    fun getViewModel(): MoveInViewModel = premiseService
    /** The last error of the date check (TurnOnDateErrorHandler). */
    var stackTrace: Throwable? = null
    val errorHandler: ClpErrorHandler by inject()
    
    var moveInRequest: MoveInRequestModel? = null
    /**
     * Written into the request as miFirstDate: "Y" when true, "N" otherwise.
     */
    var firstDateFlag: Boolean = false
    /**
     * Page data for back tracking; it stays null for unknown flow types, and then the left back
     * action tracks nothing.
     */
    var flowConfig: PageEventEntity? = null
    /**
     * Replaced in onCreate when the arguments carry a model of this type; navigateToSummary writes
     * miDate into it.
     */
    var historyUpdate = MoveInHistoryUpdateModel()
    var lastFragmentName = ""
    /**
     * Set in onViewCreated from the saved language and used for every date shown on this screen.
     */
    var datePattern = ""
    var lastError: Throwable = Throwable()

    final override fun leftBarType(): LeftBarType = LeftBarType.None

    /**
     * Back shows the same close dialog as the right bar action and returns true.
     */
    final override fun onBackPressed(): Boolean {
        showClosePageDialog(CloseDialogAction(this))
        return true
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extract arguments
        arguments?.let { bundle ->
            lastFragmentName = bundle.getString("LAST_FRAGMENT_NAME") ?: ""
            // From API 33 the typed getSerializable overload is used; below it the untyped call is
            // cast safely. If the key is missing or holds another type, the fresh default model is
            // kept.
            historyUpdate = (if (android.os.Build.VERSION.SDK_INT >= 33) bundle.getSerializable("MOVE_IN_UPDATE_HISTORY_MODEL", MoveInHistoryUpdateModel::class.java)
                           else bundle.getSerializable("MOVE_IN_UPDATE_HISTORY_MODEL") as? MoveInHistoryUpdateModel)
                ?: historyUpdate
        }

        Tracking.trackPage(MovePageEvent("93i3Y8", "move_in_activation_date"))

    }
    
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SixVariantBinding.inflate(inflater, container)

        return binding.root
    }
    final override fun onLeftBackBarAction() {

        // Sends the back event only when onViewCreated has set flowConfig for a known flow.
        flowConfig?.let { config ->
            Tracking.track(
                BackPageEvent(
                    pageCategory = config.pageCategory,
                    pageId = config.pageId,
                    pageName = config.pageName
                )
            )
        }
    }
    /**
     * The subclass check lets one method serve both the turn on and the turn off screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Log turn on/off date screen entry analytics
        val isTurnOffScreen = this is TurnOffDateScreen
        // Only three of the six screen and flow pairs log an event here; for example, the turn on
        // screen in MOVE_FLOW_MOVE_OUT logs nothing.
        when {
            // Elvis binds tighter than ==, so a null flow type is compared as the empty string.
            isTurnOffScreen && userInfoServiceV2.userInfo.moveFlowType ?: "" == "MOVE_FLOW_HOME_MOVE" -> {
                Analytics.logEvent("SNC01G")
            }
            isTurnOffScreen && userInfoServiceV2.userInfo.moveFlowType ?: "" == "MOVE_FLOW_MOVE_OUT" -> {
                Analytics.logEvent("QTA20W")
            }
            !isTurnOffScreen && userInfoServiceV2.userInfo.moveFlowType ?: "" == "MOVE_FLOW_HOME_MOVE" -> {
                Analytics.logEvent("3C3UDS")
            }
        }

        // Get date format from user's language preference
        val currentLang = (languageManager as LocaleManager).getSavedLanguage()
        // English gives a day number, short month name and year; every other language gets the
        // year, month and day pattern with its markers.
        datePattern = if (currentLang == "en") "d MMM yyyy" else "yyyy年M月d日"

        moveInRequest = userInfoServiceV2.userInfo

        val moveFlowType = userInfoServiceV2.userInfo.moveFlowType ?: ""

        // Move in and move out use one page each whatever the screen type, while home move picks
        // its page by isTurnOffScreen.
        flowConfig = when (moveFlowType) {
            "MOVE_FLOW_MOVE_IN" -> PageEventEntity(
                pageCategory = "move_in",
                pageId = "93i3Y8",
                pageName = "move_in_activation_date"
            )

            "MOVE_FLOW_HOME_MOVE" -> {
                val pageId = if (isTurnOffScreen) "6ucq61" else "LhFbkb"
                val pageName =
                    if (isTurnOffScreen) "home_move_deactivation_date" else "home_move_activation_date"

                PageEventEntity(
                    pageCategory = "home_move",
                    pageId = pageId,
                    pageName = pageName
                )
            }

            "MOVE_FLOW_MOVE_OUT" -> PageEventEntity(
                pageCategory = "move_out",
                pageId = "Oi6SHv",
                pageName = "move_out_deactivation_date"
            )

            else -> null
        }

        binding.dividerView.labelText.text = LanguageStrings.localized(2131758367)

        val requestModel = userInfoServiceV2.userInfo
        // Only an explicit false takes this branch; null goes to the else branch.
        if (requestModel.moveOutEditPop == false) {
            premiseService.fetchAddressByPremise(
                premiseNo = requestModel.premiseNo ?: "",
                disposeBag = disposeBag,
                callFrom = { }
            )
            // Premise info is fetched only on the turn on screen; the turn off subclass fetches
            // only the address.
            if (!isTurnOffScreen) {
                premiseService.fetchPremiseInfo(
                    requestModel.premiseNo ?: "",
                    disposeBag
                )
            }
        } else {
            // While editing, data is fetched again only for the three upload-pending states with
            // the pending pop flag explicitly false. For example, pending type "Normal" fetches
            // nothing but still clears the edit flag below.
            if (((requestModel.moveInPendingType ?: "") == "PendingIdUpload" ||
                        (requestModel.moveInPendingType
                            ?: "") == "PendingDocUpload" || (requestModel.moveInPendingType
                            ?: "") == "PendingIdAlreadyUpload") && requestModel.moveInPendingPopScreen == false
            ) {
                premiseService.fetchAddressByPremise(
                    premiseNo = requestModel.premiseNo ?: "",
                    disposeBag = disposeBag,
                    callFrom = { }
                )
                if (!isTurnOffScreen) {
                    premiseService.fetchPremiseInfo(
                        requestModel.premiseNo ?: "",
                        disposeBag
                    )
                }
            }
            // The flag is cleared and written back, so the next pass through this screen takes the
            // first branch.
            requestModel.moveOutEditPop = false
            userInfoServiceV2.userInfo = requestModel
        }
        val closeIv = binding.dividerView.closeIv
        closeIv.visibility = View.VISIBLE

        // Persists the request after the edit flag reset above.
        userInfoServiceV2.saveMoveInRequest(userInfoServiceV2.userInfo)

        // Report the move-in screen depending on the client link state
        when {

            // Only the move-in flow is reported here, split by whether either client link flag is
            // true.
            userInfoServiceV2.userInfo.moveFlowType ?: "" == "MOVE_FLOW_MOVE_IN" -> {
                if (userInfoServiceV2.userInfo.isClientLink == true || userInfoServiceV2.userInfo.isClientLinkNrt == true) {
                    AnalyticsReporter.send("EKTCQB")
                } else {
                    AnalyticsReporter.send("Q6BG1A")
                }
            }

        }

        // Set navigation header
        binding.standardNav.bind(LanguageStrings.localized(2131756508))

        // Set title and main message
        binding.title.text = String.format(LanguageStrings.localized(2131756506), DateUtils.dateToString(Date(), datePattern))

        // Reminder is shown only while the SPA upload is still pending
        binding.remindTv.text = String.format(LanguageStrings.localized(2131759925), DateUtils.dateToString(Date(), datePattern))
        // Visible only when uploadSPA is "Y" and uploadSPALater is not "Y"; a null uploadSPALater
        // still shows it.
        binding.remindTv.visibility = if (userInfoServiceV2.userInfo.uploadSPA == "Y" && userInfoServiceV2.userInfo.uploadSPALater != "Y") View.VISIBLE else View.GONE

        // Apply default hyperlink to note
        binding.note.applyDefaultHyperLink(TurnOnHelpAction(this))

        // Setup button listeners
        closeIv.setOnClickListener(TurnOnDateClickListener(this, 0))
        // Each listener gets this screen and a distinct index, from 0 for the close icon to 4 for
        // cancel.
        binding.paymentContainer.parentLayout.setOnClickListener(TurnOnDateClickListener(this, 1))
        binding.btnMain.setOnClickListener(TurnOnDateClickListener(this, 2))
        binding.btn.setOnClickListener(TurnOnDateClickListener(this, 3))
        binding.cancel.setOnClickListener(TurnOnDateClickListener(this, 4))

        // These subscriptions and the error subscription below are added to disposeBag, so they
        // are released with that bag.
        premiseService.output.defaultDate
            .subscribe(
                ScreenEventConsumer(
                    TurnOnDateHandler(this, 0),
                    19
                )
            ).collectIn(disposeBag)

        premiseService.output.fetchedPremiseInfo
            .subscribe(
                ScreenEventConsumer(
                    TurnOnDateHandler(this, 1),
                    20
                )
            ).collectIn(disposeBag)

        premiseService.output.didSaveRequest
            .subscribe(
                ScreenEventConsumer(
                    TurnOnDateHandler(this, 2),
                    21
                )
            ).collectIn(disposeBag)

        // Setup error handling
        
        errorHandler.setScreen(this)
        
        // Listen for errors using centralized error handler

        premiseService.output.showError
            .subscribe(
                ScreenEventConsumer(
                    TurnOnDateErrorHandler(this),
                    18
                )
            )
            .collectIn(disposeBag)
    }
    
    /**
     * Navigate to the next screen in the turn on date flow
     */
    fun proceedToNextScreen() {
        val moveReq = userInfoServiceV2.userInfo

        // The request keeps a text flag, not a Boolean.
        if (firstDateFlag == true) {
            moveReq.miFirstDate = "Y"
        } else {
            moveReq.miFirstDate = "N"
        }

        // A selected date wins, otherwise the default is stored as epoch milliseconds in text
        // form.
        val miDateLong = if (selectedDateMillis == 0L) {
            defaultDateMillis
        } else {
            selectedDateMillis
        }

        moveReq.miDate = miDateLong.toString()

        // Check if last read date is selected
        val miDate = moveReq.miDate
        // 86400000 is one day in milliseconds, so this matches a choice of the day after the last
        // read. With lastReadDateMillis at 1000000000000, a miDate of 1000086400000 sets the flag.
        // A non-matching date never sets it back to false here.
        if (miDate != null && miDate.toLong() == lastReadDateMillis + 86400000) {
            moveReq.acceptLastRead = true
        }

        moveReq.moveFlowType = userInfoServiceV2.userInfo.moveFlowType ?: ""

        val moveInPendingType = moveReq.moveInPendingType ?: ""
        // Upload-pending requests go straight back to the summary, whatever isFromSummary holds.
        if (moveInPendingType == "PendingDocUpload" ||
            moveInPendingType == "PendingIdUpload" ||
            moveInPendingType == "PendingIdAlreadyUpload"
        ) {
            moveReq.isFromSummary = false
            userInfoServiceV2.userInfo = moveReq
            // The pending type is already non-null here, so the "Normal" fallback is not reached.
            val moveInPendingTypeStr = moveReq.moveInPendingType ?: "Normal"
            router.navigateTo(MainRoute.MoveInSummary(moveInPendingTypeStr))
        } else if (moveReq.isFromSummary == true) {
            // The flag is cleared before routing, so a later pass takes the default path unless
            // the summary sets it again.
            moveReq.isFromSummary = false
            userInfoServiceV2.userInfo = moveReq
            
            // Editing details goes to preferences first; otherwise home move and other flows
            // return to their own summary.
            if (moveReq.isEditMoveInDetail == true) {
                // Navigate to SYP screen
                val powerType = if (!moveReq.powerType.isNullOrEmpty()) moveReq.powerType.toString() else "Normal"
                router.navigateTo(MainRoute.SetYourPreferences(powerType))
            } else if (moveReq.moveFlowType ?: "" == "MOVE_FLOW_HOME_MOVE") {
                router.navigateTo(MainRoute.MoveOutMoveInSummary())
            } else {
                val powerType = if (!moveReq.powerType.isNullOrEmpty()) moveReq.powerType.toString() else "Normal"
                router.navigateTo(MainRoute.MoveInSummary(powerType))
            }
        } else {
            // Present SYP screen
            userInfoServiceV2.userInfo = moveReq
            // A new request with no summary context starts preferences with "Normal".
            router.navigateTo(MainRoute.SetYourPreferences("Normal"))
        }
    }
    
    /**
     * Navigate to the summary screen
     */
    fun navigateToSummary() {
        // history is the same object as historyUpdate, so the miDate written below is the one
        // passed to the summary route.
        val history = historyUpdate

        val miDateLong = if (selectedDateMillis == 0L) {
            defaultDateMillis
        } else {
            selectedDateMillis
        }
        history.miDate = miDateLong.toString()

        var moveFlowType = userInfoServiceV2.userInfo.moveFlowType ?: ""

        // Home move uses its combined summary; other flows pass the flow type, or "Normal" when it
        // is empty, along with the history model.
        if (moveFlowType == "MOVE_FLOW_HOME_MOVE") {
            router.navigateTo(MainRoute.MoveOutMoveInSummary())
        } else {
            if (moveFlowType.isEmpty()) {
                moveFlowType = "Normal"
            }
            router.navigateTo(MainRoute.MoveInSummary(moveFlowType, historyUpdate))
        }
    }
    
    final override fun rightBarAction(barType: RightBarType) {
        showClosePageDialog(CloseDialogAction(this))
    }
    
    final override fun rightBarType(): RightBarType = RightBarType.None
    
    companion object ScreenFactory {
        /**
         * Creates the screen with the history model and the name of the previous screen
         */
        fun newInstance(historyUpdate: MoveInHistoryUpdateModel, lastFragmentName: String): TurnOnDateScreen {
            return TurnOnDateScreen().apply {
                // The keys match the ones onCreate reads, so the history model and previous screen
                // name survive recreation of the screen.
                arguments = Bundle().apply {
                    putString("LAST_FRAGMENT_NAME", lastFragmentName)
                    putSerializable("MOVE_IN_UPDATE_HISTORY_MODEL", historyUpdate)
                }
            }
        }
    }
}
