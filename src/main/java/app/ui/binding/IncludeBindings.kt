/*
 * Declares eleven bindings that each just wrap one root view; none looks up children, and getRoot
 * returns the view given to the constructor.
 */
package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

// Bindings of included layouts that the multi-variant Java bindings of this package take as constructor
// arguments (and keep as Object fields); each holds the include's root view.

class SectionBinding(private val rootView: View) : ViewBinding {
    /**
     * Kotlin checks the non-null rootView at construction, so a Java caller passing null fails
     * there, not later in getRoot.
     */
    override fun getRoot(): View = rootView
}

class PanelBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class TopSectionBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class MiddleSectionBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class BottomSectionBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class NoticeSectionBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class InfoPanelBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class BottomPanelBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * InfoCard and ContentPanel lack the Binding suffix but work the same way as the others.
 */
class InfoCard(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class ContentPanel(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Same single-root shape; any child views must be looked up on getRoot() by the caller.
 */
class IncludedLayoutBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
