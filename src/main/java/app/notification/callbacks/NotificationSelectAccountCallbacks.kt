package app.notification.callbacks

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import billing.callbacks.DataListener
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingSelectAccountScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Predicate

/** The element type of the account list the screen receives as JSON. */
class AccountListTypeToken : TypeToken<List<CasItem>>()

/** Reads the JSON account list with Gson. */
class JsonListReader {
    fun fromJson(json: String?, typeToken: TypeToken<*>): Any? = Gson().fromJson(json, typeToken.type)
}

/** A chosen account opens its notification settings (the list has more than one account). */
class AccountSelectionListener(private val screen: NotificationSettingSelectAccountScreen) : (CasItem, Int) -> Unit {
    override fun invoke(item: CasItem, position: Int) {
        screen.router.navigateTo(MainRoute.NotificationSetting(item, true))
    }
}

/** The first resume hands the screen's whole account list to the search. */
class ScreenLoadHandler(private val screen: NotificationSettingSelectAccountScreen) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? = screen.accountList
}

/**
 * Kind 0 shows a page of accounts, kind 1 sets the pager to the number of matches; kind 2 (the search
 * icon's click) reads the search text through searchText.
 */
class AccountListUiUpdater(private val screen: NotificationSettingSelectAccountScreen, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = screen.screenNotificationSettingSelectAccountBinding
        when (kind) {
            0 -> {
                screen.adapter.items = value as List<CasItem>
                screen.adapter.notifyDataSetChanged()
            }
            1 -> binding.pagination.setTotalCount(value as Int, true)
        }
    }

    fun searchText(): String = screen.screenNotificationSettingSelectAccountBinding.searchEt.text.toString()
}

/**
 * Kind 6 passes resume events only; kind 7 is the pager's listener (a page change searches that page
 * with the current text); kind 24 is the toolbar's back.
 */
class NotificationSelectAccountListener(private val target: Any, private val kind: Int) :
    Predicate<Any>, DataListener, View.OnClickListener {
    override fun test(event: Any): Boolean = event == Lifecycle.Event.ON_RESUME

    override fun onSelected(position: Int, secondValue: Int, thirdValue: Int, fourthValue: Int) {
        val screen = target as NotificationSettingSelectAccountScreen
        screen.currentPage = position
        screen.viewModel.search(position, screen.screenNotificationSettingSelectAccountBinding.searchEt.text.toString())
    }

    override fun onClick(v: View) {
        (target as NotificationSettingSelectAccountScreen).router.pop()
    }
}

// ScreenFunctionMapper's names for the two mappers this screen gives it (kinds 23 and 24).
typealias FetchBillingAction = ScreenLoadHandler
typealias AutoPaySubmitHandler = AccountListUiUpdater

/** Views of the account selection screen: toolbar, list, pager and search box. */
class NotificationSelectAccountBinding(
    val rootView: ConstraintLayout,
    val toolbar: ToolbarBinding,
    val recyclerView: RecyclerView,
    val pagination: PaginationIndicatorView,
    val searchCl: ConstraintLayout,
    val searchEt: EditText,
    val searchIv: ImageView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
