/*
 * Shows the Discover menu as a vertical list of titled groups, and each group lays out its buttons
 * in its own grid. onCreateView builds the list binding. onViewCreated attaches a
 * MoveInListAdapter with this screen as its listener, fills the menu through DiscoverMenuUpdater,
 * and routes each view-model and SSO store output to a helper action. onBindViewHolder then fills
 * each group row when the adapter asks for it. visibleSections narrows the session's stored
 * sections to the buttons that may be shown, while the companion assembles a fixed list of eight
 * sections.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import app.movein.list.MoveInListAdapter
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder

import app.ui.actions.GridSectionMenuClickAction
import home.menu.MenuButtonAdapter as GridMenuAdapter

import app.account.link.DiscoverMenuViewModel

import app.association.listeners.DiscoverMenuUpdater
import app.association.listeners.DiscoverScreenAction
import app.association.listeners.EcoFunWebviewOpener

import io.reactivex.rxkotlin.addTo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.GridSectionComponent
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.discover.components.DiscoverGroupView
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.MenuSection
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.navigation.MainRoute

import io.reactivex.Observable

import org.koin.android.ext.android.inject

import app.ui.binding.RelativeListBinding
import app.velvivel.rx.SsoPresenter as SsoStore
import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableModel

/**
 * Acts as the list adapter's create and bind callback as well as a screen, so the adapter calls
 * onCreateViewHolder and onBindViewHolder here and the screen decides how every row looks.
 */
