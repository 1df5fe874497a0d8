package movein.flow

/** Ignores both values it receives. */
val noOpStringPairAction: (String, String?) -> Unit = { _, _ -> }
