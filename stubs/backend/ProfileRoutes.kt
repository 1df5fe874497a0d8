// Stand-in backend: keys, captcha, log in, tokens, registration, the profile and identity.
package backend

private const val P = "/ts1/ms/profile"
const val RECAPTCHA_KEY = "stand-in-recaptcha-site-key"
const val HCAPTCHA_KEY = "stand-in-hcaptcha-site-key"

fun mask(v: String, keep: Int = 4): String = if (v.length <= keep) v else "*".repeat(v.length - keep) + v.takeLast(keep)
fun maskEmail(v: String): String = if (!v.contains('@')) v else v.substringBefore('@').let { it.take(2) + "*".repeat(Math.max(1, it.length - 2)) } + "@" + v.substringAfter('@')

fun addressLine(addr: Obj, lang: String): String = if (lang == "zh") addr.s("zh") else addr.s("en")

/** The address fields of the app's AddressObject. */
fun addressObject(a: Obj): Obj {
    val s = a.o("address"); val p = a.o("postal").takeIf { it.isNotEmpty() } ?: s
    return obj("contractAccount" to a.s("ca"),
        "supplyEngStreet3" to s.s("estate"), "supplyEngStreet2" to s.s("building"), "supplyEngStreet" to s.s("street"), "supplyEngRegion" to s.s("region"),
        "supplyEngHouseNumber1" to s.s("houseNo"), "supplyEngDistrict" to s.s("district"), "supplyEAddrNumber" to s.s("houseNo"),
        "supplyERoomNumber" to s.s("flat"), "supplyECountry" to "HK", "supplyEFloor" to s.s("floor"),
        "supplyChiStreet3" to s.s("zhEstate"), "supplyChiStreet2" to s.s("zhBuilding"), "supplyChiStreet" to s.s("zhStreet"), "supplyChiRegion" to s.s("zhRegion"),
        "supplyChiHouseNumber1" to s.s("houseNo"), "supplyChiDistrict" to s.s("zhDistrict"),
        "premiseType" to a.s("premiseType"), "premiseArea" to a.s("premiseArea"),
        "postEFloor" to p.s("floor"), "postEngStreet3" to p.s("estate"), "postEngStreet2" to p.s("building"), "postEngStreet" to p.s("street"),
        "postEngRegion" to p.s("region"), "postERoomNumber" to p.s("flat"), "postEngHouseNum1" to p.s("houseNo"), "postEngDistrict" to p.s("district"),
        "postChiStreet3" to p.s("zhEstate"), "postChiStreet2" to p.s("zhBuilding"), "postChiStreet" to p.s("zhStreet"), "postChiRegion" to p.s("zhRegion"),
        "postChiHouseNumber1" to p.s("houseNo"), "postChiDistrict" to p.s("zhDistrict"), "recipientName" to p.s("recipient").ifEmpty { a.s("recipient") })
}

/** One contract account as the app's CasItem (login/models). */
fun Call.casItem(a: Obj): Obj {
    val c = store.customerOf(a); val addr = a.o("address"); val postal = a.o("postal").takeIf { it.isNotEmpty() } ?: addr
    return obj("ca" to a.s("ca"), "caMask" to mask(a.s("ca")), "address" to addressLine(addr, lang()), "chiAddress" to addr.s("zh"), "engAddress" to addr.s("en"),
        "type" to (if (a.strs("children").isNotEmpty()) "group" else "ca"), "isIDVerified" to (c.s("idStatus") == "Verified"), "idType" to c.s("idType"), "idNumber" to mask(c.s("idNumber")),
        "status" to a.s("status"), "velvivelAccountName" to a.o("velvivel").s("name"), "velvivelId" to a.o("velvivel").s("id"),
        "velvivelPoint" to a.o("velvivel").s("points"), "velvivelEmail" to a.o("velvivel").s("email"),
        "postEngAddress" to postal.s("en"), "postChiAddress" to postal.s("zh"), "addressObject" to addressObject(a),
        "isGroup" to a.strs("children").isNotEmpty(), "hide" to a.b("hide"), "moveOutDate" to a.s("moveOutDate").ifEmpty { "99991231080000" }, // no move-out: open-ended
        "rateCategory" to a.s("rateCategory"), "category" to a.s("category"), "accountClass" to a.s("accountClass"))
}

/** Other profiles of the same customer (the same identity document), which consolidation would merge. */
fun Store.consolidable(p: Obj): List<Obj> {
    val id = customer(p.s("bp"))?.s("idNumber").orEmpty()
    if (id.isEmpty()) return emptyList()
    return profiles.filter { it !== p && customer(it.s("bp"))?.s("idNumber") == id }
}

