/*
 * Loads the eco feed posts for a section kind, drops the expired ones and turns each post into a
 * list item with a point badge, an image, texts, tagging strings and a click action, and later
 * carries out that click. fetchApiModel picks the feed request by kind and language. fetchMelveNor
 * filters and caps the posts and maps them through the stateless companion helpers, which the
 * section mapper also reuses. handleClick tracks the chosen event and routes it.
 * fetchVelvivelPointStatus chains the points status call into VelvivelStatusLoader, which reads
 * this instance's services.
 */
package melvenor

import app.api.AccountApi
import app.api.ExtendedApi
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.rx.RxUtils
import app.tracking.Trackers
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategory
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorConfiguration
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorItemType
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPost
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.services.api.Bodys
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Holds the services the feed and points calls go through; the router is used only by handleClick.
 */
class MelveNorInteractor(
        val userInfoService: UserInfoService2,
        val clpService: AccountApi,
        val sitecoreService: ExtendedApi,
        val router: MainRouter,
        val clpCommonInteractor: ClpCommonInteractor
) {

    companion object {
        /** Keeps the posts whose expiry date (yyyy-MM-dd...) has not passed; a post without one stays. */
        val mapMelvenorApiModelToFiltedPost: (MelveNorApiModel) -> MelveNorApiModel = { model ->
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            model.copy(melveNorPosts = model.melveNorPosts.filter { it.expiry.isEmpty() || it.expiry.take(10) >= today })
        }


        fun getCategoryDisplayName(categoryList: List<MelveNorCategory>, item: MelveNorPost): String {
            // Keeps only letters, digits and hyphens, so an ID such as {AB-12} becomes AB-12
            // before the case-insensitive match against itemID; with no match or an empty list the
            // result is an empty string.
            val cleanCategory = item.categoryID.replace("[^A-Za-z0-9-]".toRegex(), "")
            val filterList = categoryList.filter {
                it.itemID.equals(cleanCategory, ignoreCase = true)
            }.map {
                it.displayName
            }.firstOrNull() ?: ""
            return filterList
        }
        fun getCategoryName(categoryList: List<MelveNorCategory>, item: MelveNorPost): String {
            // Same lookup as getCategoryDisplayName, but it returns the matched entry's category
            // field.
            val cleanCategory = item.categoryID.replace("[^A-Za-z0-9-]".toRegex(), "")
            val filterList = categoryList.filter {
                it.itemID.equals(cleanCategory, ignoreCase = true)
            }.map {
                it.category
            }.firstOrNull() ?: ""
            return filterList
        }

        fun resolveItemType(item: MelveNorPost): MelveNorItemType {
            var itemType : MelveNorItemType = MelveNorItemType.NotPointRelated()
            // Matching is exact and case-sensitive: only Earn and Burn carry the raw ecoPoint
            // string into the type; any other value, including an empty one, stays
            // NotPointRelated.
            when (item.ecoPointCategory) {
                "Earn" -> {
                    itemType = MelveNorItemType.EarnPoint(item.ecoPoint)
                }
                "Burn" -> {
                    itemType = MelveNorItemType.BurnPoint(item.ecoPoint)
                }
            }
            return itemType
        }

        /**
         * Picks the first non-empty target in the order productLink, appLink, webLink, then a
         * detail page built from itemID; each later step runs only while the event is still None,
         * and an item with none of these gives None.
         */
        fun buildClickEvent(item: MelveNorPost, i: Int, tagEvent: String, cateName: String): MelveNorClickEvent {
            var clickEvent : MelveNorClickEvent = MelveNorClickEvent.None()
            var t = ""
            // tagEvent is a format pattern filled with itemID, category display name and position;
            // an empty pattern leaves the tagging empty, which handleClick treats as no tracking.
            if (tagEvent.isNotEmpty()){ t = String.format(tagEvent, item.itemID, cateName, i.toString())}

            item.productLink?.let {
                if (it.isNotEmpty()) {
                    // Adds the in-app flag as a new query or an extra parameter: a/b becomes
                    // a/b?inapp=true, while a/b?x=1 becomes a/b?x=1&inapp=true.
                    val suffix  = if (it.contains("?")) "&inapp=true" else "?inapp=true"
                    clickEvent = MelveNorClickEvent.WebLink(url = it + suffix, tagging = t)
                }
            }
            if (clickEvent is MelveNorClickEvent.None) {
                item.appLink?.let {
                    if (it.isNotEmpty()) {
                        // App links are passed on without the in-app suffix.
                        clickEvent = MelveNorClickEvent.AppLink(url = it, tagging = t)
                    }
                }
            }
            if (clickEvent is MelveNorClickEvent.None) {
                item.webLink?.let {
                    if (it.isNotEmpty()) {
                        val suffix  = if (it.contains("?")) "&inapp=true" else "?inapp=true"
                        clickEvent = MelveNorClickEvent.WebLink(url = it + suffix, tagging = t)
                    }
                }
            }
            if (clickEvent is MelveNorClickEvent.None) {
                if (item.itemID.isNotEmpty()) {
                    // The {id} placeholder is filled with the item ID; the template already
                    // carries inapp=true in its own query.
                    val url = "https://services.example/{language}/eco-feed/details.aspx?token={token}&target=&from=hk_app&type=app&locale={language}&utype={utype}&inapp=true&id={id}"
                        .replace("{id}", item.itemID!!)

                    clickEvent = MelveNorClickEvent.EcoDetail(url = url, tagging = t)
                }
            }
            return clickEvent
        }
    }

    /** The customer's Velvivel points status: linked (with the balance), linked before or unlinked. */
    fun fetchVelvivelPointStatus(contractAccount: String): Observable<VelvivelPointStatus> =
        RxUtils.applySchedulers(clpService.getVelvivelPointStatus(Bodys.VelvivelPointStatus(contractAccount)))
            .flatMap(VelvivelStatusLoader(Ref.ObjectRef(), this))

    fun fetchMelveNor(input: String, type: MelveNorCategory2): Observable<List<HorizontalSectionComponent.MelveNorChildItem>> {
        // Expired posts are removed before the cap, so listingMaxEcoFed counts only live posts; a
        // cap of 0 yields an empty list.
        return RxUtils.applySchedulers(fetchApiModel(input, type)).map(mapMelvenorApiModelToFiltedPost).map {
            it.melveNorPosts.take(it.melveNorConfiguration.listingMaxEcoFed).mapIndexed { i, post ->
                val itemType = resolveItemType(post)
                val cateName = getCategoryDisplayName(it.melveNorCategories,post)
                var tagAction = "";
                var tagEvent = ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.SmartShoppingdMelveNorImpEvent)
                var tagEvent2 = ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.SmartShoppingMelveNorClickEvent)

                // Only the Deals kind sets a tag action (the category name) and switches both
                // tagging patterns; other kinds keep the defaults and an empty tag action.
                if (type == MelveNorCategory2.Deals) {
                    tagAction = getCategoryName(it.melveNorCategories,post)
                    tagEvent = ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.SmartShoppingDealsYouLoveImpEvent)
                    tagEvent2 = ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.SmartShoppingDealsYouLoveClickEvent)
                }

                // Positions are 1-based in both the click tagging and the impression tagging.
                val clickEvent = buildClickEvent(post, i + 1, tagEvent2, cateName)

                var t = String.format(tagEvent, post.itemID, cateName, (i + 1).toString())

                // A point value that is empty or not a whole number is shown as 0.
                HorizontalSectionComponent.MelveNorChildItem("", itemType, post.ecoPoint.toIntOrNull()?:0, post.listingSmallBanner.mediaURL, post.title, post.description, clickEvent, tagAction, t)
            }
        }
    }

    fun fetchApiModel(input: String, type: MelveNorCategory2): Observable<MelveNorApiModel> {
        // Any current language containing en maps to en; everything else falls back to zh.
        val language = if (LocaleManager.currentLanguage.contains("en"))
            "en"
        else "zh"

        // Every branch sends the same dictionary from clpCommonInteractor; a failed request is
        // swallowed and replaced by a model with empty lists and blank configuration, so callers
        // get an empty feed instead of an error.
        return (when (type) {
            MelveNorCategory2.Magazine -> {
                sitecoreService.getMelveNorDefault(language , clpCommonInteractor.melveNorDictionary())
            }
            MelveNorCategory2.Primary -> {
                sitecoreService.getMelveNorPrimary(input, language , clpCommonInteractor.melveNorDictionary())
            }
            MelveNorCategory2.Secondary -> {
                sitecoreService.getMelveNorSecondary(input, language , clpCommonInteractor.melveNorDictionary())
            }
            MelveNorCategory2.Tertiary -> {
                sitecoreService.getMelveNorTertiary(input, language , clpCommonInteractor.melveNorDictionary())
            }
            MelveNorCategory2.Quaternary -> {
                sitecoreService.getMelveNorQuaternary(input, language , clpCommonInteractor.melveNorDictionary())
            }
            MelveNorCategory2.Deals -> {
                sitecoreService.getMelveNorByInput(input, language , clpCommonInteractor.melveNorDictionary())
            }
            // The list screen's kinds (eco points, before and after log-in) read the default feed.
            else -> sitecoreService.getMelveNorDefault(language, clpCommonInteractor.melveNorDictionary())
        }).onErrorReturnItem(MelveNorApiModel(emptyList(), MelveNorConfiguration("","","",0,"",""), emptyList()))
    }

    /**
     * Tracking fires only when the tagging string is non-empty, and before navigation; a None
     * event does nothing.
     */
    fun handleClick(event: MelveNorClickEvent) {
        if (event is MelveNorClickEvent.WebLink) {
            if(event.tagging.isNotEmpty()) Trackers.trackEvent(event.tagging, ClpTaggingUtils.getParameters())
            router.navigateTo(MainRoute.Webview(event.url))
        }
        if (event is MelveNorClickEvent.AppLink) {
            // A deep link that fails to parse or load is caught and only printed, so the click has
            // no further effect.
            try {
                if(event.tagging.isNotEmpty()) Trackers.trackEvent(event.tagging, ClpTaggingUtils.getParameters())
                val uriData = android.net.Uri.parse(event.url)
                DeepLinkUtils.load(uriData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (event is MelveNorClickEvent.EcoDetail) {
            if(event.tagging.isNotEmpty()) Trackers.trackEvent(event.tagging, ClpTaggingUtils.getParameters())
            router.navigateTo(MainRoute.Webview(event.url))
        }
    }
}
