/*
 * Lets a string map be walked entry by entry. The iterator comes straight from the map's entrySet,
 * so it reflects the live map.
 */
package trace.propagation;

import java.util.Iterator;
import java.util.Map;

public class StringMapIterable implements Iterable {
    public final Map map;

    public StringMapIterable(Map<String, String> map) {
        this.map = map;
    }

    @Override // java.lang.Iterable
    public final Iterator<Map.Entry<String, String>> iterator() {
        return this.map.entrySet().iterator();
    }
}
