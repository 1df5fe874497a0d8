// Stand-in backend: the AEM GraphQL content queries (labels, banners, alerts, guides, terms,
// slideshow, force-update config, forms), served per language from the "content" part of the data
// file and filtered by their date windows against the `now` parameter.
package backend

import java.time.OffsetDateTime
import java.time.ZonedDateTime

/** The content block [key] in language [lang] (falling back to English). */
@Suppress("UNCHECKED_CAST")
fun Store.cms(key: String, lang: String): Any? = content[key]?.let { (it as? Obj)?.let { m -> m[lang] ?: m["en"] } }
fun Store.cmsObj(key: String, lang: String): Obj = copyOf(cms(key, lang) as? Obj ?: obj())
@Suppress("UNCHECKED_CAST")
fun Store.cmsList(key: String, lang: String): List<Obj> = copyOf((cms(key, lang) as? List<Obj>) ?: emptyList())

/** Sets every key in [keys] that [o] lacks to "" (for models whose String fields are required). */
fun withKeys(o: Obj, keys: String): Obj { keys.split(' ').filter { it.isNotEmpty() }.forEach { o.putIfAbsent(it, "") }; return o }

private fun instant(v: String?): Long? = v?.trim()?.takeIf { it.isNotEmpty() }?.let { t ->
    runCatching { OffsetDateTime.parse(t).toInstant().toEpochMilli() }.getOrNull()
        ?: runCatching { ZonedDateTime.parse(t).toInstant().toEpochMilli() }.getOrNull()
        ?: parseDay(t)?.let { epochMillis(it) }
}

/** Items whose [start]..[end] window holds `now` (the query's now parameter, else the clock). */
fun AemQuery.active(items: List<Obj>, start: String, end: String): List<Obj> {
    val now = instant(params["now"]?.replace(' ', '+')) ?: System.currentTimeMillis()
    return items.filter { (instant(it.s(start)) ?: Long.MIN_VALUE) <= now && now <= (instant(it.s(end)) ?: Long.MAX_VALUE) }
}

private val TNC_KEYS = mapOf(
    "biometricsTnC" to "biometricsTermsAndConditionsByPath", "autopayTnC" to "autopayTermsAndConditionsByPath",
    "eBillTnC" to "ebillTermsAndConditionsByPath", "profileCreationEBillTnC" to "ebillTermsAndConditionsByPath",
    "profileCreationInfoTnC" to "ebillTermsAndConditionsByPath", "groupBillTnc" to "ebillTermsAndConditionsByPath",
    "eeusAppTnc" to "ebillTermsAndConditionsByPath", "eeusLandingTnc" to "ebillTermsAndConditionsByPath",
    "projectedConsumptionTnc" to "consumptionTermsAndConditionsByPath", "consumptionDownloadTnc" to "consumptionTermsAndConditionsByPath",
    "consumptionHistoryNote" to "consumptionNotesByPath", "energySavingNote" to "consumptionNotesByPath", "projectedConsumptionNote" to "consumptionNotesByPath")

