/*
 * Builds one home-section source, chosen by caseIndex: 0 loads prompt info, 1 loads the user's
 * services, and any other value loads profile info. Each result is mapped into a section list by
 * its own mapper. When enabled is false, every case emits a single empty list and makes no API
 * call.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.rx.RxUtils
import io.reactivex.Observable

class PromptLoadSource(
    private val enabled: Boolean,
    private val host: ActionHost,
    private val caseIndex: Int
) : (Unit) -> Observable<*> {
    override fun invoke(p1: Unit): Observable<*> {
        return when (caseIndex) {
            0 -> {
                if (enabled) {
                    // A failed prompt request yields one empty list instead of an error.
                    RxUtils.applySchedulers(
                        host.clpApi.getPromptInfo(Bodys.GetPromptInfoRequest(
                            "HomePagePrompt","App",
                            canTrigger = true ))).map(
                        PromptSectionMapper(
                            host
                        )
                    ).onErrorReturnItem(
                        emptyList()
                    )
                } else {
                    Observable.just(listOf<SectionComponent>())
                }
            }
            1 -> {
                if (enabled) {
                    // The services response is materialized so that ServicesErrorForwarder
                    // receives every notification, errors included, before RxUtils.elements and
                    // MyServiceSectionsMapper run. An error reaching onErrorReturnItem becomes an
                    // empty list.
                    RxUtils.elements(
                        RxUtils.applySchedulers(host.clpApi.getMyServicesCa(false)).materialize().doOnNext(
                            ServicesErrorForwarder(
                                host
                            )
                        )
                    ).map(
                        MyServiceSectionsMapper(
                            host
                        )
                    ).onErrorReturnItem(listOf())
                } else {
                    Observable.just(listOf<SectionComponent>())
                }
            }
            else -> {
                if (enabled) {
                    // Unlike cases 0 and 1, this case has no error fallback, so a failed profile
                    // request reaches the subscriber as an error.
                    RxUtils.applySchedulers(host.clpApi.getProfileInfo()).map(
                        ProfileVerifySectionsMapper(
                            host
                        )
                    )
                } else {
                    Observable.just(listOf<SectionComponent>())
                }
            }
        }
    }
}
