/*
 * Shows the profile menu as a vertical list and turns its taps into ProfileViewModel inputs.
 * onCreateView builds the binding by hand, and onViewCreated attaches a MoveInListAdapter that
 * draws its rows from the view model's sectionsChanged output. Each bound row, and also the
 * toolbar, passes its click streams to the view model in a ProfileInput. Row subscriptions go into
 * the holder's disposables and screen subscriptions into the screen's disposeBag. The view model's
 * outputs drive the web view handler, tracking and error handling, and a one-shot auto-pay request
 * runs on each view creation.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.rx.throttleClicks as safeObservable
import app.api.UserInfoService2
import app.movein.list.Cell as GenericRecycleViewCell
import app.movein.list.GenericRecyclerViewAction
import app.profile.forms.ProfileAction
import app.profile.forms.ProfileEditSection
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.profile.CompletionAction
import app.profile.ProfileDataHandler
import app.profile.ProfileViewModel
import app.profile.ProfileViewModel.ProfileInput
import app.profile.binding.ProfileScreenBinding
import app.profile.callbacks.ResumeEventFilter as ScreenEventFilter
import app.profile.AutoPayCheckHandler
import app.profile.ErrorForwarder
import callbacks.EditItemClickMapper
import app.profile.callbacks.ProfileMenuLambda
import app.profile.callbacks.ProfileWebviewHandler
import analytics.event.PageViewEvent
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.profile.components.ProfileDetailHeaderView
import com.belvavex.clp_revamp.modules.profile.components.ProfileEditListHeaderView
import com.belvavex.clp_revamp.modules.profile.components.ProfileEditListItemView
import com.belvavex.clp_revamp.modules.profile.components.ProfileLogoutButtonView
import app.ui.binding.ToolbarBinding
import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import io.reactivex.Observable
import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import org.koin.android.ext.android.inject
import analytics.event.Tracking

/**
 * The screen is also the list's GenericRecyclerViewAction, so it creates and binds the list's view
 * holders in its own methods below.
 */
class ProfileScreen : BaseScreen(), GenericRecyclerViewAction<GenericRecycleViewCell> {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileScreenBinding

    /**
     * Koin resolves each injected property lazily on first access, and the delegate keeps that
     * instance for later reads.
     */
    val viewModel: ProfileViewModel by inject()
    private val clpErrorHandler: ClpErrorHandler by inject()
    private val dataViewModel: UserInfoService2 by inject()

