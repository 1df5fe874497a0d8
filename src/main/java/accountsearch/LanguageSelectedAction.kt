/*
 * Publishes the given language string to the presenter's selectLanguage relay without calling the
 * API.
 */
package accountsearch

class LanguageSelectedAction(val presenter: LanguageSelectPresenter): Function1<Any,Unit> {
    override operator fun invoke(p: Any) {
        presenter.output.selectLanguage.accept(p as String)
    }
}
