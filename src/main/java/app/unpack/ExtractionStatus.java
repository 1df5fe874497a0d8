/*
 * Seven extraction outcome codes: SUCCESS and six other results.
 */
package app.unpack;

public enum ExtractionStatus {
    INVALID_SOURCE,
    ZIP_EXTRACTION_FAILED,
    CANNOT_CREATE_TEMP_DIR,
    CANNOT_STORE_IN_TEMP_DIR,
    NOT_MODIFIED,
    NO_DATA,
    SUCCESS;

    ExtractionStatus() {
    }
}
