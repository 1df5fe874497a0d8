package files

import android.app.Application
import android.content.Context

/** The application, set once in MainApplication.onCreate, for file helpers that have no context. */
object FileOperator {
    var application: Application? = null
    var context: Context? = null
}
