/*
 * Click handler for the NRT trade screen whose behaviour is fixed by the action code passed at
 * construction.
 */
package app.movein.callbacks

import app.movein.callbacks.CloseDialogAction as ClosePageDialogLambda

import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen

// action 为 0 时弹出关闭页面对话框, 否则交给路由处理.
internal class NrtTradeClickListener(private val screen: NRTTradeClazzScreen, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // The dialog receives a CloseDialogAction bound to this same screen.
            0 -> screen.showClosePageDialog(ClosePageDialogLambda(screen))
            else -> screen.router.pop()
        }
    }
}
