/*
 * Defers delivery of a bank code list: invoking the instance reads the model at that moment and
 * passes one language's list to the callback.
 */
package app.alravo

import com.belvavex.clp_revamp.modules.moveout.models.BankCodeModel

/**
 * 按 mode 将银行代码列表交给 callback：0 为英文列表，其余为中文列表。
 */
internal class BankCodeListCallback(
    private val callback: (List<String>) -> Unit,
    private val model: BankCodeModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            callback(model.bankCode.en)
        } else {
            callback(model.bankCode.zh)
        }
    }
}
