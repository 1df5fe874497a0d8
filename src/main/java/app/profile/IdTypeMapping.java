/*
 * Fills a table sized to the number of IdDocumentType constants with case numbers 1 to 7 at fixed
 * positions 0, 1, 3, 2, 4, 5 and 6; unlisted positions stay 0.
 */
package app.profile;

import app.identity.IdDocumentType;

// Maps enum ordinals to switch case numbers.
public abstract class IdTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[IdDocumentType.values().length];
        try {
            // Each HKID read only touches the constant; a NoSuchFieldError is caught and leaves
            // the slot 0.
            IdDocumentType type = IdDocumentType.HKID;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            IdDocumentType type = IdDocumentType.HKID;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            IdDocumentType type = IdDocumentType.HKID;
            // Positions 2 and 3 cross over: position 3 gets case 3 and position 2 gets case 4.
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            IdDocumentType type = IdDocumentType.HKID;
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            IdDocumentType type = IdDocumentType.HKID;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            IdDocumentType type = IdDocumentType.HKID;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            IdDocumentType type = IdDocumentType.HKID;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
