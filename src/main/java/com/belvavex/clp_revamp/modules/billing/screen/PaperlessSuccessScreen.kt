/*
 * Confirms a paperless billing signup and shows a message that includes the user's email.
 * newInstance stores the email and account number in the arguments, and onCreate reads the email
 * back. onViewCreated fills the buffer view through applyHyperLink and routes backBtn clicks to
 * PaperlessSuccessBackAction via the injected view model's input. Both the Close bar button and
 * the system back press open the close-page dialog, each with its own handler.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import rx.view.ViewClickObservable
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.UserInfoService2
import app.billing.callbacks.OpenProfileAction
import app.billing.callbacks.PaperlessSuccessDialogHandler
import app.billing.callbacks.PaperlessSuccessCloseBarHandler
import app.billing.flow.PaperlessSuccessBackAction
import app.billing.flow.RouterHelper as SimpleBackViewModel
import app.rx.RxUtils
import app.billing.binding.PaperlessSuccessBinding as QrAlphanumericDecoder
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class PaperlessSuccessScreen : BaseScreen() {

    companion object {
        /**
         * Arguments are stored under "CaNumber" and "CaEmail"; onCreate reads them with the same
         * keys.
         */
        fun newInstance(email : String, caNumber: String): PaperlessSuccessScreen {
            val fragment = PaperlessSuccessScreen()
            val args = Bundle()
            args.putString("CaNumber",caNumber)
            args.putString("CaEmail", email)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: QrAlphanumericDecoder
    private val viewModel: SimpleBackViewModel by inject()
    private val service: UserInfoService2 by inject()

    /**
     * Stays empty when no email argument is present, and that empty value is what gets formatted
     * into the title.
     */
    private var email : String = ""

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /**
     * barType is ignored, so any right bar action opens the same close dialog.
     */
    override fun rightBarAction(barType: RightBarType) {
        showClosePageDialog(PaperlessSuccessCloseBarHandler(this@PaperlessSuccessScreen))
    }

    override fun onBackPressed(): Boolean {
        showClosePageDialog(PaperlessSuccessDialogHandler(this@PaperlessSuccessScreen))
        // Returning true marks the back press as handled, so only the dialog appears and the
        // screen stays open.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val caNumber = it.getString("CaNumber")
            email = it.getString("CaEmail") ?: ""
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QrAlphanumericDecoder.inflate(inflater,container,false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val input = SimpleBackViewModel.Input().apply {
            // This single click source is not shared, because it has only one subscriber below.
            clickBackBtn = RxUtils.asObservable(ViewClickObservable(binding.backBtn))
        }

        binding.buffer.applyHyperLink(String.format(LanguageStrings.get(R.string.paperless_title_success_page), email),
            LanguageStrings.get(R.string.button_go_to_profile),LanguageStrings.get(R.string.t_environmental_save),R.color.environmentalSaving, OpenProfileAction(this))
        input.clickBackBtn.subscribeBy(onNext = PaperlessSuccessBackAction(viewModel)).addTo(disposeBag)

    }
}
