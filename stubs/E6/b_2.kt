// Stand-in for the hCaptcha SDK's open listener (shrunk to E6.b_2).
package E6

fun interface b_2 {
    fun onOpen()
}
