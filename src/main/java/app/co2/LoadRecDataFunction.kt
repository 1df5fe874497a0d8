/*
 * Builds the initial data load from three independent requests: the CA list, the settings and the
 * AEM purchase form list. Each is mapped to its payload, given a fallback value, and then joined
 * into one triple stream.
 */
package app.co2

import app.association.listeners.DispatchFunction
import app.common.language.LanguageResolver
import app.rx.RxUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.rec.models.DataModel
import com.belvavex.clp_revamp.modules.rec.models.RECConfigurationModel
import io.reactivex.Notification
import io.reactivex.Observable

class LoadRecDataFunction(private val owner: RecSubmitViewModel) : (Unit) -> Observable<Notification<Triple<*, *, *>>> {
    override fun invoke(p1: Unit): Observable<Notification<Triple<*, *, *>>> {
        val viewModel: RecSubmitViewModel = this.owner
        // A failed request is replaced by an empty list through onErrorReturnItem, so one failing
        // call cannot fail the combined stream; the other two requests fall back to empty models
        // the same way.
        val caListApi: Observable<Collection<*>> = RxUtils.observe(
            viewModel.clpService.getRecCaList()
        )
            .map(DispatchFunction(CaListHandler(viewModel), 3))
            .onErrorReturnItem(emptyList<Any?>()) as Observable<Collection<*>>
        val configObservable: Observable<RECConfigurationModel> = RxUtils.observe(
            viewModel.clpService.getRecSettings()
        )
            .map(DispatchFunction(FieldExtractor.Companion.configExtractor, 4))
            .onErrorReturnItem(RECConfigurationModel()) as Observable<RECConfigurationModel>
        // The form list is requested in the saved app language, which is resolved to a language
        // code before the call.
        val aemObservable: Observable<DataModel> = RxUtils.observe(
            viewModel.aemService.getRecPurchaseFormList(
                LanguageResolver.fromKeyword(
                    (viewModel.localeManager as LocaleManager).getSavedLanguage()
                ).languageCode()
            )
        )
            .map(DispatchFunction(FieldExtractor.Companion.aemModelExtractor, 5))
            .onErrorReturnItem(DataModel()) as Observable<DataModel>
        // materialize turns values, errors and completion into Notification items, so downstream
        // handlers receive failures as data instead of a terminated stream.
        return RxUtils.combine(caListApi, configObservable, aemObservable).materialize() as Observable<Notification<Triple<*, *, *>>>
    }
}