fun Routes.aemRoutes() {
    for ((name, key) in TNC_KEYS) aem(name) { c, q ->
        val html = c.store.cms("tnc", q.lang)?.let { (it as Obj).s(name) }.orEmpty()
        val item: Obj = if (key == "biometricsTermsAndConditionsByPath") obj("termsAndConditions" to obj("html" to html)) else obj("content" to obj("html" to html))
        obj("data" to obj(key to obj("item" to item)))
    }
    aem("billBreakdownInfo") { c, q ->
        val b = c.store.cmsObj("billBreakdownInfo", q.lang)
        for (k in listOf("introduction", "energyChargeDescription", "fuelCostAdjustmentDescription", "othersDescription")) b[k] = obj("plaintext" to b.s(k))
        obj("data" to obj("billBreakdownInfoByPath" to obj("item" to b)))
    }
    aem("getFeedInTariffDashboardPageInfo") { c, q ->
        val items = c.store.cmsList("fitDashboard", q.lang).onEach { it["noteContext"] = obj("plaintext" to it.s("noteContext")) }
        obj("data" to obj("feedInTariffDashboardList" to obj("items" to items)))
    }
    aem("slideShow") { c, _ ->
        // one list of every language's slides: the app picks them by the language folder of their paths
        val items = c.store.content.o("slideshow").keys.flatMap { c.store.cmsList("slideshow", it) }.mapIndexed { i, s ->
            obj("_path" to s.s("_path"), "pageTitle" to s.s("pageTitle"), "orderNumber" to (s["orderNumber"] ?: (i + 1).toDouble()),
                "visuals" to obj("_path" to s.s("image")), "pageDescription" to obj("html" to "<p>${s.s("description")}</p>", "plaintext" to s.s("description")))
        }.sortedBy { it.d("orderNumber") }
        obj("data" to obj("slideShowModelList" to obj("items" to items)))
    }
    aem("forceupdate") { c, _ -> obj("data" to obj("forceUpdateModelByPath" to obj("item" to c.store.content.o("forceUpdate")))) }
    aem("getSurveyThankYouPage") { c, q ->
        val type = q.params["path"]?.substringAfterLast('/')?.removeSuffix("-thank-you-page").orEmpty()
        val p = (c.store.cms("surveyThankYou", q.lang) as? Obj)?.let { it[type] ?: it["default"] } as? Obj ?: obj()
        obj("data" to obj("config" to obj("content" to obj("content" to obj("html" to p.s("html")), "image" to obj("_path" to p.s("image")), "title" to p.s("title"), "updateTime" to p.s("updateTime")))))
    }
    aem("recGetpurchaseFormList") { c, q ->
        val r = c.store.cmsObj("rec", q.lang)
        val hof = withKeys(r.o("hallOfFame"), "_path search hallOfFame thankyouContenTwo duration top15Purchasers thankyouContentOne yourapplicationNumber customerNameZh customerNameEn recedit recnext recregisteredcustomername certificatenumber recaddservice recebill thankyouTitle")
        for (k in listOf("certificateImageCh", "certificateimagech2023", "certificateImageEn2023", "certificateImageEn", "thankyouImg")) hof[k] = obj("_path" to hof.s(k))
        hof["recnotes"] = hof.strs("recnotes").map { obj("html" to it) }
        val form = withKeys(r.o("purchaseForm"), "_path recimportantnotes recconfirmemailaddress recemailaddress recmobilephone reccontactperson reccustomerinformation recexpirydate reccardholdername reccreditcardtype reccardnumber reccreditcarddetails recpaymentmethod recpurchaserelatedinformation recchinese recenglish reccertificatelanguage rectotalprice recpurchaseformtitle recpurchasequantity rectermsofpurchase reconeoffpurchase recpurchaseinformation recrate recmonthlypurchase recnoofmonth recaccountnumber recpurchaseinformationsummary")
        obj("data" to obj("hallOfFameAndOtherModelList" to obj("items" to listOf(hof)), "purchaseFormModelList" to obj("items" to listOf(form))))
    }
    aem("melveNorCategory") { c, q -> obj("data" to obj("melveNorCategoryModelList" to obj("items" to c.store.cmsList("ecoFeedCategories", q.lang)))) }
    aem("melveNorContentAT") { c, q ->
        val path = q.params["path"]?.substringAfter("eco-feed-rule-based/", "").orEmpty()
        val articles = q.active(c.store.cmsList("ecoFeed", q.lang), "startDateTime", "endDateTime")
            .filter { a -> path.isEmpty() || a.strs("pages").isEmpty() || a.strs("pages").any { path.startsWith(it) } }
            .map { a -> a.also { it.remove("pages"); it["bannerImage"] = obj("_path" to it.s("bannerImage")); it["categories"] = it.list("categories") } }
        obj("data" to obj("melveNorPageModelList" to obj("items" to listOf(obj("articleList" to articles)))))
    }
    aem("fitThankPage") { c, q ->
        val it = withKeys(c.store.cmsObj("fitThankPage", q.lang), "appNum residentialText businessLinkUrl appTipsAndNumber pageTitle backButtonText businessText residentialLinkUrl purchasingErc ebillLinkUrl")
        it["imageUrl"] = obj("_path" to it.s("imageUrl")); it["ebillImage"] = obj("_path" to it.s("ebillImage"))
        obj("data" to obj("fitThankPageModelList" to obj("items" to listOf(it))))
    }
    aem("fitPicklist") { c, q -> obj("data" to obj("fitRadioModelList" to obj("items" to c.store.cmsList("fitPicklist", q.lang)))) }
    aem("fitSubmitPage") { c, q ->
        obj("data" to obj("fitSubmitPageModelList" to obj("items" to listOf(withKeys(c.store.cmsObj("fitSubmitPage", q.lang),
            "backButtonText submitPageTitle part1Title edit registeredCustomerNameEN registeredCustomerNameZH emailAddress installationLocation capacity totalCapacity renewableTechnology electricityOutput installationCompletion gridConnectionAgreementRefNo part3Title installRenewableEnergy")))))
    }
    aem("applicationForm") { c, q ->
        val f = c.store.cmsObj("fitApplicationForm", q.lang)
        obj("data" to obj("fitApplicationFirstPartModelList" to obj("items" to listOf(f.o("first"))),
            "fitApplicationSecondAndThirdPartModelList" to obj("items" to listOf(f.o("secondAndThird"))),
            "fitApplicationFourthAndFifthPartModelList" to obj("items" to listOf(f.o("fourthAndFifth")))))
    }
    aem("getNameTitleDropdownOptions") { c, q -> obj("data" to obj("dropdownOptionsModelList" to obj("items" to c.store.cmsList("nameTitles", q.lang)))) }
    aem("getBillingInsightList") { c, q ->
        val items = c.store.cmsList("billingInsights", q.lang).map { i ->
            i.also { it["metadata"] = obj("stringMetadata" to listOf(obj("name" to "id", "value" to it.s("id")))); it.remove("id"); it["replaceValues"] = emptyList<String>() }
        }
        obj("data" to obj("data" to obj("billInsightModelList" to obj("items" to items))))
    }
    aem("getCopywritingPasswordless") { c, q -> obj("data" to obj("data" to obj("item" to c.store.cmsObj("passwordlessLabels", q.lang)))) }
    aem("passwordlessNotification") { c, q ->
        val n = c.store.cmsObj("passwordlessNotification", q.lang)
        obj("data" to obj("passwordlessNotificationByPath" to obj("item" to obj("content" to n.s("content"), "enable" to n.b("enable")))))
    }
    aem("activeGlobalAlerts") { c, q ->
        val items = q.active(c.store.cmsList("globalAlerts", q.lang), "scheduleStartDateTime", "scheduleEndDateTime").map { a ->
            val text = a.s("description")
            obj("_path" to a.s("_path"), "subject" to a.s("subject"), "description" to obj("html" to "<p>$text</p>",
                "json" to listOf(obj("nodeType" to "paragraph", "content" to listOf(obj("nodeType" to "text", "value" to text, "content" to emptyList<String>(),
                    "data" to obj("href" to a.s("link"), "target" to "_blank"), "startIndex" to 0, "endIndex" to text.length))))),
                "scheduleStartDateTime" to a.s("scheduleStartDateTime"), "scheduleEndDateTime" to a.s("scheduleEndDateTime"), "alertBoxColor" to a.s("alertBoxColor"),
                "isShowWeb" to a.strs("isShowWeb"), "isShowApp" to a.strs("isShowApp"))
        }
        obj("data" to obj("globalAlertModelList" to obj("items" to items)))
    }
    aem("activeSplashAd") { c, q ->
        val items = q.active(c.store.cmsList("splashAds", q.lang), "effectiveStartDateTime", "effectiveEndDateTime").map { a ->
            obj("_path" to a.s("_path"), "appTargetUrl" to obj("_path" to a.s("appTargetUrl")), "appExternalTargetUrl" to a.s("appExternalTargetUrl"),
                "appImage" to obj("_path" to a.s("appImage")), "effectiveStartDateTime" to a.s("effectiveStartDateTime"), "effectiveEndDateTime" to a.s("effectiveEndDateTime"))
        }
        obj("data" to obj("splashAdModelList" to obj("items" to items)))
    }
    aem("BannerByType") { c, q ->
        val folder = q.params["folderPath"].orEmpty()
        if (folder.endsWith("staticbanner")) {
            val items = q.active(c.store.cmsList("staticBanners", q.lang), "effectiveStartDateTime", "effectiveEndDateTime").map { obj("order" to it.i("order"), "bannerImageUrl" to obj("_path" to it.s("image"))) }
            return@aem obj("data" to obj("bannerMappingModelList" to obj("items" to items)))
        }
        val place = folder.substringAfterLast('/')
        val type = folder.substringAfter("/banner/", "").substringBefore('/')
        val items = q.active(c.store.cmsList("banners", q.lang), "effectiveStartDateTime", "effectiveEndDateTime")
            .filter { (it.s("place").isEmpty() || it.s("place") == place) && (it.s("type").isEmpty() || it.s("type") == type) }
            .map { b -> obj("order" to b.i("order"), "_path" to b.s("_path"), "bannerName" to b.s("bannerName"), "bannerCaption" to b.s("bannerCaption"),
                "bannerImageUrl" to obj("_path" to b.s("image")), "deepLinkUrl" to b.s("deepLinkUrl"), "effectiveStartDateTime" to b.s("effectiveStartDateTime"),
                "effectiveEndDateTime" to b.s("effectiveEndDateTime"), "appOpenExtBrowser" to b.b("appOpenExtBrowser")) }.sortedBy { it.i("order") }
        obj("data" to obj("bannerMappingModelList" to obj("items" to items)))
    }
    aem("getContentLinkServiceGuide") { c, q -> guide(c, q, "serviceGuide", "linkServiceGuideByPath", "linkServiceGuideBanner") }
    aem("getContentMoveInGuide") { c, q -> guide(c, q, "moveInGuide", "moveInGuideByPath", "moveInGuideBanner") }
    aem("getContentGetStartedGuide") { c, q -> guide(c, q, "getStartedGuide", "getStartedGuideByPath", "getStartedGuideBanner") }
    aem("getIDTypeMappingInfo") { c, q -> obj("data" to obj("idTypeMappingModelList" to obj("items" to listOf(c.store.cmsObj("idTypeMapping", q.lang))))) }
    aem("districtAddressToolTip") { c, q -> obj("data" to obj("districtAddressToolTipByPath" to obj("item" to c.store.cmsObj("districtTooltip", q.lang)))) }
    aem("getAFSButtonList") { c, q ->
        val place = q.params["path"]?.substringAfter("apply-for-service-banner/", "").orEmpty()
        // a button with an audience is for those kinds of customer only (ProfileRoutes' accountType)
        val type = c.userOrNull?.let { c.accountType(it) }
        val buttons = c.store.cmsList("applyForService", q.lang).filter { (it.s("place").isEmpty() || it.s("place") == place) && (type == null || it.strs("audience").isEmpty() || type in it.strs("audience")) }.map { menuButton(it) }
        obj("data" to obj("applyForServiceConfigurationByPath" to obj("item" to obj("buttonList" to buttons, "maximumNumber" to buttons.size))))
    }
    aem("getDiscoverButtonList") { c, q ->
        val page = q.params["path"]?.substringAfter("discover-settings/", "").orEmpty()
        val sections = c.store.cmsList("discover", q.lang).map { s -> obj("sectionName" to s.s("sectionName"), "buttonList" to s.list("buttons").filter { it.s("page").isEmpty() || it.s("page") == page }.map { menuButton(it) }) }
        obj("data" to obj("pageModelByPath" to obj("item" to obj("pageName" to page, "sectionList" to sections))))
    }
}

