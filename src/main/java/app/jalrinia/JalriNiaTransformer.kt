/*
 * Holds the dataset credentials and a list of transformed events as shared singleton state, both
 * set up by configure. configure logs the dataset ID and URL with the access key masked, then
 * replaces the credentials. Reading either property before the first configure call throws.
 */
package app.jalrinia

import app.diagnostics.EeusViewDetailMapper
import app.logging.HyperLinkAction

object JalriNiaTransformer {

    lateinit var credentials: JalriNiaCredentials
    lateinit var transformedEvents: MutableList<Any>

    private var attempts = 0
    private val successCodes = hashSetOf(200, 202)
    private val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)

    fun configure(datasetID: String, url: String, accessKey: String) {
        // the access key itself is not written to the log
        EeusViewDetailMapper.log(HyperLinkAction.APP_EVENTS, "CAPITransformerWebRequests", " \n\n" + "Jalrinia Configured: " + "\n"
                + "================" + "\n"
                + "datasetID: %s" + "\n"
                + "url: %s" + "\n"
                + "accessKey: %s" + "\n"
                + "\n", datasetID, url, "******")
        credentials = JalriNiaCredentials(datasetID, url, accessKey)
        // Each configure call starts a new empty list, so events gathered before it are dropped.
        transformedEvents = ArrayList()
    }
}
