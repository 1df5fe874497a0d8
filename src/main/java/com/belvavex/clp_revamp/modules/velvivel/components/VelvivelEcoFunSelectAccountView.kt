/*
 * Shows a full-screen dialog that lists customer accounts five per page and acts on the one the
 * user confirms. onCreateView binds the layout, onViewCreated wires the close and confirm
 * listeners and the adapter, and setAccounts fills the list and page indicator from the companion
 * caList or the injected profile data, depending on source. Confirming calls
 * proceedWithSelectedCa, which either asks the SsoPresenter for a token, whose output
 * onViewCreated subscribes to, or opens a web view. The companion values are shared by every
 * instance, so callers set source, caList and the fragment manager before calling
 * showSelectAccountDialog.
 */
package com.belvavex.clp_revamp.modules.velvivel.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.subscriptions.ProgressOverlay
import app.billing.binding.LoginLandingBinding
import billing.callbacks.DataListener
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.velvivel.rx.SsoPresenter
import app.billing.flow.AccountListPresenter
import app.common.language.LanguageManager
import app.velvivel.points.SelectCaAdapter as CasListAdapter
import velvivel.listeners.VelvivelActionClickListener
import velvivel.listeners.EcoFunSsoLauncher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

class VelvivelEcoFunSelectAccountView : DialogFragment() {
    companion object {
        /**
         * Shared by all instances; showSelectAccountDialog does nothing while it is null, and
         * onDestroy resets it to null.
         */
        var fragmentManager: FragmentManager? = null
        var source: String? = null
        var caList: List<CasItem>? = null
        /**
         * Alias of source: reading or writing menuId reads or writes the same value.
         */
        var menuId: String?
            get() = source
            set(value) { source = value }
    }

    lateinit var binding: LoginLandingBinding
    internal val clpCommonInteractor: ClpCommonInteractor by inject()
    internal val selectAccountViewModel: SsoPresenter by inject()
    private var caNumber = ""
    /**
     * One-based page number; updatePage slices the list with it and the page indicator listener
     * updates it.
     */
    private var currentPage = 1
    /**
     * Defaults to the first account in setAccounts and is replaced on each tap.
     */
    var selectedCa: CasItem? = null
    internal val router: MainRouter by inject()
    /**
     * Holds the SSO output subscription and is also passed to fetchSsoToken.
     */
    private val disposables = CompositeDisposable()
    private val sessionStore: LanguageManager by inject()
    internal val tracker: ProgressOverlay by inject()
    private val navigator: AccountListPresenter by inject()

