/*
 * Shows one advertising image with rounded corners and a close button, and keeps no navigation bar
 * visible. newInstance puts the image path and link into the arguments Bundle, and onCreate reads
 * them back into fields. onCreateView inflates the binding, and onViewCreated uses it to load the
 * image through Glide. Taps on the close button and on the image both go to
 * AdvertisingClickListener, which receives a different code for each view.
 */
package com.belvavex.clp_revamp.modules.splash.screen

import app.ui.binding.SplashAdBinding as AdvertisingScreenBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ImageTransform
import app.api.UserInfoService2
import splash.handlers.AdvertisingClickListener
import splash.handlers.AdvertisingImageListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.baseClass.BaseScreen
import org.koin.android.ext.android.inject

class AdvertisingScreen : BaseScreen() {
  lateinit var screenAdvertisingBinding: AdvertisingScreenBinding
  var extLink: String? = null
  private var adImagePath: String? = null
  companion object {
     /**
      * The Bundle keys here must match the ones read in onCreate.
      */
     fun newInstance(imagePath: String, link: String) = AdvertisingScreen().apply {
        arguments = Bundle().apply {
           putString("ARG_AD_IMAGE", imagePath)
           putString("ARG_EXT_LINK", link)
        }
     }

  }

  val viewModel: UserInfoService2 by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
     super.onCreate(savedInstanceState)
     // Without arguments, both fields stay null, and a null adImagePath is passed unchanged to
     // Glide's load.
     arguments?.let {
        adImagePath = it.getString("ARG_AD_IMAGE")
        extLink = it.getString("ARG_EXT_LINK")
     }
  }

  override fun onCreateView(
     inflater: LayoutInflater,
     container: ViewGroup?,
     savedInstanceState: Bundle?
  ): View {
     // The binding is lateinit and is only assigned here, so onViewCreated must run after this.
     screenAdvertisingBinding = AdvertisingScreenBinding.inflate(inflater, container, false)
     return screenAdvertisingBinding.root
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
     super.onViewCreated(view, savedInstanceState)
     // Inside apply, this is the RequestManager. The listener is given the screen through
     // this@AdvertisingScreen, and RoundedCorners(80) rounds the corners with an 80-pixel radius.
     Glide.with(this).apply {
        this.asBitmap()
           .load(adImagePath)
           .transform(ImageTransform(80))
           .listener(AdvertisingImageListener( this@AdvertisingScreen))
           .into(screenAdvertisingBinding.adImage)
     }
     // The shared listener tells the two views apart by its second argument: 0 for the close
     // button and 1 for the image.
     screenAdvertisingBinding.closeButton.setOnClickListener(AdvertisingClickListener( this, 0))
     screenAdvertisingBinding.closeButton.contentDescription = "AdvertisingScreenCloseButton"
     screenAdvertisingBinding.adImage.setOnClickListener(AdvertisingClickListener( this, 1))
  }

  override fun isShowNavBar(): Boolean = false
}
