/*
 * Holds a document screen's state in LiveData: documentLiveData carries the location pair and the
 * type title, and two mediators copy those fields each time a new value is set.
 */
package app.dashboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService

class DocumentViewModel(
    val apiServiceV2: ApiService
) : ViewModel() {

    val locationsLiveData = MutableLiveData<Any>()
    val meterLiveData = MutableLiveData<Any>()
    val documentLiveData = MutableLiveData<DocumentData>()
    val locationLiveData = MediatorLiveData<Pair<String, String>>().apply {
        addSource(documentLiveData) {

            value = it.location
        }
    }
    val typeTitleLiveData = MediatorLiveData<String>().apply {
        addSource(documentLiveData) {

            value = it.typeTitle

        }
    }
    init {
        // Seeding an empty DocumentData gives both mediators empty values from the start.
        documentLiveData.value = DocumentData()
    }

    /**
     * The fields are var, but changing them in place notifies no one; the mediators update only
     * when documentLiveData.value is set again.
     */
    data class DocumentData(var location: Pair<String, String> = "" to "", var typeTitle: String = "")

}
