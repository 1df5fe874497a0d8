// Stand-in backend: the in-memory state, seeded from backend-data.json.
package backend

import kotlinx.serialization.json.Json
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.random.Random

class Session(val uid: String, val expires: Long)
class Otp(val code: String, val expires: Long, val ctx: Map<String, Any?>, var attempts: Int = 0)

class Store(val data: Obj) {
    val customers = data.list("customers")
    val accounts = data.list("accounts")
    val profiles = data.list("profiles")
    val applications = data.list("applications")
    val content = data.o("content")
    val tariff = data.o("tariff")
    val sessions = HashMap<String, Session>()
    val refreshTokens = HashMap<String, Session>()
    val otps = HashMap<String, Otp>()
    val uploads = LinkedHashMap<String, Upload>()
    val orders = LinkedHashMap<String, Obj>()
    private var seq = 1000

    val accessMinutes: Long = System.getProperty("backend.tokenMinutes")?.toLongOrNull() ?: 30

    // A number typed without its leading zeros (the register form takes up to 11 digits) is the 12-digit account.
    fun account(ca: String?): Obj? = ca?.trim()?.let { c -> accounts.firstOrNull { it.s("ca") == c || it.s("ca") == c.padStart(12, '0') } }
    fun customer(bp: String?): Obj? = bp?.let { b -> customers.firstOrNull { it.s("bp") == b } }
    fun customerOf(a: Obj): Obj = customer(a.s("bp")) ?: obj()
    fun profile(uid: String?): Obj? = profiles.firstOrNull { it.s("uid") == uid }
    fun caNumbers(p: Obj): List<String> = p.strs("cas")
    fun accountsOf(p: Obj): List<Obj> = caNumbers(p).mapNotNull { account(it) }

    /** The profile whose login name, email or mobile is [contact]. */
    fun profileBy(contact: String?): Obj? {
        val t = contact?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        profiles.firstOrNull { it.s("loginName").equals(t, true) }?.let { return it }
        val key = contactKey(t)
        if (key.isEmpty()) return null
        return profiles.firstOrNull { p -> contactKey(p.s("email")) == key || contactKey(p.s("phone")) == key }
    }

    fun nextRef(prefix: String): String = prefix + LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")) + (++seq)
    fun newId(): String = UUID.randomUUID().toString()

