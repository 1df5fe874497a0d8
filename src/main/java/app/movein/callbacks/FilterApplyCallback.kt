/*
 * Holds one reusable callback that implements many listener, function and subscription interfaces,
 * each working on two untyped captured values, first and second, which every method casts to the
 * types its call site supplies. The integer kind picks a branch only in the methods that serve
 * several call sites. The work ranges from loading event batches with their metadata from SQLite,
 * to turning downloaded files into multipart uploads, refreshing billing account lists after a
 * selection, creating components inside trace sections, scheduling syncs, registering a push token
 * with a notification hub, and emitting a location after a permission check. No state is kept
 * beyond the three constructor fields, so a call site that passes values of other types than its
 * branch expects fails with a ClassCastException when the callback fires.
 */
package app.movein.callbacks

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import billing.FunctionAdapter
import billing.SummaryResultHandler
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import app.util.EnumCodes
import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.components.SmartRatingView
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.common.models.Question
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import com.belvavex.clp_revamp.webview.BaseWebChromeClientExt
import com.google.firebase.FirebaseCommonRegistrar
import com.microsoft.windowsazure.messaging.NotificationHubException
import com.microsoft.windowsazure.messaging.RegistrationGoneException
import components.ComponentCreator
import components.ComponentEntry
import container.ComponentProvider
import core.RetryState
import core.SyncListener
import core.SyncRunnable
import core.SyncScheduler
import dispatch.HandlerDispatcher
import eventstore.EventStore
import eventstore.MetadataEntry
import eventstore.PersistedEvent
import eventstore.StoreFunction
import eventstore.StoredEvent
import files.FileReadyListener
import guard.GuardedSection
import holders.BindingHolder
import http.ContentType
import http.MultipartPayload
import http.UploadBody
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.net.URISyntaxException
import java.net.URLEncoder
import java.security.InvalidKeyException
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerException
import lambdas.BoundFunction
import lifecycle.LifecycleTracker
import location.LocationProvider
import location.LocationSnapshot
import metrics.DropReason
import notificationhub.EmptyEntityResolver
import notificationhub.HubClient
import notificationhub.HubConnection
import notificationhub.Registration
import notificationhub.RegistrationFactory
import org.w3c.dom.Element
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import permission.EmitterCallback
import permission.PermissionHelper
import permission.ResultCallback
import permissions.PermissionManager
import picker.FileSelection
import platform.VersionInfo
import priority.EventPriority
import push.PushTokenService
import requests.PermissionRequest
import runtime.Cancelable
import runtime.PendingTask
import runtime.TextUtil
import rx.LoadingToggle
import scheduling.Uploader
import selection.InputListener
import selection.SelectionListener
import storage.PreferenceStore
import transfer.FileSlave
import transfer.FileSource
import transport.TransportContext
import transport.TransportContextBuilder
import upload.ConsumerAdapter
import upload.ErrorHandler
import upload.FailureHandler
import upload.NextHandler
import upload.RequestMapper
import upload.SuccessHandler
import upload.UploadRequest
import upload.UploadResultAction
import upload.UploadViewModel
import util.VersionExtractor
import app.rx.applySchedulers
import util.bindTo

/**
 * Only onPositionChanged, download, execute, create and subscribe compare kind with integer codes.
 * Every other override ignores it and relies only on the types stored in first and second.
 */
