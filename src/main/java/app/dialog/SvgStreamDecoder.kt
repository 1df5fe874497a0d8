package app.dialog

import F.h_2
import F.j
import H.F_2
import N.d
import com.caverock.androidsvg.SVGParseException
import d0.Q0_2
import d0.w0_2
import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : j<InputStream, w0_2> {

    override fun b(source: InputStream, options: h_2): Boolean {
        // Accepts every stream without looking at its contents.
        return true
    }

    @Throws(IOException::class)
    override fun a(source: InputStream, width: Int, height: Int, options: h_2): F_2<w0_2> {
        // Parse errors are rethrown as IOException, the only checked exception this method
        // declares.
        try {
            val svg: w0_2 = Q0_2().f(source)
            return d(svg)
        } catch (e: SVGParseException) {
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
