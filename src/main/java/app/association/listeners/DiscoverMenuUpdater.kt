/*
 * Rebuilds the Discover screen's menu each time it is invoked with a non-null argument, then
 * pushes the result to the screen's adapter. For a logged-in session it turns the boolean flags of
 * the session's ServiceAvailableModel into up to eight titled MenuSections. Each button carries a
 * single aosId metadata entry. A logged-out session takes its sections from screen.buildSections()
 * instead. Either list is stored in screen.sections, wrapped one-to-one into
 * GridSectionComponent.DiscoverItem cells that share the screen's router, session and view model,
 * and handed as a single-item Observable to RxUtils.bind with the adapter's updateConsumer.
 */
package app.association.listeners

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import app.movein.list.Cell as GenericRecycleViewCell
import com.belvavex.clp_revamp.modules.common.GridSectionComponent
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.MenuSection
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableModel
import io.reactivex.Observable
import app.rx.RxUtils

/**
 * Because it implements (Any?) -> Unit, an instance can be passed wherever such a callback is
 * expected; it keeps no state of its own besides screen, so every call rebuilds the menu from
 * scratch.
 */
class DiscoverMenuUpdater(val screen: DiscoverScreen) : (Any?) -> Unit {

    /**
     * The argument's value is never read beyond the null check below: null makes the call do
     * nothing, and any non-null value triggers a full rebuild and adapter update.
     */
    override fun invoke(throwable: Any?) {
        // Everything, including the adapter update at the end, sits inside this let, so a null
        // argument leaves screen.sections and the adapter untouched.
        throwable?.let {
            // Declared without a value; each branch of the login check assigns it before it is
            // read below, which Kotlin's definite-assignment rule enforces.
            var sectionList: ArrayList<MenuSection>

            // Logged-in users get permission-filtered sections built here; everyone else gets
            // whatever screen.buildSections() returns, with no filtering in this class.
            if (screen.session.isLoggedIn()) {
                // Read once into a local, so every flag check below goes through the same
                // reference rather than reading the session again.
                val serviceAvailable: ServiceAvailableModel? = screen.session.serviceAvailable
                // Assigned before the null check so that a logged-in session without service data
                // ends with an empty list: screen.sections becomes empty and the adapter receives
                // an empty cell list, not the logged-out sections.
                sectionList = ArrayList()
                if (serviceAvailable != null) {
                    // Buttons for the move-in section, added in this order when their flag is
                    // true: move in, move out, alraVo, ecoFun, ssr, powerConnect, velvivelEshop.
                    val menuButtonList: ArrayList<MenuButton> = ArrayList()
                    // Non-null when the section should be shown
                    var section: DiscoverScreen?

                    if (serviceAvailable.nonFitButtonPermission?.moveIn
                            .takeIf { it == true } != null
                    ) {
                        menuButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_move_in,
                                title = LanguageStrings.getString(R.string.discover_option_move_in),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_MOVE_IN")))
                            )
                        )
                    }

                    // takeIf keeps the value only when the predicate holds, so the test passes
                    // only for true. Trace: true stays true, which is non-null, so the button is
                    // added; false fails the predicate and becomes null; a null flag or a null
                    // nonFitButtonPermission makes the safe-call chain null. Both of those skip
                    // the button, which matches the plain == true tests used for the section
                    // conditions.
                    if (serviceAvailable.nonFitButtonPermission?.moveOut
                            .takeIf { it == true } != null
                    ) {
                        menuButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_move_out,
                                title = LanguageStrings.getString(R.string.option_move_out),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_MOVE_OUT")))
                            )
                        )
                    }

