/*
 * Adapts a stored function to an RxJava Consumer: accept picks a branch by index, casts function
 * to that branch's type alias and calls it with the received value. Every alias at the bottom of
 * the file is Function1<*, *>, so every branch, the else included, does the same work. The cast
 * only checks that function is a one-argument Kotlin function, and the private invoke extension
 * passes the value through an unchecked cast. The index therefore does not change what happens.
 * Function and index are fixed at construction, and nothing else is stored.
 */
package app.profile

import io.reactivex.functions.Consumer

/**
 * function is held as Any, so a value that is not a Function1 is accepted here and fails with
 * ClassCastException only when accept runs.
 */
class LambdaConsumer2(private val function: Any, private val index: Int) : Consumer<Any?> {
    override fun accept(p1: Any?) {
        // Indexes 0 to 28 each have a branch; any other index, negative ones included, falls to
        // the else branch, which behaves the same.
        when (this@LambdaConsumer2.index) {
            28 -> {
                // v is non-null once the cast succeeds, because the cast target is a non-null
                // type, so the !! always passes.
                var v: CaValidationController? = this@LambdaConsumer2.function as CaValidationController
                v!!.invoke(p1)
            }
            27 -> {
                var v: BooleanCallback? = this@LambdaConsumer2.function as BooleanCallback
                v!!.invoke(p1)
            }
            26 -> {
                var v: CheckedChangeListener? = this@LambdaConsumer2.function as CheckedChangeListener
                v!!.invoke(p1)
            }
            25 -> {
                var v: ClickListener? = this@LambdaConsumer2.function as ClickListener
                v!!.invoke(p1)
            }
            24 -> {
                var v: IndexHandler? = this@LambdaConsumer2.function as IndexHandler
                v!!.invoke(p1)
            }
            23 -> {
                var v: FlagHandler? = this@LambdaConsumer2.function as FlagHandler
                v!!.invoke(p1)
            }
            22 -> {
                var v: ObservableMapperY? = this@LambdaConsumer2.function as ObservableMapperY
                v!!.invoke(p1)
            }
            21 -> {
                var v: LabelHandler? = this@LambdaConsumer2.function as LabelHandler
                v!!.invoke(p1)
            }
            20 -> {
                var v: ResultConsumerQ? = this@LambdaConsumer2.function as ResultConsumerQ
                v!!.invoke(p1)
            }
            19 -> {
                var v: GroupBillViewModel? = this@LambdaConsumer2.function as GroupBillViewModel
                v!!.invoke(p1)
            }
            18 -> {
                // ResultConsumerQ serves indexes 20, 18, 17 and 15, and Callback serves 12, 11, 9,
                // 8, 4, 3, 1 and 0, so distinct indexes may share one alias.
                var v: ResultConsumerQ? = this@LambdaConsumer2.function as ResultConsumerQ
                v!!.invoke(p1)
            }
            17 -> {
                var v: ResultConsumerQ? = this@LambdaConsumer2.function as ResultConsumerQ
                v!!.invoke(p1)
            }
            16 -> {
                var v: CodeHandler? = this@LambdaConsumer2.function as CodeHandler
                v!!.invoke(p1)
            }
            15 -> {
                var v: ResultConsumerQ? = this@LambdaConsumer2.function as ResultConsumerQ
                v!!.invoke(p1)
            }
            14 -> {
                var v: ObservableMapperP? = this@LambdaConsumer2.function as ObservableMapperP
                v!!.invoke(p1)
            }
            13 -> {
                var v: ListHandler? = this@LambdaConsumer2.function as ListHandler
                v!!.invoke(p1)
            }
            12 -> {
                var v: Callback? = this@LambdaConsumer2.function as Callback
                v!!.invoke(p1)
            }
            11 -> {
                var v: Callback? = this@LambdaConsumer2.function as Callback
                v!!.invoke(p1)
            }
            10 -> {
                var v: ItemHandler? = this@LambdaConsumer2.function as ItemHandler
                v!!.invoke(p1)
            }
            9 -> {
                var v: Callback? = this@LambdaConsumer2.function as Callback
                v!!.invoke(p1)
            }
            8 -> {
                var v: Callback? = this@LambdaConsumer2.function as Callback
                v!!.invoke(p1)
            }
            7 -> {
                var v: ChildAccountRemovalViewModel? = this@LambdaConsumer2.function as ChildAccountRemovalViewModel
                v!!.invoke(p1)
            }
            6 -> {
                var v: ResultHandler2? = this@LambdaConsumer2.function as ResultHandler2
                v!!.invoke(p1)
            }
            5 -> {
                var v: ChildAccountErrorHandler? = this@LambdaConsumer2.function as ChildAccountErrorHandler
                v!!.invoke(p1)
            }
            4 -> {
                // From here down v has no explicit type and is inferred from the cast, so these
                // branches behave as the typed ones above.
                var v = this@LambdaConsumer2.function as Callback
                v!!.invoke(p1)
            }
            3 -> {
                var v = this@LambdaConsumer2.function as Callback
                v!!.invoke(p1)
            }
            2 -> {
                var v = this@LambdaConsumer2.function as ErrorHandler
                v!!.invoke(p1)
            }
            1 -> {
                var v = this@LambdaConsumer2.function as Callback
                v!!.invoke(p1)
            }
            0 -> {
                var v = this@LambdaConsumer2.function as Callback
                v!!.invoke(p1)
            }
            else -> {
                // The else branch casts to DefaultHandler and calls it the same way, so an
                // unexpected index is handled rather than rejected.
                var v = this@LambdaConsumer2.function as DefaultHandler
                v!!.invoke(p1)
            }
        }
    }
}

// The handler classes each kind names are one-argument functions that take their own value type.
private typealias CaValidationController = Function1<*, *>
/**
 * Because all these aliases name the same star-projected Function1, a cast to any of them only
 * checks the function shape, never its parameter type; the value's type is checked, if at all,
 * inside the called function.
 */
private typealias BooleanCallback = Function1<*, *>
private typealias CheckedChangeListener = Function1<*, *>
private typealias ClickListener = Function1<*, *>
private typealias IndexHandler = Function1<*, *>
private typealias FlagHandler = Function1<*, *>
private typealias ObservableMapperY = Function1<*, *>
private typealias LabelHandler = Function1<*, *>
private typealias ResultConsumerQ = Function1<*, *>
private typealias GroupBillViewModel = Function1<*, *>
private typealias CodeHandler = Function1<*, *>
private typealias ObservableMapperP = Function1<*, *>
private typealias ListHandler = Function1<*, *>
private typealias Callback = Function1<*, *>
private typealias ChildAccountRemovalViewModel = Function1<*, *>
private typealias ResultHandler2 = Function1<*, *>
private typealias ChildAccountErrorHandler = Function1<*, *>
private typealias ErrorHandler = Function1<*, *>
private typealias DefaultHandler = Function1<*, *>

// The consumer hands the value on unchecked.
private operator fun Function1<*, *>.invoke(value: Any?): Any? = (this as Function1<Any?, Any?>).invoke(value)
