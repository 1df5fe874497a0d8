package app.bootstrap

import android.app.Application
import android.content.Context

/** Definition lambda that returns the given Context. */
internal fun contextDefinition(context: Context): (Any?, Any?) -> Context = { _, _ -> context }

/** Definition lambda that returns the given Context as the Application. */
internal fun applicationDefinition(context: Context): (Any?, Any?) -> Application = { _, _ -> context as Application }