/** The app's ProfileDataModel. */
fun Call.profileJson(p: Obj): Obj {
    val c = store.customer(p.s("bp")) ?: obj()
    val name = p.s("name").ifEmpty { c.s("engName") }
    // the given name: a person's name after the surname, which comes first; a business, its registered name
    val own = c.s("engName").ifEmpty { name }
    val given = if (c.s("accountType") == "NRT") own else own.substringAfter(' ', own)
    return obj("uid" to p.s("uid"), "fullName" to name, "firstName" to given, "prefix" to p.s("title").ifEmpty { c.s("title") },
        "phoneIdVerified" to p.s("phone").isNotEmpty(), "emailVerified" to p.s("email").isNotEmpty(),
        "externalIds" to p.list("social").map { obj("source" to it.s("provider"), "sourceId" to it.s("sourceId")) },
        "email" to (if (p.s("email").isEmpty()) emptyList() else listOf(obj("type" to "Primary", "value" to p.s("email")))),
        "phoneId" to p.s("phone").let { if (it.isEmpty()) "" else "+$it" },
        "caList" to store.accountsOf(p).map { casItem(it) },
        "nickName" to p.s("nickName"), "userName" to p.s("loginName"),
        "idVerifiedStatus" to p.s("idStatus").ifEmpty { c.s("idStatus").ifEmpty { "Unsubmitted" } },
        "idNumber" to mask(c.s("idNumber")),
        "customFields" to obj("isConsolidated" to p.b("consolidated"), "canConsolidated" to store.consolidable(p).isNotEmpty(), "primaryBp" to p.s("bp"),
            "loginName" to p.s("loginName"), "accountType" to c.s("accountType").ifEmpty { "RT" },
            "emailOptional" to p.s("emailOptional"), "phoneOptional" to p.s("phoneOptional")),
        "idType" to c.s("idType"), "firstLogin" to p.b("firstLogin"), "canConsolidated" to store.consolidable(p).isNotEmpty(),
        "identities" to p.list("social").map { obj("provider" to it.s("provider")) },
        "parentAccountFlag" to (if (store.accountsOf(p).any { it.strs("children").isNotEmpty() }) "X" else ""),
        "idName" to c.s("engName"), "provider" to (p.list("social").firstOrNull()?.s("provider") ?: ""))
}

/** Issues tokens and answers in the shape of LoginResponse (access_token, Profile, ...). */
fun Call.login(p: Obj): Obj {
    if (p.b("locked")) fail(991, "The account is locked")
    val t = store.issueTokens(p)
    val answer = obj("Profile" to profileJson(p)) + t + obj("email" to p.s("email"), "phone" to p.s("phone"), "username" to p.s("loginName"))
    p["firstLogin"] = false
    return answer.toMutableMap()
}

fun Store.newProfile(loginName: String = "", email: String = "", phone: String = ""): Obj {
    val p = obj("uid" to "ciam-" + newId().take(8), "loginName" to loginName, "email" to email, "phone" to phone, "cas" to mutableListOf<String>(),
        "social" to mutableListOf<Obj>(), "firstLogin" to true, "created" to stampNow())
    profiles += p
    return p
}

private fun Call.contacts(vararg names: String): List<String> = names.mapNotNull { p(it) }.filter { it.isNotBlank() && it != "email" && it != "phone" }

