// Stand-in backend: accounts and bills, payments (PPS and FPS stand-ins), transaction history,
// bill dates and extensions, autopay, e-bill, notification settings and group bills.
package backend

import java.time.LocalDate
import java.util.Base64

private const val B = "/ts1/ms/billing"

/** Payments made after the latest bill count against it; the rest of the balance is overdue. */
fun Store.lastPayment(a: Obj): Obj? = payments(a).maxByOrNull { it.s("tranDate") }

/** The app's BillingAccountModel for one account. */
fun Call.billingAccount(a: Obj): Obj {
    val c = store.customerOf(a); val bill = store.latestBill(a); val due = store.outstanding(a)
    val overdue = bill != null && due > 0.0 && parseDay(bill.s("dueDate"))?.isBefore(today()) == true
    return obj("category" to a.s("category"), "ca" to a.s("ca"), "isIDVerified" to (if (c.s("idStatus") == "Verified") "Y" else "N"),
        "type" to (if (a.strs("children").isNotEmpty()) "group" else "ca"), "idType" to c.s("idType"), "idNumber" to mask(c.s("idNumber")),
        "status" to a.s("status"), "address" to addressLine(a.o("address"), lang()), "isSelected" to false, "isGroup" to a.strs("children").isNotEmpty(),
        "printDoc" to (bill?.s("printDoc") ?: ""), "validFrom" to a.s("moveInDate"), "validTo" to a.s("moveOutDate"), "totalDeposit" to money(a.d("deposit")),
        "firstBillDate" to (store.bills(a).minByOrNull { it.s("billDate") }?.s("billDate") ?: ""), "lastBillAmount" to money(bill?.d("amount") ?: 0.0),
        "dunningAmount" to money(due), "overDueIndicator" to (if (overdue) "X" else ""), "paymentMethod" to (if (a["autopay"] != null) "AUTOPAY" else ""),
        "qrCode" to fpsPayload(a, due), "parentCa" to a.s("parentCa"), "moveOutDate" to a.s("moveOutDate"), "showInactive" to (a.s("status") == "Moveout"),
        "bannerCategory" to a.s("bannerCategory"), "messageType" to (if (store.bills(a).isEmpty()) "NoResult" else ""),
        "payButtonIndicator" to (if (due > 0) "X" else ""), "depositDueDate" to "", "nextDueDate" to (bill?.s("dueDate") ?: ""),
        "bulkType" to "", "multiContractFlag" to "", "parentAccountFlag" to (if (a.strs("children").isNotEmpty()) "X" else ""))
}

/** BillingSummaryCAModel: the account fields plus the latest bill, its charges and the last payment. */
fun Call.billingSummary(a: Obj): Obj {
    val m = billingAccount(a); val bill = store.latestBill(a); val pay = store.lastPayment(a)
    val ch = bill?.let { store.charges(a, it.d("kwh")) }
    m += obj("associatedStatus" to true, "dueDate" to (bill?.s("dueDate") ?: ""), "enablePayBill" to (store.outstanding(a) > 0),
        "alertMsgType" to a.s("alertMsgType"), "autoPayStatus" to (if (a["autopay"] != null) "Y" else "N"),
        "enableBillExtension" to (store.outstanding(a) > 0 && a["extension"] == null), "enableSelfSelectedBill" to (a.s("tariffType") != "non-residential"),
        "energyChargeAmount" to money(ch?.d("energy") ?: 0.0), "fuelCostAdjustmentAmount" to money(ch?.d("fca") ?: 0.0),
        "othersAmount" to money(ch?.let { c -> c.list("others").sumOf { it.d("amount") } } ?: 0.0),
        "electronicBill" to a.o("ebill").b("active"), "electronicBillMarketingConsent" to a.o("ebill").b("marketing"),
        "payment" to (pay?.s("method") ?: ""), "paymentAmount" to money(pay?.d("amount") ?: 0.0), "payDate" to (pay?.s("tranDate") ?: ""),
        "flockStatus" to "", "supplementInfo" to true)
    return m
}

/** A stand-in FPS QR payload naming the account and amount. */
fun fpsPayload(a: Obj, amount: Double): String = "000201010212" + "26" + "FPS|CA=${a.s("ca")}|AMT=${money(amount)}".let { String.format("%02d", it.length) + it } + "5303344" + "6304"

fun Call.accountList(list: List<Obj>): Obj = obj("total" to list.size, "totalOutstandingAmount" to money(list.sumOf { store.outstanding(it) }), "caList" to list.map { billingAccount(it) })

/** The user's accounts, in the order the user last saved. */
fun Call.orderedAccounts(u: Obj, key: String = "caOrder"): List<Obj> {
    val order = u.strs(key)
    return store.accountsOf(u).sortedBy { a -> order.indexOf(a.s("ca")).let { if (it < 0) Int.MAX_VALUE else it } }
}

fun Call.summaryPage(list: List<Obj>, page: Int, size: Int): Obj {
    val from = Math.max(0, (page - 1) * size)
    val slice = if (size <= 0) list else list.drop(from).take(size)
    return obj("totalOutstandingAmount" to money(list.sumOf { store.outstanding(it) }), "numberOfCa" to list.size,
        "caList" to slice.map { billingSummary(it) }, "total" to list.size, "pageNumber" to page, "pageSize" to size)
}

