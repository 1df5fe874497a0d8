/*
 * Four HTTP logging levels, declared in order from no output up to the body.
 */
package app.httplog;

public enum HttpLogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY;

    HttpLogLevel() {
    }
}
