/*
 * Shows the list of child accounts for the account number passed to the screen, with a search
 * field and pagination views. create stores the number in the arguments, onCreate reads it back,
 * onCreateView builds the binding, and onViewCreated wires the listeners and the view model's
 * output streams, then runs the first search. Every search goes through LoadChildAccountsFunction,
 * which sends caNumber, pageSize, page 1 and the current search text to the view model.
 * Subscriptions go into disposeBag, and binding is lateinit, so nothing may read it before
 * onCreateView has returned.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.rx.rootScope
import app.billing.adapters.ChildAccountAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.billing.callbacks.CallbackDispatcher
import app.billing.callbacks.ScreenEventConsumer
import app.billing.callbacks.ChildAccountEditorActionListener
import app.billing.callbacks.ChildAccountItemClickHandler
import app.billing.callbacks.ViewChildAccountBranchHandler
import app.billing.callbacks.ViewChildAccountSearchWatcher
import rxview.ClickObservable
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.ui.binding.ToolbarBinding
import app.billing.binding.ViewChildAccountBinding as TenVariantBinding
import app.billing.flow.ChildAccountListLambda
import app.billing.flow.ChildAccountSearchViewModel
import app.billing.flow.PopNavigation
import io.reactivex.rxkotlin.subscribeBy
import app.rx.RxUtils

class ViewChildAccountScreen : BaseScreen() {

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    companion object {
        /**
         * The "CaNumber" key must match the key read in onCreate, or caNumber stays empty.
         */
        fun create(caNumber:String)=ViewChildAccountScreen().apply {
            arguments = Bundle().apply {
                putString("CaNumber",caNumber)
            }
        }
    }
    override fun isShowNavBar():Boolean{
        return false
    }

    override fun isShowBarIcon(): Boolean {
        return false
    }


    lateinit var binding: TenVariantBinding
    var adapter: ChildAccountAdapter? = null
    /**
     * Resolved from the root scope on first use; the cast throws if the lookup returns anything
     * other than the expected type.
     */
    val searchStore: UserInfoService2 by lazy { RxUtils.koin(this).rootScope.get(UserInfoService2::class, null) as UserInfoService2 }
    val viewModel: ChildAccountSearchViewModel by lazy { RxUtils.koin(this).rootScope.get(ChildAccountSearchViewModel::class, null) as ChildAccountSearchViewModel }
    /**
     * Stays empty when there are no arguments or the key is absent, and the empty value is still
     * sent as ca in the request.
     */
    var caNumber = ""
    /**
     * Set to true whenever LoadChildAccountsFunction starts a search.
     */
    var isLoading = false
    /**
     * Reset to 1 on every search; each request asks for pageSize rows, so page 1 covers rows 1 to
     * 5.
     */
    var page = 1
    val pageSize = 5
    val errorHandler: ClpErrorHandler by lazy { RxUtils.koin(this).rootScope.get(ClpErrorHandler::class, null) as ClpErrorHandler }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->  caNumber = bundle.getString("CaNumber") ?: ""}
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        val view = inflater.inflate(2131558913, container, false)
        // Tracks the id of the first required child view that is missing
        var missingId = 2131362060
        // Each lookup runs only after the previous one succeeded, and missingId is updated just
        // before each lookup. On any failure control falls through to the throw with the id of the
        // first view not found.
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131362127
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362127)
            if (recyclerView != null) {
                missingId = 2131362244
                // These two text views are only checked for presence and are not passed into the
                // binding.
                if (ViewBindings.findChildViewById<TextView>(view, 2131362244) != null) {
                    missingId = 2131363081
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363081) != null) {
                        missingId = 2131363674
                        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363674)
                        if (scrollView != null) {
                            missingId = 2131363754
                            val paginationView = ViewBindings.findChildViewById<PaginationIndicatorView>(view, 2131363754)
                            if (paginationView != null) {
                                missingId = 2131363755
                                val paginationLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131363755)
                                if (paginationLayout != null) {
                                    missingId = 2131364130
                                    val searchLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364130)
                                    if (searchLayout != null) {
                                        missingId = 2131364131
                                        val searchEt = ViewBindings.findChildViewById<EditText>(view, 2131364131)
                                        if (searchEt != null) {
                                            missingId = 2131364137
                                            val searchIv = ViewBindings.findChildViewById<ImageView>(view, 2131364137)
                                            if (searchIv != null) {
                                                missingId = 2131364701
                                                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364701)
                                                if (titleView != null) {
                                                    // Assumes the layout's root is a ConstraintLayout;
                                                    // any other root type throws ClassCastException
                                                    // here.
                                                    val root = view as ConstraintLayout
                                                    binding = TenVariantBinding(
                                                        root, toolbar, recyclerView, scrollView, paginationView,
                                                        paginationLayout, searchLayout, searchEt, searchIv, titleView
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the id is turned into its resource name so the
        // exception names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inputs = ChildAccountSearchViewModel.Input()
        // Each tap is mapped to a value and cast to a search request, which throws if the mapper
        // emits another type; share lets all subscribers use one click subscription.
        inputs.searchAction = ClickObservable(binding.searchIv).map(ViewChildAccountBranchHandler(this,3)).cast(Bodys.SearchChildAccountListReq::class.java).share()
        // Clicks pass through RxUtils.throttleClicks before being shared.
        inputs.backAction = RxUtils.throttleClicks(ClickObservable(binding.primaryButton.c)).share()
        val bag = disposeBag
        // Both subscriptions are added to the same bag, so they are released together with the
        // screen's other subscriptions.
        RxUtils.addTo(inputs.backAction.subscribeBy(onNext = PopNavigation(viewModel)), bag)
        RxUtils.addTo(inputs.searchAction.subscribeBy(onNext = ChildAccountListLambda(viewModel,bag)), bag)
        // Makes the keyboard show a Done action, which the editor action listener on the next line
        // receives.
        binding.searchEt.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.searchEt.setOnEditorActionListener(ChildAccountEditorActionListener(this))
        binding.searchEt.addTextChangedListener(ViewChildAccountSearchWatcher(this))
        // The adapter is built before the output streams are subscribed, so it already exists when
        // item results arrive.
        adapter = ChildAccountAdapter(ChildAccountItemClickHandler(this))
        binding.footerView.adapter = adapter
        binding.leadingIcon.setListener(CallbackDispatcher(this,3))
        with(viewModel.output) {
            // Inside with, plain this refers to viewModel.output, so the screen is passed as
            // this@ViewChildAccountScreen. Each stream gets its own handler index: 0 for items, 1
            // for totalCount, 2 for pages.
            RxUtils.addTo(items.subscribe(ScreenEventConsumer(ViewChildAccountBranchHandler(this@ViewChildAccountScreen,0), 0)), disposeBag)
            RxUtils.addTo(totalCount.subscribe(ScreenEventConsumer(ViewChildAccountBranchHandler(this@ViewChildAccountScreen,1), 0)), disposeBag)
            RxUtils.addTo(pages.subscribe(ScreenEventConsumer(ViewChildAccountBranchHandler(this@ViewChildAccountScreen,2), 0)), disposeBag)
            // Errors from the view model are routed to errorHandler.handleError.
            RxUtils.addTo(RxUtils.bindError(errors, errorHandler.handleError), disposeBag)
        }
        // Registered after the error stream is bound, so the handler has the screen set before any
        // search starts.
        errorHandler.setScreen(this)
        // The first search runs as soon as the view is wired, using whatever text the search field
        // holds at this point.
        LoadChildAccountsFunction()
    }

    /**
     * Public alias that runs the same search as LoadChildAccountsFunction.
     */
    fun loadChildAccounts() = LoadChildAccountsFunction()

    fun LoadChildAccountsFunction() {
        // A new search always restarts at page 1, so if the user was on page 3 the request still
        // asks for page 1 with size 5.
        page = 1; isLoading = true
        val req = Bodys.SearchChildAccountListReq(
            ca = caNumber, page = page, size = pageSize,
            searchKey = binding.searchEt.text.toString()
        )
        // disposeBag is passed along with the request.
        viewModel.search(req, disposeBag)
    }

    fun hideKeyboard() {
        // Hides the keyboard using the search field's window token, with no extra flags.
        val imm = binding.searchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEt.windowToken, 0)
    }

}
