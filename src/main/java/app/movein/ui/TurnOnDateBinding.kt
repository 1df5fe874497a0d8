/*
 * Looks up every view of the turn-on date layout once, in the constructor, using requireViewById,
 * so a missing id throws when the binding is built rather than on first use. The getters and
 * wrapper objects further down only give the same stored views more names. inflate is the usual
 * way to build it from the layout resource.
 */
package app.movein.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/**
 * Views of the turn-on / turn-off date page (R.layout.screen_turn_on_date). TurnOnDateScreen,
 * TurnOffDateScreen and their handlers name the same views differently; the second names follow.
 */
class TurnOnDateBinding(val root: View) {
    /**
     * Divider, Header and Container only wrap views that are looked up below; they hold no state
     * of their own.
     */
    class Divider(val labelText: TextView, val closeIv: ImageView)
    class Header(val titleText: TextView)
    class Container(val parentLayout: View)

    /**
     * These lookups run during construction, so root must already be the inflated
     * screen_turn_on_date layout.
     */
    val standardNav: NavHeaderComponent = root.requireViewById(R.id.turnOnDateNavHeader)
    val dividerView = Divider(root.requireViewById(R.id.turnOnDateDividerLabel), root.requireViewById(R.id.turnOnDateClose))
    val title: TextView = root.requireViewById(R.id.turnOnDateTitle)
    val descriptionTextView: TextView = root.requireViewById(R.id.turnOnDateDescription)
    val selectDateTermsTv: ClpPartialBoldTextView = root.requireViewById(R.id.turnOnDateTerms)
    val inputLayout: LinearLayout = root.requireViewById(R.id.turnOnDateInputLayout)
    val hintText: TextView = root.requireViewById(R.id.turnOnDateHint)
    val summaryLayout: LinearLayout = root.requireViewById(R.id.turnOnDateSummaryLayout)
    val turnOnDateTv: TextView = root.requireViewById(R.id.turnOnDateValue)
    val remindTv: TextView = root.requireViewById(R.id.turnOnDateRemind)
    val confirmErrorTv: TextView = root.requireViewById(R.id.turnOnDateConfirmError)
    /**
     * errorTv and confirmErrorTv are the same view, so text or visibility set through either name
     * shows on both.
     */
    val errorTv: TextView get() = confirmErrorTv
    val noticeView: TextView = root.requireViewById(R.id.turnOnDateNotice)
    val note: ClpNeedHelpTextView = root.requireViewById(R.id.turnOnDateNote)
    val btnMain: Button = root.requireViewById(R.id.turnOnDateMainBtn)
    val btn: Button = root.requireViewById(R.id.turnOnDateSecondBtn)
    val cancel: TextView = root.requireViewById(R.id.turnOnDateCancel)

    val stickyHeaderTopText get() = standardNav
    /**
     * startDateHeader and paymentContainer are created once, around title and inputLayout, so they
     * hold those same view instances.
     */
    val startDateHeader = Header(title)
    val boldTextView get() = selectDateTermsTv
    val paymentContainer = Container(inputLayout)
    /**
     * This is the input layout itself, not a separate button; paymentContainer.parentLayout points
     * at the same view.
     */
    val startDateFieldCalendarBtn get() = inputLayout
    val dateText get() = turnOnDateTv
    val dateTextView get() = turnOnDateTv
    /**
     * nextBtn, submitButton and confirmBtn all return btnMain; btn is the separate second button.
     */
    val nextBtn get() = btnMain
    val submitButton get() = btnMain
    val confirmBtn get() = btnMain

    companion object {
        /**
         * attachToRoot is false, so parent only supplies layout params and the caller must add
         * root to a container itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            TurnOnDateBinding(inflater.inflate(R.layout.screen_turn_on_date, parent, false))
    }
}
