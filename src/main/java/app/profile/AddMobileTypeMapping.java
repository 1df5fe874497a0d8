/*
 * Builds a table sized to the number of AccountAction constants that turns positions 0, 2, 3, 4
 * and 1 into switch case numbers 1 to 5; other positions stay 0.
 */
package app.profile;

import app.account.AccountAction;

// Maps enum ordinals to switch case numbers.
public abstract class AddMobileTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AccountAction.values().length];
        try {
            // Each read of AddMobile only touches the constant; a missing one raises
            // NoSuchFieldError, which is caught so its slot keeps 0.
            AccountAction action = AccountAction.AddMobile;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AccountAction action = AccountAction.AddMobile;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AccountAction action = AccountAction.AddMobile;
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AccountAction action = AccountAction.AddMobile;
            mapping[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AccountAction action = AccountAction.AddMobile;
            mapping[1] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
