package app.dashboard

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.api.UserInfoService2
import app.relay.newStringRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData

class FitViewModel(@JvmField val userInfoService: UserInfoService2, @JvmField val clpServiceV2: ApiService, @JvmField val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {

    val output: Output = Output(newStringRelay("create(...)"), newStringRelay("create(...)"), newStringRelay("create(...)"), newStringRelay("create(...)"))

    /**
     * JvmName makes each getter the bare property name, e.g. dataSource() rather than
     * getDataSource().
     */
    data class Output(
            @get:JvmName(name = "dataSource")
            val dataSource: PublishRelay<Any>,
            @get:JvmName(name = "showErrorHandler")
            val showErrorHandler: PublishRelay<Any>,
            @get:JvmName(name = "errors")
            val errors: PublishRelay<Any>,
            @get:JvmName(name = "downLoadPdf")
            val downLoadPdf: PublishRelay<Any>,
    ) {
        val letters get() = dataSource
        /** A downloaded letter list page, and failures of the letter requests. */
        val downloadResult get() = downLoadPdf
        val error get() = errors
        /** A failed letter request's error code (shown by the page). */
        val errorCode get() = showErrorHandler
    }

    /** The session the letter request checks (logged in or not), and the API by the name the loaders use. */
    val repository get() = userInfoService
    val clpService get() = clpServiceV2
    /** The progress overlay shown while a letter downloads. */
    val loading get() = activityIndicator

    companion object{
        /**
         * Function to filter letters for the list
         */
        fun filterLettersByType(list: ArrayList<FitLetterItemLettersData>, dataList: ArrayList<FitLetterItemLettersData>, type: String, isLocation: Boolean) {
            // Appends matches to list in dataList order without clearing it first. Matching is
            // exact and case-sensitive, on locationEnglish when isLocation, otherwise on
            // applicationNumber.
            dataList.forEach {
                if (isLocation) {
                    if (it.locationEnglish == type) {
                        list.add(it)
                    }
                } else {
                    if (it.applicationNumber == type) {
                        list.add(it)
                    }
                }
            }
        }
    }

    /**
     * Puts into [result] the letters whose application number (byLocation false) or location
     * (byLocation true) is [selection].
     */
    fun filterLettersByType(
        result: MutableList<com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData>,
        letters: List<com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData>,
        selection: String,
        byLocation: Boolean
    ) {
        letters.filterTo(result) { if (byLocation) it.locationEnglish == selection else it.applicationNumber == selection }
    }
}
