/*
 * Fills the FIT application form screen from a loaded form model; it is a function object that the
 * screen can pass to whatever delivers the data. On invoke, the data is posted to the view model's
 * locations LiveData and stored in the form state. Then the first item of each of three part lists
 * drives its own block of view updates: part one texts and links, parts two and three labels and
 * upload rows, and parts four and five labels and terms web views. The part four benefits text is
 * built last from the fourth-and-fifth item.
 */
package app.ui.listeners

import app.webview.LinkWebViewClient
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class FitFormDataBinder(private val screen: FITApplicationFormScreen) : (ClpFITAppFormModel.Data?) -> Unit {
    override fun invoke(data: ClpFITAppFormModel.Data?) {
        // Notify ViewModel that the FIT form data is available
        screen.documentViewModel.value.let { vm ->
            vm.getLocationsLiveData().postValue(data!!)
            screen.viewModelHolder.formState.setData(data)
            // Only the first item is used and any further items are ignored. For the no-eligible
            // and customer info texts, the template goes through replace with the %1B% marker and
            // the link text, and that same link text is then passed as the clickable word.
            data.fitApplicationFirstPartModelList?.items?.firstOrNull()?.let { m ->
                screen.formBinding.pageTitleText.setText(m.pageTitle)
                // 2131099865 is the color resource used for the link text
                screen.formBinding.noEligibleText.applyHyperLink(replace(m.noEligibleText, "%1B%", m.noEligibleLinkTxt), arrayOf(m.noEligibleLinkTxt), 2131099865, NoEligibleLinkClick(screen, m))
                screen.formBinding.customerInfoText.applyHyperLink(replace(m.customerInfoTips, "%1B%", m.customerInfoPhoneNumber), arrayOf(m.customerInfoPhoneNumber), 2131099865, DialPhoneClick(screen))
                screen.formBinding.partOneLayout.codeHint.setText(m.homeofficePhoneNumber)
                screen.formBinding.partOneLayout.extraHint.setText(m.emailAddress)
                screen.formBinding.partOneLayout.countryLabel.setText(m.confirmEmailAddress)
                screen.formBinding.partOneLayout.termsText.setText(m.fitPaymentDescription.plaintext)
                screen.formBinding.partOneLayout.termsLabel.setText(m.fitPaymentMethod)
                screen.formBinding.partOneLayout.roleLabel.setText(m.correspondenceAddress)
                screen.formBinding.partOneLayout.captionLabel.setText(m.correspondenceAddress)
                screen.formBinding.partOneLayout.titleLabel.setText(m.corrAddTips)
                screen.formBinding.partOneLayout.webHint.setText(m.recipientName)
                screen.formBinding.partOneLayout.socialLabel.setText(m.region)
                screen.formBinding.partOneLayout.hobbyHint.setText(m.district)
                screen.formBinding.partOneLayout.zipHint.setText(m.street)
                screen.formBinding.partOneLayout.phoneHint.setText(m.housestreetNumber)
                screen.formBinding.partOneLayout.linkHint.setText(m.estatevillage)
                screen.formBinding.partOneLayout.emailHint.setText(m.phase)
                screen.formBinding.partOneLayout.genderLabel.setText(m.blockLotPoBoxNumber)
                screen.formBinding.partOneLayout.noteHint.setText(m.flat)
                screen.formBinding.partOneLayout.tagHint.setText(m.floor)
                screen.formBinding.partOneLayout.subtitleLabel.setText(m.locationDesc)
            }
            // Parts two and three share one model item, so the part three fields below come from
            // the same m3 as the part two labels.
            data.fitApplicationSecondAndThirdPartModelList?.items?.firstOrNull()?.let { m3 ->
                screen.formBinding.partTwoLayout.fifteenthLabel.setText(m3.partTitle)
                screen.formBinding.partTwoLayout.secondLabel.setText(m3.gridConnectionAgreementRefNo)
                screen.formBinding.partTwoLayout.eighthLabel.setText(m3.installationLocation)
                screen.formBinding.partTwoLayout.tenthLabel.setText(m3.installationLocation)
                screen.formBinding.partTwoLayout.fifthLabel.setText(m3.capacity)
                screen.formBinding.partTwoLayout.nineteenthLabel.setText(m3.totalCapacity)
                screen.formBinding.partTwoLayout.seventeenthLabel.setText(m3.renewableTechnology)
                screen.formBinding.partTwoLayout.seventhLabel.setText(m3.electricityOutput)
                screen.formBinding.partTwoLayout.thirteenthLabel.setText(m3.installationCompletion)
                // The second radio option is forced on only when the screen is not editable; in
                // editable mode its checked state is left unchanged.
                if (!screen.isEditable) {
                    screen.formBinding.partTwoLayout.secondRadio.setChecked(true)
                }
                screen.formBinding.partThreeLayout.buttonHint.setText(m3.installLocation)
                screen.formBinding.partThreeLayout.seventhLabel.setText(m3.dentityVerificationDocumentType)
                screen.formBinding.partThreeLayout.tenthLabel.setText(m3.uploadFileTypeDescription)
                val f = screen.formBinding.partThreeLayout
                f.secondUpload.setPlaceholder(m3.textOf3a)
                f.secondUpload.setLabel(m3.identityFile)
                f.secondUpload.setButton(m3.uploadFile1ButtonText)
                // The upload rows with links share one pattern: the label template goes through
                // replace with that row's marker and link text, the link text is also the
                // clickable word, and a per-row click handler receives the screen and m3. The
                // second upload row instead gets a plain label plus a placeholder.
                f.thirdUpload.setLabel(replace(m3.layoutPlan, "%3B%", m3.textOf3b), arrayOf(m3.textOf3b), onLinkClick = BLinkClick(screen, m3))
                f.thirdUpload.setButton(m3.uploadFile2ButtonText)
                f.fourthUpload.setLabel(replace(m3.preliminarySystem, "%3C%", m3.textOf3c), arrayOf(m3.textOf3c), onLinkClick = CLinkClick(screen, m3))
                f.fourthUpload.setButton(m3.uploadFile3ButtonText)
                f.firstUpload.setLabel(replace(m3.eleInstallWork, "%3D%", m3.textOf3d), arrayOf(m3.textOf3d), onLinkClick = DLinkClick(screen, m3))
                f.firstUpload.setButton(m3.uploadFile4ButtonText)
                f.fifthUpload.setLabel(replace(m3.videoFile, "%3F%", m3.textOf3f), arrayOf(m3.textOf3f), onLinkClick = FLinkClick(screen, m3))
                f.fifthUpload.setButton(m3.uploadFile4ButtonText)
            }
            // Like the firstOrNull lookups above, this skips the block when the item list is
            // present but empty.
            data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.let { m4 ->
                screen.formBinding.partFourLayout.privacyLabel.setText(m4.part4Title)
                screen.formBinding.partFourLayout.postcodeHint.setText(m4.part4SubTitle)
                screen.formBinding.partFourLayout.termsLabel.setText(m4.part4SubTitle2)
                screen.formBinding.partFourLayout.addressLabel.setText(m4.emailAddress)
                screen.formBinding.partFourLayout.phoneLabel.setText(m4.confirmEmailAddress)
                screen.formBinding.partFourLayout.postcodeLabel.setText(m4.contactPhoneNumber)
                screen.formBinding.partFiveLayout.subtitleLabel.setText(m4.part5Title)
                screen.formBinding.partFiveLayout.hintLabel.setText(m4.noteScrollToBottom)
                // This inline style block is put in front of both terms HTML fragments, so both
                // web views render with the same font, link colour and table borders.
                val css = "<style> *{ font-size: 16px; font-family:\"Roboto-Regular\";line-height:24px;}a { color:rgb(0, 51, 160); text-decoration: none; }p b{font-weight: bolder;}p u {text-decoration: underline;}table {border-collapse: collapse;width: 100%;}table,th,td {border: 1px solid rgb(198, 195, 195);}th,td {padding: 0px;text-align: left; width: 50%}ol {list-style-type: decimal;}</style>"
                screen.formBinding.partFiveLayout.contentWeb.setWebViewClient(LinkWebViewClient())
                val html1 = "$css${m4.termsAndConditions1.html}"
                // No base or history URL is given, so the page is built only from the HTML string,
                // read as UTF-8. The web view client is set before each load, here and for
                // optionWeb below.
                screen.formBinding.partFiveLayout.contentWeb.loadDataWithBaseURL(null, html1, "text/html", "utf-8", null)
                val html2 = "$css${m4.termsAndConditions2.html}"
                screen.formBinding.partFiveLayout.optionWeb.setWebViewClient(LinkWebViewClient())
                screen.formBinding.partFiveLayout.optionWeb.loadDataWithBaseURL(null, html2, "text/html", "utf-8", null)
                screen.formBinding.nextButton.setText(m4.nextButtonText)
                // A null DV link address becomes an empty string, so this block never assigns null
                // to linkAddress.
                screen.linkAddress =  m4.dLinkAddressIsDV?: ""
            }

            // These reads repeat the firstOrNull lookup outside the block above, so both are null
            // when the part list, its items or its first item is missing.
            val text1 = data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.businessCERB
            val text2 = data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.residentialCERB

            // There are three outcomes. With both texts present, the claim template goes through
            // replace for %4A% with the residential text and then for %4B% with the business text;
            // the !! and [0] cannot throw here, because a non-null text1 means the first item
            // exists. With residentialCERB "homes" and businessCERB null, only %4A% is replaced.
            // With business present but residential missing, the result is null.
            val formattedText = if (text1 != null && text2 != null) {
                replace(replace(data.fitApplicationFourthAndFifthPartModelList!!.items!![0].claimEmissionsReductionBenefits, "%4A%", text2), "%4B%", text1)
            } else if (text1 == null) {
                val text2 = data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.residentialCERB
                val text3 = data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.claimEmissionsReductionBenefits

                if (text2 != null && text3 != null) {
                    replace(text3, "%4A%", text2)
                } else {
                    null
                }
            } else {
                null
            }
            data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.let { m5 ->
                val text: Array<String?> = arrayOf(
                    m5.residentialCERB,
                    data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.businessCERB ?: ""
                )
                // The link word array lists the residential text first and the business text
                // second, matching the %4A% and %4B% order. A missing business text becomes an
                // empty string, while a missing residential text stays null. formattedText may
                // itself be null here.
                screen.formBinding.partFourLayout.termsText.applyHyperLinks(formattedText, text, 2131099865, CerbUrlLauncher(data, screen))
            }


        }
    }
}
