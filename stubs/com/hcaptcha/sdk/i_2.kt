// Stand-in for the hCaptcha SDK's internal client config (shrunk to com.hcaptcha.sdk.i_2).
package com.hcaptcha.sdk

class i_2(val htmlProvider: h_2) {
    class Builder {
        fun build(): i_2 = i_2(h_2())
    }

    companion object {
        @JvmStatic
        fun a_2(): Builder = Builder()
    }
}
