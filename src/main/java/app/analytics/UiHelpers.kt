/*
 * Static helpers with no state, kept in the companion of an abstract class; @JvmStatic lets Java
 * call them as plain static methods. One group maps integer codes to names, and another gives
 * accumulator steps that take a running value and one element. Most helpers build strings with
 * StringBuilder, where a null argument is written as the text "null". The rest wrap views in click
 * observables, create relays and alert views, inflate layouts, style or fill TextViews, and send
 * tracking events. Helpers that take a StringBuilder change the caller's builder in place.
 */
package app.analytics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import analytics.event.BackPageEvent
import analytics.event.GetInTouchPageEvent
import app.util.EnumCodes
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import io.reactivex.Observable
import java.util.Arrays
import com.jakewharton.rxrelay2.PublishRelay
import rx.view.ViewClickObservable
import analytics.event.Tracking

/**
 * Being abstract, the class cannot be instantiated; only its companion is used.
 */
abstract class UiHelpers {
    companion object {
        /** Callers reach these helpers as StyleUtils.UiHelpers.x too. */
        val UiHelpers get() = this

        /**
         * Codes 1 to 5 map to names. Any other code, including 0, returns the four-letter string
         * "null", not a null reference.
         */
        @JvmStatic
        fun dataSourceName(dataSource: Int) = when (dataSource) {
            1 -> "LOCAL"
            2 -> "REMOTE"
            3 -> "DATA_DISK_CACHE"
            4 -> "RESOURCE_DISK_CACHE"
            5 -> "MEMORY_CACHE"
            else -> "null"
        }

        /**
         * Codes 1 to 6 map to names, and any other value gives the string "null", as in
         * dataSourceName.
         */
        @JvmStatic
        fun stageName(stage: Int) = when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }

        /**
         * Builds a single-bit mask from the ordinal that EnumCodes returns: an ordinal of 3 gives
         * 1 shl 3 = 8. On the JVM the shift count is taken mod 32, so an ordinal of 33 gives 2.
         */
        @JvmStatic
        fun flagBit(startDecoding: Int): Int {
            return 1 shl EnumCodes.ordinal(startDecoding)
        }

        /**
         * A fold step for total text length. A null element becomes "null" through toString, so
         * sum 10 plus "abc" gives 13, and sum 10 plus null gives 14.
         */
        @JvmStatic
        fun addedLength(sum: Int, element: String?): Int = element.toString().length + sum

        /**
         * A fold step for a combined hash. For example, a hash of 5 with acc 2 and factor 31 gives
         * (5+2)*31 = 217. Int overflow wraps silently.
         */
        @JvmStatic
        fun hashCombine(element: Observable<*>, acc: Int, factor: Int): Int = (element.hashCode() + acc) * factor

        // The name argument only labels the null check on the first view.
        @JvmStatic
        fun wrapButton(prev: Button, name: String, element: Button): ViewClickObservable = ViewClickObservable(element)

        /**
         * The returned observable watches only element.
         */
        @JvmStatic
        fun wrapTextView(prev: TextView, name: String, element: TextView): ViewClickObservable = ViewClickObservable(element)

        /**
         * Each call creates a new PublishRelay, which passes values only to subscribers present at
         * the time and replays nothing.
         */
        @JvmStatic
        fun <T : Any> newStringRelay(name: String): PublishRelay<T> = PublishRelay.create()

        @JvmStatic
        fun <T : Any> newUnitRelay(name: String): PublishRelay<T> = PublishRelay.create()

        /**
         * The inflater takes its context from parent, while the result is attached to root only
         * when attachToRoot is true. In that case LayoutInflater returns root rather than the
         * inflated view.
         */
        @JvmStatic
        fun inflateView(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
            LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)

        /**
         * A fresh alert view is created on every call.
         */
        @JvmStatic
        fun newLeavePageAlert(rightBarType: RightBarType, name: String): LeavePageAlertView = LeavePageAlertView()

        /**
         * Capacity only sizes the buffer. The text comes before the number, so "id=" with 7 gives
         * "id=7".
         */
        @JvmStatic
        fun concatIntString(capacity: Int, value: Int, text: String?): String = StringBuilder(capacity).append(text).append(value).toString()

        /**
         * A list is written with its own toString, so "x", [1, 2] and "y" give "x[1, 2]y".
         */
        @JvmStatic
        fun concatWithList(left: String, middle: List<*>?, right: String?): String = StringBuilder(left).append(middle).append(right).toString()

        /**
         * The result is the whole content of the caller's builder, including text that was there
         * before, and the builder stays changed.
         */
        @JvmStatic
        fun appendObservable(builder: StringBuilder, middle: Observable<*>?, right: String?): String {
            builder.append(middle)
            builder.append(right)
            return builder.toString()
        }

        @JvmStatic
        fun appendBoolean(builder: StringBuilder, middle: Boolean?, right: String?): String {
            builder.append(middle)
            builder.append(right)
            return builder.toString()
        }

        /**
         * Returns the builder itself, so callers can keep appending before calling toString.
         */
        @JvmStatic
        fun buildObservableString(first: String, value: Observable<*>?, separator: String?, other: Observable<*>?, suffix: String?): StringBuilder = StringBuilder(first).append(value).append(separator).append(other).append(suffix)

        @JvmStatic
        fun buildIntegerString(first: String, value: Int?, separator: String?, other: String?, suffix: String?): StringBuilder = StringBuilder(first).append(value).append(separator).append(other).append(suffix)

        @JvmStatic
        fun buildFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder = StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

        @JvmStatic
        fun setTextWithPrefix(prefix: Int, text: String, view: TextView) {
            // The looked-up string for the prefix id is placed before text, and the result
            // replaces the view's whole text.
            view.text = LanguageStrings.getString(prefix) + text
        }

        @JvmStatic
        fun applyButtonStyle(button: Button, name: String, style: Int, target: Button, size: Int) {
            // Only target is styled, and setNewStyle gets size first, then style.
            target.setNewStyle(size, style)
        }

        @JvmStatic
        fun applyTextViewStyle(view: TextView, name: String, style: Int, target: TextView, size: Int) {
            target.setNewStyle(size, style)
        }

        @JvmStatic
        fun postGlideRequest(first: String, second: String, third: String) {
            // Despite the method name, this only sends a BackPageEvent built from the three
            // strings.
            Tracking.track(BackPageEvent(first, second, third))
        }

        /**
         * Nothing is returned; the four values are appended to sm in order, with nulls written as
         * "null".
         */
        @JvmStatic
        fun appendFourValues(sm: StringBuilder, first: Boolean?, second: String?, third: Boolean?, th: String?) {
            sm.append(first)
            sm.append(second)
            sm.append(third)
            sm.append(th)
        }

        @JvmStatic
        fun appendFourStrings(sm: StringBuilder, first: Boolean?, second: String?, third: String?, th: String?) {
            sm.append(first)
            sm.append(second)
            sm.append(third)
            sm.append(th)
        }

        @JvmStatic
        fun formatIntoView(args: Array<Any?>, count: Int, format: String, name: String, view: TextView) {
            // Arrays.copyOf keeps the first count arguments and pads with nulls if count is
            // larger, and a negative count throws. For example, "%s of %s" with ["1", "3"] and
            // count 2 gives "1 of 3", formatted with the default locale.
            view.text = String.format(format, *Arrays.copyOf(args, count))
        }

        @JvmStatic
        fun postGlideTask(first: String, second: String, third: String) {
            // Sends a GetInTouchPageEvent built from the three strings, in the order given.
            Tracking.track(GetInTouchPageEvent(first, second, third))
        }
    }
}