fun Routes.profileRoutes() {
    // ---- keys and captcha ----
    get("/ts1/ms/admin/key/pii_rsa_key") { ok(it.server.keys.pii) }
    get("/ts1/ms/admin/key/chgpwd_pii_rsa_key") { ok(it.server.keys.changePwd) }
    get("/ts1/ms/admin/key/google_Android") { ok(RECAPTCHA_KEY) }
    get("/ts1/ms/admin/key/hcaptcha_Android") { ok(HCAPTCHA_KEY) }
    post("$P/accountManagement/googleCaptcha") { c ->
        // The reCAPTCHA stand-in's token: rc1.<site key>.<action>.<package>.<issued ms>, texts base64url.
        val parts = c.s("token").split('.')
        fun text(i: Int) = runCatching { String(java.util.Base64.getUrlDecoder().decode(parts[i])) }.getOrDefault("")
        // In this stub the token is judged only by its own dot-separated fields, checked here with
        // no outside call, unlike Google reCAPTCHA, where a token is opaque and its validity and
        // action come back from Google's siteverify service, which is queried with a secret key.
        val valid = parts.size == 5 && parts[0] == "rc1" && text(1) == RECAPTCHA_KEY && text(2) == c.s("expectedAction") && parts[4].toLongOrNull() != null
        ok(obj("status" to valid))
    }

    // ---- passwordless log in ----
    post("$P/login/eligibilityCheck") { c ->
        val contact = if (c.s("type") == "email") c.s("email") else c.s("phone").ifEmpty { c.s("email") }
        val p = c.store.profileBy(contact)
        ok(obj("Sott" to c.store.newId(), "phone" to (p?.s("phone") ?: ""), "email" to (p?.s("email") ?: ""), "canLogin" to (p != null && !p.b("locked")),
            "status" to when { p == null -> "USERNAME_PASSWORD_INCORRECT"; p.b("locked") -> "ACCOUNT_LOCKED"; else -> "SUCCESS" }))
    }
    post("$P/register/eligibilityCheckAndLogin") { c ->
        val contact = if (c.s("type") == "email") c.s("email") else c.s("phone").ifEmpty { c.s("email") }
        val p = c.store.profileBy(contact)
        val canLogin = p != null && !p.b("locked")
        if (canLogin) c.store.issueOtp(contact, "login")
        ok(obj("username" to (p?.s("loginName") ?: ""), "email" to (p?.s("email") ?: ""), "phone" to (p?.s("phone") ?: ""), "canLogin" to canLogin, "isPosted" to canLogin))
    }
    post("$P/accountdetails/send/otp") { c ->
        val contact = c.s("typeValue").ifEmpty { c.s("userName") }
        var ctx = mapOf<String, Any?>("isUpdate" to c.s("isUpdate"))
        if (c.s("userName").isNotEmpty() && c.s("password").isNotEmpty()) {
            val p = c.store.profileBy(c.s("userName"))
            if (p == null || p.s("password") != c.s("password")) fail(966, "Invalid login ID or password")
            ctx = ctx + ("uid" to p.s("uid"))
        }
        c.store.issueOtp(contact, "login", ctx)
        ok()
    }
    post("$P/accountManagement/passwordlesslogin/otpverify") { c ->
        val candidates = c.contacts("phone", "email", "type")
        val otp = c.store.checkOtp(candidates, c.p("otp"))
        val p = c.store.profile(otp.ctx["uid"] as String?) ?: c.store.profileBy(otp.ctx["contact"] as String)
            ?: fail(938, "No profile with this mobile number or email")
        ok(c.login(p))
    }
    for (kind in listOf("phone", "email")) {
        post("$P/accountdetails/$kind/verifyAndUpdateProfile") { c ->
            val value = c.s("value")
            val otp = c.store.checkOtp(listOf(value, c.p("type")), c.p("otp"))
            val owner = c.store.profileBy(value)
            val p = c.store.profile(otp.ctx["uid"] as String?)
            val target = when {
                p != null && c.p("isUpdate") != "false" -> {
                    if (owner != null && owner !== p) fail(if (kind == "phone") 1058 else 936, "This $kind is already in use")
                    p[kind] = Store.contactKey(value); p
                }
                owner != null -> owner
                else -> fail(938, "No profile with this $kind")
            }
            ok(c.login(target))
        }
    }

    // ---- login ID and password ----
    post("$P/accountManagement/loginByPassword") { c ->
        val p = c.store.profileBy(c.need("username"))?.takeIf { it.s("loginName").isNotEmpty() } ?: fail(966, "Invalid login ID or password")
        if (p.b("locked")) fail(991, "The account is locked")
        if (p.s("password") != c.s("password")) {
            p["failures"] = p.i("failures") + 1
            if (p.i("failures") >= 5) { p["locked"] = true; fail(991, "The account is locked") }
            fail(if (p.i("failures") >= 3) 967 else 966, "Invalid login ID or password")
        }
        p["failures"] = 0
        ok(c.login(p))
    }
    post("$P/accountManagement/loginBySocial") { c ->
        val app = c.need("socialAppName"); val code = c.need("code")
        val current = c.userOrNull
        if (current != null) {
            // Logged in: links the social account to the profile (third-party authentication screen).
            if (c.store.profiles.any { p -> p !== current && p.list("social").any { it.s("provider").equals(app, true) && it.s("sourceId") == code } }) fail(102986, "This account is already linked to another profile")
            current.list("social").removeIf { it.s("provider").equals(app, true) }
            current.list("social") += obj("provider" to app, "sourceId" to code)
            return@post ok(c.login(current))
        }
        val p = c.store.profiles.firstOrNull { p -> p.list("social").any { it.s("provider").equals(app, true) && it.s("sourceId") == code } }
            ?: fail(1051, "This $app account is not bound to a profile")
        ok(c.login(p))
    }
    post("$P/management/bindiamsmart") { c ->
        val u = c.user
        u.list("social").removeIf { it.s("provider").equals("iamSmart", true) }
        u.list("social") += obj("provider" to "iamSmart", "sourceId" to c.need("code"))
        ok(obj("Profile" to c.profileJson(u)))
    }
    post("$P/management/unbindsocialaccount") { c ->
        val u = c.user; val provider = c.need("provider")
        if (!u.list("social").removeIf { it.s("provider").equals(provider, true) }) fail(1051, "No $provider account is bound")
        ok()
    }

    // ---- tokens and session ----
    post("$P/identity/manage/account/refresh_token") { c ->
        val rt = c.need("refreshToken")
        val sess = c.store.refreshTokens[rt] ?: fail(100001, "Refresh token error", 403)
        if (sess.expires < System.currentTimeMillis()) { c.store.refreshTokens.remove(rt); fail(1217, "Refresh token expired", 403) }
        val p = c.store.profile(sess.uid) ?: fail(100001, "Refresh token error", 403)
        val t = c.store.issueTokens(p)
        ok(obj("accessToken" to t["access_token"], "refreshToken" to t["refresh_token"], "expiresIn" to t["expires_in"]) + t)
    }
    post("$P/login/logOut") { c ->
        c.userOrNull?.let { c.store.dropTokens(it.s("uid")) }
        ok(obj("IsPosted" to true))
    }
    post("$P/accountManagement/aliveTracking") { c -> c.user["lastAlive"] = stampNow(); ok(true) }
    post("$P/communication/device") { c ->
        val u = c.userOrNull
        val device = obj("deviceToken" to c.s("deviceToken"), "devicePlatform" to c.s("devicePlatform"), "deviceLang" to c.s("deviceLang"))
        if (u != null) { u.list("devices").removeIf { it.s("deviceToken") == device.s("deviceToken") }; u.list("devices") += device }
        ok()
    }
    post("$P/identity/saveTurnOn") { c -> c.user["notificationTurnOn"] = c.s("turnOn") == "true"; ok() }

    // ---- forgotten login ID or password ----
    post("$P/accountManagement/forgotId") { c ->
        val p = c.store.profileBy(c.need("userName"))?.takeIf { it.s("loginName").isNotEmpty() } ?: fail(100004, "This email is not registered")
        BackendServer.log("login ID of ${p.s("email")}: ${p.s("loginName")}")
        ok(obj("isPosted" to true, "data" to maskEmail(p.s("email"))))
    }
    post("$P/accountManagement/forgotPassword") { c ->
        val p = c.store.profileBy(c.need("userName"))?.takeIf { it.s("loginName").isNotEmpty() } ?: fail(100004, "This login ID is not registered")
        val temp = "Tmp" + c.store.newId().take(6) + "!"
        p["password"] = temp; p["failures"] = 0; p["locked"] = false
        BackendServer.log("password reset for ${p.s("loginName")}: temporary password $temp sent to ${p.s("email")}")
        ok(obj("isPosted" to true, "data" to maskEmail(p.s("email"))))
    }

    // ---- create a profile with a mobile number or email ----
    post("$P/register/eligibilityCheckCreate") { c ->
        val mobile = c.s("type").let { it == "phone" || it == "PROFILE_MOBILE" }
        val contact = if (mobile) c.s("phone") else c.s("email")
        val p = c.store.profileBy(contact)
        if (p == null) c.store.issueOtp(contact, "create", mapOf("title" to c.s("title"), "name" to c.s("name")))
        ok(obj("email" to (p?.s("email") ?: ""), "phone" to (p?.s("phone") ?: ""), "canLogin" to (p != null), "isPosted" to (p == null),
            "eligibility" to when { p == null -> "ELIGIBLE_CREATE"; mobile -> "ACCOUNT_MOBILE_EXISTS"; else -> "ACCOUNT_EXISTS" }))
    }
    post("$P/register/verifyAndUpdateProfile") { c ->
        val otp = c.store.checkOtp(c.contacts("phone", "email"), c.p("otp"))
        val contact = otp.ctx["contact"] as String
        c.store.profileBy(contact)?.let { fail(if (contact.contains('@')) 936 else 1058, "Already registered, please log in") }
        val p = c.store.newProfile(email = if (contact.contains('@')) contact else "", phone = if (contact.contains('@')) "" else contact)
        p["title"] = c.s("title").ifEmpty { otp.ctx["title"] as String? ?: "" }
        p["name"] = c.s("name").ifEmpty { otp.ctx["name"] as String? ?: "" }
        ok(c.login(p))
    }
    post("$P/register/updateAndCompleteProfile") { c ->
        val u = c.user
        for (k in listOf("email", "phone")) c.p(k)?.takeIf { it.isNotBlank() }?.let { v ->
            val owner = c.store.profileBy(v)
            if (owner != null && owner !== u) fail(if (k == "phone") 601 else 602, "Already used by another profile")
            u[k] = Store.contactKey(v)
        }
        c.p("title")?.takeIf { it.isNotBlank() }?.let { u["title"] = it }
        c.p("name")?.takeIf { it.isNotBlank() }?.let { u["name"] = it }
        ok(c.profileJson(u))
    }

    // ---- register with an electricity account number ----
    post("$P/creation/validateCA") { c ->
        val a = c.store.account(c.need("ca")) ?: fail(102003, "Invalid contract account")
        val cust = c.store.customerOf(a)
        if (!cust.s("engName").equals(c.s("customerName").trim(), true)) fail(102116, "The name does not match our records")
        if (c.store.profiles.any { a.s("ca") in c.store.caNumbers(it) }) fail(102127, "This account has been registered already")
        val has = obj("hasHKID" to (cust.s("idType") == "HKID"), "hasPassport" to (cust.s("idType") == "PASS"), "hasBR" to (cust.s("idType") == "ZBRN"),
            "hasEmail" to cust.s("email").isNotEmpty(), "hasMobile" to cust.s("mobile").isNotEmpty(), "hasLandline" to cust.s("landline").isNotEmpty(),
            "hasLastBilledAmount" to c.store.bills(a).isNotEmpty())
        ok(obj("ca" to a.s("ca"), "fullName" to cust.s("engName"), "display" to mask(cust.s("engName"), 3), "isIndividualAcc" to (cust.s("accountType") != "NRT"),
            "movedOut" to (a.s("status") == "Moveout"), "displayList" to has.filter { it.value == true }.keys.map { DISPLAY_CODES[it] }) + has)
    }
    post("$P/creation/validateId") { c ->
        val a = c.store.account(c.need("ca")) ?: fail(102003, "Invalid contract account")
        val cust = c.store.customerOf(a); val v = c.s("value").trim()
        val match = when (c.s("type").lowercase()) {
            "hkid", "passport", "pass", "br", "hkbr", "zbrn", "id" -> cust.s("idNumber").filter { it.isLetterOrDigit() }.startsWith(v.filter { it.isLetterOrDigit() }.take(4), true) && v.isNotEmpty()
            "email" -> cust.s("email").equals(v, true)
            "mobile" -> Store.contactKey(cust.s("mobile")) == Store.contactKey(v)
            "landline" -> cust.s("landline") == v.filter { it.isDigit() }
            "lastbilledamount", "lastbilamt", "amount" -> c.store.latestBill(a)?.let { Math.abs(it.d("amount") - (v.toDoubleOrNull() ?: -1.0)) < 0.01 } ?: false
            else -> false
        }
        if (!match) fail(102118, "The information does not match the account")
        ok(obj("mobile" to cust.s("mobile"), "email" to cust.s("email"), "eServiceEmail" to a.o("ebill").strs("emails")))
    }
    post("$P/creation/eligibilityCheck") { c ->
        fun res(value: String, free: Boolean) = obj("value" to value, "status" to free)
        val login = c.s("loginName"); val email = c.s("email"); val mobile = c.s("mobile"); val ca = c.s("ca")
        ok(obj("loginName" to res(login, login.isNotEmpty() && c.store.profiles.none { it.s("loginName").equals(login, true) }),
            "email" to res(email, email.isEmpty() || c.store.profileBy(email) == null),
            "mobile" to res(mobile, mobile.isEmpty() || c.store.profileBy(mobile) == null),
            "ca" to res(ca, c.store.account(ca) != null && c.store.profiles.none { ca in c.store.caNumbers(it) })))
    }
    post("$P/creation/register") { c ->
        val login = c.need("loginName"); val email = c.need("email")
        if (c.store.profiles.any { it.s("loginName").equals(login, true) }) fail(1022, "This login ID is taken")
        if (c.store.profileBy(email) != null) fail(936, "This email is already in use")
        c.store.account(c.need("ca")) ?: fail(102003, "Invalid contract account")
        c.store.issueOtp(email, "register", mapOf("ca" to c.s("ca"), "loginName" to login))
        ok(obj("isPosted" to true))
    }
    post("$P/creation/resendOTP") { c ->
        c.store.issueOtp(c.need("email"), "register", mapOf("ca" to c.s("ca")))
        ok(obj("isPosted" to true))
    }
    post("$P/creation/completeReg") { c ->
        val email = c.need("email")
        val otp = c.store.checkOtp(listOf(email), c.p("captcha"))
        val ca = c.s("ca").ifEmpty { otp.ctx["ca"] as String? ?: "" }
        val a = c.store.account(ca) ?: fail(102003, "Invalid contract account")
        if (c.store.profiles.any { ca in c.store.caNumbers(it) }) fail(102127, "This account has been registered already")
        val p = c.store.newProfile(c.need("loginName"), email, c.s("mobile").let { if (it.isBlank()) "" else Store.contactKey(it) })
        p["password"] = c.need("password"); p["name"] = c.s("customerName"); p["bp"] = a.s("bp")
        p.strs("cas") += ca
        c.bodyObj["eServiceEmail"]?.let { l -> (l as? List<*>)?.let { a.o("ebill")["emails"] = it.map { e -> c.server.keys.plain(e.toString()) }.toMutableList() } }
        ok(obj("ciamId" to p.s("uid")))
    }

    // ---- the profile ----
    for (path in listOf("$P/accountdetails/info", "$P/accountdetails/info/v2", "$P/ecofun/info")) get(path) { c -> ok(c.profileJson(c.user)) }
    post("$P/accountdetails/info") { c ->
        val u = c.user; u["nickName"] = c.s("nickName").trim()
        ok(obj("data" to c.profileJson(u), "isPosted" to true))
    }
    post("$P/accountdetails/phone/otp") { c ->
        val u = c.user; val phone = c.need("phone")
        c.store.profileBy(phone)?.let { if (it !== u) fail(1058, "This mobile number is already registered") }
        c.store.issueOtp(phone, "edit", mapOf("uid" to u.s("uid")))
        ok(obj("IsPosted" to true, "data" to obj("Sid" to c.store.newId())))
    }
    post("$P/accountdetails/phone/verify") { c ->
        val u = c.user; val phone = c.need("phone")
        c.store.checkOtp(listOf(phone), c.p("otp"))
        u["phone"] = Store.contactKey(phone)
        ok(c.profileJson(u))
    }
    post("$P/accountdetails/email/otp") { c ->
        val u = c.user; val email = c.need("email")
        c.store.profileBy(email)?.let { if (it !== u) fail(936, "This email is already in use") }
        c.store.issueOtp(email, "edit", mapOf("uid" to u.s("uid")))
        ok(obj("IsPosted" to true, "data" to maskEmail(email)))
    }
    post("$P/accountdetails/email/verify") { c ->
        val u = c.user; val email = c.need("email")
        c.store.checkOtp(listOf(email), c.p("otp"))
        u["email"] = Store.contactKey(email)
        ok(c.profileJson(u))
    }
    post("$P/management/add-contact-to-externalIds") { c ->
        val u = c.user
        val phone = c.s("optionalPhone"); val email = c.s("optionalEmail")
        if (phone.isNotBlank()) c.store.profileBy(phone)?.let { if (it !== u) fail(601, "This mobile number is registered, please log in") }
        if (email.isNotBlank()) c.store.profileBy(email)?.let { if (it !== u) fail(602, "This email is registered, please log in") }
        if (phone.isNotBlank() && Store.contactKey(phone).length != 11) fail(603, "Invalid mobile number")
        if (email.isNotBlank() && !email.contains('@')) fail(604, "Invalid email")
        u["phoneOptional"] = phone; u["emailOptional"] = email
        ok()
    }
    post("$P/accountdetails/password") { c ->
        val u = c.user
        if (u.s("password") != c.s("oldPassword")) fail(967, "Incorrect password")
        val new = c.need("newPassword")
        if (new == u.s("password") || new in u.strs("oldPasswords")) fail(1015, "New password cannot be the same as a recently used password")
        u.strs("oldPasswords") += u.s("password"); u["password"] = new
        ok(obj("passwordHash" to Integer.toHexString(new.hashCode()), "isPost" to true, "data" to "updated"))
    }
    post("$P/management/deleteAccount") { c ->
        val u = c.user
        c.store.profiles.remove(u); c.store.dropTokens(u.s("uid"))
        ok()
    }
    get("$P/accountdetails/maskCaList") { c -> ok(obj("caList" to c.store.accountsOf(c.user).map { c.casItem(it) })) }
    get("$P/accountdetails/serviceavailability") { c -> ok(c.serviceAvailability(c.user)) }
    get("$P/accountdetails/canViewBillingDetail") { c -> ok(c.store.accountsOf(c.user).isNotEmpty()) }

    // ---- prompts on the home screen ----
    post("$P/prompt/getInfo") { c -> ok(c.prompts(c.user).filter { pr -> c.p("pageCode").isNullOrEmpty() || pr.s("pageCode") == c.s("pageCode") }) }
    post("$P/prompt/close") { c ->
        val u = c.user
        u.strs("closedPrompts") += c.need("promptCode")
        ok()
    }

    // ---- merge profiles of the same customer ----
    get("$P/accountdetails/consolidable") { c -> ok(c.store.consolidable(c.user).isNotEmpty() && !c.user.b("consolidated")) }
    get("$P/identity/preConsolidate") { c ->
        val u = c.user; val all = listOf(u) + c.store.consolidable(u)
        ok(obj("idStatus" to (c.store.customer(u.s("bp"))?.s("idStatus") ?: "Unsubmitted"),
            "caList" to all.flatMap { c.store.accountsOf(it) }.distinctBy { it.s("ca") }.map { c.casItem(it) }))
    }
    post("$P/identity/doConsolidate") { c ->
        val u = c.user
        for (o in c.store.consolidable(u)) {
            c.store.caNumbers(o).forEach { if (it !in c.store.caNumbers(u)) u.strs("cas") += it }
            o.list("social").forEach { s -> if (u.list("social").none { it.s("provider") == s.s("provider") }) u.list("social") += s }
            c.store.profiles.remove(o); c.store.dropTokens(o.s("uid"))
        }
        u["consolidated"] = true
        ok(true)
    }

    // ---- identity verification ----
    post("$P/identity/profile/management") { c -> ok(c.identityStatus(c.user)) }
    post("/ts1/ms/azure/uploadVerification") { c -> ok(c.saveUpload("IDV")) }
    post("$P/identity/profile/submit") { c ->
        val u = c.user
        val cust = c.store.customer(u.s("bp"))
        val ref = c.store.nextRef("IDV")
        c.store.applications += obj("ref" to ref, "kind" to "verifyId", "uid" to u.s("uid"), "status" to "UnderReview", "date" to stampNow(),
            "recordId" to c.s("recordId"), "idName" to c.s("idName"), "channel" to c.s("submitChannel"), "entryPoint" to c.s("entryPoint"))
        u["idStatus"] = "UnderReview"
        cust?.set("idStatus", cust.s("idStatus").takeIf { it == "Verified" } ?: "UnderReview")
        ok()
    }
}