class DiscoverScreen :
    BaseScreen(),
    GenericRecyclerViewAction<GridSectionComponent> {
    /**
     * Read on every bind for the font flag, in visibleSections for the stored sections and
     * availability, and in onViewCreated for a pending button.
     */
    val session: UserInfoService2 by inject()
    val discoverViewModel: DiscoverMenuViewModel by inject()
    val store: SsoStore by inject()
    /**
     * Declared with inject() rather than by inject(), so this field and errorHandler hold Koin
     * Lazy wrappers whose instance is resolved only on first .value.
     */
    val commonInteractor = inject<ClpCommonInteractor>()
    val errorHandler = inject<ClpErrorHandler>()
    /**
     * Assigned in onCreateView and read by onViewCreated; any access before onCreateView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RelativeListBinding
    override fun isShowNavBar(): Boolean = false

    /**
     * Created in onViewCreated, so a new adapter is made each time the view is recreated.
     */
    lateinit var adapter: MoveInListAdapter

    /**
     * Only its size is read here: onBindViewHolder treats index sections.size - 1 as the last row,
     * so the list is expected to hold one entry per adapter row.
     */
    var sections: List<MenuSection?> = emptyList()

    override fun onBindViewHolder(
        holder: MoveInItemViewHolder,
        position: Int,
        cell: GridSectionComponent,
    ) {
        // Only DiscoverGroupView rows are bound; a holder with any other root view is left as it
        // was created.
        when (val rootView: View = holder.rootView) {
            is DiscoverGroupView -> {
                holder.apply {
                    // Example with four sections: listSize is 3, position 0 gets 28 as the first
                    // margin argument, position 3 gets 28 as the third, and positions 1 and 2 get
                    // zeros. With one section, position 0 takes only the first branch; with none,
                    // listSize is -1 and matches no position. The zero branch is needed because
                    // holders are recycled, so a view that was once first or last must lose that
                    // margin when bound elsewhere.
                    val listSize = sections.size - 1
                    if (position == 0) {
                        applyMargins(28, 0, 0, 0)
                    } else if (position == listSize) {
                        applyMargins(0, 0, 28, 0)
                    } else {
                        applyMargins(0, 0, 0, 0)
                    }
                }

                // Read on each bind, so a font setting changed since the last bind shows up the
                // next time the row is bound.
                val isEnlargeFont = session.isEnglargerFontSize

                when (val item = cell) {
                    is GridSectionComponent.DiscoverItem -> {
                        rootView.apply {
                            // Inside rootView.apply the group view is the innermost receiver, so
                            // binding is looked up on it before the screen's own
                            // RelativeListBinding.
                            binding.discoverGroupTitle.text = item.title
                            // A fresh grid adapter is built on every bind; its click callback
                            // ignores a null button, passes an empty string when the id is null,
                            // and wraps this row's item in a GridSectionMenuClickAction.
                            val gridMenuAdapter = GridMenuAdapter { button, id -> if (button != null) GridSectionMenuClickAction(item).invoke(button, id ?: "") }

                            // Three columns by default; with the enlarged font the title takes
                            // another style and the grid drops to two columns, so six buttons fill
                            // three rows instead of two.
                            var span = 3
                            if (isEnlargeFont) {
                                binding.discoverGroupTitle.setNewStyle(2131821021)
                                span = 2
                            }
                            // The layout manager and adapter are replaced on every bind, so a
                            // recycled group view never keeps the grid of the row it showed
                            // before.
                            binding.discoverGroupList.layoutManager =
                                GridLayoutManager(rootView.context, span)
                            binding.discoverGroupList.adapter = gridMenuAdapter
                            rootView.apply {
                                // Only the item's lowerButtons reach the grid, passed together
                                // with the font flag.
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
        // The root of relative_list is cast to RelativeLayout and the list is found by its
        // listView id; the cast throws if that layout's root is another view type.
        val view = inflater.inflate(R.layout.relative_list, container, false)
        // binding has to be assigned here because onViewCreated uses it right after this returns.
        binding = RelativeListBinding(view as android.widget.RelativeLayout, view.findViewById(R.id.listView), 0)
        return binding.root
    }

    /**
     * The view type chosen by the adapter goes straight to GridSectionComponent, which makes the
     * holder for it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MoveInItemViewHolder = GridSectionComponent.getViewHolder(requireContext(), viewType)

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen applies the enlarged-font layout again
        // through checkAndUpdateEnlargeFontUI; with the normal font nothing is done here.
        if (session.isEnglargerFontSize) {
            checkAndUpdateEnlargeFontUI()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The outer list scrolls vertically with one group per row; the columns come from each
        // group's own GridLayoutManager set in onBindViewHolder.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = MoveInListAdapter()
        binding.recyclerView.adapter = adapter
        // The cast is unchecked because generic types are erased at run time, so the adapter must
        // hold only GridSectionComponent cells, since onBindViewHolder receives its cell as that
        // type.
        @Suppress("UNCHECKED_CAST")
        adapter.listener = this as GenericRecyclerViewAction<Cell>
        // The menu shows at once from what the session holds; every answer of the service
        // availability builds it again.
        DiscoverMenuUpdater(this).invoke(Unit)
        // Subscribed before loadMenuItems starts, so an answer emitted during the load still
        // reaches DiscoverMenuUpdater if the stream does not replay. Every subscription here joins
        // disposeBag and ends when that bag is cleared.
        discoverViewModel.output.serviceAvailability.subscribe { DiscoverMenuUpdater(this).invoke(it) }.addTo(disposeBag)
        // The returned stream is subscribed only to start the load; nothing here reads its values.
        discoverViewModel.loadMenuItems(true).subscribe().addTo(disposeBag)
        // The integer passed to DiscoverScreenAction selects how each value is handled: 0 is used
        // for errorCode and 1 for triggerFetchSSOToken.
        discoverViewModel.output.errorCode.subscribe { DiscoverScreenAction(this, 0).invoke(it) }.addTo(disposeBag)
        discoverViewModel.output.triggerFetchSSOToken.subscribe { DiscoverScreenAction(this, 1).invoke(it) }.addTo(disposeBag)
        // This stream and menuTouchTriggerEmpty both pass 2, so they end in the same handling;
        // menuTouchTriggerEcoFun alone passes 3.
        discoverViewModel.output.showVelvivelEcoFunSelectAccountView.subscribe { DiscoverScreenAction(this, 2).invoke(it) }.addTo(disposeBag)
        // an id that needs the user to pick one of several accounts (Summer Saver Rebate)
        discoverViewModel.output.menuTouchTriggerEmpty.subscribe { DiscoverScreenAction(this, 2).invoke(it) }.addTo(disposeBag)
        discoverViewModel.output.menuTouchTriggerEcoFun.subscribe { DiscoverScreenAction(this, 3).invoke(it) }.addTo(disposeBag)
        // the user's services loaded for "Add associated account": the association form follows
        discoverViewModel.output.dataSource.subscribe { router.navigateTo(MainRoute.AssociationAccount()) }.addTo(disposeBag)
        // Every SSO token the store emits goes to EcoFunWebviewOpener, whichever request produced
        // it.
        store.outputs.ssoToken.subscribe { EcoFunWebviewOpener(this).invoke(it) }.addTo(disposeBag)
        // A button left pending in the session is handled only after all subscriptions above
        // exist, so any output it triggers already has a listener.
        session.pendingMenuButton?.let {
            discoverViewModel.handleLink(it)
            // Cleared after handling so it runs once and not again when the view is recreated; if
            // handleLink throws, the button stays pending.
            session.pendingMenuButton = null
        }
    }

    /**
     * Builds the sections to show from the session's stored menu and returns an empty list when
     * the session holds none. Null sections and sections left with no buttons are dropped. Each
     * kept section is rebuilt from only its name and its filtered buttons.
     */
    fun visibleSections(): List<MenuSection> {
        val sections = session.contentContainers
        val availableModel = session.serviceAvailableModel
        return sections?.mapNotNull { section ->
            val filteredButtons =
                if (session.isMyKadSession() && availableModel != null) {
                    section?.buttonList?.filter { button ->
                        discoverViewModel.isButtonServiceable(button, availableModel)
                    }
                } else {
                    // Otherwise a button stays unless hideButton is exactly true, so a null flag
                    // or a null button keeps its place. Example: three buttons with one hidden
                    // give a section of two, and all three hidden drop the section.
                    section?.buttonList?.filter { button ->
                        button?.hideButton != true
                    }
                }

            // isNullOrEmpty covers both a null section, whose buttonList is then null, and a
            // section whose buttons were all filtered out.
            if (filteredButtons.isNullOrEmpty()) null else MenuSection(filteredButtons, section?.sectionName)
        } ?: emptyList()
    }

    /** The menu shown to users who are not logged in. */
    fun buildSections(): ArrayList<MenuSection> = buildSections(this)

    companion object {
        // Makes a new list on every call, so callers may change it freely, and looks up every
        // title and section name through LanguageStrings at that moment. The result holds eight
        // sections in this order: services, EV charging, shortcuts, JPJ, JPTM, REC programme,
        // Ecobuilding and support.
        fun buildSections(discoverScreen: DiscoverScreen): ArrayList<MenuSection> {
            // Each menuSectionN here is a single MenuButton whose metadata map holds only an
            // "aosId" key, and that string is what tells the buttons apart.
            val menuSection1 =
                MenuButton(
                    icon = R.drawable.ic_move_in_long,
                    title = R.string.discover_movein_title.string(),
                    metadata = Metadata(mapOf("aosId" to "DISCOVER_MOVE_IN")),
                )
            val menuSection2 =
                MenuButton(
                    icon = R.drawable.ic_move_out_long,
                    title = R.string.discover_moveout_title.string(),
                    metadata = Metadata(mapOf("aosId" to "DISCOVER_MOVE_OUT")),
                )

            val menuSection3 =
                MenuButton(
                    icon = R.drawable.ic_home_move,
                    title = R.string.discover_home_move_title.string(),
                    metadata = Metadata(mapOf("aosId" to "DISCOVER_HOME_MOVE")),
                )

            val menuSection4 =
                MenuButton(
                    icon = R.drawable.ic_virtual_qr_long,
                    title = R.string.discover_ecofun_title.string(),
                    metadata = Metadata(mapOf("aosId" to "DISCOVER_ECO_FUN")),
                )

            val menuSection5 =
                MenuButton(
                    icon = 2131230945,
                    title = R.string.summer_saver_rebate_title.string(),
                    metadata = Metadata(mapOf("aosId" to "DISCOVER_SUMMER_SAVER_REBATE")),
                )
            val menuSection6 =
                MenuButton(
                    icon = R.drawable.ic_power_connect,
                    title = R.string.discover_power_connect_title.string(),
                    metadata = Metadata(mapOf("aosId" to "DISCOVER_POWER_CONNECT")),
                )
            val menuSection7 =
                MenuButton(
                    icon = R.drawable.ic_acquire_equipment,
                    title = R.string.discover_eshop_title.string(),
                    metadata = Metadata(mapOf("aosId" to "DISCOVER_VELVIVEL_ESHOP")),
                )

            // This list becomes the returned value, because the return statement appends the other
            // sections to this same object.
            val discoverServiceGroup =
                ArrayList<MenuSection>().apply {
                    // The services section holds all seven buttons declared above, in declaration
                    // order.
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
                    // This val shadows the outer menuSection1 inside this block; here it is a list
                    // of five EV buttons, and the outer button is not touched.
                    val menuSection1 =
                        listOf(
                            MenuButton(
                                icon = R.drawable.ic_ev_qa_long,
                                title = R.string.discover_ev_information_title.string(),
                                metadata = Metadata(mapOf("aosId" to "DISCOVER_EV_INFORMATION")),
                            ),
                            MenuButton(
                                icon = R.drawable.ic_ev_apply_supply_long,
                                title = R.string.discover_electric_supply_apply_for_ev_charging_title.string(),
                                metadata =
                                    Metadata(
                                        mapOf("aosId" to "DISCOVER_ELECTIRC_SUPPLY_APPLICATION_FOR_EV_CHARGING"),
                                    ),
                            ),
                            MenuButton(
                                icon = R.drawable.ic_charger_locations_long,
                                title = R.string.discover_charging_locations_title.string(),
                                metadata = Metadata(mapOf("aosId" to "DISCOVER_CHARGING_LOCATIONS")),
                            ),
                            MenuButton(
                                icon = R.drawable.ic_tariff_long,
                                title = R.string.discover_tariffs_for_ev_charging_title.string(),
                                metadata = Metadata(mapOf("aosId" to "DISCOVER_TARIFFS_FOR_EV_CHARGING")),
                            ),
                            MenuButton(
                                icon = R.drawable.ic_account_terminate_long,
                                title = R.string.discover_electric_account_termination_title.string(),
                                metadata = Metadata(mapOf("aosId" to "DISCOVER_ELECTIRC_ACCOUNT_TERMINATION")),
                            ),
                        )
                    val sectionOne =
                        MenuSection(
                            sectionName = R.string.discover_ev_charging_title.string(),
                            buttonList = menuSection1,
                        )
                    add(sectionOne)
                }

            // Three shortcut buttons, the last carrying DISCOVER_ADD_ASSOCIATED_ACCOUNT.
            val menuSectionShortcuts =
                ArrayList<MenuSection>().apply {
                    val viewBillAndConsumption =
                        MenuButton(
                            icon = R.drawable.ic_view_consumption,
                            title = R.string.discover_view_bills_consumption_title.string(),
                            metadata = Metadata(mapOf("aosId" to "DISCOVER_VIEW_CONSUMPTION")),
                        )

                    val addElectricityService =
                        MenuButton(
                            icon = R.drawable.ic_add_service_long,
                            title = R.string.discover_add_electricity_number_title.string(),
                            metadata = Metadata(mapOf("aosId" to "DISCOVER_ADD_ELECTRICITY_SERVICE")),
                        )

                    val addNewAccount =
                        MenuButton(
                            icon = R.drawable.ic_add_account,
                            title = R.string.discover_add_account_title.string(),
                            metadata = Metadata(mapOf("aosId" to "DISCOVER_ADD_ASSOCIATED_ACCOUNT")),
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

            // JPJ section with two buttons, inspection first and progress tracking second.
            val menuSectionJPJ =
                ArrayList<MenuSection>().apply {
                    add(
                        MenuSection(
                            sectionName = R.string.jpj_title.string(),
                            buttonList =
                                listOf(
                                    MenuButton(
                                        icon = R.drawable.ic_calendar,
                                        title = R.string.discover_jpj_title.string(),
                                        metadata =
                                            Metadata(
                                                mapOf("aosId" to "DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION"),
                                            ),
                                    ),
                                    MenuButton(
                                        icon = R.drawable.ic_progress_tracking,
                                        title = R.string.discover_jpj_tracker_title.string(),
                                        metadata =
                                            Metadata(
                                                mapOf("aosId" to "DISCOVER_PROGRESS_TRACKING"),
                                            ),
                                    ),
                                ),
                        ),
                    )
                }

            val menuJptm =
                ArrayList<MenuSection>().apply {
                    val sectionName = R.string.jptm_programme_title.string()
                    // The single JPTM button takes the details sub-title string as its title,
                    // while the section name is the programme title.
                    val currentHomeConsumption = R.string.jptm_programme_details_sub_title.string()
                    add(
                        MenuSection(
                            sectionName = sectionName,
                            buttonList =
                                listOf(
                                    MenuButton(
                                        icon = R.drawable.ic_jptm_programme_details,
                                        title = currentHomeConsumption,
                                        metadata =
                                            Metadata(
                                                mapOf("aosId" to "DISCOVER_PROGRAMME_DETAILS"),
                                            ),
                                    ),
                                ),
                        ),
                    )
                }

            // REC programme section with three buttons, kept in the order of recSectionItems.
            val menuSectionRECProgramme =
                ArrayList<MenuSection>().apply {
                    val menuButton1 =
                        MenuButton(
                            icon = R.drawable.ic_rec_info,
                            title = R.string.discover_rec_programme_title.string(),
                            metadata = Metadata(mapOf("aosId" to "DISCOVER_REC_PROGRAMME_DETAILS")),
                        )

                    val menuButton2 =
                        MenuButton(
                            icon = 2131231098,
                            title = R.string.discover_rec_purchase_form_title.string(),
                            metadata = Metadata(mapOf("aosId" to "DISCOVER_REC_PURCHASE_FORM")),
                        )

                    val menuButton3 =
                        MenuButton(
                            icon = R.drawable.ic_shopping_bag,
                            title = R.string.discover_frame_electric_bill_issuer_title.string(),
                            metadata = Metadata(mapOf("aosId" to "DISCOVER_HALL_OF_FRAME")),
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

            // Ecobuilding section with two buttons, the upgrade scheme before the fun game.
            val menuSectionEcobuilding =
                ArrayList<MenuSection>().apply {
                    val equipmentUpgradeScheme =
                        MenuButton(
                            icon = R.drawable.ic_upgrade_scheme,
                            title = R.string.equipment_upgrade_title.string(),
                            metadata =
                                Metadata(
                                    mapOf("aosId" to "DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME"),
                                ),
                        )

                    val ecoBuildingFunGame =
                        MenuButton(
                            icon = R.drawable.ic_ecobuilding_fungame,
                            title = R.string.discover_eco_building_fun_title.string(),
                            metadata = Metadata(mapOf("aosId" to "DISCOVER_ECO_BUILDING_FUN")),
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

            // Support section holding one button, DISCOVER_SUPPORT.
            val menuSectionSupport =
                ArrayList<MenuSection>().apply {
                    add(
                        MenuSection(
                            sectionName = R.string.support_title.string(),
                            buttonList =
                                listOf(
                                    MenuButton(
                                        icon = R.drawable.ic_support_signboard,
                                        title = R.string.discover_chatbot_title.string(),
                                        metadata =
                                            Metadata(
                                                mapOf("aosId" to "DISCOVER_SUPPORT"),
                                            ),
                                    ),
                                ),
                        ),
                    )
                }

            // addAll appends in call order, and each list holds one section, so services stays
            // first and support last, giving eight sections in all.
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

/**
 * Resolves a string resource id through LanguageStrings.getString rather than a Context; every
 * title and section name in buildSections passes through it.
 */
private fun Int.string(): String = LanguageStrings.getString(this)

/**
 * Gives onViewCreated a local name for the binding's list.
 */
private val app.ui.binding.RelativeListBinding.recyclerView get() = list

/**
 * Read by onBindViewHolder on every bind and by onResume.
 */
private val UserInfoService2.isEnglargerFontSize get() = isEnlargeFont

/** The session that holds the service permissions is a logged-in one. */
private fun UserInfoService2.isMyKadSession() = isLoggedIn()

/**
 * Read only by visibleSections; a null value there gives an empty list.
 */
private val UserInfoService2.contentContainers get() = menuSections

/**
 * When this is null, visibleSections falls back to the hideButton filter even for a logged-in
 * session.
 */
private val UserInfoService2.serviceAvailableModel get() = serviceAvailable

/**
 * Hands the per-button decision of visibleSections to serviceablityFromServer, passing the button
 * even when it is null.
 */
private fun DiscoverMenuViewModel.isButtonServiceable(button: MenuButton?, model: ServiceAvailableModel) = serviceablityFromServer(button, model)

/**
 * The session's pending button is passed to onMenuButtonTapped from onViewCreated.
 */
private fun DiscoverMenuViewModel.handleLink(button: MenuButton) = onMenuButtonTapped(button)
