/*
 * Passes each emitted string straight into selectedText, an action of the line chart screen's fit
 * view model.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.LineChartScreen

class StringEmitHandler(private val screen: LineChartScreen) : Function1<String, Unit> {
    override fun invoke(text: String) {
        LineChartScreen.Companion
        screen.fitViewModel.actions.selectedText.accept(text)
    }
}
