package app.webview

/** Receives the activity's permission results while a web page asked for a permission. */
fun interface CardBinding {
    fun onResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean
}