/** Records a payment against the account. */
fun Store.pay(a: Obj, amount: Double, method: String, ref: String): Obj {
    val p = obj("tranDate" to stampNow(), "amount" to amount, "method" to method, "ref" to ref)
    payments(a) += p
    BackendServer.log("payment $ref: ${money(amount)} to ${a.s("ca")} by $method")
    return p
}

fun Call.transactions(a: Obj, from: LocalDate?, to: LocalDate?, type: String, year: String): List<Obj> {
    val rows = mutableListOf<Obj>()
    for (b in store.bills(a)) rows += obj("ca" to a.s("ca"), "type" to "bill", "tranDate" to b.s("billDate"), "fromDate" to b.s("fromDate"), "toDate" to b.s("toDate"),
        "total" to money(b.d("amount")), "method" to "", "printDoc" to b.s("printDoc"), "showYear" to false, "showBlueLine" to false, "dayMonth" to "", "typeLabel" to "")
    for (p in store.payments(a)) rows += obj("ca" to a.s("ca"), "type" to "payment", "tranDate" to p.s("tranDate"), "fromDate" to "", "toDate" to "",
        "total" to money(p.d("amount")), "method" to p.s("method"), "printDoc" to p.s("ref"), "showYear" to false, "showBlueLine" to false, "dayMonth" to "", "typeLabel" to "")
    return rows.filter { r ->
        val d = parseDay(r.s("tranDate"))
        (from == null || d == null || !d.isBefore(from)) && (to == null || d == null || !d.isAfter(to)) &&
            (type.isBlank() || type.equals("all", true) || r.s("type").startsWith(type.trim().lowercase().take(3))) &&
            (year.length != 4 || !year.all { it.isDigit() } || r.s("tranDate").startsWith(year))
    }.sortedByDescending { it.s("tranDate") }.also { l ->
        var lastYear = ""
        l.forEach { r -> val y = r.s("tranDate").take(4); r["showYear"] = y != lastYear; lastYear = y }
    }
}

private val SETTINGS = linkedMapOf("6" to "pushNotification", "1" to "email", "2" to "sms", "E" to "billAndPaymentAlerts", "7" to "autoPayReminder",
    "U" to "unusualConsumption", "A" to "billConsumption", "P" to "projectedBill", "4" to "ereceipt")

fun Call.notificationSettings(a: Obj): Obj {
    val n = a.o("notify")
    return SETTINGS.entries.associateTo(linkedMapOf<String, Any?>()) { (code, key) ->
        val on = n.s(code) == "A"
        key to obj("active" to on, "visible" to (code != "P" || a.b("ami")), "editable" to true,
            "editValue" to (if (code == "P") n.s("percent").ifEmpty { "20" } else ""), "nextChangeDate" to "", "displayValue" to (if (on) "On" else "Off"),
            "engNextChangeDate" to "", "chiNextChangeDate" to "")
    }
}

