/*
 * Flattens a nine-slot tuple of lists into one display list whose order depends on login state.
 * Logged-in users get more slots than guests, plus a conditional one. As a side effect, a
 * logged-in user whose language is not yet synced triggers a background call.
 */
package app.action

import app.dialog.NineTuple
import app.rx.applySchedulers
import io.reactivex.rxkotlin.addTo as disposedBy
import com.belvavex.clp_revamp.language.LocaleManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.text.equals as e

internal class ItemListBuilder(val self: ActionHost, val disposeBag: CompositeDisposable) : Function1<NineTuple, ArrayList<Any?>> {
    override fun invoke(items: NineTuple): ArrayList<Any?> {
        val list = arrayListOf<Any?>()
        // Slots are added in a fixed order, so reordering these calls reorders the rows the list
        // shows.
        if (self.userInfoService.isLoggedIn()) {
            // Logged in
            list.addAll(items.fifth)
            list.addAll(items.sixth)
            list.addAll(items.nine)

            val userInfoService = self.userInfoService
            // Slot eight is skipped only when both email and phone ID are verified. For example,
            // email verified with phone unverified adds it, and an email not yet verified adds it
            // whatever the phone state.
            if (userInfoService.profileData?.emailVerified == true) {
                if (userInfoService.profileData?.phoneIdVerified != true) {
                    list.addAll(items.eight)
                }
            } else {
                list.addAll(items.eight)
            }
            list.addAll(items.second)
            list.addAll(items.seventh)
            list.addAll(items.first)
            list.addAll(items.fourth)

            // Compares case-sensitively, so only exactly "en" maps to "E". Every other language,
            // including "EN", maps to "C".
            if (!userInfoService.languageSynced) {
                val languageCode = if (LocaleManager.language.e("en")) "E" else "C"
                // The result reaches SplashAdsHandler with index 3. The subscription is added to
                // disposeBag, so disposing the bag cancels it.
                Observable.just(Unit)
                    .flatMap(ServiceCallFunction(self, languageCode, 2))
                    .applySchedulers()
                    .subscribeBy(onNext = { SplashAdsHandler(self, 3).invoke(it) })
                    .disposedBy(disposeBag)
            }
        } else {
            // Not logged in
            list.addAll(items.fifth)
            // Guests see slot three, which logged-in users never get, and never see slots six to
            // nine.
            list.addAll(items.third)
            list.addAll(items.second)
            list.addAll(items.first)
            list.addAll(items.fourth)
        }
        return list
    }

}

/** The tuple's slots are the lists the nine home sources emitted. */
@Suppress("UNCHECKED_CAST")
private fun ArrayList<Any?>.addAll(items: Any?) = addAll(items as Collection<Any?>)
