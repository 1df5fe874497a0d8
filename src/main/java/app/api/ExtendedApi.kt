package app.api

import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The eco feed lists of the content service (https://services.utility.example/). Every call
 * carries the interactor's dictionary (token, from, target, type, locale...) as query parameters;
 * input is the customer's id for the lists that are chosen for a customer.
 */
interface ExtendedApi {

    @GET("eco-feed/magazine")
    fun getMelveNorDefault(
        @Query("lang") language: String,
        @QueryMap parameters: Map<String, String>
    ): Observable<MelveNorApiModel>

    @GET("eco-feed/primary")
    fun getMelveNorPrimary(
        @Query("id") input: String,
        @Query("lang") language: String,
        @QueryMap parameters: Map<String, String>
    ): Observable<MelveNorApiModel>

    @GET("eco-feed/secondary")
    fun getMelveNorSecondary(
        @Query("id") input: String,
        @Query("lang") language: String,
        @QueryMap parameters: Map<String, String>
    ): Observable<MelveNorApiModel>

    @GET("eco-feed/tertiary")
    fun getMelveNorTertiary(
        @Query("id") input: String,
        @Query("lang") language: String,
        @QueryMap parameters: Map<String, String>
    ): Observable<MelveNorApiModel>

    @GET("eco-feed/quaternary")
    fun getMelveNorQuaternary(
        @Query("id") input: String,
        @Query("lang") language: String,
        @QueryMap parameters: Map<String, String>
    ): Observable<MelveNorApiModel>

    @GET("eco-feed/deals")
    fun getMelveNorByInput(
        @Query("id") input: String,
        @Query("lang") language: String,
        @QueryMap parameters: Map<String, String>
    ): Observable<MelveNorApiModel>
}
