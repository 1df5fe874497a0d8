/*
 * Declares a class whose constructor keeps a KClass, a LifecycleOwner and two optional producer
 * functions, one yielding a ViewModelStoreOwner and one yielding FormatArgs.
 */
package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.qualifier.Qualifier
import app.varargs.FormatArgs
import kotlin.reflect.KClass

class ViewModelDelegate(
    private val viewModelClass: KClass<Any>,
    private val owner: LifecycleOwner,
    qualifier: Qualifier? = null,
    private val storeProducer: (() -> ViewModelStoreOwner)? = null,
    private val factoryProducer: (() -> FormatArgs)? = null
)
