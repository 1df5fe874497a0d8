/*
 * Kinds of crash-related report, each with a string form equal to its constant name; the switch's
 * default branch supplies the string for Unknown.
 */
package app.crash;

public enum ReportType {
    Unknown,
    Analysis,
    AnrReport,
    CrashReport,
    CrashShield,
    ThreadCheck;

    @Override
    public final String toString() {
        // Because the strings are written out, renaming a constant does not change what toString
        // returns.
        switch (this) {
            case Analysis:
                return "Analysis";
            case AnrReport:
                return "AnrReport";
            case CrashReport:
                return "CrashReport";
            case CrashShield:
                return "CrashShield";
            case ThreadCheck:
                return "ThreadCheck";
            default:
                return "Unknown";
        }
    }
}
