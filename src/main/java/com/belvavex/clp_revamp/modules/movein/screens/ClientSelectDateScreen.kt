/*
 * Lets the user pick a day on a calendar and stores nothing itself; the work is done by callback
 * objects that receive this screen and an index. On start it places the calendar on the request's
 * miDate and shows that date's text through callback 1. Each change on the calendar is turned into
 * local-midnight milliseconds and passed to callback 0 and then to callback 1. Back, the inactive
 * link and confirm go to click listener indices 0, 3 and 2.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CalendarView
import app.api.UserInfoService2
import app.movein.callbacks.ClientSelectDateClickListener
import app.movein.callbacks.DateSelectionCallback
import app.movein.callbacks.OpenHelpWebviewAction
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import org.koin.android.ext.android.inject
import java.util.Calendar

/**
 * The client of an agent move-in link picks the day the electricity is turned on (the day after the
 * last metering date by default), then goes on to the preferences.
 */
class ClientSelectDateScreen : BaseScreen() {
    companion object {
        fun newInstance() = ClientSelectDateScreen()
    }

    /**
     * Holds the views found in onCreateView so later code need not look them up again;
     * requireViewById throws if an id is absent from the layout.
     */
    class ClientSelectDateBinding(val root: View, val selectedDateText: ClpPartialBoldTextView, val calendar: CalendarView, val confirmButton: Button)

    lateinit var binding: ClientSelectDateBinding
    val userInfoServiceV2: UserInfoService2 by inject()
    val moveInRequest: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    var selectedDate = 0L

    /**
     * Returns true so the default back handling is skipped; listener index 0 decides where to go.
     */
    override fun onBackPressed(): Boolean {
        ClientSelectDateClickListener(this, 0).onClick(null)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_client_select_date, container, false)
        binding = ClientSelectDateBinding(root, root.requireViewById(R.id.clientSelectedDateText),
            root.requireViewById(R.id.clientSelectDateCalendar), root.requireViewById(R.id.clientSelectDateConfirm))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onDate = DateSelectionCallback(this, 0)
        val onDateText = DateSelectionCallback(this, 1)
        // With a null or non-numeric miDate the calendar stays on its default day and no date text
        // is set.
        moveInRequest.miDate?.toLongOrNull()?.let {
            binding.calendar.date = it
            onDateText(Pair(Unit, it))
        }
        binding.calendar.setOnDateChangeListener { _, year, month, day ->
            val millis = Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis
            onDate(millis)
            onDateText(Pair(Unit, millis))
        }
        view.requireViewById<ClpNeedHelpTextView>(R.id.clientSelectDateNeedHelp).applyDefaultHyperLink(OpenHelpWebviewAction(this))
        view.requireViewById<View>(R.id.clientSelectDateInactive).setOnClickListener(ClientSelectDateClickListener(this, 3))
        binding.confirmButton.setOnClickListener(ClientSelectDateClickListener(this, 2))
    }
}