    // ---- tokens ----
    fun issueTokens(p: Obj): Obj {
        val access = "at-" + newId().replace("-", "")
        val refresh = "rt-" + newId().replace("-", "")
        val expires = System.currentTimeMillis() + accessMinutes * 60_000
        sessions[access] = Session(p.s("uid"), expires)
        refreshTokens[refresh] = Session(p.s("uid"), System.currentTimeMillis() + 30L * 24 * 3600_000)
        val exp = java.time.Instant.ofEpochMilli(expires).atZone(java.time.ZoneOffset.UTC)
        return obj("access_token" to access, "refresh_token" to refresh,
            "expires_in" to exp.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.S'Z'")))
    }

    fun dropTokens(uid: String) {
        sessions.entries.removeIf { it.value.uid == uid }
        refreshTokens.entries.removeIf { it.value.uid == uid }
    }

    // ---- OTP codes ----
    fun issueOtp(contact: String, purpose: String, ctx: Map<String, Any?> = emptyMap()): String {
        val key = contactKey(contact)
        if (key.isEmpty()) fail(1096, "Please input valid mobile no. or email")
        val code = String.format("%06d", Random.nextInt(1_000_000))
        otps[key] = Otp(code, System.currentTimeMillis() + 10 * 60_000, ctx + ("purpose" to purpose) + ("contact" to key))
        BackendServer.log("OTP for $key ($purpose): $code")
        return code
    }

    /** Checks [code] against the code issued to any of [contacts] and uses it up. */
    fun checkOtp(contacts: List<String?>, code: String?): Otp {
        val keys = contacts.filterNotNull().map { contactKey(it) }.filter { it.isNotEmpty() }
        val key = keys.firstOrNull { otps.containsKey(it) }
        val email = (key ?: keys.firstOrNull()).orEmpty().contains('@')
        val otp = key?.let { otps[it] } ?: fail(if (email) 1187 else 1069, "OTP has expired, please request a new one")
        if (otp.expires < System.currentTimeMillis()) { otps.remove(key); fail(if (email) 1187 else 1069, "OTP has expired, please request a new one") }
        if (otp.code != code?.trim()) {
            otp.attempts++
            if (otp.attempts >= 5) { otps.remove(key); fail(if (email) 1122 else 1123, "OTP max attempts reached") }
            fail(if (email) 1185 else 1067, "Incorrect OTP, ${5 - otp.attempts} attempts left")
        }
        otps.remove(key)
        return otp
    }

    /** Moves that have reached their date take effect: the account opens or closes and its application completes. */
    fun tick() {
        val now = stamp(LocalDate.now())
        for (a in accounts) {
            if (a.s("status") == "P" && a.s("moveInDate").isNotEmpty() && a.s("moveInDate") <= now) {
                a["status"] = "A"
                applications.filter { it.s("ca") == a.s("ca") && it.s("kind") == "moveIn" && it.s("status") == "Pending" && it.s("docStatus") == "Uploaded" }.forEach { it["status"] = "Completed" }
            }
            if (a.s("status") == "A" && a.s("moveOutDate").isNotEmpty() && a.s("moveOutDate") <= now) {
                a["status"] = "Moveout"
                applications.filter { it.s("ca") == a.s("ca") && it.s("kind") == "moveOut" && it.s("status") == "Pending" }.forEach { it["status"] = "Completed" }
            }
        }
    }

    // ---- bills and payments ----
    fun bills(a: Obj): MutableList<Obj> = a.list("bills")
    fun payments(a: Obj): MutableList<Obj> = a.list("payments")
    fun billed(a: Obj): Double = bills(a).sumOf { it.d("amount") }
    fun paid(a: Obj): Double = payments(a).sumOf { it.d("amount") }
    fun outstanding(a: Obj): Double = Math.max(0.0, Math.round((billed(a) - paid(a)) * 100) / 100.0)
    fun latestBill(a: Obj): Obj? = bills(a).maxByOrNull { it.s("billDate") }

    /** Energy charge blocks, fuel cost adjustment and other items of a bill of [kwh] units. */
    fun charges(a: Obj, kwh: Double): Obj {
        val t = tariff.o(if (a.s("tariffType") == "non-residential") "non-residential" else "residential")
        var left = kwh; var energy = 0.0; val items = mutableListOf<Obj>(); var from = 0.0
        for (block in t.list("blocks")) {
            val size = if (block["size"] == null) Double.MAX_VALUE else block.d("size")
            val units = Math.min(left, size); if (units <= 0) break
            val amount = units * block.d("rate"); energy += amount; left -= units
            items += obj("size" to (if (size == Double.MAX_VALUE) "Above ${from.toInt()}" else "${from.toInt() + 1}-${(from + size).toInt()}"),
                "rate" to block.s("rate"), "consumption" to units.toInt().toString(), "amount" to money(amount),
                "description" to block.s("description"), "blockOver" to (left > 0))
            from += size
        }
        val fca = kwh * t.d("fuelCostAdjustment")
        val others = t.list("others").map { obj("text" to it.s("text"), "amount" to money(it.d("amount"))) }
        val total = energy + fca + others.sumOf { it.d("amount") }
        return obj("energy" to energy, "items" to items, "fca" to fca, "others" to others, "total" to Math.max(0.0, total))
    }

    companion object {
        /** Emails lower-cased; phone numbers as 852 + 8 digits. */
        fun contactKey(v: String): String {
            val t = v.trim()
            if (t.contains('@')) return t.lowercase()
            val digits = t.filter { it.isDigit() }
            return if (digits.length == 8) "852$digits" else digits
        }

        fun load(file: File): Store {
            require(file.isFile) { "backend data file not found: ${file.absolutePath} (set -Dbackend.data=...)" }
            @Suppress("UNCHECKED_CAST")
            val data = fromJson(Json.parseToJsonElement(file.readText())) as Obj
            val store = Store(data)
            store.accounts.forEach { store.expandBills(it) }
            return store
        }
    }

    /**
     * The data file gives each bill as `monthsAgo` and `kwh`, and each payment as the `bill` it
     * pays (its monthsAgo) and the `day` after that bill; dates, bill numbers and amounts are
     * worked out here against today.
     */
    private fun expandBills(a: Obj) {
        val day = a.i("billDay").coerceIn(1, 28)
        val base = LocalDate.now().withDayOfMonth(day).let { if (it.isAfter(LocalDate.now())) it.minusMonths(1) else it }
        for (b in bills(a)) fillBill(a, b, base.minusMonths(b.d("monthsAgo").toLong()))
        for (p in payments(a)) {
            val bill = bills(a).firstOrNull { it.i("monthsAgo") == p.i("bill") }
            if (p["tranDate"] == null) p["tranDate"] = stamp((parseDay(bill?.s("billDate")) ?: LocalDate.now()).plusDays(p.d("day").toLong()).let { if (it.isAfter(LocalDate.now())) LocalDate.now() else it })
            if (p["amount"] == null) p["amount"] = bill?.d("amount") ?: 0.0
            p.putIfAbsent("method", "PPS")
            p.putIfAbsent("ref", nextRef("PY"))
        }
    }

    fun fillBill(a: Obj, b: Obj, billDate: LocalDate) {
        b["billDate"] = stamp(billDate)
        b["fromDate"] = stamp(billDate.minusMonths(1))
        b["toDate"] = stamp(billDate.minusDays(1))
        b["dueDate"] = stamp(billDate.plusDays(21))
        b["printDoc"] = "5" + a.s("ca").takeLast(5) + billDate.format(DateTimeFormatter.ofPattern("yyMMdd"))
        b["amount"] = Math.round(charges(a, b.d("kwh"))["total"] as Double * 10) / 10.0
    }
}
