package app.dialog

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import d0.w0_2
import F.h_2
import H.F_2

/**
 * Transcodes a w0_2 resource into a PictureDrawable resource.
 */
class PictureTranscoder : T.d<w0_2, PictureDrawable> {
    override fun a(toTranscode: F_2<w0_2>, options: h_2): F_2<PictureDrawable> {
        val svg: w0_2 = toTranscode.get()

        // renders the resource into a Picture and wraps it as a drawable
        val picture: Picture = svg.c(null)
        val pictureDrawable = PictureDrawable(picture)

        // Wraps the drawable so it matches the F_2 return type.
        return N.d(pictureDrawable)
    }
}
