/*
 * Extends the identity verification screen: setupUi shows the later option and starts an identity
 * status load as soon as the UI is set up. onCreate restores the identity status, the optional
 * consolidation data and the previous fragment name that newInstance put into the arguments, so
 * onCreate must run before anything reads those fields. View model errors are forwarded to
 * clpErrorHandler, and every subscription goes into disposeBag.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import app.dorrinor.ActionConsumer as IndicatorConsumer
import io.reactivex.Observable
import app.net.ActionHandler
import app.dorrinor.ActionConsumer
import app.profile.LoadOrErrorLambda
import app.profile.PersonalInfoViewModel
import app.rx.RxUtils

/*
* this screen support set the IDENTITY_STATUS_MODEL and LAST_FRAGMENT_NAME
* */
class HomePromptVerifyIdScreen : OnlyVerifyIdentityScreen() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the three fields keep whatever values the base class gives them.
        arguments?.let { args ->
            identityStatusData = if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU  ) {
                args.getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
            } else {
                args.getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData
            }

            preConsolidateData = if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU  ) {
                args.getSerializable("ACCOUNT_CONSOLIDATION_DATA", PreConsolidateDataModel::class.java)
            } else {
                args.getSerializable("ACCOUNT_CONSOLIDATION_DATA") as? PreConsolidateDataModel
            }


            // A missing key gives an empty name.
            lastFragmentName = args.getString("LAST_FRAGMENT_NAME", "")
        }
    }

    override fun setupUi(){
        super.setupUi()
        binding.laterTv.visibility = View.VISIBLE

        val viewModel: PersonalInfoViewModel = viewModel
        val disposeBag = disposeBag
        val call = ActionHandler(this, 26)
        val indicator = viewModel.activityIndicator
        // Runs once on a single item. The indicator is switched on before the load and off after
        // it, errors are routed through LoadOrErrorLambda's error index, and the identity status
        // goes to ActionHandler 26.
        val disposable = RxUtils.applySchedulers(
            Observable.just(1)
                .doOnNext(IndicatorConsumer(indicator, 0))
                .flatMap { LoadOrErrorLambda(viewModel, 0).invoke(it) as Observable<Notification<CheckIdentityStatusResponse>> }
                .doOnNext(IndicatorConsumer(indicator, 1))
                .doOnNext { LoadOrErrorLambda(viewModel, 1).invoke(it) }
        ).subscribe { n -> n.value?.data?.let { call.invoke(it) } }
        // ActionHandler is called only when the notification holds a value with non-null data, so
        // error and completion notifications do nothing in the subscriber.
        RxUtils.addTo(disposable, disposeBag)
        clpErrorHandler.setScreen(this)
        // The safe cast drops any error that is not a Throwable; setScreen is called just before
        // this subscription is made.
        RxUtils.addTo(viewModel.output.errors.subscribe { (it as? Throwable)?.let { e -> clpErrorHandler.handleError.accept(e) } }, disposeBag)
    }

    companion object {

        fun newInstance(lastFragmentName: String, identityStatusData: IdentityStatusData, preConsolidateDataModel: PreConsolidateDataModel?): HomePromptVerifyIdScreen {
            val fragment = HomePromptVerifyIdScreen()
            val bundle = Bundle()
            bundle.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            bundle.putSerializable("IDENTITY_STATUS_MODEL", identityStatusData)
            // preConsolidateDataModel may be null; the null is stored and onCreate reads it back
            // as null.
            bundle.putSerializable("ACCOUNT_CONSOLIDATION_DATA", preConsolidateDataModel)
            fragment.arguments = bundle
            return fragment
        }

    }
}
