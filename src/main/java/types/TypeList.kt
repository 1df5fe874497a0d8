package types

/** Argument types as MiscUtils.selectByTypes reads them: each has a kind code. */
interface TypeList {
    fun getType(index: Int): ValueType
}

interface ValueType {
    fun kind(): Int
}