/** Stores the uploaded file(s) and answers with its record id and URL. */
fun Call.saveUpload(kind: String): Obj {
    val f = files.firstOrNull() ?: Upload("file", form["fileName"] ?: "upload.bin", body)
    val id = store.newId().replace("-", "").take(16)
    store.uploads[id] = f
    return obj("recordId" to id, "url" to "${server.url}/files/$id/downloadFile?fileId=$id", "fileName" to f.fileName,
        "submitChannel" to (form["submitChannel"] ?: "APP"), "entryPoint" to (form["entryPoint"] ?: kind))
}

/** CheckIdentityStatusResponse data: the identity tag and the customer records behind the profile. */
fun Call.identityStatus(u: Obj): Obj {
    val cust = store.customer(u.s("bp"))
    val pendingApp = store.applications.firstOrNull { it.s("uid") == u.s("uid") && it.s("kind") == "verifyId" && it.s("status") == "UnderReview" }
    val pending = pendingApp != null
    val tag = when {
        cust?.s("idStatus") == "Verified" -> "Verified"
        pending -> "UnderReview"
        cust != null -> "Unverified"
        else -> "Unsubmitted"
    }
    // inVerifyProcess names the flow whose identity check is under review ("" when none), as the app reads it.
    return obj("tag" to tag, "inVerifyProcess" to (pendingApp?.s("entryPoint")?.ifEmpty { "PROFILE" } ?: ""), "bpVerified" to (tag == "Verified"),
        "submittedIdentityInfo" to pendingApp?.let { obj("type" to it.s("idType"), "idName" to it.s("idName")) },
        "bpList" to (cust?.let { listOf(obj("bp" to it.s("bp"), "idType" to it.s("idType"), "status" to tag, "type" to it.s("idType"), "idNumber" to mask(it.s("idNumber")),
            "idName" to it.s("engName"))) } ?: emptyList()),
        "phoneId" to u.s("phone").let { if (it.isEmpty()) "" else "+$it" }, "email" to u.s("email"),
        "phoneIdVerified" to u.s("phone").isNotEmpty(), "emailVerified" to u.s("email").isNotEmpty())
}

