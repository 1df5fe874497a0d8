// Stand-in backend: consumption. Daily and hourly readings are spread from each bill's units by a
// fixed pattern, so every answer follows from the bills in the data file.
package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private const val C = "/ts1/ms/consumption"
private val HOURLY = doubleArrayOf(2.6, 2.2, 2.0, 1.9, 1.9, 2.1, 2.9, 3.8, 4.2, 3.9, 3.7, 3.8, 4.3, 4.4, 4.1, 4.0, 4.3, 5.0, 6.2, 6.9, 7.0, 6.6, 5.4, 3.9)
private val TEMP = doubleArrayOf(16.3, 17.0, 19.3, 22.9, 26.2, 28.3, 29.0, 28.8, 28.0, 25.7, 22.0, 17.8)
private val HUM = doubleArrayOf(74.0, 80.0, 82.0, 83.0, 83.0, 83.0, 80.0, 81.0, 78.0, 72.0, 71.0, 68.0)

/** The bill whose period holds [day], else the latest one (for the running period). */
fun Store.billFor(a: Obj, day: LocalDate): Obj? =
    bills(a).firstOrNull { b -> parseDay(b.s("fromDate"))?.let { !day.isBefore(it) } == true && parseDay(b.s("toDate"))?.let { !day.isAfter(it) } == true }

/** Units used on [day]: the bill's units spread over its days with a fixed per-day swing. */
fun Store.dailyKwh(a: Obj, day: LocalDate): Double? {
    if (day.isAfter(today().minusDays(1))) return null
    val first = bills(a).minOfOrNull { it.s("fromDate") } ?: return null
    if (stamp(day) < first) return null
    val bill = billFor(a, day) ?: latestBill(a) ?: return null
    val from = parseDay(bill.s("fromDate"))!!; val to = parseDay(bill.s("toDate"))!!
    val days = ChronoUnit.DAYS.between(from, to) + 1
    val weights = (0 until days).map { 0.8 + ((("${a.s("ca")}${from.plusDays(it)}").hashCode() and 0x7fffffff) % 400) / 1000.0 }
    val idx = ChronoUnit.DAYS.between(from, day).let { if (it in 0 until days) it.toInt() else ((it % days + days) % days).toInt() }
    return bill.d("kwh") * weights[idx] / weights.sum()
}

fun Store.costOf(a: Obj, kwh: Double): Double = tariff.o(if (a.s("tariffType") == "non-residential") "non-residential" else "residential").let { t ->
    kwh * ((t.list("blocks").firstOrNull()?.d("rate") ?: 1.0) + t.d("fuelCostAdjustment"))
}

private fun round(v: Double, places: Int = 2): Double = Math.round(v * Math.pow(10.0, places.toDouble())) / Math.pow(10.0, places.toDouble())
private val STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
private fun parseStamp(v: String?): LocalDateTime? = v?.takeIf { it.length >= 14 }?.let { runCatching { LocalDateTime.parse(it.take(14), STAMP) }.getOrNull() }
    ?: parseDay(v)?.atStartOfDay()

