package app.config;

/**
 * Has no fields or methods; creating one only allocates an object.
 */
public class EmptyConfig {
}
