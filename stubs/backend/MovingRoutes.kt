// Stand-in backend: addresses and premises, moving in, moving out, home move, adding electricity
// service, My Services, account association and the encryption helpers.
package backend

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64

private const val MI = "/ts1/bapi/ms/move-in-route"
private const val ID = "/ts1/ms/profile/identity"
private val DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun Store.buildings(): MutableList<Obj> = data.list("buildings")
fun Store.premise(no: String?): Pair<Obj, Obj>? {
    for (b in buildings()) for (p in b.list("premises")) if (p.s("premiseNo") == no) return b to p
    return null
}
fun Store.holidays(): List<String> = data.strs("holidays")
fun Store.isWorkDay(d: LocalDate): Boolean = d.dayOfWeek != DayOfWeek.SATURDAY && d.dayOfWeek != DayOfWeek.SUNDAY && d.format(ISO_DATE) !in holidays()
fun Store.addWorkDays(d: LocalDate, n: Int): LocalDate { var x = d; var left = n; while (left > 0) { x = x.plusDays(1); if (isWorkDay(x)) left-- }; return x }
/** The day's start in the zone today() reads the date in, so a day sent as millis is the same day on the app's side. */
fun epochMillis(d: LocalDate): Long = d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()

/** AddressInfoListModel of a building. */
fun buildingItem(b: Obj): Obj = obj("csuId" to b.s("csuId"), "chiPremisesAddress" to b.s("chiAddress"), "engPremisesAddress" to b.s("engAddress"),
    "longitude" to b.d("longitude"), "latitude" to b.d("latitude"), "chiDistrict" to b.s("chiDistrict"), "chiBlock" to b.s("chiBlock"), "chiVillage" to "",
    "chiBuildingName" to b.s("chiBuilding"), "chiRegion" to b.s("chiRegion"), "chiEstate" to b.s("chiEstate"), "chiStreet" to b.s("chiStreet"),
    "engDistrict" to b.s("engDistrict"), "engEstate" to b.s("engEstate"), "engBuildingName" to b.s("engBuilding"), "engRegion" to b.s("engRegion"),
    "engBlock" to b.s("engBlock"), "engVillage" to "", "engStreet" to b.s("engStreet"), "chiStreetName" to b.s("chiStreet"), "chiVillageName" to "",
    "engVillageName" to "", "engStreetName" to b.s("engStreet"), "showType" to "1", "connectionId" to b.s("connectionId"), "connectionObjId" to b.s("connectionId"),
    "street1" to b.s("engStreet"), "street2" to b.s("engBuilding"), "houseNum" to b.s("houseNo"), "district" to b.s("engDistrict"), "city" to b.s("engRegion"),
    "fullAddress" to b.s("engAddress"), "chiStreet1" to b.s("chiStreet"), "chiStreet2" to b.s("chiBuilding"), "chiHouseNum" to b.s("houseNo"),
    "chiCity" to b.s("chiRegion"), "chiFullAddress" to b.s("chiAddress"))

/** A new contract account opened at a premise by a move-in. */
fun Store.openAccount(bp: String, b: Obj, p: Obj, tariffType: String, moveInDate: String): Obj {
    val ca = "3" + (accounts.maxOfOrNull { it.s("ca").toLongOrNull() ?: 0L }?.plus(11) ?: 300000000011L).toString().takeLast(11)
    val flat = p.s("unit"); val floor = p.s("floor")
    val a = obj("ca" to ca, "bp" to bp, "tariffType" to tariffType.ifEmpty { b.s("tariffType").ifEmpty { "residential" } }, "status" to "A", "category" to "001",
        "premiseNo" to p.s("premiseNo"), "rateCategory" to (if (tariffType == "non-residential") "GENERAL" else "DOMESTIC"), "billDay" to LocalDate.now().dayOfMonth.coerceAtMost(28),
        "ami" to p.b("ami"), "moveInDate" to moveInDate, "deposit" to p.d("deposit"), "billLanguage" to "E",
        "address" to obj("en" to "FLAT $flat, ${floor}/F, ${b.s("engAddress")}", "zh" to "${b.s("chiAddress")}${floor}樓${flat}室", "flat" to flat, "floor" to floor,
            "building" to b.s("engBuilding"), "estate" to b.s("engEstate"), "street" to b.s("engStreet"), "houseNo" to b.s("houseNo"), "district" to b.s("engDistrict"),
            "region" to b.s("engRegion"), "zhBuilding" to b.s("chiBuilding"), "zhEstate" to b.s("chiEstate"), "zhStreet" to b.s("chiStreet"),
            "zhDistrict" to b.s("chiDistrict"), "zhRegion" to b.s("chiRegion")),
        "bills" to mutableListOf<Obj>(), "payments" to mutableListOf<Obj>(), "notify" to obj("6" to "A", "E" to "A"))
    accounts += a
    return a
}

