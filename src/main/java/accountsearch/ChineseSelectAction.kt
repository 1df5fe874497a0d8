/*
 * Forwards a Chinese-language selection to LanguageSelectPresenter.changeLanguage.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.login.models.CasItem
import io.reactivex.disposables.CompositeDisposable

class ChineseSelectAction(val presenter: LanguageSelectPresenter, val disposable: CompositeDisposable): Function1<Any,Unit>{
    override operator fun invoke(p:Any){
        (p as Triple<CasItem, String, Boolean>).run {
            // The triple holds the account, the language and the pre-login flag, but
            // changeLanguage takes the language first.
            LanguageSelectPresenter.changeLanguage(
                presenter, second, first, third, disposable)
        }
    }
}