/** Readings of [a] between [from] and [to] by hour, day or bill; kwhTotal carries the cost when [byCost]. */
fun Call.history(a: Obj, mode: String, from: LocalDateTime, to: LocalDateTime, byCost: Boolean): Obj {
    val rows = mutableListOf<Obj>()
    val ami = a.b("ami")
    when (mode.lowercase()) {
        "hourly", "daily" -> if (ami) {
            var t = from
            val hourly = mode.equals("hourly", true)
            var seq = 1
            while (t.isBefore(to)) {
                val day = store.dailyKwh(a, t.toLocalDate())
                if (day != null) {
                    val kwh = if (hourly) day * HOURLY[t.hour] / HOURLY.sum() else day
                    val end = if (hourly) t.plusHours(1) else t.plusDays(1)
                    rows += obj("mode" to (if (hourly) "Hourly" else "Daily"), "startDate" to t.format(STAMP), "expireDate" to end.format(STAMP),
                        "kwhTotal" to (if (byCost) round(store.costOf(a, kwh)) else round(kwh, 3)), "kwhOnPeak" to money(kwh * 0.6), "kwhShoulder" to money(0.0), "kwhOffPeak" to money(kwh * 0.4),
                        "validateStatus" to "Y", "result" to "S", "ca" to a.s("ca"), "seq" to seq++, "periodLabel" to t.format(STAMP),
                        "totKwh" to round(kwh, 3), "totCost" to round(store.costOf(a, kwh)), "temp" to TEMP[t.monthValue - 1], "hum" to HUM[t.monthValue - 1])
                }
                t = if (hourly) t.plusHours(1) else t.plusDays(1)
            }
        }
        else -> store.bills(a).filter { b -> parseDay(b.s("billDate"))?.let { !it.isBefore(from.toLocalDate().minusMonths(1)) && !it.isAfter(to.toLocalDate()) } == true }
            .sortedBy { it.s("billDate") }.forEachIndexed { i, b ->
                val ly = store.bills(a).firstOrNull { it.s("billDate").take(6) == parseDay(b.s("billDate"))!!.minusYears(1).format(DateTimeFormatter.ofPattern("yyyyMM")) }
                val m = parseDay(b.s("billDate"))!!.monthValue - 1
                rows += obj("mode" to "Bill", "startDate" to b.s("fromDate"), "expireDate" to b.s("toDate"), "kwhTotal" to (if (byCost) b.d("amount") else b.d("kwh")), "validateStatus" to "Y",
                    "result" to "S", "ca" to a.s("ca"), "seq" to i + 1, "belnr" to b.s("printDoc"), "periodLabel" to b.s("billDate"),
                    "begabrpe" to b.s("fromDate"), "endabrpe" to b.s("toDate"), "totKwh" to b.d("kwh"), "totCost" to b.d("amount"),
                    "lastYrBelnr" to (ly?.s("printDoc") ?: ""), "lastYrBegabrpe" to (ly?.s("fromDate") ?: ""), "lastYrEndabrpe" to (ly?.s("toDate") ?: ""),
                    "lastYrTotKwh" to (ly?.d("kwh") ?: 0.0), "lastYrTotCost" to (ly?.d("amount") ?: 0.0), "temp" to TEMP[m], "hum" to HUM[m],
                    "savingKwh" to round((ly?.d("kwh") ?: b.d("kwh")) - b.d("kwh")), "savingCost" to round((ly?.d("amount") ?: b.d("amount")) - b.d("amount")))
            }
    }
    return obj("avgKwh" to round(if (rows.isEmpty()) 0.0 else rows.sumOf { it.d("totKwh") } / rows.size),
        "avgCost" to round(if (rows.isEmpty()) 0.0 else rows.sumOf { it.d("totCost") } / rows.size),
        "maxKwh" to round(rows.maxOfOrNull { it.d("totKwh") } ?: 0.0), "maxCost" to round(rows.maxOfOrNull { it.d("totCost") } ?: 0.0),
        "messageType" to when { rows.isEmpty() && !ami && !mode.equals("bill", true) -> "NoAcceptedData"; rows.isEmpty() -> "NoResult"; else -> "" },
        "results" to rows)
}