/** MyServicesCaDataItem: an account or an application of the user, with its state. */
fun Call.myServiceItem(a: Obj?, app: Obj?): Obj {
    val bill = a?.let { store.latestBill(it) }
    val v = a?.o("velvivel")
    // an account linked through association (accountManagement/association) is listed as such
    // labelType: the account's Velvivel link ("my velvivel" or "unlink"), as the points pages read it
    val type = app?.s("kind") ?: if (a != null && a.s("ca") in user.strs("associated")) "associateCA" else "ca"
    return obj("type" to type, "caNo" to (a?.s("ca") ?: app?.s("ca") ?: ""), "address" to (a?.let { addressLine(it.o("address"), lang()) } ?: app?.s("address") ?: ""),
        "referenceId" to (app?.s("ref") ?: ""), "status" to (app?.s("status") ?: a?.s("status") ?: ""), "currentBillFrom" to (bill?.s("fromDate") ?: ""),
        "currentBillTo" to (bill?.s("toDate") ?: ""), "dueDate" to (bill?.s("dueDate") ?: ""), "outstandingAmount" to money(a?.let { store.outstanding(it) } ?: 0.0),
        "idNumberSubmit" to "", "docStatus" to (app?.s("docStatus") ?: ""), "docUrl1" to (app?.s("docUrl1") ?: ""), "docUrl2" to (app?.s("docUrl2") ?: ""),
        "effDate" to (app?.s("effDate") ?: a?.s("moveInDate") ?: ""), "submitDate" to (app?.s("date") ?: ""),
        "amendedStatus" to (bill?.b("amended") ?: false), "estimatedStatus" to (bill?.b("estimated") ?: false),
        "velvivelEmail" to (v?.s("email") ?: ""), "velvivelPoint" to (v?.s("points") ?: ""), "velvivelId" to (v?.s("id") ?: ""),
        "displayVelvivelPointButton" to (v?.s("id")?.isNotEmpty() == true), "labelType" to (if (v?.s("id")?.isNotEmpty() == true) "my velvivel" else "unlink"),
        "velvivelGroupIndex" to "", "edgeCase" to (app?.strs("edgeCases") ?: emptyList<String>()), "promptCode" to "", "displayName" to (a?.s("nickName") ?: ""),
        "bpIdNum" to mask(store.customer(a?.s("bp") ?: app?.s("bp"))?.s("idNumber") ?: ""), "partner" to (a?.s("bp") ?: app?.s("bp") ?: ""))
}

