/*
 * Glide decoder that parses an InputStream into an AndroidSVG SVG object and wraps it as a
 * Resource.
 */
package app.dialog

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream, so whether the data is really SVG is only found out in decode.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg: SVG = SVG.getFromInputStream(source)
            return SimpleResource(svg)
        } catch (e: SVGParseException) {
            // A parse failure is rethrown as IOException, the only checked error the signature
            // declares, so Glide sees it as a failed decode.
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
