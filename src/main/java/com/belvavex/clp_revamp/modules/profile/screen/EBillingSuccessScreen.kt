/*
 * Shows the result of an e-billing submission. onCreate reads the CA number, the submitted
 * e-mails, the entrance type and the banner category from arguments. onViewCreated then picks the
 * hyperlink text by how many e-mails were submitted and wires three Rx streams. Submit taps are
 * mapped by EBillingSuccessHandler into a Triple and passed to EbillingSubmitLambda. The first
 * lifecycle event that passes the filter is mapped to a String for CaNumberLookupLambda, and
 * view-model state goes to EBillingSuccessHandler. Back press routes through routeByEntranceType
 * with the stored caNumber and entranceType, and close navigates to MainRoute.Home.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import profile.adapters.StringListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.callbacks.EBillingSuccessHandler
import app.profile.callbacks.EBillingSuccessLoadAction
import app.profile.callbacks.FunctionPredicate
import app.profile.callbacks.IsResumeEvent
import app.profile.callbacks.ProfileActionFunction
import app.profile.callbacks.RxFunctionAdapter
import app.profile.callbacks.ScreenEventConsumer
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.profile.binding.EBillingSuccessBinding as CompleteProfileBinding
import app.profile.binding.applyHyperLink
import org.koin.android.ext.android.inject
import io.reactivex.Observable
import app.rx.applySchedulers as applyRxDefaults
import app.profile.CaNumberLookupLambda
import app.profile.SubmitBillingEntranceAction as EbillingSubmitLambda
import app.profile.EbillingViewModel

class EBillingSuccessScreen : BaseScreen() {

    lateinit var binding: CompleteProfileBinding

    private lateinit var eBillEmailListAdapter: StringListAdapter

    private lateinit var submitEmails: Array<String>
    lateinit var caNumber: String
    var bannerCategory: String = ""
    var entranceType: EBillingEntranceType = EBillingEntranceType.EBILLING

    val viewModel: EbillingViewModel by inject()

    companion object {
        // Stores each value under the key that onCreate reads back, and keeps the entrance type as
        // its enum name, for example "EBILLING", so that valueOf can restore it.
        fun newInstance(
            caNumber: String,
            submitEmails: Array<String>,
            type: EBillingEntranceType,
            bannerCategory: String
        ): EBillingSuccessScreen {
            val dialog = EBillingSuccessScreen()
            val args = Bundle()
            args.putStringArray("ebilling_submit_email", submitEmails)
            args.putString("ebilling_selected_ca_number", caNumber)
            args.putString("BannerCategory", bannerCategory)
            args.putString("ebilling_entrance_type", type.name)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Always returns true after asking the view model to route with the stored caNumber and
     * entranceType and an empty not-linked error message.
     */
    override fun onBackPressed(): Boolean {
        viewModel.routeByEntranceType(
            clpNumber = caNumber,
            entranceType = entranceType,
            disposeBag = disposeBag,
            showCaNumberNotLinkErrorMessage = ""
        )
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields are set only when arguments exist, and newInstance always attaches them; missing
        // keys fall back to an empty array, an empty string or "EBILLING".
        arguments?.let {
            submitEmails = it.getStringArray("ebilling_submit_email") ?: arrayOf()
            caNumber = it.getString("ebilling_selected_ca_number", "")
            // valueOf throws IllegalArgumentException if the stored name is not an
            // EBillingEntranceType constant.
            entranceType =
                EBillingEntranceType.valueOf(it.getString("ebilling_entrance_type", "EBILLING")!!)
            bannerCategory = it.getString("BannerCategory", "")
        }
    }

    /**
     * Connect [ViewBinding] to [BaseScreen]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CompleteProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Provide right bar type of toolbar in subclass
     */
    override fun rightBarType() = RightBarType.Close

    override fun rightBarAction(barType: RightBarType) {
        router.navigate(MainRoute.Home(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val input = EbillingViewModel.EbillingInput()
        // Each submit tap first goes to ScreenEventConsumer and is then mapped through
        // EBillingSuccessHandler; the cast asserts that the result is a Triple of String,
        // EBillingEntranceType and String.
        input.clickBackBtn = binding.btnSubmit
            .clicks()
            .doOnNext(ScreenEventConsumer(ProfileActionFunction.onSubmitClick, 8))
            .map(RxFunctionAdapter(EBillingSuccessHandler(this, 2), 12)) as Observable<Triple<String, EBillingEntranceType, String>>

        eBillEmailListAdapter = StringListAdapter()
        binding.emailRecycler.adapter = eBillEmailListAdapter

        // With more than one e-mail the text uses the list wording and the recycler shows one row
        // per address, so two addresses give two rows; notifyDataSetChanged makes the recycler
        // redraw after items is replaced.
        if (submitEmails.size > 1) {
            binding.termsText.applyHyperLink(
                hyperPrefix = LanguageStrings.getString(2131760139),
                hyperString = LanguageStrings.getString(2131760138),
                hyperPostfix = LanguageStrings.getString(2131760136),
                colorId = R.color.black,
                mAction = EBillingSuccessLoadAction(this, 0)
            )
            eBillEmailListAdapter.items = submitEmails.toList()
            eBillEmailListAdapter.notifyDataSetChanged()
        } else {
            // With zero or one e-mail, the single address is formatted into the prefix, or an
            // empty string is used when the array is empty.
            val singleEmail = if (submitEmails.isEmpty()) "" else submitEmails[0]

            binding.termsText.applyHyperLink(
                hyperPrefix = String.format(LanguageStrings.getString(2131759124), singleEmail),
                hyperString = LanguageStrings.getString(2131759123),
                hyperPostfix = LanguageStrings.getString(2131759121),
                colorId = R.color.black,
                mAction = EBillingSuccessLoadAction(this, 1)
            )
        }

        // emits once, on the first lifecycle event that passes the filter
        input.loadApis = screenLifeCycle.events.filter(FunctionPredicate(IsResumeEvent.INSTANCE, 7))
            .applyRxDefaults()
            .take(1)
            .map(RxFunctionAdapter(EBillingSuccessHandler(this, 0), 13)).share() as Observable<String>

        // Every state value from the view model is handed to EBillingSuccessHandler through
        // ScreenEventConsumer until disposeBag is cleared.
        viewModel.state.view.subscribe(
            ScreenEventConsumer(EBillingSuccessHandler(this, 1), 9)
        ).addTo(disposeBag)

        // Each mapped submit Triple is handed to EbillingSubmitLambda, which is built with the
        // view model and disposeBag.
        input.clickBackBtn.subscribeBy(onNext = EbillingSubmitLambda(viewModel, disposeBag))
            .addTo(disposeBag)
        // Because of take(1), the lookup in CaNumberLookupLambda runs at most once for each
        // onViewCreated, even though lifecycle events keep arriving.
        input.loadApis.subscribeBy(onNext = CaNumberLookupLambda(viewModel, disposeBag))
            .addTo(disposeBag)
    }

}
