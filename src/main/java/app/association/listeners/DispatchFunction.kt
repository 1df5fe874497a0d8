package app.association.listeners

import app.account.link.DiscoverBranchAction
import app.account.link.LoginPageLambda
import app.account.link.ServiceAvailableLambda
import app.co2.CaListHandler
import app.co2.FieldExtractor
import app.co2.LoadRecDataFunction
import app.velvivel.points.CaNoProvider
import app.velvivel.points.PointsDetailCallback
import app.profile.callbacks.ActionFunction
import app.splash.ForceUpdateCheck
import app.splash.SoftUpdateCheck
import app.splash.ForceUpdateItemSelector
import app.splash.ForceUpdateUrlExtractor
import app.splash.PairFlagFilter
import app.splash.PairSecondSelector
import app.splash.SlideShowLoader
import app.splash.SplashCompletedRouteFactory
import app.splash.SplashFlow
import app.splash.TutorialRouteMapper
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.rec.models.DataModel
import com.belvavex.clp_revamp.modules.rec.models.RECConfigurationModel
import com.belvavex.clp_revamp.modules.splash.models.ForceUpdateModel
import splash.handlers.RootDetectionCheck
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// Rx mapper that forwards the value to the lambda held in target; kind selects its type.
class DispatchFunction(
    val target: Any,
    val kind: Int,
) : Function<Any, Any?> {

    /** The account detail page's services request for the given accounts (kind as the page passes it). */
    constructor(kind: Int, viewModel: app.account.link.LinkedAccountViewModel, request: List<com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem>) :
        this({ _: Any? -> viewModel.loadServices(request) }, kind)

    /**
     * Each kind named the target's class and result type; callers pass targets of other classes
     * under the same kinds, so the target is invoked with the value as it comes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? = (target as (Any?) -> Any?)(value)
}
