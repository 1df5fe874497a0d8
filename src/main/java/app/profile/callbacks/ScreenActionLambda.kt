/*
 * Dispatches one-argument callbacks for profile, billing, registration, QR, survey and article
 * screens by switching on an integer variant fixed at construction. Each instance holds an untyped
 * target and casts it, and the argument p1, to the types that variant expects, so a mismatch
 * throws ClassCastException at call time. Some branches update the UI or state and return Unit.
 * Others build RxJava streams from the target's services with the default schedulers applied, so
 * they fit as mapping or flat-mapping functions in a chain. Branches 9 and 10 materialize their
 * streams into Notification values, and branch 20 reads the error out of such a Notification.
 */
package app.profile.callbacks

import android.view.View
import android.widget.Toast
import app.analytics.events.ProfileManagementLandingEvent
import app.api.UserInfoService2
import app.billing.callbacks.SpinnerSelectionListener
import app.co2.RecSubmitErrorCodeHandler
import app.co2.RecSubmitViewModel
import app.movein.list.VisibleItemTracker
import app.net.ActionHandler
import app.profile.AccountManageViewModel
import app.profile.BillingEmailViewModel
import app.profile.CaListViewModel
import app.profile.DeleteAccountViewModel
import app.profile.EBillingEmailPresenter
import app.profile.EbillingViewModel
import app.profile.RegisterAccountViewModel2
import app.rx.applySchedulers as withDefaultSchedulers
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountResult
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.discover.screens.AssociatedErrorScreen
import com.belvavex.clp_revamp.modules.discover.screens.UnAssociationScreen
import com.belvavex.clp_revamp.modules.melvenor.components.EcoFilterButton
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorListScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import com.belvavex.clp_revamp.modules.profile.components.ProfileEditListItemView
import com.belvavex.clp_revamp.modules.profile.models.EBillingCheckEmailResponse
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterEmailModel
import com.belvavex.clp_revamp.modules.profile.screen.PersonalInformationScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileLanguageScreen
import com.belvavex.clp_revamp.modules.profile.screen.QRScreen
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormSummaryScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys.EBillingSubmitEmailsReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterRequest
import com.belvavex.clp_revamp.modules.tutorial.screen.TutorialScreen
import melvenor.VelvivelPointsInteractor
import io.reactivex.Notification
import io.reactivex.Observable
import kotlinx.serialization.KSerializer
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

/**
 * Extends Lambda with arity 1 and implements the Kotlin function type, so an instance can be
 * passed wherever a single-argument function is expected. target and variant never change after
 * construction.
 */
