package app.httplog;

public interface Logger2 {
    /**
     * Built once, when the interface is first initialized.
     */
    public static final LoggerCompanion.DefaultLogger DEFAULT = createDefault();

    // Instantiates the companion before handing out the default logger.
    static LoggerCompanion.DefaultLogger createDefault() {
        new LoggerCompanion(null);
        return new LoggerCompanion.DefaultLogger();
    }

    void log2(String str);
}
