/*
 * Shows one service account's email and point total, fills two horizontal lists, and connects view
 * clicks and resume events to an SsoPresenter. onCreate must read the arguments before
 * onViewCreated uses servicesDataItem, and onCreateView must set binding before onViewCreated
 * touches it. onViewCreated builds the presenter's input streams, subscribes them, and then routes
 * each presenter output to a handler that receives the screen. Every subscription is added to
 * disposeBag. openClpLogin builds a login link from a token and a redirect, passes it through the
 * common interactor, and opens it either in a browser or in an in-app webview.
 */
package com.belvavex.clp_revamp.modules.velvivel.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.velvivel.points.ArticleLinkHandler
import app.velvivel.points.CaNoProvider
import app.velvivel.points.PointsDetailActionHandler
import app.velvivel.points.PointsDetailCallback
import app.velvivel.points.PointsDetailClickListener
import app.velvivel.points.PointsDetailTripleHandler
import app.velvivel.points.ResumeEventFilter
import app.velvivel.rx.ApiLoadLambda
import app.velvivel.rx.VelvivelPointsDetailLambda
import app.velvivel.rx.VelvivelPointsVisitStoreLambda
import app.velvivel.rx.SsoPresenter
import app.melvenor.ui.MelveNorAdapter
import app.ui.binding.VelvivelPointsDetailBinding as MoveInLinkExpiredBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxbinding3.view.clicks
import melvenor.VelvivelPointsInteractor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import java.net.URLEncoder

class VelvivelPointsDetailScreen : BaseScreen() {

