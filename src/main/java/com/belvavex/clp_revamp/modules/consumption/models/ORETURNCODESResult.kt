/*
 * Serializable record for one return-code entry, mapping eight upper-case JSON keys onto String
 * properties.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ORETURNCODESResult(
    @SerialName("O_RESULT") 
    val oResult: String,
    
    @SerialName("TYPE") 
    val type: String,
    
    @SerialName("RETURN_CODE") 
    val returnCode: String,
    
    @SerialName("MESSAGE") 
    val message: String,
    
    @SerialName("KEY1") 
    val key1: String,
    
    @SerialName("KEY2") 
    val key2: String,
    
    @SerialName("KEY3") 
    val key3: String,
    
    @SerialName("KEY4") 
    val key4: String
)
