package menu

import com.belvavex.clp_revamp.R

/** The kinds of home menu button: icon and label; Hidden only fills a short row. */
enum class ButtonType(val iconRes: Int, val labelRes: Int) {
    Hidden(0, 0),
    Store(R.drawable.ic_discover_eshop, R.string.home_menu_store),
    EvCharging(R.drawable.ic_ev_station, R.string.discover_ev_charging_title),
    EnergySavingMission(R.drawable.ic_discover_power_saving_track, R.string.home_menu_energy_saving_mission)
}
