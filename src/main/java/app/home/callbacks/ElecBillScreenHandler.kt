/*
 * Routes the electricity bill screen's callbacks through one function object whose behaviour is
 * fixed by caseIndex when it is built, with invoke casting its single argument to whatever that
 * case expects. Some cases write server data into the bill breakdown views or toggle their
 * sections, and some return identifiers or footer selections to the caller. Others start Rx chains
 * whose subscriptions are added to the screen's disposeBag. Case 15 loads the survey template and
 * passes each emitted value to a new handler built with case 0, which schedules the survey on the
 * main thread.
 */
package app.home.callbacks

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.consumption.ConsumptionEventHandler
import app.consumption.DurationControl
import app.consumption.ProjectedConsumptionMapper
import app.consumption.RefreshAction
import app.profile.callbacks.LambdaConsumer
import app.consumption.bindings.LandingSwitchMapper as SwitchMapper
import io.reactivex.rxkotlin.addTo as addToDisposables
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.home.screen.ElecBillItemBinding as CardListItemBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.BreakdownResponse
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.amountDefaultValue
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.common.unitDefaultValue
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.profile.models.BillBreakdownInfoByPath
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Any caseIndex outside 0 to 21 falls through to the bill insight branch rather than failing. A
 * caller that passes p1 of the wrong type gets a ClassCastException from that case's cast.
 */
