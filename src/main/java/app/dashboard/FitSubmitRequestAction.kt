/*
 * Turns a FITSubmitReq into a flat JSON object by reflection and submits it, returning the
 * materialized call.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.FITSubmitReq
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.rx.RxUtils

class FitSubmitRequestAction(private val req: FITSubmitReq, val viewModel: RenewableViewModel) : (Unit) -> Any? {

    override fun invoke(it: Unit): Any? {
        val streamMap = mutableMapOf<String, String?>()
        val clazz = FITSubmitReq::class.java
        // Every declared field is read; only non-blank strings and booleans are kept, so null,
        // blank and other types are left out of the JSON.
        for(f in clazz.declaredFields){
           f.isAccessible = true
            val key = f.name
            val vl = f.get(req)
            vl?.let{
                val value = when(it){
                    is String -> if(it.isBlank()) null else it
                    is Boolean -> it.toString()
                    else -> null
                }
                value?.let { s ->
                    streamMap[key] = s
                }
            }
        }
        // A Boolean field set to true becomes the JSON string "true", not a JSON boolean.
        val jsonString = Gson().toJson(streamMap)


        val form = jsonString.toRequestBody(
            "application/json; charset=UTF-8".toMediaTypeOrNull()
        )

        // materialize hands success and failure to the subscriber as values rather than as a
        // terminating error.
        return RxUtils.applySchedulers(viewModel.apiServiceV2.submitFit(form)).materialize()
    }

}