class FilterApplyCallback(@JvmField val kind: Int,
                          @JvmField val first: Any?,
                          @JvmField val second: Any?) :
    DownloadAdapter.DownloadResult,
    GuardedSection<Any?>,
    StoreFunction<Any?, Any?>,
    SelectionListener,
    InputListener,
    Cancelable,
    ComponentCreator<Any?>,
    SmartRatingView.SmartRatingClickListener,
    ObservableOnSubscribe<Any>,
    ActivityResultCallback<ActivityResult>,
    FileReadyListener,
    AdobeCallback<Any?> {

    /**
     * Does nothing unless value is true, and a non-Boolean value throws on the cast. When it is
     * true, the event's value is saved to the tracker's preference store. The tracker then
     * dispatches a freshly built event made from the stored start timestamp and this value passed
     * twice, with false as the last argument.
     */
    override fun a(value: Any?) {
        val tracker = first as LifecycleTracker
        if (value as Boolean) {
            val event: Event = second as Event
            val timestamp = event.f
            val state = tracker.state
            val store = state.dataStore
            // With no data store nothing is persisted, but the dispatch below still runs.
            if (store != null) {
                (store as PreferenceStore).putLong(timestamp, "v2AppPauseTimestampMillis")
            }
            val startTimestamp = state.readTimestamp()
            tracker.dispatch(tracker.eventFactory.build(startTimestamp, timestamp, timestamp, false), event)
        }
    }

    /**
     * Loads up to loadBatchSize events for the context's own priority, then fills the remaining
     * room from the other priorities in enum order, and finally attaches each event's metadata
     * rows. With a batch size of 200, a first load of 150 leaves 50 for the next priority. If that
     * load returns 50, the remaining count reaches 0 and the loop stops.
     */
    override fun apply(input: Any?): Any? {
        val db: SQLiteDatabase = input as SQLiteDatabase
        val store = first as EventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        val context = second as TransportContext
        val events = store.loadEvents(db, context, batchSize)
        // top up the batch with events of the other priorities
        for (priority in EventPriority.values()) {
            // The context's own priority is skipped because its events were loaded first.
            if (priority != context.priority()) {
                val remaining = config.loadBatchSize - events.size
                // The events list only grows, so once it is full no later priority can add
                // anything, which is why the loop breaks instead of continuing.
                if (remaining <= 0) {
                    break
                }
                // The builder ends up with the priority being topped up and the backend and extras
                // of the original context. A context without a backend name aborts the whole load
                // with a NullPointerException.
                val contextBuilder = TransportContextBuilder()
                contextBuilder.priority = EventPriority.DEFAULT
                contextBuilder.backendName = (context.backendName() ?: throw NullPointerException("Null backendName"))
                contextBuilder.priority = priority
                contextBuilder.extras = context.extras()
                events.addAll(store.loadEvents(db, contextBuilder.build(), remaining))
            }
        }
        val metadata = HashMap<Long, MutableSet<MetadataEntry>>()

        // Builds an IN clause from the loaded ids in list order. Ids 3, 7 and 9 give "event_id IN
        // (3,7,9)".
        val selection = StringBuilder("event_id IN (")
        for (i in events.indices) {
            selection.append((events[i] as PersistedEvent).eventId())
            if (i < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')

        // Fetches every metadata row belonging to any loaded event in a single query, rather than
        // one query per event.
        val cursor = db.query("event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null
        )

        // Groups the rows by event id, creating each event's set the first time one of its rows
        // appears.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var entries = metadata[eventId]
                if (entries == null) {
                    entries = HashSet()
                    metadata.put(eventId, entries)
                }
                entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close()
        }

        // Replaces each event that has metadata in place through the list iterator, so the order
        // and size of the batch stay the same. Events with no metadata rows are left as they were.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as PersistedEvent
            if (!metadata.containsKey(event.eventId())) {
                continue
            }
            val eventBuilder = event.event().toBuilder()
            for (item in metadata[event.eventId()]!!) {
                eventBuilder.addMetadata(item.key, item.value)
            }
            iterator.set(StoredEvent(event.eventId(), event.transportContext(), eventBuilder.build()))
        }
        // Returns the same list that loadEvents produced, now mutated.
        return events
    }

    /**
     * Assigns the source and the file before running onReady, so the runnable sees both. A null
     * onReady leaves only the assignments.
     */
    override fun onFileReady(file: File) {
        val slave = first as FileSlave
        slave.source = second as FileSource
        slave.file = file
        val onReady = slave.onReady
        if (onReady != null) {
            onReady.run()
        }
    }

    /**
     * Only position is used, and the three other arguments are ignored.
     */
    override fun onPositionChanged(position: Int,
                                   option2: Int,
                                   option3: Int,
                                   option4: Int) {
        // Kind 5 is the payment screen, kind 6 the print account screen, and any other kind the
        // Velvivel account view.
        when (kind) {
            5 -> {
                val screen = first as BillingPaymentScreen
                val holder = second as BindingHolder
                // The position is stored first because every lookup below reads it back from the
                // screen.
                screen.selectedPosition = position
                val accounts = screen.paymentViewModel().accountsAt(screen.selectedPosition)
                // The adapter is nullable, so the submit is skipped when no adapter is attached,
                // while the focus change and the requests below still run.
                screen.accountAdapter?.submit(accounts, screen.summaryViewModel().listMode)
                (holder.view as BillOutstandingAmountView).binding.amountInput.requestFocus()
                // Converts each selected account into the input form the batch request takes.
                val caList = ArrayList<Any?>()
                for (model in (accounts as List<BillingSummaryCAModel>)) {
                    caList.add(screen.paymentViewModel().toCaInput(model))
                }
                // Batch mode makes one request for all accounts. LoadingToggle(loading, 0) runs
                // before the flatMap request and LoadingToggle(loading, 1) after it, and binding
                // to the dispose bag ties the subscription to the screen.
                if (screen.summaryViewModel().isBatchMode()) {
                    val viewModel = screen.paymentViewModel()
                    val disposeBag = screen.disposeBag
                    val loading = viewModel.loading
                    Observable.just(Unit)
                        .doOnNext(LoadingToggle(loading, 0))
                        .flatMap(FunctionAdapter(BoundFunction(15, viewModel, caList), 13))
                        .doOnNext(LoadingToggle(loading, 1))
                        .applySchedulers()
                        .subscribeBy(onNext = SummaryResultHandler(viewModel))
                        .bindTo(disposeBag)
                } else {
                    // Outside batch mode, the summary and the details are requested separately for
                    // the selected position.
                    screen.paymentViewModel().requestSummary(screen.selectedPosition, screen.disposeBag)
                    screen.paymentViewModel().requestDetails(screen.selectedPosition, screen.disposeBag)
                }
            }
            6 -> {
                val screen = first as BillingTransactionPrintSelectAccountScreen
                screen.selectedPosition = position
                // The adapter is read again after filtering, and nothing is updated when no
                // adapter is set.
                if (screen.accountAdapter != null) {
                    val items = screen.printViewModel()
                        .filterAccounts(screen.selectedPosition, second as List<BillingSummaryCAModel>)
                    val adapter = screen.accountAdapter
                    if (adapter != null) {
                        // The items are replaced and the whole list is redrawn.
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val view = first as VelvivelEcoFunSelectAccountView
                val accounts = second as ArrayList<*>
                // The index is set before rebinding so that bindAccounts renders the new
                // selection.
                view.selectedIndex = position
                view.bindAccounts(view.accountView, accounts)
            }
        }
    }

    /**
     * An empty CA string goes to handleEmptyCa, and any other string is checked through the input
     * view model. first is not used.
     */
    override fun onCaSelected(ca: String) {
        val screen = second as GroupBillInputScreen
        if (ca.takeIf { it.isNotEmpty() } != null) {
            screen.inputViewModel().checkCa(ca, screen.disposeBag)
        } else {
            screen.handleEmptyCa()
        }
    }

    /**
     * Removes the pending task from the handler's queue. A task that has already run is not
     * affected.
     */
    override fun dispose() {
        (first as HandlerDispatcher).handler.removeCallbacks(second as PendingTask)
    }

    /**
     * Kind 0 uploads a move-in document, kind 4 a refund document, kind 15 records an EEUS
     * document, and any other kind uploads through the identity-verification screen. In every
     * branch a failed download shows msg as a long toast.
     */
    override fun download(
        isSucess: Boolean,
        msg: String?,
        filePath: String?,
    ) {
        when (kind) {
            0 -> {
                val selectResult = first as FileSelection
                val screen = second as MiUploadFileScreen
                if (isSucess) {
                    // The selection's path is overwritten only when a path arrives. Otherwise
                    // fileName comes from the earlier path, while no upload happens because
                    // imageFile stays null.
                    val imageFile: File? = if (filePath != null) {
                        selectResult.path = filePath
                        File(filePath)
                    } else {
                        null
                    }
                    var fileName = ""
                    val path = selectResult.path
                    if (path != null) {
                        // The last segment after a slash becomes the upload name, so
                        // "a/b/photo.jpg" gives "photo.jpg".
                        val tempSplit = path.split("/")
                        if (tempSplit.isNotEmpty()) {
                            fileName = tempSplit.last()
                        }
                    }
                    // A missing file ends the branch silently, with no toast and no upload.
                    if (imageFile != null && imageFile.exists()) {
                        val bodyBuilder = MultipartPayload.Builder()
                        bodyBuilder.setType(MultipartPayload.FORM)
                        bodyBuilder.addFormField("type", "MOVE_IN")
                        bodyBuilder.addFilePart(imageFile.name, UploadBody.create(ContentType.parse("image/*"), imageFile))
                        val body = bodyBuilder.build()
                        (screen.uploadViewModel.value as UploadViewModel).uploadDocument(body, fileName, screen.disposeBag)
                    }
                } else {
                    Toast.makeText(screen.requireContext(), msg, Toast.LENGTH_LONG).show()
                }
            }

            // Follows the same steps as kind 0 on the refund screen, with the form type set to
            // MOVEOUT.
            4 -> {
                val selectResult = first as FileSelection
                val screen = second as RefundNewScreen
                if (isSucess) {
                    val imageFile: File? = if (filePath != null) {
                        selectResult.path = filePath
                        File(filePath)
                    } else {
                        null
                    }
                    var fileName = ""
                    val path = selectResult.path
                    if (path != null) {
                        val tempSplit = path.split("/")
                        if (tempSplit.isNotEmpty()) {
                            fileName = tempSplit.last()
                        }
                    }
                    if (imageFile != null && imageFile.exists()) {
                        val bodyBuilder = MultipartPayload.Builder()
                        bodyBuilder.setType(MultipartPayload.FORM)
                        bodyBuilder.addFormField("type", "MOVEOUT")
                        bodyBuilder.addFilePart(imageFile.name, UploadBody.create(ContentType.parse("image/*"), imageFile))
                        val body = bodyBuilder.build()
                        (screen.uploadViewModel.value as UploadViewModel).uploadDocument(body, fileName, screen.disposeBag)
                    }
                } else {
                    Toast.makeText(screen.requireContext(), msg, Toast.LENGTH_LONG).show()
                }
            }

            15 -> {
                val model = first as FileUploadDocModel
                val screen = second as EeusAppScreen
                if (isSucess) {
                    // A null path is stored as an empty string before the model is pushed into the
                    // view model's uploaded-document relay.
                    model.localFilePath = filePath.orEmpty()
                    screen.eeusViewModel().events.uploadedDoc.accept(model)
                } else {
                    Toast.makeText(screen.requireContext(), msg, Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                // Here the path is kept on the screen's own file selection instead of on first.
                val screen = second as VerifyIdentitySupperScreen
                if (isSucess) {
                    val imageFile: File? = if (filePath != null) {
                        screen.fileSelection.path = filePath
                        File(filePath)
                    } else {
                        null
                    }
                    if (imageFile != null && imageFile.exists()) {
                        // Maps the screen that opened verification to an entry point. For example,
                        // "HomeScreen" gives HOME_PROMPT, and any unlisted screen name keeps the
                        // ELECTRICITY_SERVICE default.
                        var etype: String = "ELECTRICITY_SERVICE"
                        if (screen.entryScreen == "ElectricityServiceScreen") {
                            etype = "ELECTRICITY_SERVICE"
                        } else if (screen.entryScreen == "MoveOutConfirmScreen") {
                            etype = "MOVE_OUT"
                        } else if (screen.entryScreen == "MoveInVerifyIdScreen" || screen.entryScreen == "MoveInNRTVerifyIdScreen" || screen.entryScreen == "AlraVoVerifyIdScreen" || screen.entryScreen == "MyServiceVerifyIdScreen") {
                            etype = "MOVE_IN"
                        } else if (screen.entryScreen == "PersonalInformationScreen") {
                            etype = "PROFILE_DETAILS"
                        } else if (screen.entryScreen == "HomeScreen" || screen.entryScreen == "ServicesAddedScreen") {
                            etype = "HOME_PROMPT"
                        }

                        val tariffType = screen.accountInfo.getTariffType()
                        // Only an exact "non-residential" tariff takes this branch. A null or
                        // different tariff uses the submit-channel form.
                        if (tariffType != null && tariffType == "non-residential") {
                            // Non-residential accounts upload with the screen's upload type
                            val bodyBuilder = MultipartPayload.Builder()
                            bodyBuilder.setType(MultipartPayload.FORM)
                            bodyBuilder.addFormField("type", screen.uploadType())
                            bodyBuilder.addFilePart(imageFile.name, UploadBody.create(ContentType.parse("image/*"), imageFile))
                            val body = bodyBuilder.build()
                            val viewModel = screen.uploadViewModel()
                            val disposeBag = screen.disposeBag
                            val loading = viewModel.loading
                            // Loading is switched on, the request runs as the flatMap step,
                            // loading is switched off, and UploadResultAction sees the result
                            // before NextHandler receives it. The subscription is bound to the
                            // screen's dispose bag.
                            Observable.just(1)
                                .doOnNext(LoadingToggle(loading, 0))
                                .flatMap(RequestMapper(UploadRequest(viewModel, body, 2), 7))
                                .doOnNext(LoadingToggle(loading, 1))
                                .doOnNext(ConsumerAdapter(UploadResultAction(viewModel, 1), 3))
                                .applySchedulers()
                                .subscribeBy(onNext = NextHandler(viewModel))
                                .bindTo(disposeBag)
                        } else {
                            // Other accounts upload with submit channel and entry point
                            val viewModel = screen.uploadViewModel()
                            val disposeBag = screen.disposeBag
                            val bodyBuilder = MultipartPayload.Builder()
                            bodyBuilder.setType(MultipartPayload.FORM)
                            bodyBuilder.addFormField("submitChannel", "App")
                            bodyBuilder.addFormField("entryPoint", etype)
                            bodyBuilder.addFilePart(imageFile.name, UploadBody.create(ContentType.parse("*/*"), imageFile))
                            val body = bodyBuilder.build()
                            val loading = viewModel.loading
                            val disposable = Observable.just(1)
                                .doOnNext(LoadingToggle(loading, 0))
                                .flatMap(RequestMapper(UploadRequest(viewModel, body, 3), 3))
                                .doOnNext(LoadingToggle(loading, 1))
                                .applySchedulers()
                                .doOnError(ConsumerAdapter(ErrorHandler(viewModel), 5))
                                .subscribe(
                                    ConsumerAdapter(SuccessHandler(viewModel), 6),
                                    ConsumerAdapter(FailureHandler(viewModel), 7)
                                )
                            // Binding the disposable lets the screen cancel an upload still in
                            // flight when the screen goes away.
                            disposable.bindTo(disposeBag)
                        }
                    }
                } else {
                    Toast.makeText(screen.requireContext(), msg, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Kind 1 deletes stored events by id, and any other kind records dropped-event counts. Both
     * return null.
     */
    override fun execute(): Any? {
        when (kind) {
            // Delete the given events
            1 -> {
                val store = (first as Uploader).eventStore as EventStore
                val ids = second as Iterable<*>
                // An empty id collection skips the statement, so no DELETE is compiled.
                if (ids.iterator().hasNext()) {
                    // The id list text from EventStore.toIdList is appended directly to the SQL,
                    // and the compiled statement runs at once.
                    val statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                    store.database().compileStatement(statement).execute()
                }
                return null
            }
            // Record each invalid payload count as dropped
            else -> {
                val uploader = first as Uploader
                for (entry in (second as HashMap<*, *>).entries) {
                    // Each map entry pairs a String key with an Int count. An entry such as "k" to
                    // 3 records 3 drops with reason INVALID_PAYLOD under "k".
                    val count = (entry.value as Int).toLong()
                    (uploader.metricsStore as EventStore).recordDroppedEvents(
                        count, DropReason.INVALID_PAYLOD, entry.key as String)
                }
                return null
            }
        }
    }

    /**
     * Kind 9 returns a VersionInfo named by first, whose value comes from the VersionExtractor in
     * second. Any other kind runs the factory of the ComponentEntry in second inside a trace
     * section named by first.
     */
    override fun create(container: ComponentProvider): Any? {
        when (kind) {
            9 -> {
                val context = container.get(Context::class.java) as Context
                val value: String
                // Extractor kind 13 gives the target SDK, 14 the minimum SDK, 15 a device type,
                // and any other kind the installer package. A missing applicationInfo yields an
                // empty string.
                when ((second as VersionExtractor).kind) {
                    13 -> {
                        val applicationInfo = context.applicationInfo
                        value = if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    14 -> {
                        val applicationInfo = context.applicationInfo
                        value = if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    15 -> {
                        val packageManager = context.packageManager
                        value = when {
                            // The first matching feature wins, in the order tv, watch, auto,
                            // embedded. A device with none of them gives an empty string.
                            packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                            context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                            else -> ""
                        }
                    }
                    else -> {
                        // Without an installer package name the value is empty; otherwise the name
                        // is passed through FirebaseCommonRegistrar.a.
                        val installerPackageName = context.packageManager
                            .getInstallerPackageName(context.packageName)
                        value = if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }
                return VersionInfo(first as String, value)
            }
            else -> {
                val name = first as String
                val entry = second as ComponentEntry
                try {
                    // beginSection and endSection are paired through finally, so the section is
                    // closed even when the factory throws.
                    Trace.beginSection(name)
                    return entry.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun ratingSelect(rating: Int,
                              view: SmartRatingView) {
        // Passes the feedback view, the question, the rating and the rating view on to
        // FeedbackView.onRatingSelected.
        FeedbackView.onRatingSelected(first as FeedbackView, second as Question, rating, view)
    }

    /**
     * When availability returns, the listener is told first, the pending flag is cleared and a
     * sync runs right away. Otherwise a SyncRunnable is scheduled after a delay in seconds that
     * the backoff computes from the retry state in second.
     */
    fun onToggleChanged(isAvailable: Boolean) {
        val scheduler = first as SyncScheduler
        if (isAvailable) {
            (scheduler.listener as SyncListener).onAvailable()
            scheduler.pending.set(false)
            scheduler.runSync()
        } else {
            val delay = scheduler.backoff.nextDelaySeconds(second as RetryState)
            scheduler.executor.schedule(
                SyncRunnable(scheduler, 1),
                delay,
                TimeUnit.SECONDS
            )
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Passes the web chrome client, the activity and the result to
        // BaseWebChromeClientExt.handleActivityResult.
        BaseWebChromeClientExt.handleActivityResult(first as BaseWebChromeClientExt, second as FragmentActivity, result)
    }

    @Throws(
        NotificationHubException::class,
        RegistrationGoneException::class,
        IOException::class,
        URISyntaxException::class,
        InvalidKeyException::class,
        ParserConfigurationException::class,
        TransformerException::class,
        SAXException::class
    )
    /**
     * Kind 14 registers the push token in second with the notification hub and emits the resulting
     * registration id. Any other kind emits a location, asking for permissions first when nothing
     * is cached.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            14 -> {
                val service = first as PushTokenService
                val token = second as String
                val hub = HubClient(
                    "sample-hub",
                    "Endpoint=sb://sample-hub-ns.servicebus.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>",
                    service
                )
                val hubPath = hub.hubPath
                // An empty token is rejected before any preference or network access.
                if (TextUtil.isEmptyText(token)) {
                    throw IllegalArgumentException("pnsHandle")
                }
                val registration = RegistrationFactory.create(RegistrationFactory.registrationType, hubPath)
                registration.updatePnsHandle(token)
                // The escaped dollar sign makes the registration name the literal text "$Default".
                registration.name = "\$Default"
                val refreshNeeded = hub.isRefreshNeeded
                val preferences = hub.preferences

                // When a refresh is needed, the registrations the hub holds for this handle are
                // fetched and the local name-to-id entries are rebuilt from them.
                if (refreshNeeded) {
                    // The handle saved in preferences is preferred, and the new token is the
                    // fallback. If both are empty, the refresh throws.
                    var handle = preferences.getString("__NH_PNS_HANDLE", "")

                    if (TextUtil.isEmptyText(handle)) {
                        handle = registration.pnsHandle
                    }

                    if (TextUtil.isEmptyText(handle)) {
                        throw IllegalArgumentException("pnsHandle")
                    }

                    val editor = preferences.edit()
                    // Every stored registration name is removed before the server's list is
                    // written back, and commit saves the change synchronously.
                    for (key in preferences.all.keys) {
                        if (key.startsWith("__NH_REG_NAME_")) {
                            editor.remove(key)
                        }
                    }
                    editor.commit()

                    val connection = HubConnection(hub.connectionString)
                    val filter = StringBuilder()
                    // The filter field is chosen by the registration type's ordinal. Ordinal 3
                    // gives FcmV1RegistrationId, ordinals 1 and 2 share GcmRegistrationId, and any
                    // unlisted ordinal throws AssertionError.
                    val regType: String = when (EnumCodes.ordinal(RegistrationFactory.registrationType)) {
                        1, 2 -> "GcmRegistrationId"
                        5 -> "BaiduUserId-BaiduChannelId"
                        4 -> "AdmRegistrationId"
                        3 -> "FcmV1RegistrationId"
                        else -> throw AssertionError("Invalid registration type!")
                    }

                    // Sends a GET request whose filter text has the form "<field> eq '<handle>'",
                    // URL-encoded as UTF-8.
                    val response = connection.executeRequest(
                        hubPath + "/Registrations/?\$filter=" + URLEncoder.encode(
                            filter.append(regType).append(" eq '").append(handle).append("'").toString(), "UTF-8"
                        ),
                        null,
                        "GET",
                        null
                    )

                    val documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    // The entity resolver is installed before parsing, so entity lookups during
                    // the parse go through it.
                    documentBuilder.setEntityResolver(EmptyEntityResolver(0))
                    val document = documentBuilder.parse(InputSource(StringReader(response)))
                    document.documentElement.normalize()
                    // Each entry element is rebuilt as a template or plain registration, depending
                    // on its own XML.
                    val entries = document.documentElement.getElementsByTagName("entry")
                    for (i in 0 until entries.length) {
                        val xml = TextUtil.elementToXml(entries.item(i) as Element)
                        var newHubReg: Registration =
                            if (RegistrationFactory.isTemplate(RegistrationFactory.registrationType, xml)) {
                                RegistrationFactory.createTemplate(RegistrationFactory.registrationType, hubPath)
                            } else {
                                RegistrationFactory.create(RegistrationFactory.registrationType, hubPath)
                            }
                        newHubReg.loadXml(xml, hubPath)

                        // retry with the other registration type when no id was read
                        if (TextUtil.isEmptyText(newHubReg.registrationId)) {
                            val currentType = RegistrationFactory.registrationType
                            if (currentType == 4 || currentType == 3 || currentType == 2) {
                                // Types 3 and 2 are retried as type 4, and type 4 is retried as
                                // type 3. Any other type keeps the empty id.
                                val typeToCheck = if (currentType == 4) 3 else 4
                                newHubReg = if (RegistrationFactory.isTemplate(typeToCheck, xml)) {
                                    RegistrationFactory.createTemplate(typeToCheck, hubPath)
                                } else {
                                    RegistrationFactory.create(typeToCheck, hubPath)
                                }
                                newHubReg.loadXml(xml, hubPath)
                            }
                        }
                        // Each parsed registration is stored, including one whose id is still
                        // empty after the retry.
                        hub.storeRegistration(newHubReg.name, newHubReg.registrationId, newHubReg.pnsHandle)
                    }
                    // The flag is cleared only after all entries are stored, so a failure partway
                    // through leaves the refresh to be repeated on the next subscription.
                    hub.isRefreshNeeded = false
                }

                // The stored id for this registration name is reused. With none stored, the hub
                // creates a new id.
                val storedName = preferences.getString("__NH_REG_NAME_" + registration.name, null)
                registration.registrationId = if (TextUtil.isEmptyText(storedName)) hub.createRegistrationId() else storedName
                // If the hub reports the registration as gone, a fresh id is created and the
                // upsert is tried once more. A second failure propagates to the emitter's caller.
                val result = try {
                    hub.upsertRegistration(registration)
                } catch (e: RegistrationGoneException) {
                    registration.registrationId = hub.createRegistrationId()
                    hub.upsertRegistration(registration)
                }

                emitter.onNext(result.registrationId)
            }

            else -> {
                val activity = first as FragmentActivity
                val permissions = second as List<String>
                // A cached location that is no longer valid triggers an update request whose
                // result EmitterCallback forwards. A valid one is emitted and the stream
                // completes.
                if (LocationSnapshot.cached() != null) {
                    if (!LocationSnapshot.isValid()) {
                        LocationProvider.getInstance().requestUpdate(EmitterCallback(emitter))
                    } else {
                        // The cache is read again, and onComplete runs even if that read returns
                        // null.
                        val cached = LocationSnapshot.cached()
                        if (cached != null) {
                            emitter.onNext(cached)
                        }
                        emitter.onComplete()
                    }
                } else {
                    // Without a cached location, a new PermissionRequest is stored on
                    // PermissionHelper before the permissions are registered for the activity.
                    // That same request is then sent, and ResultCallback passes the outcome to the
                    // emitter.
                    PermissionHelper.request = PermissionRequest()
                    PermissionManager.getInstance().register(activity, permissions)
                    PermissionManager.getInstance().request(PermissionHelper.request, ResultCallback(emitter))
                }
            }
        }
    }
}