class ElecBillScreenHandler(private val screen: ElecBillScreen, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The survey is queued only when the template has at least one question. A null or
                // empty questionList does nothing.
                val surveyTemplateData = p1 as SurveyTemplateData
                if (!surveyTemplateData.questionList.isNullOrEmpty()) {
                    // Posting to the main Looper with a 5000 ms delay runs the survey runnable on
                    // the UI thread five seconds later, even when this callback arrives on another
                    // thread.
                    Handler(Looper.getMainLooper()).postDelayed(ElecBillSurveyRunnable(22, screen, surveyTemplateData), 5000L)
                }
                Unit
            }
            1 -> {
                val billBreakdownInfoResponse = p1 as BillBreakdownInfoByPath
                // All four texts fall back to the same localized string when the item, the field
                // or its plaintext is null.
                screen.billItemBinding.billBreakdown.billBreakdownIntroductionTv.text = billBreakdownInfoResponse.item?.introduction?.plaintext ?: LanguageStrings.getString(2131757367)
                screen.billItemBinding.billBreakdown.energyChargeSignTv.text = billBreakdownInfoResponse.item?.energyChargeDescription?.plaintext ?: LanguageStrings.getString(2131757367)
                screen.billItemBinding.billBreakdown.fuelCostSignTv.text = billBreakdownInfoResponse.item?.fuelCostAdjustmentDescription?.plaintext ?: LanguageStrings.getString(2131757367)
                screen.billItemBinding.billBreakdown.otherSignTv.text = billBreakdownInfoResponse.item?.othersDescription?.plaintext ?: LanguageStrings.getString(2131757367)

                // The price info box is only shown for RT accounts that are not on the EV scheme
                screen.billItemBinding.billBreakdown.layoutPriceInfoBox.isVisible = with(screen.elecBillViewModel().profileData?.customFields) {
                    // The with receiver is the nullable customFields, so a missing profile or
                    // missing custom fields evaluates to false and hides the box.
                    this?.accountType == "RT" && screen.serviceType != "EV"
                }
                // Each link falls back to an empty string, so the screen's link fields never
                // receive null from this case.
                screen.amendedBillLink = billBreakdownInfoResponse.item?.amendedBillLink ?: ""
                screen.estimatedBillLink = billBreakdownInfoResponse.item?.estimatedBillLink ?: ""
                screen.rtCalculatorLink = billBreakdownInfoResponse.item?.rtCalculatorLink ?: ""
                Unit
            }
            2 -> {
                // Because of the nullable cast, a null response still shows the content panel, and
                // amountDefaultValue then receives null.
                val breakdownResponse = p1 as BreakdownResponse?
                screen.billItemBinding.billBreakdown.billBreakdownError.visibility = View.GONE
                screen.billItemBinding.billBreakdown.billBreakdownContent.visibility = View.VISIBLE
                screen.billItemBinding.billBreakdown.billBreakdownIntroductionTv.visibility = View.VISIBLE
                screen.billItemBinding.billBreakdown.billTotalAmountTv.text = amountDefaultValue(breakdownResponse?.billTotalAmount)
                // The flags are checked in order. manualBillFlag takes precedence over
                // minimumFlag, and only when neither is true are the fuel cost amounts filled in.
                if (breakdownResponse?.manualBillFlag == true) {
                    (screen.binding.buttonView as CardListItemBinding).billBreakdown.energyChargeHeader.isEnabled = false
                    (screen.binding.buttonView as CardListItemBinding).billBreakdown.fuelCostHeader.isEnabled = false
                    (screen.binding.buttonView as CardListItemBinding).billBreakdown.otherHeader.isEnabled = false

                    // A manual bill shows only the other-charges block. The three headers are
                    // disabled and the energy and fuel sections are hidden, while otherContentCl
                    // is forced visible with its subtotal row and divider hidden.
                    screen.billItemBinding.billBreakdown.energyChargeTipCl.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.energyChargeContentCl.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.fuelCostTipCl.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.fuelCostDetailCl.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.otherTipCl.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.otherSignTv.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.otherContentCl.visibility = View.VISIBLE
                    screen.billItemBinding.billBreakdown.otherSubTotalTitleTv.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.otherSubTotalAmountTv.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.otherDescLine.visibility = View.GONE
                    // Only the other charges are bound here. bindChargeDetails is skipped, unlike
                    // in the other two branches.
                    screen.bindOtherCharges(breakdownResponse)
                } else if (breakdownResponse?.minimumFlag == true) {
                    (screen.binding.buttonView as CardListItemBinding).billBreakdown.fuelCostHeader.isEnabled = false
                    // A minimum-charge bill disables and hides only the fuel cost section, then
                    // binds both charge blocks.
                    screen.billItemBinding.billBreakdown.fuelCostTipCl.visibility = View.GONE
                    screen.billItemBinding.billBreakdown.fuelCostDetailCl.visibility = View.GONE
                    screen.bindOtherCharges(breakdownResponse)
                    screen.bindChargeDetails(breakdownResponse)
                } else {
                    // Both fuel cost text views show the same adjustment amount.
                    screen.billItemBinding.billBreakdown.fuelCostAmountTv.text = amountDefaultValue(breakdownResponse?.fuelCostAdjustmentAmt)
                    screen.billItemBinding.billBreakdown.fuelCostTotalAmountTv.text = amountDefaultValue(breakdownResponse?.fuelCostAdjustmentAmt)
                    val fuelCostAdjConsumptionText = unitDefaultValue(breakdownResponse?.fuelCostAdjustmentCons)
                    // Staff tariff without a tariff change uses its own consumption text
                    if (breakdownResponse?.tariffType == "STAFF" && breakdownResponse.tariffChange == false) {
                        screen.billItemBinding.billBreakdown.fuelCostConsumptionTv.text = String.format(LanguageStrings.getString(2131755886), fuelCostAdjConsumptionText)
                    } else {
                        screen.billItemBinding.billBreakdown.fuelCostConsumptionTv.text = String.format(LanguageStrings.getString(2131755889), fuelCostAdjConsumptionText)
                    }
                    screen.bindOtherCharges(breakdownResponse)
                    screen.bindChargeDetails(breakdownResponse)
                }
                Unit
            }
            3 -> {
                // Failure state: shows the error view and hides the content and introduction, the
                // exact reverse of the first three steps of case 2.
                screen.billItemBinding.billBreakdown.billBreakdownError.visibility = View.VISIBLE
                screen.billItemBinding.billBreakdown.billBreakdownContent.visibility = View.GONE
                screen.billItemBinding.billBreakdown.billBreakdownIntroductionTv.visibility = View.GONE
                Unit
            }
            4 -> {
                // Cases 4 to 8 only read screen state and return it. Case 5 substitutes empty
                // strings for a null printDoc or payDate, and cases 6 and 7 return the same
                // account and service type pair.
                screen.contractAccount
            }
            5 -> {
                Triple(screen.contractAccount, screen.billDetail.printDoc ?: "", screen.billDetail.payDate ?: "")
            }
            6 -> {
                Pair(screen.contractAccount, screen.serviceType)
            }
            7 -> {
                Pair(screen.contractAccount, screen.serviceType)
            }
            8 -> {
                screen.contractAccount
            }
            9 -> {
                // Cases 9 to 11 act like an accordion. The chosen section expands and the other
                // two collapse, then the NestedScrollView smooth-scrolls to the vertical offset
                // that scrollOffsetOf returns for that section's sign text view.
                screen.setEnergyChargeCollapsed(false)
                screen.setFuelCostCollapsed(true)
                screen.setOtherCollapsed(true)
                val heightOfView = screen.scrollOffsetOf(screen.billItemBinding.billBreakdown.energyChargeSignTv)
                (screen.binding.contentView as NestedScrollView).smoothScrollTo(0, heightOfView)
                Unit
            }
            10 -> {
                screen.setFuelCostCollapsed(false)
                screen.setEnergyChargeCollapsed(true)
                screen.setOtherCollapsed(true)
                val heightOfView = screen.scrollOffsetOf(screen.billItemBinding.billBreakdown.fuelCostSignTv)
                (screen.binding.contentView as NestedScrollView).smoothScrollTo(0, heightOfView)
                Unit
            }
            11 -> {
                screen.setOtherCollapsed(false)
                screen.setEnergyChargeCollapsed(true)
                screen.setFuelCostCollapsed(true)
                val heightOfView = screen.scrollOffsetOf(screen.billItemBinding.billBreakdown.otherSignTv)
                (screen.binding.contentView as NestedScrollView).smoothScrollTo(0, heightOfView)
                // Only the other-charges case also moves focus, to its tip container.
                screen.billItemBinding.billBreakdown.otherTipCl.requestFocus()
                Unit
            }
            12 -> {
                val w = p1 as BillingAccountModel
                // Nothing is loaded when the account model's ca is null.
                val accounts = w.ca
                if (accounts != null) {
                    val viewModel = screen.consumptionViewModel()
                    val disposeBag = screen.disposeBag
                    // The chain emits the account list once. Handler 5 runs on it, handler 6 maps
                    // it through SwitchMapper to an inner observable, handler 7 runs on each
                    // result, and RefreshAction runs when the stream terminates or is disposed.
                    // Each emission is read as an RxJava Notification, and only those carrying a
                    // value reach ProjectedConsumptionMapper together with the same accounts list.
                    Observable.just(accounts)
                        .doOnNext(LambdaConsumer(ConsumptionEventHandler(viewModel, 5), 11))
                        .flatMap(SwitchMapper(ConsumptionEventHandler(viewModel, 6), 25))
                        .doOnNext(LambdaConsumer(ConsumptionEventHandler(viewModel, 7), 22))
                        .doFinally(RefreshAction(viewModel, 0))
                        .applySchedulers()
                        .subscribeBy(onNext = { (it as io.reactivex.Notification<*>).value?.let { info -> ProjectedConsumptionMapper(viewModel, accounts).invoke(info as com.belvavex.clp_revamp.modules.consumption.models.ConsumptionInfoResponse) } })
                        .addToDisposables(disposeBag)
                }
                Unit
            }
            13 -> {
                // takeIf keeps only an explicit false. The auto-pay button therefore appears when
                // p1 is false and is hidden when it is true or null.
                val w = (p1 as Boolean?).takeIf { it == false }
                if (w != null) {
                    screen.billItemBinding.billBreakdown.setUpAutoPayBtn.visibility = View.VISIBLE
                } else {
                    screen.billItemBinding.billBreakdown.setUpAutoPayBtn.visibility = View.GONE
                }
                Unit
            }
            14 -> {
                val v = p1 as String
                // The message string is passed unchanged to the screen's error handler.
                screen.screenErrorHandler(v)
                Unit
            }
            15 -> {
                // The isSurveyShown flag stops the survey from being requested again. The request
                // key depends on whether the saved language equals en, ignoring case, and every
                // other language uses the ZH key.
                if (!screen.elecBillViewModel().isSurveyShown) {
                    // share() multicasts the single key value to every subscriber of initData
                    // inside the feedback view model.
                    val input = FeedBackViewModel.Input().apply { initData = Observable.just(if ((screen.languageManager as LocaleManager).getSavedLanguage().equals("en", true)) "View Bill Details_EN" else "View Bill Details_ZH").share() }
                    screen.feedBackViewModel().bind(input, screen.disposeBag)
                    // Each emitted template goes through a new case 0 handler, so the
                    // empty-question check and the five-second delay both apply.
                    screen.feedBackViewModel().output.surveyTemplateData.subscribeBy(onNext = {
                        ElecBillScreenHandler(screen, 0).invoke(it)
                    }).addToDisposables(screen.disposeBag)
                }
                Unit
            }
            16 -> {
                // Cases 16 to 19 forward their argument to the footer card. They set the previous
                // and next button states, bind the section to show, and set the list of
                // consumption points.
                val valueToCheck = p1 as Boolean
                (screen.binding.footerView as ConsumptionHistoryCardView).setPreButtonEnable(valueToCheck)
                Unit
            }
            17 -> {
                val valueToCheck = p1 as Boolean
                (screen.binding.footerView as ConsumptionHistoryCardView).setNextButtonEnable(valueToCheck)
                Unit
            }
            18 -> {
                val consumptionSectionItem = p1 as SectionComponent
                (screen.binding.footerView as ConsumptionHistoryCardView).bindSection(consumptionSectionItem)
                Unit
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val listOfConsumptionPoints = p1 as List<Nothing>
                (screen.binding.footerView as ConsumptionHistoryCardView).setContentList(listOfConsumptionPoints)
                Unit
            }
            20 -> {
                // Cases 20 and 21 return the same pair: the DurationControl for the footer's
                // duration index, and whether the kWh control index is 0. For example,
                // kWhControlIndex 0 gives true and 1 gives false.
                DurationControl.fromIndex((screen.binding.footerView as ConsumptionHistoryCardView).durationControlIndex) to ((screen.binding.footerView as ConsumptionHistoryCardView).kWhControlIndex == 0)
            }
            21 -> {
                DurationControl.fromIndex((screen.binding.footerView as ConsumptionHistoryCardView).durationControlIndex) to ((screen.binding.footerView as ConsumptionHistoryCardView).kWhControlIndex == 0)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val responseBillInsightModel = p1 as List<Nothing>?
                if (!responseBillInsightModel.isNullOrEmpty()) {
                    // A null or empty insight list leaves the title and list in whatever
                    // visibility they already had.
                    screen.billItemBinding.billBreakdown.billInsightTitleTv.visibility = View.VISIBLE
                    screen.billItemBinding.billBreakdown.billInsightRv.visibility = View.VISIBLE
                    // At most five insights are shown
                    if (responseBillInsightModel.size > 5) {

                        screen.billInsightAdapter?.apply {
                            // subList(0, 5) is a view over the first five entries, so seven
                            // insights show entries 0 to 4. The whole block is skipped when
                            // billInsightAdapter is null.
                            val listResponse = responseBillInsightModel.subList(0, 5)
                            highlighted = screen.elecBillViewModel().highlightInsights
                            items = listResponse
                            notifyDataSetChanged()
                        }
                    } else {
                        screen.billInsightAdapter?.apply {
                            // The highlight setting is assigned before the items, so the single
                            // notifyDataSetChanged redraws with both.
                            highlighted = screen.elecBillViewModel().highlightInsights
                            items = responseBillInsightModel
                            notifyDataSetChanged()
                        }
                    }
                }
                Unit
            }
        }

    }

}