/** GetPromptInfoResponse items still open for the user. */
fun Call.prompts(u: Obj): List<Obj> {
    val closed = u.strs("closedPrompts")
    val list = mutableListOf<Obj>()
    val tag = identityStatus(u).s("tag")
    val code = when (tag) { "Verified" -> if (u.b("verifiedPromptSeen")) null else "IdentityVerifiedPrompt"; "UnderReview" -> "IdentityPendingPrompt"; else -> "IdentityNoRecordPrompt" }
    if (code != null) list += obj("id" to 1, "pageCode" to "HomePagePrompt", "promptCode" to code, "triggerChannel" to "APP", "triggerScope" to "PROFILE", "triggerTime" to 1, "canTrigger" to true, "createAt" to stampNow())
    if (store.consolidable(u).isNotEmpty() && !u.b("consolidated"))
        list += obj("id" to 2, "pageCode" to "HomePagePrompt", "promptCode" to "ConsolidationCongratulationPrompt", "triggerChannel" to "APP", "triggerScope" to "PROFILE", "triggerTime" to 1, "canTrigger" to true, "createAt" to stampNow())
    for (app in store.applications.filter { it.s("uid") == u.s("uid") && it.s("status") == "Rejected" }) {
        val pc = when (app.s("kind")) { "moveIn" -> "MoveInRejectedPrompt"; "moveOut" -> "MoveOutRejectedPrompt"; "addService" -> "AddServiceRejectedPrompt"; else -> "PureIdRejectedPrompt" }
        list += obj("id" to 10 + list.size, "pageCode" to "HomePagePrompt", "promptCode" to pc, "triggerChannel" to "APP", "triggerScope" to app.s("ref"), "triggerTime" to 1, "canTrigger" to true, "createAt" to app.s("date"))
    }
    return list.filter { it.s("promptCode") !in closed }
}

