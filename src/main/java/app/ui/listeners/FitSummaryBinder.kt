/*
 * Fills the four summary sections of an application form screen from a contract account detail
 * response, the screen's stored submit request, its form content models and its document data. It
 * runs as a callback: invoke stores the response on the screen and then builds a row list for each
 * part in order. Each list holds TitleValue pairs, TitleItem headings or one TitleList, and goes
 * to the matching group's bindSummary. Missing form content models give null titles instead of
 * failing. The build writes one value back into the shared request: its serialNumber.
 */
package app.ui.listeners

import app.fit.rows.TitleItem
import app.fit.rows.TitleList
import app.fit.rows.TitleValue
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.fit.models.FITCADetailResponse
import com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen

/**
 * Implements the function type (FITCADetailResponse.Data) -> Unit, so an instance can be passed
 * directly wherever a callback taking the detail data is expected.
 */
class FitSummaryBinder(
    private val screen: FITAppFormSummaryScreen
) : (FITCADetailResponse.Data) -> Unit {

    override fun invoke(caDetailData: FITCADetailResponse.Data) {

        screen.caDetail = caDetailData

        val aemAppForm = screen.aemAppForm
        // Every step is null-safe, so a missing list or empty items leaves part1Data null, which
        // blanks the card title and the postal address row's title.
        val part1Data = aemAppForm.fitApplicationFirstPartModelList?.items?.firstOrNull()
        screen.cardBinding().title.text = part1Data?.pageTitle

        val fitSubmitReq = screen.fitSubmitReq
        val caDetail = screen.caDetail
        val renewableVM = screen.renewableViewModel()

        // Local helper so every label below is looked up through LanguageStrings by resource id.
        fun lang(key: Int) = LanguageStrings.get(key)

        /* ---------------- Part 1 ---------------- */

        val part1Rows = mutableListOf<Any>(
            TitleValue(lang(R.string.app_sct_con_acc_num), fitSubmitReq.contractAccount),
            TitleValue(lang(R.string.contract_name_ca_eng), caDetail.englishName),
            TitleValue(lang(R.string.contract_name_ca_chn), caDetail.chineseName),
            TitleValue(lang(R.string.app_sct_con_per_name), fitSubmitReq.contactPersonName),
            TitleValue(lang(R.string.app_sct_con_per_namechn), fitSubmitReq.contactPersonChName),
            TitleValue(lang(R.string.app_sct_con_mob_num), fitSubmitReq.mobileNum),
            TitleValue(lang(R.string.app_sct_con_email_add), fitSubmitReq.emailId),
            TitleValue(lang(R.string.app_sct_con_ec_fit_billing), fitSubmitReq.fitPaymentKey),
            TitleValue(part1Data?.correspondenceAddress, fitSubmitReq.postalAddress)
        )

        // Each part passes its section title, rows, part number (1 to 4) and the screen's shared
        // autoPayErrorHandler.
        screen.cardBinding().partOneGroup.bindSummary(
            lang(R.string.app_sct_one_bac_btn_ss),
            part1Rows,
            1,
            screen.autoPayErrorHandler
        )

        /* ---------------- Part 2 ---------------- */

        val part2SecondThird = aemAppForm.fitApplicationSecondAndThirdPartModelList?.items?.firstOrNull()

        val currentLocale = renewableVM.localeManager.getSavedLanguage()
        // Picks the "Others" label in the saved language, so the comparison below matches the
        // option text in either locale.
        val localeDiff = if (currentLocale == "en") "Others" else "其他"

        // For example, with "en" saved and systemLocationText "Others", the free-text
        // installationLocation is shown. Any other choice shows the option text itself.
        val part2Col1 = if (fitSubmitReq.systemLocationText == localeDiff)
            fitSubmitReq.installationLocation
        else
            fitSubmitReq.systemLocationText

        // Writes into the shared request, not just a local value. The blank case stores an empty
        // string, and the result becomes the title of the last Part 2 row.
        fitSubmitReq.serialNumber =
            if (fitSubmitReq.gridConnectionAgreementRefNo.isNotEmpty())
                fitSubmitReq.gridConnectionAgreementRefNo
            else ""

        val part2Rows = mutableListOf(
            TitleValue(part2SecondThird?.installationLocation, part2Col1),
            TitleValue(part2SecondThird?.capacity, fitSubmitReq.generationCap),
            TitleValue(part2SecondThird?.totalCapacity, fitSubmitReq.totalGenerationCap),
            TitleValue(part2SecondThird?.renewableTechnology, fitSubmitReq.renewableTechnologyValue),
            TitleValue(part2SecondThird?.electricityOutput, fitSubmitReq.electricityOutputKey),
            TitleValue(part2SecondThird?.installationCompletion, fitSubmitReq.postalDatetxtEn)
        )

        // Only "existingREPS" shows agreementRefNum under that title. Every other type still adds
        // the row but with an empty value, so Part 2 always has seven rows.
        if (fitSubmitReq.applicationREPSType == "existingREPS") {
            part2Rows.add(
                TitleValue(
                    fitSubmitReq.serialNumber,
                    fitSubmitReq.agreementRefNum
                )
            )
        } else {
            part2Rows.add(
                TitleValue(
                    fitSubmitReq.serialNumber,
                    ""
                )
            )
        }

        screen.cardBinding().partTwoGroup.bindSummary(
            lang(R.string.app_sct_two_bar),
            part2Rows,
            2,
            screen.autoPayErrorHandler
        )

        /* ---------------- Part 3 ---------------- */

        val documentData = screen.documentData
        // Reads the current value of powerList once. The power supply row below indexes this
        // snapshot.
        val powerList = screen.powerList.value

        val part3Rows = mutableListOf<Any>()

        // When buildType is "08", the free-text buildingDescription is shown instead of the type's
        // label text.
        part3Rows.add(
            TitleValue(
                lang(R.string.re_site_project_ttl),
                if (fitSubmitReq.buildType == "08")
                    fitSubmitReq.buildingDescription
                else
                    fitSubmitReq.buildTypeText
            )
        )

        // Location rows depend on the second and third part content. Without it, Part 3 goes
        // straight from the project row to the account relation row.
        if (part2SecondThird != null) {

            val floorValue =
                if (fitSubmitReq.installRenewableEnergy.isNotEmpty())
                    fitSubmitReq.installRenewableEnergy
                else ""

            when (fitSubmitReq.buildType) {

                in listOf("01", "02", "06") -> {

                    part3Rows.add(TitleValue(floorValue, documentData.location.second))

                    val answers = listOf(
                        lang(R.string.re_mul_one),
                        lang(R.string.re_mul_two),
                        lang(R.string.re_mul_three),
                        lang(R.string.re_mul_four)
                    )

                    // locationRight is 1-based. For example, 3 shows the third answer,
                    // re_mul_three. A value outside 1 to 4 throws an index error.
                    part3Rows.add(
                        TitleValue(
                            lang(R.string.re_con_location_pts_ttl),
                            answers[fitSubmitReq.locationRight - 1]
                        )
                    )
                }

                "03" -> {
                    part3Rows.add(
                        TitleValue(lang(R.string.re_sub_one), fitSubmitReq.oneMeter)
                    )

                    part3Rows.add(
                        TitleValue(
                            part2SecondThird.installLocation,
                            documentData.location.second
                        )
                    )

                    // The power supply row appears only when oneMeter equals the localized "yes"
                    // text and the location code is "1" or "3".
                    val shouldShow =
                        fitSubmitReq.oneMeter == lang(R.string.re_yes_ttl) &&
                                documentData.location.first in listOf("1", "3")

                    if (shouldShow) {
                        // locationPowerSupply is 1-based into the powerList snapshot, so 1 selects
                        // its first entry.
                        part3Rows.add(
                            TitleValue(
                                lang(R.string.sub_location_power_supply),
                                powerList[fitSubmitReq.locationPowerSupply - 1]
                            )
                        )
                    }
                }

                "08" -> {
                    part3Rows.add(
                        TitleValue(
                            part2SecondThird.installLocation,
                            documentData.location.second
                        )
                    )
                }

                else -> {
                    part3Rows.add(
                        TitleValue(
                            part2SecondThird.installLocation,
                            documentData.location.second
                        )
                    )
                }
            }
        }

        part3Rows.add(
            TitleValue(
                lang(R.string.app_sct_three_account_relation),
                documentData.typeTitle
            )
        )

        // Chooses which request field holds the document number from the document type code. An
        // unrecognized code shows an empty value.
        val docTypeValue = when (fitSubmitReq.documentTypeValue) {
            "ZBUS" -> fitSubmitReq.docTypeRegValue
            "ZOTH" -> fitSubmitReq.docTypeOtherValue
            "ZHKID" -> fitSubmitReq.docTypeHKIDValue
            "ZPASS" -> fitSubmitReq.docTypePassportValue
            else -> ""
        }

        part3Rows.add(TitleValue(documentData.typeTitle, docTypeValue))

        // The order is fixed: ID, layout, electrical, consent, corridor. Entries for files not
        // uploaded stay in the list as empty strings.
        val fileRows = arrayListOf(
            fitSubmitReq.idFileName,
            fitSubmitReq.layoutFileName,
            fitSubmitReq.electricalFileName,
            fitSubmitReq.consentFileName.ifEmpty { "" },
            fitSubmitReq.corridorFileName.ifEmpty { "" }
        )

        part3Rows.add(TitleList(lang(R.string.app_sct_three_upload_file), fileRows))

        screen.cardBinding().partThreeGroup.bindSummary(
            lang(R.string.app_sct_three_bar),
            part3Rows,
            3,
            screen.autoPayErrorHandler
        )

        /* ---------------- Part 4 ---------------- */

        val part4Data =
            aemAppForm.fitApplicationFourthAndFifthPartModelList
                ?.items
                ?.firstOrNull()

        // May be null when the fourth and fifth part content is missing, which gives Part 4 an
        // empty heading.
        val part4Title = part4Data?.part4SubTitle

        val part4Rows = mutableListOf(
            TitleItem(part4Title),
            TitleValue(lang(R.string.contractor_full_name), fitSubmitReq.contractorName),
            TitleValue(lang(R.string.contractors_company), fitSubmitReq.conCompanyEng),
            TitleValue(lang(R.string.contractors_email_add), fitSubmitReq.contactEmailAddress),
            TitleValue(lang(R.string.contractors_phone_no), fitSubmitReq.contactPhoneNum)
        )

        // The emergency contact heading and its three rows are appended only when the request
        // marks the emergency contact as different.
        if (fitSubmitReq.isEmergencyContactDiff) {
            part4Rows.add(TitleItem(lang(R.string.emergency_contact_ttl)))
            part4Rows.add(TitleValue(lang(R.string.app_form_full_name), fitSubmitReq.emergencyContPersonName))
            part4Rows.add(TitleValue(lang(R.string.emergency_cont_email_add), fitSubmitReq.emergencyContEmailAddress))
            part4Rows.add(TitleValue(lang(2131757555), fitSubmitReq.emergencyContPhoneNum))
        }

        // Part 4 is bound last, after all other parts, and ends the callback.
        screen.cardBinding().partFourGroup.bindSummary(
            lang(R.string.app_sct_four_contractor_info),
            part4Rows,
            4,
            screen.autoPayErrorHandler
        )
    }
}