    /**
     * SectionComponent.getViewHolder picks the holder's view class from viewType, and
     * onBindViewHolder later tells rows apart by that class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    /**
     * Binds a row by the runtime class of its root view and wires that row's clicks into the view
     * model, keeping the subscriptions in holder.disposables with the holder. The cast throws
     * ClassCastException for a cell that is not a SectionComponent.
     */
    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: GenericRecycleViewCell) {
        val sectionComponent = cell as SectionComponent
        val disposeBag = holder.disposables

        // A root view class with no branch here is left unbound. In each branch, margins and click
        // wiring still run when the inner cell type check fails.
        when {
            holder.rootView is ProfileDetailHeaderView -> {
                (holder.rootView as ProfileDetailHeaderView).apply {
                    holder.applyMargins(16, 16, 0, 16)
                    if (sectionComponent is SectionComponent.ProfileDetailHeader) {
                        binding.titleView.text = LanguageStrings.getString(2131759718)
                        binding.subtitleView.text = LanguageStrings.getString(2131755738)
                        // Example: a caList of 0 hides the QR block and its divider with GONE, so
                        // they take no space, while a caList of 2 shows both.
                        if (sectionComponent.caList > 0) {
                            binding.clQrCode.visibility = View.VISIBLE
                            binding.qrCodeDivider.visibility = View.VISIBLE
                        } else {
                            binding.clQrCode.visibility = View.GONE
                            binding.qrCodeDivider.visibility = View.GONE
                        }
                    }
                    binding.nameView.text = dataViewModel.profileData?.idName

                    val input = ProfileInput().apply {
                        // doOnNext sits before safeObservable, so the tracker runs on each raw
                        // click before safeObservable is applied.
                        this.showQRCodePage = binding.clQrCode.clicks()
                            .doOnNext { event ->
                                ProfileMenuLambda.viewQrCodeTracker(event)
                            }
                            .safeObservable()

                        this.clickEcoPoints = binding.pointsCl.clicks()
                            .safeObservable()
                    }
                    viewModel.bindInput(input, disposeBag)
                }
            }

            holder.rootView is ProfileEditListHeaderView -> {
                holder.applyMargins(8, 16, 0, 16)
                (holder.rootView as ProfileEditListHeaderView).apply {
                    if (sectionComponent is SectionComponent.ProfileEditListHeader) {
                        // This when is an expression with no else, so a new ProfileEditSection
                        // value will not compile until it gets a title here.
                        val title = when (sectionComponent.title) {
                            ProfileEditSection.EditProfile ->
                                LanguageStrings.getString(2131756634)

                            ProfileEditSection.Notification ->
                                LanguageStrings.getString(2131756633)

                            ProfileEditSection.LanguageSetting ->
                                LanguageStrings.getString(2131756642)

                            ProfileEditSection.Management ->
                                LanguageStrings.getString(2131756635)

                            ProfileEditSection.Document ->
                                LanguageStrings.getString(2131756649)
                        }
                        binding.titleView.text = title
                    }
                }
            }

            holder.rootView is ProfileEditListItemView -> {
                (holder.rootView as ProfileEditListItemView).apply {
                    holder.applyMargins(0, 16, 0, 16)
                    if (sectionComponent is SectionComponent.ProfileEditListItem) {
                        // lastItem sets isSelected, and isSelected then picks the row background
                        // below.
                        this.isSelected = sectionComponent.lastItem
                        sectionComponent.isHiddenLine
                        // Actions with no branch fall to else, which gives an empty title and
                        // leaves the view's earlier contentDescription in place.
                        val title = when (sectionComponent.action) {
                            ProfileAction.PersonalInformation -> {
                                // Each action sets a fixed contentDescription that does not change
                                // with the localized title.
                                this.contentDescription = "ProfileEditListPersonalInformation"
                                LanguageStrings.getString(2131759716)
                            }

                            ProfileAction.ManageAccount -> {
                                this.contentDescription = "ProfileEditListManageAccounts"
                                LanguageStrings.getString(2131756651)
                            }

                            ProfileAction.NotificationSettings -> {
                                this.contentDescription = "ProfileEditListNotificationSettings"
                                LanguageStrings.getString(2131759715)
                            }

                            ProfileAction.AppSettings -> {
                                this.contentDescription = "ProfileEditListAppSetting"
                                LanguageStrings.getString(2131756647)
                            }

                            ProfileAction.WelcomePack -> {
                                this.contentDescription = "ProfileEditListWelcomePack"
                                LanguageStrings.getString(2131755812)
                            }

                            ProfileAction.GreenBill -> {
                                this.contentDescription = "ProfileEditListGreenBill"
                                LanguageStrings.getString(2131756652)
                            }

                            ProfileAction.AutoPayApplication -> {
                                this.contentDescription = "ProfileEditListAutoPayApplication"
                                LanguageStrings.getString(2131759739)
                            }

                            ProfileAction.EBillNotification -> {
                                this.contentDescription = "ProfileEditListNotificationEBillItem"
                                LanguageStrings.getString(2131759719)
                            }

                            ProfileAction.AccountTransfer -> {
                                this.contentDescription = "ProfileEditListAccountTransferItem"
                                LanguageStrings.getString(2131756646)
                            }

                            else -> ""
                        }
                        binding.titleView.text = title
                        // cellType is set before the click mapper below is built from this view.
                        this.cellType = sectionComponent.action
                        // Example: the last row, with lastItem true, gets the first background,
                        // and every other row gets the second.
                        if (this.isSelected) {
                            setBackgroundResource(2131231480)
                        } else {
                            setBackgroundResource(2131231482)
                        }
                    }
                    val itemClickMapper = EditItemClickMapper(this, 2)
                    val input = ProfileInput().apply {
                        // Unlike the header and toolbar clicks, these clicks do not go through
                        // safeObservable.
                        profileAction = clicks()
                            .map { event ->
                                itemClickMapper(event)
                            }
                    }
                    viewModel.bindInput(input, disposeBag)

                }
            }

            holder.rootView is ProfileLogoutButtonView -> {
                holder.applyMargins(40, 16, 24, 16)
                (holder.rootView as ProfileLogoutButtonView).apply {
                    binding.logoutButton.text = LanguageStrings.getString(2131759650)
                    binding.privacyLabel.text = LanguageStrings.getString(2131759717)
                    binding.disclaimerLabel.text = LanguageStrings.getString(2131759720)
                    val input = ProfileInput().apply {
                        // share multicasts the click stream, so the tracker runs once per click
                        // however many subscribers the view model attaches to logout.
                        logout = binding.logoutButton.clicks()
                            .doOnNext { event ->
                                ProfileMenuLambda.logOutTracker(event)
                            }
                            .share()

                        clickPrivacyPolicy = binding.privacyLabel.clicks()
                            .doOnNext { event ->
                                ProfileMenuLambda.privacyPolicyTracker(event)
                            }
                            .share()

                        clickDisclaimer = binding.disclaimerLabel.clicks()
                            .doOnNext { event ->
                                ProfileMenuLambda.termsOfUseTracker(event)
                            }
                            .share()

                    }
                    viewModel.bindInput(input, disposeBag)
                }
            }
        }
    }

    companion object {

        fun create(): ProfileScreen {
            return ProfileScreen()
        }
    }

    override fun barTitle(): String {
        return LanguageStrings.getString(2131756657)
    }

    override fun isShowBarIcon(): Boolean {
        return false
    }

    override fun isShowNavBar(): Boolean {
        return false
    }

    /**
     * Resets pageIndex to 0 before popping back to the root screen.
     */
    override fun onBackPressed(): Boolean {
        dataViewModel.pageIndex = 0
        router.popToRoot()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        // A page view is tracked on each creation of the screen, including re-creation.
        Tracking.trackPage(
            PageViewEvent(
                "Y1bug3",
                "profile_management_landing",
                "profile_management"
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558868, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131362060
        // missingId is moved ahead before each lookup, so the exception names the first child not
        // found. Example: if the header is found but the title view is not, the message gives the
        // title's resource name.
        val headerView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (headerView != null) {
            val headerBinding = ToolbarBinding.b(headerView)
            missingId = 2131363081
            val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363081)
            if (titleView != null) {
                missingId = 2131363962
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962)
                if (recyclerView != null) {
                    // The cast throws ClassCastException if the inflated root is not a
                    // LinearLayout.
                    val root = view as LinearLayout
                    binding = ProfileScreenBinding(root, headerBinding, titleView, recyclerView, 26)
                    return root
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the ID has no resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.d_3 as TextView).text = LanguageStrings.getString(2131756657)
        ((binding.c as ToolbarBinding).d_3 as TextView).text = LanguageStrings.getString(2131760491)

        // A vertical list that is not reversed.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (binding.e as RecyclerView).layoutManager = layoutManager
        // The auto-pay selection state is cleared each time the view is created.
        dataViewModel.autoPayRequest.profileAutoPaySelectAccount = false
        dataViewModel.autoPayRequest.tempCaListJsonString = ""
        val recyclerViewAdapter = MoveInListAdapter()
        (binding.e as RecyclerView).adapter = recyclerViewAdapter
        // This screen becomes the adapter's listener, as the GenericRecyclerViewAction whose
        // methods are defined above.
        recyclerViewAdapter.listener = this

        // Because of take(1), this emits a single Unit on the first lifecycle event that
        // ScreenEventFilter accepts, then completes.
        val onScreenFocused = screenLifeCycle.events
            .filter { event -> ScreenEventFilter(event) }
            .safeObservable()
            .share()
            .take(1).map { }
        val input = ProfileInput(onScreenFocused)
        input.backRootAction = ((binding.c as ToolbarBinding).c as ConstraintLayout).clicks().safeObservable()
        // These screen-level inputs are bound with the screen's disposeBag, not with any row's
        // holder disposables.
        viewModel.bindInput(input, disposeBag)

        // Each new section list goes through copyComponentsThird and then to the adapter's
        // updateConsumer.
        disposeBag.add(viewModel.output.sectionsChanged
            .map { sections ->
                ProfileMenuLambda.copyComponentsThird(sections)
            }
            .subscribe(recyclerViewAdapter.updateConsumer))

        val webviewHandler = ProfileWebviewHandler(this)
        viewModel.output.webviewEvents
            .subscribe { event ->
                webviewHandler(event)
            }.addTo(disposeBag)

        viewModel.output.screenEvents
            .subscribe { event ->
                ProfileMenuLambda.profileManagementTracker(event)
            }.addTo(disposeBag)

        // setScreen runs before the errors subscription below, so the handler already has the
        // screen when it gets its first error.
        clpErrorHandler.apply {
            setScreen(this@ProfileScreen)
        }

        viewModel.output.errors
            .subscribe { clpErrorHandler.handleError(it) }
            .addTo(disposeBag)

        viewModel.apply {
            val autoPayCheckStarted = AutoPayCheckHandler(this, 5)
            val autoPayRequest = AutoPayCheckHandler(this, 6)
            val errorForwarder = ErrorForwarder(this)
            val dataHandler = ProfileDataHandler(this)
            // just(Unit) starts the chain once per view creation. autoPayCheckStarted runs first,
            // then autoPayRequest supplies notifications, and errorForwarder sees every one of
            // them. Only a notification carrying a value, meaning an onNext, reaches dataHandler.
            // For example, an error notification has a null value, so dataHandler is skipped.
            // doFinally runs CompletionAction on completion, error or disposal.
            Observable.just(Unit)
                .doOnNext { event -> autoPayCheckStarted(event) }
                .flatMap { event -> autoPayRequest(event) as Observable<Notification<ProfileModelResponse>> }
                .doOnNext { response -> errorForwarder(response) }
                .doFinally(CompletionAction(this, 1))
                .applySchedulers()
                .subscribe { response ->
                    response.value?.let { dataHandler(it) }
                }
                .addTo(this@ProfileScreen.disposeBag)
        }
    }

}
