// Stand-in for the Adobe Assurance SDK's quick connect screen.
package com.adobe.marketing.mobile.assurance

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

/** d shows the error detail, e the error title. */
class AssuranceQuickConnectActivity : Activity() {
    lateinit var d: TextView
    lateinit var e: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        e = TextView(this)
        d = TextView(this)
        layout.addView(e)
        layout.addView(d)
        setContentView(layout)
    }
}
