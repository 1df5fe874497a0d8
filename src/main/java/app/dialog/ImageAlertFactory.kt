/*
 * Builds an Observable from a BiometricSubscriber that gets the image source, the activity, the
 * actions and the constant 2, then casts each emitted item to Int.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricSubscriber
import io.reactivex.Observable

class ImageAlertFactory {

    companion object {

        fun create(activity: FragmentActivity, imageSource: String, vararg actions: AlertAction): Observable<Int?> {

            return Observable.create(BiometricSubscriber(imageSource, activity, actions, 2)).map<Int?> { it as Int }
        }
    }

}
