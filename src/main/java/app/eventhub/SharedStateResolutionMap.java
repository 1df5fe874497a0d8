/*
 * Maps SharedStateResolution ordinals to switch case numbers, ANY to 1 and LAST_SET to 2.
 */
package app.eventhub;

import com.adobe.marketing.mobile.SharedStateResolution;

/**
 * Switch mapping over {@link SharedStateResolution} ordinals.
 */
public abstract class SharedStateResolutionMap {
    /**
     * Sized to every constant, so any constant not set below stays 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[SharedStateResolution.values().length];

    static {
        $EnumSwitchMapping$0[SharedStateResolution.ANY.ordinal()] = 1;
        $EnumSwitchMapping$0[SharedStateResolution.LAST_SET.ordinal()] = 2;
    }
}