class ScreenActionLambda(
    private val target: Any?,
    private val variant: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Any variant not matched below falls into the else branch, which requires target to be a
     * VelvivelPointsInteractor.
     */
    override fun invoke(p1: Any?): Any? {
        // Branches are tested in order on variant. Numbers 16, 17, 21 to 24 and 26 have no branch
        // of their own and reach the else branch.
        when {
            this.variant == 0 -> {
                val it = p1 as SurveyTemplateData
                // A null or empty question list skips the dialog entirely and returns Unit.
                if (!it.questionList.isNullOrEmpty()) {
                    this.target as PersonalInformationScreen
                    val view = CongratulationNewView()
                    view.attach(this.target, this.target.router)
                    // The submit action and display type are set through the class rather than the
                    // view instance, so they are shared. Both are assigned before show so the
                    // dialog sees them.
                    CongratulationNewView.submitButtonMethod = SurveySubmitAction(view, this.target)
                    view.surveyData = it
                    CongratulationNewView.displayType = "survey"
                    view.show()
                    // Reset the survey stream so the dialog is shown only once
                    this.target.feedBackViewModel.output.surveyTemplateData.accept(SurveyTemplateData())
                }
                return Unit
            }
            this.variant == 1 -> {
                // Returns the screen's language; p1 is ignored.
                return (this.target as ProfileLanguageScreen).language
            }
            this.variant == 2 -> {
                this.target as ProfileEditListItemView
                // Only some cell types, identified by position, are tracked
                when (this.target.cellType.ordinal) {
                    0 -> {
                        Tracking.track(ProfileManagementLandingEvent("personal_details_edit", "9ESOnA", "Personal details"))
                    }
                    2 -> {
                        Tracking.track(ProfileManagementLandingEvent("notification_settings_edit", "u7OXGY", "Notification settings"))
                    }
                    3 -> {
                        Tracking.track(ProfileManagementLandingEvent("app_settings_edit", "Rj27gL", "App settings"))
                    }
                    6 -> {
                        Tracking.track(ProfileManagementLandingEvent("eautopay_application_edit", "kZ5e5b", "eAutopay Application"))
                    }
                    7 -> {
                        Tracking.track(ProfileManagementLandingEvent("subscribe_or_edit_ebill_notification_edit", "W4AzLw", "Subscribe / edit eBill notification"))
                    }
                }
                // The cell type is returned whether or not an event was tracked.
                return this.target.cellType
            }
            this.variant == 3 -> {
                val list = p1 as List<CasItem>
                val size = list.size
                this.target as QRScreen
                // With one account, the single account number is shown as text with its QR code
                // and the picker card is hidden. With an empty list, only the user id is shown and
                // no QR code is drawn.
                if (size <= 1) {
                    if (!list.isEmpty()) {
                        this.target.binding.tvQrCode.text = LanguageStrings.getString(2131759748) + ":" + list[0].ca
                        this.target.showQrCode(list[0].ca.toString())
                    }
                    this.target.binding.tvUserId.text = LanguageStrings.getString(2131759750) + ":\n" + this.target.profileData?.uid
                    this.target.binding.cardView.visibility = View.GONE
                } else {
                    // With two or more accounts, the spinner is filled with the account numbers
                    // and the first is preselected and drawn as a QR code. The card replaces the
                    // text label, and the listener created with variant 2 handles later
                    // selections.
                    this.target.binding.tvUserId.text = LanguageStrings.getString(2131759750) + ":\n" + this.target.profileData?.uid
                    // The items list is replaced on each call, so entries from an earlier emission
                    // do not carry over.
                    this.target.items = ArrayList()
                    for (casItem in list) {
                        if (!this.target.items.contains(casItem.ca)) {
                            this.target.items.add(casItem.ca.toString())
                        }
                    }
                    this.target.binding.caSpinner.setItems(this.target.items)
                    this.target.binding.caSpinner.text = this.target.items[0]
                    this.target.showQrCode(this.target.items[0])
                    this.target.binding.caSpinner.setOnSpinnerItemSelectedListener(SpinnerSelectionListener(this.target, 2))
                    this.target.binding.cardView.visibility = View.VISIBLE
                    this.target.binding.tvQrCode.visibility = View.GONE
                }
                return Unit
            }
            this.variant == 4 -> {
                (this.target as Continuation<Unit>).resumeWith(Result.success(Unit))
                return Unit
            }
            this.variant == 5 -> {
                val list = p1 as List<SecondaryContractAccountResult>
                this.target as AccountManageViewModel
                val service = this.target.userInfoService
                val list2 = ArrayList<SecondaryContractAccountResult>()
                // Prepend an empty entry unless one without a secondary account already exists
                if (list.firstOrNull { it.secondaryContractAccount == null } == null) {
                    // Placeholder with empty fields and a final "X". For example, two real
                    // accounts that both have a secondary account give three entries, with the
                    // placeholder first.
                    list2.add(SecondaryContractAccountResult("", "", "", "", "X"))
                }
                list2.addAll(list)
                // The combined list is stored on the service before emitting, so the observable
                // below reads back that same list. A null accountList would emit nothing.
                service.accountList = list2
                return Observable.fromIterable(this.target.userInfoService.accountList ?: emptyList())
            }
            this.variant == 6 -> {
                val bool = p1 as Boolean
                this.target as Triple<*, *, *>
                // Pairs the target triple with the boolean, giving for example (triple, true).
                return Pair(this.target, bool)
            }
            this.variant == 7 -> {
                this.target as DeleteAccountViewModel
                // Sends the delete request with an empty map argument; p1 is ignored.
                return this.target.apiServiceV2.deleteAccount(emptyMap()).withDefaultSchedulers()
            }
            this.variant == 8 -> {
                val response = p1 as EBillingCheckEmailResponse
                val code: Int? = response.code
                this.target as EBillingEmailModel
                // Only a non-null code other than 200 marks the model failed, while a null code or
                // 200 leaves checkStatus as it was. The model is emitted either way; for example,
                // code 500 emits it with FAILED.
                if (code != null && code != 200) {
                    this.target.checkStatus = EBillingEmailCheckStatus.FAILED
                }
                return Observable.just(this.target)
            }
            this.variant == 9 -> {
                this.target as EbillingViewModel
                // materialize turns values, errors and completion into Notification items. A
                // failed request therefore reaches subscribers as data instead of ending the
                // stream with an error.
                return this.target.apiServiceV2.getContractAccounts().withDefaultSchedulers().materialize()
            }
            this.variant == 10 -> {
                val model = p1 as EBillingSubmitEmailModel
                val strEmails = model.submitEmails
                var submitEmailsReq: EBillingSubmitEmailsReq
                // The request has seven string slots after the account number. The first slots
                // take the emails in order and the rest are empty strings; for example, two emails
                // fill slots one and two and leave five empty.
                when (strEmails.size) {
                    1 -> {
                        submitEmailsReq = EBillingSubmitEmailsReq(model.caNumber, strEmails[0], "", "", "", "", "", "")

                    }
                    2 -> {
                        submitEmailsReq = EBillingSubmitEmailsReq(model.caNumber, strEmails[0], strEmails[1], "", "", "", "", "")

                    }
                    3 -> {
                        submitEmailsReq = EBillingSubmitEmailsReq(model.caNumber, strEmails[0], strEmails[1], strEmails[2], "", "", "", "")

                    }
                    4 -> {
                        submitEmailsReq =
                            EBillingSubmitEmailsReq(model.caNumber, strEmails[0], strEmails[1], strEmails[2], strEmails[3], "", "", "")

                    }
                    5 -> {
                        submitEmailsReq = EBillingSubmitEmailsReq(
                            model.caNumber,
                            strEmails[0],
                            strEmails[1],
                            strEmails[2],
                            strEmails[3],
                            strEmails[4],
                            "",
                            ""
                        )

                    }
                    else -> {
                        // Six or more emails land here. The first six are sent, any further
                        // entries are not, and the last slot stays empty.
                        submitEmailsReq = EBillingSubmitEmailsReq(
                            model.caNumber,
                            strEmails[0],
                            strEmails[1],
                            strEmails[2],
                            strEmails[3],
                            strEmails[4],
                            strEmails[5],
                            ""
                        )

                    }
                }
                this.target as BillingEmailViewModel
                // Materialized like branch 9, so errors arrive as Notification items; branch 20
                // consumes a Notification of that kind.
                return this.target.apiService.submitEBillingEmails(submitEmailsReq).withDefaultSchedulers().materialize()
            }
            this.variant == 11 -> {
                // The handler runs only when the response has data. A null data is dropped
                // silently and Unit is returned.
                val data = (p1 as CheckIdentityStatusResponse).data
                if (data != null) {
                    (this.target as ActionHandler).invoke(data)
                }
                return Unit
            }
            this.variant == 12 -> {
                this.target as CaListViewModel
                // Unlike branch 9, this stream is not materialized, so a failure ends it with an
                // error.
                return this.target.apiService.getContractAccounts().withDefaultSchedulers()
            }
            this.variant == 13 -> {
                this.target as EBillingEmailPresenter
                val bean = p1 as RegisterAccountModel
                val registerEmailList = ArrayList<RegisterEmailModel>()
                // Rows with empty input are skipped, so blank entries never reach the request; for
                // example, rows "a", "", "b" give ["a", "b"].
                for (registerEmailModel in this.target.eBillEmailList) {
                    if (registerEmailModel.inputEmail.isNotEmpty()) {
                        registerEmailList.add(registerEmailModel)
                    }
                }
                val strList = ArrayList<String>(registerEmailList.size)
                for (registerEmailModel2 in registerEmailList) {
                    strList.add(registerEmailModel2.inputEmail)
                }
                // If encryption returns null, the password is sent as an empty string rather than
                // failing here.
                val password: String = RSACryptUtils.encrypt(bean.password) ?: ""
                // The mobile number is prefixed before sending, and the e-bill list holds only the
                // non-empty emails gathered above.
                return this.target.apiService.registerWithEBillEmails(
                    RegisterRequest(
                        bean.loginName,
                        bean.ca,
                        "+852" + bean.mobile,
                        bean.email,
                        password,
                        strList
                    )
                ).withDefaultSchedulers()
            }

            this.variant == 14 -> {
                this.target as RegisterAccountViewModel2
                val bean = p1 as RegisterAccountModel

                val password: String = RSACryptUtils.encrypt(bean.password) ?: ""

                // The mobile number gets a prefix before the body is built. eServiceEmail fills
                // the last argument, where branch 13 passes its filtered email list.
                val obtain = "852" + bean.mobile
                val body = RegisterRequest(
                    bean.loginName,
                    bean.ca,
                    obtain,
                    bean.email,
                    password,
                    bean.eServiceEmail
                )

                // Uses apiServiceV2, whereas branch 13 uses apiService.
                return this.target.apiServiceV2.registerAccount(body).withDefaultSchedulers()
            }
            this.variant == 15 -> {
                // Shows the pair's second value as the subtitle. The first value is ignored, and a
                // null second value sets null text.
                val it = p1 as Pair<*, CharSequence?>
                ((this.target as RecPurchaseFormSummaryScreen).binding.subtitle as android.widget.TextView).text = it.second
                return Unit
            }
            // Resets the retry counter on the association service to zero; p1 is ignored.
            this.variant == 18 -> {
                ((this.target as AssociatedErrorScreen).associationViewModel.value as UserInfoService2).retryCount = 0
                return Unit
            }
            this.variant == 19 -> {
                // p1 must be a String and is shown as a short toast. requireContext requires the
                // screen to be attached.
                Toast.makeText((this.target as UnAssociationScreen).requireContext(), p1 as String, Toast.LENGTH_SHORT).show()
                return Unit
            }
            this.variant == 20 -> {
                // Expects a Notification such as those produced by materialize. For value or
                // completion notifications the error is null, so only the indicator is hidden.
                val th = (p1 as Notification<*>).error
                this.target as RecSubmitViewModel
                if (th != null) {
                    th.getErrorCode(RecSubmitErrorCodeHandler(this.target))
                }
                // The indicator is hidden on every notification, success or failure, after any
                // error code has been handled.
                this.target.activityIndicator.hide()
                return Unit
            }
            // Finishes the host activity if the screen has one; a screen without an activity does
            // nothing.
            this.variant == 25 -> {
                (this.target as TutorialScreen).activity?.let {
                    it.finish()
                }
                return Unit
            }
            this.variant == 27 -> {
                val sections = p1 as List<SectionComponent>
                // An empty section list skips binding, so the tracker is not set up until sections
                // arrive.
                if (sections.isNotEmpty()) {
                    this.target as MelveNorListScreen
                    val service = this.target.service.value as VisibleItemTracker
                    val callbacks = this.target.binding.recyclerView
                    // The tracker is bound to the recycler view with the sections as an array and
                    // receives the screen's dispose bag.
                    service.bind(callbacks, sections.toTypedArray(), this.target.disposeBag)
                }
                return Unit
            }
            // Toggles the button's on flag on each call.
            this.variant == 28 -> {
                (this.target as EcoFilterButton).on = !this.target.on
                return Unit
            }
            else -> {
                // A null page list does nothing. Otherwise only the first page's article list is
                // read and other pages are ignored.
                val pageModelList = p1 as MelveNorPageModelList?
                (this.target as VelvivelPointsInteractor).let {
                    if (pageModelList != null) {
                        val articleList: MutableList<MelveNorArticleList>? =
                            pageModelList.items?.firstOrNull()?.articleList?.toMutableList()
                        val dealList = ArrayList<MelveNorArticleList>()
                        if (articleList != null) {
                            for (melveNorArticleList in articleList) {
                                // Keeps articles whose start and end times bracket the current
                                // time, as judged by DateUtils.
                                if (DateUtils.checkNowTimeInRange(
                                        melveNorArticleList.startDateTime,
                                        melveNorArticleList.endDateTime
                                    )) {
                                    dealList.add(melveNorArticleList)
                                }
                            }
                        }
                        // Either way subscribers receive a list, which is empty when no article is
                        // in range or the first page has none, so earlier deals are replaced.
                        if (dealList.isEmpty().not()) {
                            it.streams.melveNorDealsListData.accept(dealList)
                        } else {
                            it.streams.melveNorDealsListData.accept(arrayListOf<MelveNorArticleList>())
                        }
                    }
                }

                return Unit
            }
        }
    }
}