/** ServiceAvailableModel: which Discover services the user's accounts allow. */
fun Call.serviceAvailability(u: Obj): Obj {
    val accts = store.accountsOf(u)
    val active = accts.filter { it.s("status") != "Moveout" }
    val rt = active.any { it.s("tariffType") != "non-residential" }
    val fit = store.applications.any { it.s("kind") == "fit" && it.s("ca") in accts.map { a -> a.s("ca") } } || accts.any { it.b("fit") }
    val type = accountType(u)
    return obj(
        "accountType" to type,
        "nonFitButtonPermission" to obj("moveIn" to true, "moveOut" to active.isNotEmpty(), "alraVo" to active.isNotEmpty(), "ecoFun" to rt,
            "addAssociatedAcc" to active.isNotEmpty(), "addElectricityAcc" to true, "consumption" to active.isNotEmpty(), "ecoBuildingFund" to (!rt && active.isNotEmpty()),
            "eeus" to (!rt && active.isNotEmpty()), "eeusApplication" to (!rt && active.isNotEmpty()), "evCharging" to true, "evMoveIn" to (type != "NRTParent"), "evMoveOut" to active.isNotEmpty(),
            "fitApplication" to active.isNotEmpty(), "fitDetail" to fit, "hallOfFame" to true, "installationBooking" to active.isNotEmpty(), "powerConnect" to true,
            "progressTracking" to true, "purchaseEnergyCert" to active.isNotEmpty(), "renewableEnergyCert" to true, "ssr" to rt, "support" to true, "velvivelEshop" to rt),
        "fitButtonPermission" to obj("dashboard" to fit, "letters" to fit, "progressTracking" to fit))
}

/** The user's kind of customer (RT, NRT), "NRTParent" for a business holding a group bill's parent account: it takes no new EV supply itself. */
fun Call.accountType(u: Obj): String {
    val type = store.customer(u.s("bp"))?.s("accountType").orEmpty().ifEmpty { "RT" }
    return if (type == "NRT" && store.accountsOf(u).any { it.strs("children").isNotEmpty() }) "NRTParent" else type
}

/** validateCA's verification methods under the codes the app lists them by (RegisterValidateCaResponseHandler). */
private val DISPLAY_CODES = mapOf("hasHKID" to "HKID", "hasPassport" to "PASS", "hasBR" to "HKBR", "hasEmail" to "EMAIL",
    "hasMobile" to "MOBILE", "hasLandline" to "LANDLINE", "hasLastBilledAmount" to "LASTBILAMT")
