package app.dialog

import java.io.Serializable

/**
 * Simple class to pass 9 parameters
 */
data class NineTuple(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val sixth: Any?, val seventh: Any?, val eight: Any?, val nine: Any?) : Serializable