fun Routes.consumptionRoutes() {
    get("$C/info") { c ->
        val a = c.ownCa(); val last = c.store.latestBill(a)
        val start = last?.let { parseDay(it.s("toDate"))?.plusDays(1) } ?: today().withDayOfMonth(1)
        val end = start.plusMonths(1).minusDays(1)
        val used = generateSequence(start) { it.plusDays(1) }.takeWhile { it.isBefore(today()) }.mapNotNull { c.store.dailyKwh(a, it) }.toList()
        val elapsed = Math.max(1, used.size)
        val projected = used.sum() / elapsed * (ChronoUnit.DAYS.between(start, end) + 1)
        val projectedCost = c.store.charges(a, projected).d("total")
        val prev = last?.d("kwh") ?: projected
        val n = a.o("notify")
        ok(obj("currentConsumption" to money(used.sum()), "currentCost" to money(c.store.charges(a, used.sum()).d("total")), "currentStartDate" to stamp(start),
            "currentEndDate" to stamp(today().minusDays(1)), "projectedConsumption" to money(projected), "projectedCost" to money(projectedCost),
            "projectedStartDate" to stamp(start), "projectedEndDate" to stamp(end), "amiFlag" to a.b("ami"),
            "messageType" to (if (!a.b("ami")) "NoAcceptedData" else if (used.isEmpty()) "NoResult" else ""),
            "deviationPercent" to (if (prev > 0) Math.round((projected - prev) * 100 / prev).toString() else "0"),
            "alert" to listOf(obj("alertType" to "P", "dispatchType" to "6", "status" to (n.s("P").ifEmpty { "I" }), "percentage" to n.s("percent").ifEmpty { "20" }),
                obj("alertType" to "U", "dispatchType" to "6", "status" to (n.s("U").ifEmpty { "I" }), "percentage" to ""))))
    }
    get("$C/info/contractList") { c ->
        val a = c.ownCa()
        ok(a.list("contracts").ifEmpty { mutableListOf(obj("contractNumber" to ("7" + a.s("ca").takeLast(9)).toLong())) }.mapIndexed { i, k ->
            obj("contractNumber" to k.s("contractNumber").toLong(), "address" to addressLine(a.o("address"), c.lang()), "serialNumber" to i + 1)
        })
    }
    post("$C/history") { c ->
        val a = c.ownCa()
        val from = parseStamp(c.p("fromDate")) ?: today().minusDays(7).atStartOfDay()
        val to = parseStamp(c.p("toDate")) ?: today().atStartOfDay()
        if (to.isBefore(from)) fail(101034, "The end date is before the start date")
        ok(c.history(a, c.s("mode").ifEmpty { "Bill" }, from, to, c.s("type").equals("Cost", true)))
    }
    for (path in listOf("$C/history/bulk", "$C/history/child")) get(path) { c ->
        val a = c.store.account(c.need("ca")) ?: fail(102003, "Invalid contract account")
        if (a.s("ca") !in c.store.caNumbers(c.user) && a.s("parentCa") !in c.store.caNumbers(c.user)) fail(102003, "The contract account is not linked to this profile")
        val bills = c.store.bills(a).sortedBy { it.s("billDate") }
        val avg = if (bills.isEmpty()) 0.0 else bills.sumOf { it.d("kwh") } / bills.size
        ok(bills.map { b ->
            val days = ChronoUnit.DAYS.between(parseDay(b.s("fromDate")), parseDay(b.s("toDate"))) + 1
            obj("meterDate" to b.s("toDate"), "onKwh" to round(b.d("kwh") * 0.6), "offKwh" to round(b.d("kwh") * 0.4),
                "onKva" to round(b.d("kwh") * 0.6 / days / 10), "offKva" to round(b.d("kwh") * 0.4 / days / 10), "avgKwh" to round(b.d("kwh") / days),
                "consumption" to b.d("kwh"), "avgConsumption" to round(avg))
        })
    }
    get("$C/compare/info") { c ->
        val a = c.ownCa()
        val h = c.history(a, "Bill", today().minusMonths(13).atStartOfDay(), today().atStartOfDay(), false)
        val rows = h.list("results").map { r ->
            obj("result" to "S", "ca" to a.s("ca"), "seq" to r["seq"], "belnr" to r.s("belnr"), "periodLabel" to r.s("periodLabel"), "begAbrpe" to r.s("begabrpe"),
                "endAbrpe" to r.s("endabrpe"), "totKwh" to r.s("totKwh"), "totCost" to money(r.d("totCost")), "lastYearBelnr" to r.s("lastYrBelnr"),
                "lastYearBegAbrpe" to r.s("lastYrBegabrpe"), "lastYearEndAbrpe" to r.s("lastYrEndabrpe"), "lastYearTotKwh" to r.s("lastYrTotKwh"),
                "lastYearTotCost" to money(r.d("lastYrTotCost")), "temp" to r.s("temp"), "hum" to r.s("hum"), "savingKwh" to money(r.d("savingKwh")), "savingCost" to money(r.d("savingCost")))
        }
        val saved = rows.sumOf { it.d("savingKwh") }
        ok(obj("avgKwh" to h["avgKwh"], "ecoPointSaved" to Math.max(0.0, Math.floor(saved)), "messageType" to h["messageType"], "results" to rows))
    }
    get("$C/download") { c ->
        val a = c.ownCa()
        val from = parseStamp(c.p("startDate")) ?: today().minusMonths(1).atStartOfDay()
        val to = parseStamp(c.p("expireDate")) ?: today().atStartOfDay()
        val mode = c.s("mode").ifEmpty { "Daily" }
        val h = c.history(a, mode, from, to, false)
        val csv = "ca,start,end,kwh,cost\n" + h.list("results").joinToString("\n") { "${a.s("ca")},${it.s("startDate")},${it.s("expireDate")},${it.s("totKwh")},${money(it.d("totCost"))}" }
        if (c.s("outputFormat").contains("pdf", true)) Raw(pdf(csv.replace("\n", " / ")), "application/pdf") else Raw(csv.toByteArray(), "text/csv")
    }
}
