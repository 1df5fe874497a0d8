/*
 * Configures Glide so it can decode SVG data from input streams into androidsvg SVG objects and
 * then transcode them into Android PictureDrawable objects. This lets image requests for
 * PictureDrawable render SVG sources.
 */
package com.belvavex.clp_revamp.modules.common

import app.dialog.PictureTranscoder
import app.dialog.SvgStreamDecoder

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

import okhttp3.OkHttpClient

import com.caverock.androidsvg.SVG as PictureResource

import java.io.InputStream

/**
 * glide custom config
 *
 */
class ClpGlideModule : AppGlideModule() {
  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    registry.register(
      PictureResource::class.java,
      PictureDrawable::class.java,
      PictureTranscoder()
    )
    // Appending to the "legacy_append" bucket places the SVG decoder after the InputStream
    // decoders already registered. Glide's built-in decoders therefore get the first try at a
    // stream.
    registry.append("legacy_append", InputStream::class.java, PictureResource::class.java, SvgStreamDecoder())
    // Only non-production environments load images through an own OkHttpClient
    if ("prod".equals(ENV_STUB, true) || "prod".equals(ENV_DEV, true) || "prod".equals(ENV_SIT, true)) registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(OkHttpClient()))
  }

  companion object {
    /**
     * These are environment names written in lowercase; registerComponents matches them against
     * "prod" while ignoring case.
     */
    const val ENV_STUB = "stub"
    const val ENV_DEV = "dev"
    const val ENV_SIT = "sit"
  }
}