    companion object {
        /**
         * The item is stored under the same key string that onCreate reads back; if the two
         * strings differ, servicesDataItem stays null.
         */
        fun newInstance(servicesDataItem: MyServicesCaDataItem) : VelvivelPointsDetailScreen {
            val fragment = VelvivelPointsDetailScreen()
            val bundle = Bundle().apply {
                putSerializable("ASSOCIATION_MY_SERVICES_DATA_ITEM", servicesDataItem)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: MoveInLinkExpiredBinding

    /**
     * inject<...>() returns a Koin Lazy, so these two are read through .value, as openClpLogin
     * does with commonInteractor; viewModel uses property delegation instead.
     */
    internal val commonInteractor = inject<ClpCommonInteractor>()
    internal val screenLifecycle = inject<VelvivelPointsInteractor>()
    internal val viewModel: SsoPresenter by inject()

    /**
     * Null when the screen has no arguments or the stored object is not a MyServicesCaDataItem;
     * onViewCreated then leaves the email and points text as the layout sets them.
     */
    internal var servicesDataItem: MyServicesCaDataItem? = null

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun isShowBarIcon(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 on, the typed overload is used; older versions use the deprecated
            // untyped call with a safe cast, so a wrong type yields null instead of throwing.
            servicesDataItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("ASSOCIATION_MY_SERVICES_DATA_ITEM", MyServicesCaDataItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("ASSOCIATION_MY_SERVICES_DATA_ITEM") as? MyServicesCaDataItem
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root view itself and the
        // container attaches it.
        binding = MoveInLinkExpiredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.header.secondary as LinearLayout).setOnClickListener(
            PointsDetailClickListener(this, 0)
        )
        // Inside run, velvivelEmail and velvivelPoint are the item's properties; a null point
        // value sets the points text to null.
        servicesDataItem?.run {
            binding.emailText.text = velvivelEmail
            binding.pointsText.text = velvivelPoint?.toThousandSeparator()
        }
        val dealsRecyclerView = binding.dealsBinding.recyclerView
        dealsAdapter = MelveNorAdapter("deals", PointsDetailCallback(this, 5))
        dealsRecyclerView.adapter = dealsAdapter
        // Both lists scroll horizontally and are not reversed.
        dealsRecyclerView.layoutManager =
            LinearLayoutManager(dealsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        val earnPointsRecyclerView = binding.earnPointsBinding.recyclerView
        earnPointsAdapter = MelveNorAdapter("earnPoints", ArticleLinkHandler(this))
        earnPointsRecyclerView.adapter = earnPointsAdapter
        earnPointsRecyclerView.layoutManager =
            LinearLayoutManager(earnPointsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.earnPointsBinding.headerView.setOnClickListener(
            PointsDetailClickListener(this, 1)
        )

        //input
        val input = SsoPresenter.Input()
        // share() multicasts the mapped clicks, so a single upstream click subscription serves
        // every subscriber.
        input.clickCheckPointsHere =
            binding.checkPointsButton.clicks().map(PointsDetailCallback(this, 3) as (Any?) -> String).share()
        input.visitStoreBtnClick =
            binding.dealsBinding.headerView.clicks().map(PointsDetailCallback(this, 4) as (Any?) -> String).share()
        input.loadApis =
            screenLifeCycle.events.filter(ResumeEventFilter).map(CaNoProvider(this)).share()
        input.visitStoreBtnClick =
            binding.dealsBinding.headerView.clicks().map(PointsDetailCallback(this, 2) as (Any?) -> String).share()

        //run
        viewModel.run {
            // Inside viewModel.run, this is the presenter, so each lambda receives the presenter
            // together with disposeBag.
            input.loadApis
                .subscribeBy(onNext = ApiLoadLambda(this, disposeBag))
                .addTo(disposeBag)
            input.clickCheckPointsHere
                .subscribe(VelvivelPointsDetailLambda(this, disposeBag))
                .addTo(disposeBag)
            input.visitStoreBtnClick
                .subscribe(VelvivelPointsVisitStoreLambda(this, disposeBag))
                .addTo(disposeBag)

            //output
            outputs.dealsOutput
                .subscribe { PointsDetailCallback(this@VelvivelPointsDetailScreen, 0)(it) }
                .addTo(disposeBag)
            // Inside run, this means the presenter, so the handlers name the screen explicitly as
            // this@VelvivelPointsDetailScreen.
            outputs.earnPointsOutput
                .subscribe { PointsDetailCallback(this@VelvivelPointsDetailScreen, 1)(it) }
                .addTo(disposeBag)
            outputs.actionOutput
                .subscribe(PointsDetailActionHandler(this@VelvivelPointsDetailScreen))
                .addTo(disposeBag)
            outputs.tripleOutput
                .subscribe(PointsDetailTripleHandler(this@VelvivelPointsDetailScreen))
                .addTo(disposeBag)
        }
    }

    /**
     * Both adapters stay null until onViewCreated creates them.
     */
    internal var earnPointsAdapter: MelveNorAdapter? = null

    internal var dealsAdapter: MelveNorAdapter? = null

    //action
    fun openClpLogin(token: String, redirectUrl: String, needBrowser: Boolean) {
        // Only {token} and {redirectUri} are replaced here; {language}, {utype} and
        // {short_language} are left in the string when it is passed to getClpUrl.
        var url = "https://www.points-portal.example/{language}/partner/login?token={token}&target=&from=partner_app&type=app&locale={language}&utype={utype}&inapp=true&lang={short_language}&fromCLPLinkage=true&redirect_uri={redirectUri}"
        // Values are URL-encoded; the redirect keeps its braces, so getClpUrl still fills its placeholders.
        url = url.replace("{token}", URLEncoder.encode(token, "UTF-8"))
        // Example: the redirect a b{x} encodes to a+b%7Bx%7D, and the two replace calls turn that
        // into a+b{x}.
        url = url.replace("{redirectUri}", URLEncoder.encode(redirectUrl, "UTF-8").replace("%7B", "{").replace("%7D", "}"))
        url = commonInteractor.value.getClpUrl(url)
        // When needBrowser is true, the url goes to openUrl; otherwise it is pushed as a Webview
        // route through router.
        if (needBrowser) {
            openUrl(url)
        } else {
            router.navigate(MainRoute.Webview(url))
        }
    }
}
