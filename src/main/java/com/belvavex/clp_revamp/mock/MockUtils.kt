/*
 * Serves mock JSON through RxJava. Emission is handed to a BiometricSubscriber built from this
 * helper, the file name, the serializer and the value 6.
 */
package com.belvavex.clp_revamp.mock

import subscribers.BiometricSubscriber
import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.serialization.KSerializer

class MockUtils(val context: Context) {

    fun loadMockJson(fileName: String, type: KSerializer<*>): Observable<*> {
        // delay shifts each item and completion by 100 ms on RxJava's computation scheduler;
        // errors are not delayed.
        return Observable.create(BiometricSubscriber(this, fileName, type, 6))
                .delay(100, TimeUnit.MILLISECONDS)
    }
}