fun Routes.movingRoutes() {
    // ---- addresses ----
    get("/ts1/bapi/ms/addr/level1List") { c ->
        val zh = c.lang(c.p("lang")) == "zh"
        val list = c.store.data.list("districts").map { d ->
            obj("title" to (if (zh) d.s("zh") else d.s("en")), "dbname" to d.s("dbname"), "longitude" to d.d("longitude"), "latitude" to d.d("latitude"), "itemId" to d.s("itemId"))
        }
        ok(obj("totalSearchResult" to list.size, "geoLocationResult" to list))
    }
    post("$MI/addr/search/v2") { c ->
        val q = c.s("addrValue").trim().lowercase(); val district = c.s("district").trim().lowercase(); val tariff = c.s("tariffType")
        val hits = c.store.buildings().filter { b ->
            (q.isEmpty() || listOf("engAddress", "chiAddress", "engBuilding", "chiBuilding", "engStreet", "chiStreet", "engEstate").any { b.s(it).lowercase().contains(q) }) &&
                (district.isEmpty() || b.s("engDistrict").lowercase() == district || b.s("chiDistrict") == c.s("district") || b.s("districtId") == district) &&
                (tariff.isEmpty() || b.s("tariffType").isEmpty() || b.s("tariffType") == tariff || b.s("tariffType") == "both")
        }
        val size = c.bodyObj.i("pageSize").let { if (it <= 0) 10 else it }; val page = c.bodyObj.i("pageIndex").coerceAtLeast(1)
        ok(obj("count" to hits.size, "currentPage" to page, "result" to hits.drop((page - 1) * size).take(size).map { buildingItem(it) }))
    }
    post("$MI/addr/floor-unit/list/v2") { c ->
        val b = c.store.buildings().firstOrNull { it.s("connectionId") == c.s("connectionId") } ?: fail(1, "Unknown building")
        ok(listOf(obj("connectionId" to b.s("connectionId"), "csuId" to b.s("csuId"),
            "premiseList" to b.list("premises").map { obj("floor" to it.s("floor"), "unit" to it.s("unit"), "premiseNo" to it.s("premiseNo")) })))
    }
    post("$MI/addr/floor-unit/freeSearch") { c ->
        val b = c.store.buildings().firstOrNull { it.s("connectionId") == c.s("connectionId") } ?: fail(1, "Unknown building")
        val q = c.s("searchContent").trim().lowercase()
        val hits = b.list("premises").filter { p ->
            (c.s("floor").isEmpty() || p.s("floor").equals(c.s("floor"), true)) && (c.s("unit").isEmpty() || p.s("unit").equals(c.s("unit"), true)) &&
                (q.isEmpty() || "${p.s("floor")} ${p.s("unit")}".lowercase().contains(q) || "${p.s("floor")}/f".contains(q))
        }
        val size = c.bodyObj.i("pageSize").let { if (it <= 0) 20 else it }; val page = c.bodyObj.i("pageIndex").coerceAtLeast(1)
        ok(obj("count" to hits.size, "currentPage" to page, "result" to hits.drop((page - 1) * size).take(size).map { p ->
            obj("premiseNo" to p.s("premiseNo"), "floor" to p.s("floor"), "unit" to p.s("unit"), "strErg2" to p.s("strErg2"), "chiStrErg2" to p.s("chiStrErg2"))
        }))
    }
    post("$MI/sap/validatePremiseNew") { c ->
        val (_, p) = c.store.premise(c.need("premise")) ?: fail(102003, "Unknown premise")
        val occupied = c.store.accounts.firstOrNull { it.s("premiseNo") == p.s("premiseNo") && it.s("status") == "A" }
        val codes = p.strs("edgeCases").mapNotNull { it.toIntOrNull() }.toMutableList()
        if (occupied != null && occupied.s("bp") != c.userOrNull?.s("bp") && c.store.outstanding(occupied) > 0) codes += 100501
        ok(obj("errorCode" to codes, "outstandingAmount" to money(occupied?.let { c.store.outstanding(it) } ?: 0.0), "depositAmount" to money(p.d("deposit")), "isAmi" to p.b("ami")))
    }
    get("$MI/sap/sys-date") { ok(epochMillis(today())) }
    get("$MI/sap/getLastMoveOutDate") { c ->
        // without a premise (a move-out's date step) there is no earlier move-out to wait for
        val no = c.s("premiseNo")
        val last = c.store.accounts.filter { it.s("premiseNo") == no && it.s("moveOutDate").isNotEmpty() }.mapNotNull { parseDay(it.s("moveOutDate")) }.maxOrNull()
        ok(epochMillis(last ?: today().minusYears(1)))
    }
    post("$MI/sap/verify/work-day") { c ->
        val d = parseDay(c.need("date")) ?: fail(101034, "Invalid date")
        if (d.isBefore(today())) fail(101034, "The date must be after today")
        ok(c.store.isWorkDay(d))
    }
    post("$MI/sap/verify/work-day2") { c ->
        val d = parseDay(c.p("date")) ?: today()
        val days = c.s("days").toIntOrNull() ?: 0
        ok(obj("workDate" to c.store.addWorkDays(d, days).atStartOfDay().format(DT)))
    }
    get("$MI/token") { c -> val t = c.store.newId(); c.store.data.strs("csrfTokens") += t; ok(t) }
    post("$MI/identity/checkStatus") { c -> ok(c.identityStatus(c.user)) }
    post("$MI/identity/checkBpIdStatus") { c ->
        val cust = c.store.customers.firstOrNull { it.s("idNumber").equals(c.s("idNumber"), true) && (c.s("idType").isEmpty() || it.s("idType") == c.s("idType")) }
        val nameOk = cust != null && cust.s("engName").equals(c.s("idName").trim(), true)
        if (cust != null && !nameOk) fail(102116, "The name does not match our records")
        ok(obj("bpVerified" to (cust?.s("idStatus") == "Verified"), "status" to (cust?.s("idStatus") ?: "NotExist"), "bp" to (cust?.s("bp") ?: ""),
            "bpList" to listOfNotNull(cust?.let { obj("bp" to it.s("bp"), "idType" to it.s("idType"), "status" to it.s("idStatus")) })))
    }
    get("/ts1/bapi/ms/move-in-route/sap/getBpNumberConsent") { c ->
        val cust = c.store.customer(c.need("bpNumber")) ?: fail(102110, "No such customer")
        ok(obj("bpNumber" to cust.s("bp"), "permission" to (if (cust.b("marketingConsent")) "Y" else "N"), "validFromDate" to cust.s("consentFrom")))
    }
    post("/ts1/ms/azure/uploadDoc") { c -> ok(obj("url" to c.saveUpload("DOC").s("url"))) }
    post("/ts1/ms/azure/uploadFile") { c -> ok(obj("url" to c.saveUpload("FILE").s("url"))) }
    post("$MI/submit") { c ->
        // The C-Token must be one that getMoveInCsrfToken issued; each is used once.
        if (!c.store.data.strs("csrfTokens").remove(c.headers["c-token"].orEmpty())) fail(401, "Invalid C-Token", 401)
        val u = c.userOrNull
        // the client's submit from the agent's link confirms the agent's booking of that reference, at its premise
        val booked = c.store.applications.firstOrNull { c.p("clientSubmit") == "true" && it.s("ref") == c.s("referenceId") && it.s("kind") == "moveIn" && it.s("status") == "Pending" }
        val (b, p) = c.store.premise(c.s("premiseNo").ifEmpty { booked?.s("premiseNo") ?: c.need("premiseNo") }) ?: fail(102003, "Unknown premise")
        if (c.store.applications.any { it !== booked && it.s("kind") == "moveIn" && it.s("premiseNo") == p.s("premiseNo") && it.s("status") == "Pending" }) fail(101018, "Another online application is in progress")
        val moveIn = parseDay(c.p("moveInDate")) ?: fail(101034, "Please select the move-in date")
        if (moveIn.isBefore(today())) fail(101034, "The move-in date must be after today")
        val cust = c.store.customer(c.p("bp")) ?: c.store.customers.firstOrNull { it.s("idNumber").isNotEmpty() && it.s("idNumber").equals(c.s("idNumber"), true) }
            ?: obj("bp" to (1000000000L + c.store.customers.size + 1).toString(), "title" to c.s("salutation"), "engName" to c.s("idName"), "idType" to c.s("idType"),
                "idNumber" to c.s("idNumber"), "mobile" to Store.contactKey(c.s("mobile")), "email" to c.s("email"), "accountType" to (if (c.s("tariffType") == "non-residential") "NRT" else "RT"),
                "idStatus" to (if (c.s("identityDocumentUrl").isNotEmpty()) "UnderReview" else "Unsubmitted")).also { c.store.customers += it }
        val a = c.store.openAccount(cust.s("bp"), b, p, c.s("tariffType"), stamp(moveIn))
        a["status"] = "P"
        if (c.p("onlineBill") == "true") a.o("ebill").let { it["active"] = true; it["primaryEmail"] = c.s("billEmail").ifEmpty { c.s("email") } }
        val ref = booked?.s("ref") ?: c.store.nextRef("MI")
        if (booked != null) c.store.applications -= booked
        c.store.applications += obj("ref" to ref, "kind" to "moveIn", "uid" to (u?.s("uid") ?: ""), "ca" to a.s("ca"), "bp" to cust.s("bp"), "premiseNo" to p.s("premiseNo"),
            "clientConfirmed" to (booked != null), "agentRequest" to booked?.get("request"),
            "status" to "Pending", "date" to stampNow(), "effDate" to stamp(moveIn), "address" to a.o("address").s("en"),
            "docUrl1" to c.s("identityDocumentUrl"), "docUrl2" to c.s("supportingDocumentUrl"), "docStatus" to (if (c.s("identityDocumentUrl").isEmpty()) "PendingIdUpload" else "Uploaded"),
            "edgeCases" to (c.bodyObj["errorCode"] as? List<*>)?.map { it.toString() }?.toMutableList(), "request" to c.bodyObj)
        if (u != null) { if (u.s("bp").isEmpty()) u["bp"] = cust.s("bp"); u.strs("cas") += a.s("ca") }
        ok(ref)
    }
    post("$MI/sap/history") { c ->
        val app = c.store.applications.firstOrNull { it.s("ref") == c.s("txnNum") && it.s("kind") == "moveIn" } ?: fail(1, "Unknown reference")
        if (c.s("docUrl1").isNotEmpty()) app["docUrl1"] = c.s("docUrl1")
        if (c.s("docUrl2").isNotEmpty()) app["docUrl2"] = c.s("docUrl2")
        app["docStatus"] = "Uploaded"
        c.p("miDate")?.let { parseDay(it) }?.let { app["effDate"] = stamp(it); c.store.account(app.s("ca"))?.set("moveInDate", stamp(it)) }
        ok(app.s("ref"))
    }
    get("$MI/sap/getHistoryByRefId") { c ->
        val app = c.store.applications.firstOrNull { it.s("ref") == c.need("referenceId") } ?: fail(1, "Unknown reference")
        val r = app.o("request"); val cust = c.store.customer(app.s("bp"))
        ok(obj("referenceId" to app.s("ref"), "partner" to app.s("bp"), "bpIdNum" to mask(cust?.s("idNumber") ?: ""), "engName" to (cust?.s("engName") ?: ""),
            "miDate" to app.s("effDate"), "premiseNo" to app.s("premiseNo"), "ca" to app.s("ca"), "status" to app.s("status"), "docStatus" to app.s("docStatus"),
            "docUrl1" to app.s("docUrl1"), "docUrl2" to app.s("docUrl2"), "tariffType" to r.s("tariffType"), "email" to r.s("email"), "mobile" to r.s("mobile"),
            "edgeCaseCode" to app.strs("edgeCases"), "bpNameEng" to (cust?.s("engName") ?: ""), "vstElle" to app.s("premiseNo"),
            "supplyAddr" to (c.store.premise(app.s("premiseNo"))?.let { (b, p) -> "FLAT ${p.s("unit")}, ${p.s("floor")}/F, ${b.s("engAddress")}" } ?: app.s("address"))))
    }
    post("$MI/linkCheck") { c ->
        val ref = runCatching { String(Base64.getDecoder().decode(c.need("cipherText"))) }.getOrDefault(c.s("cipherText"))
        // an unknown link is answered, not refused: the app reads the code of the answer (LinkCheckHandler)
        val app = c.store.applications.firstOrNull { it.s("ref") == ref } ?: fail(1, "The link has expired", 200)
        val overdue = parseDay(app.s("date"))?.plusDays(7)?.isBefore(today()) == true
        ok(obj("hasOverDue" to overdue, "hasEmailRegister" to (c.store.profileBy(app.o("request").s("email")) != null), "referenceId" to app.s("ref"),
            "tariffType" to app.o("request").s("tariffType"), "hasSubmitted" to (app.s("docStatus") == "Uploaded"), "hasCanceled" to (app.s("status") == "Cancelled"),
            "clientLink" to "${c.server.url}/move-in/${app.s("ref")}"))
    }

    // ---- move out and home move ----
    post("/ts1/ms/move-out/moveOutCheck") { c -> ok(c.identityStatus(c.user)) }
    post("/ts1/ms/move-out/home-move/alraVoCheck") { c -> ok(c.identityStatus(c.user)) }
    get("/ts1/ms/move-out/getMoveOutDate") { c -> c.ownCa(); ok(obj("moveoutWorkDate" to c.store.addWorkDays(today(), 2).atStartOfDay().format(DT))) }
    get("/ts1/ms/move-out/bankDetails") { c ->
        val a = c.ownCa(); val cust = c.store.customerOf(a)
        if (c.s("firstName").isNotBlank() && !cust.s("engName").contains(c.s("firstName").trim(), true)) fail(102116, "The name does not match our records")
        val bank = a.o("bank")
        ok(obj("acct" to a.s("ca"), "bpName" to cust.s("engName"), "bpNum" to cust.s("bp"), "bankAcct" to mask(bank.s("account")), "bankKey" to bank.s("bankKey"),
            "bankId" to bank.s("bankId"), "holderName" to bank.s("holder").ifEmpty { cust.s("engName") }, "joinAccountHolderName" to "", "joinAccount" to false))
    }
    post("/ts1/ms/move-out/idVerifySubmit") { c ->
        val u = c.user
        c.store.applications += obj("ref" to c.store.nextRef("IDV"), "kind" to "verifyId", "uid" to u.s("uid"), "ca" to c.s("ca"), "status" to "UnderReview",
            "date" to stampNow(), "recordId" to c.s("recordId"), "idType" to c.s("idType"))
        ok(true)
    }
    post("/ts1/ms/move-out/submit") { c -> ok(c.moveOut(c.ownCa())) }
    post("/ts1/ms/home-move/submit") { c ->
        val u = c.user
        val out = c.moveOut(c.ownCa())
        val (b, p) = c.store.premise(c.need("premiseNo")) ?: fail(102003, "Unknown premise")
        val miDate = parseDay(c.p("miDate")) ?: parseDay(out.s("moveoutDate")) ?: today().plusDays(3)
        val a = c.store.openAccount(u.s("bp"), b, p, "residential", stamp(miDate)); a["status"] = "P"
        u.strs("cas") += a.s("ca")
        val ref = c.store.nextRef("MI")
        c.store.applications += obj("ref" to ref, "kind" to "moveIn", "uid" to u.s("uid"), "ca" to a.s("ca"), "bp" to u.s("bp"), "premiseNo" to p.s("premiseNo"),
            "status" to "Pending", "date" to stampNow(), "effDate" to stamp(miDate), "address" to a.o("address").s("en"), "docStatus" to "Uploaded", "request" to c.bodyObj)
        ok(obj("moveinReferenceId" to ref, "moveinDate" to miDate.atStartOfDay().format(DT), "moveoutReferenceId" to out.s("moveoutReferenceId"), "moveoutDate" to out.s("moveoutDate")))
    }

    // ---- add electricity service (bind the customer's accounts to the profile) ----
    get("$ID/addServiceCheck") { c ->
        val u = c.user
        if (c.store.applications.any { it.s("uid") == u.s("uid") && it.s("kind") == "addService" && it.s("status") == "Pending" }) fail(101017, "Another add electricity service application is in progress")
        ok(true)
    }
    post("$ID/findValidBPForAddService") { c ->
        val cust = c.findCustomer()
        val contacts = listOfNotNull(cust.s("mobile").takeIf { it.isNotEmpty() }?.let { obj("contactType" to "mobile", "contactSort" to 1, "contactInfo" to listOf(mask(it))) },
            cust.s("email").takeIf { it.isNotEmpty() }?.let { obj("contactType" to "email", "contactSort" to 2, "contactInfo" to listOf(maskEmail(it))) },
            cust.s("landline").takeIf { it.isNotEmpty() }?.let { obj("contactType" to "landline", "contactSort" to 3, "contactInfo" to listOf(mask(it))) })
        val u = c.user
        val match = Store.contactKey(cust.s("mobile")) == u.s("phone") || cust.s("email").equals(u.s("email"), true)
        val session = c.store.newId()
        c.store.data.o("addService")[session] = cust.s("bp")
        ok(obj("bpList" to listOf(obj("bp" to cust.s("bp"), "status" to cust.s("idStatus"), "idType" to idTypeName(cust.s("idType")), "idTypeSort" to 1, "idName" to cust.s("engName"),
            "idNumber" to mask(cust.s("idNumber")), "email" to maskEmail(cust.s("email")), "mobile" to mask(cust.s("mobile")), "sessionId" to session,
            "sign" to sign(cust.s("bp"), session), "ranStr" to session)), "contactInfoIsMatch" to match, "contactInfo" to contacts))
    }
    post("$ID/checkBpStatusAndConsolidate") { c ->
        val cust = c.findCustomer()
        ok(obj("bpVerified" to (cust.s("idStatus") == "Verified"), "bpList" to listOf(obj("bp" to cust.s("bp"), "idType" to idTypeName(cust.s("idType")), "status" to cust.s("idStatus")))))
    }
    post("$ID/checkContactInfo") { c ->
        val cust = c.findCustomer()
        val v = c.s("contactInfo").trim()
        val ok = when (c.s("contactType").lowercase()) {
            "mobile" -> Store.contactKey(cust.s("mobile")) == Store.contactKey(v)
            "email" -> cust.s("email").equals(v, true)
            "landline" -> cust.s("landline") == v.filter { it.isDigit() }
            else -> false
        }
        if (!ok) fail(102118, "The contact does not match our records")
        val session = c.s("sessionId").ifEmpty { c.store.newId() }
        c.store.data.o("addService")[session] = cust.s("bp")
        ok(obj("mobile" to mask(cust.s("mobile")), "landline" to mask(cust.s("landline")), "email" to maskEmail(cust.s("email")), "sign" to sign(cust.s("bp"), session), "ranStr" to session))
    }
    post("$ID/v2/submitIdVerifyFromAddService") { c ->
        val u = c.user
        val bp = c.store.data.o("addService").s(c.s("ranStr")).takeIf { sign(it, c.s("ranStr")) == c.s("sign") }
        val cust = bp?.let { c.store.customer(it) } ?: c.findCustomer()
        c.store.profiles.firstOrNull { it !== u && it.s("bp") == cust.s("bp") }?.let { fail(102111, "These accounts are bound to another profile") }
        val ref = c.store.nextRef("AS")
        val cas = c.store.accounts.filter { it.s("bp") == cust.s("bp") }.map { it.s("ca") }
        if (cas.isEmpty()) fail(101015, "No account can be added")
        u["bp"] = cust.s("bp")
        cas.forEach { if (it !in c.store.caNumbers(u)) u.strs("cas") += it }
        c.store.applications += obj("ref" to ref, "kind" to "addService", "uid" to u.s("uid"), "bp" to cust.s("bp"), "status" to "Completed", "date" to stampNow(), "recordId" to c.s("recordId"))
        ok(message = ref)
    }

    // ---- my services and account details ----
    get("/ts1/ms/profile/accountdetails/myServicesCA") { c ->
        val u = c.user
        val apps = c.store.applications.filter { it.s("uid") == u.s("uid") && it.s("kind") in listOf("moveIn", "moveOut", "addService", "verifyId") && it.s("status") in listOf("Pending", "UnderReview", "Rejected") }
        val accts = c.store.accountsOf(u).filter { c.s("caValidCheck") != "true" || it.s("status") != "Moveout" }
        ok(accts.map { a -> c.myServiceItem(a, apps.firstOrNull { it.s("ca") == a.s("ca") }) } + apps.filter { ap -> accts.none { it.s("ca") == ap.s("ca") } }.map { c.myServiceItem(null, it) })
    }
    post("/ts1/ms/profile/accountdetails/myServicesDomeoBilling") { c ->
        val u = c.user
        ok(c.bodyList.map { item -> c.store.account(item.s("caNo"))?.takeIf { it.s("ca") in c.store.caNumbers(u) }?.let { c.myServiceItem(it, null) } ?: item })
    }
    get("/ts1/ms/profile/accountdetails/byCa") { c ->
        val a = c.ownCa(); val cust = c.store.customerOf(a); val postal = a.o("postal").takeIf { it.isNotEmpty() } ?: a.o("address")
        ok(obj("ca" to a.s("ca"), "bp" to cust.s("bp"), "englishName" to cust.s("engName"), "customerName" to cust.s("engName"), "chineseName" to cust.s("chiName"), "title" to cust.s("title"),
            "address" to addressLine(a.o("address"), c.lang()), "billingAddress" to postal.s("en"), "postcode" to "000000", "email" to cust.s("email"),
            "mobile" to cust.s("mobile"), "status" to a.s("status"), "tariffType" to a.s("tariffType"), "outstandingAmount" to money(c.store.outstanding(a)),
            "autoPay" to (a["autopay"] != null), "moveInDate" to a.s("moveInDate"), "moveOutDate" to a.s("moveOutDate"), "addressObject" to addressObject(a)))
    }
    post("/ts1/ms/profile/accountManagement/association") { c ->
        val u = c.user
        val a = c.store.account(c.need("account")) ?: fail(233, "Invalid account number")
        // type D: the user removes the account from the profile (UnAssociationScreen)
        if (c.s("type") == "D") { if (!u.strs("cas").remove(a.s("ca"))) fail(102003, "The contract account is not linked to this profile"); u.strs("associated").remove(a.s("ca")); return@post ok() }
        if (a.s("ca") in c.store.caNumbers(u)) fail(159, "The account is already associated")
        if (a.s("status") == "Moveout") fail(102005, "The contract has been terminated")
        val cust = c.store.customerOf(a)
        if (u.s("bp").isNotEmpty() && u.s("bp") != cust.s("bp")) fail(102008, "The account cannot be associated")
        u.strs("cas") += a.s("ca"); u.strs("associated") += a.s("ca"); if (u.s("bp").isEmpty()) u["bp"] = cust.s("bp")
        ok()
    }

    // ---- encryption helpers (EV move-in link, AES) ----
    post("/ts1/ms/encryption/v1/encrypt") { c -> ok(obj("content" to Base64.getUrlEncoder().encodeToString(c.s("content").toByteArray()))) }
    // This returns standard Base64 of the data, with no AES step. Real AES encryption gives output
    // that depends on a key and cannot be turned back into the data without that key.
    post("/ts1/ms/admin/aes/encrypt") { c -> ok(obj("data" to Base64.getEncoder().encodeToString(c.s("data").toByteArray()))) }
}

