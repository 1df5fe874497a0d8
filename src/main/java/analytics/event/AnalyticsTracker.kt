/*
 * Turns a named event into an ExperienceEvent. track reads the JSON asset named by the bean and
 * picks the entry for the event name. buildPayload flattens that entry into a string map, then
 * adds bean fields, profile, campaign and language values. track then works out page names, builds
 * the event and hands it to Edge.b. One tracker is shared through instanceLazy, so currentPage and
 * previousPage persist across calls. Failures are swallowed and logged only when
 * DebugConfig.enabled.
 */
package analytics.event

import config.DebugConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.api.UserInfoService2
import app.common.language.LanguageManager
import app.log.Logger2
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.belvavex.clp_revamp.MainApplication
import com.belvavex.clp_revamp.analytics.event.bean.AnalyticsEventBean
import com.belvavex.clp_revamp.language.LocaleManager
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import utils.AnalyticsUtils
import logging.ExtensionLogger

class AnalyticsTracker : KoinComponent {

    /**
     * Resolved on first use through the Koin instance from getKoin, then reused by every later
     * buildPayload call.
     */
    private val sessionStateLazy: Lazy<UserInfoService2> = inject()
    /**
     * Both page strings start empty, so the first tracked event reports an empty prev_page_name.
     */
    private var currentPage: String = ""
    private var previousPage: String = ""

    /**
     * Order of writes matters: fixed keys written after putAll replace same-named keys from the
     * asset entry, so an asset "language" value is overwritten by the saved language.
     */
    private fun buildPayload(element: JsonElement, bean: AnalyticsEventBean): HashMap<String, String?> {
        val scid: String = ""
        val data: HashMap<String, String?> = HashMap()
        val jsonStr: String = element.toString()
        val map: HashMap<String, String> = HashMap<String, String>()
        try {
            // Each top-level entry is stored as text, and nested objects become their JSON text;
            // on a parse failure the map stays empty and the keys below are still added.
            val obj: JSONObject = JSONObject(jsonStr)
            val keys = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = obj.get(key).toString()
                map[key] = value
            }
        } catch (e: JSONException) {
            if (DebugConfig.enabled) {
                Logger2.logException(e, "")
            }
        }

        data.putAll(map)
        // Null when the entry has no event_type; asJsonObject throws when the element is not an
        // object, and track's catch absorbs that.
        data["eventType"] = element.asJsonObject.get("event_type")?.asString
        if (bean.errorMessage != null) {
            data["error_message"] = bean.errorMessage
            // error_code is written only together with error_message and falls back to "0".
            data["error_code"] = bean.errorCode ?: "0"
        }
        if (bean.position != null) {
            data["site_section_position"] = bean.position
        }
        if (bean.bannerName != null) {
            data["banner_name"] = bean.bannerName
        }
        if (bean.bannerProduct != null) {
            data["banner_product"] = bean.bannerProduct
        }
        if (bean.linkUrl != null) {
            data["link_url"] = bean.linkUrl
        }
        if (bean.bannerSlot != null) {
            data["banner_slot"] = bean.bannerSlot
        }

        val customerType = "residential"

