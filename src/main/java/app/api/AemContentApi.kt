/*
 * Declares Retrofit GET endpoints that run named persisted GraphQL queries on a content server and
 * convert the JSON result into content models for screens, forms, labels, alerts and banners. Each
 * path names a query under graphql/execute.json/clphk-postlogin and appends its parameters as
 * percent-encoded ;name=value pairs. Most of these parameters are a content folder path built from
 * the caller's language code. Paths carry no leading slash, so Retrofit resolves them under the
 * base URL's own path, and every call returns an Observable of the converted model.
 */
package app.api

import com.belvavex.clp_revamp.modules.billing.models.BillingInsightCardResponse
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMCategoryModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMModel
import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.models.ClpFITPickListModel
import com.belvavex.clp_revamp.modules.fit.models.ClpFITSummaryFormModel
import com.belvavex.clp_revamp.modules.fit.models.ClpFITThankPageFormModel
import com.belvavex.clp_revamp.modules.login.models.NameTitleDropdownOptionsModel
import com.belvavex.clp_revamp.modules.login.models.PasswordLessLabelsResponse
import com.belvavex.clp_revamp.modules.rec.models.RECAemModel
import com.belvavex.clp_revamp.modules.splash.models.CXSplashAdsModel
import com.belvavex.clp_revamp.modules.splash.models.ClpBannerModel
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel
import com.belvavex.clp_revamp.modules.splash.models.ClpGlobalAlertModel
import com.belvavex.clp_revamp.modules.splash.models.ClpSlideShowModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Every language and now placeholder is declared encoded = true, so Retrofit inserts the value as
 * written. A slash or semicolon in such a value would split the folder path or start a new query
 * parameter.
 */
interface AemContentApi {
    /**
     * Takes no parameters, so the request URL is the same on every call.
     */
    @GET("graphql/execute.json/clphk-postlogin/slideShow")
    fun getSlideShow(): Observable<ClpSlideShowModel>

    /**
     * Two placeholders fill one folder path: language "en" and surveyType "abc" yield
     * .../contentfragment/en/survey-config/thank-you-page/abc-thank-you-page.
     */
    @GET("graphql/execute.json/clphk-postlogin/getSurveyThankYouPage%3Bpath=/content/dam/clphk-postlogin/contentfragment/{lang}/survey-config/thank-you-page/{surveyType}-thank-you-page")
    fun getSurveyThankYouPage(
        @Path(value = "lang", encoded = true) language: String,
        @Path(value = "surveyType", encoded = true) surveyType: String
    ): Observable<SurveySubmitThankYouPageResponse>

    @GET("graphql/execute.json/clphk-postlogin/forceupdate")
    fun getForceUpdate(): Observable<ClpCheckAppVersionModel>

