/*
 * Shows a titled list of SectionComponent items and reports which row is tapped. Callers must set
 * items, pickerTitle and callback before the view is created, because initView reads items and the
 * title only once. The screen is its own adapter listener: onCreateViewHolder builds holders
 * through SectionComponent, and onBindViewHolder adds click handlers that pass the row position to
 * callback and then dismiss. A touch on the background also dismisses, but without calling
 * callback.
 */
package com.belvavex.clp_revamp.modules.common.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.components.PickerComponent
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.ui.binding.PickerBinding2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import rx.view.ViewClickObservable
import rx.view.ViewTouchObservable
import app.rx.RxUtils

class ClpPickerScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent> {
    /**
     * Only holders whose root is a PickerComponent get a click handler, and its subscription is
     * kept in that holder's disposables.
     */
    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: SectionComponent) {
        (holder.rootView as? PickerComponent)?.let { view ->
            holder.disposables.addAll(
                ViewClickObservable(view).subscribe {
                    callback?.invoke(position)
                    // Clearing callback after the first call means a second tap before the
                    // dismissal takes effect reports nothing.
                    callback = null
                    router.navigate(MainRoute.Dismiss())
                }
            )
        }
    }

    override fun isShowNavBar(): Boolean {
        return false
    }

    /**
     * Receives the index into items of the tapped row, and is set to null after its first
     * invocation.
     */
    var callback: ((position: Int) -> Unit)? = null

    private lateinit var binding: PickerBinding2
    /**
     * Read once in initView, so assigning a new array afterwards does not reach the adapter.
     */
    var items: Array<out SectionComponent> = emptyArray()
    var pickerTitle: String = ""

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // A fresh adapter is created on each initView call, with this screen as its listener.
        val adapter = MoveInListAdapter()
        binding.recyclerView.adapter = adapter
        // The adapter works with the base cell type
        adapter.listener = this as GenericRecyclerViewAction<Cell>

        disposeBag.add(
            RxUtils.bindTo(
                Observable.just(items).map { it.map { component -> component as Cell } },
                adapter.updateConsumer
            )
        )
        binding.titleView.text = pickerTitle

        binding.recyclerView.isClickable = true
        binding.recyclerView.isFocusable = true

        disposeBag.addAll(
            ViewTouchObservable(binding.menuBackground) { it.action == MotionEvent.ACTION_DOWN }
                .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    router.navigate(MainRoute.Dismiss())
                }
        )
    }

    companion object {
        @JvmStatic
        fun newInstance() = ClpPickerScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558867, container, false)
        val root = view as FrameLayout
        // Tracks the ID of the lookup that failed, so the exception names the missing view.
        var missingId = 2131363962
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962)
        if (recyclerView != null) {
            missingId = 2131364456
            val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364456)
            if (titleView != null) {
                // The FrameLayout root fills both of the binding's first two slots.
                this.binding = PickerBinding2(root, root, recyclerView, titleView)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        // Holder creation is delegated to SectionComponent, keyed by viewType.
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView uses the binding, so it must run after onCreateView has assigned it.
        initView()
    }
}
