/*
 * Handles clicks on the no-meter or disconnected alert. Kind 0 acts only when the clicked view is
 * the close button: it dismisses the alert and, if a static close callback is registered, logs one
 * of two codes and passes the callback the dialog and view. Any other kind logs one of two
 * different codes and then dismisses. In both paths the code depends on whether edgeCode equals
 * the parsed MoveInNoMeter code.
 */
package app.listeners

import android.view.View
import android.widget.Button
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.movein.components.EdgeNorMeterOrDisconnectedAlertView

class ClickListener(val alertView: EdgeNorMeterOrDisconnectedAlertView, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        alertView.binding3.let {
            when (kind) {
                0 -> {
                    if (view == it?.closeButton as Button?) {
                        alertView.dismiss()
                        val onCloseCallback = EdgeNorMeterOrDisconnectedAlertView.onCloseCallback
                        if (onCloseCallback != null) {
                            // Integer.parseInt throws NumberFormatException if the error code is
                            // not a decimal integer.
                            val isMoveInNoMeter =
                                alertView.edgeCode == Integer.parseInt(ErrorCode.MoveInNoMeter.code)
                            if (isMoveInNoMeter) AnalyticsReporter.track("N9ERXP") else AnalyticsReporter.track(
                                "9PUZKT"
                            )
                            onCloseCallback.invoke(alertView.getDialog(), alertView.view)
                        }
                    }
                }
                else -> {
                    val isMoveInNoMeter =
                        alertView.edgeCode == Integer.parseInt(ErrorCode.MoveInNoMeter.code)
                    if (isMoveInNoMeter) AnalyticsReporter.track("HIO51L") else AnalyticsReporter.track(
                        "LE0665"
                    )
                    alertView.dismiss()
                }
            }
        }
    }
}
