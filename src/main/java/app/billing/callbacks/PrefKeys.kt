package app.billing.callbacks

/** Keys of the per-account PPS preferences: the name followed by the CA number. */
internal object PrefKeys {
    fun accountKey(name: String, ca: String?) = "$name$ca"
}
