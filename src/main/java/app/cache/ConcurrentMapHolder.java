/*
 * Holds one raw-typed ConcurrentHashMap, created with the holder and exposed as a public final
 * field.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapHolder {
    public final ConcurrentHashMap map = new ConcurrentHashMap();
}
