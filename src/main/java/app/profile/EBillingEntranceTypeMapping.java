/*
 * Gives NOTIFICATION, ELECBILL and REC the case numbers 1, 2 and 3 by ordinal; any other constant
 * keeps 0.
 */
package app.profile;

import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType;

// Maps enum ordinals to switch case numbers.
public abstract class EBillingEntranceTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EBillingEntranceType.values().length];
        try {
            // A constant missing at run time raises NoSuchFieldError, which is caught so the table
            // is still built.
            mapping[EBillingEntranceType.NOTIFICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EBillingEntranceType.ELECBILL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EBillingEntranceType.REC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
