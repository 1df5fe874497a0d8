/*
 * Returns the second of two Boolean flags and ignores the first.
 */
package app.consumption

class SecondOfPairSelector : Function1<Pair<Boolean, Boolean>, Boolean> {

    override fun invoke(pair: Pair<Boolean, Boolean>): Boolean {
        return pair.second
    }

}
