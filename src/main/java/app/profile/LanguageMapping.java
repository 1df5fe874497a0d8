/*
 * Fills a table sized to the number of Language constants so that nine fixed positions get case
 * numbers 1 to 9, and every other position stays 0, the switch default.
 */
package app.profile;

import app.profile.forms.Language;

// Maps enum ordinals to switch case numbers.
public abstract class LanguageMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Language.values().length];
        try {
            // The English read only touches the constant, and a caught NoSuchFieldError leaves the
            // slot 0; the index is fixed rather than taken from ordinal().
            Language language = Language.English;
            mapping[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Language language = Language.English;
            mapping[10] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Language language = Language.English;
            mapping[11] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Language language = Language.English;
            mapping[14] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            Language language = Language.English;
            mapping[20] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            Language language = Language.English;
            mapping[21] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            Language language = Language.English;
            // Position 5 is listed late, so it gets case 7 while positions 20 and 21 got 5 and 6.
            mapping[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            Language language = Language.English;
            mapping[22] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            Language language = Language.English;
            // Writing position 23 needs at least 24 Language constants.
            mapping[23] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