    /**
     * Retrofit replaces every occurrence of a placeholder, so the single language value fills both
     * folderPath and folderPath1.
     */
    @GET("graphql/execute.json/clphk-postlogin/recGetpurchaseFormList%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/rec-label/purchase-form%3BfolderPath1=/content/dam/clphk-postlogin/contentfragment/{lang}/rec-label/renewable-energy-certificates")
    fun getRecPurchaseFormList(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<RECAemModel>

    @GET("graphql/execute.json/clphk-postlogin/melveNorCategory%3Bpath=/content/dam/clphk-postlogin/contentfragment/{lang}/eco-feed/categories")
    fun getMelveNorCategories(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<MelveNorApiAEMCategoryModel>

    /**
     * The placeholder is named language, not lang, because each annotation value must match its
     * placeholder. The now value is passed to the query as its own parameter, so each distinct
     * value gives a distinct URL.
     */
    @GET("graphql/execute.json/clphk-postlogin/melveNorContentAT%3Bpath=/content/dam/clphk-postlogin/contentfragment/{language}/eco-feed-rule-based/{path}%3Bnow%3D{now}")
    fun getMelveNorContent(
        @Path(value = "language", encoded = true) language: String,
        @Path(value = "path", encoded = true) path: String,
        @Path(value = "now", encoded = true) now: String
    ): Observable<MelveNorApiAEMModel>

    /**
     * From here to getPasswordlessLabels, each query takes only the language, which appears once
     * in its folder path. The exception is applicationForm, where the language fills three folder
     * parameters.
     */
    @GET("graphql/execute.json/clphk-postlogin/fitThankPage%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/fit/thankpage/thankpage")
    fun getFitThankPage(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<ClpFITThankPageFormModel>

    @GET("graphql/execute.json/clphk-postlogin/fitPicklist%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/fit/applicationform/picklist%3B")
    fun getFitPicklist(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<ClpFITPickListModel>

    @GET("graphql/execute.json/clphk-postlogin/fitSubmitPage%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/fit/submitpage/submitpage")
    fun getFitSubmitPage(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<ClpFITSummaryFormModel>

    @GET("graphql/execute.json/clphk-postlogin/applicationForm%3BfolderPath1=/content/dam/clphk-postlogin/contentfragment/{lang}/fit/applicationform/partone%3BfolderPath2=/content/dam/clphk-postlogin/contentfragment/{lang}/fit/applicationform/parttwoandthree%3BfolderPath3=/content/dam/clphk-postlogin/contentfragment/{lang}/fit/applicationform/partfourandfive%3B")
    fun getApplicationForm(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<ClpFITAppFormModel>

    @GET("graphql/execute.json/clphk-postlogin/getNameTitleDropdownOptions%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/dropdown-options/complete-profile-name-title-options")
    fun getNameTitleDropdownOptions(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<NameTitleDropdownOptionsModel>

    @GET("graphql/execute.json/clphk-postlogin/getBillingInsightList%3Bpath=/content/dam/clphk-postlogin/contentfragment/{lang}/billing-insight/billing-insight-list")
    fun getBillingInsightList(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<BillingInsightCardResponse>

    @GET("graphql/execute.json/clphk-postlogin/getCopywritingPasswordless%3Bpath=/content/dam/clphk-postlogin/contentfragment/{lang}/copywriting-configuration/passwordless")
    fun getPasswordlessLabels(
        @Path(value = "lang", encoded = true) language: String
    ): Observable<PasswordLessLabelsResponse>

    /**
     * The language is appended to the query name itself rather than to a folder path: language
     * "en" and now "123" request activeGlobalAlertsen%3Bnow%3D123.
     */
    @GET("graphql/execute.json/clphk-postlogin/activeGlobalAlerts{lang}%3Bnow%3D{now}")
    fun getActiveGlobalAlerts(
        @Path(value = "lang", encoded = true) language: String,
        @Path(value = "now", encoded = true) now: String
    ): Observable<ClpGlobalAlertModel>

    /**
     * Same shape as the alerts query: the language suffixes the splash-ad query name, and now
     * follows as a parameter.
     */
    @GET("graphql/execute.json/clphk-postlogin/activeSplashAd{lang}%3Bnow%3D{now}")
    fun getActiveSplashAd(
        @Path(value = "lang", encoded = true) language: String,
        @Path(value = "now", encoded = true) now: String
    ): Observable<CXSplashAdsModel>

    /**
     * Only bannerType is declared encoded = false, so Retrofit percent-encodes it, turning a slash
     * into %2F. The value therefore stays within one path segment between the language and
     * post-home.
     */
    @GET("graphql/execute.json/clphk-postlogin/BannerByType%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/banner/{bannerType}/post-home%3Bnow%3D{now}")
    fun getPostHomeBanner(
        @Path(value = "lang", encoded = true) language: String,
        @Path(value = "bannerType", encoded = false) bannerType: String,
        @Path(value = "now", encoded = true) now: String
    ): Observable<ClpBannerModel>

    /**
     * Identical to getPostHomeBanner except that the folder path ends in home instead of
     * post-home; both run the BannerByType query and return ClpBannerModel.
     */
    @GET("graphql/execute.json/clphk-postlogin/BannerByType%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/banner/{bannerType}/home%3Bnow%3D{now}")
    fun getHomeBanner(
        @Path(value = "lang", encoded = true) language: String,
        @Path(value = "bannerType", encoded = false) bannerType: String,
        @Path(value = "now", encoded = true) now: String
    ): Observable<ClpBannerModel>
}
