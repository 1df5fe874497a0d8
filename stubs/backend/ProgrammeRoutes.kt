// Stand-in backend: Feed-in Tariff, Renewable Energy Certificates, EEUS rebates, Velvivel SSO and
// satisfaction surveys.
package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private const val R = "/ts1/ms/renew"
private val DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/** The stand-in's application states as the FIT progress page's codes name them. */
private val FIT_STATUS = mapOf("Submitted" to "APPL_RECEIVED", "Approved" to "APPL_COMP")

/** Each hour's share of a day's solar generation: none at night, most at noon. */
private val SUN_SHARE = (0 until 24).map { maxOf(0.0, Math.sin(Math.PI * (it - 6) / 12)) }.let { w -> w.map { it / w.sum() } }

/** A yyyyMMddHHmmss time (Hong Kong) in epoch milliseconds, as the letter list gives it. */
private fun epochMillisOf(stamp: String): Long =
    LocalDateTime.parse(stamp, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).atZone(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()

fun Call.fitAccounts(u: Obj): List<Obj> = store.accountsOf(u).filter { it["fit"] != null || store.applications.any { ap -> ap.s("kind") == "fit" && ap.s("ca") == it.s("ca") } }

/** Generation of one FIT meter on [day], spread from its daily average by a fixed pattern. */
fun fitKwh(a: Obj, loc: Obj, day: LocalDate): Double {
    val avg = loc.d("kwhPerDay").takeIf { it > 0 } ?: a.o("fit").d("kwhPerDay").takeIf { it > 0 } ?: 10.0
    val season = 0.75 + 0.5 * Math.sin((day.dayOfYear - 80) / 365.0 * 2 * Math.PI).coerceAtLeast(-0.5)
    val swing = 0.7 + ((("${loc.s("locationID")}$day").hashCode() and 0x7fffffff) % 600) / 1000.0
    return Math.round(avg * season * swing * 100) / 100.0
}

/** The discover CasItem (CaListResponse) of an account. */
fun Call.discoverCa(a: Obj): Obj {
    val c = store.customerOf(a); val v = a.o("velvivel")
    return obj("category" to a.s("category"), "ca" to a.s("ca"), "address" to addressLine(a.o("address"), lang()), "chiAddress" to a.o("address").s("zh"),
        "engAddress" to a.o("address").s("en"), "type" to "ca", "isIDVerified" to (c.s("idStatus") == "Verified"), "idType" to c.s("idType"),
        "idNumber" to mask(c.s("idNumber")), "status" to a.s("status"), "velvivelAccountName" to v.s("name"), "velvivelId" to v.s("id"),
        "velvivelPoint" to v.s("points"), "velvivelEmail" to v.s("email"), "isSelected" to false)
}

fun Routes.programmeRoutes() {
    // ---- Feed-in Tariff ----
    get("$R/fit/calist") { c ->
        val u = c.user; val cust = c.store.customer(u.s("bp"))
        ok(obj("idVerifiedStatus" to (cust?.s("idStatus") ?: "Unsubmitted"), "userType" to (cust?.s("accountType") ?: "RT"),
            "caList" to c.store.accountsOf(u).filter { it.s("status") != "Moveout" }.map { a ->
                obj("ca" to a.s("ca"), "type" to "ca", "isIDVerified" to (cust?.s("idStatus") == "Verified"), "status" to a.s("status"),
                    "address" to addressLine(a.o("address"), c.lang()), "engAddress" to a.o("address").s("en"), "chiAddress" to a.o("address").s("zh"),
                    "addressObject" to addressObject(a), "moveInDate" to a.s("moveInDate"), "moveOutDate" to a.s("moveOutDate"))
            }))
    }
    get("$R/fit/calist-unfilter") { c -> ok(obj("caList" to c.store.accountsOf(c.user).map { c.discoverCa(it) })) }
    get("$R/fit/calist/all-applications") { c -> ok(obj("caList" to c.fitAccounts(c.user).map { c.discoverCa(it) })) }
    post("$R/fit/customer-info-query") { c ->
        val a = c.ownCa(); val cust = c.store.customerOf(a)
        ok(obj("buildTypes" to c.store.data.list("fitBuildTypes"), "chineseName" to cust.s("chiName"), "contractAccount" to a.s("ca"), "email" to cust.s("email"),
            "englishName" to cust.s("engName"), "faxNo" to "", "locationItemBOList" to a.o("fit").list("locations").map {
                obj("locationDescription" to it.s("locationDesc"), "locationID" to it.s("locationID"), "locationType" to it.s("locationType"))
            }, "mobileNumber" to cust.s("mobile"), "moveInDate" to a.s("moveInDate"), "moveoutDate" to a.s("moveOutDate"), "rateCategory" to a.s("rateCategory"),
            "telephone" to cust.s("landline"), "title" to cust.s("title")))
    }
    post("$R/fit/submit") { c ->
        val u = c.user
        val ca = c.p("ca") ?: c.p("contractAccount") ?: c.store.accountsOf(u).firstOrNull()?.s("ca") ?: fail(102003, "No contract account")
        val a = c.ownCa(ca)
        val ref = c.store.nextRef("FIT")
        c.store.applications += obj("ref" to ref, "kind" to "fit", "uid" to u.s("uid"), "ca" to a.s("ca"), "status" to "Submitted", "date" to stampNow(),
            "fields" to c.form.toMutableMap<String, Any?>().also { it.putAll(c.bodyObj) }, "files" to c.files.map { it.fileName })
        ok(obj("applicationRefNo" to ref))
    }
    post("$R/fit/dashboard") { c ->
        val a = c.ownCa(c.need("caNo")); val locs = a.o("fit").list("locations")
        if (locs.isEmpty()) return@post ok(obj("consumptionData" to emptyList<Obj>(), "displayFitDashboard" to "N", "fitLetterAvailable" to "N",
            "fitApplicationIndicator" to (if (c.store.applications.any { it.s("kind") == "fit" && it.s("ca") == a.s("ca") }) "Y" else "N"), "inServiceCheck" to "N"))
        val mode = c.s("mode").ifEmpty { "D" }
        val start = parseDay(c.p("startDate")?.let { if (it.length == 7 && it[2] == '/') "01/$it" else it }) ?: today().minusDays(30)
        val periods: List<Pair<LocalDate, LocalDate>> = if (mode == "D") (0 until 30).map { start.plusDays(it.toLong()) }.filter { it.isBefore(today()) }.map { it to it }
            else (0 until 12).map { start.withDayOfMonth(1).plusMonths(it.toLong()) }.filter { it.isBefore(today()) }.map { it to it.plusMonths(1).minusDays(1) }
        fun row(loc: Obj, f: String, t: String, kwh: Double) = obj("contractAccount" to a.s("ca"), "startdate" to f, "enddate" to t, "slideEnddate" to t,
            "meterNumber" to loc.s("meterNumber"), "meterType" to loc.s("meterType"), "reTech" to loc.s("reTech"), "locationID" to loc.s("locationID"),
            "locationDesc" to loc.s("locationDesc"), "kwhtotal" to money(kwh), "validateStatus" to "Y")
        // the trend ("H"): the hours of one day (the day asked for, else yesterday), its generation spread over the daylight
        val day = parseDay(c.p("startDate")) ?: today().minusDays(1)
        val data = if (mode == "H") locs.flatMap { loc -> (0 until 24).map { h -> (day.format(YMD) + "%02d0000".format(h)).let { at -> row(loc, at, at, fitKwh(a, loc, day) * SUN_SHARE[h]) } } }
        else locs.flatMap { loc ->
            periods.map { (f, t) ->
                row(loc, stamp(f), stamp(t), generateSequence(f) { it.plusDays(1) }.takeWhile { !it.isAfter(t) && it.isBefore(today()) }.sumOf { fitKwh(a, loc, it) })
            }
        }
        val locList = locs.map { obj("locationID" to it.s("locationID"), "locationDesc" to it.s("locationDesc"), "meterNumber" to it.s("meterNumber"), "meterType" to it.s("meterType"), "reTech" to it.s("reTech")) }
        ok(obj("consumptionData" to data, "consumptionDataMeter" to data, "consumptionDataLocation" to data, "locationList" to locList, "locationMeterList" to locList,
            "dashboardMessageList" to emptyList<Obj>(), "fitLetterAvailable" to (if (a.o("fit").list("letters").isNotEmpty()) "Y" else "N"),
            "fitApplicationIndicator" to "Y", "inServiceCheck" to "Y", "displayFitDashboard" to "Y"))
    }
    post("$R/fit/progress-tracking") { c ->
        val u = c.user
        val cas = c.p("caNo")?.takeIf { it.isNotEmpty() }?.let { listOf(c.ownCa(it).s("ca")) } ?: c.store.caNumbers(u)
        val a = cas.firstOrNull()?.let { c.store.account(it) }; val cust = a?.let { c.store.customerOf(it) }
        val apps = c.store.applications.filter { it.s("uid") == u.s("uid") && (it.s("ca").isEmpty() || it.s("ca") in cas) }
        ok(obj("contractAccount" to (a?.s("ca") ?: ""), "bpName" to (cust?.s("engName") ?: ""), "supplyAddress" to (a?.o("address")?.s("en") ?: ""),
            "result" to apps.sortedByDescending { it.s("date") }.map { ap ->
                obj("submissionDate" to (parseDay(ap.s("date"))?.format(DMY) ?: ap.s("date")), "currentStatus" to (FIT_STATUS[ap.s("status")] ?: ap.s("status")),
                    "applicationTypeName" to ap.s("kind"), "applicationRefNo" to ap.s("ref"), "applicationType" to (if (ap.s("kind") == "fit") "FT" else ap.s("kind")), "bpNo" to (cust?.s("bp") ?: ""), "bpName" to (cust?.s("engName") ?: ""),
                    "supplyAddress" to (c.store.account(ap.s("ca"))?.o("address")?.s("en") ?: ap.s("address")), "serviceOrderNo" to ap.s("ref"),
                    "actRequiredStringID" to "", "addInfoStringID" to "", "actRequiredMsg" to "", "addInfoMsg" to "", "contractAccount" to ap.s("ca"),
                    "crmTrxNo" to ap.s("ref"), "statusTrack" to ap.s("status"), "moveInCA" to (if (ap.s("kind") == "moveIn") ap.s("ca") else ""), "applChannel" to "APP")
            }))
    }
    post("$R/fit/letter-list") { c ->
        val a = c.ownCa(c.need("contractAccount"))
        // searchMonth: the letters of the last N months (the app sends "24"), or a yyyyMM month
        val month = c.s("searchMonth")
        val since = month.takeIf { it.length <= 3 }?.toLongOrNull()?.let { today().minusMonths(it) }
        ok(obj("letters" to a.o("fit").list("letters").filter { month.isEmpty() ||
                (if (since != null) parseDay(it.s("creationDateTime"))?.isBefore(since) == false else it.s("creationDateTime").startsWith(month.filter { ch -> ch.isDigit() })) }
            .filter { c.s("applicationNumber").isEmpty() || it.s("applicationNumber") == c.s("applicationNumber") }
            .map { copyOf(it).apply { this["creationDateTime"] = epochMillisOf(it.s("creationDateTime")).toString() } }, "sso" to c.store.newId()))
    }
    post("$R/fit/letter-download") { c ->
        val a = c.ownCa(c.need("contractAccount"))
        val l = a.o("fit").list("letters").firstOrNull { it.s("fileName") == c.s("filename") } ?: fail(140009, "No such letter")
        Raw(pdf("FIT letter ${l.s("applicationNumber")} ${l.s("letterType")} for ${a.s("ca")}"), "application/pdf")
    }
    get("$R/temporarily/get/errorCode") { c -> val code = c.store.data.s("temporaryErrorCode"); if (code.isNotEmpty()) fail(code, "Temporarily unavailable") else ok() }

    // ---- Renewable Energy Certificates ----
    post("$R/calist") { c ->
        val u = c.user
        ok(c.store.accountsOf(u).filter { it.s("status") != "Moveout" }.map { a ->
            val bill = c.store.latestBill(a); val v = a.o("velvivel")
            obj("type" to "ca", "caNo" to a.s("ca"), "address" to addressLine(a.o("address"), c.lang()), "referenceId" to "", "status" to a.s("status"),
                "currentBillFrom" to (bill?.s("fromDate") ?: ""), "currentBillTo" to (bill?.s("toDate") ?: ""), "dueDate" to (bill?.s("dueDate") ?: ""),
                "outstandingAmount" to money(c.store.outstanding(a)), "idNumberSubmit" to "", "docStatus" to "", "docUrl1" to "", "docUrl2" to "", "effDate" to a.s("moveInDate"),
                "submitDate" to "", "amendedStatus" to (bill?.b("amended") ?: false), "estimatedStatus" to (bill?.b("estimated") ?: false), "velvivelEmail" to v.s("email"),
                "velvivelPoint" to v.s("points"), "velvivelId" to v.s("id"), "displayVelvivelPointButton" to v.s("id").isNotEmpty(),
                "labelType" to (if (a.s("tariffType") == "non-residential") "NRT" else "RT"), "velvivelGroupIndex" to "")
        })
    }
    post("$R/rec/settings") { c -> ok(c.store.data.o("recSettings")) }
    post("$R/cert/co2-calc") { c ->
        val units = c.s("purchasedAmount").toIntOrNull() ?: fail(1, "Invalid amount")
        val year = parseDay(c.p("effectiveDate"))?.year ?: today().year
        val kg = units * c.store.data.o("recSettings").d("co2PerUnit").let { if (it > 0) it else 0.39 }
        ok(obj("co2Amount" to money(kg), "co2Unit" to "kg", "tree" to Math.ceil(kg / 23.0).toInt().toString(), "year" to year.toString()))
    }
    post("$R/cert/purchase") { c ->
        val u = c.user; val a = c.ownCa(c.need("caNo")); val set = c.store.data.o("recSettings")
        val units = c.s("units").toIntOrNull() ?: fail(1, "Invalid units")
        val rt = a.s("tariffType") != "non-residential"
        val min = set.i(if (rt) "rtMinUnit" else "nrtMinUnit"); val max = set.i(if (rt) "rtMaxUnit" else "nrtMaxUnit")
        if (units < min || (max > 0 && units > max)) fail(1, "Units must be between $min and $max")
        val ref = c.store.nextRef("REC")
        val cust = c.store.customerOf(a)
        c.store.applications += obj("ref" to ref, "kind" to "rec", "uid" to u.s("uid"), "ca" to a.s("ca"), "status" to "Submitted", "date" to stampNow(),
            "units" to units, "amount" to money(units * set.d("unitRate")), "certLang" to c.s("certLang"))
        c.store.data.list("certificates") += obj("customerName" to (if (c.s("publicEnquiryVal") == "true") cust.s("engName") else ""), "certificateNumber" to ref,
            "rePurchased" to units.toString(), "reCLanguage" to c.s("certLang"), "issueDate" to stamp(today()), "additionalName" to c.s("contactPersonName"),
            "co2EmissionValue" to money(units * 0.39), "co2Unit" to "kg", "year" to today().year.toString(), "imgBase64" to "", "public" to (c.s("publicEnquiryVal") == "true"))
        ok(obj("applicationReferNo" to ref))
    }
    post("$R/cert/cert-query") { c ->
        val q = c.s("search").trim(); val limit = c.s("certsNo").toIntOrNull() ?: 15
        val hits = c.store.data.list("certificates").filter { it.b("public") && (q.isEmpty() || it.s("customerName").contains(q, true) || it.s("certificateNumber") == q) }
        ok(obj("result" to (if (hits.isEmpty()) "N" else "Y"), "totalCerts" to hits.size.toString(), "details" to hits.sortedByDescending { it.s("rePurchased").toIntOrNull() ?: 0 }.take(limit).map { it.filterKeys { k -> k != "public" } }))
    }

    // ---- EEUS rebates ----
    get("/ts1/ms/eeus/caList") { c ->
        val u = c.user
        ok(c.store.accountsOf(u).filter { it.s("tariffType") == "non-residential" && it.s("status") != "Moveout" }.map { obj("ca" to it.s("ca"), "email" to c.store.customerOf(it).s("email"), "acctName" to c.store.customerOf(it).s("engName")) })
    }
    post("/ts1/ms/eeus/preLogin") { c ->
        val a = c.store.account(c.need("ca")) ?: fail(127019, "The account number does not exist")
        val cust = c.store.customerOf(a)
        if (!cust.s("engName").equals(c.s("bpName").trim(), true)) fail(127020, "The name does not match the account")
        ok(obj("firstStatus" to (if (a.s("tariffType") == "non-residential") "Y" else "N"),
            "verificationMethod" to listOfNotNull("lastBilledAmount".takeIf { c.store.bills(a).isNotEmpty() }, "mobile".takeIf { cust.s("mobile").isNotEmpty() }, "email".takeIf { cust.s("email").isNotEmpty() })))
    }
    post("/ts1/ms/eeus/verificationCaInfo") { c ->
        val a = c.store.account(c.need("ca")) ?: fail(127019, "The account number does not exist")
        val cust = c.store.customerOf(a); val v = c.s("inputValue").trim()
        val okName = cust.s("engName").equals(c.s("bpName").trim(), true)
        val okValue = when (c.s("inputType").lowercase()) {
            "mobile" -> Store.contactKey(cust.s("mobile")) == Store.contactKey(v)
            "email" -> cust.s("email").equals(v, true)
            else -> c.store.latestBill(a)?.let { Math.abs(it.d("amount") - (v.toDoubleOrNull() ?: -1.0)) < 0.01 } ?: false
        }
        ok(obj("result" to (okName && okValue), "errorMsg" to (if (okName && okValue) "" else "The information does not match"), "supplyAdress" to a.o("address").s("en"),
            "idenResult" to okName, "rateCategory" to a.s("rateCategory")))
    }
    post("/ts1/ms/eeus/availabilityStatus") { c ->
        val quota = c.store.data.o("eeus").i("quota") - c.store.applications.count { it.s("kind") == "eeus" }
        // the places left, as the app reads them (a number; none left is full)
        ok(obj("eeusQuota" to maxOf(quota, 0).toString()))
    }
    post("/ts1/ms/eeus/productdetails") { c ->
        val brand = c.s("brand").trim(); val equip = c.s("eeusEquipment").trim()
        ok(c.store.data.o("eeus").list("products").filter { p ->
            (c.s("rateCategory").isEmpty() || p.s("rateCategory").isEmpty() || p.s("rateCategory") == c.s("rateCategory")) &&
                (brand.isEmpty() || p.s("brand").contains(brand, true)) && (equip.isEmpty() || p.s("eeusEquipment").equals(equip, true))
        })
    }
    post("/ts1/ms/eeus/salesorder") { c ->
        ok(c.store.applications.filter { it.s("kind") == "eeus" && it.s("ca") == c.s("ca") }.flatMap { it.list("items") })
    }
    post("/ts1/ms/eeus/totalRebate") { c ->
        val rates = c.store.data.o("eeus").o("rebatePerUnit")
        val items = c.bodyObj.list("navitem").mapIndexed { i, it ->
            val amount = (it.s("quantity").toDoubleOrNull() ?: 1.0) * (it.s("unitPrice").toDoubleOrNull() ?: 0.0) * rates.d(it.s("eeusEquipment").ifEmpty { "default" }).let { r -> if (r > 0) r else rates.d("default") }
            obj("RebateAmount" to money(amount), "ItemNo" to it.s("itemNo").ifEmpty { (i + 1).toString() })
        }
        ok(obj("totalRebateAmount" to money(items.sumOf { it.d("RebateAmount") }), "rebateDet" to items))
    }
    post("/ts1/ms/eeus/submit/application") { c ->
        val a = c.store.account(c.need("ca")) ?: fail(127019, "The account number does not exist")
        if (c.store.data.o("eeus").i("quota") - c.store.applications.count { it.s("kind") == "eeus" } <= 0) fail(1, "The EEUS quota is full")
        val ref = c.store.nextRef("EEUS")
        c.store.applications += obj("ref" to ref, "kind" to "eeus", "uid" to (c.userOrNull?.s("uid") ?: ""), "ca" to a.s("ca"), "status" to "Submitted", "date" to stampNow(),
            "items" to c.bodyObj.list("navitem").map { obj("eeusEquipment" to it.s("eeusEquipment"), "brand" to it.s("brand"), "model" to it.s("model"),
                "purchaseQuantity" to it.s("quantity"), "unitPrice" to it.s("unitPrice"), "dateOfPurchase" to it.s("dateOfPurchase"), "retailNo" to it.s("invoiceNo")) },
            "files" to c.bodyObj.strs("fileUrls").map { c.store.uploads[it]?.fileName ?: it })
        ok(obj("referenceId" to ref))
    }

    // ---- Velvivel SSO ----
    post("/ts1/ms/profile/identity/auth/account/sso/token") { c ->
        val u = c.user
        val ca = c.p("ca")?.takeIf { it.isNotEmpty() }?.let { c.ownCa(it).s("ca") } ?: ""
        val t = c.store.newId()
        c.store.data.o("ssoTokens")[t] = obj("uid" to u.s("uid"), "ca" to ca, "to" to c.s("toSystemName"))
        ok(obj("accessToken" to t, "ca" to ca, "encryptedToken" to java.util.Base64.getUrlEncoder().encodeToString("$t|${c.s("toSystemName")}".toByteArray())))
    }

    // ---- surveys ----
    // Templates are named "<survey>_EN" or "<survey>_ZH"; uid carries the user's access token.
    for (path in listOf("/ts1/ms/content-management/survey/template", "/ts1/ms/content-management/survey/v2/template")) get(path) { c ->
        val name = c.need("name"); val base = name.substringBeforeLast('_')
        val id = c.store.data.o("surveys").strs("names").indexOf(base) + 1
        if (id == 0) fail(1, "No such survey")
        val uid = c.store.sessions[c.s("uid")]?.uid ?: c.s("uid")
        if (uid.isNotEmpty() && c.store.data.list("surveyAnswers").any { it.i("templateId") == id && it.s("ciamId") == uid }) fail(1, "The survey has been answered")
        val lang = langOf(name.substringAfterLast('_', "en"))
        ok(obj("description" to "", "questionList" to copyOf(c.store.data.o("surveys").o("questions")[lang]), "templateId" to id, "templateName" to name,
            "title" to c.store.data.o("surveys").o("title").s(lang).ifEmpty { base }))
    }
    for (path in listOf("/ts1/ms/content-management/survey/submit", "/ts1/ms/content-management/survey/v2/submit")) post(path) { c ->
        if (c.bodyObj.list("answerList").isEmpty()) fail(1, "No answers")
        c.store.data.list("surveyAnswers") += c.bodyObj.toMutableMap<String, Any?>().also { it["date"] = stampNow(); if (it.s("ciamId").isEmpty()) it["ciamId"] = c.userOrNull?.s("uid") ?: "" }
        ok()
    }
    post("/ts1/ms/content-management/survey/page/counter") { c ->
        val counts = c.store.data.o("surveyCounters"); val name = c.need("templateName")
        counts[name] = counts.i(name) + 1
        ok()
    }
}
