package app.json;

public final class EscapeTableHolder {
    public static final EscapeTableHolder INSTANCE;
    public int[][] table;

    static {
        EscapeTableHolder holder = new EscapeTableHolder();
        // Holds 128 rows, one per ASCII code; every row starts null.
        holder.table = new int[128][];
        INSTANCE = holder;
    }
}