private fun sign(bp: String, session: String): String = Integer.toHexString((bp + session).hashCode())

/** The customer with the identity document in the request (idNumber and idName). */
private fun Call.findCustomer(): Obj {
    val id = s("idNumber").filter { it.isLetterOrDigit() }
    val cust = store.customers.firstOrNull { it.s("idNumber").filter { ch -> ch.isLetterOrDigit() }.equals(id, true) && id.isNotEmpty() } ?: fail(102110, "No customer with this identity document")
    if (s("idName").isNotBlank() && !cust.s("engName").equals(s("idName").trim(), true)) fail(102116, "The name does not match our records")
    return cust
}

/** An identity document type as the add-service pages name it. */
private fun idTypeName(code: String) = when (code) { "PASS" -> "Passport"; "ZBRN" -> "Business Register"; else -> code }

/** Schedules a move-out of [a] (MoveOutSubmitData). */
fun Call.moveOut(a: Obj): Obj {
    val u = user
    if (a.s("status") == "Moveout" || a.s("moveOutDate").isNotEmpty()) fail(101018, "A move-out of this account is already in progress")
    val date = parseDay(p("moDate") ?: p("deactivationDate")) ?: store.addWorkDays(today(), 2)
    if (date.isBefore(today())) fail(101034, "The move-out date must be after today")
    a["moveOutDate"] = stamp(date)
    if (!date.isAfter(today())) a["status"] = "Moveout"
    if (s("refundBy") == "E" || s("bankCode").isNotEmpty()) a["bank"] = obj("account" to (p("accountNumber") ?: p("bankAccNumber") ?: ""), "bankKey" to (p("bankCode") ?: ""),
        "holder" to (p("accountHolder") ?: p("nameOfBankAccName") ?: ""))
    val ref = store.nextRef("MO")
    store.applications += obj("ref" to ref, "kind" to "moveOut", "uid" to u.s("uid"), "ca" to a.s("ca"), "status" to "Pending", "date" to stampNow(),
        "effDate" to stamp(date), "address" to a.o("address").s("en"), "request" to bodyObj)
    return obj("moveoutReferenceId" to ref, "moveoutDate" to date.atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
}