/** The eco feed lists of the content service (app/api/ExtendedApi.kt, eco-feed/...), per language. */
fun Routes.ecoFeedRoutes() {
    for (feed in listOf("magazine", "primary", "secondary", "tertiary", "quaternary", "deals")) get("/eco-feed/$feed") { c ->
        val lang = c.lang(c.p("lang"))
        val f = c.store.content.o("ecoFeedService")
        // A customer's lists follow the customer's kind of account (RT or NRT); id is the customer's id.
        val id = c.s("id")
        val cust = c.store.profiles.firstOrNull { it.s("uid") == id }?.let { c.store.customer(it.s("bp")) } ?: c.store.customer(id)
        val audience = cust?.s("accountType")?.take(3)
        val posts = f.list("posts").filter { p ->
            feed in p.strs("feeds") && (parseDay(p.s("Expiry"))?.isBefore(today()) != true) &&
                (audience == null || p.s("audience").isEmpty() || p.s("audience") == audience)
        }.map { p ->
            val t = copyOf((p[lang] ?: p["en"]) as Obj)
            t += obj("CategoryID" to p.s("CategoryID"), "Expiry" to p.s("Expiry"), "EcoPointCategory" to p.s("EcoPointCategory"), "EcoPoint" to p.s("EcoPoint"),
                "WebLink" to p.s("WebLink"), "AppLink" to p.s("AppLink"), "AppDeepLink" to p.s("AppDeepLink"), "ListingLargeBanner" to obj("MediaUrl" to p.s("LargeBanner")),
                "ListingSmallBanner" to obj("MediaUrl" to p.s("SmallBanner")), "ContentBanner" to obj("MediaUrl" to p.s("LargeBanner")), "ItemId" to p.s("ItemId"),
                "ProductLink" to p.s("ProductLink"), "SKU" to p.s("SKU"), "ProductID" to p.s("ProductID"), "TemplateId" to "post")
            t
        }
        val cats = f.list("categories").filter { cat -> posts.any { it.s("CategoryID") == cat.s("ItemId") } }.map { cat ->
            obj("ListingMaxEcoFed" to f.i("listingMax"), "DisplayName" to ((cat[lang] ?: cat["en"]) as String), "Url" to "/eco-feed/$feed/${cat.s("ItemId")}",
                "ItemId" to cat.s("ItemId"), "TemplateName" to "category", "TemplateId" to "category", "Category" to cat.s("ItemId"))
        }
        obj("MelveNorCategories" to cats, "Configuration" to obj("ItemId" to feed, "DisplayName" to feed.replaceFirstChar { it.uppercase() }, "TemplateId" to "configuration",
            "ListingMaxEcoFed" to f.i("listingMax"), "TemplateName" to "configuration", "Url" to "/eco-feed/$feed"), "MelveNorPosts" to posts)
    }
}

private fun guide(c: Call, q: AemQuery, key: String, byPath: String, banner: String): Obj {
    val g = c.store.cmsObj(key, q.lang)
    for (k in listOf("Mobile", "Web", "Ipad")) g["$banner$k"] = obj("_path" to g.s("banner"))
    g.remove("banner")
    return obj("data" to obj(byPath to obj("item" to g)))
}

/** MenuButton of the discover and apply-for-service lists. */
fun menuButton(b: Obj): Obj = obj("buttonImageUrl" to obj("_path" to b.s("image")), "buttonLandingUrl" to b.s("link"), "buttonName" to b.s("name"),
    "type" to b.s("type"), "browserType" to b.s("browserType"), "hideButton" to b.b("hide"),
    "metadata" to obj("stringMetadata" to listOfNotNull(obj("name" to "aosId", "value" to b.s("aosId")),
        b.sOrNull("serviceablityId")?.let { obj("name" to "serviceablityId", "value" to it) })), "linkOptional" to b.s("linkOptional"))
