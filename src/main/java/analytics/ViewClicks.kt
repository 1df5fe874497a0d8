package analytics

import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

// A button's or text link's clicks, as the profile screens take them (cf. UiHelpers.wrapButton).
fun Button.wrapButton(): Observable<Unit> = clicks()
fun TextView.wrapTextView(): Observable<Unit> = clicks()
