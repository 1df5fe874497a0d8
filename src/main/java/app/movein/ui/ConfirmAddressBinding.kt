package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** The views of confirm_address_page (ConfirmAddressScreen). */
class ConfirmAddressBinding(
    private val surface: LinearLayout,
    /** The title row and its close icon. */
    val footerView: ImageTextBinding2,
    /** The back row. */
    val contentContainer: AgentContactBinding.BackRow,
    /** The premise category (icon and title). */
    val menuIcon: TextView,
    val titleText: TextView,
    /** The address. */
    val hintText: TextView,
    /** The documents uploaded. */
    val leadingIcon: RecyclerView,
    /** "Edit". */
    val trailingIcon: TextView,
    val nameView: ClpNeedHelpTextView,
    val primaryButton: Button
) : ViewBinding {
    override fun getRoot(): View = surface

    companion object {
        fun bind(view: View) = ConfirmAddressBinding(
            view as LinearLayout,
            ImageTextBinding2.bind(view.requireViewById(R.id.footerView)),
            AgentContactBinding.BackRow(view.requireViewById(R.id.contentContainer)),
            view.requireViewById(R.id.menuIcon),
            view.requireViewById(R.id.titleText),
            view.requireViewById(R.id.hintText),
            view.requireViewById(R.id.leadingIcon),
            view.requireViewById(R.id.trailingIcon),
            view.requireViewById(R.id.nameView),
            view.requireViewById(R.id.primaryButton)
        )
    }
}

/** A button's / text's clicks under their analytics name. */
fun Button.wrapButton(name: String): Observable<Unit> = rx.view.ViewClickObservable(this)
fun TextView.wrapTextView(name: String): Observable<Unit> = rx.view.ViewClickObservable(this)

/** Clicks closer than half a second count once. */
fun Observable<Unit>.applyClickTransform(): Observable<Unit> = throttleFirst(500, TimeUnit.MILLISECONDS)
