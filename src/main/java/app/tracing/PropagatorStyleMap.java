/*
 * Maps the DATADOG and W3C header styles to new tag-key instances in a local EnumMap, which
 * triggers those classes' static setup.
 */
package app.tracing;

import app.sampling.HeaderStyle;

import java.util.EnumMap;

public class PropagatorStyleMap {


    public PropagatorStyleMap(int sizeHint) {
        EnumMap<HeaderStyle, TagKeys>
                enumMap = new EnumMap<>(HeaderStyle.class);
        enumMap.put(HeaderStyle.DATADOG, new ScheduledFlushConfig());
        enumMap.put(HeaderStyle.W3C, new SecondaryFlushConfig());
    }
}
