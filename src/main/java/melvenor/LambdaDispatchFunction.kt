/*
 * Adapts typed Kotlin lambdas from the MelveNor, Velvivel, login and EEUS code to RxJava's
 * Function interface for map and flatMap. The integer kind chooses both the concrete type that
 * target is cast to and the type that its result is cast to. Nothing is checked at construction,
 * so a kind paired with the wrong target or result fails with ClassCastException only when the
 * first value arrives.
 */
package melvenor

import app.di.TokenResponseLambda
import app.cytador.callbacks.AddProductsUpdater
import app.cytador.callbacks.EeusViewUpdater
import app.cytador.callbacks.InputTextMapper
import app.cytador.callbacks.SurveySubmitResultHandler
import app.cytador.callbacks.TncTypeProvider
import app.functions.ResultLambda
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusSubmitScreen
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

/** Rx function that hands each value to [target] and casts the result by [kind]. */
class LambdaDispatchFunction(
    private val target: Lambda<*>,
    private val kind: Int,
) : Function<Any, Any?> {
    /**
     * Both casts run on every call, so kind and target must stay matched for the life of the
     * stream.
     */
    override fun apply(arg: Any): Any? {
        // Any kind outside 0 to 28, including negative values, falls to the last branch, which
        // casts target to SurveySubmitResultHandler and expects a String.
        return when (kind) {
            // Kinds 0 and 1 are identical: a PageListMapper whose result must be an
            // ObservableSource, the shape flatMap needs.
            0 -> run { val mapper = target as PageListMapper; mapper.invoke(arg) as ObservableSource<*> }
            1 -> run { val mapper = target as PageListMapper; mapper.invoke(arg) as ObservableSource<*> }
            // Kind 2 expects a Pair, so it suits map rather than flatMap.
            2 -> run { val companion = MelveNorInteractor.Companion; val sectionMapper = target as MelveNorSectionMapper; sectionMapper.invoke(arg) as kotlin.Pair<*, *> }
            // Kind 3 uses the same target type as kinds 0 and 1 but casts the result to
            // MelveNorApiModel, so kind alone decides how a PageListMapper's output is read.
            3 -> run { val companion = MelveNorInteractor.Companion; val mapper = target as PageListMapper; mapper.invoke(arg) as MelveNorApiModel }
            4 -> run { val companion = MelveNorInteractor.Companion; val itemMapper = target as MelveNorItemMapper; itemMapper.invoke(arg) as List<*> }
            5 -> run { val companion = MelveNorInteractor.Companion; val statusLoader = target as VelvivelStatusLoader; statusLoader.invoke(arg) as ObservableSource<*> }
            6 -> run { val statusSource = target as VelvivelStatusSource; statusSource.invoke(arg) as ObservableSource<*> }
            // Kind 7 expects a String from EmptyQueryMapper.
            7 -> run { val queryMapper = target as EmptyQueryMapper; queryMapper.invoke(arg) as String }
            8 -> run { val sectionBuilder = target as FilterSectionBuilder; sectionBuilder.invoke(arg) as List<*> }
            9 -> run { val categoryFilter = target as CategoryFilter2; categoryFilter.invoke(arg) as List<*> }
            10 -> run { val listBuilder = target as SectionListBuilder; listBuilder.invoke(arg) as List<*> }
            11 -> run { val statusLoader = target as VelvivelStatusLoader2; statusLoader.invoke(arg) as ObservableSource<*> }
            12 -> run { val sectionsBuilder = target as MelveNorSectionsBuilder; sectionsBuilder.invoke(arg) as List<*> }
            13 -> run { val fetchType = target as FetchTypeLambda; fetchType.invoke(arg) as ObservableSource<*> }
            // Kinds 14 to 16 share ResultLambda: 14 casts to Unit, 15 passes the result through
            // uncast (null allowed by Any?), 16 casts to Throwable.
            14 -> run { val resultLambda = target as ResultLambda; resultLambda.invoke(arg) as Unit }
            15 -> run { val resultLambda = target as ResultLambda; resultLambda.invoke(arg) }
            16 -> run { val resultLambda = target as ResultLambda; resultLambda.invoke(arg) as Throwable }
            // Kinds 17 and 18 behave identically, as do 19 and 20 below.
            17 -> run { val tokenLambda = target as TokenResponseLambda; tokenLambda.invoke(arg) as RefreshTokenResponse }
            18 -> run { val tokenLambda = target as TokenResponseLambda; tokenLambda.invoke(arg) as RefreshTokenResponse }
            19 -> run { val companion = AddProductsScreen.Companion; val productsUpdater = target as AddProductsUpdater; productsUpdater.invoke(arg) as kotlin.Pair<*, *> }
            20 -> run { val companion = AddProductsScreen.Companion; val productsUpdater = target as AddProductsUpdater; productsUpdater.invoke(arg) as kotlin.Pair<*, *> }
            21 -> run { val companion = AddProductsScreen.Companion; val textMapper = target as InputTextMapper; textMapper.invoke(arg) as String }
            // Kind 22 invokes the provider only for its side effect and always returns the literal
            // "tnc_type_eeus", whatever the provider returned.
            22 -> run { val companion = EeusAppScreen.Companion; val tncProvider = target as TncTypeProvider; tncProvider.invoke(arg); "tnc_type_eeus" }
            // EeusViewUpdater results are cast to String under kind 23 but to EEUSApplicationModel
            // under kind 28.
            23 -> run { val companion = EeusAppScreen.Companion; val viewUpdater = target as EeusViewUpdater; viewUpdater.invoke(arg) as String }
            24 -> run { val companion = EeusAppScreen.Companion; val textMapper = target as InputTextMapper; textMapper.invoke(arg) as String }
            25 -> run { val companion = EeusAppScreen.Companion; val textMapper = target as InputTextMapper; textMapper.invoke(arg) as String }
            // Kinds 24 to 27 are identical InputTextMapper calls that expect a String.
            26 -> run { val companion = EeusAppScreen.Companion; val textMapper = target as InputTextMapper; textMapper.invoke(arg) as String }
            27 -> run { val companion = EeusAppScreen.Companion; val textMapper = target as InputTextMapper; textMapper.invoke(arg) as String }
            28 -> run { val companion = EeusAppScreen.Companion; val viewUpdater = target as EeusViewUpdater; viewUpdater.invoke(arg) as EEUSApplicationModel }
            else -> run { val companion = EeusSubmitScreen.Companion; val submitHandler = target as SurveySubmitResultHandler; submitHandler.invoke(arg) as String }
        }
    }
}
