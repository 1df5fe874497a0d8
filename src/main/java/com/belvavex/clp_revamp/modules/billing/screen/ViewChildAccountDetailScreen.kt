/*
 * Shows the details of one child account, looked up by its account number. newInstance puts the
 * account number and banner category into the fragment arguments, and onCreate copies them into
 * fields, using an empty string for any value that is missing. onViewCreated subscribes to the
 * presenter's detail and error streams and then asks it to load that number. Every subscription
 * goes into disposeBag, so its lifetime is tied to the screen's bag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.binding.ViewChildAccountDetailBinding
import app.billing.callbacks.ChildAccountDetailBinder
import app.billing.callbacks.ScreenEventConsumer
import app.billing.flow.CachePresenter
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

/**
 * Details of one child account of a group bill: the account card (address, bill period, due date,
 * amount, tariff) and the contact details, loaded by the account number.
 */
class ViewChildAccountDetailScreen : BaseScreen() {

    companion object {
        /**
         * The keys "CaNumber" and "BannerCategory" must stay the same as the ones onCreate reads,
         * or the screen loads with empty values.
         */
        fun newInstance(caNumber: String, bannerCategory: String): ViewChildAccountDetailScreen {
            return ViewChildAccountDetailScreen().apply {
                arguments = Bundle().apply {
                    putString("CaNumber", caNumber)
                    putString("BannerCategory", bannerCategory)
                }
            }
        }

        /** The value itself, or the not-available dash when it is null or empty. */
        @JvmStatic
        fun orFallback(screen: ViewChildAccountDetailScreen, value: String?): String =
            if (value.isNullOrEmpty()) LanguageStrings.getString(2131757367) else value
    }

    /**
     * Set in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewChildAccountDetailBinding
    /**
     * Koin's inject is lazy, so the presenter is resolved the first time onViewCreated uses it.
     */
    private val viewModel: CachePresenter by inject()
    private val errorHandler: ClpErrorHandler by inject()

    /**
     * Stays empty when the screen has no arguments or no "CaNumber" key, and that is the value
     * load receives.
     */
    var childAccountCa = ""
    var bannerCategory = ""

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            childAccountCa = it.getString("CaNumber") ?: ""
            bannerCategory = it.getString("BannerCategory") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewChildAccountDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The detail stream goes to the screen's consumer, and the subscription is added to
        // disposeBag so it ends with the screen.
        viewModel.output.childAccountDetail.subscribe(ScreenEventConsumer(ChildAccountDetailBinder(this, 0), 0)).addTo(disposeBag)
        // Error codes go to BaseScreen's screenErrorHandler and are not handled here.
        viewModel.output.errorCode.subscribe { screenErrorHandler(it) }.addTo(disposeBag)
        // Gives the injected error handler this screen before any load starts.
        errorHandler.setScreen(this)
        // Called after both subscriptions exist, so any result or error the load emits at once
        // still reaches them. The bag is passed so the presenter's own work is tied to the same
        // lifetime.
        viewModel.load(childAccountCa, disposeBag)
    }
}