fun Routes.billingRoutes() {
    // bpVerified=true keeps the accounts of customers whose identity is verified.
    get("$B/account/calist") { c -> ok(c.accountList(c.orderedAccounts(c.user).filter { c.s("bpVerified") != "true" || c.store.customerOf(it).s("idStatus") == "Verified" })) }
    get("$B/group/calist") { c -> ok(c.accountList(c.orderedAccounts(c.user, "groupOrder").filter { it.s("status") != "Moveout" && it.s("parentCa").isEmpty() })) }
    for ((path, key) in listOf("$B/account/list/sort" to "caOrder", "$B/account/group/sort" to "groupOrder")) post(path) { c ->
        val u = c.user
        u[key] = c.bodyList.map { it.s("ca") }.filter { it in c.store.caNumbers(u) }.toMutableList()
        ok(c.accountList(c.orderedAccounts(u, key)))
    }
    post("$B/outstandingBalance/list/page") { c ->
        val u = c.user
        val sorted = c.bodyObj.list("sortedCAList").map { it.s("ca") }
        val list = if (sorted.isEmpty()) c.orderedAccounts(u) else sorted.mapNotNull { c.store.account(it) }.filter { it.s("ca") in c.store.caNumbers(u) }
        ok(c.summaryPage(list, c.bodyObj.i("pageNumber").coerceAtLeast(1), c.bodyObj.i("pageSize")))
    }
    post("$B/outstandingBalance/list/patch") { c ->
        val u = c.user
        val list = c.bodyObj.list("caList").mapNotNull { c.store.account(it.s("ca")) }.filter { it.s("ca") in c.store.caNumbers(u) }
        ok(c.summaryPage(list, 1, list.size))
    }
    get("$B/outstandingBalance/info/v2") { c -> ok(c.billingSummary(c.ownCa())) }
    post("$B/getBillBreakdown") { c ->
        val a = c.ownCa()
        val bill = c.store.bills(a).firstOrNull { it.s("printDoc") == c.s("printDoc") } ?: c.store.latestBill(a) ?: fail(1, "No bill for this account")
        val ch = c.store.charges(a, bill.d("kwh")); val items = ch.list("items")
        ok(obj("billTotalAmount" to money(bill.d("amount")), "tariffType" to a.s("tariffType"), "tariffChange" to false, "minimumFlag" to false,
            "manualBillFlag" to false,
            "energyCharge" to obj("subTotalAmount" to money(ch.d("energy")), "subTotalUnit" to bill.s("kwh"), "blockColShown" to true, "descColShown" to true,
                "rateColShown" to true, "unitColShown" to true, "items" to items),
            "others" to obj("subTotal" to money(ch.list("others").sumOf { it.d("amount") }), "items" to ch.list("others")),
            "energyChargeAmt" to money(ch.d("energy")), "energyChargeCons" to bill.s("kwh"), "fuelCostAdjustmentAmt" to money(ch.d("fca")),
            "fuelCostAdjustmentCons" to bill.s("kwh"), "otherTotal" to money(ch.list("others").sumOf { it.d("amount") }),
            "amended" to bill.b("amended"), "estimated" to bill.b("estimated"), "ca" to a.s("ca")))
    }
    get("/ts1/ms/billing-insight/v1/list") { c ->
        val a = c.ownCa(); val bills = c.store.bills(a).sortedByDescending { it.s("billDate") }
        val cur = bills.getOrNull(0); val prev = bills.getOrNull(1)
        // cards 1-3 as the app reads them: the saving on the last bill (percent), the subsidy left (dollars), the bill's carbon (kWh and kg at 0.39 kg a kWh)
        val saved = if (cur == null || prev == null || prev.d("kwh") == 0.0) null else Math.round((prev.d("kwh") - cur.d("kwh")) * 100 / prev.d("kwh")).toInt().takeIf { it > 0 }
        val subsidies = a.list("subsidies")
        ok(listOf(
            obj("id" to 1, "enable" to (saved != null), "value" to listOf(saved?.toString() ?: "")),
            obj("id" to 2, "enable" to subsidies.isNotEmpty(), "value" to listOf(money(subsidies.sumOf { Math.max(0.0, it.d("total") - c.store.bills(a).size * it.d("perBill")) }))),
            obj("id" to 3, "enable" to (cur != null), "value" to listOf(cur?.s("kwh") ?: "", money((cur?.d("kwh") ?: 0.0) * 0.39)))))
    }
    get("$B/gov/subsidy/info") { c ->
        val a = c.ownCa()
        ok(obj("engName" to c.store.customerOf(a).s("engName"), "caNo" to a.s("ca"), "subsidyData" to a.list("subsidies").map { s ->
            obj("scheme" to s.s("scheme"), "schemeEn" to s.s("schemeEn"), "schemeZh" to s.s("schemeZh"), "total" to money(s.d("total") - c.store.bills(a).size * s.d("perBill")).let { t -> if (t.startsWith("-")) "0.00" else t }, "expiry" to s.s("expiry"))
        }))
    }

    // ---- transaction history ----
    get("$B/transaction/history") { c ->
        val a = c.ownCa()
        val rows = c.transactions(a, parseDay(c.p("fromDate")), parseDay(c.p("toDate")), "", "")
        ok(obj("totalSize" to rows.size, "transactions" to rows, "outstandingAmount" to money(c.store.outstanding(a)), "address" to addressLine(a.o("address"), c.lang())))
    }
    post("$B/transaction/historyBilling") { c ->
        val u = c.user
        val cas = c.bodyObj.list("caList").map { it.s("ca") }.ifEmpty { c.store.caNumbers(u) }.filter { it in c.store.caNumbers(u) }
        val rows = cas.mapNotNull { c.store.account(it) }.flatMap { c.transactions(it, null, null, c.s("type"), c.s("year")) }.sortedByDescending { it.s("tranDate") }
        val page = c.bodyObj.i("page").coerceAtLeast(1); val size = c.bodyObj.i("size").let { if (it <= 0) rows.size.coerceAtLeast(1) else it }
        val a = cas.singleOrNull()?.let { c.store.account(it) }
        ok(obj("totalSize" to rows.size, "transactions" to rows.drop((page - 1) * size).take(size),
            "outstandingAmount" to money(cas.mapNotNull { c.store.account(it) }.sumOf { c.store.outstanding(it) }), "address" to (a?.let { addressLine(it.o("address"), c.lang()) } ?: "")))
    }
    get("$B/transaction/pdf") { c ->
        val a = c.ownCa(); val doc = c.s("printDoc").removeSuffix(".pdf")  // the app names the document as its file
        val bill = c.store.bills(a).firstOrNull { it.s("printDoc") == doc }
        val pay = c.store.payments(a).firstOrNull { it.s("ref") == doc }
        val text = when {
            bill != null -> "Electricity bill ${bill.s("printDoc")} for ${a.s("ca")}: ${bill.s("kwh")} kWh, HK$ ${money(bill.d("amount"))}, period ${bill.s("fromDate").take(8)}-${bill.s("toDate").take(8)}, due ${bill.s("dueDate").take(8)}"
            pay != null -> "Payment receipt ${pay.s("ref")} for ${a.s("ca")}: HK$ ${money(pay.d("amount"))} by ${pay.s("method")} on ${pay.s("tranDate").take(8)}"
            else -> fail(1, "No such document")
        }
        Raw(pdf(text), "application/pdf")
    }

    // ---- PPS stand-in ----
    post("/ts1/ms/pps/orders") { c ->
        val a = c.ownCa()
        val ref = c.store.nextRef("PPS")
        c.store.orders[ref] = obj("ref" to ref, "ca" to a.s("ca"), "payType" to c.s("payType"), "amount" to c.store.outstanding(a), "status" to "created", "uid" to c.user.s("uid"))
        ok(obj("referenceId" to ref))
    }
    post("/ts1/ms/pps/retrieveToken") { c ->
        val o = c.store.orders[c.need("referenceNo")] ?: fail(1, "Unknown reference number")
        // The app sends the amount in cents.
        val cents = c.s("amount").toLongOrNull() ?: fail(1, "Invalid amount")
        if (cents <= 0) fail(1, "Invalid amount")
        // The stand-in gateway accepts the payment request as soon as it issues its token.
        o["amount"] = cents / 100.0
        o["status"] = "approved"; o["token"] = c.store.newId()
        ok(obj("msgid" to c.store.newId().take(12), "rescode" to "00", "resmsg" to "Approved", "uniquetoken" to o.s("token")))
    }
    post("/ts1/ms/pps/enquiry") { c ->
        val o = c.store.orders[c.need("referenceNo")] ?: fail(1, "Unknown reference number")
        val done = o.s("status") == "approved" || o.s("status") == "paid"
        if (o.s("status") == "approved") {
            val a = c.store.account(o.s("ca"))!!
            c.store.pay(a, o.d("amount"), "PPS", o.s("ref")); o["status"] = "paid"
        }
        val dr = if (done) Base64.getEncoder().encodeToString("${o.s("ref")}|${o.s("ca")}|${money(o.d("amount"))}|${o.s("status")}".toByteArray()) else ""
        ok(obj("msgid" to o.s("ref"), "rescode" to (if (done) "00" else "01"), "resmsg" to (if (done) "Completed Transaction" else "Pending"), "dr" to dr))
    }
    post("/ts1/ms/pps/resultapp") { c ->
        val parts = runCatching { String(Base64.getDecoder().decode(c.need("dr"))).split('|') }.getOrNull()?.takeIf { it.size == 4 } ?: fail(1, "Invalid payment result")
        val o = c.store.orders[parts[0]] ?: fail(1, "Unknown reference number")
        val pay = c.store.account(o.s("ca"))?.let { a -> c.store.payments(a).firstOrNull { it.s("ref") == o.s("ref") } }
        obj("applicationArea" to "PPS", "ppsRefNo" to o.s("ref"), "refNumber" to o.s("ref"), "companyCode" to "UTIL", "statusCode" to (if (pay != null) "AP" else "RJ"),
            "lot" to (pay?.s("tranDate")?.take(8) ?: ""), "valueDate" to (pay?.s("tranDate") ?: ""), "paymentCategory" to o.s("payType").ifEmpty { "BILL" },
            "amount" to money(o.d("amount")), "contractAccount" to o.s("ca"))
    }
    // The stand-in PPS page the app's web view would post to.
    post("/pps/pay") { c -> Raw("<html><body>PPS stand-in: reference ${c.s("referenceno")} accepted</body></html>".toByteArray(), "text/html") }

    // ---- FPS stand-in ----
    post("/ts1/ms/payment/fps-code") { c -> val a = c.ownCa(); ok(obj("qrCode" to fpsPayload(a, c.store.outstanding(a)))) }
    post("/ts1/ms/fps/getFpsUrl") { c ->
        val a = c.ownCa(); val amount = c.s("amount").toDoubleOrNull() ?: fail(1, "Invalid amount")
        val ref = c.store.nextRef("FPS")
        c.store.orders[ref] = obj("ref" to ref, "ca" to a.s("ca"), "amount" to amount, "status" to "created", "payType" to "FPS")
        ok(obj("url" to "${c.server.url}/fps/pay?ref=$ref"))
    }
    // The stand-in bank page behind the FPS URL: opening it pays the order.
    get("/fps/pay") { c ->
        val o = c.store.orders[c.need("ref")] ?: fail(1, "Unknown reference number")
        if (o.s("status") != "paid") { c.store.pay(c.store.account(o.s("ca"))!!, o.d("amount"), "FPS", o.s("ref")); o["status"] = "paid" }
        Raw("<html><body>FPS stand-in: HK$ ${money(o.d("amount"))} paid to ${o.s("ca")} (${o.s("ref")})</body></html>".toByteArray(), "text/html")
    }

    // ---- bill date, extension and autopay ----
    // status: the bill date may be changed (once every 12 months).
    get("$B/date") { c -> val a = c.ownCa(); ok(obj("ca" to a.s("ca"), "billDate" to a.s("billDay"),
        "status" to (parseDay(a.s("billDayChangedOn"))?.isAfter(today().minusMonths(12)) != true))) }
    post("$B/date") { c ->
        val a = c.ownCa(); val day = c.s("billingDay")
        if (day.isEmpty() || day == "0") {
            if (!a.b("selfSelectedBillDay")) fail(83, "No self-selected bill date to terminate")
            a["selfSelectedBillDay"] = false
        } else {
            val d = day.toIntOrNull()?.takeIf { it in 1..28 } ?: fail(1, "The bill day must be between 1 and 28")
            a["billDay"] = d; a["selfSelectedBillDay"] = true; a["billDayChangedOn"] = stampNow()
        }
        val next = today().withDayOfMonth(a.i("billDay").coerceIn(1, 28)).let { if (!it.isAfter(today())) it.plusMonths(1) else it }
        ok(obj("nextBillDate" to stamp(next)))
    }
    get("/ts1/ms/payment/defer-date") { c ->
        val a = c.ownCa(); val bill = c.store.latestBill(a)
        val due = bill?.let { parseDay(it.s("dueDate")) } ?: today()
        ok(obj("more2DueDate" to stamp(due.plusDays(14)), "ca" to a.s("ca"), "extendDueDate" to (a["extension"]?.let { (it as Obj).s("extendedDueDate") } ?: stamp(due.plusDays(14))),
            "outstandingAmount" to money(c.store.outstanding(a)), "status" to (a["extension"] == null && c.store.outstanding(a) > 0)))
    }
    post("/ts1/ms/payment/defer-date/status") { c ->
        val a = c.ownCa()
        if (c.store.outstanding(a) <= 0) fail(1, "Nothing to defer")
        if (a["extension"] != null) fail(1, "The payment has already been extended")
        val due = c.store.latestBill(a)?.let { parseDay(it.s("dueDate")) } ?: today()
        val ref = c.store.nextRef("EXT")
        a["extension"] = obj("extendedDueDate" to stamp(due.plusDays(14)), "ref" to ref)
        c.store.applications += obj("ref" to ref, "kind" to "billExtension", "ca" to a.s("ca"), "uid" to c.user.s("uid"), "status" to "Approved", "date" to stampNow())
        ok(obj("extendedDueDate" to stamp(due.plusDays(14))))
    }
    post("$P_MGMT/checkAutoPayApplied") { c ->
        val a = c.ownCa()
        if (a.s("status") == "Moveout") fail(266, "This account is not eligible to set up autopay")
        val registered = a["autopay"] != null || c.store.applications.any { it.s("kind") == "autopay" && it.s("ca") == a.s("ca") }
        ok(obj("registered" to registered)) + obj("registered" to registered)
    }
    get("$P_MGMT/autopay/info") { c ->
        // Autopay can be set up while an active account of the customer has none; bank debit is the one option.
        val open = c.store.accountsOf(c.user).filter { it.s("status") != "Moveout" && it["autopay"] == null }
        ok(obj("autoPay" to open.isNotEmpty(), "autoPaymentOptions" to (if (open.isNotEmpty()) listOf("BANK") else emptyList<String>())))
    }
    post("$P_MGMT/autopay/submit") { c ->
        val a = c.ownCa(c.need("contractAccount"))
        if (c.s("bankAccount").filter { it.isDigit() }.length < 6 || c.s("bankKey").isEmpty()) fail(109010, "Invalid bank account information")
        val ref = c.store.nextRef("AP")
        a["autopay"] = obj("bankKey" to c.s("bankKey"), "bankAccount" to mask(c.s("bankAccount")), "holder" to c.s("acctHolderName1"), "ref" to ref)
        c.store.applications += obj("ref" to ref, "kind" to "autopay", "ca" to a.s("ca"), "uid" to c.user.s("uid"), "status" to "Pending", "date" to stampNow())
        ok(ref)
    }

    // ---- e-bill ----
    fun ebillEmails(a: Obj): Obj { val e = a.o("ebill"); val l = e.strs("emails").filter { it != e.s("primaryEmail") } // email1..6: the other addresses
        return obj("primaryEmail" to e.s("primaryEmail"), "email1" to l.getOrElse(0) { "" }, "email2" to l.getOrElse(1) { "" }, "email3" to l.getOrElse(2) { "" },
            "email4" to l.getOrElse(3) { "" }, "email5" to l.getOrElse(4) { "" }, "email6" to l.getOrElse(5) { "" }) }
    get("/ts1/ms/e-bill/email/info") { c -> val a = c.ownCa(); ok(ebillEmails(a) + obj("ebillUser" to a.o("ebill").b("active"))) }
    post("/ts1/ms/e-bill/email/verification") { c ->
        val email = c.need("email")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail(604, "Invalid email")
        ok()
    }
    post("/ts1/ms/e-bill/email/info") { c ->
        val a = c.ownCa(); val e = a.o("ebill")
        val emails = listOf("email1", "email2", "email3", "email4", "email5", "email6").map { c.s(it).trim() }.filter { it.isNotEmpty() }
        val primary = c.s("email").trim()
        if (primary.isEmpty() && emails.isEmpty()) { e["active"] = false } else { e["active"] = true }
        e["primaryEmail"] = primary.ifEmpty { emails.firstOrNull() ?: "" }; e["emails"] = emails.toMutableList()
        ok()
    }

    // ---- notification settings, bill language, postal address, primary email ----
    post("$P_MGMT/customer") { c ->
        val a = c.ownCa(); val cust = c.store.customerOf(a); val postal = a.o("postal").takeIf { it.isNotEmpty() } ?: a.o("address")
        ok(obj("customerInfo" to obj("caEmail" to a.o("ebill").s("primaryEmail"), "displayName" to a.s("nickName"), "contractAccount" to a.s("ca"),
            "parentCA" to a.s("parentCa"), "billingClass" to a.s("rateCategory"), "parentAccountFlag" to (if (a.strs("children").isNotEmpty()) "X" else ""),
            "disableCode" to "", "multiContractFlag" to "", "moveInDate" to a.s("moveInDate"), "email" to cust.s("email"), "mobile" to cust.s("mobile"),
            "bpNumber" to cust.s("bp"), "chineseName" to cust.s("chiName"), "englishName" to cust.s("engName"), "rateCategory" to a.s("rateCategory"),
            "telephone" to cust.s("landline"), "title" to cust.s("title"), "language" to (mapOf("E" to "EN", "C" to "ZF")[a.s("billLanguage")] ?: a.s("billLanguage")), "addr" to a.o("address").s("en"),
            "postal" to postal.s("en"), "chiAddress" to a.o("address").s("zh"), "chiPostalAddr" to postal.s("zh")),
            "settings" to c.notificationSettings(a)))
    }
    post("$P_MGMT/updateNotificationStatus") { c ->
        val a = c.ownCa(); val n = a.o("notify")
        c.p("channel")?.takeIf { it.isNotEmpty() }?.let { ch ->
            val st = c.s("channelStatus")
            if (st == "I" && listOf("1", "2", "6").count { n.s(it) == "A" && it != ch } == 0) fail(102155, "Keep at least one notification channel")
            n[ch] = st
        }
        c.p("service")?.takeIf { it.isNotEmpty() }?.let { sv ->
            n[sv] = c.s("serviceStatus")
            if (sv == "P") c.p("percentage")?.takeIf { it.isNotEmpty() }?.let { n["percent"] = it }
        }
        ok(obj("result" to "success", "settings" to c.notificationSettings(a)))
    }
    post("$P_MGMT/alter/percent") { c ->
        val u = c.user
        c.form["ca"]?.let { c.ownCa(it).o("notify").let { n -> c.form["percentage"]?.let { p -> n["percent"] = p } } }
        ok(c.store.accountsOf(u).filter { it.b("ami") }.map { obj("alertType" to "P", "percentage" to it.o("notify").s("percent").ifEmpty { "20" }) })
    }
    post("$P_MGMT/bill/language") { c ->
        val a = c.ownCa(c.need("contractAccount"))
        val lang = c.need("billLang").uppercase()
        if (lang !in listOf("E", "C", "B", "EN", "ZH", "ZF")) fail(101038, "Unknown bill language")
        a["billLanguage"] = lang.take(1).replace("Z", "C"); ok()
    }
    post("$P_MGMT/updatepostaladdress") { c ->
        val a = c.ownCa(c.need("passCA"))
        val parts = listOf("accInfoFlat", "accInfoFloor", "accInfoBuilding", "accInfoPhase", "accInfoEstate", "accInfoHouse", "accInfoStreet", "accInfoDistrict", "accInfoRegion").map { c.s(it).trim() }.filter { it.isNotEmpty() }
        if (parts.isEmpty()) fail(1, "The postal address is empty")
        a["postal"] = obj("en" to parts.joinToString(", "), "zh" to parts.reversed().joinToString(""), "flat" to c.s("accInfoFlat"), "floor" to c.s("accInfoFloor"),
            "building" to c.s("accInfoBuilding"), "estate" to c.s("accInfoEstate"), "houseNo" to c.s("accInfoHouse"), "street" to c.s("accInfoStreet"),
            "district" to c.s("accInfoDistrict"), "region" to c.s("accInfoRegion"), "recipient" to c.s("accInfoRecipient"), "validFrom" to c.s("postalDate"))
        ok()
    }
    post("/ts1/ms/profile/customerOp/provideCustCtc/requestOTP") { c ->
        c.user
        val contact = c.need("Contact")
        c.store.issueOtp(contact, "primaryEmail")
        ok(obj("status" to "SENT", "maxAttemptReached" to "N", "sid" to c.store.newId()))
    }
    post("$P_MGMT/verifyOtpAndBindAccount") { c ->
        val u = c.user; val a = c.ownCa()
        val contact = c.need("contact")
        c.store.checkOtp(listOf(contact), c.p("token"))
        val first = a.o("ebill").s("primaryEmail").isEmpty()
        a.o("ebill")["primaryEmail"] = contact; c.store.customerOf(a)["email"] = contact
        u.strs("boundContacts") += contact
        ok(obj("firstTimeBind" to (if (first) "Y" else "N"), "status" to "SUCCESS"))
    }

    // ---- group bills ----
    post("/ts1/ms/group-bill/checkGroupBillButtonByCa") { c -> val a = c.ownCa(); ok(obj("result" to (a.strs("children").isNotEmpty() || a.s("tariffType") == "non-residential"))) }
    post("/ts1/ms/group-bill/caValidation") { c ->
        val a = c.store.account(c.need("ca")) ?: fail(102003, "Invalid contract account")
        if (a.s("ca") !in c.store.caNumbers(c.user)) fail(102008, "This account cannot be grouped")
        if (a.s("status") == "Moveout") fail(112026, "The account has been moved out")
        if (a.s("parentCa").isNotEmpty()) fail(112024, "The account is under a group already")
        ok()
    }
    post("/ts1/ms/group-bill/application") { c ->
        val u = c.user
        val children = c.bodyObj.strs("childAccountList").map { it.trim() }
        if (children.size < 2) fail(112025, "Select at least two accounts")
        val accts = children.map { ca -> c.store.account(ca)?.takeIf { it.s("ca") in c.store.caNumbers(u) } ?: fail(102003, "Invalid contract account $ca") }
        if (accts.map { it.s("bp") }.distinct().size > 1) fail(112022, "The accounts must be under the same customer")
        accts.firstOrNull { it.s("status") == "Moveout" }?.let { fail(112026, "Account ${it.s("ca")} has been moved out") }
        accts.firstOrNull { it.s("parentCa").isNotEmpty() }?.let { fail(112024, "Account ${it.s("ca")} is under a group already") }
        val ref = c.store.nextRef("GB")
        c.store.applications += obj("ref" to ref, "kind" to "groupBill", "uid" to u.s("uid"), "status" to "Pending", "date" to stampNow(), "children" to children,
            "contactName" to c.s("contactName"), "contactPhone" to c.s("contactPhone"), "customerEmail" to c.s("customerEmail"), "cutOffDate" to c.s("cutOffDate"))
        ok(message = ref)
    }
    get("/ts1/ms/group-bill/availableCaList") { c ->
        val u = c.user; val g = c.ownCa()
        // type "remove": the group's own children; else the accounts that can join it
        val list = if (c.s("type") == "remove") g.strs("children").mapNotNull { c.store.account(it) }
            else c.store.accountsOf(u).filter { it.s("ca") != g.s("ca") && it.s("parentCa").isEmpty() && it.strs("children").isEmpty() && it.s("status") != "Moveout" && it.s("bp") == g.s("bp") }
        ok(list.map { c.childItem(it) })
    }
    post("/ts1/ms/group-bill/info") { c ->
        val a = c.ownCa(); val cust = c.store.customerOf(a)
        ok(obj("ca" to a.s("ca"), "customerName" to cust.s("engName"), "postalAddr" to (a.o("postal").takeIf { it.isNotEmpty() } ?: a.o("address")).s("en"),
            "mobile" to cust.s("mobile"), "landline" to cust.s("landline"), "email" to cust.s("email"), "loginId" to (c.user.s("loginName")),
            "emailEService" to a.o("ebill").s("primaryEmail"), "type" to "group", "recipient" to cust.s("engName"), "billLanguage" to (if (a.s("billLanguage") == "C") "zh" else "en"),
            "totalChildAccountNumber" to a.strs("children").size.toString()))
    }
    get("/ts1/ms/group-bill/data-bill") { c ->
        val a = c.ownCa()
        ok(obj("files" to c.store.bills(a).sortedByDescending { it.s("billDate") }.map { obj("date" to it.s("billDate"), "apiModifiedDate" to it.s("billDate"), "typePdf" to it.s("printDoc")) }))
    }
    get("/ts1/ms/group-bill/data-report") { c ->
        val a = c.ownCa()
        ok(obj("files" to c.store.bills(a).sortedByDescending { it.s("billDate") }.map { obj("date" to it.s("billDate"), "typeExcel" to obj("fileName" to "report_${it.s("printDoc")}.csv", "fileIndicator" to "X")) }))
    }
    get("/ts1/ms/group-bill/data-files") { c ->
        val a = c.ownCa()
        ok(obj("files" to c.store.bills(a).sortedByDescending { it.s("billDate") }.map {
            obj("date" to it.s("billDate"), "apiModifiedDate" to it.s("billDate"), "typePdf" to it.s("printDoc"),
                "typeExcel" to obj("fileName" to "bill_${it.s("printDoc")}.csv", "fileIndicator" to "X"), "typeRaw" to obj("fileName" to "raw_${it.s("printDoc")}.csv", "fileIndicator" to "X"))
        }))
    }
    get("/ts1/ms/groupbill/download") { c ->
        val a = c.ownCa(); val name = c.s("fileName")
        // a bill's own document (the bill list's typePdf) is its PDF
        if (c.s("printType").contains("pdf", true) || name.isEmpty() || c.store.bills(a).any { it.s("printDoc") == name }) Raw(pdf("Group bill ${a.s("ca")} ${c.s("fileName")}"), "application/pdf")
        else {
            // the file names the group's bill of its month: each child's bill of that month
            val month = (c.store.bills(a).firstOrNull { name.contains(it.s("printDoc")) } ?: fail(1, "No such file")).s("billDate").take(6)
            Raw(("ca,amount,kwh\n" + a.strs("children").mapNotNull { c.store.account(it) }.joinToString("\n") { ch -> val b = c.store.bills(ch).firstOrNull { it.s("billDate").take(6) == month }; "${ch.s("ca")},${money(b?.d("amount") ?: 0.0)},${b?.s("kwh") ?: ""}" }).toByteArray(), "text/csv")
        }
    }
    post("/ts1/ms/group-bill/termination") { c ->
        val a = c.ownCa()
        if (a.strs("children").isEmpty()) fail(83, "This is not a group bill")
        a.strs("children").mapNotNull { c.store.account(it) }.forEach { it["parentCa"] = "" }
        a.strs("children").clear()
        c.store.applications += obj("ref" to c.store.nextRef("GT"), "kind" to "groupBillTermination", "ca" to a.s("ca"), "uid" to c.user.s("uid"), "status" to "Completed", "date" to stampNow())
        ok()
    }
    post("/ts1/ms/group-bill/child-account/list") { c ->
        val a = c.ownCa(); val key = c.s("searchKey").trim()
        val all = a.strs("children").mapNotNull { c.store.account(it) }.filter { key.isEmpty() || it.s("ca").contains(key) || it.o("address").s("en").contains(key, true) }
        val size = c.bodyObj.i("size").let { if (it <= 0) all.size.coerceAtLeast(1) else it }; val page = c.bodyObj.i("page").coerceAtLeast(1)
        ok(obj("totalSize" to all.size.toString(), "childList" to all.drop((page - 1) * size).take(size).map { c.childItem(it) }))
    }
    post("/ts1/ms/group-bill/child-account/add") { c ->
        val g = c.ownCa()
        val add = c.bodyObj.strs("childAccount")
        for (ca in add) {
            val ch = c.store.account(ca) ?: fail(102003, "Invalid contract account $ca")
            if (ch.s("parentCa").isNotEmpty()) fail(112024, "Account $ca is under a group already")
            if (ch.s("bp") != g.s("bp")) fail(112022, "Account $ca is under another customer")
        }
        add.forEach { ca -> c.store.account(ca)!!["parentCa"] = g.s("ca"); if (ca !in g.strs("children")) g.strs("children") += ca }
        ok()
    }
    post("/ts1/ms/group-bill/child-account/remove") { c ->
        val g = c.ownCa()
        val rm = c.bodyObj.strs("childAccount")
        if (rm.any { it !in g.strs("children") } || g.strs("children").size - rm.size < 1) fail(112028, "These accounts cannot be removed")
        rm.forEach { ca -> g.strs("children").remove(ca); c.store.account(ca)?.set("parentCa", "") }
        ok()
    }
    get("/ts1/ms/group-bill/child-account/detail") { c ->
        val a = c.store.account(c.need("ca")) ?: fail(102003, "Invalid contract account")
        if (a.s("parentCa") !in c.store.caNumbers(c.user) && a.s("ca") !in c.store.caNumbers(c.user)) fail(102003, "Not a child of your group bill")
        val cust = c.store.customerOf(a)
        ok(c.childItem(a) + obj("personInformation" to obj("loginName" to "", "password" to "", "landlineNumber" to cust.s("landline"), "companyPhoneNumber" to cust.s("landline"),
            "emailAddress" to cust.s("email"), "postalAddress" to (a.o("postal").takeIf { it.isNotEmpty() } ?: a.o("address")).s("en"), "billLanguage" to a.s("billLanguage"))))
    }
}

