/*
 * Constant HTTP status tables: three retry codes and the 100 success codes 200 through 299, both
 * ends included.
 */
package http;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public abstract class HttpStatusCodes {
    public static final int[] retryStatusCodes = {408, 504, 503};
    public static final int[] successStatusCodes = CollectionsKt.toIntArray(CollectionsKt.toList(new IntRange(200, 299)));
}
