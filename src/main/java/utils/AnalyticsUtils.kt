package utils

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

object AnalyticsUtils {

    /** The page keys every event carries. */
    fun pageAttributes(pageId: String, pageName: String, pageCategory: String): HashMap<String, String> =
        hashMapOf("page_id" to pageId, "page_name" to pageName, "page_category" to pageCategory)

    /** The Koin application the app started. */
    fun koinApplication(): KoinApplication =
        checkNotNull(GlobalContext.getKoinApplicationOrNull()) { "Koin has not been started" }
}
