/*
 * Groups nine observable sources into one data-class value. Because it is Serializable,
 * serializing it also requires every held source to be serializable.
 */
package app.dialog

import io.reactivex.ObservableSource
import java.io.Serializable

data class NineObservableSource(
    val first: ObservableSource<Any>,
    val second: ObservableSource<Any>,
    val third: ObservableSource<Any>,
    val fourth: ObservableSource<Any>,
    val fifth: ObservableSource<Any>,
    val sixth: ObservableSource<Any>,
    val seventh: ObservableSource<Any>,
    val eight: ObservableSource<Any>,
    val nine: ObservableSource<Any>
) : Serializable
