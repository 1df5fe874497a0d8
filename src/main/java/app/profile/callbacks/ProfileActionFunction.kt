/*
 * Packs thirty small callbacks into one Function1 class. Each companion instance carries a fixed
 * kind, and invoke switches on it to either convert its argument or send a fixed analytics event
 * and return Unit. The conversions cover list casts, count checks, Boolean flips, pair reads, and
 * text or error extraction. The private constructor makes the companion values the only instances,
 * and the alias getters hand back those same objects. Every branch casts its argument first, so a
 * wrong type or a null for a non-null cast throws before any mapping or tracking happens.
 */
package app.profile.callbacks

import app.analytics.UiHelpers
import app.analytics.events.ProfileManagementClickEvent
import app.analytics.events.BillingPageEvent
import com.belvavex.clp_revamp.language.LanguageStrings
import app.movein.list.Cell as GenericRecycleViewCell
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.ValidationResult
import analytics.event.Tracking

// One shared function class; kind selects which mapping or tracking action runs.
class ProfileActionFunction private constructor(
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Several kinds share an identical body but are still distinct objects: 0, 1, 7, 23, 26 and 29
     * all cast list elements; 4, 5, 25 and 28 all read error; 21 and 22 send the same event.
     */
    companion object {
        val collectComponents = ProfileActionFunction(0)
        val collectComponentsAlt = ProfileActionFunction(1)
        val isZero = ProfileActionFunction(2)
        val alwaysFalse = ProfileActionFunction(3)
        val errorOf = ProfileActionFunction(4)
        val errorOfAlt = ProfileActionFunction(5)
        val identityBoolean = ProfileActionFunction(6)
        val collectComponentsThird = ProfileActionFunction(7)
        val isZeroAlt = ProfileActionFunction(8)
        val trackBiometricOff = ProfileActionFunction(9)
        val isOne = ProfileActionFunction(10)
        val trackExitLanguage = ProfileActionFunction(11)
        val trackProfileSettings = ProfileActionFunction(12)
        val negateBoolean = ProfileActionFunction(13)
        val languageOptionsPair = ProfileActionFunction(14)
        val languageOptionsPairAlt = ProfileActionFunction(15)
        val negateFirst = ProfileActionFunction(16)
        val secondOfPair = ProfileActionFunction(17)
        val firstOfPair = ProfileActionFunction(18)
        val trackConfirmEmailSubmit = ProfileActionFunction(19)
        val trackEbillSummaryBack = ProfileActionFunction(20)
        val trackEbillEdit = ProfileActionFunction(21)
        val trackEbillEditAlt = ProfileActionFunction(22)
        val collectComponentsFourth = ProfileActionFunction(23)
        val stringOf = ProfileActionFunction(24)
        val errorOfThird = ProfileActionFunction(25)
        val collectComponentsFifth = ProfileActionFunction(26)
        val stringOfAlt = ProfileActionFunction(27)
        val errorOfFourth = ProfileActionFunction(28)
        // EBillingSuccessScreen's button (the summary page's way back)
        val onSubmitClick get() = trackEbillSummaryBack
        /**
         * Kind 29 has no branch of its own and is served by the else branch.
         */
        val collectComponentsDefault = ProfileActionFunction(29)
        // EditLandlineScreen's mappers: field text, check result -> its error, sections -> cells
        val TEXT_MAPPER get() = stringOf
        val ERROR_MAPPER get() = errorOfThird
        val COMPONENTS_MAPPER get() = collectComponentsFourth
    }
    override fun invoke(p1: Any?): Any? {
        // A kind is fixed at construction, so each instance always takes the same branch.
        when (kind) {
            0 -> {
                // The List cast is unchecked because of erasure; only the per-element cast checks.
                // A null or non-cell element therefore throws during mapping, and no partial list
                // comes back.
                val input = p1 as List<SectionComponent?>
                return input.map { it as GenericRecycleViewCell }
            }
            1 -> {
                val input = p1 as List<SectionComponent?>
                return input.map { it as GenericRecycleViewCell }
            }
            2 -> {
                // Example: isZero(0) gives true and isZero(3) gives false; a null argument throws
                // at the non-null Int cast.
                val count = p1 as Int
                return count == 0
            }
            3 -> {
                // The text is only type-checked; any CharSequence, empty or not, yields false.
                p1 as CharSequence
                return false
            }
            4 -> {
                // Returns whatever ValidationResult.error holds, unchanged.
                val result = p1 as ValidationResult
                return result.error
            }
            5 -> {
                val result = p1 as ValidationResult
                return result.error
            }
            6 -> {
                // Returns the same Boolean; null throws rather than passing through.
                return p1 as Boolean
            }
            7 -> {
                val input = p1 as List<SectionComponent?>
                return input.map { it as GenericRecycleViewCell }
            }
            8 -> {
                val count = p1 as Int
                return count == 0
            }
            9 -> {
                // The argument may be null or an Int and is otherwise ignored; the event is sent
                // on every call.
                p1 as Int?
                Tracking.track(
                    ProfileManagementClickEvent(
                        p1Element = "switch_off_biometric",
                        p1EventPayload = "Ec57Dq",
                        p1EventBodyText = "Turn off biometrics",
                        p2EventPayload = "kM4N9l",
                        eventFlow = "profile_management_disable_biometric_popup"
                    )
                )
                return Unit
            }
            10 -> {
                val count = p1 as Int
                // Example: isOne(1) gives true, while isOne(0) and isOne(2) give false.
                return count == 1
            }
            11 -> {
                p1 as Unit?
                Tracking.track(
                    ProfileManagementClickEvent(
                        p1Element = "app_language_edit",
                        p1EventPayload = "_UNKNOWN_",
                        p1EventBodyText = "Exit",
                        p2EventPayload = "4a7oPb",
                        eventFlow = "profile_management_app_settings"
                    )
                )
                return Unit
            }
            12 -> {
                p1 as Unit?
                UiHelpers.postGlideRequest("profile_management", "4a7oPb", "profile_management_app_settings")
                return Unit
            }
            13 -> {
                val previous = p1 as Boolean
                // Example: true gives false and false gives true.
                return !previous
            }
            14 -> {
                // The Int is only type-checked. Whatever its value, the same two LanguageStrings
                // lookups come back in the same order, and kind 15 does exactly the same.
                p1 as Int
                return Pair(
                    LanguageStrings.getString(2131759610),
                    LanguageStrings.getString(2131759609)
                )
            }
            15 -> {
                p1 as Int
                return Pair(
                    LanguageStrings.getString(2131759610),
                    LanguageStrings.getString(2131759609)
                )
            }
            16 -> {
                // Example: Pair(true, 3) gives false here, 3 from secondOfPair and true from
                // firstOfPair. first must be a Boolean and second an Int, or the inner cast
                // throws.
                val updatePrimary = p1 as Pair<*, *>
                return !(updatePrimary.first as Boolean)
            }
            17 -> {
                val updatePrimary = p1 as Pair<*, *>
                return updatePrimary.second as Int
            }
            18 -> {
                val updatePrimary = p1 as Pair<*, *>
                return updatePrimary.first as Boolean
            }
            19 -> {
                // The e-billing kinds build BillingPageEvent rather than
                // ProfileManagementClickEvent, and each returns Unit after sending.
                p1 as Unit?
                Tracking.track(
                    BillingPageEvent(
                        p1Element = "confirm_email_submit",
                        p1EventPayload = "gfwR5t",
                        p1EventBodyText = "Submit",
                        p2EventPayload = "b4YTh3",
                        eventFlow = "eBilling_edit_ebill_confirm_email"
                    )
                )
                return Unit
            }
            20 -> {
                p1 as Unit?
                Tracking.track(
                    BillingPageEvent(
                        p1Element = "ebill_summary_back",
                        p1EventPayload = "d5Tinz",
                        p1EventBodyText = "Back",
                        p2EventPayload = "b4dEa3",
                        eventFlow = "eBilling_ebill_thank_you_page"
                    )
                )
                return Unit
            }
            21 -> {
                // Kinds 21 and 22 send identical events with the same element, payloads and flow.
                p1 as Unit?
                Tracking.track(
                    BillingPageEvent(
                        p1Element = "edit_ebill_emails",
                        p1EventPayload = "d4Uimz",
                        p1EventBodyText = "Edit",
                        p2EventPayload = "b4dEa3",
                        eventFlow = "eBilling_ebill_summary"
                    )
                )
                return Unit
            }
            22 -> {
                p1 as Unit?
                Tracking.track(
                    BillingPageEvent(
                        p1Element = "edit_ebill_emails",
                        p1EventPayload = "d4Uimz",
                        p1EventBodyText = "Edit",
                        p2EventPayload = "b4dEa3",
                        eventFlow = "eBilling_ebill_summary"
                    )
                )
                return Unit
            }
            23 -> {
                val input = p1 as List<SectionComponent?>
                return input.map { it as GenericRecycleViewCell }
            }
            24 -> {
                // Null fails the non-null CharSequence cast; an empty field yields an empty
                // String.
                return (p1 as CharSequence).toString()
            }
            25 -> {
                val result = p1 as ValidationResult
                return result.error
            }
            26 -> {
                val input = p1 as List<SectionComponent?>
                return input.map { it as GenericRecycleViewCell }
            }
            27 -> {
                return (p1 as CharSequence).toString()
            }
            28 -> {
                val result = p1 as ValidationResult
                return result.error
            }
            else -> {
                // Reached by collectComponentsDefault (kind 29) and behaves like kind 0.
                val input = p1 as List<SectionComponent?>
                return input.map { it as GenericRecycleViewCell }
            }
        }
    }
}
