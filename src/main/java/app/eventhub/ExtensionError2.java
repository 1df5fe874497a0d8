/*
 * Enumerates error outcomes for extensions, including Unknown and None values.
 */
package app.eventhub;

public enum ExtensionError2 {
    InvalidExtensionName,
    DuplicateExtensionName,
    ExtensionInitializationFailure,
    ExtensionNotRegistered,
    Unknown,
    None
}
