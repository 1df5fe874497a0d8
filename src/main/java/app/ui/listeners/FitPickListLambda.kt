/*
 * Reads pick-list data in two passes over the same radio items. The first pass collects
 * payment-method and document-type items into cached lists in the view model and skips any item
 * the list already contains, so a repeated call adds no duplicates. The second pass matches each
 * item's type and value to a fixed radio button or label and copies its text there;
 * install-location labels are also stored in the submit request. Both spinners are then refilled
 * from the cached lists and reselect their cached indices.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.ClpFITPickListModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class FitPickListLambda(private val screen: FITApplicationFormScreen) :
    (ClpFITPickListModel.Data) -> Unit {

    override fun invoke(data: ClpFITPickListModel.Data) {
        val cacheData = screen.viewModel.cacheData


        for (item in data.fitRadioModelList.items) {
            if (item.type == "paymentMethod") {
                // An item equal to one already held is skipped; if the same three payment items
                // arrive twice, the list still holds three, in first-seen order.
                if (cacheData.paymentList.contains(item).not()) {
                    cacheData.paymentList.add(item)
                }
            }

            if (item.type == "identityVerificationDocumentType") {
                if (cacheData.docList.contains(item).not()) {
                    cacheData.docList.add(item)
                }

            }
        }

        // This pass only maps labels onto views and does not read the cached lists.
        for (item in data.fitRadioModelList.items) {
            if (item.type == "FeedInTariffApplicationModeType") {
                // Values other than "yes" and "no" leave both radios unchanged.
                if (item.value == "yes") {
                    screen.binding.moveInLinkExpired.yesRadio.text = item.label
                } else if (item.value == "no") {
                    screen.binding.moveInLinkExpired.noRadio.text = item.label
                }
            }


            if (item.type == "renewableTechnology") {
                // The "02" label goes to seventhRadio and the "03" label to sixthRadio; any other
                // value is ignored.
                when (item.value) {
                    "01" -> {
                        screen.binding.detailForm.fifthRadio.text = item.label
                    }

                    "02" -> {
                        screen.binding.detailForm.seventhRadio.text = item.label
                    }

                    "03" -> {
                        screen.binding.detailForm.sixthRadio.text = item.label
                    }

                    else -> {}
                }
            }

            if (item.type == "electricityOutput") {
                if (item.value == "1") {
                    screen.binding.detailForm.thirdRadio.text = item.label
                } else if (item.value == "3") {
                    screen.binding.detailForm.fourthRadio.text = item.label
                }
            }

            // Each install-location value also saves its label in the matching installationTypeKey
            // field of fitSubmitReq, so the request holds the displayed text rather than the code.
            if (item.type == "deviceInstallLocation") {
                when (item.value) {
                    "1" -> {
                        screen.binding.uploadForm.skipRadio.text = item.label
                        screen.fitSubmitReq.installationTypeKeyR = item.label
                    }

                    "2" -> {
                        screen.binding.uploadForm.maybeRadio.text = item.label
                        screen.fitSubmitReq.installationTypeKeyP = item.label
                    }

                    "3" -> {
                        screen.binding.uploadForm.yesRadio.text = item.label
                        screen.fitSubmitReq.installationTypeKeyL = item.label
                    }

                    "4" -> {
                        screen.binding.uploadForm.noRadio.text = item.label
                        screen.fitSubmitReq.installationTypeKeyO = item.label
                    }

                    else -> {}
                }
            }
            // These four document types use labelTitle for their hint or label, while the same
            // items in docList are shown in the spinner by label.
            if (item.type == "identityVerificationDocumentType") {
                when (item.value) {
                    "ZBUS" -> {
                        screen.binding.uploadForm.fourthHint.text = item.labelTitle
                    }

                    "ZOTH" -> {
                        screen.binding.uploadForm.eighthLabel.text = item.labelTitle
                    }

                    "ZHKID" -> {
                        screen.binding.uploadForm.sixthLabel.text = item.labelTitle
                    }

                    "ZPASS" -> {
                        screen.binding.uploadForm.ninthHint.text = item.labelTitle
                    }

                    else -> {}
                }
            }
        }

        // Spinner positions follow paymentList order, so selectPaymentMethodIndex must refer to
        // that order; the same holds for docList and selectDocumentTypeIndex below.
        screen.binding.profileForm.regionSpinner.setItems(screen.viewModel.cacheData.paymentList.map { it.label })
        screen.binding.profileForm.regionSpinner.selectItemByIndex(
            screen.viewModel.cacheData.selectPaymentMethodIndex
        )

        screen.binding.uploadForm.fifthInput.setItems(screen.viewModel.cacheData.docList.map { it.label })
        screen.binding.uploadForm.fifthInput.selectItemByIndex(screen.viewModel.cacheData.selectDocumentTypeIndex)
    }

}