        val userInfo = sessionStateLazy.value.profileData
        data["ciam_id"] = userInfo?.uid ?: ""
        // The status depends only on whether the profile has a uid.
        data["authentication_status"] = if (userInfo?.uid != null) "loggedIn" else "loggedOut"
        data["ca_number"] = userInfo?.caList?.firstOrNull()?.ca ?: ""
        if (bean.inputValue != null) {
            data["input_value"] = bean.inputValue
        }
        data["customer_type"] =
            if (sessionStateLazy.value.isBusinessUser()) "business" else customerType
        val parameters = sessionStateLazy.value.campaignParams
        // cide wins unless it is empty or missing, so cide "" with cidi "X1" gives campaign_id
        // "X1". The map is cleared afterwards, so only the first event after capture carries
        // campaign fields.
        if (!parameters.isEmpty()) {
            val cide = parameters["cide"] ?: ""
            val cidi = parameters["cidi"] ?: ""

            data["campaign_id"] = if(cide.isEmpty()) cidi else cide
            data["utm_campaign"] = parameters["utm_campaign"] ?: ""
            data["utm_content"] = parameters["utm_content"] ?: ""
            data["utm_source"] = parameters["utm_source"] ?: ""
            data["utm_medium"] = parameters["utm_medium"] ?: ""
            sessionStateLazy.value.campaignParams.clear()
        }
        if (bean.eventLabel != null) {
            data["event_label"] = bean.eventLabel
        }
        // A new Lazy is made on each call; the cast throws if the bound LanguageManager is not a
        // LocaleManager, ending track through its catch.
        val languageManager: Lazy<LanguageManager> = inject()
        data["language"] = (languageManager.value as LocaleManager).getSavedLanguage()
        data["application_type"] = "android"
        data["channel"] = "app"
        data["registration_channel"] = userInfo?.provider?.lowercase() ?: ""
        data["bp_number"] = userInfo?.customFields?.primaryBp ?: scid
        return data
    }

    fun track(eventBean: AnalyticsEventBean) {
        // Empty names return before any asset is read.
        if (eventBean.eventName.length == 0) return
        try {
            // The asset is read and parsed again on every call.
            var str = readAssetText(eventBean.fileName);
            val model = Gson().fromJson(str, JsonObject::class.java)
            // A missing entry throws here and the catch absorbs it, so nothing reaches Edge.b.
            val element = model.get(eventBean.eventName)!!
            val data = buildPayload(element, eventBean)
            val dots = hashMapOf<String, String?>()
            dots["event_id"] = data["event_id"]
            // The stored page string moves to previousPage when it differs from this event's
            // view_name text (a missing view_name gives "null"). It is then rebuilt; for example,
            // language "en", site_section "bills" and view_name "summary" give
            // "acme:en:post-login:bills:summary".
            if (currentPage != data["view_name"].toString()) {
                previousPage = currentPage
            }
            currentPage =
                "acme:" + data["language"] + ":post-login:" + data["site_section"] + ":" + data["view_name"]
            data["prev_page_name"] = previousPage

            val builder = ExperienceEvent.Builder()
            builder.a(data)
            builder.b(dots)
            // A builder can be built only once, and the event needs an XDM schema
            if (builder.b) {
                throw UnsupportedOperationException(
                    "ExperienceEvent - attempted to call methods on ExperienceEvent.Builder after build() was called"
                )
            }
            var experienceEvent: ExperienceEvent? = builder.a
            // When this is null, a warning is logged and null reaches Edge.b; otherwise builder.b
            // is set, so any later use of this builder throws above.
            if (builder.a.b == null) {
                ExtensionLogger.warning(
                    "Edge", "ExperienceEvent",
                    "Unable to create the ExperienceEvent without required 'XdmSchema', use setXdmSchema API to set it."
                )
                experienceEvent = null
            } else {
                builder.b = true
            }
            Edge.b(experienceEvent)
        } catch (e: Exception) {
            if (DebugConfig.enabled) {
                Logger2.logException(e, "")
            }
        }
    }

    /**
     * Injections in this class resolve against the Koin application from AnalyticsUtils.
     */
    override fun getKoin(): Koin = AnalyticsUtils.koinApplication().koin

    companion object {
        /**
         * Synchronized, so concurrent first access still creates a single tracker.
         */
        val instanceLazy: Lazy<AnalyticsTracker> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            SingletonTrackerFactory
        )

        val instance
            get() = this.instanceLazy.value

        /**
         * Reads the whole asset as text. With no MainApplication.instance, input is null and
         * stream!! throws NullPointerException. use closes both the reader and the stream.
         */
        fun readAssetText(fileName: String): String {
            val context = MainApplication.instance
            val input = context?.assets?.open(fileName)

            return input.use { stream ->
                BufferedReader(InputStreamReader(stream!!)).use { reader ->
                    reader.readText()
                }
            }
        }
    }
}
