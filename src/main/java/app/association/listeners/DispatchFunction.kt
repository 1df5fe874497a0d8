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
import app.splash.ForceUpdateCheck2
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

    /**
     * kind fixes both the cast applied to target and the result type; a target that does not match
     * its kind throws ClassCastException when apply runs, not when the mapper is built.
     */
    override fun apply(value: Any): Any? = when (kind) {
        0 -> (target as DiscoverItemsBuilder).invoke(value) as List<*>
        1 -> (target as ActionFunction).invoke(value) as ObservableSource<*>
        2 -> (target as LoadRecDataFunction).invoke(value) as ObservableSource<*>
        3 -> (target as CaListHandler).invoke(value) as List<*>
        4 -> (target as FieldExtractor).invoke(value) as RECConfigurationModel
        // Kinds 4 and 5 share the FieldExtractor class, so the instance passed as target decides
        // whether the result is a configuration model or a data model.
        5 -> (target as FieldExtractor).invoke(value) as DataModel
        6 -> (target as ActionFunction).invoke(value) as ObservableSource<*>
        7 -> (target as DiscoverBranchAction).invoke(value) as ObservableSource<*>
        8 -> (target as DiscoverBranchAction).invoke(value) as ObservableSource<*>
        9 -> (target as DiscoverBranchAction).invoke(value) as ObservableSource<*>
        10 -> (target as LoginPageLambda).invoke(value) as ObservableSource<*>
        // Kinds 11 and 12 yield Unit, so they only fit a chain that has no use for the mapped
        // value.
        11 -> (target as DiscoverBranchAction).invoke(value) as Unit
        12 -> (target as ServiceAvailableLambda).invoke(value) as Unit
        13 -> (target as ActionFunction).invoke(value) as ObservableSource<*>
        14 -> (target as DiscoverBranchAction).invoke(value) as ObservableSource<*>
        15 -> (target as RootDetectionCheck).invoke(value) as Boolean
        // Kinds 16, 17 and 18 run the same cast, so which string comes back depends only on the
        // callback instance passed as target.
        16 -> (target as PointsDetailCallback).invoke(value) as String

        17 -> (target as PointsDetailCallback).invoke(value) as String

        18 -> (target as PointsDetailCallback).invoke(value) as String

        19 -> (target as CaNoProvider).invoke(value) as String
        20 -> (target as TutorialRouteMapper).invoke(value) as MainRoute
        21 -> (target as ForceUpdateCheck2).invoke(value) as Boolean
        22 -> (target as ForceUpdateCheck).invoke(value) as Boolean
        23 -> (target as ForceUpdateUrlExtractor).invoke(value) as String
        24 -> (target as ForceUpdateItemSelector).invoke(value) as ForceUpdateModel
        25 -> (target as PairFlagFilter).invoke(value) as Boolean
        26 -> (target as SplashCompletedRouteFactory).invoke(value) as MainRoute.SplashCompleted
        27 -> (target as PairSecondSelector).invoke(value) as Boolean
        // Any kind outside 0 to 28, negative ones included, falls through to the SlideShowLoader
        // branch below.
        28 -> (target as SplashFlow).invoke(value) as ObservableSource<*>
        else -> (target as SlideShowLoader).invoke(value) as ObservableSource<*>
    }
}
