package typearrays

import types.TypeList
import types.ValueType

/** A TypeList over an array. */
class ArrayTypeList(@JvmField val types: Array<ValueType>) : TypeList {
    override fun getType(index: Int): ValueType = types[index]
}
