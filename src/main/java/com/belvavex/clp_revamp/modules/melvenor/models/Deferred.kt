/*
 * Declares a serializable class with no properties, so instances encode with no fields.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
class Deferred