                    if (serviceAvailable.nonFitButtonPermission?.alraVo
                            .takeIf { it == true } != null
                    ) {
                        menuButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_home_move,
                                title = LanguageStrings.getString(R.string.home_move_tab_title),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_HOME_MOVE")))
                            )
                        )
                    }

                    if (serviceAvailable.nonFitButtonPermission?.ecoFun
                            .takeIf { it == true } != null
                    ) {
                        menuButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_ecofun,
                                title = LanguageStrings.getString(R.string.electricity_submeter_model),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ECO_FUN")))
                            )
                        )
                    }

                    if (serviceAvailable.nonFitButtonPermission?.ssr
                            .takeIf { it == true } != null
                    ) {
                        menuButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_summer_saver_rebate,
                                title = LanguageStrings.getString(R.string.discover_option_summer_saver_rebate),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_SUMMER_SAVER_REBATE")))
                            )
                        )
                    }

                    if (serviceAvailable.nonFitButtonPermission?.powerConnect
                            .takeIf { it == true } != null
                    ) {
                        menuButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_power_saving_track,
                                title = LanguageStrings.getString(R.string.discover_option_power_connect),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_POWER_CONNECT")))
                            )
                        )
                    }

                    // Added last, so velvivelEshop appears at the end of the move-in section, even
                    // though the section condition below lists it fourth; order inside an OR does
                    // not matter.
                    if (serviceAvailable.nonFitButtonPermission?.velvivelEshop
                            .takeIf { it == true } != null
                    ) {
                        menuButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_eshop,
                                title = LanguageStrings.getString(R.string.discover_eshop),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_VELVIVEL_ESHOP")))
                            )
                        )
                    }
                    // Reset before the move-in check so the marker reflects only this section's
                    // flags.
                    section = null
                    // This condition names the same flags as the buttons built above.
                    // Any one of the listed flags being true adds the move-in section.
                    if (serviceAvailable.nonFitButtonPermission?.moveIn == true || serviceAvailable.nonFitButtonPermission?.moveOut == true ||
                        serviceAvailable.nonFitButtonPermission?.alraVo == true || serviceAvailable.nonFitButtonPermission?.velvivelEshop == true ||
                        serviceAvailable.nonFitButtonPermission?.ecoFun == true ||
                        serviceAvailable.nonFitButtonPermission?.ssr == true || serviceAvailable.nonFitButtonPermission?.powerConnect == true
                    ) {
                        // The screen reference is used only as a non-null marker here; the section
                        // itself is built from menuButtonList.
                        section = screen
                    }

                    // Since the condition above covers exactly the seven flags that add buttons,
                    // the move-in section is never added with an empty button list.
                    if (section != null) {
                        sectionList.add(MenuSection(menuButtonList, LanguageStrings.getString(R.string.title_move_in)))
                    }

                    // EV charging section. Its order is evCharging, evMoveIn, charging locations,
                    // tariffs, then evMoveOut.
                    val buttonGroupList = ArrayList<MenuButton>()

                    if (serviceAvailable.nonFitButtonPermission?.evCharging
                            .takeIf { it == true } != null
                    ) {
                        buttonGroupList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_electric_vehicle,
                                title = LanguageStrings.getString(R.string.electric_vehical_model),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ELECTIRC_VEHICLE")))
                            )
                        )
                    }
                    if (serviceAvailable.nonFitButtonPermission?.evMoveIn
                            .takeIf { it == true } != null
                    ) {
                        buttonGroupList.add(
                            MenuButton(
                                icon = R.drawable.ic_ev_supply_application,
                                title = LanguageStrings.getString(R.string.discover_ev_move_in),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ELECTIRC_SUPPLY_APPLICATION_FOR_EV_CHARGING")))
                            )
                        )
                    }

                    // Added with no flag check, so every logged-in user with service data sees the
                    // charging-locations and tariffs buttons.
                    buttonGroupList.add(
                        MenuButton(
                            icon = R.drawable.ic_ev_station,
                            title = LanguageStrings.getString(R.string.discover_ev_ev_charge_station),
                            metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_CHARGING_LOCATIONS")))
                        )
                    )

                    // With these two fixed buttons the EV section always has at least two entries.
                    // For example, evCharging, evMoveIn and evMoveOut all false still gives a
                    // two-button section.
                    buttonGroupList.add(
                        MenuButton(
                            icon = R.drawable.ic_ev_tariff,
                            title = LanguageStrings.getString(R.string.discover_ev_ev_tariff),
                            metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_TARIFFS_FOR_EV_CHARGING")))
                        )
                    )

                    // Checked after the fixed buttons, so account termination always comes last in
                    // the EV section.
                    if (serviceAvailable.nonFitButtonPermission?.evMoveOut
                            .takeIf { it == true } != null
                    ) {
                        buttonGroupList.add(
                            MenuButton(
                                icon = R.drawable.ic_ev_account_termination,
                                title = LanguageStrings.getString(R.string.electric_vehical_account_termination),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ELECTIRC_ACCOUNT_TERMINATION")))
                            )
                        )
                    }
                    // Added unconditionally, which makes this the one section present whenever
                    // serviceAvailable is non-null.
                    sectionList.add(
                        MenuSection(
                            buttonGroupList,
                            LanguageStrings.getString(R.string.discover_option_charge_section_header)
                        )
                    )

                    // Electricity section: consumption, then add electricity account, then add
                    // associated account.
                    val electricityButtonList = ArrayList<MenuButton>()

                    if (serviceAvailable.nonFitButtonPermission?.consumption
                            .takeIf { it == true } != null
                    ) {
                        electricityButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_consumption,
                                title = LanguageStrings.getString(R.string.discover_option_view_consumption),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_VIEW_CONSUMPTION")))
                            )
                        )
                    }

                    if (serviceAvailable.nonFitButtonPermission?.addElectricityAcc
                            .takeIf { it == true } != null
                    ) {
                        electricityButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_add_account,
                                title = LanguageStrings.getString(R.string.account_add_electricity_supply),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ADD_ELECTRICITY_SERVICE")))
                            )
                        )
                    }

                    if (serviceAvailable.nonFitButtonPermission?.addAssociatedAcc
                            .takeIf { it == true } != null
                    ) {
                        electricityButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_add_associated_account,
                                title = LanguageStrings.getString(R.string.dashboard_add_associated_account),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ADD_ASSOCIATED_ACCOUNT")))
                            )
                        )
                    }

                    // Lists exactly the three flags that add buttons above, so this section is
                    // only added when it has at least one button.
                    if (serviceAvailable.nonFitButtonPermission?.consumption == true || serviceAvailable.nonFitButtonPermission?.addElectricityAcc == true ||
                        serviceAvailable.nonFitButtonPermission?.addAssociatedAcc == true
                    ) {
                        sectionList.add(
                            MenuSection(
                                electricityButtonList,
                                LanguageStrings.getString(R.string.discover_option_electricity_consumption_section_header)
                            )
                        )
                    }

                    // Inspection and progress section, filled from two nonFitButtonPermission
                    // flags.
                    val moveInCertificatesButtonGroupList = ArrayList<MenuButton>()

                    if (serviceAvailable.nonFitButtonPermission?.installationBooking
                            .takeIf { it == true } != null
                    ) {
                        moveInCertificatesButtonGroupList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_installation_booking_inspection,
                                title = LanguageStrings.getString(R.string.discover_option_installation_inspection),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ELECTRICAL_INSTALLATION_INSPECTION")))
                            )
                        )
                    }


                    // This is the nonFitButtonPermission flag, with aosId
                    // DISCOVER_PROGRESS_TRACKING. fitButtonPermission.progressTracking is checked
                    // separately below with the same icon and title but a different aosId, so with
                    // both true the button appears in two sections.
                    if (serviceAvailable.nonFitButtonPermission?.progressTracking
                            .takeIf { it == true } != null
                    ) {
                        moveInCertificatesButtonGroupList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_progress_tracking,
                                title = LanguageStrings.getString(R.string.discover_fit_progress_tracking),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_PROGRESS_TRACKING")))
                            )
                        )
                    }

                    // Added only if one of the two flags above is true, so it is never empty.
                    if ((serviceAvailable.nonFitButtonPermission?.installationBooking == true ||
                                serviceAvailable.nonFitButtonPermission?.progressTracking == true)
                    ) {
                        sectionList.add(
                            MenuSection(
                                moveInCertificatesButtonGroupList,
                                LanguageStrings.getString(R.string.discover_option_inspection_track_progress_section_header)

                            )
                        )
                    }

                    // Generation section. The first two buttons come from nonFitButtonPermission;
                    // the last three, progress tracking, letters and dashboard, come from
                    // fitButtonPermission.
                    val generationButtonList = ArrayList<MenuButton>()

                    if (serviceAvailable.nonFitButtonPermission?.fitDetail
                            .takeIf { it == true } != null
                    ) {
                        generationButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_fit_programme_details,
                                title = LanguageStrings.getString(R.string.discover_fit_programme_details),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_PROGRAMME_DETAILS")))
                            )
                        )
                    }

                    if (serviceAvailable.nonFitButtonPermission?.fitApplication
                            .takeIf { it == true } != null
                    ) {
                        generationButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_fit_application_form,
                                title = LanguageStrings.getString(R.string.discover_fit_application_form),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_APPLICATION_FORM")))
                            )
                        )
                    }

                    // A null fitButtonPermission skips all three buttons from it through the same
                    // safe-call chain as for nonFitButtonPermission.
                    if (serviceAvailable.fitButtonPermission?.progressTracking
                            .takeIf { it == true } != null
                    ) {
                        generationButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_progress_tracking,
                                title = LanguageStrings.getString(R.string.discover_fit_progress_tracking),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_FIT_PROGRESS_TRACKING")))
                            )
                        )
                    }

                    if (serviceAvailable.fitButtonPermission?.letters
                            .takeIf { it == true } != null
                    ) {
                        generationButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_fit_letters,
                                title = LanguageStrings.getString(R.string.discover_fit_letters),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_LETTERS")))
                            )
                        )
                    }

                    if (serviceAvailable.fitButtonPermission?.dashboard
                            .takeIf { it == true } != null
                    ) {
                        generationButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_fit_generation,
                                title = LanguageStrings.getString(R.string.discover_fit_generation_dashboard),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_GENERATION_DASHBOARD")))
                            )
                        )
                    }
                    // This reset is required because the marker may still hold screen from the
                    // move-in check. Without it, a user with only moveIn true would get the
                    // generation section added with an empty button list.
                    section = null
                    // These are the same five flags, across both permission objects, that fill
                    // generationButtonList, so the section is added only when it has a button.
                    if (serviceAvailable.nonFitButtonPermission?.fitDetail == true || serviceAvailable.nonFitButtonPermission?.fitApplication == true ||
                        serviceAvailable.fitButtonPermission?.progressTracking == true || serviceAvailable.fitButtonPermission?.letters == true ||
                        serviceAvailable.fitButtonPermission?.dashboard == true
                    ) {
                        section = screen
                    }
                    // The section uses discover_section_header_title; the next group uses the _2
                    // variant.
                    if (section != null) {
                        sectionList.add(
                            MenuSection(
                                generationButtonList,
                                LanguageStrings.getString(R.string.discover_section_header_title)
                            )
                        )
                    }

                    // Renewable-energy-certificate section: programme details, purchase form, then
                    // hall of fame. This list is separate from generationButtonList despite its
                    // name.
                    val generation = ArrayList<MenuButton>()

                    if (serviceAvailable.nonFitButtonPermission?.renewableEnergyCert
                            .takeIf { it == true } != null
                    ) {
                        generation.add(
                            MenuButton(
                                icon = R.drawable.ic_sus_rec_programme,
                                title = LanguageStrings.getString(R.string.discover_rec_programme_details),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_REC_PROGRAMME_DETAILS")))
                            )
                        )
                    }

                    // Shares the application-form icon with the fitApplication and eeusApplication
                    // buttons; only title and aosId set them apart.
                    if (serviceAvailable.nonFitButtonPermission?.purchaseEnergyCert
                            .takeIf { it == true } != null
                    ) {
                        generation.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_fit_application_form,
                                title = LanguageStrings.getString(R.string.discover_rec_fee_generation),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_REC_PURCHASE_FORM")))
                            )
                        )
                    }
                    if (serviceAvailable.nonFitButtonPermission?.hallOfFame
                            .takeIf { it == true } != null
                    ) {
                        generation.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_hall_of_fame,
                                title = LanguageStrings.getString(R.string.discover_rec_hall_of_fame),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_HALL_OF_FRAME")))
                            )
                        )
                    }

                    // Its condition covers the three flags that add buttons above, so the section
                    // is never empty.
                    if ((serviceAvailable.nonFitButtonPermission?.renewableEnergyCert == true ||
                                serviceAvailable.nonFitButtonPermission?.purchaseEnergyCert == true || serviceAvailable.nonFitButtonPermission?.hallOfFame == true)
                    ) {
                        sectionList.add(
                            MenuSection(
                                generation,
                                LanguageStrings.getString(R.string.discover_section_header_title_2)
                            )
                        )
                    }

                    // Equipment-upgrade section: eeus, eco building fund, then its application
                    // form.
                    val eeusButtonList = ArrayList<MenuButton>()

                    if (serviceAvailable.nonFitButtonPermission?.eeus
                            .takeIf { it == true } != null
                    ) {
                        eeusButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_electrical_equipment_upgrade,
                                title = LanguageStrings.getString(R.string.discover_fit_eeus),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ELECTRICAL_EQUIPMENT_UPGRADE_SCHEME")))
                            )
                        )
                    }
                    if (serviceAvailable.nonFitButtonPermission?.ecoBuildingFund
                            .takeIf { it == true } != null
                    ) {
                        eeusButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_eco_building_funding,
                                title = LanguageStrings.getString(R.string.energy_efficiency_fund_model),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_ECO_BUILDING_FUN")))
                            )
                        )
                    }

                    if (serviceAvailable.nonFitButtonPermission?.eeusApplication
                            .takeIf { it == true } != null
                    ) {
                        eeusButtonList.add(
                            MenuButton(
                                icon = R.drawable.ic_discover_fit_application_form,
                                title = LanguageStrings.getString(R.string.discover_eeus_application_form),
                                metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_EEUS_APPLICATION_FORM")))
                            )
                        )
                    }

                    // It is gated on the same three flags, keeping the rule that optional sections
                    // appear only with at least one button.
                    if (serviceAvailable.nonFitButtonPermission?.eeus == true || serviceAvailable.nonFitButtonPermission?.ecoBuildingFund == true ||
                        serviceAvailable.nonFitButtonPermission?.eeusApplication == true
                    ) {
                        sectionList.add(
                            MenuSection(
                                eeusButtonList,
                                LanguageStrings.getString(R.string.discover_section_header_title_EEUS)
                            )
                        )
                    }

                    // The support section is built inline with a single button, so it is added
                    // exactly when support is true and is always last in the list.
                    if (serviceAvailable.nonFitButtonPermission?.support
                            .takeIf { it == true } != null
                    ) {
                        // The title is looked up only when the section is shown.
                        val supportTitle = LanguageStrings.getString(R.string.discover_section_header_title_4)
                        sectionList.add(
                            MenuSection(
                                listOf(
                                    MenuButton(
                                        icon = R.drawable.ic_discover_support,
                                        title = LanguageStrings.getString(R.string.title_support),
                                        metadata = Metadata(mapOf(Pair("aosId", "DISCOVER_SUPPORT")))
                                    )
                                ),
                                supportTitle
                            )
                        )

                    }
                }
            } else {
                // The logged-out path bypasses all permission checks; the returned list must be an
                // ArrayList<MenuSection> to assign here.
                sectionList = screen.buildSections()
            }

            // Written before the adapter update, including when the list is empty, so
            // screen.sections matches what the adapter is about to show.
            screen.sections = sectionList

            // The initial capacity equals the section count, so the list never needs to grow;
            // three sections give capacity 3, for example.
            val list: ArrayList<GridSectionComponent.DiscoverItem> =
                ArrayList<GridSectionComponent.DiscoverItem>(sectionList.size)

            // One DiscoverItem per section, in section order. A null sectionName becomes an empty
            // title, a null buttonList passes null on, and otherwise filterNotNull returns a new
            // list without null buttons.
            for (t in sectionList) {
                // Every item gets the same router, session and discoverViewModel taken from the
                // screen.
                list.add(
                    GridSectionComponent.DiscoverItem(
                        t?.sectionName ?: "",
                        screen.router,
                        screen.session,
                        t?.buttonList?.filterNotNull(),
                        screen.discoverViewModel
                    )
                )
            }

            // Despite its name, this ends up with one cell per DiscoverItem, in the same order as
            // the sections.
            val emptyList: ArrayList<GenericRecycleViewCell> =
                ArrayList<GenericRecycleViewCell>(list.size)

            for (item in list) {
                // The cast relies on DiscoverItem being a Cell; if it were not, the cast would
                // throw ClassCastException before the adapter is updated.
                emptyList.add(item as GenericRecycleViewCell)
            }

            // Observable.just emits the whole cell list as one item and completes. The list goes
            // to RxUtils.bind together with the adapter's updateConsumer, so the adapter receives
            // the full replacement list, not individual cells.
            RxUtils.bind(
                Observable.just(
                    emptyList
                ), screen.adapter.updateConsumer
            )
        }

    }
}
