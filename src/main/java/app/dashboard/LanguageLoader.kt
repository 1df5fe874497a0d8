/*
 * Hands each emitted language to the owner's loadCaDetails, reusing the same disposable bag for
 * every resulting subscription.
 */
package app.dashboard

import io.reactivex.disposables.CompositeDisposable

/* Loads content for the given language. */
class LanguageLoader(
    private val owner: RenewableViewModel,
    private val bag: CompositeDisposable
) : Function1<String, Unit> {
    override fun invoke(language: String) {
        owner.loadCaDetails(language, bag)
    }
}
