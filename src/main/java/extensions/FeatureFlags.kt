package extensions

/**
 * Turns the 60-minute alive ping (x523) off when true; null or false leave it on. Nothing in the app
 * switches it off.
 */
var isX523Disabled: Boolean? = null