    var accountAdapter: CasListAdapter? = null
    private val profileRepository: UserInfoService2 by inject()
    private val profileDataSource: UserInfoService2 by inject()
    /**
     * After the normal dismiss, and only while a companion fragment manager is set, it also
     * dismisses allowing state loss and disposes every subscription.
     */
    override fun dismiss() {
        super.dismiss()
        if (Companion.fragmentManager == null) return
        super.dismissAllowingStateLoss()
        disposables.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558780, container, false)
        // Id of the first required child that is missing, reported below
        var missingId = 2131362260
        // The lookups are nested so that missingId always names the first required view not found;
        // the binding is built only when all seven are present.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362260)
        if (recyclerView != null) {
            missingId = 2131362374
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131362374)
            if (closeButton != null) {
                missingId = 2131362933
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362933) != null) {
                    missingId = 2131363621
                    val confirmButton = ViewBindings.findChildViewById<Button>(view, 2131363621)
                    if (confirmButton != null) {
                        missingId = 2131363754
                        val pageControl =
                                ViewBindings.findChildViewById<PaginationIndicatorView>(view, 2131363754)
                        if (pageControl != null) {
                            // The inflated root must be a RelativeLayout, otherwise this cast
                            // throws.
                            val root = view as RelativeLayout
                            missingId = 2131364455
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131364455) != null) {
                                missingId = 2131364464
                                if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                                    binding = LoginLandingBinding(
                                            root,
                                            recyclerView,
                                            closeButton,
                                            confirmButton,
                                            pageControl,
                                            19
                                    )
                                    // Back presses and outside touches cannot close the dialog,
                                    // leaving only the close and confirm listeners.
                                    isCancelable = false
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; the message carries that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Acquired when the view opens; the two web view branches of proceedWithSelectedCa release
        // it.
        tracker.acquire()
        binding.closeButton.setOnClickListener(VelvivelActionClickListener(this, 0))
        // caPos is a position within the current page, because the adapter only ever holds one
        // page slice; a missing ca number becomes an empty string.
        accountAdapter =
                CasListAdapter(sessionStore) { caPos ->
                    caNumber = accountAdapter?.getData(caPos)?.ca ?: ""
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    selectedCa = accountAdapter?.getData(caPos)
                }
        binding.confirmButton.setOnClickListener(VelvivelActionClickListener(this, 1))
        binding.recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = accountAdapter
        // The companion source decides whether the list comes from the companion caList or from
        // the profile data.
        if (source == "DISCOVER_ECO_FUN") {
            setAccounts(caList)
        } else {
            setAccounts(profileDataSource.profileData?.caList)
        }
        // Added to disposables so that dismiss can dispose it.
        val disposable: Disposable = selectAccountViewModel.outputs.output
            .subscribe(EcoFunSsoLauncher(this))
        disposable.addTo(disposables)
    }

    /**
     * Dismisses first, then branches on the companion source. If selectedCa is null, caNumber
     * becomes an empty string, and that is what gets substituted into the request or URL.
     */
    fun proceedWithSelectedCa() {
        dismissAllowingStateLoss()
        caNumber = selectedCa?.ca ?: ""
        if (source == "DISCOVER_ECO_FUN") {
            // The result arrives through the subscription made in onViewCreated, not as a return
            // value here.
            selectAccountViewModel.fetchSsoToken(
            disposables,
            "DISCOVER_ECO_FUN",
            caNumber,
            ""
            )
        } else if (source == "DISCOVER_SUMMER_SAVER_REBATE") {
            // The {ca} placeholder is filled here; the URL then passes through getClpUrl and
            // insertAccessToken before navigation.
            var clpUrl =
                "https://www.power-company.example/services/{language}/SSO/ssr-landing-page?caNumber={ca}&accessToken={token}&source=Mob-web"
                    .replace("{ca}", caNumber)
            clpUrl = clpCommonInteractor.getClpUrl(clpUrl)
            clpUrl = clpCommonInteractor.insertAccessToken(clpUrl)

            router.navigateTo(MainRoute.Webview(url = clpUrl))
            dismissAllowingStateLoss()
            tracker.release()
        } else {
            // Any other source builds the same URL as the branch above, in a single expression.
            router.navigateTo(
                MainRoute.Webview(
                    url = clpCommonInteractor.insertAccessToken(clpCommonInteractor.getClpUrl(
                        "https://www.power-company.example/services/{language}/SSO/ssr-landing-page?caNumber={ca}&accessToken={token}&source=Mob-web"
                            .replace("{ca}", caNumber)
                    ))
                )
            )
            dismissAllowingStateLoss()
            tracker.release()
        }
    }

    fun setFragmentManager(fragment: FragmentManager) {
        Companion.fragmentManager = fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        Companion.fragmentManager = null
    }

    /**
     * Null or empty input sets nothing, leaving the adapter, selectedCa and the indicator as they
     * were.
     */
    fun setAccounts(s: List<CasItem>?) {
        // Keeps every item whose type is not associateCA; items of type ca pass as well.
        val cas = s?.filter { it.type == "ca" || it.type != "associateCA" }
        if (cas != null && !cas.isNullOrEmpty()) {
            binding.pageControl.setTotalCount(cas.size, false)
            binding.pageControl.setNumberTipShowCount(5)
            // Each page selection stores the index and redraws that slice of the same filtered
            // list.
            binding.pageControl.setListener(object : DataListener { override fun onSelected(pageIndex: Int, secondValue: Int, thirdValue: Int, fourthValue: Int) {
                currentPage = pageIndex
                updatePage(accountAdapter, cas as ArrayList<CasItem>)
            } })
            // Preselects the first account so confirming without a tap still has a selection.
            selectedCa = cas[0]
            updatePage(accountAdapter, cas as ArrayList<CasItem>)
            // With five or fewer accounts everything fits on one page, so the indicator is hidden.
            binding.pageControl.visibility =
                    if (cas.size <= 5) View.GONE
                    else View.VISIBLE
        }
        // auto proceed if only 1 CA
        if (cas?.size == 1) {
            // The dialog content is hidden and the only account is used immediately, without user
            // input.
            binding.root.visibility = View.GONE
            proceedWithSelectedCa()
        }
    }

    fun showSelectAccountDialog() {
        if (Companion.fragmentManager == null) return
        // Shows on the shared fragment manager under a fixed tag.
        super.show(Companion.fragmentManager!!, "Velvivel_Dialog")
    }

    /**
     * Gives the adapter at most five items from currentPage. For example, with 12 items, page 2
     * gives subList(5, 10) because 12 > 10, and page 3 gives subList(10, 12) because 12 is not
     * above 15. Five or fewer items are always shown whole, whatever the page.
     */
    fun updatePage(caAdapter: CasListAdapter?, list: ArrayList<CasItem>) {
        val subList: List<CasItem> =
                if (list.size <= 5) {
                    list
                } else if (
                        list.size > currentPage * 5
                ) {
                    list.subList(
                            (currentPage - 1) * 5,
                            currentPage * 5
                    )
                } else {
                    list.subList(
                            (currentPage - 1) * 5,
                            list.size
                    )
                }
        caAdapter?.setData(subList)
        caAdapter?.notifyDataSetChanged()
    }
}
