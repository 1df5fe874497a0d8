package app.rec.callbacks

import app.co2.HallOfFameViewModel

// The names the hall of fame page and HallOfFameObserver use for HallOfFameViewModel's outputs:
// updateUI = the certificate list (ResponseHandler), updateList = the AEM page items (AemDataHandler),
// events.title = the total-certificates text.
val HallOfFameViewModel.Output.updateUI get() = dataSource
val HallOfFameViewModel.Output.updateList get() = aemData
val HallOfFameViewModel.events get() = output
val HallOfFameViewModel.Output.title get() = totalCerts