const val P_MGMT = "/ts1/ms/profile/management"

/** ChildAccountItemModel / AvailableCaLIsDataModel of one account. */
fun Call.childItem(a: Obj): Obj {
    val bill = store.latestBill(a)
    return obj("category" to a.s("category"), "type" to "ca", "ca" to a.s("ca"), "status" to a.s("status"), "address" to addressLine(a.o("address"), lang()),
        "tariffType" to a.s("tariffType"), "referenceNumber" to a.s("parentCa"), "fromDate" to (bill?.s("fromDate") ?: ""), "toDate" to (bill?.s("toDate") ?: ""),
        "dueDate" to (bill?.s("dueDate") ?: ""), "outstandingAmount" to money(store.outstanding(a)), "bannerCategory" to a.s("bannerCategory"))
}

/** A one-page PDF holding [text]. */
fun pdf(text: String): ByteArray {
    val safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val stream = "BT /F1 11 Tf 40 780 Td ($safe) Tj ET"
    val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val sb = StringBuilder("%PDF-1.4\n"); val offsets = mutableListOf<Int>()
    objs.forEachIndexed { i, o -> offsets += sb.length; sb.append("${i + 1} 0 obj\n$o\nendobj\n") }
    val xref = sb.length
    sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n"); offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
    sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return sb.toString().toByteArray(Charsets.ISO_8859_1)
}
