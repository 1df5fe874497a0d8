// Stand-in backend: the paths of app/api/AccountApi.kt (/bp/ca, /ca/secondary, /customerOp,
// /customerServices), which answer in their own capitalised shapes without the code envelope.
package backend

import java.time.LocalDateTime

/** The associated (secondary) accounts that the holder of [a] has added. */
fun Store.secondaries(a: Obj): MutableList<Obj> = a.list("secondary")

/**
 * Each handler returns an obj as its answer. fail(code, message) stands where a value is expected
 * (after ?: and in when branches), so it ends the handler with that error instead of returning.
 */
fun Routes.accountApiRoutes() {
    get("/customerServices/mgmtChannels/getNewOutageInfo") { c ->
        val o = c.store.data.o("outage")
        val now = LocalDateTime.now()
        val from = o.sOrNull("from")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
        val to = o.sOrNull("to")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
        // The window is half-open: from counts and to does not. With from 10:00 and to 12:00, a
        // request at exactly 12:00 gets "F". A missing or unparsable bound also means no
        // maintenance.
        val inWindow = from != null && to != null && !now.isBefore(from) && now.isBefore(to)
        // Flags are "T"/"F" strings. An empty stored showOK gives "T" and an empty showQuit gives
        // "F", and the status is blanked outside the window.
        obj("isMaintenancePeriod" to (if (inWindow) "T" else "F"), "outageStatus" to (if (inWindow) o.s("status") else ""),
            "maintenanceMsgEN" to o.s("msgEN"), "maintenanceMsgCH" to o.s("msgCH"), "showOKButton" to o.s("showOK").ifEmpty { "T" },
            "OKButtonTxtEN" to "OK", "OKButtonTxtCH" to "確定", "showQuitButton" to o.s("showQuit").ifEmpty { "F" }, "QuitButtonTxtEN" to "Quit", "QuitButtonTxtCH" to "離開")
    }
    post("/bp/ca/accountregistration/email/resend") { c ->
        val a = c.store.account(c.need("ContractAccount")) ?: fail(102003, "Invalid contract account")
        // No mail is sent: the address comes from the request, or else from the holder's stored
        // email, and is only logged and echoed back.
        val email = c.s("Email").ifEmpty { c.store.customerOf(a).s("email") }
        BackendServer.log("verification email for ${a.s("ca")} sent to $email")
        obj("Status" to "S", "Email" to email)
    }
    post("/bp/ca/crmactivities") { c ->
        val id = c.store.nextRef("CRM")
        // A copy of the request body is stored, with its new reference as ObjectID and a timestamp
        // added.
        c.store.data.list("crmActivities") += c.bodyObj.toMutableMap<String, Any?>().also { it["ObjectID"] = id; it["date"] = stampNow() }
        obj("ObjectID" to id)
    }
    post("/ca/secondary/contractaccounts") { c ->
        val a = c.ownCa(c.need("ContractAccount"))
        // AuthFlag falls back to "X" only when the entry has none, so other-customer entries
        // stored with "" keep "". OnlineFlag is "X" when any profile holds that account.
        obj("results" to c.store.secondaries(a).map { s ->
            obj("ContractAccount" to a.s("ca"), "SecondaryContractAccount" to s.s("ca"), "AuthFlag" to (s.sOrNull("authFlag") ?: "X"),
                "DisplayName" to s.s("displayName"), "OnlineFlag" to (if (c.store.profiles.any { s.s("ca") in c.store.caNumbers(it) }) "X" else ""))
        })
    }
    post("/bp/ca/address/details") { c ->
        val a = c.ownCa(c.need("ContractAccount")); val o = addressObject(a)
        // Renames the stored camelCase address fields to the capitalised keys of this answer; a
        // field the address object lacks is sent as null.
        obj("ContractAccount" to a.s("ca"), "Supply_Eng_Street3" to o["supplyEngStreet3"], "Supply_Eng_Street2" to o["supplyEngStreet2"], "Supply_Eng_Street" to o["supplyEngStreet"],
            "Supply_Eng_Region" to o["supplyEngRegion"], "Supply_Eng_HouseNumber1" to o["supplyEngHouseNumber1"], "Supply_Eng_District" to o["supplyEngDistrict"],
            "Supply_Chi_Street3" to o["supplyChiStreet3"], "Supply_Chi_Street2" to o["supplyChiStreet2"], "Supply_Chi_Street" to o["supplyChiStreet"],
            "Supply_Chi_Region" to o["supplyChiRegion"], "Supply_Chi_HouseNumber1" to o["supplyChiHouseNumber1"], "Supply_Chi_District" to o["supplyChiDistrict"],
            "PremiseType" to o["premiseType"], "PremiseArea" to o["premiseArea"], "Post_Eng_Street3" to o["postEngStreet3"], "Post_Eng_Street2" to o["postEngStreet2"],
            "Post_Eng_Street" to o["postEngStreet"], "Post_Eng_Region" to o["postEngRegion"], "Post_Eng_HouseNum1" to o["postEngHouseNum1"], "Post_Eng_District" to o["postEngDistrict"],
            "Post_Chi_Street3" to o["postChiStreet3"], "Post_Chi_Street2" to o["postChiStreet2"], "Post_Chi_Street" to o["postChiStreet"], "Post_Chi_Region" to o["postChiRegion"],
            "Post_Chi_HouseNumber1" to o["postChiHouseNumber1"], "Post_Chi_District" to o["postChiDistrict"], "RecipientName" to o["recipientName"])
    }
    post("/bp/ca/accountinfo/base") { c ->
        // An update that names no contract account (the landline page) applies to the signed-in customer's own record.
        val a = c.s("ContractAccount").takeIf { it.isNotBlank() }?.let { c.ownCa(it) }
        // The customer is the named account's holder if one was given, else the customer of the
        // signed-in user's bp; with neither, the request fails with 102003.
        val cust = a?.let { c.store.customerOf(it) } ?: c.store.customer(c.user.s("bp")) ?: fail(102003, "No customer record for this profile")
        c.p("BP_Mobile")?.takeIf { it.isNotBlank() }?.let { cust["mobile"] = Store.contactKey(it) }
        // Only digits are kept, so "2123 4567" is stored as "21234567".
        c.p("Telephone")?.takeIf { it.isNotBlank() }?.let { cust["landline"] = it.filter { ch -> ch.isDigit() } }
        // Without an account only the mobile and landline above are applied; the account fields
        // below are skipped.
        if (a == null) return@post obj("Status" to "S")
        c.p("CA_Email")?.takeIf { it.isNotBlank() }?.let { a.o("ebill")["primaryEmail"] = it }
        c.p("BillLang")?.takeIf { it.isNotBlank() }?.let { a["billLanguage"] = it }
        // Unlike the fields above, DisplayName is applied even when blank, so an empty name sets
        // the nickname to empty.
        c.p("DisplayName")?.let { a["nickName"] = it }
        (c.bodyObj["Address"] as? Map<*, *>)?.let { m ->
            val parts = listOf("RoomNo", "Floor", "Street3", "Street2", "HouseNo", "Street", "District", "Region").mapNotNull { k -> m[k]?.toString()?.takeIf { it.isNotBlank() } }
            // Only non-blank parts count, in the listed order. For example, RoomNo "A", Floor "3"
            // and District "Central" give en "A, 3, Central" and zh "Central3A". If every part is
            // blank, the postal address is left as it was.
            if (parts.isNotEmpty()) a["postal"] = obj("en" to parts.joinToString(", "), "zh" to parts.reversed().joinToString(""), "flat" to m["RoomNo"]?.toString(), "floor" to m["Floor"]?.toString(),
                "building" to m["Street2"]?.toString(), "estate" to m["Street3"]?.toString(), "street" to m["Street"]?.toString(), "houseNo" to m["HouseNo"]?.toString(),
                "district" to m["District"]?.toString(), "region" to m["Region"]?.toString())
        }
        obj("Status" to "S")
    }
    post("/ca/secondary/contractaccounts/email") { c ->
        val a = c.ownCa(c.need("ContractAccount"))
        // The secondary must already be in this account's associated list, else error 233.
        val s = c.store.secondaries(a).firstOrNull { it.s("ca") == c.s("SecondaryContractAccount") } ?: fail(233, "Not an associated account")
        val holder = c.store.account(s.s("ca"))?.let { c.store.customerOf(it) }
        // Nothing is sent. The holder is null when the store has no such account, and the log then
        // shows null.
        BackendServer.log("association email for ${s.s("ca")} sent to ${holder?.s("email")}")
        obj("Status" to "S")
    }
    post("/ca/secondary/contractaccounts/delink") { c ->
        val a = c.ownCa(c.need("ContractAccount"))
        // removeIf returns false when no entry matched, which becomes error 102219.
        if (!c.store.secondaries(a).removeIf { it.s("ca") == c.s("SecondaryContractAccount") }) fail(102219, "This account cannot be unlinked")
        // The unlinked number also leaves the user's "cas" list, but only when its account's bp
        // differs from the user's or the account is not stored.
        c.user.strs("cas").let { l -> if (c.s("SecondaryContractAccount") in l && c.store.account(c.s("SecondaryContractAccount"))?.s("bp") != c.user.s("bp")) l.remove(c.s("SecondaryContractAccount")) }
        obj("Status" to "S")
    }
    post("/ca/secondary/association/validate") { c ->
        val a = c.ownCa(c.need("ContractAccount"))
        val s = c.store.account(c.need("SecondaryContractAccount")) ?: fail(233, "Invalid account number")
        // Checks run in order: the account itself (102008), already associated (159), moved out
        // (102005). Only an account passing all three gets "V".
        val status = when {
            s.s("ca") == a.s("ca") -> fail(102008, "The account cannot be associated")
            c.store.secondaries(a).any { it.s("ca") == s.s("ca") } -> fail(159, "The account is already associated")
            s.s("status") == "Moveout" -> fail(102005, "The contract has been terminated")
            else -> "V"
        }
        // Type is SAME_BP when the two accounts share a bp, otherwise OTHER_BP.
        obj("ContractAccount" to a.s("ca"), "SecondaryContractAccount" to s.s("ca"), "Type" to (if (s.s("bp") == a.s("bp")) "SAME_BP" else "OTHER_BP"), "Status" to status)
    }
    post("/ca/secondary/contractaccounts/base") { c ->
        val a = c.ownCa(c.need("ContractAccount"))
        val s = c.store.account(c.need("SecondaryContractAccount")) ?: fail(233, "Invalid account number")
        // A display name sent for an associated account is its new label (EditAccountLabelScreen).
        c.s("DisplayName").takeIf { it.isNotEmpty() }?.let { l -> c.store.secondaries(a).firstOrNull { it.s("ca") == s.s("ca") }?.set("displayName", l) }
        // The rename only touches an existing entry. For an account not associated nothing is
        // stored and Status is "N". Without a name, the holder's engName is sent.
        obj("DisplayName" to c.s("DisplayName").ifEmpty { c.store.customerOf(s).s("engName") }, "ContractAccount" to a.s("ca"), "SecondaryContractAccount" to s.s("ca"),
            "Type" to (if (s.s("bp") == a.s("bp")) "SAME_BP" else "OTHER_BP"), "Status" to (c.store.secondaries(a).firstOrNull { it.s("ca") == s.s("ca") }?.s("status") ?: "N"))
    }
    post("/ca/secondary/association") { c ->
        val a = c.ownCa(c.need("ContractAccount"))
        val s = c.store.account(c.need("SecondaryContractAccount")) ?: fail(233, "Invalid account number")
        if (c.store.secondaries(a).any { it.s("ca") == s.s("ca") }) fail(159, "The account is already associated")
        if (s.s("status") == "Moveout") fail(102005, "The contract has been terminated")
        val same = s.s("bp") == a.s("bp")
        // Accounts of the same customer are linked at once; others wait for the holder's email confirmation.
        val entry = obj("ca" to s.s("ca"), "displayName" to c.s("DisplayName"), "status" to (if (same) "A" else "P"), "authFlag" to (if (same) "X" else ""))
        // Same-bp entries are stored active ("A") with authFlag "X"; others are stored pending
        // ("P") with authFlag "".
        c.store.secondaries(a) += entry
        // A same-customer account also joins the user's "cas" list, unless caNumbers already
        // includes it.
        if (same && s.s("ca") !in c.store.caNumbers(c.user)) c.user.strs("cas") += s.s("ca")
        val email = c.store.customerOf(s).s("email")
        // The request to the other holder is only logged; its email is returned masked by
        // maskEmail.
        if (!same) BackendServer.log("association request for ${s.s("ca")} sent to $email")
        obj("DisplayName" to entry.s("displayName"), "ContractAccount" to a.s("ca"), "SecondaryContractAccount" to s.s("ca"), "Type" to (if (same) "SAME_BP" else "OTHER_BP"),
            "Email" to maskEmail(email), "Status" to entry.s("status"))
    }
    post("/bp/ca/domeoid/getdomeoid") { c ->
        // no account given (the eco feed's landing): the user's account that holds a Velvivel id, if any
        val ca = c.s("ContractAccount").ifEmpty { c.store.accountsOf(c.user).let { l -> (l.firstOrNull { it.o("velvivel").s("id").isNotEmpty() } ?: l.firstOrNull())?.s("ca") ?: "" } }
        // With no account named, the user's first account holding a Velvivel id is used, else the
        // first account. With no accounts at all, ca stays empty and c.need("ContractAccount")
        // decides.
        val a = c.ownCa(ca.ifEmpty { c.need("ContractAccount") }); val id = a.o("velvivel").s("id")
        // An account without a Velvivel id still answers, with "N" and ReturnCode "1"; one with an
        // id gets "Y" and "0".
        obj("Result" to (if (id.isEmpty()) "N" else "Y"), "ContractAccount" to a.s("ca"), "VelvivelId" to id, "ReturnCode" to (if (id.isEmpty()) "1" else "0"))
    }
    post("/customerOp/mgmtDigitalCommerce/getVelvivelBalance") { c ->
        c.user
        val id = c.need("velvivel_id")
        // The id is looked up across every account in the store, not only the signed-in user's,
        // and an unknown id fails with code 1.
        val a = c.store.accounts.firstOrNull { it.o("velvivel").s("id") == id } ?: fail(1, "Unknown Velvivel ID")
        val v = a.o("velvivel")
        // Points, expiry and email are returned as the stored strings, under lowercase keys.
        obj("status" to "success", "customer" to obj("points_balance" to v.s("points"), "latest_expiry_date" to v.s("expiry"), "velvivel_email" to v.s("email")))
    }
}
