package app.dialog

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Transcodes an SVG resource into a PictureDrawable resource.
 */
class PictureTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> {
        val svg: SVG = toTranscode.get()

        // renders the resource into a Picture and wraps it as a drawable
        val picture: Picture = svg.renderToPicture()
        val pictureDrawable = PictureDrawable(picture)

        // Wraps the drawable as a Resource.
        return SimpleResource(pictureDrawable)
    }
}
