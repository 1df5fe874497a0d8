/*
 * Fills two static tables at class load, each mapping an enum ordinal to a 1-based branch number.
 */
package app.spinner;

// Ordinal-to-branch tables for when-expressions over SpinnerAnchor and AnimationType.
public abstract class SpinnerEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The array is sized by values().length, so every ordinal is a valid index; for example
        // BOTTOM, with ordinal 3, maps to 4.
        int[] iArr = new int[SpinnerAnchor.values().length];
        iArr[SpinnerAnchor.START.ordinal()] = 1;
        iArr[SpinnerAnchor.TOP.ordinal()] = 2;
        iArr[SpinnerAnchor.END.ordinal()] = 3;
        iArr[SpinnerAnchor.BOTTOM.ordinal()] = 4;
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[AnimationType.values().length];
        iArr2[AnimationType.DROPDOWN.ordinal()] = 1;
        iArr2[AnimationType.FADE.ordinal()] = 2;
        iArr2[AnimationType.BOUNCE.ordinal()] = 3;
        // NORMAL gets no entry, so its slot keeps Java's default value of 0.
        $EnumSwitchMapping$1 = iArr2;
    }
}
