/*
 * Lists the user's accounts with a back button and without a nav bar or bar icon. onCreateView
 * checks the header, two text views and the list, and keeps them in a RelativeListTextBinding.
 * onViewCreated reads the account list from UserInfoService2, filters it into a CaServiceAdapter
 * that sends item events to ViewAccountsItemHandler, and shows the title text instead of the list
 * when the list is empty. It also subscribes ViewAccountsLoginHandler to the presenter's result
 * stream.
 */
package com.belvavex.clp_revamp.modules.velvivel.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.account.link.ConsumerDispatcher
import app.api.UserInfoService2
import app.velvivel.points.ViewAccountsItemHandler
import app.velvivel.points.ViewAccountsLoginHandler
import app.velvivel.rx.SsoPresenter
import app.profile.callbacks.ScreenClickListener
import app.ui.binding.RelativeListTextBinding
import adapters.CaServiceAdapter
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.ui.binding.ToolbarBinding
import org.koin.android.ext.android.inject

class VelvivelViewAccountsScreen: BaseScreen() {

    /**
     * Holds the Lazy itself, so it is resolved through `.value` when the subscription is made.
     */
    val viewModel = inject<SsoPresenter>()

    internal val commonInteractor = inject<ClpCommonInteractor>()

    /**
     * Source of the account list, read once in onViewCreated.
     */
    private val accountsViewModel : UserInfoService2 by inject()

    companion object{
        fun newInstance() = VelvivelViewAccountsScreen()
    }

    /**
     * Null until onViewCreated runs, and stays null if the service's list is null.
     */
    private var accounts  : List<MyServicesCaDataItem>? = null

    private lateinit var binding : RelativeListTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.velvivel_view_accounts_fragment, container, false)
        // Required child views are looked up in turn; the first missing one is reported by name
        var missingId = R.id.header_ref
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_ref)
        if (headerView != null) {
            // The header is bound from the included view so that onViewCreated can attach its
            // click listener.
            val header = ToolbarBinding.b(headerView)
            missingId = 2131363081
            // This view is only checked for presence and is not stored.
            if (ViewBindings.findChildViewById<TextView>(view, 2131363081) != null) {
                missingId = 2131363636
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363636)
                if (titleView != null) {
                    missingId = 2131363962
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962)
                    if (recyclerView != null) {
                        val root = view as RelativeLayout
                        // titleView is the text shown in place of the list when the account list
                        // is empty.
                        binding = RelativeListTextBinding(root, header, titleView, recyclerView, 1)
                        return root
                    }
                }
            }
        }
        // missingId names the first view whose lookup returned null; later lookups are skipped.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isShowNavBar(): Boolean = false

    override fun isShowBarIcon(): Boolean = false

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.headerRef.c as ConstraintLayout).setOnClickListener(ScreenClickListener(this, 5))
        // The cast does not check element types, so a list of another type fails only when an
        // element is read as MyServicesCaDataItem.
        @Suppress("UNCHECKED_CAST")
        accounts = accountsViewModel.accountList as List<MyServicesCaDataItem>?
        val adapter = CaServiceAdapter(ViewAccountsItemHandler(this))
        // The adapter is attached before its items are set; notifyDataSetChanged afterwards
        // redraws it.
        binding.recyclerView.adapter = adapter
        // Only an empty, non-null list shows the title text; a null list takes the else branch as
        // an empty list, leaving the list visible and empty.
        if (accounts?.isEmpty() == true) {
            binding.titleView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            val safeAccounts = accounts ?: emptyList()
            // Moved-out accounts stay only with a non-empty velvivelId. Others stay only when
            // labelled "my velvivel" or "consolidate", so "unlink" accounts never pass this filter.
            adapter.items = safeAccounts.filter { account ->
                val isMoveOutAndValid = account.status == "Moveout" &&
                        !account.velvivelId.isNullOrEmpty()
                // For example, a "Moveout" account with velvivelId "" is dropped, while an account
                // of any other status labelled "consolidate" is kept.
                val isMyVelvivelOrConsolidate = account.status != "Moveout" &&
                        (account.labelType == "my velvivel" ||
                                account.labelType == "consolidate")
                isMoveOutAndValid || isMyVelvivelOrConsolidate
            }
            // Counts the accounts that are not moved out and are labelled "unlink", using the same
            // test as accountGlobal.
            adapter.unlinkCount= safeAccounts.count{acc ->
                acc.status!= "Moveout" && acc.labelType=="unlink"
            }
            val accountGlobal = safeAccounts.filter{acc->
                acc.status!= "Moveout" && acc.labelType=="unlink"
            }
            // A count above zero means accountGlobal has an element, so index 0 exists; only that
            // first one is appended. With two filtered items and three unlink accounts, the
            // adapter shows three items and unlinkCount is 3.
            if(adapter.unlinkCount>0){
                adapter.items = adapter.items + accountGlobal[0]
            }
            // The items were replaced wholesale, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
        // Each emitted result goes through ConsumerDispatcher to ViewAccountsLoginHandler bound to
        // this screen.
        val disposable = viewModel.value.outputs.result.subscribe(ConsumerDispatcher(ViewAccountsLoginHandler(this), 16))
        // Putting the subscription in disposeBag lets it be disposed along with the screen's other
        // subscriptions.
        RxUtils.addTo(disposable, disposeBag)
    }
}
