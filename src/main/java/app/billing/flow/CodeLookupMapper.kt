package app.billing.flow

import io.reactivex.Observable

/**
 * Maps a code to a getChildAccountDetail call, materialized so failures arrive as error
 * notifications instead of ending the stream.
 */
internal class CodeLookupMapper(private val presenter: CachePresenter) : (String) -> Observable<*> {
    override fun invoke(code: String): Observable<*> {
        return presenter.clpService.getChildAccountDetail(code).materialize()
    }
}
