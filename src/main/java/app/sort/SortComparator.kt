/*
 * Orders values of several kinds with one comparator class, with kind choosing how both arguments
 * are cast and compared. Most kinds compare ascending on a field or on a string form, while kind 5
 * compares strings from a fixed offset. A wrong argument type for the kind makes the cast throw.
 */
package app.sort

import app.candidates.NamedCandidate
import app.keyed.KeyedItem
import app.keyed.KeyedItemBase
import app.keyed.WeightedEntry
import app.ranking.RankedEntry

import java.lang.reflect.Method
import kotlin.math.min

class SortComparator(private val kind: Int) : Comparator<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            // Orders by canonical class name alone, not by instance state, so two objects of the
            // same class compare equal.
            0 -> (a as RegisteredComponent).javaClass.canonicalName.compareTo((b as RegisteredComponent).javaClass.canonicalName)

            1 -> (a as Comparable<Any>).compareTo(b as Comparable<*>)

            2 -> {
                val left = (a as WeightedEntry).weight.score()
                val right = (b as WeightedEntry).weight.score()
                when {
                    left < right -> -1
                    left > right -> 1
                    else -> 0
                }
            }

            3 -> {
                val left: KeyedItemBase = a as KeyedItem
                val right: KeyedItemBase = b as KeyedItem
                left.key().compareTo(right.key())
            }

            4 -> {
                val left = (a as RankedEntry).rank
                val right = (b as RankedEntry).rank
                when {
                    left == right -> 0
                    left > right -> 1
                    else -> -1
                }
            }

            5 -> {
                // Compares characters from index 4 on; on a common prefix the shorter string sorts first.
                val left = a as String
                val right = b as String
                // If either string has at most 4 characters, no characters are compared: "ab" vs
                // "xy" gives 0 and "ab" vs "xyz" gives -1.
                val min = min(left.length, right.length)
                var i = 4
                while (i < min) {
                    val lc = left[i]
                    val rc = right[i]
                    if (lc != rc) {
                        // Equal characters were already ruled out here, so a greater character
                        // gives 1; "wxyzB" vs "abcdA" gives 1 even though its first letter is
                        // larger.
                        return if (lc.compareTo(rc) >= 0) 1 else -1
                    }
                    i++
                }
                return when {
                    left.length == right.length -> 0
                    left.length >= right.length -> 1
                    else -> -1
                }
            }

            6 -> {
                val left = a as Method
                val right = b as Method
                // Method.toString includes the modifiers, return type, declaring class and
                // parameter types, so overloads get distinct sort keys.
                left.toString().compareTo(right.toString())
            }

            else -> (a as NamedCandidate).name().compareTo((b as NamedCandidate).name(), ignoreCase = true)
        }
    }
}
