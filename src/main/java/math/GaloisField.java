/*
 * Arithmetic modulo the prime 929, with multiplication and inversion done as lookups in tables of
 * powers of 3 and their logarithms. Two ComponentHolder objects are built over the field from the
 * arrays {0} and {1}.
 */
package math;

import app.ui.binding.ComponentHolder;

public final class GaloisField {
    public static final GaloisField INSTANCE = new GaloisField();
    public final int[] expTable;
    public final int[] logTable;
    public final ComponentHolder onePoly;
    public final ComponentHolder zeroPoly;

    public GaloisField() {
        int[] exp = new int[929];
        this.expTable = exp;
        int[] log = new int[929];
        this.logTable = log;
        // Powers of 3 modulo the prime 929 and their discrete logarithms.
        int value = 1;
        for (int i2 = 0; i2 < 929; i2++) {
            exp[i2] = value;
            value = (value * 3) % 929;
        }
        // Only exponents 0 to 927 are recorded. logTable[0] stays 0 because no power of 3 is 0 mod
        // 929.
        for (int i3 = 0; i3 < 928; i3++) {
            this.logTable[this.expTable[i3]] = i3;
        }
        this.zeroPoly = new ComponentHolder(this, new int[]{0});
        this.onePoly = new ComponentHolder(this, new int[]{1});
    }

    public final int add(int i, int i2) {
        // For inputs in 0..928 the sum is below 1858, so one % suffices; example: add(900, 50) =
        // 950 % 929 = 21.
        return (i + i2) % 929;
    }

    public final int inverse(int i) {
        if (i == 0) {
            throw new ArithmeticException();
        }
        // Exponents repeat every 928 steps (Fermat), so 928 - log a gives the inverse; example:
        // inverse(1) reads expTable[928] = 3^928 mod 929 = 1.
        return this.expTable[928 - this.logTable[i]];
    }

    public final int multiply(int i, int i2) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (i == 0 || i2 == 0) {
            return 0;
        }
        int[] logs = this.logTable;
        // Example: multiply(3, 9) = expTable[(1 + 2) % 928] = 27.
        return this.expTable[(logs[i2] + logs[i]) % 928];
    }
}
