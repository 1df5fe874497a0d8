/*
 * Sets positions 0 and 1 of a table sized to the number of ValidationRule constants to case
 * numbers 1 and 2.
 */
package app.profile;

// Maps enum ordinals to switch case numbers.
public abstract class FieldLengthMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ValidationRule.values().length];
        try {
            // A NoSuchFieldError from this read is caught and leaves the slot 0.
            ValidationRule rule = ValidationRule.MaxFieldLength;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ValidationRule rule = ValidationRule.MaxFieldLength;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
