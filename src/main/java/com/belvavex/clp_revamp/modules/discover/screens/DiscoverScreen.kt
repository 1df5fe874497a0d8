package com.belvavex.clp_revamp.modules.discover.screens

import app.movein.list.MoveInListAdapter
import app.movein.list.Cell
import layout.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder

import app.ui.actions.GridSectionMenuClickAction
import gridmenu.GridMenuAdapter

import app.account.link.DiscoverMenuViewModel

import rxext.bind
import rxext.discover

import indicator.ActivityIndicatorState

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.string
import com.belvavex.clp_revamp.modules.common.GridSectionComponent
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.discover.components.DiscoverGroupView
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.MenuSection
import com.belvavex.clp_revamp.modules.home.models.Metadata

import io.reactivex.Observable

import org.koin.android.ext.android.inject

import app.ui.binding.RelativeListBinding
import sso.SsoStore
import app.api.UserInfoService2
import androidx.constraintlayout.core.motion.a_2

class DiscoverScreen :
    BaseScreen(),
    GenericRecyclerViewAction<GridSectionComponent> {
    private val session: UserInfoService2 by inject()
    private val discoverViewModel: DiscoverMenuViewModel by inject()
    private val store: SsoStore by inject()
    private val commonInteractor: ClpCommonInteractor by inject()
    private val errorHandler: ClpErrorHandler by inject()
    lateinit var binding: RelativeListBinding
    override fun isShowNavBar(): Boolean = false

    lateinit var adapter: MoveInListAdapter

    private var sections: List<MenuSection?> = emptyList()

    override fun onBindViewHolder(
        holder: MoveInItemViewHolder,
        position: Int,
        cell: GridSectionComponent,
    ) {
        // Only DiscoverGroupView roots are bound; other holder views are left untouched.
        when (val rootView: View = holder.rootView) {
            is DiscoverGroupView -> {
                holder.apply {
                    // The first cell gets a 28 left margin, the last a 28 right margin, and the
                    // rest default margins. The last index comes from `sections`, not from the
                    // adapter. For example, 4 sections give a last index of 3. With a single
                    // section, position 0 takes the first branch, so only the left margin is
                    // applied.
                    val listSize = sections.size - 1
                    if (position == 0) {
                        applyMargins(l = 28)
                    } else if (position == listSize) {
                        applyMargins(r = 28)
                    } else {
                        applyMargins()
                    }
                }

                val isEnlargeFont = session.isEnglargerFontSize

                // Cells other than DiscoverItem are ignored.
                when (val item = cell) {
                    is GridSectionComponent.DiscoverItem -> {
                        rootView.apply {
                            binding.discoverGroupTitle.text = item.title
                            // A new grid adapter is created on every bind so the click action
                            // belongs to the item at this position.
                            val gridMenuAdapter = GridMenuAdapter(GridSectionMenuClickAction(item))

                            // The grid uses 3 columns normally. With enlarged fonts it uses 2
                            // columns, and the title also switches to the enlarged text style.
                            var span = 3
                            if (isEnlargeFont) {
                                binding.discoverGroupTitle.setNewStyle(2131821021)
                                span = 2
                            }
                            binding.discoverGroupList.layoutManager =
                                GridLayoutManager(rootView.context, span)
                            binding.discoverGroupList.adapter = gridMenuAdapter
                            rootView.apply {
                                // The items are supplied only after the layout manager and adapter
                                // are attached, so the grid renders with the span chosen above.
                                gridMenuAdapter.updateItems(item.lowerButtons, isEnlargeFont, false)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached to the container here; the fragment host attaches the returned
        // root itself.
        binding = RelativeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MoveInItemViewHolder = GridSectionComponent.getViewHolder(requireContext(), viewType)

    override fun onResume() {
        super.onResume()

        // The enlarged-font layout is re-applied on every resume, but only while the session
        // setting is on.
        if (session.isEnglargerFontSize) {
            checkAndUpdateEnlargeFontUI()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Syncs the shared indicator state with this screen's activity indicator before any
        // loading starts.
        ActivityIndicatorState.update(activityIndicator)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = MoveInListAdapter()
        binding.recyclerView.adapter = adapter
        // The generic type is erased, so this cast succeeds. Every cell pushed to this adapter
        // must still be a GridSectionComponent. Any other Cell would fail the implicit cast when
        // onBindViewHolder is reached.
        @Suppress("UNCHECKED_CAST")
        adapter.listener = this as GenericRecyclerViewAction<Cell>
        val updateConsumer = adapter.updateConsumer
        // Sections are built from session data only outside a MyKad session. In a MyKad session,
        // `sections` stays empty here and the list is filled later from the view model's
        // updateItems.
        if (session.isMyKadSession().not()) {
            sections = visibleSections()
        }

        // A null section still produces a cell, with an empty title and a null button list.
        val listGridItem: List<Cell> =
            sections.map { item ->
                GridSectionComponent.DiscoverItem(
                    at = item?.sectionName ?: "",
                    router = router,
                    userSession = session,
                    buttonList = item?.buttonList,
                    discoverMenuViewModel = discoverViewModel,
                )
            }.map { it as Cell }

        // This pushes the initial list straight away. It is empty for a MyKad session until
        // updateItems emits a replacement.
        Observable.just(listGridItem).bind(to = updateConsumer)
        val input = DiscoverMenuViewModel.Input()
        // The menu load is triggered only for MyKad sessions. share() lets every consumer of
        // loadMenuData inside the view model use one upstream subscription instead of one each.
        input.loadMenuData =
            screenLifeCycle.screenDidLoad
                .filter {
                    session.isMyKadSession()
                }.discover()
                .share()
        discoverViewModel.bind(input, disposeBag)
        discoverViewModel.output.updateItems
            .map { sections ->
                sections.map {
                    GridSectionComponent.DiscoverItem(
                        at = it.sectionName ?: "",
                        router = router,
                        userSession = session,
                        buttonList = it.buttonList,
                        discoverMenuViewModel = discoverViewModel,
                    )
                }
            }.bind(to = updateConsumer)

        // The returned sections are saved first and then read back from the store. The QR route is
        // launched with the first stored value, or with an empty list if the store completes
        // without emitting. Failures in either step go to the shared error handler.
        discoverViewModel.output.handleEcoFunQRSuccess.subscribe { servicesResp ->
            servicesResp.data?.let {
                commonInteractor
                    .saveEcoFunSections(it)
                    .andThen(
                        store
                            .getEcoFunSections()
                            .first(arrayListOf()),
                    ).subscribe(
                        {
                            router.launch(route = EcoFunQrcodeRoute(), data = it)
                        },
                        { throwable ->
                            errorHandler.handle(throwable, router)
                        },
                    )
            }
        }.bind(with = disposeBag)

        // Nothing is launched when the response carries no data.
        discoverViewModel.output.handleProgrammeDetailsSuccess.subscribe { term ->
            term.data?.let {
                router.launch(
                    route = EVRoute.ProgrammeDetailsStart(),
                    data = it,
                )
            }
        }.bind(with = disposeBag)

        discoverViewModel.output.handleEcoFunWebSiteTnCSuccess.subscribe { term ->
            term.data?.let {
                router.launch(
                    route = EVRoute.ProgrammeDetailsStart(),
                    data = it,
                )
            }
        }.bind(with = disposeBag)

        // Each eShop URL emitted by the store opens a web view with an empty title and a top bar.
        // The domain allow-list is not reset.
        store.discover
            .eShop
            .subscribe { url ->
                router.launch(
                    route =
                        WebViewScreenRoute(
                            at = "",
                            url = url,
                            showTopBar = true,
                            resetDomainWhiteListUrl = false,
                        ),
                )
            }.bind(disposeBag)

        // The dialog's meta is kept on the session as the current service type. An API error
        // clears it again.
        discoverViewModel.output.appDialog.subscribe {
            router.launch(
                route = AppRoutes.PopUpDialog,
                data = it,
            )
            session.typeOfService = it.meta
        }.bind(disposeBag)

        // The service type is cleared before the error dialog opens.
        discoverViewModel.output.apiError.subscribe {
            session.typeOfService = null
            router.launch(AppRoutes.APIErrorDialog, it)
        }.bind(disposeBag)

        // A pending button is handled once and then cleared, so a later view creation does not
        // replay it. It runs after all output subscriptions above so that any result it produces
        // reaches them.
        session.pendingMenuButton?.let {
            discoverViewModel.handleLink(it)
            session.pendingMenuButton = null
        }
    }

    /**
     * Buttons are filtered per section. In a MyKad session that has an availability model, only
     * serviceable buttons are kept. Otherwise a button is dropped only when hideButton is exactly
     * true, so null buttons and a null hideButton are kept. Sections left with no buttons, and
     * null sections, are removed. A null container list gives an empty result.
     */
    private fun visibleSections(): List<MenuSection> {
        val sections = session.contentContainers
        val availableModel = session.serviceAvailableModel
        return sections?.mapNotNull { section ->
            val filteredButtons =
                if (session.isMyKadSession() && availableModel != null) {
                    section?.buttonList?.filter { button ->
                        discoverViewModel.isButtonServiceable(button, availableModel)
                    }
                } else {
                    section?.buttonList?.filter { button ->
                        button?.hideButton != true
                    }
                }

            // For example, a section whose 3 buttons all have hideButton = true yields null here
            // and disappears from the result.
            if (filteredButtons.isNullOrEmpty()) null else MenuSection(filteredButtons, section?.sectionName)
        } ?: emptyList()
    }

    companion object {
        /**
         * Builds the fixed Discover menu. The sections appear in this order: services, EV
         * charging, shortcuts, JPJ, JPTM programme, REC programme, eco-building, and support. Each
         * button carries an "aosId" metadata entry that identifies its action.
         */
        fun buildSections(discoverScreen: DiscoverScreen): ArrayList<MenuSection> {
            val menuSection1 =
                MenuButton(
                    serviceImage = R.drawable.ic_move_in_long,
                    title = R.string.discover_movein_title.string(),
                    metadata = Metadata(a_2.A("aosId", "DISCOVER_MOVE_IN")),
                )
            val menuSection2 =
                MenuButton(
                    serviceImage = R.drawable.ic_move_out_long,
                    title = R.string.discover_moveout_title.string(),
                    metadata = Metadata(a_2.A("aosId", "DISCOVER_MOVE_OUT")),
                )

            val menuSection3 =
                MenuButton(
                    serviceImage = R.drawable.ic_home_move,
                    title = R.string.discover_home_move_title.string(),
                    metadata = Metadata(a_2.A("aosId", "DISCOVER_HOME_MOVE")),
                )

            val menuSection4 =
                MenuButton(
                    serviceImage = R.drawable.ic_virtual_qr_long,
                    title = R.string.discover_ecofun_title.string(),
                    metadata = Metadata(a_2.A("aosId", "DISCOVER_ECO_FUN")),
                )

            val menuSection5 =
                MenuButton(
                    serviceImage = 2131230945,
                    title = R.string.summer_saver_rebate_title.string(),
                    metadata = Metadata(a_2.A("aosId", "DISCOVER_SUMMER_SAVER_REBATE")),
                )
            val menuSection6 =
                MenuButton(
                    serviceImage = R.drawable.ic_power_connect,
                    title = R.string.discover_power_connect_title.string(),
                    metadata = Metadata(a_2.A("aosId", "DISCOVER_POWER_CONNECT")),
                )
            val menuSection7 =
                MenuButton(
                    serviceImage = R.drawable.ic_acquire_equipment,
                    title = R.string.discover_eshop_title.string(),
                    metadata = Metadata(a_2.A("aosId", "DISCOVER_VELVIVEL_ESHOP")),
                )

            val discoverServiceGroup =
                ArrayList<MenuSection>().apply {
                    // The services section holds seven buttons in the order listed. Buttons 5 uses
                    // a raw image id instead of an R.drawable reference.
                    val sectionOne =
                        MenuSection(
                            sectionName = R.string.discover_services_title.string(),
                            buttonList =
                                listOf(
                                    menuSection1,
                                    menuSection2,
                                    menuSection3,
                                    menuSection4,
                                    menuSection5,
                                    menuSection6,
                                    menuSection7,
                                ),
                        )
                    add(sectionOne)
                }

            val discoverEvCharging =
                ArrayList<MenuSection>().apply {
                    // This local list shadows the outer menuSection1 button inside this block.
                    val menuSection1 =
                        listOf(
                            MenuButton(
                                serviceImage = R.drawable.ic_ev_qa_long,
                                title = R.string.discover_ev_information_title.string(),
                                metadata = Metadata(a_2.A("aosId", "DISCOVER_EV_INFORMATION")),
                            ),
                            MenuButton(
                                serviceImage = R.drawable.ic_ev_apply_supply_long,
                                title = R.string.discover_electric_supply_apply_for_ev_charging_title.string(),
                                metadata =
                                    Metadata(
                                        a_2.A("aosId", "DISCOVER_ELECTIRC_SUPPLY_APPLICATION_FOR_EV_CHARGING"),
                                    ),
                            ),
                            MenuButton(
                                serviceImage = R.drawable.ic_charger_locations_long,
                                title = R.string.discover_charging_locations_title.string(),
                                metadata = Metadata(a_2.A("aosId", "DISCOVER_CHARGING_LOCATIONS")),
                            ),
                            MenuButton(
                                serviceImage = R.drawable.ic_tariff_long,
                                title = R.string.discover_tariffs_for_ev_charging_title.string(),
                                metadata = Metadata(a_2.A("aosId", "DISCOVER_TARIFFS_FOR_EV_CHARGING")),
                            ),
                            MenuButton(
                                serviceImage = R.drawable.ic_account_terminate_long,
                                title = R.string.discover_electric_account_termination_title.string(),
                                metadata = Metadata(a_2.A("aosId", "DISCOVER_ELECTIRC_ACCOUNT_TERMINATION")),
                            ),
                        )
                    val sectionOne =
                        MenuSection(
                            sectionName = R.string.discover_ev_charging_title.string(),
                            buttonList = menuSection1,
                        )
                    add(sectionOne)
                }

            val menuSectionShortcuts =
                ArrayList<MenuSection>().apply {
                    val viewBillAndConsumption =
                        MenuButton(
                            serviceImage = R.drawable.ic_view_consumption,
                            title = R.string.discover_view_bills_consumption_title.string(),
                            metadata = Metadata(a_2.A("aosId", "DISCOVER_VIEW_CONSUMPTION")),
                        )

                    val addElectricityService =
                        MenuButton(
                            serviceImage = R.drawable.ic_add_service_long,
                            title = R.string.discover_add_electricity_number_title.string(),
                            metadata = Metadata(a_2.A("aosId", "DISCOVER_ADD_ELECTRICITY_SERVICE")),
                        )

                    val addNewAccount =
                        MenuButton(
                            serviceImage = R.drawable.ic_add_account,
                            title = R.string.discover_add_account_title.string(),
                            metadata = Metadata(a_2.A("aosId", "DISCOVER_ADD_ASSOCIATED_ACCOUNT")),
                        )

                    add(
                        MenuSection(
                            sectionName = R.string.discover_shorcuts_title.string(),
                            buttonList =
                                listOf(
                                    viewBillAndConsumption,
                                    addElectricityService,
                                    addNewAccount,
                                ),
                        ),
                    )
                }

            val menuSectionJPJ =
                ArrayList<MenuSection>().apply {
                    add(
                        MenuSection(
                            sectionName = R.string.jpj_title.string(),
                            buttonList =
                                listOf(
                                    MenuButton(
                                        serviceImage = R.drawable.ic_calendar,
                                        title = R.string.discover_jpj_title.string(),
                                        metadata =
                                            Metadata(
                                                a_2.A("aosId", "DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION"),
                                            ),
                                    ),
                                    MenuButton(
                                        serviceImage = R.drawable.ic_progress_tracking,
                                        title = R.string.discover_jpj_tracker_title.string(),
                                        metadata =
                                            Metadata(
                                                a_2.A("aosId", "DISCOVER_PROGRESS_TRACKING"),
                                            ),
                                    ),
                                ),
                        ),
                    )
                }

            val menuJptm =
                ArrayList<MenuSection>().apply {
                    val sectionName = R.string.jptm_programme_title.string()
                    val currentHomeConsumption = R.string.jptm_programme_details_sub_title.string()
                    add(
                        MenuSection(
                            sectionName = sectionName,
                            buttonList =
                                listOf(
                                    MenuButton(
                                        serviceImage = R.drawable.ic_jptm_programme_details,
                                        title = currentHomeConsumption,
                                        metadata =
                                            Metadata(
                                                a_2.A("aosId", "DISCOVER_PROGRAMME_DETAILS"),
                                            ),
                                    ),
                                ),
                        ),
                    )
                }

            val menuSectionRECProgramme =
                ArrayList<MenuSection>().apply {
                    val menuButton1 =
                        MenuButton(
                            serviceImage = R.drawable.ic_rec_info,
                            title = R.string.discover_rec_programme_title.string(),
                            metadata = Metadata(a_2.A("aosId", "DISCOVER_REC_PROGRAMME_DETAILS")),
                        )

                    // This button also uses a raw image id.
                    val menuButton2 =
                        MenuButton(
                            serviceImage = 2131231098,
                            title = R.string.discover_rec_purchase_form_title.string(),
                            metadata = Metadata(a_2.A("aosId", "DISCOVER_REC_PURCHASE_FORM")),
                        )

                    val menuButton3 =
                        MenuButton(
                            serviceImage = R.drawable.ic_shopping_bag,
                            title = R.string.discover_frame_electric_bill_issuer_title.string(),
                            metadata = Metadata(a_2.A("aosId", "DISCOVER_HALL_OF_FRAME")),
                        )

                    val recSectionItems =
                        listOf(
                            menuButton1,
                            menuButton2,
                            menuButton3,
                        )

                    val sectionOne =
                        MenuSection(
                            sectionName = R.string.rec_programme_title.string(),
                            buttonList = recSectionItems,
                        )
                    add(sectionOne)
                }

            val menuSectionEcobuilding =
                ArrayList<MenuSection>().apply {
                    val equipmentUpgradeScheme =
                        MenuButton(
                            serviceImage = R.drawable.ic_upgrade_scheme,
                            title = R.string.equipment_upgrade_title.string(),
                            metadata =
                                Metadata(
                                    a_2.A("aosId", "DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME"),
                                ),
                        )

                    val ecoBuildingFunGame =
                        MenuButton(
                            serviceImage = R.drawable.ic_ecobuilding_fungame,
                            title = R.string.discover_eco_building_fun_title.string(),
                            metadata = Metadata(a_2.A("aosId", "DISCOVER_ECO_BUILDING_FUN")),
                        )

                    val menuSectionEcobuildingItems =
                        listOf(
                            equipmentUpgradeScheme,
                            ecoBuildingFunGame,
                        )

                    add(
                        MenuSection(
                            sectionName = R.string.ecobuilding_title.string(),
                            buttonList = menuSectionEcobuildingItems,
                        ),
                    )
                }

            val menuSectionSupport =
                ArrayList<MenuSection>().apply {
                    add(
                        MenuSection(
                            sectionName = R.string.support_title.string(),
                            buttonList =
                                listOf(
                                    MenuButton(
                                        serviceImage = R.drawable.ic_support_signboard,
                                        title = R.string.discover_chatbot_title.string(),
                                        metadata =
                                            Metadata(
                                                a_2.A("aosId", "DISCOVER_SUPPORT"),
                                            ),
                                    ),
                                ),
                        ),
                    )
                }

            // The services list is reused as the result, and the other sections are appended to
            // it. The order of these calls is the order the sections are shown.
            return discoverServiceGroup.apply {
                addAll(discoverEvCharging)
                addAll(menuSectionShortcuts)
                addAll(menuSectionJPJ)
                addAll(menuJptm)
                addAll(menuSectionRECProgramme)
                addAll(menuSectionEcobuilding)
                addAll(menuSectionSupport)
            }
        }
    }
}
